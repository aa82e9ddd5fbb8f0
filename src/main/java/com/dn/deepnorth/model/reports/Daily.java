package com.dn.deepnorth.model.reports;

/**
 * Model class for showing daily reports
 */
public class Daily extends Details {
}
