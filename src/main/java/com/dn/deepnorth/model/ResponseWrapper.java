/*
 * Gathers several kinds of results into one object. There are two CheckoutResponse values for
 * queue and checkout, ObjectCountingResponse values for dwell time, POS, pedestrian, vehicle,
 * cross-path and general object counting, one WeatherResponse, and a list of
 * ObjectCountingResponse. Each field has package access and a plain getter and setter that store
 * and return the reference unchanged, so a field nobody sets reads back as null. No field depends
 * on another, so the setters can be called in any order.
 */
package com.dn.deepnorth.model;

import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.weather.WeatherResponse;

import java.util.List;

public class ResponseWrapper {

    /**
     * queueResponse and checkoutResponse share the CheckoutResponse type, so only the field a
     * caller picks tells a queue result from a checkout result.
     */
    CheckoutResponse queueResponse;
    CheckoutResponse checkoutResponse;

    ObjectCountingResponse dwellTimeResponse;
    ObjectCountingResponse posResponse;
    /**
     * The only WeatherResponse field; its accessors use the weatherModel name rather than a
     * Response suffix.
     */
    WeatherResponse weatherModel;
    ObjectCountingResponse pedestrianResponse;
    ObjectCountingResponse vehicleResponse;
    ObjectCountingResponse crossPathResponse;
    ObjectCountingResponse objectCountingResponse;

    /**
     * The setter keeps the caller's list itself, so later changes the caller makes to that list
     * show through getObjCntRespList.
     */
    List<ObjectCountingResponse> objCntRespList;

    public CheckoutResponse getQueueResponse() {
        return queueResponse;
    }

    public void setQueueResponse(CheckoutResponse queueResponse) {
        this.queueResponse = queueResponse;
    }

    public CheckoutResponse getCheckoutResponse() {
        return checkoutResponse;
    }

    public void setCheckoutResponse(CheckoutResponse checkoutResponse) {
        this.checkoutResponse = checkoutResponse;
    }

    public ObjectCountingResponse getDwellTimeResponse() {
        return dwellTimeResponse;
    }

    public void setDwellTimeResponse(ObjectCountingResponse dwellTimeResponse) {
        this.dwellTimeResponse = dwellTimeResponse;
    }

    public ObjectCountingResponse getPosResponse() {
        return posResponse;
    }

    public void setPosResponse(ObjectCountingResponse posResponse) {
        this.posResponse = posResponse;
    }

    public WeatherResponse getWeatherModel() {
        return weatherModel;
    }

    public void setWeatherModel(WeatherResponse weatherModel) {
        this.weatherModel = weatherModel;
    }

    public ObjectCountingResponse getPedestrianResponse() {
        return pedestrianResponse;
    }

    public void setPedestrianResponse(ObjectCountingResponse pedestrianResponse) {
        this.pedestrianResponse = pedestrianResponse;
    }

    public ObjectCountingResponse getVehicleResponse() {
        return vehicleResponse;
    }

    public void setVehicleResponse(ObjectCountingResponse vehicleResponse) {
        this.vehicleResponse = vehicleResponse;
    }

    public ObjectCountingResponse getCrossPathResponse() {
        return crossPathResponse;
    }

    public void setCrossPathResponse(ObjectCountingResponse crossPathResponse) {
        this.crossPathResponse = crossPathResponse;
    }

    public ObjectCountingResponse getObjectCountingResponse() {
        return objectCountingResponse;
    }

    public void setObjectCountingResponse(ObjectCountingResponse objectCountingResponse) {
        this.objectCountingResponse = objectCountingResponse;
    }

    public List<ObjectCountingResponse> getObjCntRespList() {
        return objCntRespList;
    }

    public void setObjCntRespList(List<ObjectCountingResponse> objCntRespList) {
        this.objCntRespList = objCntRespList;
    }
}
