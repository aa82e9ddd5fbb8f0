/*
 * Models one space from a delta response. Gson fills its id, name, metrics, attribute,
 * relationship and threshold from JSON keys, and callers attach the drawable and the queue space
 * afterwards through setters. Relationship holds a list of parent Space objects, and Threshold
 * carries queue count and queue time values. A Space can therefore reach other Space objects in
 * two ways: up through the relationship's parents, and sideways through queueSpace.
 */
package com.dn.deepnorth.model.delta;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Space implements Serializable {

    @SerializedName("spaceId")
    @Expose
    private Integer spaceId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This field has no annotations, unlike the JSON fields around it; the app fills it
     * only through setDrawable. A Drawable is not Serializable, so the field is transient and a
     * Space passed between screens arrives without it.
     */
    private transient Drawable drawable;
    @SerializedName("metrics")
    @Expose
    private List<DeltaMetric> metrics = null;
    @SerializedName("attribute")
    @Expose
    private Attribute attribute;
    @SerializedName("relationship")
    @Expose
    private Relationship relationships;
    @SerializedName("threshold")
    @Expose
    private Threshold threshold;

    /**
     * The annotation binds this field to the singular key "relationship", so the field name can
     * change without breaking JSON mapping.
     */
    public Relationship getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationship relationships) {
        this.relationships = relationships;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Space getQueueSpace() {
        return queueSpace;
    }

    public void setQueueSpace(Space queueSpace) {
        this.queueSpace = queueSpace;
    }

    /**
     * This field has no annotation and is not transient, so Java serialization of a Space writes
     * this nested Space along with it, and each queue space in a chain is written in full.
     */
    private Space queueSpace;

    public Integer getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(Integer spaceId) {
        this.spaceId = spaceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DeltaMetric> getMetrics() {
        return metrics;
    }

    public void setMetrics(List<DeltaMetric> metrics) {
        this.metrics = metrics;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public Threshold getThreshold() {
        return threshold;
    }

    public void setThreshold(Threshold threshold) {
        this.threshold = threshold;
    }

}
