/*
 * Maps a JSON object onto typed fields through Gson. Each field carries @SerializedName with the
 * exact JSON key, which mixes snake_case keys such as checkout_space_id with camelCase keys such
 * as queueTime. Each also carries @Expose, so it stays in when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The fields are boxed Integer, String or Object, so a key
 * absent from the JSON leaves null rather than 0.
 */
package com.dn.deepnorth.model.alerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape and any added
 * or removed member changes it.
 */
public class Attribute implements Serializable {
    @SerializedName("checkout_space_id")
    @Expose
    private Integer checkoutSpaceId;
    @SerializedName("checkout_space_name")
    @Expose
    private String checkoutSpaceName;
    @SerializedName("queueTime")
    @Expose
    private Integer queueTime;
    /**
     * lineId and zoneId are typed Object, so Gson's default handling keeps whatever JSON shape
     * arrives: a number comes back as a Double, a string as a String, and an object as a map.
     */
    @SerializedName("line_id")
    @Expose
    private Object lineId;
    @SerializedName("zone_id")
    @Expose
    private Object zoneId;

    @SerializedName("eventType")
    @Expose
    private String eventType;

    @SerializedName("eventCategory")
    @Expose
    private String eventCategory;

    @SerializedName("queueCount")
    @Expose
    private Integer queueCount;

    public Integer getCheckoutSpaceId() {
        return checkoutSpaceId;
    }

    public void setCheckoutSpaceId(Integer checkoutSpaceId) {
        this.checkoutSpaceId = checkoutSpaceId;
    }

    public String getCheckoutSpaceName() {
        return checkoutSpaceName;
    }

    public void setCheckoutSpaceName(String checkoutSpaceName) {
        this.checkoutSpaceName = checkoutSpaceName;
    }

    public Integer getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(Integer queueTime) {
        this.queueTime = queueTime;
    }

    public Object getLineId() {
        return lineId;
    }

    public void setLineId(Object lineId) {
        this.lineId = lineId;
    }

    public Object getZoneId() {
        return zoneId;
    }

    public void setZoneId(Object zoneId) {
        this.zoneId = zoneId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public Integer getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(Integer queueCount) {
        this.queueCount = queueCount;
    }
}
