/*
 * Wraps the login payload found under the JSON key "data", adding it to the fields inherited from
 * BaseModel.
 */
package com.dn.deepnorth.model.login;

import com.dn.deepnorth.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse extends BaseModel implements Serializable {
    @Expose
    @SerializedName("data")
    private LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public void setData(LoginInfo data) {
        this.data = data;
    }
}
