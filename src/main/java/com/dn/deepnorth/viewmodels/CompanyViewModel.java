/*
 * Holds the signed-in user's LoginInfo and company list, exposing the list as read-only LiveData
 * for observers.
 */
package com.dn.deepnorth.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;

import java.util.List;

public class CompanyViewModel extends ViewModel {
    private MutableLiveData<List<Company>> companyList;
    private LoginInfo info;

    /**
     * setValue publishes the list at once, so this must be built on the main thread.
     */
    public CompanyViewModel(LoginInfo userObj, List<Company> companiesList) {
        info = userObj;
        companyList = new MutableLiveData<>();
        companyList.setValue(companiesList);
    }

    public LoginInfo getLoginInfo() {
        return info;
    }

    public LiveData<List<Company>> getCompanyList() {
        return companyList;
    }

}
