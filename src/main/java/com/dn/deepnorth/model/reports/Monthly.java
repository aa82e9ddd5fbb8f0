package com.dn.deepnorth.model.reports;

/**
 * Model class for showing monthly reports
 */
public class Monthly extends Details {
}
