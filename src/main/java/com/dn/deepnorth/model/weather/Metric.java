/*
 * Holds one timestamped record that mixes weather readings, sales with a goal, previous-day
 * comparison values, and footfall, zone, vehicle, parking, drive-thru and curbside counts. Gson
 * fills the annotated fields from JSON; the rest are filled by keys of the same name or by
 * setters. compareTo orders records by their datetime string, which lets a list of them be sorted
 * with Collections.sort. getSales is the only getter that turns a missing value into a default,
 * returning zero.
 */
package com.dn.deepnorth.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Metric implements Serializable, Comparable<Metric> {
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    /**
     * Temperature and precipitation are boxed Integers, so a fractional JSON value fails Gson's
     * int parsing instead of being rounded.
     */
    @SerializedName("temperature")
    @Expose
    private Integer temperature;
    @SerializedName("precipitation")
    @Expose
    private Integer precipitation;
    @SerializedName("weatherText")
    @Expose
    private String weatherText;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    /**
     * Callers read sales through getSales, which maps null to 0, while salesGoal has no such
     * default. For example, a response with "salesGoal": 500 and no "sales" key gives getSales() 0
     * and getSalesGoal() 500.
     */
    @SerializedName("sales")
    @Expose
    private Integer sales;
    @SerializedName("salesGoal")
    @Expose
    private Integer salesGoal;
    /**
     * These four fields are package-private and not annotated; Gson fills them only from keys of
     * the same name, otherwise their setters do. The two doubles default to 0.0, so an unset
     * difference reads as zero rather than as absent.
     */
    String previousDaySale;
    String previousDayEnter;
    double previousDaySalesDiff;
    double previousDayEnterDiff;

    /**
     * enter and exit are the annotated counts; the zone, suit tenant, vehicle and other pairs
     * below are separate fields with no link to them.
     */
    @SerializedName("enter")
    @Expose
    private Integer enter;
    @SerializedName("exit")
    @Expose
    private Integer exit;
    /**
     * Held as a string next to timestamp and datetime; nothing in the class converts between the
     * three.
     */
    @SerializedName("time")
    @Expose
    private String time;

    /**
     * None of these count fields is annotated except maxOccu. Without a key of the same name for
     * Gson, the rest stay null until a setter fills them.
     */
    private Integer zoneEnter;
    private Integer zoneExit;
    private Integer suitTenantEnter;
    private Integer suitTenantExit;
    private Integer driveThruEntries;
    private Integer driveThruOccupancy;
    private Integer curbSideOccupancy;
    /**
     * maxOccu is the one annotated field inside this block, so it maps to "maxOccu" even when Gson
     * skips the unannotated fields around it.
     */
    @SerializedName("maxOccu")
    @Expose
    private Integer maxOccu;
    private Integer vehicleEnter;
    private Integer vehicleExit;
    private Integer crossPathEnter;
    private Integer parkingExit;
    private Integer parkingMaxOccu;
    /**
     * Stored as an Integer, so a JSON fraction here fails Gson's parse, as it does for the other
     * counts.
     */
    private Integer posConversion;

    /**
     * This block mirrors the drive-thru, curbside and queue fields of ObjMetric under the same
     * names.
     */
    private Integer curbSideEntries;
    private Integer driveThruServiceTime;
    private Integer driveThruPickupTime;
    private Integer curbServiceTime;
    private Integer maxQueueCount;
    private Integer maxLineWaitTime;

    /**
     * dwell and cumuAvgDwell return to the annotated style and map to keys of the same names.
     */
    @SerializedName("dwell")
    @Expose
    private Integer dwell;
    @SerializedName("cumuAvgDwell")
    @Expose
    private Integer cumuAvgDwell;


    public Integer getCurbSideOccupancy() {
        return curbSideOccupancy;
    }

    public void setCurbSideOccupancy(Integer curbSideOccupancy) {
        this.curbSideOccupancy = curbSideOccupancy;
    }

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

    public Integer getSuitTenantEnter() {
        return suitTenantEnter;
    }

    public void setSuitTenantEnter(Integer suitTenantEnter) {
        this.suitTenantEnter = suitTenantEnter;
    }

    public Integer getSuitTenantExit() {
        return suitTenantExit;
    }

    public void setSuitTenantExit(Integer suitTenantExit) {
        this.suitTenantExit = suitTenantExit;
    }

    public Integer getZoneEnter() {
        return zoneEnter;
    }

    public void setZoneEnter(Integer zoneEnter) {
        this.zoneEnter = zoneEnter;
    }

    public Integer getZoneExit() {
        return zoneExit;
    }

    public void setZoneExit(Integer zoneExit) {
        this.zoneExit = zoneExit;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns 0 for a missing value, so callers can add or compare sales without a null check. The
     * field itself still holds null, and setSales(null) restores that state.
     */
    public Integer getSales() {
        return sales == null ? 0 : sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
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

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Integer precipitation) {
        this.precipitation = precipitation;
    }

    public Integer getSalesGoal() {
        return salesGoal;
    }

    public void setSalesGoal(Integer salesGoal) {
        this.salesGoal = salesGoal;
    }

    /**
     * The previous-day sale and enter values are kept as strings, unlike the numeric current
     * values, so comparing them with sales or enter needs parsing by the caller.
     */
    public String getPreviousDaySale() {
        return previousDaySale;
    }

    public void setPreviousDaySale(String previousDaySale) {
        this.previousDaySale = previousDaySale;
    }

    public String getPreviousDayEnter() {
        return previousDayEnter;
    }

    public void setPreviousDayEnter(String previousDayEnter) {
        this.previousDayEnter = previousDayEnter;
    }

    /**
     * Returns the value stored by setPreviousDaySalesDiff; no getter is named after
     * previousDaySalesDiff, so this is its only read path.
     */
    public double getLastWeekSalesDiff() {
        return previousDaySalesDiff;
    }

    public void setPreviousDaySalesDiff(double previousDaySalesDiff) {
        this.previousDaySalesDiff = previousDaySalesDiff;
    }

    /**
     * Likewise returns previousDayEnterDiff, the value set by setPreviousDayEnterDiff, so it reads
     * 0.0 until that setter or Gson fills it.
     */
    public double getLastWeekFootfallDiff() {
        return previousDayEnterDiff;
    }

    public void setPreviousDayEnterDiff(double previousDayEnterDiff) {
        this.previousDayEnterDiff = previousDayEnterDiff;
    }

    public Integer getMaxOccu() {
        return maxOccu;
    }

    public void setMaxOccu(Integer maxOccu) {
        this.maxOccu = maxOccu;
    }

    public Integer getVehicleEnter() {
        return vehicleEnter;
    }

    public void setVehicleEnter(Integer vehicleEnter) {
        this.vehicleEnter = vehicleEnter;
    }

    public Integer getVehicleExit() {
        return vehicleExit;
    }

    public void setVehicleExit(Integer vehicleExit) {
        this.vehicleExit = vehicleExit;
    }

    public Integer getCrossPathEnter() {
        return crossPathEnter;
    }

    public void setCrossPathEnter(Integer crossPathEnter) {
        this.crossPathEnter = crossPathEnter;
    }

    public Integer getParkingExit() {
        return parkingExit;
    }

    public void setParkingExit(Integer parkingExit) {
        this.parkingExit = parkingExit;
    }

    public Integer getParkingMaxOccu() {
        return parkingMaxOccu;
    }

    public void setParkingMaxOccu(Integer parkingMaxOccu) {
        this.parkingMaxOccu = parkingMaxOccu;
    }

    public Integer getPosConversion() {
        return posConversion;
    }

    public void setPosConversion(Integer posConversion) {
        this.posConversion = posConversion;
    }

    public Integer getCurbSideEntries() {
        return curbSideEntries;
    }

    public void setCurbSideEntries(Integer curbSideEntries) {
        this.curbSideEntries = curbSideEntries;
    }

    public Integer getCurbServiceTime() {
        return curbServiceTime;
    }

    public void setCurbServiceTime(Integer curbServiceTime) {
        this.curbServiceTime = curbServiceTime;
    }

    public Integer getDriveThruPickupTime() {
        return driveThruPickupTime;
    }

    public void setDriveThruPickupTime(Integer driveThruPickupTime) {
        this.driveThruPickupTime = driveThruPickupTime;
    }

    public Integer getMaxLineWaitTime() {
        return maxLineWaitTime;
    }

    public void setMaxLineWaitTime(Integer maxLineWaitTime) {
        this.maxLineWaitTime = maxLineWaitTime;
    }

    public Integer getDriveThruServiceTime() {
        return driveThruServiceTime;
    }

    public void setDriveThruServiceTime(Integer driveThruServiceTime) {
        this.driveThruServiceTime = driveThruServiceTime;
    }

    /**
     * Compares the datetime strings character by character with String.compareTo, so the order
     * follows time only when all strings share one fixed-width format. For example, "9:00" sorts
     * after "10:00" because '9' is greater than '1'. A null datetime on either side throws a
     * NullPointerException.
     */
    @Override
    public int compareTo(Metric o) {
        return getDatetime().compareTo(o.getDatetime());
    }

    /**
     * The maxQueueCount setter and getter sit after compareTo but behave like the other pairs:
     * plain store and return, with null allowed.
     */
    public void setMaxQueueCount(Integer maxQueueCount) {
        this.maxQueueCount = maxQueueCount;
    }

    public Integer getMaxQueueCount() {
        return maxQueueCount;
    }
}
