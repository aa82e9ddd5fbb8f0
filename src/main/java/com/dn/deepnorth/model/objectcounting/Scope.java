/*
 * Gson maps "name", "totalMetrics" and "spaces" and leaves a list null, not empty, when its key is
 * missing. Callers therefore check both lists for null before iterating.
 */
package com.dn.deepnorth.model.objectcounting;

import com.dn.deepnorth.model.delta.Space;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One scope of a property ("pedestrian", "zone", "checkout", ...): its totals per time bucket
 * and its spaces with their own metrics.
 */
public class Scope implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("totalMetrics")
    @Expose
    private List<ObjMetric> totalMetrics = null;
    /**
     * The same delta Space type that Event uses for the space of an alert.
     */
    @SerializedName("spaces")
    @Expose
    private List<Space> spaces = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ObjMetric> getTotalMetrics() {
        return totalMetrics;
    }

    public void setTotalMetrics(List<ObjMetric> totalMetrics) {
        this.totalMetrics = totalMetrics;
    }

    public List<Space> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<Space> spaces) {
        this.spaces = spaces;
    }
}
