package com.dn.deepnorth.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user: the name shown in the drawer header and the companies the user may open.
 * Passed between screens as an Intent extra, so it and everything it holds is Serializable.
 */
public class LoginInfo implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("companies")
    @Expose
    private List<Company> companies = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }
}
