package com.dn.deepnorth.model;

import com.dn.deepnorth.model.login.Property;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" payload shared by the object-counting, checkout, latest-record and alerts responses:
 * the granularity of the metrics ("hourly", "daily", "monthly"; absent for some calls) and the
 * properties they belong to. Callers read properties.get(0), except PropertiesActivity and
 * PropertyViewModel, which match the properties by id.
 */
public class PropertiesInfo implements Serializable {
    @SerializedName("granularity")
    @Expose
    private String granularity;
    @SerializedName("properties")
    @Expose
    private List<Property> properties = null;

    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(String granularity) {
        this.granularity = granularity;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }
}
