/*
 * Hands out APIConfigServices proxies built through RetrofitClient, one for the configurable base
 * URL and one for the fixed development URL.
 */
package com.dn.deepnorth.remote;

import com.dn.deepnorth.remote.interfaces.APIConfigServices;

public class RestApiManager {

    /**
     * The system property deepnorth.api.url replaces the default, and it is read only once, when
     * this class initializes.
     */
    public static final String BASE_URL = System.getProperty("deepnorth.api.url", "https://dataapi.analytics.example/");
    public static final String DEV_BASE_URL = "https://dataapi-dev.analytics.example/";


    public static APIConfigServices getDevService() {
        return RetrofitClient.getClient(DEV_BASE_URL).create(APIConfigServices.class);
    }


    public static APIConfigServices getRemoteServiceCallObj() {
        return RetrofitClient.getClient(BASE_URL).create(APIConfigServices.class);
    }
}
