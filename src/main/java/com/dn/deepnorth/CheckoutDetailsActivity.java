package com.dn.deepnorth;

/**
 * Started only by DeltaSpaceAdapter.gotoCheckoutDetails, which nothing calls; the checkout details
 * screen itself is CheckoutDetailsFragment.
 */
public class CheckoutDetailsActivity extends BaseActivity {
}
