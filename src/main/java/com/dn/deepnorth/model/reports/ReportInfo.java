/*
 * Gson fills companyReports and properties from their keys and leaves either one null when its key
 * is absent. The per-property reports are held in each Property's reports list, so reaching them
 * means walking properties and then calling getReports on each.
 */
package com.dn.deepnorth.model.reports;

import com.dn.deepnorth.model.login.Property;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of ReportResponse: the company-level reports and the reports of each property.
 */
public class ReportInfo implements Serializable {
    @SerializedName("companyReports")
    @Expose
    private List<Report> companyReports = null;
    @SerializedName("properties")
    @Expose
    private List<Property> properties = null;

    public List<Report> getCompanyReports() {
        return companyReports;
    }

    public void setCompanyReports(List<Report> companyReports) {
        this.companyReports = companyReports;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }
}
