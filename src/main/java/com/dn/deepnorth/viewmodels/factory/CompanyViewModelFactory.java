/*
 * Creates a CompanyViewModel from the account and company list given to its constructor, whatever
 * model class is requested, through an unchecked cast to T. ViewModelProvider calls create only
 * when its store has no view model under the key, so later lookups return that first instance.
 */
package com.dn.deepnorth.viewmodels.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.viewmodels.CompanyViewModel;

import java.util.List;

/**
 * Builds the CompanyViewModel of a user and the companies to choose from.
 */
public class CompanyViewModelFactory implements ViewModelProvider.Factory {
    private final LoginInfo user;
    private final List<Company> companies;

    public CompanyViewModelFactory(LoginInfo user, List<Company> companies) {
        this.user = user;
        this.companies = companies;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CompanyViewModel(user, companies);
    }
}
