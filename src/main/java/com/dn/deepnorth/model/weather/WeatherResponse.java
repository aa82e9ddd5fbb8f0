/*
 * Wraps the weather payload found under the JSON key "data", adding it to the fields inherited
 * from BaseModel.
 */
package com.dn.deepnorth.model.weather;

import com.dn.deepnorth.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherResponse extends BaseModel implements Serializable {
    @Expose
    @SerializedName("data")
    private WeatherInfo data;

    public WeatherInfo getData() {
        return data;
    }

    public void setData(WeatherInfo data) {
        this.data = data;
    }
}
