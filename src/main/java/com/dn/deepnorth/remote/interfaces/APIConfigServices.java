/*
 * Declares the Retrofit endpoints of the analytics API; Retrofit turns each annotated method into
 * an HTTP call whose relative path resolves against the base URL of the client that created the
 * proxy. Every endpoint except login takes a region text spliced into the path and an
 * Authorization value passed in on each call, so no credentials are held here. Results are RxJava
 * Observables, which send the request only when subscribed and need an RxJava call adapter on the
 * Retrofit instance.
 */
package com.dn.deepnorth.remote.interfaces;

import com.dn.deepnorth.model.alerts.AlertsResponse;
import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.latest_record.LatestRecordResponse;
import com.dn.deepnorth.model.login.LoginRequest;
import com.dn.deepnorth.model.login.LoginResponse;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.reports.ReportPdfResponse;
import com.dn.deepnorth.model.reports.ReportResponse;
import com.dn.deepnorth.model.weather.WeatherResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All the required api calls should define in this interface.
 * Then can call this api from anywhere in the application.
 */
public interface APIConfigServices {


    /**
     * The LoginRequest is serialized as the request body by the Retrofit instance's converter, and
     * the path has no region part.
     */
    @POST("api/account/login")
    Observable<LoginResponse> doLogin(@Body LoginRequest loginRequest);


    /**
     * With encoded=true the region text goes right after "api", unescaped and with no separator,
     * so "/r1" yields api/r1/report/signed-url/; the same holds for every {region} below. A null
     * key drops the query parameter, while a null region makes Retrofit throw.
     */
    @GET("api{region}/report/signed-url/")
    Observable<ReportPdfResponse> getPdfReport(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("key") String key);


    @GET("api{region}/report/")
    Observable<ReportResponse> getAllReports(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization);


    /**
     * Granularity, like region, is inserted unescaped, so a value containing a slash adds path
     * segments; null start, end or scope values are left out of the query string.
     */
    @GET("api{region}/drive-thru-time/{granularity}")
    Observable<ObjectCountingResponse> getDriveThruServiceData(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                               @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);


