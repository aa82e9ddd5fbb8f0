package com.dn.deepnorth.model.latest_record;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Time of the newest data for one prefix ("object-counting", "dwell", "checkout") and scope
 * ("pedestrian", "zone", ...). datetime is "yyyy-MM-dd'T'HH:mm:ss" followed by the zone.
 */
public class LatestRecord implements Serializable {
    @SerializedName("prefix")
    @Expose
    private String prefix;
    @SerializedName("scope")
    @Expose
    private String scope;
    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
