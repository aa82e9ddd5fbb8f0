/*
 * Holds the token string exactly as the "token" key gives it; a response without that key leaves
 * it null.
 */
package com.dn.deepnorth.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bearer token; callers prefix it with "Bearer ".
 */
public class Jwt implements Serializable {
    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
