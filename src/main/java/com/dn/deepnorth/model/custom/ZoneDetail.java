package com.dn.deepnorth.model.custom;

/**
 * One zone's figures for one datetime, built by ZoneViewModel from the space metrics. The natural
 * order puts the zone with the most enters first, so the zone pie chart gives the five busiest
 * zones their own slices.
 */
public class ZoneDetail implements Comparable<ZoneDetail> {
    private Integer spaceId;
    private String spaceName;
    private String dateTime;
    private Integer enter;
    private Integer exit;
    private Integer maxOccu;
    private Integer dwell;

    public Integer getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(Integer spaceId) {
        this.spaceId = spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    public Integer getMaxOccu() {
        return maxOccu;
    }

    public void setMaxOccu(Integer maxOccu) {
        this.maxOccu = maxOccu;
    }

    public Integer getDwell() {
        return dwell;
    }

    public void setDwell(Integer dwell) {
        this.dwell = dwell;
    }

    /**
     * Enters in descending order: 50 comes before 40. Like the view model's comparators, both
     * enters must be set.
     */
    @Override
    public int compareTo(ZoneDetail other) {
        return other.getEnter().compareTo(enter);
    }
}
