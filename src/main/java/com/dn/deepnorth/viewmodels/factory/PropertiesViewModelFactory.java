/*
 * Collects an account, one company, that company's property list and the PropertiesActivity, and
 * hands all four to a new PropertyViewModel on every create call, cast unchecked to T whatever
 * class was requested.
 */
package com.dn.deepnorth.viewmodels.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.PropertiesActivity;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.viewmodels.PropertyViewModel;

import java.util.List;

/**
 * Builds the PropertyViewModel of a user, company and its properties for PropertiesActivity.
 */
public class PropertiesViewModelFactory implements ViewModelProvider.Factory {
    private final LoginInfo user;
    private final Company company;
    private final List<Property> properties;
    /**
     * Typed as PropertiesActivity rather than Activity, so only that screen can supply this
     * factory.
     */
    private final PropertiesActivity activity;

    public PropertiesViewModelFactory(LoginInfo user, Company company, List<Property> properties, PropertiesActivity activity) {
        this.user = user;
        this.company = company;
        this.properties = properties;
        this.activity = activity;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PropertyViewModel(user, company, properties, activity);
    }
}
