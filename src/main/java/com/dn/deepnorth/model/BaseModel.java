package com.dn.deepnorth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields every response envelope shares; the subclasses add their "data" payload.
 * success stays null when the response has no "success" key.
 */
public class BaseModel implements Serializable {
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
