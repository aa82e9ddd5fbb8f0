/*
 * Wraps the report payload found under the JSON key "data", adding it to the fields inherited from
 * BaseModel.
 */
package com.dn.deepnorth.model.reports;

import com.dn.deepnorth.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportResponse extends BaseModel implements Serializable {
    @Expose
    @SerializedName("data")
    private ReportInfo data;

    public ReportInfo getData() {
        return data;
    }

    public void setData(ReportInfo data) {
        this.data = data;
    }
}
