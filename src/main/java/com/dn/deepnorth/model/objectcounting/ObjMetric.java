/*
 * Holds one timestamped record of object-counting figures: enter and exit counts, occupancy
 * minimum, maximum, average and end values, dwell, cumulative totals, and drive-thru, curbside and
 * queue figures. Gson fills it from JSON. Every number is a boxed Integer, so a missing key leaves
 * null, and a caller that unboxes without checking throws a NullPointerException. Each field has a
 * plain getter and setter with no logic, so the class keeps values exactly as received.
 */
package com.dn.deepnorth.model.objectcounting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjMetric implements Serializable {
    /**
     * Gson reads this through JsonReader.nextInt, so a JSON value outside int range or with a
     * fraction makes the whole parse fail rather than being truncated.
     */
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    /**
     * Kept as the raw string from the response; nothing here parses it or keeps it in step with
     * timestamp.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("enter")
    @Expose
    private Integer enter;
    @SerializedName("exit")
    @Expose
    private Integer exit;
    /**
     * The four occupancy figures arrive separately; nothing here checks that minOccu, avgOccu and
     * maxOccu are in order, or derives one from another.
     */
    @SerializedName("avgOccu")
    @Expose
    private Integer avgOccu;
    @SerializedName("dwell")
    @Expose
    private Integer dwell;
    @SerializedName("maxOccu")
    @Expose
    private Integer maxOccu;
    @SerializedName("minOccu")
    @Expose
    private Integer minOccu;
    @SerializedName("endOccu")
    @Expose
    private Integer endOccu;
    /**
     * The cumu fields are stored as sent. The class never adds enter or exit into cumuEnter or
     * cumuExit, so both sets must be filled separately.
     */
    @SerializedName("cumuEnter")
    @Expose
    private Integer cumuEnter;
    @SerializedName("cumuExit")
    @Expose
    private Integer cumuExit;
    @SerializedName("cumuMaxOccu")
    @Expose
    private Integer cumuMaxOccu;
    @SerializedName("cumuAvgDwell")
    @Expose
    private Integer cumuAvgDwell;

    /**
     * These fields carry no annotations, unlike the rest. Gson still fills them from keys of the
     * same name; without such a key they keep null until their setters run.
     */
    private String name;
    private Integer driveThruEntries;
    private Integer driveThruOccupancy;
    private Integer driveThruServiceTime;
    private Integer driveThruPickupTime;
    private Integer curbSideEntries;
    private Integer curbSideOccupancy;
    /**
     * The name is curbServiceTime, without the "Side" that the two curbside fields before it
     * carry; the getter and setter use this same spelling.
     */
    private Integer curbServiceTime;
    private Integer maxQueueCount;
    private Integer maxLineWaitTime;
    /**
     * Annotated again, so the unannotated block ends here; cumuServiceCount and avgTimeSpent map
     * to keys of the same names.
     */
    @SerializedName("cumuServiceCount")
    @Expose
    private Integer cumuServiceCount;
    @SerializedName("avgTimeSpent")
    @Expose
    private Integer avgTimeSpent;

    public Integer getDriveThruEntries() {
        return driveThruEntries;
    }

    public void setDriveThruEntries(Integer driveThruEntries) {
        this.driveThruEntries = driveThruEntries;
    }

    public Integer getDriveThruOccupancy() {
        return driveThruOccupancy;
    }

    public void setDriveThruOccupancy(Integer driveThruOccupancy) {
        this.driveThruOccupancy = driveThruOccupancy;
    }

    public Integer getDriveThruServiceTime() {
        return driveThruServiceTime;
    }

    public void setDriveThruServiceTime(Integer driveThruServiceTime) {
        this.driveThruServiceTime = driveThruServiceTime;
    }

    public Integer getDriveThruPickupTime() {
        return driveThruPickupTime;
    }

    public void setDriveThruPickupTime(Integer driveThruPickupTime) {
        this.driveThruPickupTime = driveThruPickupTime;
    }

    public Integer getCurbSideEntries() {
        return curbSideEntries;
    }

    public void setCurbSideEntries(Integer curbSideEntries) {
        this.curbSideEntries = curbSideEntries;
    }

    public Integer getCurbSideOccupancy() {
        return curbSideOccupancy;
    }

    public void setCurbSideOccupancy(Integer curbSideOccupancy) {
        this.curbSideOccupancy = curbSideOccupancy;
    }

    public Integer getCurbServiceTime() {
        return curbServiceTime;
    }

    public void setCurbServiceTime(Integer curbServiceTime) {
        this.curbServiceTime = curbServiceTime;
    }

    public Integer getMaxLineWaitTime() {
        return maxLineWaitTime;
    }

    public void setMaxLineWaitTime(Integer maxLineWaitTime) {
        this.maxLineWaitTime = maxLineWaitTime;
    }

    public Integer getMaxQueueCount() {
        return maxQueueCount;
    }

    public void setMaxQueueCount(Integer maxQueueCount) {
        this.maxQueueCount = maxQueueCount;
    }


    /**
     * The getters below return the boxed value unchanged, null included; none supplies a default.
     */
    public Integer getDwell() {
        return dwell;
    }

    public void setDwell(Integer dwell) {
        this.dwell = dwell;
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

    public Integer getCumuAvgDwell() {
        return cumuAvgDwell;
    }

    public void setCumuAvgDwell(Integer cumuAvgDwell) {
        this.cumuAvgDwell = cumuAvgDwell;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCumuServiceCount() {
        return cumuServiceCount;
    }

    public Integer getAvgTimeSpent() {
        return avgTimeSpent;
    }

    public void setAvgTimeSpent(Integer avgTimeSpent) {
        this.avgTimeSpent = avgTimeSpent;
    }

    /**
     * Setter for cumuServiceCount, placed after the avgTimeSpent pair; it stores the value with no
     * check, and null is allowed.
     */
    public void setCumuServiceCount(Integer cumuServiceCount) {
        this.cumuServiceCount = cumuServiceCount;
    }
}
