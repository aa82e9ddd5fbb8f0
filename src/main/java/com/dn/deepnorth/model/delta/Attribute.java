/*
 * Maps a JSON object of space and lease details onto typed fields through Gson. The JSON keys come
 * in two styles, snake_case such as queue_space_id and PascalCase such as LeaseID and NaicsCode.
 * Neither style matches the camelCase field names, so each @SerializedName is what lets Gson find
 * its key. @Expose keeps every field in under excludeFieldsWithoutExposeAnnotation. Date-like
 * values are kept unparsed, and all fields are boxed, so missing keys read back as null.
 */
package com.dn.deepnorth.model.delta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shares its simple name with the Attribute class in the alerts package, so code that uses both
 * must write one of them with its full package name.
 */
public class Attribute implements Serializable {

    @SerializedName("queue_space_id")
    @Expose
    private Integer queueSpaceId;
    @SerializedName("queue_space_name")
    @Expose
    private String queueSpaceName;
    @SerializedName("LeaseID")
    @Expose
    private String leaseID;
    @SerializedName("CatGroup")
    @Expose
    private String catGroup;
    /**
     * NaicsCode is read as an Integer, so the JSON must give it as a whole number that fits in 32
     * bits; a quoted or fractional value fails Gson parsing.
     */
    @SerializedName("NaicsCode")
    @Expose
    private Integer naicsCode;
    @SerializedName("NaicsDesc")
    @Expose
    private String naicsDesc;
    @SerializedName("MerchCat01")
    @Expose
    private String merchCat01;
    @SerializedName("MerchCat02")
    @Expose
    private String merchCat02;
    @SerializedName("MerchCat03")
    @Expose
    private String merchCat03;
    /**
     * VacateDate is typed Object while OccupStartDate is a String, so Gson keeps VacateDate in
     * whatever JSON form arrives: null, a string, or a number as a Double.
     */
    @SerializedName("VacateDate")
    @Expose
    private Object vacateDate;
    @SerializedName("LeaseUnivID")
    @Expose
    private String leaseUnivID;
    @SerializedName("OccupStartDate")
    @Expose
    private String occupStartDate;


    public Integer getQueueSpaceId() {
        return queueSpaceId;
    }

    public void setQueueSpaceId(Integer queueSpaceId) {
        this.queueSpaceId = queueSpaceId;
    }

    public String getQueueSpaceName() {
        return queueSpaceName;
    }

    public void setQueueSpaceName(String queueSpaceName) {
        this.queueSpaceName = queueSpaceName;
    }

    public String getLeaseID() {
        return leaseID;
    }

    public void setLeaseID(String leaseID) {
        this.leaseID = leaseID;
    }

    public String getCatGroup() {
        return catGroup;
    }

    public void setCatGroup(String catGroup) {
        this.catGroup = catGroup;
    }

    public Integer getNaicsCode() {
        return naicsCode;
    }

    public void setNaicsCode(Integer naicsCode) {
        this.naicsCode = naicsCode;
    }

    public String getNaicsDesc() {
        return naicsDesc;
    }

    public void setNaicsDesc(String naicsDesc) {
        this.naicsDesc = naicsDesc;
    }

    public String getMerchCat01() {
        return merchCat01;
    }

    public void setMerchCat01(String merchCat01) {
        this.merchCat01 = merchCat01;
    }

    public String getMerchCat02() {
        return merchCat02;
    }

    public void setMerchCat02(String merchCat02) {
        this.merchCat02 = merchCat02;
    }

    public String getMerchCat03() {
        return merchCat03;
    }

    public void setMerchCat03(String merchCat03) {
        this.merchCat03 = merchCat03;
    }

    public Object getVacateDate() {
        return vacateDate;
    }

    public void setVacateDate(Object vacateDate) {
        this.vacateDate = vacateDate;
    }

    public String getLeaseUnivID() {
        return leaseUnivID;
    }

    public void setLeaseUnivID(String leaseUnivID) {
        this.leaseUnivID = leaseUnivID;
    }

    public String getOccupStartDate() {
        return occupStartDate;
    }

    public void setOccupStartDate(String occupStartDate) {
        this.occupStartDate = occupStartDate;
    }
}
