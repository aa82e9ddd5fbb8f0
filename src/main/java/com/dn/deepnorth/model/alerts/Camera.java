/*
 * Maps a JSON camera description onto typed fields through Gson. Every @SerializedName key is
 * identical to its field name. @Expose keeps each field in when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The fields are boxed Integer or String, so any key the
 * JSON leaves out reads back as null, and callers must null-check before unboxing. The getters and
 * setters only store and return values, with no checks on range or format.
 */
package com.dn.deepnorth.model.alerts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing the set of fields changes the computed id and
 * old serialized copies no longer read back.
 */
public class Camera implements Serializable  {

    @SerializedName("cameraId")
    @Expose
    private Integer cameraId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The stream, live-stream, screen-capture, host and directory values are kept as raw strings;
     * nothing here parses or checks them as URLs or paths.
     */
    @SerializedName("streamUrl")
    @Expose
    private String streamUrl;
    @SerializedName("liveStreamUrl")
    @Expose
    private String liveStreamUrl;
    @SerializedName("screenCapture")
    @Expose
    private String screenCapture;
    /**
     * positionX, positionY and directionAngle are Integer, so Gson rejects a fractional JSON value
     * such as 12.5 instead of rounding it.
     */
    @SerializedName("positionX")
    @Expose
    private Integer positionX;
    @SerializedName("positionY")
    @Expose
    private Integer positionY;
    @SerializedName("directionAngle")
    @Expose
    private Integer directionAngle;
    /**
     * enabled is an Integer, not a boolean, so the JSON must hold a number here and callers
     * interpret the value themselves; null means the key was absent.
     */
    @SerializedName("enabled")
    @Expose
    private Integer enabled;
    @SerializedName("algoParameterId")
    @Expose
    private Integer algoParameterId;
    @SerializedName("captureHost")
    @Expose
    private String captureHost;
    @SerializedName("captureDir")
    @Expose
    private String captureDir;

    public Integer getCameraId() {
        return cameraId;
    }

    public void setCameraId(Integer cameraId) {
        this.cameraId = cameraId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getLiveStreamUrl() {
        return liveStreamUrl;
    }

    public void setLiveStreamUrl(String liveStreamUrl) {
        this.liveStreamUrl = liveStreamUrl;
    }

    public String getScreenCapture() {
        return screenCapture;
    }

    public void setScreenCapture(String screenCapture) {
        this.screenCapture = screenCapture;
    }

    public Integer getPositionX() {
        return positionX;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public Integer getPositionY() {
        return positionY;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public Integer getDirectionAngle() {
        return directionAngle;
    }

    public void setDirectionAngle(Integer directionAngle) {
        this.directionAngle = directionAngle;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public Integer getAlgoParameterId() {
        return algoParameterId;
    }

    public void setAlgoParameterId(Integer algoParameterId) {
        this.algoParameterId = algoParameterId;
    }

    public String getCaptureHost() {
        return captureHost;
    }

    public void setCaptureHost(String captureHost) {
        this.captureHost = captureHost;
    }

    public String getCaptureDir() {
        return captureDir;
    }

    public void setCaptureDir(String captureDir) {
        this.captureDir = captureDir;
    }
}
