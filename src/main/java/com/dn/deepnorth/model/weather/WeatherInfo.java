/*
 * Gson fills properties from the "properties" key and leaves it null when the key is absent. The
 * weather itself is read from each entry's getMetrics list.
 */
package com.dn.deepnorth.model.weather;

import com.dn.deepnorth.model.login.Property;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of WeatherResponse: each property with its weather metrics.
 */
public class WeatherInfo implements Serializable {
    @SerializedName("properties")
    @Expose
    private List<Property> properties = null;

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }
}
