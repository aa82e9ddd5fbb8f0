/*
 * Report inherits key and date from Details, and with them Serializable, so a Report holds those
 * two fields besides type and the three period lists.
 */
package com.dn.deepnorth.model.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reports of one type ("pedestrian", "tenant", "Others", ...), listed per period in
 * ascending date order.
 */
public class Report extends Details {
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Each period list stays null when its key is absent. For example, a type that has only
     * monthly reports leaves daily and weekly null, so each list needs its own null check.
     */
    @SerializedName("daily")
    @Expose
    private List<Daily> daily = null;
    @SerializedName("weekly")
    @Expose
    private List<Weekly> weekly = null;
    @SerializedName("monthly")
    @Expose
    private List<Monthly> monthly = null;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Daily> getDaily() {
        return daily;
    }

    public void setDaily(List<Daily> daily) {
        this.daily = daily;
    }

    public List<Weekly> getWeekly() {
        return weekly;
    }

    public void setWeekly(List<Weekly> weekly) {
        this.weekly = weekly;
    }

    public List<Monthly> getMonthly() {
        return monthly;
    }

    public void setMonthly(List<Monthly> monthly) {
        this.monthly = monthly;
    }
}
