/*
 * Sends login requests. doLogin wraps the email and password in a LoginRequest and sends it
 * through the service object from RestApiManager. It subscribes on the IO scheduler and logs the
 * response as JSON before passing it on unchanged. getUserResponse reads whatever the atomic
 * reference created in the constructor holds.
 */
package com.dn.deepnorth.repository;

import android.util.Log;

import com.dn.deepnorth.model.login.LoginRequest;
import com.dn.deepnorth.model.login.LoginResponse;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.google.gson.Gson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public class LoginRepository {

    private final String TAG = getClass().getName();
    private APIConfigServices apiConfigServices;
    private AtomicReference<LoginResponse> userResponseObj;

    public LoginRepository() {
        apiConfigServices = RestApiManager.getRemoteServiceCallObj();
        userResponseObj = new AtomicReference<>();
    }

    public APIConfigServices getApiConfigServices() {
        return apiConfigServices;
    }


    /**
     * Nothing is sent until the returned source is subscribed, and the caller chooses the thread
     * it observes on.
     */
    public ObservableSource<LoginResponse> doLogin(String email, String password) {
        return apiConfigServices.doLogin(new LoginRequest(email, password)).subscribeOn(Schedulers.io()).map(new Function<LoginResponse, LoginResponse>() {
            @Override
            public LoginResponse apply(LoginResponse userResponse) throws Exception {
                Log.d(TAG, "doLogin: " + new Gson().toJson(userResponse));
                return userResponse;
            }
        });
    }


    public LoginResponse getUserResponse() {
        return userResponseObj.get();
    }
}
