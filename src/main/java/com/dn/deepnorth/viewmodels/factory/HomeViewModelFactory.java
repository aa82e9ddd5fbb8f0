/*
 * Keeps a user, company, property and activity, and passes all four to a new HomeViewModel in that
 * order on each create call, cast unchecked to T regardless of the class asked for.
 */
package com.dn.deepnorth.viewmodels.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.viewmodels.HomeViewModel;

/**
 * Builds the HomeViewModel of a user, company and property; the activity shows its progress.
 */
public class HomeViewModelFactory implements ViewModelProvider.Factory {
    private final LoginInfo user;
    private final Company company;
    private final Property property;
    private final Activity activity;

    public HomeViewModelFactory(LoginInfo user, Company company, Property property, Activity activity) {
        this.user = user;
        this.company = company;
        this.property = property;
        this.activity = activity;
    }

    /**
     * Runs only when the provider's store holds no view model under the key; once one exists,
     * later lookups from the same owner skip this factory and its stored arguments.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeViewModel(user, company, property, activity);
    }
}
