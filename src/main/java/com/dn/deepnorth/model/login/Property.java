/*
 * Gson fills only the keys a response carries and leaves the rest null, so one Property object
 * holds just the parts its call returned, and every list starts null rather than empty. The
 * getters return the stored objects themselves, so changes made through them reach this property.
 * Java serialization writes every filled field and list, so each type held here must stay
 * Serializable.
 */
package com.dn.deepnorth.model.login;

import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.model.reports.Report;
import com.dn.deepnorth.model.weather.Metric;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One property (site) of a company. The login response fills its identity, position, time zone,
 * opening hours (dailyStartAt and dailyEndAt as "HH:mm:ss") and token; the data calls return the
 * same type with scopes, latestRecords, metrics (weather), events (alerts) or reports filled.
 */
public class Property implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("position")
    @Expose
    private Position position;
    /**
     * Kept as the string the response sends; this class does no time-zone lookup or parsing.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("dailyStartAt")
    @Expose
    private String dailyStartAt;
    @SerializedName("dailyEndAt")
    @Expose
    private String dailyEndAt;
    /**
     * A token held on the property itself, separate from the jwt on Company.
     */
    @SerializedName("jwt")
    @Expose
    private Jwt jwt;
    @SerializedName("scopes")
    @Expose
    private List<Scope> scopes = null;
    /**
     * Each entry gives the newest data time for one prefix and scope pair.
     */
    @SerializedName("latestRecords")
    @Expose
    private List<LatestRecord> latestRecords = null;
    @SerializedName("metrics")
    @Expose
    private List<Metric> metrics = null;
    /**
     * Event and the types it holds are Serializable, which lets a whole Property with its events
     * go into an Intent extra.
     */
    @SerializedName("events")
    @Expose
    private List<Event> events = null;
    /**
     * Report extends Details, so each entry carries its own key and date besides its daily, weekly
     * and monthly lists.
     */
    @SerializedName("reports")
    @Expose
    private List<Report> reports = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getDailyStartAt() {
        return dailyStartAt;
    }

    public void setDailyStartAt(String dailyStartAt) {
        this.dailyStartAt = dailyStartAt;
    }

    public String getDailyEndAt() {
        return dailyEndAt;
    }

    public void setDailyEndAt(String dailyEndAt) {
        this.dailyEndAt = dailyEndAt;
    }

    public Jwt getJwt() {
        return jwt;
    }

    public void setJwt(Jwt jwt) {
        this.jwt = jwt;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public void setScopes(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public List<LatestRecord> getLatestRecords() {
        return latestRecords;
    }

    public void setLatestRecords(List<LatestRecord> latestRecords) {
        this.latestRecords = latestRecords;
    }

    public List<Metric> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<Metric> metrics) {
        this.metrics = metrics;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public List<Report> getReports() {
        return reports;
    }

    /**
     * Replaces the list reference and does not copy it.
     */
    public void setReports(List<Report> reports) {
        this.reports = reports;
    }
}
