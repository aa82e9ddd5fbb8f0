package com.dn.deepnorth;

import androidx.lifecycle.ViewModel;

/**
 * View model of DashboardFragment, which keeps no state in it.
 */
public class DashboardViewModel extends ViewModel {
}
