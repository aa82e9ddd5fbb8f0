/*
 * Holds one record of occupancy, dwell, queue, checkout, service and time-spent figures that Gson
 * fills from JSON, and makes such records sortable by queue size. Each @SerializedName key is
 * identical to its field name, and values are boxed Integer or String, so a key missing from the
 * JSON leaves null. Every getter returns the stored value with no default applied. compareTo ranks
 * records by maxQueueCount, largest first, so a list sorted with Collections.sort or List.sort
 * puts the largest maxQueueCount at index 0. kioskCount, rapidPickupCount and zoneSpaceName carry
 * no Gson annotations and get their values through their setters.
 */
package com.dn.deepnorth.model.delta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape; adding or
 * removing a field or method changes it and older serialized copies no longer read back.
 */
public class DeltaMetric implements Serializable, Comparable<DeltaMetric> {

    @SerializedName("enter")
    @Expose
    private Integer enter;
    @SerializedName("exit")
    @Expose
    private Integer exit;
    /**
     * Occupancy, dwell and queue figures are Integer, so Gson rejects a fractional JSON value such
     * as 3.5 here rather than truncating it.
     */
    @SerializedName("avgOccu")
    @Expose
    private Integer avgOccu;
    @SerializedName("maxOccu")
    @Expose
    private Integer maxOccu;
    @SerializedName("minOccu")
    @Expose
    private Integer minOccu;
    @SerializedName("endOccu")
    @Expose
    private Integer endOccu;
    @SerializedName("cumuEnter")
    @Expose
    private Integer cumuEnter;
    @SerializedName("cumuExit")
    @Expose
    private Integer cumuExit;
    @SerializedName("cumuMaxOccu")
    @Expose
    private Integer cumuMaxOccu;
    @SerializedName("dwell")
    @Expose
    private Integer dwell;
    @SerializedName("cumuAvgDwell")
    @Expose
    private Integer cumuAvgDwell;
    @SerializedName("latestQueueCount")
    @Expose
    private Integer latestQueueCount;
    @SerializedName("cumuMaxQueueCount")
    @Expose
    private Integer cumuMaxQueueCount;
    /**
     * timestamp is an Integer, so Gson rejects a JSON value above 2147483647 for this key;
     * datetime keeps its value as an unparsed String.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("datetime")
    @Expose
    private String datetime;

    @SerializedName("posConversion")
    @Expose
    private Integer posConversion;
    @SerializedName("checkoutTime")
    @Expose
    private Integer checkoutTime;
    @SerializedName("avgQueueTime")
    @Expose
    private Integer avgQueueTime;
    @SerializedName("maxQueueTime")
    @Expose
    private Integer maxQueueTime;
    @SerializedName("latestAvgQueueTime")
    @Expose
    private Integer latestAvgQueueTime;
    @SerializedName("latestMaxQueueTime")
    @Expose
    private Integer latestMaxQueueTime;
    @SerializedName("cumuPosConversion")
    @Expose
    private Integer cumuPosConversion;
    @SerializedName("cumuAvgCheckoutTime")
    @Expose
    private Integer cumuAvgCheckoutTime;
    @SerializedName("cumuMaxCheckoutTime")
    @Expose
    private Integer cumuMaxCheckoutTime;
    @SerializedName("cumuAvgQueueTime")
    @Expose
    private Integer cumuAvgQueueTime;
    @SerializedName("cumuMaxQueueTime")
    @Expose
    private Integer cumuMaxQueueTime;
    /**
     * This timestamp is a String while cumuMaxQueueCountTimestamp below is an Integer, so the two
     * peak timestamps need different handling by callers.
     */
    @SerializedName("cumuMaxQueueTimeTimestamp")
    @Expose
    private String cumuMaxQueueTimeTimestamp;
    @SerializedName("cumuMaxQueueCountTimestamp")
    @Expose
    private Integer cumuMaxQueueCountTimestamp;
    /**
     * Typed Object while its setter takes an Integer. Under Gson's default handling a JSON 4
     * arrives as the Double 4.0, but setAvgQueueCount(4) stores the Integer 4, so getAvgQueueCount
     * can return either type and callers must check before casting.
     */
    @SerializedName("avgQueueCount")
    @Expose
    private Object avgQueueCount;
    @SerializedName("maxQueueCount")
    @Expose
    private Integer maxQueueCount;
    @SerializedName("cumuAvgQueueCount")
    @Expose
    private Integer cumuAvgQueueCount;
    @SerializedName("queueCount")
    @Expose
    private Integer queueCount;

    /**
     * Not annotated, so a Gson built with excludeFieldsWithoutExposeAnnotation skips kioskCount
     * and rapidPickupCount both when reading and when writing; a default Gson maps them under
     * their field names.
     */
    private Integer kioskCount;
    private Integer rapidPickupCount;

