/*
 * Builds the network requests behind the home screens and turns their results into wrapper
 * objects. Single-request methods return a source that subscribes on the IO scheduler and logs
 * each response as JSON before passing it on unchanged. List builders return several observables
 * whose order, or whose map keys, decide where each result ends up. The do… methods zip such a
 * list, map the result array into a ResponseWrapper or DeltaResponseWrapper and deliver it on the
 * Android main thread. getOperationsList stores its scope map in a field that getResponseWrapper
 * reads later, so it must run before doOperationsService with the same map.
 */
package com.dn.deepnorth.repository;

import android.util.Log;

import com.dn.deepnorth.model.DeltaResponseWrapper;
import com.dn.deepnorth.model.ResponseWrapper;
import com.dn.deepnorth.model.alerts.AlertsResponse;
import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.latest_record.LatestRecordResponse;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.weather.WeatherResponse;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;

public class HomeRepository {

    /**
     * Full class name from getClass(), so a subclass would log under its own name.
     */
    private final String TAG = getClass().getName();

    /**
     * Taken from RestApiManager in the constructor and used by every request method except
     * getAlertData, which asks RestApiManager again on each call.
     */
    private APIConfigServices apiConfigServices;
    /**
     * Written by getOperationsList and read by getResponseWrapper to match each zipped result to
     * its scope. There is one map per instance, so building a second operations list before the
     * first zip emits replaces the map that the first zip will read.
     */
    Map<Integer, String> scopeMap;
    boolean isCurrentDate = false;
    /**
     * Set to true in getCurrentOperationsList when the extra scopes hold a dwell or checkout
     * entry; nothing in this class resets them.
     */
    boolean isDwell;
    boolean isCheckout;
    private String region;

    /**
     * The region is fixed for this instance; only getLatestRecord, getCurrentRecord,
     * getCurrentOperationsList and getOperationsList use a region passed by the caller instead.
     */
    public HomeRepository(String region) {
        apiConfigServices = RestApiManager.getRemoteServiceCallObj();
        this.region = region;
    }

    public APIConfigServices getApiConfigServices() {
        return apiConfigServices;
    }

