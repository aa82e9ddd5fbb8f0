package com.dn.deepnorth.model.custom;

/**
 * One row of the zone multi-select spinner: the zone's title and whether it is ticked.
 */
public class SpaceDetails {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
