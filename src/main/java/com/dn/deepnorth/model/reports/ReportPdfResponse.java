package com.dn.deepnorth.model.reports;

import com.dn.deepnorth.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adds the "data" payload to the BaseModel fields: the signed URL of one report file. data stays
 * null when the response has no "data" key.
 */
public class ReportPdfResponse extends BaseModel implements Serializable {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
