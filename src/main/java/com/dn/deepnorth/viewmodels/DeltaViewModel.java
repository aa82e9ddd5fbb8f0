/*
 * Fetches checkout, queue, hourly, minute, alert and daily-checkout data for one property and
 * publishes the results through LiveData fields that screens observe. Each fetch method shows a
 * progress bar on the activity, runs its request through the repository, and dismisses the
 * progress on both success and error. Every subscription goes into disposables, which onCleared
 * disposes. The private convert methods read only the first property of each response and reshape
 * it before calling setValue. The sort methods reorder the adapter's own metric list in place,
 * alternating between an ascending sort and a reverse on each call.
 */
package com.dn.deepnorth.viewmodels;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.adapters.CheckoutDetailsAdapter;
import com.dn.deepnorth.model.DeltaResponseWrapper;
import com.dn.deepnorth.model.alerts.AlertsResponse;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.repository.HomeRepository;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeltaViewModel extends ViewModel {

    private static final String TAG = "DeltaViewModel";

    /**
     * Target for the progress bar, toasts and error messages shown by every fetch.
     */
    private Activity activity;
    private Company company;
    private Property property;
    /**
     * Scoped to the company's region, lower-cased, as a path prefix; for example region "EU" gives
     * "/eu".
     */
    private HomeRepository repository;
    /**
     * Written by both convertDeltaDetails and convertDeltaDetailsHourly, so whichever response
     * arrives last is what observers see.
     */
    private MutableLiveData<List<Space>> spaceList;
    /**
     * Shared by the minute fetch and the daily-checkout merge; both replace the whole list.
     */
    MutableLiveData<List<DeltaMetric>> minuteList = new MutableLiveData<>();
    MutableLiveData<List<Event>> eventList = new MutableLiveData<>();
    private LoginInfo user;
    /**
     * Keyed by a metric's datetime string; it keeps entries from every getDailyCheckout call made
     * on this instance, since this class only adds to it.
     */
    Map<String, DeltaMetric> checkoutMap;
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One flag per column: -1 means the next call sorts ascending, 1 means the next call reverses
     * the list. A reverse flips whatever order the list has, so if another column was sorted in
     * between, the result is that column's order reversed.
     */
    int sortByMaxQueueCount = -1;
    int sortByServiceTime = -1;
    int sortByRapidCount = -1;
    int sortByMaxLineWait = -1;
    int sortByAvgLineWait = -1;

    public DeltaViewModel(LoginInfo userObj, Company companyObj, Property selectedProperty, Activity activityObj) {
        user = userObj;
        company = companyObj;
        property = selectedProperty;
        activity = activityObj;
        repository = new HomeRepository("/" + companyObj.getRegion().toLowerCase());
        spaceList = new MutableLiveData<>();
        // Sets a static value shared across the app, so the most recently built DeltaViewModel
        // decides the timezone everyone reads.
        Constants.TIMEZONE = property.getTimezone();

        checkoutMap = new HashMap<>();
    }

    public LiveData<List<Space>> getSpaceList() {
        return spaceList;
    }

    /**
     * Sends the repository's delta requests together and receives one DeltaResponseWrapper holding
     * both the checkout and the queue response, which convertDeltaDetails joins.
     */
    public void getDeltaDetails() {
        AppUtils.setProgressBar(activity, null);
        // The property's JWT is sent as an HTTP bearer token; each fetch builds this header the
        // same way.
        String accessToken = "Bearer " + property.getJwt().getToken();
        List<Observable<?>> requests = repository.getDeltaOperationsList(accessToken);

        disposables.add(repository.doDeltaServiceCall(requests, deltaResponseWrapper -> {

            AppUtils.dismissProgress(activity);
            convertDeltaDetails(deltaResponseWrapper);

        }, e -> {
            Log.d(TAG, "getDeltaDetails: " + e.getLocalizedMessage() + "  " + e.getMessage());
            AppUtils.showToast(activity, "Checkout current failed, try again!");
            AppUtils.dismissProgress(activity);
        }));
    }

    /**
     * Joins the two responses: every space in a scope named "checkout" (any case) gets its queue
     * space attached through its attribute's queueSpaceId. If several scopes are named "checkout",
     * each setValue replaces the previous one, so the last scope wins.
     */
    private void convertDeltaDetails(DeltaResponseWrapper deltaResponseWrapper) {
        CheckoutResponse checkoutResponse = deltaResponseWrapper.getCheckoutResponse();
        Log.d(TAG, "Delta Checkout Response " + new Gson().toJson(checkoutResponse));

        CheckoutResponse queueResponse = deltaResponseWrapper.getQueueResponse();
        Log.d(TAG, "Delta Queue Response " + new Gson().toJson(queueResponse));

        List<Property> propertyList = checkoutResponse.getData().getProperties();
        // Only the first property is read; an empty property list throws IndexOutOfBoundsException
        // here.
        Property property = propertyList.get(0);

        for (Scope scopeObj : property.getScopes()) {

            if (scopeObj.getName().equalsIgnoreCase("checkout")) {
                List<Space> spaceObjList = scopeObj.getSpaces();
                for (Space spaceObj : spaceObjList) {
                    Integer queueSpaceId = spaceObj.getAttribute().getQueueSpaceId();
                    // Gets null when no queue space has that id.
                    spaceObj.setQueueSpace(getQueueSpace(queueResponse, queueSpaceId));
                }

                spaceList.setValue(spaceObjList);
            }
        }
    }

    /**
     * Searches only the first scope of the first property in the queue response, which is assumed
     * to hold all queue spaces, and returns the first space whose id matches or null if none does.
     */
    private Space getQueueSpace(CheckoutResponse queueResponse, Integer queueSpaceId) {
        Log.d(TAG, "Queue Id : " + queueSpaceId);

        Property propertyObj = queueResponse.getData().getProperties().get(0);
        Scope scopeObj = propertyObj.getScopes().get(0);
        List<Space> queueSpaceList = scopeObj.getSpaces();

        for (Space queueSpace : queueSpaceList) {
            // equals compares the Integer values; == would compare boxed objects and fail for ids
            // outside -128..127. A null queueSpaceId never matches here.
            if (queueSpace.getSpaceId().equals(queueSpaceId)) {
                return queueSpace;
            }
        }

        return null;
    }

    /**
     * Same combined call as getDeltaDetails but for one recordDate, and the result is merged
     * metric by metric instead of attaching whole queue spaces.
     */
    public void getHourlyData(String recordDate) {
        AppUtils.setProgressBar(activity, null);
        String accessToken = "Bearer " + property.getJwt().getToken();
        List<Observable<?>> requests = repository.getHourlyDataList(accessToken, recordDate);

        disposables.add(repository.doDeltaServiceCall(requests, deltaResponseWrapper -> {
            Log.d(TAG, "Hourly Data - " + new Gson().toJson(deltaResponseWrapper));
            AppUtils.dismissProgress(activity);
            convertDeltaDetailsHourly(deltaResponseWrapper);

        }, e -> {
            Log.d(TAG, "Hourly Data : " + e.getLocalizedMessage() + "  " + e.getMessage());
            AppUtils.showToast(activity, "Checkout current failed, try again!");
            AppUtils.dismissProgress(activity);
        }));
    }

    /**
     * Replaces each checkout space's metrics with the merged list, so after this the space holds
     * only the time slots that also appear in its queue space.
     */
    private void convertDeltaDetailsHourly(DeltaResponseWrapper deltaResponseWrapper) {
        CheckoutResponse checkoutResponse = deltaResponseWrapper.getCheckoutResponse();
        Log.d(TAG, "Delta Checkout Hourly Response " + new Gson().toJson(checkoutResponse));

        CheckoutResponse queueResponse = deltaResponseWrapper.getQueueResponse();
        Log.d(TAG, "Delta Queue Hourly Response " + new Gson().toJson(queueResponse));

        List<Property> propertyList = checkoutResponse.getData().getProperties();
        Property property = propertyList.get(0);

        for (Scope scopeObj : property.getScopes()) {

            if (scopeObj.getName().equalsIgnoreCase("checkout")) {
                List<Space> spaceObjList = scopeObj.getSpaces();
                for (Space spaceObj : spaceObjList) {
                    Integer queueSpaceId = spaceObj.getAttribute().getQueueSpaceId();
                    Space queueSpace = getQueueSpace(queueResponse, queueSpaceId);
                    // A space with no matching queue space keeps its checkout metrics unmerged.
                    if (queueSpace != null)
                        spaceObj.setMetrics(getMergedMetrics(spaceObj, queueSpace));
                }

                spaceList.setValue(spaceObjList);
            }
        }
    }

    /**
     * For each checkout metric, finds the first queue metric with the same datetime string, copies
     * the queue counts into the checkout metric itself and keeps it. Checkout metrics with no
     * matching datetime are dropped, and the order follows the checkout list. Example: checkout
     * slots 10:00 and 11:00 with queue slot 10:00 gives one metric, 10:00, now carrying the queue
     * counts.
     */
    private List<DeltaMetric> getMergedMetrics(Space checkOutSpace, Space queueSpace) {

        Log.d(TAG, "vvv Checkout Space Id " + checkOutSpace.getSpaceId() + " == " + queueSpace.getSpaceId());

        List<DeltaMetric> deltaMetricList = new ArrayList<>();
        for (DeltaMetric srcMetrics : checkOutSpace.getMetrics()) {
            for (DeltaMetric qMetrics : queueSpace.getMetrics()) {
                // Datetimes must match as exact strings; the same instant in another format does
                // not match.
                if (srcMetrics.getDatetime().equals(qMetrics.getDatetime())) {

                    // The value goes through its string form, so it must print as a whole number:
                    // 3 parses, while 3.5 or null makes parseInt throw NumberFormatException.
                    srcMetrics.setAvgQueueCount(Integer.parseInt("" + qMetrics.getAvgQueueCount()));
                    srcMetrics.setMaxQueueCount(qMetrics.getMaxQueueCount());
                    srcMetrics.setLatestQueueCount(qMetrics.getLatestQueueCount());


                    srcMetrics.setCumuAvgQueueCount(qMetrics.getCumuAvgQueueCount());
                    srcMetrics.setCumuMaxQueueCount(qMetrics.getCumuMaxQueueCount());
                    srcMetrics.setCumuMaxQueueCountTimestamp(qMetrics.getCumuMaxQueueCountTimestamp());

                    deltaMetricList.add(srcMetrics);
                    // Stops at the first match, so a duplicate queue datetime is ignored.
                    break;
                }
            }
        }

        return deltaMetricList;
    }

    /**
     * Fetches one day's per-minute metrics; the result goes to minuteList through the private
     * getMinuteDetails overload.
     */
    public void getMinuteData(String recordDate) {
        AppUtils.setProgressBar(activity, null);

        // Observable.just only seeds the chain; getApiConfigServices is called right away on the
        // calling thread, and the flatMap ignores the emitted value.
        Observable<APIConfigServices> observableObject = Observable.just(repository.getApiConfigServices());
        // The request is subscribed on the computation scheduler and its result is observed on the
        // main thread, so setValue and the UI calls in the callbacks run on the main thread.
        disposables.add(observableObject.subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServicesObj -> {
                    return repository.getMinuteData("Bearer " + property.getJwt().getToken(), recordDate);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(minuteDetailsResponse -> {
                    // handle the response with the fields we want
                    AppUtils.dismissProgress(activity);

                    Log.d(TAG, new Gson().toJson(minuteDetailsResponse));

                    getMinuteDetails(minuteDetailsResponse);

                }, e -> {
                    Log.d(TAG, "getMinuteData: " + e.getLocalizedMessage() + "  " + e.getMessage());
                    AppUtils.showToast(activity, "Somethings went wrong, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * Public observer access; the private overload with a response argument is what fills this
     * list.
     */
    public LiveData<List<DeltaMetric>> getMinuteDetails() {
        return minuteList;
    }

    /**
     * Uses only the first property, first scope and first space; any further spaces in the
     * response are ignored.
     */
    private void getMinuteDetails(CheckoutResponse minuteDetailsResponse) {

        Scope scope = minuteDetailsResponse.getData().getProperties().get(0).getScopes().get(0);
        Space spaceObj = scope.getSpaces().get(0);

        minuteList.setValue(spaceObj.getMetrics());
    }

    /**
     * Picks the alert endpoints from the company and tab, then filters the returned events for
     * that tab.
     */
    public void getAlerts(String toDate, String tab) {
        AppUtils.setProgressBar(activity, null);

        String endpoints;
        // The company name is compared ignoring case, but tab must be exactly "alerts". For
        // example Delta with "alerts" asks for queue-time and queue-count, Delta with any other
        // tab asks for airport events, and any other company asks for curbside events whatever the
        // tab.
        if (company.getName().equalsIgnoreCase("Delta")) {
            if (tab.equals("alerts")) {
                endpoints = "queue-time,queue-count";
            } else {
                endpoints = "airport-event";
            }
        } else {
            endpoints = "curbside-event";
        }

        Observable<APIConfigServices> observableObject = Observable.just(repository.getApiConfigServices());
        disposables.add(observableObject.subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServicesObj -> {
                    return repository.getAlertData("Bearer " + property.getJwt().getToken(), toDate, endpoints, company.getName());
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(alertsResponse -> {
                    // handle the response with the fields we want
                    AppUtils.dismissProgress(activity);
                    Log.d(TAG, new Gson().toJson(alertsResponse));

                    getAlertEventData(alertsResponse, tab);
                }, e -> {
                    Log.d(TAG, "getAlerts: " + e.getLocalizedMessage() + "  " + e.getMessage());
                    AppUtils.showToast(activity, "Somethings went wrong, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    public LiveData<List<Event>> getEventList() {
        return eventList;
    }

    /**
     * On the "alerts" tab, events named exactly "airport-event" are left out and all others kept
     * in their order; any other tab keeps every event.
     */
    private void getAlertEventData(AlertsResponse alertsResponse, String tab) {
        List<Event> shownEvents = new ArrayList<>();
        List<Event> events = alertsResponse.getData().getProperties().get(0).getEvents();
        for (Event eventObj : events) {
            if (tab.equals("alerts")) {
                if (!eventObj.getName().equals("airport-event")) {
                    shownEvents.add(eventObj);
                }
            } else {
                shownEvents.add(eventObj);
            }
        }

        eventList.setValue(shownEvents);
    }

    //Sorting
    public void sortByMaxQueueCount(CheckoutDetailsAdapter checkoutDetailsAdapter) {
        // Failures are only logged; if the sort throws, the flag and the adapter stay as they
        // were.
        try {
            if (sortByMaxQueueCount == -1) {
                // Uses DeltaMetric's own natural ordering (its compareTo), not a comparator
                // defined here.
                Collections.sort(checkoutDetailsAdapter.getMetricList());
                checkoutDetailsAdapter.notifyDataSetChanged();
                sortByMaxQueueCount = 1;
            } else {
                Collections.reverse(checkoutDetailsAdapter.getMetricList());
                checkoutDetailsAdapter.notifyDataSetChanged();
                sortByMaxQueueCount = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Exception " + e.getMessage());
        }
    }

    /**
     * This alternates between sorting by datetime string and reversing, using the
     * sortByServiceTime flag.
     */
    public void sortByServiceTime(CheckoutDetailsAdapter checkoutDetailsAdapter) {
        Comparator comparator = new ServiceTimeCompare();
        if (sortByServiceTime == -1) {
            // Later calls reverse this sorted list instead of sorting again, so the second call
            // gives descending order.
            Collections.sort(checkoutDetailsAdapter.getMetricList(), comparator);
            sortByServiceTime = 1;
        } else {
            Collections.reverse(checkoutDetailsAdapter.getMetricList());
            sortByServiceTime = -1;
        }
        // Called in both branches because either way the adapter's list was changed in place.
        checkoutDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * This alternates with its own sortByRapidCount flag, like the other sorts.
     */
    public void sortByRapidCount(CheckoutDetailsAdapter checkoutDetailsAdapter) {
        Comparator comparator = new RapidCountCompare();
        if (sortByRapidCount == -1) {
            Collections.sort(checkoutDetailsAdapter.getMetricList(), comparator);
            sortByRapidCount = 1;
        } else {
            Collections.reverse(checkoutDetailsAdapter.getMetricList());
            sortByRapidCount = -1;
        }
        checkoutDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Compares datetime strings character by character, which matches time order only while every
     * string uses the same fixed-width format.
     */
    class ServiceTimeCompare implements Comparator<DeltaMetric> {
        @Override
        public int compare(DeltaMetric o1, DeltaMetric o2) {
            return o1.getDatetime().compareTo(o2.getDatetime());
        }
    }

    /**
     * A comparator with a side effect: each null rapid-pickup count it sees is replaced by 0 on
     * the metric, so after sorting those metrics show 0 instead of null.
     */
    class RapidCountCompare implements Comparator<DeltaMetric> {
        @Override
        public int compare(DeltaMetric o1, DeltaMetric o2) {

            o1.setRapidPickupCount((o1.getRapidPickupCount() == null) ? 0 : o1.getRapidPickupCount());
            o2.setRapidPickupCount((o2.getRapidPickupCount() != null) ? o2.getRapidPickupCount() : 0);

            return o1.getRapidPickupCount().compareTo(o2.getRapidPickupCount());
        }
    }


    public void sortByMaxLineWait(CheckoutDetailsAdapter checkoutDetailsAdapter) {
        Comparator comparator = new MaxLineWaitComparator();
        if (sortByMaxLineWait == -1) {
            Collections.sort(checkoutDetailsAdapter.getMetricList(), comparator);
            sortByMaxLineWait = 1;
        } else {
            Collections.reverse(checkoutDetailsAdapter.getMetricList());
            sortByMaxLineWait = -1;
        }
        checkoutDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Orders by max queue time. A null time sorts before every time.
     */
    class MaxLineWaitComparator implements Comparator<DeltaMetric> {
        @Override
        public int compare(DeltaMetric o1, DeltaMetric o2) {

            if (o1.getMaxQueueTime() != null && o2.getMaxQueueTime() != null) {
                if (o1.getMaxQueueTime() < o2.getMaxQueueTime()) return -1;
                if (o1.getMaxQueueTime() > o2.getMaxQueueTime()) return 1;
                return 0;
            }

            // Reached when at least one time is null: o1 null and o2 5 gives -1, o1 5 and o2 null
            // gives 1, both null gives 0.
            return o1.getMaxQueueTime() == null ? (o2.getMaxQueueTime() == null ? 0 : -1) : 1;
        }
    }

    public void sortByAvgLineWait(CheckoutDetailsAdapter checkoutDetailsAdapter) {

        Comparator comparator = new AvgLineWaitComparator();
        if (sortByAvgLineWait == -1) {
            Collections.sort(checkoutDetailsAdapter.getMetricList(), comparator);
            sortByAvgLineWait = 1;
        } else {
            Collections.reverse(checkoutDetailsAdapter.getMetricList());
            sortByAvgLineWait = -1;
        }
        checkoutDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Orders by average queue time. A null time sorts before every time.
     */
    class AvgLineWaitComparator implements Comparator<DeltaMetric> {
        @Override
        public int compare(DeltaMetric o1, DeltaMetric o2) {

            if (o1.getAvgQueueTime() != null && o2.getAvgQueueTime() != null) {
                if (o1.getAvgQueueTime() < o2.getAvgQueueTime()) return -1;
                if (o1.getAvgQueueTime() > o2.getAvgQueueTime()) return 1;
                return 0;
            }

            // Same null handling as the max comparator: o1 null and o2 5 gives -1, o1 5 and o2
            // null gives 1.
            return o1.getAvgQueueTime() == null ? (o2.getAvgQueueTime() == null ? 0 : -1) : 1;
        }
    }

    /**
     * Fetches daily checkout data for one scope and date and merges it into checkoutMap via
     * convertCheckoutData.
     */
    public void getDailyCheckout(String selectedFromDate, String scope) {
        AppUtils.setProgressBar(activity, "Please wait..");

        Observable<APIConfigServices> observableObject = Observable.just(repository.getApiConfigServices());
        disposables.add(observableObject.subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServicesObj -> {
                    return repository.getCheckoutData("Bearer " + property.getJwt().getToken(), scope, selectedFromDate);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkoutResponse -> {
                    Log.d(TAG, "getDailyCheckout response: " + new Gson().toJson(checkoutResponse));
                    // Converted before the progress is dismissed; a conversion exception goes to
                    // the error callback, which dismisses it.
                    convertCheckoutData(checkoutResponse);
                    AppUtils.dismissProgress(activity);
                }, e -> {
                    Log.d(TAG, "getDailyCheckout response - " + e.getLocalizedMessage() + "  " + e.getMessage());
                    AppUtils.showToast(activity, "Something went wrong, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * Merges metrics from every scope into one DeltaMetric per datetime. The first metric seen for
     * a datetime becomes the stored object, and later scopes write into it: checkout sets
     * posConversion and maxQueueTime, kiosk stores its posConversion as kioskCount, and
     * rapid-pickup stores its posConversion as rapidPickupCount. Example: checkout 40 and kiosk 7
     * at one time give posConversion 40 and kioskCount 7. If only a kiosk metric exists for that
     * time, the stored object is that kiosk metric, so its posConversion stays 7 as well.
     */
    private void convertCheckoutData(ObjectCountingResponse checkoutResponse) {

        Property property = checkoutResponse.getData().getProperties().get(0);
        List<Scope> scopeList = property.getScopes();

        // With no scope list, nothing is merged and minuteList keeps its previous value.
        if (scopeList != null) {
            for (Scope scope : scopeList) {
                List<Space> spaceList = scope.getSpaces();
                for (Space space : spaceList) {
                    List<DeltaMetric> metricList = space.getMetrics();
                    for (DeltaMetric metric : metricList) {
                        String dateTime = metric.getDatetime();
                        DeltaMetric checkMetrics;

                        if (checkoutMap.containsKey(dateTime)) {
                            checkMetrics = checkoutMap.get(dateTime);
                        } else {
                            checkMetrics = metric;
                        }

                        if (scope.getName().equalsIgnoreCase("checkout")) {
                            checkMetrics.setPosConversion(metric.getPosConversion());

                            checkMetrics.setMaxQueueTime(metric.getMaxQueueTime());
                        } else if (scope.getName().equalsIgnoreCase("kiosk")) {
                            checkMetrics.setKioskCount(metric.getPosConversion());
                        } else if (scope.getName().equalsIgnoreCase("rapid-pickup")) {

                            checkMetrics.setRapidPickupCount(metric.getPosConversion());
                        }

                        checkoutMap.put(dateTime, checkMetrics);
                    }
                }
            }

            // Publishes the whole map, including times merged by earlier calls.
            minuteList.setValue(getMapToList(checkoutMap));
        }
    }

    /**
     * Returns the date part of the first object-counting pedestrian record, meaning the text
     * before the first "T". If there is none, it uses the first latest record, and with no
     * records today's date.
     */
    public String getLatestRecordDate() {
        if (property.getLatestRecords() != null && property.getLatestRecords().size() > 0) {
            for (LatestRecord latestRecordObj : property.getLatestRecords()) {
                if (latestRecordObj.getPrefix().equalsIgnoreCase("object-counting") && latestRecordObj.getScope().equalsIgnoreCase("pedestrian")) {
                    // A datetime with no "T" is returned whole, since split then yields the full
                    // string.
                    return latestRecordObj.getDatetime().split("T")[0];
                }
            }
        } else {
            return CustomDateOperations.getTodaysDate("yyyy-MM-dd");
        }
        return property.getLatestRecords().get(0).getDatetime().split("T")[0];
    }

    /**
     * Matches scopeName against prefix + "-" + scope, ignoring case. For example, prefix
     * "object-counting" and scope "pedestrian" match "object-counting-pedestrian". If nothing
     * matches, it falls back to the first record, and with no records to today's date.
     */
    public String getLatestRecordDateByScope(String scopeName) {
        if (property.getLatestRecords() != null && property.getLatestRecords().size() > 0) {
            for (LatestRecord latestRecordObj : property.getLatestRecords()) {
                if ((latestRecordObj.getPrefix() + "-" + latestRecordObj.getScope()).equalsIgnoreCase(scopeName)) {
                    return latestRecordObj.getDatetime().split("T")[0];
                }
            }
        } else {
            return CustomDateOperations.getTodaysDate("yyyy-MM-dd");
        }
        return property.getLatestRecords().get(0).getDatetime().split("T")[0];
    }

    /**
     * HashMap iteration order is unspecified, so the list is not in datetime order; the sort
     * methods are what order it.
     */
    private List<DeltaMetric> getMapToList(Map<String, DeltaMetric> checkoutListMap) {
        List<DeltaMetric> deltaMetricList = new ArrayList<>();

        for (String k : checkoutListMap.keySet()) {
            deltaMetricList.add(checkoutListMap.get(k));
        }

        Log.d(TAG, "Checkout list size " + deltaMetricList.size());

        return deltaMetricList;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect later merges.
     */
    public Map<String, DeltaMetric> getCheckoutMap() {
        return checkoutMap;
    }

    @Override
    protected void onCleared() {
        // Disposing stops pending callbacks, so none run against the activity after this ViewModel
        // is cleared.
        disposables.dispose();
    }
}
