/*
 * Carries two integer values that Gson reads from the keys "queueCount" and "queueTime". Both are
 * boxed Integers, so either one is null when its key is missing, and callers must check before
 * unboxing.
 */
package com.dn.deepnorth.model.delta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Threshold implements Serializable {

    @SerializedName("queueCount")
    @Expose
    private Integer queueCount;
    @SerializedName("queueTime")
    @Expose
    private Integer queueTime;

    public Integer getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(Integer queueCount) {
        this.queueCount = queueCount;
    }

    public Integer getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(Integer queueTime) {
        this.queueTime = queueTime;
    }

}