    public Integer getEnter() {
        return enter;
    }

    public void setEnter(Integer enter) {
        this.enter = enter;
    }

    public Integer getExit() {
        return exit;
    }

    public void setExit(Integer exit) {
        this.exit = exit;
    }

    public Integer getAvgOccu() {
        return avgOccu;
    }

    public void setAvgOccu(Integer avgOccu) {
        this.avgOccu = avgOccu;
    }

    public Integer getMaxOccu() {
        return maxOccu;
    }

    public void setMaxOccu(Integer maxOccu) {
        this.maxOccu = maxOccu;
    }

    public Integer getMinOccu() {
        return minOccu;
    }

    public void setMinOccu(Integer minOccu) {
        this.minOccu = minOccu;
    }

    public Integer getEndOccu() {
        return endOccu;
    }

    public void setEndOccu(Integer endOccu) {
        this.endOccu = endOccu;
    }

    public Integer getCumuEnter() {
        return cumuEnter;
    }

    public void setCumuEnter(Integer cumuEnter) {
        this.cumuEnter = cumuEnter;
    }

    public Integer getCumuExit() {
        return cumuExit;
    }

    public void setCumuExit(Integer cumuExit) {
        this.cumuExit = cumuExit;
    }

    public Integer getCumuMaxOccu() {
        return cumuMaxOccu;
    }

    public void setCumuMaxOccu(Integer cumuMaxOccu) {
        this.cumuMaxOccu = cumuMaxOccu;
    }

    public Integer getDwell() {
        return dwell;
    }

    public void setDwell(Integer dwell) {
        this.dwell = dwell;
    }

    public Integer getCumuAvgDwell() {
        return cumuAvgDwell;
    }

    public void setCumuAvgDwell(Integer cumuAvgDwell) {
        this.cumuAvgDwell = cumuAvgDwell;
    }

    public Integer getLatestQueueCount() {
        return latestQueueCount;
    }

    public void setLatestQueueCount(Integer latestQueueCount) {
        this.latestQueueCount = latestQueueCount;
    }

    public Integer getCumuMaxQueueCount() {
        return cumuMaxQueueCount;
    }

