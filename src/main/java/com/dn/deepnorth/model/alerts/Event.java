/*
 * Gson fills each field from the JSON key named in its SerializedName and leaves a field null when
 * its key is missing. The getters and setters only read and write the fields, with no checks or
 * copies, so a caller that changes a returned list changes this event itself.
 */
package com.dn.deepnorth.model.alerts;

import com.dn.deepnorth.model.delta.Space;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One alert event ("queue-time", "queue-count", "curbside-event", "airport-event", ...) on a
 * space, with the media that show it. Passed to MediaActivity as an Intent extra, so the lists
 * stay the ArrayLists Gson builds.
 */
public class Event implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw string from the response; nothing here parses it into a date or time.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("attribute")
    @Expose
    private Attribute attribute;
    /**
     * The same delta Space type that Scope holds in its spaces list.
     */
    @SerializedName("space")
    @Expose
    private Space space;
    /**
     * Starts as null rather than empty, so an event without an "images" key has null here, and
     * callers must check before iterating; videos and cameras behave the same.
     */
    @SerializedName("images")
    @Expose
    private List<String> images = null;
    @SerializedName("videos")
    @Expose
    private List<String> videos = null;
    @SerializedName("cameras")
    @Expose
    private List<Camera> cameras = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public Space getSpace() {
        return space;
    }

    public void setSpace(Space space) {
        this.space = space;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<Camera> getCameras() {
        return cameras;
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
    }
}