    /**
     * Sends the same request as getDriveThruServiceData called with granularity "monthly".
     */
    @GET("api{region}/drive-thru-time/monthly")
    Observable<ObjectCountingResponse> getDriveThruServiceMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization,
                                                                  @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);


    /**
     * Matches the six-string getCurbsideDataPanera called with granularity "monthly".
     */
    @GET("api{region}/vehicle-service/monthly")
    Observable<ObjectCountingResponse> getCurbsideDataMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization,
                                                              @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Overloaded with the next method: Java picks the overload by argument count, three strings
     * here versus six, and this form hits the fixed current path with only scope.
     */
    @GET("api{region}/vehicle-service/current")
    Observable<ObjectCountingResponse> getCurbsideDataPanera(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope);

    /**
     * Passing "current" as granularity with null start and end produces the same URL as the
     * three-string overload, since null queries are omitted.
     */
    @GET("api{region}/vehicle-service/{granularity}")
    Observable<ObjectCountingResponse> getCurbsideDataPanera(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                             @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * The trailing slash makes the path weather/daily/, a different URL from weather/daily, and no
     * scope is sent.
     */
    @GET("api{region}/weather/daily/")
    Observable<WeatherResponse> getWeatherInfo(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime);

    @GET("api{region}/weather/current")
    Observable<WeatherResponse> getCurrentWeatherInfo(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization);


    /**
     * Granularity "daily", "hourly" or "monthly" reproduces the fixed dwell endpoints below,
     * though those take their arguments in differing orders.
     */
    @GET("api{region}/dwell/{granularity}")
    Observable<ObjectCountingResponse> getDwellTimeDataPanera(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                              @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    @GET("api{region}/dwell/daily")
    Observable<ObjectCountingResponse> getDwellTimeDaily(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Unlike the daily and monthly dwell calls, scope comes before start and end here, so swapping
     * arguments at a call site silently sends the wrong values.
     */
    @GET("api{region}/dwell/hourly")
    Observable<ObjectCountingResponse> getDwellTimeHourly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);

    @GET("api{region}/dwell/monthly")
    Observable<ObjectCountingResponse> getDwellTimeMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Same path and parameters as getDwellTimeMonthly, so both send identical requests for
     * identical arguments.
     */
    @GET("api{region}/dwell/monthly")
    Observable<ObjectCountingResponse> getDwellTimeMonthlyPanera(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);


    @GET("api{region}/object-counting/daily")
    Observable<ObjectCountingResponse> getObjCntDaily(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Same URL as getObjCntDaily but with scope first; the server gets the same parameters, only
     * in a different order in the query string.
     */
    @GET("api{region}/object-counting/daily")
    Observable<ObjectCountingResponse> getDailyZoneData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);


    @GET("api{region}/object-counting/hourly")
    Observable<ObjectCountingResponse> getObjCntHourly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);


    /**
     * Hourly object counts again, with the getDailyZoneData argument order (scope, start, end)
     * rather than that of getObjCntHourly.
     */
    @GET("api{region}/object-counting/hourly")
    Observable<ObjectCountingResponse> getCurrentZoneData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);

    @GET("api{region}/object-counting/monthly")
    Observable<ObjectCountingResponse> getObjCntMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Same path and parameters as getObjCntMonthly.
     */
    @GET("api{region}/object-counting/monthly")
    Observable<ObjectCountingResponse> getObjCntMonthlyPanera(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Takes only scope; no time range is sent.
     */
    @GET("api{region}/object-counting/current")
    Observable<ObjectCountingResponse> getCurrentData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope);

    /**
     * Unlike the other granularity calls, start, end and scope are marked encoded, so Retrofit
     * sends them without percent-encoding; characters such as '+', '&' or spaces must be encoded
     * by the caller or they change the query's meaning.
     */
    @GET("api{region}/object-counting/{granularity}")
    Observable<ObjectCountingResponse> getObjCntDataPanera(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                           @Query(value = "start", encoded = true) String startTime, @Query(value = "end", encoded = true) String endTime, @Query(value = "scope", encoded = true) String scope);


    /**
     * Any granularity here parses as ObjectCountingResponse, while the current, hourly and minute
     * queue calls below parse as CheckoutResponse, so one path can map onto different models.
     */
    @GET("api{region}/queue-count/{granularity}")
    Observable<ObjectCountingResponse> getQueueCountPanera(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                           @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    @GET("api{region}/queue-count/monthly")
    Observable<ObjectCountingResponse> getQueueCountMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    @GET("api{region}/queue-count/current")
    Observable<CheckoutResponse> getCurrentQueueData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope);

    @GET("api{region}/queue-count/hourly")
    Observable<CheckoutResponse> getQueueHourlyData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);

    /**
     * Minute-level queue data over the start to end range, with parameters in scope, start, end
     * order.
     */
    @GET("api{region}/queue-count/minute")
    Observable<CheckoutResponse> getMinuteData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);


    /**
     * Parses as CheckoutResponse, unlike the daily and monthly checkout calls, which use
     * ObjectCountingResponse.
     */
    @GET("api{region}/checkout/current")
    Observable<CheckoutResponse> getCurrentCheckoutData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope);

    @GET("api{region}/checkout/daily")
    Observable<ObjectCountingResponse> getCheckoutData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    @GET("api{region}/checkout/monthly")
    Observable<ObjectCountingResponse> getCheckoutDataMonthly(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * The trailing slash makes this checkout/daily/, a different URL from getCheckoutData's
     * checkout/daily, with the same parameters in the same order.
     */
    @GET("api{region}/checkout/daily/")
    Observable<ObjectCountingResponse> getPosDetailDaily(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * getCurrentPosDetail requests this same URL with the same arguments but parses the result as
     * ObjectCountingResponse.
     */
    @GET("api{region}/checkout/hourly")
    Observable<CheckoutResponse> getCheckoutHourlyData(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);

    @GET("api{region}/checkout/{granularity}")
    Observable<ObjectCountingResponse> getCheckoutDataPanera(@Path(value = "region", encoded = true) String region, @Path(value = "granularity", encoded = true) String granularity, @Header("Authorization") String authorization,
                                                             @Query("start") String startTime, @Query("end") String endTime, @Query("scope") String scope);

    /**
     * Only the response model differs from getCheckoutHourlyData, so the converter maps the same
     * payload onto ObjectCountingResponse.
     */
    @GET("api{region}/checkout/hourly")
    Observable<ObjectCountingResponse> getCurrentPosDetail(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("scope") String scope, @Query("start") String startTime, @Query("end") String endTime);

    @GET("api{region}/resource/latest-records")
    Observable<LatestRecordResponse> getLatestRecord(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization);

    /**
     * The parameter named scope is sent as the alert-type query, not as scope.
     */
    @GET("api{region}/alert")
    Observable<AlertsResponse> getAlerts(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("alert-type") String scope,
                                         @Query("start") String startTime, @Query("end") String endTime);

    /**
     * Same path, query names and types as getAlerts, so both send identical requests for identical
     * arguments.
     */
    @GET("api{region}/alert")
    Observable<AlertsResponse> getPaneraAlerts(@Path(value = "region", encoded = true) String region, @Header("Authorization") String authorization, @Query("alert-type") String scope,
                                         @Query("start") String startTime, @Query("end") String endTime);

}
