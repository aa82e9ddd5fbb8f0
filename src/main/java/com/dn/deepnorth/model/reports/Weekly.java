package com.dn.deepnorth.model.reports;

/**
 * Model class for showing weekly reports
 */
public class Weekly extends Details {
}
