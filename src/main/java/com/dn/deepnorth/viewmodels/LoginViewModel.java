/*
 * Signs the user in through LoginRepository and, on success, opens the company-selection screen
 * with the user data and company list. On failure it shows a toast and stays put. The request runs
 * on the computation scheduler, its result is handled on the main thread, and the subscription is
 * disposed in onCleared.
 */
package com.dn.deepnorth.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.SelectCompanyActivity;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.repository.LoginRepository;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class LoginViewModel extends ViewModel {

    /**
     * Uses the fully qualified class name as the log tag.
     */
    private final String TAG = getClass().getName();

    private LoginRepository loginRepository;
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginViewModel() {
        super();
        loginRepository = new LoginRepository();
    }

    public void doLogin(String userName, String password, Activity activity) {

        AppUtils.setProgressBar(activity, "Login is in progress..");

        // Observable.just only seeds the chain; the flatMap ignores the emitted services and calls
        // doLogin.
        Observable<APIConfigServices> observableObject = Observable.just(loginRepository.getApiConfigServices());
        disposables.add(observableObject.subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServicesObj -> {
                    return loginRepository.doLogin(userName, password);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    // handle the response with the fields we want
                    Log.d(TAG, "baseModel: " + new Gson().toJson(loginResponse));
                    AppUtils.dismissProgress(activity);
                    Intent loginIntent = new Intent(activity, SelectCompanyActivity.class);
                    // Carries the user data to SelectCompanyActivity.
                    loginIntent.putExtra(Constants.USERDATA, loginResponse.getData());
                    // putExtra needs a Serializable here, so the company list's runtime class must
                    // be serializable (an ArrayList is) or this cast throws ClassCastException.
                    loginIntent.putExtra(Constants.COMPANYPROPERTIESLIST, (Serializable) loginResponse.getData().getCompanies());
                    activity.startActivity(loginIntent);
                    // Finishing removes the login screen, so Back from company selection does not
                    // return to it.
                    activity.finish();
                }, e -> {
                    Log.d(TAG, "baseModel: " + e.getLocalizedMessage() + "  " + e.getMessage());
                    AppUtils.showToast(activity, "Login Fail, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
