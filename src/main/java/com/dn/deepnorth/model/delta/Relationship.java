/*
 * Holds the parent spaces of a space, read by Gson from the "parents" key; the list starts null
 * and stays null when that key is absent.
 */
package com.dn.deepnorth.model.delta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Relationship implements Serializable {

    @SerializedName("parents")
    @Expose
    private List<Space> parents = null;

    public List<Space> getParents() {
        return parents;
    }

    public void setParents(List<Space> parents) {
        this.parents = parents;
    }

}
