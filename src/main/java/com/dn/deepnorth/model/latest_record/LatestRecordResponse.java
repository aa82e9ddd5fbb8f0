/*
 * Gson envelope of the latest-record call; its "data" has the same PropertiesInfo shape as the
 * object-counting, checkout and alerts envelopes, and is null if the key is missing.
 */
package com.dn.deepnorth.model.latest_record;

import com.dn.deepnorth.model.BaseModel;
import com.dn.deepnorth.model.PropertiesInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestRecordResponse extends BaseModel implements Serializable {
    @Expose
    @SerializedName("data")
    private PropertiesInfo data;

    public PropertiesInfo getData() {
        return data;
    }

    public void setData(PropertiesInfo data) {
        this.data = data;
    }
}
