package com.dn.deepnorth.model.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One report file: key is sent back to ask for its signed URL, date is "yyyy-MM-dd" for daily and
 * weekly reports and "yyyy-MM" for monthly ones.
 */
public class Details implements Serializable {
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("date")
    @Expose
    private String date;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