    /**
     * Passes bearerToken unchanged, unlike the list builders below that add the "Bearer " prefix
     * themselves; the scope is fixed to pedestrian and the map step only logs.
     */
    public ObservableSource<ObjectCountingResponse> get52WeekBeforeData(String bearerToken, String startDate, String endDate) {
        return apiConfigServices.getObjCntDaily(region, bearerToken, startDate, endDate, "pedestrian").subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "get 52 week data: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }


    /**
     * Uses the region argument rather than the instance field, so one repository can query another
     * region.
     */
    public ObservableSource<LatestRecordResponse> getLatestRecord(String region, String bearerToken) {
        return apiConfigServices.getLatestRecord(region, bearerToken).subscribeOn(Schedulers.io()).map(new Function<LatestRecordResponse, LatestRecordResponse>() {
            @Override
            public LatestRecordResponse apply(LatestRecordResponse latestRecordResources) throws Exception {
                Log.d(TAG, "get Latest Record: " + new Gson().toJson(latestRecordResources));
                return latestRecordResources;
            }
        });
    }

    public ObservableSource<ObjectCountingResponse> getCurrentRecord(String region, String bearerToken, String scope) {
        return apiConfigServices.getCurrentData(region, bearerToken, scope).subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "getCurrent Records: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }

    /**
     * Builds the live-view requests in the map's iteration order. The returned list carries no
     * keys, so getCurrentResponseWrapper tells the results apart by their JSON content, not by
     * position.
     */
    public List<Observable<?>> getCurrentOperationsList(String region, Map<Integer, String> metaScopeMap, String bearerToken, String scopes, String date, String company) {
        List<Observable<?>> list = new ArrayList<>();

        // With no "##" in scopes the whole value is the current scope and no extra scopes are
        // read.
        String currentScope = scopes;
        String secondScope = null;
        // Extra scopes follow "##", separated by "#", each as name@endTime
        if (scopes.contains("##")) {
            // For "pedestrian##dwell-pedestrian@…T10:59:59EDT", currentScope is "pedestrian" and
            // secondScope is the text after the first "##"; any text after a further "##" is
            // dropped.
            currentScope = scopes.split("##")[0];
            secondScope = scopes.split("##")[1];
        }

        for (Integer index : metaScopeMap.keySet()) {
            Log.d(TAG, "request " + index + " " + metaScopeMap.get(index));
            // Weather is requested unless the company string contains either of the two names
            // checked below; that check is case sensitive, unlike the scope-name checks.
            if (metaScopeMap.get(index).equalsIgnoreCase("weather")) {
                if (!company.contains("Home Depot Canada") && !company.contains("Verizon Wireless"))
                    list.add(apiConfigServices.getCurrentWeatherInfo(region, "Bearer " + bearerToken));
            } else if (metaScopeMap.get(index).equalsIgnoreCase("dwell-pedestrian") || metaScopeMap.get(index).equalsIgnoreCase("checkout-checkout")) {
                // Dwell and checkout keys add nothing when scopes has no "##" part.
                if (secondScope != null) {
                    Log.d(TAG, "Current Other Scope " + secondScope);
                    String[] otherScopes = secondScope.split("#");
                    // Each of these keys walks every extra scope but adds a request only for the
                    // entry carrying its own name, so a dwell key gives one dwell request even
                    // when a checkout entry is also present. The flags are set for both entries
                    // either way.
                    for (int j = 0; j < otherScopes.length; j++) {
                        if (otherScopes[j].contains("dwell-pedestrian")) {
                            isDwell = true;
                            // From "dwell-pedestrian@…T10:59:59EDT" the end becomes "…T10:59:59"
                            // and the start "…T10:00:00", a one-hour window; an entry without "@"
                            // makes selectedDate[1] throw.
                            String[] selectedDate = otherScopes[j].split("@");
                            String end = selectedDate[1].replace("EDT", "");
                            String start = end.replace("59:59", "00:00");
                            if (metaScopeMap.get(index).equalsIgnoreCase("dwell-pedestrian"))
                                list.add(apiConfigServices.getDwellTimeHourly(region, "Bearer " + bearerToken, "pedestrian", start, end));
                        }
                        if (otherScopes[j].contains("checkout-checkout")) {
                            isCheckout = true;
                            String[] selectedDate = otherScopes[j].split("@");
                            // Same one-hour window as the dwell entry, sent to the POS detail
                            // request with the checkout scope.
                            String end = selectedDate[1].replace("EDT", "");
                            String start = end.replace("59:59", "00:00");
                            if (metaScopeMap.get(index).equalsIgnoreCase("checkout-checkout"))
                                list.add(apiConfigServices.getCurrentPosDetail(region, "Bearer " + bearerToken, "checkout", start, end));
                        }
                    }
                }
            } else {
                // Any other scope name adds a current-data request for currentScope; two such keys
                // add two identical requests.
                Log.d(TAG, "Current Scope " + currentScope);
                Log.d("TAG", "request " + " - " + "api/object-counting/current?scope=" + currentScope);
                list.add(apiConfigServices.getCurrentData(region, "Bearer " + bearerToken, currentScope));
            }
        }
        Log.d(TAG, "No of request for current " + list.size());
        return list;
    }

    /**
     * Adds one daily request for each map value that matches one of the six names.
     * getResponseWrapper later reads the result for key k from objects[k], so the keys must run
     * 0..n-1 in iteration order and every value must match a name. Otherwise results land under
     * the wrong scope or the index runs past the array. Example: {0: weather, 1:
     * object-counting-pedestrian} gives [weather, pedestrian counts].
     */
    public List<Observable<?>> getOperationsList(String region, Map<Integer, String> metaScopeMap, String bearerToken, String endDate, String range, String company) {
        this.scopeMap = metaScopeMap;
        List<Observable<?>> list = new ArrayList<>();
        // endDate must be ISO yyyy-MM-dd for LocalDate.parse and range a decimal integer, or this
        // throws before any request is built; CustomDateOperations computes the start from both.
        String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endDate), Integer.parseInt(range), "yyyy-MM-dd");
        for (Integer index : metaScopeMap.keySet()) {
            Log.d(TAG, "request " + index + " " + metaScopeMap.get(index));
            if (metaScopeMap.get(index).equalsIgnoreCase("weather")) {
                list.add(apiConfigServices.getWeatherInfo(region, "Bearer " + bearerToken, startDate, endDate));
            }
            if (metaScopeMap.get(index).equalsIgnoreCase("object-counting-pedestrian")) {
                // One daily counting endpoint serves three scopes, differing only in the last
                // argument.
                list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "pedestrian"));
            }
            if (metaScopeMap.get(index).equalsIgnoreCase("dwell-pedestrian")) {
                list.add(apiConfigServices.getDwellTimeDaily(region, "Bearer " + bearerToken, startDate, endDate, "pedestrian"));
            }
            if (metaScopeMap.get(index).equalsIgnoreCase("checkout-checkout")) {
                list.add(apiConfigServices.getPosDetailDaily(region, "Bearer " + bearerToken, startDate, endDate, "checkout"));
            }
            if (metaScopeMap.get(index).equalsIgnoreCase("object-counting-vehicle-entrance")) {
                list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "vehicle-entrance"));
            }
            if (metaScopeMap.get(index).equalsIgnoreCase("object-counting-pathing")) {
                list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "pathing"));
            }
        }
        return list;
    }

    /**
     * Zips the list, so the mapper runs once every source has emitted, with the results in list
     * order; an error from any source goes to throwableConsumer instead. An empty list completes
     * without calling either consumer. Subscription happens on the IO scheduler, and both
     * consumers run on the main thread.
     */
    public Disposable doOperationsService(List<Observable<?>> observableList, Consumer<ResponseWrapper> responseWrapperConsumer,
                                          Consumer<Throwable> throwableConsumer) {
        return Observable.zip(observableList, new Function<Object[], ResponseWrapper>() {
                    @Override
                    public ResponseWrapper apply(Object[] objects) throws Exception {
                        return getResponseWrapper(objects);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseWrapperConsumer, throwableConsumer);
    }

    /**
     * Relies on the order of getOperationsListISC: pedestrian, vehicle entrance, pathing. A failed
     * cast or index is logged, and the wrapper is returned with whatever fields were set before
     * the failure.
     */
    private ResponseWrapper getResponseWrapperISC(Object[] objects) {
        ResponseWrapper responseWrapper = null;
        try {
            responseWrapper = new ResponseWrapper();
            responseWrapper.setPedestrianResponse((ObjectCountingResponse) objects[0]);
            responseWrapper.setVehicleResponse((ObjectCountingResponse) objects[1]);
            responseWrapper.setCrossPathResponse((ObjectCountingResponse) objects[2]);
        } catch (Exception e) {
            Log.d(TAG, "getResponseWrapper Exception " + e.getMessage());
            e.printStackTrace();
        }
        return responseWrapper;
    }

    public ResponseWrapper getResponseWrapper(Object[] objects) {
        ResponseWrapper responseWrapper = null;
        try {
            responseWrapper = new ResponseWrapper();
            // Separate ifs over six distinct names, so each value sets at most one field and an
            // unknown value sets none.
            for (Integer index : scopeMap.keySet()) {
                Log.d(TAG, "response " + index + " " + new Gson().toJson(objects[index]));
                if (scopeMap.get(index).equalsIgnoreCase("weather")) {
                    responseWrapper.setWeatherModel((WeatherResponse) objects[index]);
                }
                if (scopeMap.get(index).equalsIgnoreCase("object-counting-pedestrian")) {
                    responseWrapper.setPedestrianResponse((ObjectCountingResponse) objects[index]);
                }
                if (scopeMap.get(index).equalsIgnoreCase("object-counting-vehicle-entrance")) {
                    responseWrapper.setVehicleResponse((ObjectCountingResponse) objects[index]);
                }
                if (scopeMap.get(index).equalsIgnoreCase("object-counting-pathing")) {
                    responseWrapper.setCrossPathResponse((ObjectCountingResponse) objects[index]);
                }
                if (scopeMap.get(index).equalsIgnoreCase("dwell-pedestrian")) {
                    responseWrapper.setDwellTimeResponse((ObjectCountingResponse) objects[index]);
                }

                if (scopeMap.get(index).equalsIgnoreCase("checkout-checkout")) {
                    responseWrapper.setPosResponse((ObjectCountingResponse) objects[index]);
                }
            }
        } catch (Exception e) {
            // A failed cast is logged and rethrown, so zip hands it to the error consumer instead
            // of passing a partly filled wrapper to the success consumer.
            Log.d(TAG, "getResponseWrapper Exception " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
        return responseWrapper;
    }

    /**
     * The token goes out as given, without a "Bearer " prefix added here.
     */
    public ObservableSource<CheckoutResponse> getQueueCountData(String bearerToken, String scope) {
        return apiConfigServices.getCurrentQueueData(region, bearerToken, scope).subscribeOn(Schedulers.io()).map(new Function<CheckoutResponse, CheckoutResponse>() {
            @Override
            public CheckoutResponse apply(CheckoutResponse checkoutResponse) throws Exception {
                Log.d(TAG, "get Checkout Current: " + new Gson().toJson(checkoutResponse));
                return checkoutResponse;
            }
        });
    }


    /**
     * Order matters: getDeltaResponseWrapper reads the checkout response from position 0 and the
     * queue response from position 1.
     */
    public List<Observable<?>> getDeltaOperationsList(String bearerToken) {
        List<Observable<?>> list = new ArrayList<>();
        list.add(apiConfigServices.getCurrentCheckoutData(region, bearerToken, "checkout"));
        list.add(apiConfigServices.getCurrentQueueData(region, bearerToken, "queue"));
        return list;
    }

    /**
     * Same zip and thread pattern as doOperationsService, but logs the whole result array before
     * mapping it.
     */
    public Disposable doDeltaServiceCall(List<Observable<?>> observableList, Consumer<DeltaResponseWrapper> responseWrapperConsumer,
                                         Consumer<Throwable> throwableConsumer) {
        return Observable.zip(observableList, new Function<Object[], DeltaResponseWrapper>() {
                    @Override
                    public DeltaResponseWrapper apply(Object[] objects) throws Exception {
                        Log.d(TAG, "Delta Response " + new Gson().toJson(objects));
                        return getDeltaResponseWrapper(objects);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseWrapperConsumer, throwableConsumer);
    }

    private DeltaResponseWrapper getDeltaResponseWrapper(Object[] objects) {
        DeltaResponseWrapper responseWrapper = null;
        try {
            // Both casts run before the wrapper is created, so a failing cast makes the method
            // return null rather than a partly filled wrapper.
            CheckoutResponse checkoutResponse = (CheckoutResponse) objects[0];
            CheckoutResponse queueResponse = (CheckoutResponse) objects[1];
            responseWrapper = new DeltaResponseWrapper();
            responseWrapper.setCheckoutResponse(checkoutResponse);
            responseWrapper.setQueueResponse(queueResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseWrapper;
    }

    public List<Observable<?>> getHourlyDataList(String bearerToken, String startDate) {
        List<Observable<?>> list = new ArrayList<>();
        Log.d(TAG, "selected Date " + startDate);
        // startDate must be a bare date; the window runs from T05:00:00 to T21:59:59 of that day,
        // and the checkout request stays ahead of the queue request in the list.
        String start = startDate + "T05:00:00", end = startDate + "T21:59:59";
        list.add(apiConfigServices.getCheckoutHourlyData(region, bearerToken, "checkout", start, end));
        list.add(apiConfigServices.getQueueHourlyData(region, bearerToken, "queue", start, end));
        return list;
    }

    public ObservableSource<CheckoutResponse> getMinuteData(String bearerToken, String selectedDate) {
        // A value like "…T10:00:00 EDT" gives start "…T10:00:00" and end "…T10:59:59", one hour of
        // minute data; a start not ending in ":00:00" leaves the end equal to the start.
        selectedDate = selectedDate.replace("EDT", "").trim();
        String endDate = selectedDate.replace(":00:00", ":59:59");
        Log.d(TAG, "getMinuteData Scope =queue& StartDate " + selectedDate + " End Date " + endDate);
        return apiConfigServices.getMinuteData(region, bearerToken, "queue", selectedDate, endDate).subscribeOn(Schedulers.io()).map(new Function<CheckoutResponse, CheckoutResponse>() {
            @Override
            public CheckoutResponse apply(CheckoutResponse checkoutResponse) throws Exception {
                Log.d(TAG, "getMinute Records: " + new Gson().toJson(checkoutResponse));
                return checkoutResponse;
            }
        });
    }


    public ObservableSource<AlertsResponse> getAlertData(String bearerToken, String date, String scope, String company) {
        Log.d(TAG, "getAlertData for date " + date);
        // Both branches ask for one day, passing date as both start and end. A case-insensitive
        // match of company against the one name checked here selects the first alerts endpoint;
        // any other company selects the second.
        if (company.equalsIgnoreCase("Delta")) {
            return RestApiManager.getRemoteServiceCallObj().getAlerts(region, bearerToken, scope, date, date).subscribeOn(Schedulers.io()).map(new Function<AlertsResponse, AlertsResponse>() {
                @Override
                public AlertsResponse apply(AlertsResponse alertsResponses) throws Exception {
                    Log.d(TAG, "getAlerts Records: " + new Gson().toJson(alertsResponses));
                    return alertsResponses;
                }
            });
        } else {
            return RestApiManager.getRemoteServiceCallObj().getPaneraAlerts(region, bearerToken, scope, date, date).subscribeOn(Schedulers.io()).map(new Function<AlertsResponse, AlertsResponse>() {
                @Override
                public AlertsResponse apply(AlertsResponse alertsResponses) throws Exception {
                    Log.d(TAG, "getPaneraAlerts Records: " + new Gson().toJson(alertsResponses));
                    return alertsResponses;
                }
            });
        }
    }

    /**
     * Meant for the list from getCurrentOperationsList. repeatWhen resubscribes to the zipped
     * sources 60 seconds after each completion. This repeats until the Disposable is disposed or
     * an error ends the chain.
     */
    public Disposable doCurrentOperations(List<Observable<?>> observableList, Consumer<ResponseWrapper> responseWrapperConsumer, Consumer<Throwable> throwableConsumer) {
        return Observable.zip(observableList, new Function<Object[], ResponseWrapper>() {
                    @Override
                    public ResponseWrapper apply(Object[] objects) throws Exception {
                        return getCurrentResponseWrapper(objects);
                    }
                }).subscribeOn(Schedulers.io())
                .repeatWhen(completed -> completed.delay(60, TimeUnit.SECONDS)) //when want to repeat
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseWrapperConsumer, throwableConsumer);
    }

    /**
     * The list is not keyed, so each result is sorted by words in its JSON and set into every
     * field whose word it contains. A dwell result whose JSON also contains "pedestrian" therefore
     * fills both the dwell and object-counting fields. A failed cast is logged, and the wrapper is
     * returned with the fields set so far.
     */
    private ResponseWrapper getCurrentResponseWrapper(Object[] objects) {
        ResponseWrapper responseWrapper = null;
        try {
            responseWrapper = new ResponseWrapper();
            for (int index = 0; index < objects.length; index++) {
                Log.d(TAG, index + "response current - " + new Gson().toJson(objects[index]));
                String response = new Gson().toJson(objects[index]);
                if(response.contains("weather") || index==0)
                    if (response.contains("weather"))
                        responseWrapper.setWeatherModel((WeatherResponse) objects[index]);
                if (response.contains("pedestrian"))
                    responseWrapper.setObjectCountingResponse((ObjectCountingResponse) objects[index]);
                if (response.contains("dwell"))
                    responseWrapper.setDwellTimeResponse((ObjectCountingResponse) objects[index]);
                if (response.contains("checkout"))
                    responseWrapper.setPosResponse((ObjectCountingResponse) objects[index]);
            }
        } catch (Exception e) {
            Log.d(TAG, "getCurrentResponseWrapper " + e.getMessage());
            e.printStackTrace();
        }
        return responseWrapper;
    }

    /**
     * Only stores the flag in isCurrentDate and logs it.
     */
    public void setSelectedDate(boolean b) {
        Log.d(TAG, "isSelectedDate " + b);
        isCurrentDate = b;
    }

    /**
     * Takes the end date before the start date; the three requests follow the order
     * getResponseWrapperISC reads them in.
     */
    public List<Observable<?>> getOperationsListISC(String bearerToken, String endDate, String startDate) {
        List<Observable<?>> list = new ArrayList<>();
        list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "pedestrian"));
        list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "vehicle-entrance"));
        list.add(apiConfigServices.getObjCntDaily(region, "Bearer " + bearerToken, startDate, endDate, "pathing"));
        return list;
    }

    /**
     * Pairs with getOperationsListISC and runs once, without the repeat used by the current-data
     * calls.
     */
    public Disposable doOperationsServiceISC(List<Observable<?>> observableList, Consumer<ResponseWrapper> responseWrapperConsumer, Consumer<Throwable> throwableConsumer) {
        return Observable.zip(observableList, new Function<Object[], ResponseWrapper>() {
                    @Override
                    public ResponseWrapper apply(Object[] objects) throws Exception {
                        return getResponseWrapperISC(objects);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseWrapperConsumer, throwableConsumer);
    }

    /**
     * Token and scope are passed as given by the caller.
     */
    public ObservableSource<ObjectCountingResponse> getHomeDetailsData(String bearerToken, String startDate, String endDate, String scope) {
        return apiConfigServices.getObjCntDaily(region, bearerToken, startDate, endDate, scope).subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "getHomeDetailsData Records: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }

    /**
     * Hourly counterpart of getHomeDetailsData, with the same arguments.
     */
    public ObservableSource<ObjectCountingResponse> getHourlyData(String bearerToken, String startDate, String endDate, String scope) {
        Log.d(TAG, "end=" + endDate + "&start=" + startDate);
        return apiConfigServices.getObjCntHourly(region, bearerToken, startDate, endDate, scope).subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "getHourlyData Response: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }


    public ObservableSource<ObjectCountingResponse> getCheckoutData(String bearerToken, String scope, String selectedDate) {
        // selectedDate must be ISO yyyy-MM-dd; the start comes from CustomDateOperations with a
        // count of 14.
        String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(selectedDate), 14, "yyyy-MM-dd");
        return apiConfigServices.getCheckoutData(region, bearerToken, startDate, selectedDate, scope).subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "getCheckoutData Response: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }

    public ObservableSource<ObjectCountingResponse> getCurbsideRecord(String bearerToken, String scope) {
        return apiConfigServices.getCurbsideDataPanera(region, bearerToken, scope).subscribeOn(Schedulers.io()).map(new Function<ObjectCountingResponse, ObjectCountingResponse>() {
            @Override
            public ObjectCountingResponse apply(ObjectCountingResponse objectCountingResponse) throws Exception {
                Log.d(TAG, "getCurbside Records: " + new Gson().toJson(objectCountingResponse));
                return objectCountingResponse;
            }
        });
    }

    /**
     * Six requests share one date window and granularity, each with the "Bearer " prefix. The
     * wrapper built in the next zip keeps this order, so consumers find results by position, from
     * 0 (counts) to 5 (queue).
     */
    public List<Observable<?>> getListForPanera(String bearerToken, String selectedDate, String granularity) {
        String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(selectedDate), 14, "yyyy-MM-dd");
        List<Observable<?>> list = new ArrayList<>();
        list.add(apiConfigServices.getObjCntDataPanera(region, granularity, "Bearer " + bearerToken, startDate,selectedDate, "pedestrian,drive-thru,curbside"));
        list.add(apiConfigServices.getCurbsideDataPanera(region, granularity, "Bearer " + bearerToken, startDate,selectedDate, "curbside,drive-thru-pickup"));
        list.add(apiConfigServices.getDriveThruServiceData(region, granularity, "Bearer " + bearerToken, startDate, selectedDate, "drive-thru-space"));
        list.add(apiConfigServices.getDwellTimeDataPanera(region, granularity, "Bearer " + bearerToken, startDate, selectedDate, "pedestrian"));
        list.add(apiConfigServices.getCheckoutDataPanera(region, granularity, "Bearer " + bearerToken, startDate, selectedDate,"checkout"));
        list.add(apiConfigServices.getQueueCountPanera(region, granularity, "Bearer " + bearerToken, startDate,selectedDate, "queue"));
        return list;
    }


    /**
     * Same 60-second repeat as doCurrentOperations, but the mapper collects all results into one
     * list.
     */
    public Disposable doPaneraCurrentOperations(List<Observable<?>> observableList, Consumer<ResponseWrapper> responseWrapperConsumer,
                                                Consumer<Throwable> throwableConsumer) {
        return Observable.zip(observableList, new Function<Object[], ResponseWrapper>() {
                    @Override
                    public ResponseWrapper apply(Object[] objects) throws Exception {
                        return getPaneraResponseWrapper(objects);
                    }
                }).subscribeOn(Schedulers.io())
                .repeatWhen(completed -> completed.delay(60, TimeUnit.SECONDS)) //when want to repeat
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseWrapperConsumer, throwableConsumer);
    }

    /**
     * Casts every result to ObjectCountingResponse in list order. If one cast fails, the exception
     * is logged and the wrapper is returned without its list set.
     */
    private ResponseWrapper getPaneraResponseWrapper(Object[] objects) {
        ResponseWrapper responseWrapper = null;
        try {
            responseWrapper = new ResponseWrapper();
            List<ObjectCountingResponse> responses = new ArrayList<>();
            for (int index = 0; index < objects.length; index++) {
                Log.d(TAG, index + "resp Panrea current - " + new Gson().toJson(objects[index]));
                responses.add((ObjectCountingResponse) objects[index]);
            }

            responseWrapper.setObjCntRespList(responses);

        } catch (Exception e) {
            Log.d(TAG, "getCurrentResponseWrapper " + e.getMessage());
            e.printStackTrace();
        }
        return responseWrapper;
    }

    public List<Observable<?>> getListForPaneraMonthly(String bearerToken, String selectedDate) {
        // Hands selectedDate as a string to the month helper with 14 and format yyyy-MM; the six
        // requests keep the order of the daily builder above, without a granularity argument.
        String startDate = CustomDateOperations.getPreviousMonthWithFormat(selectedDate, 14, "yyyy-MM");
        List<Observable<?>> list = new ArrayList<>();
        list.add(apiConfigServices.getObjCntMonthlyPanera( region, "Bearer " + bearerToken, startDate,selectedDate, "pedestrian,drive-thru,curbside"));
        list.add(apiConfigServices.getCurbsideDataMonthly(region, "Bearer " + bearerToken, startDate,selectedDate, "curbside,drive-thru-pickup"));
        list.add(apiConfigServices.getDriveThruServiceMonthly( region, "Bearer " + bearerToken, startDate,selectedDate, "drive-thru-space"));
        list.add(apiConfigServices.getDwellTimeMonthlyPanera( region, "Bearer " + bearerToken, startDate,selectedDate, "pedestrian"));
        list.add(apiConfigServices.getCheckoutDataMonthly(region, "Bearer " + bearerToken, startDate,selectedDate,"checkout"));
        list.add(apiConfigServices.getQueueCountMonthly( region, "Bearer " + bearerToken, startDate,selectedDate, "queue"));
        return list;

    }
}