    public void setCumuMaxQueueCount(Integer cumuMaxQueueCount) {
        this.cumuMaxQueueCount = cumuMaxQueueCount;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Integer getPosConversion() {
        return posConversion;
    }

    public void setPosConversion(Integer posConversion) {
        this.posConversion = posConversion;
    }

    public Integer getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(Integer checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public Integer getAvgQueueTime() {
        return avgQueueTime;
    }

    public void setAvgQueueTime(Integer avgQueueTime) {
        this.avgQueueTime = avgQueueTime;
    }

    public Integer getMaxQueueTime() {
        return maxQueueTime;
    }

    public void setMaxQueueTime(Integer maxQueueTime) {
        this.maxQueueTime = maxQueueTime;
    }

    public Integer getLatestAvgQueueTime() {
        return latestAvgQueueTime;
    }

    public void setLatestAvgQueueTime(Integer latestAvgQueueTime) {
        this.latestAvgQueueTime = latestAvgQueueTime;
    }

    public Integer getLatestMaxQueueTime() {
        return latestMaxQueueTime;
    }

    public void setLatestMaxQueueTime(Integer latestMaxQueueTime) {
        this.latestMaxQueueTime = latestMaxQueueTime;
    }

    public Integer getCumuPosConversion() {
        return cumuPosConversion;
    }

    public void setCumuPosConversion(Integer cumuPosConversion) {
        this.cumuPosConversion = cumuPosConversion;
    }

    public Integer getCumuAvgCheckoutTime() {
        return cumuAvgCheckoutTime;
    }

    public void setCumuAvgCheckoutTime(Integer cumuAvgCheckoutTime) {
        this.cumuAvgCheckoutTime = cumuAvgCheckoutTime;
    }

    public Integer getCumuMaxCheckoutTime() {
        return cumuMaxCheckoutTime;
    }

    public void setCumuMaxCheckoutTime(Integer cumuMaxCheckoutTime) {
        this.cumuMaxCheckoutTime = cumuMaxCheckoutTime;
    }

    public Integer getCumuAvgQueueTime() {
        return cumuAvgQueueTime;
    }

    public void setCumuAvgQueueTime(Integer cumuAvgQueueTime) {
        this.cumuAvgQueueTime = cumuAvgQueueTime;
    }

    public Integer getCumuMaxQueueTime() {
        return cumuMaxQueueTime;
    }

    public void setCumuMaxQueueTime(Integer cumuMaxQueueTime) {
        this.cumuMaxQueueTime = cumuMaxQueueTime;
    }

    public String getCumuMaxQueueTimeTimestamp() {
        return cumuMaxQueueTimeTimestamp;
    }

    public void setCumuMaxQueueTimeTimestamp(String cumuMaxQueueTimeTimestamp) {
        this.cumuMaxQueueTimeTimestamp = cumuMaxQueueTimeTimestamp;
    }

    public Integer getCumuMaxQueueCountTimestamp() {
        return cumuMaxQueueCountTimestamp;
    }

    public void setCumuMaxQueueCountTimestamp(Integer cumuMaxQueueCountTimestamp) {
        this.cumuMaxQueueCountTimestamp = cumuMaxQueueCountTimestamp;
    }

    public Object getAvgQueueCount() {
        return avgQueueCount;
    }

    /**
     * Accepts only Integer even though the field and getter are Object, so code can set whole
     * numbers only, while Gson writes the field directly and can leave a Double.
     */
    public void setAvgQueueCount(Integer avgQueueCount) {
        this.avgQueueCount = avgQueueCount;
    }

    public Integer getMaxQueueCount() {
        return maxQueueCount;
    }

    public void setMaxQueueCount(Integer maxQueueCount) {
        this.maxQueueCount = maxQueueCount;
    }

    public Integer getCumuAvgQueueCount() {
        return cumuAvgQueueCount;
    }

    public void setCumuAvgQueueCount(Integer cumuAvgQueueCount) {
        this.cumuAvgQueueCount = cumuAvgQueueCount;
    }

    public Integer getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(Integer queueCount) {
        this.queueCount = queueCount;
    }

    /**
     * Orders by maxQueueCount, largest first. For example, 7 against 3 gives -1 and 3 against 7
     * gives 1. Equal counts give 0, and a null count sorts after every count.
     */
    @Override
    public int compareTo(DeltaMetric o) {
        // The boxed Integers are compared with > and <, which unbox them, so the comparison is by
        // numeric value and not by object identity.
        if(!(getMaxQueueCount() == null || o.getMaxQueueCount() == null)) {
            if (getMaxQueueCount() > o.getMaxQueueCount())
                return -1;
            else if (getMaxQueueCount() < o.getMaxQueueCount())
                return 1;
            // Reached only when neither count is greater. Because the test unboxes, two separate
            // Integer objects both holding 500 still give 0, where == on the boxes could say they
            // differ.
            return 0;
        }
        // Reached only when at least one count is null. If this count is null and the other is 5,
        // the result is 1, so this record goes later. If this count is 5 and the other is null,
        // the result is -1. If both are null, the result is 0.
        return getMaxQueueCount() == null ? (o.getMaxQueueCount() == null ? 0 : 1) : -1;
    }


    /**
     * Annotated like the fields at the top, so Gson maps serviceCount under its own name; the
     * field's position after compareTo makes no difference to Gson.
     */
    @SerializedName("serviceCount")
    @Expose
    private Integer serviceCount;


    public Integer getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(Integer serviceCount) {
        this.serviceCount = serviceCount;
    }

    @SerializedName("avgServiceTime")
    @Expose
    private Integer avgServiceTime;


    public Integer getAvgServiceTime() {
        return avgServiceTime;
    }

    public void setAvgServiceTime(Integer avgServiceTime) {
        this.avgServiceTime = avgServiceTime;
    }

    /**
     * No Gson annotation, so under excludeFieldsWithoutExposeAnnotation zoneSpaceName is filled
     * only through setZoneSpaceName and never read from JSON.
     */
    private String zoneSpaceName;
    public void setZoneSpaceName(String name){
        zoneSpaceName = name;
    }
    public String getZoneSpaceName(){
        return zoneSpaceName;
    }

    public Integer getKioskCount() {
        return kioskCount;
    }

    public void setKioskCount(Integer kioskCount) {
        this.kioskCount = kioskCount;
    }

    public Integer getRapidPickupCount() {
        return rapidPickupCount;
    }

    /**
     * avgTimeSpent and maxTimeSpent are annotated and read from JSON like the fields at the top; a
     * missing key leaves them null.
     */
    @SerializedName("avgTimeSpent")
    @Expose
    private Integer avgTimeSpent;


    public Integer getAvgTimeSpent() {
        return avgTimeSpent;
    }

    public void setAvgTimeSpent(Integer avgTimeSpent) {
        this.avgTimeSpent = avgTimeSpent;
    }

    @SerializedName("maxTimeSpent")
    @Expose
    private Integer maxTimeSpent;


    public Integer getMaxTimeSpent() {
        return maxTimeSpent;
    }

    public void setMaxTimeSpent(Integer maxTimeSpent) {
        this.maxTimeSpent = maxTimeSpent;
    }

    public void setRapidPickupCount(Integer rapidPickupCount) {
        this.rapidPickupCount = rapidPickupCount;
    }


}
