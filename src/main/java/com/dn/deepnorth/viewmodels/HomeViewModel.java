/*
 * Backs the home dashboard: it works out which data scopes a property has, fetches them in batches
 * through HomeRepository with RxJava, and merges the responses into per-datetime Metric maps that
 * the screens observe or query. getScopes fills scopeMap and the
 * isPedestrian/isVehicle/isPathing/isDwell/isPos flags, so it must run before getCurrentRecords or
 * getAllDataRemotely, which build their request lists from scopeMap. The conversion callbacks
 * write into dateMetricMap, detailsMap and three LiveData holders. The chart builders, week and
 * 52-week lookups and getDiff then read those maps back by date key. Every subscription goes into
 * one CompositeDisposable, which onCleared disposes.
 */
package com.dn.deepnorth.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.Navigation;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.SelectCompanyActivity;
import com.dn.deepnorth.adapters.DashboardDetailAdapter;
import com.dn.deepnorth.model.ResponseWrapper;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.model.weather.Metric;
import com.dn.deepnorth.repository.HomeRepository;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

/**
 * Holds the signed-in user, company and property for its whole life, plus the hosting Activity,
 * which it uses for progress dialogs, toasts, colors and starting the next screen.
 */
public class HomeViewModel extends ViewModel {
    private static final String TAG = "HomeViewModel";
    /**
     * Serialized into the bundle and into the navigation intents, so it must stay Serializable.
     */
    private final LoginInfo user;
    private final Company company;
    /**
     * Supplies the JWT for every request and the latest records read by the date helpers.
     * getLatestRecord also mutates it in place.
     */
    private final Property property;
    /**
     * Used from background-completed callbacks to show and dismiss the progress dialog, so it must
     * still be attached when a response arrives.
     */
    private final Activity activity;
    private final Bundle bundle;
    /**
     * Built once with "/" plus the lowercase region, so a company whose region is null cannot
     * construct this ViewModel.
     */
    private HomeRepository repository;
    /**
     * Receives the merged current-day property from convertCurrentData through setValue.
     */
    private MutableLiveData<Property> mProperty;
    /**
     * Posted by two flows with different content. convertData posts the shared dateMetricMap
     * instance, while the multi-scope current-data flow posts a freshly built map that is not kept
     * in dateMetricMap.
     */
    private MutableLiveData<Map<String, Metric>> mapLiveData;
    /**
     * Emits the datetime-to-zone-metrics map built by convertDetails or convertHourlyDetails.
     */
    private MutableLiveData<Map<String, List<DeltaMetric>>> detailsMapLiveData;
    private MutableLiveData<DeltaMetric> hourlyLiveData;
    /**
     * Datetime string to merged Metric. It accumulates across convertData, convertDataISC and
     * get52WeekMap, and a later put for the same key replaces the earlier Metric.
     */
    private Map<String, Metric> dateMetricMap;
    /**
     * Replaced wholesale by the latest details or hourly conversion; getDetails reads from it.
     */
    private Map<String, List<DeltaMetric>> detailsMap;
    /**
     * Set by getScopes when a dwell-pedestrian record exists. convertData only merges dwell values
     * while it is true.
     */
    public boolean isDwell;
    /**
     * Set by getScopes when a checkout record exists. convertData only merges POS conversion while
     * it is true.
     */
    public boolean isPos;
    boolean isPedestrian;
    public boolean isVehicle, isPathing;
    /**
     * True when the dashboard shows the current date. In that case getAllDataRemotely does not
     * open a progress dialog and responseSuccess does not dismiss one.
     */
    boolean isCurrentDate;
    /**
     * Position-to-scope-key map rebuilt by getScopes. The repository receives it to decide which
     * requests to issue.
     */
    Map<Integer, String> scopeMap = new HashMap<>();
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Field assignment order matters only for the bundle: it is created before setBundle fills it,
     * and user, company and property are already set at that point.
     */
    public HomeViewModel(LoginInfo user, Company company, Property property, Activity activity) {
        this.user = user;
        this.company = company;
        this.property = property;
        this.activity = activity;
        // The region is lowercased after prefixing "/". The request paths elsewhere lowercase "/"
        // plus the region, which gives the same string.
        repository = new HomeRepository("/" + company.getRegion().toLowerCase());
        bundle = new Bundle();
        setBundle();
        mProperty = new MutableLiveData<>();
        mapLiveData = new MutableLiveData<>();
        dateMetricMap = new HashMap<>();
        detailsMap = new HashMap<>();
        detailsMapLiveData = new MutableLiveData<>();
        hourlyLiveData = new MutableLiveData<>();
    }

    /**
     * Keeps the local flag and the repository's copy in step, because both the progress handling
     * here and the repository's request building depend on it.
     */
    public void setSelectedDate(boolean currentDate) {
        isCurrentDate = currentDate;
        repository.setSelectedDate(currentDate);
    }

    /**
     * Publishes the first property of the response. setValue is only allowed on the main thread,
     * so the success consumer that calls this must be delivered there.
     */
    private void setProperty(ObjectCountingResponse objectCountingResponse) {
        Log.d(TAG, "setProperty " + objectCountingResponse.getData().getProperties().get(0).getName());
        mProperty.setValue(objectCountingResponse.getData().getProperties().get(0));
    }

    public Map<Integer, String> getScopeMap() {
        return scopeMap;
    }

    /**
     * Resets the flags and rebuilds scopeMap from the latest records, numbering scopes in the
     * order they are found. Example: for a company not excluded below, with an
     * object-counting/pedestrian record and then a dwell/pedestrian record, scopeMap becomes
     * 0=weather, 1=object-counting-pedestrian, 2=dwell-pedestrian. The return value is
     * "pedestrian##dwell-pedestrian@" followed by that record's trimmed datetime prefix.
     */
    public String getScopes(List<LatestRecord> latestRecords) {
        isPathing = false;
        isPedestrian = false;
        isVehicle = false;
        isDwell = false;
        int counter = 0;
        scopeMap = new HashMap<>();
        // For two specific company names the weather entry is omitted, so their first data scope
        // takes index 0 instead of 1.
        if (!company.getName().contains("Home Depot Canada") && !company.getName().contains("Verizon Wireless")) {
            scopeMap.put(counter, "weather");
            counter++;
        }
        String scope = null;
        String otherScopes = "";
        for (LatestRecord record : latestRecords) {
            // Prefix and scope are compared case-insensitively. A record whose prefix or scope is
            // null would throw here, so every latest record must carry both.
            if (record.getPrefix().equalsIgnoreCase("object-counting") && record.getScope().equalsIgnoreCase("pedestrian")) {
                scope = scope + "," + record.getScope();
                isPedestrian = true;
                scopeMap.put(counter, "object-counting-pedestrian");
                counter++;
            }

            if (record.getPrefix().equalsIgnoreCase("object-counting") && record.getScope().equalsIgnoreCase("vehicle-entrance")) {
                scope = scope + "," + record.getScope();
                isVehicle = true;
                scopeMap.put(counter, "object-counting-vehicle-entrance");
                counter++;
            }

            if (record.getPrefix().equalsIgnoreCase("object-counting") && record.getScope().equalsIgnoreCase("pathing")) {
                scope = scope + "," + record.getScope();
                isPathing = true;
                scopeMap.put(counter, "object-counting-pathing");
                counter++;
            }

            if (record.getPrefix().equalsIgnoreCase("dwell") && record.getScope().equalsIgnoreCase("pedestrian")) {
                // Takes the first 20 characters of the record's datetime, so each dwell record's
                // datetime must be at least 20 characters long or substring throws.
                otherScopes = otherScopes + "#" + record.getPrefix() + "-" + record.getScope() + "@" + record.getDatetime().substring(0, 20).trim();
                isDwell = true;
                scopeMap.put(counter, "dwell-pedestrian");
                counter++;
            }
            // The checkout entry is encoded like the dwell entry as "#prefix-scope@datetime" and
            // is appended to otherScopes, not to the comma list.
            if (record.getPrefix().equalsIgnoreCase("checkout") && record.getScope().equalsIgnoreCase("checkout")) {
                otherScopes = otherScopes + "#" + record.getPrefix() + "-" + record.getScope() + "@" + record.getDatetime().substring(0, 20).trim();
                isPos = true;
                scopeMap.put(counter, "checkout-checkout");
                counter++;
            }
        }

        // scope starts as null, so the first concatenation yields "null,pedestrian"; this strips
        // that leading "null," marker. Example: "null,pedestrian,pathing" becomes
        // "pedestrian,pathing". With no object-counting record it stays null and becomes "".
        if (scope == null) {
            scope = "";
        }
        if (scope.contains("null")) {
            scope = scope.replace("null,", "");
        }
        Log.d(TAG, "All Scopes - " + scope);
        // Unless both vehicle-entrance and pathing records were seen, these substrings are
        // removed. Example: "pedestrian,vehicle-entrance" with no pathing record becomes
        // "pedestrian".
        if (!isVehicle || !isPathing) {
            scope = scope.replace(",vehicle-entrance", "").replace("pathing,", "");
        }
        // otherScopes gains at least "#x-y@" per dwell or checkout record, so any appended entry
        // makes it longer than 3. It already begins with "#", so the result reads like
        // "pedestrian##dwell-pedestrian@...", with two '#' before the first entry.
        if (otherScopes.length() > 3) {
            scope = scope + "#" + otherScopes;
        }
        Log.d(TAG, "Scopes - " + scope);
        return scope;
    }

    /**
     * Opens the progress dialog and asks the repository for the current-day request list built
     * from scopeMap, so getScopes must already have run. The combined result goes to
     * currentResponseSuccess, and any error goes to responseFailed.
     */
    public void getCurrentRecords(String date, String scope) {
        AppUtils.setProgressBar(activity, "Fetching latest record...");
        // Passes the company name along with the region path and token, so the repository can vary
        // the requests per company.
        List<Observable<?>> requests = repository.getCurrentOperationsList(("/" + company.getRegion()).toLowerCase(), scopeMap, property.getJwt().getToken(), scope, date, company.getName());
        disposables.add(repository.doCurrentOperations(requests, currentResponseSuccess(), responseFailed()));
    }

    /**
     * Catches every exception from the conversion, so a malformed response is only logged instead
     * of reaching the error path. The finally block dismisses the progress dialog whether or not
     * the conversion succeeded.
     */
    private Consumer<ResponseWrapper> currentResponseSuccess() {
        return responseWrapper -> {
            try {
                Log.d(TAG, new Gson().toJson(responseWrapper));
                convertCurrentData(responseWrapper);
            } catch (Exception e) {
                Log.d(TAG, "currentResponseSuccess " + e.getMessage());
                e.printStackTrace();
            } finally {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * Builds one Property for the current day by taking the object-counting property and attaching
     * weather metrics and any checkout scopes to it. It then folds the dwell value into the last
     * metric and publishes the result through setProperty.
     */
    private void convertCurrentData(ResponseWrapper responseWrapper) {
        Property property = responseWrapper.getObjectCountingResponse().getData().getProperties().get(0);
        // With weather data present its metrics become the property's metrics. Without it, a
        // single empty Metric is inserted so the dwell step below still has a last element to
        // fill.
        if (responseWrapper.getWeatherModel() != null && responseWrapper.getWeatherModel().getData().getProperties().get(0).getMetrics().size() > 0) {
            property.setMetrics(responseWrapper.getWeatherModel().getData().getProperties().get(0).getMetrics());
            List<Scope> scopeList = new ArrayList<>();
            scopeList.addAll(property.getScopes());
            // Checkout scopes from the POS response are appended after the object-counting scopes
            // in both branches, so screens that walk property.getScopes() see them as well.
            if (responseWrapper.getPosResponse() != null && responseWrapper.getPosResponse().getData().getProperties().get(0).getScopes() != null) {
                scopeList.addAll(responseWrapper.getPosResponse().getData().getProperties().get(0).getScopes());
            }
            property.setScopes(scopeList);
        } else {
            List<Metric> list = new ArrayList<>();
            list.add(new Metric());
            property.setMetrics(list);

            List<Scope> scopeList = new ArrayList<>();
            scopeList.addAll(property.getScopes());
            if (responseWrapper.getPosResponse() != null && responseWrapper.getPosResponse().getData().getProperties().get(0).getScopes() != null) {
                scopeList.addAll(responseWrapper.getPosResponse().getData().getProperties().get(0).getScopes());
            }
            property.setScopes(scopeList);
        }
        try {

            if (property.getMetrics() != null && property.getMetrics().size() > 0) {
                // Dwell is written onto the last metric, the most recent one when the list is in
                // time order.
                Metric metric = property.getMetrics().get(property.getMetrics().size() - 1);

                if (responseWrapper.getDwellTimeResponse() != null) {
                    List<DeltaMetric> dwellTimeResponseMetrics = responseWrapper.getDwellTimeResponse().getData().getProperties().get(0).getScopes().get(0).getSpaces().get(0).getMetrics();
                    for (DeltaMetric deltaMetric : dwellTimeResponseMetrics) {
                        // Only the first dwell entry's datetime is copied, and only when the
                        // metric has none yet, as with the placeholder Metric.
                        if (metric.getDatetime() == null) {
                            metric.setDatetime(deltaMetric.getDatetime());
                        }
                        Log.d(TAG, "Date " + deltaMetric.getDatetime()+" dwell "+deltaMetric.getDwell()+" cumu dwell "+deltaMetric.getCumuAvgDwell());
                        // This overwrites on every iteration, so the metric ends up holding the
                        // dwell of the last entry in the list. For one specific company the
                        // cumulative average dwell of that entry is used instead.
                        metric.setDwell(deltaMetric.getDwell());

                        if (company.getName().equalsIgnoreCase("Lotus")) {
                            metric.setDwell(deltaMetric.getCumuAvgDwell());
                        }

                    }

                    property.getMetrics().set(property.getMetrics().size() - 1, metric);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "convertCurrentData Exception : " + e.getMessage());
        }

        // Writes the merged property back into the response because setProperty reads index 0 of
        // that same list.
        responseWrapper.getObjectCountingResponse().getData().getProperties().set(0, property);
        setProperty(responseWrapper.getObjectCountingResponse());
    }

    public LiveData<Property> getPropertyLiveDataCurrent() {
        return mProperty;
    }

    /**
     * Reformats a timestamp for display, for example "...T14:05:00" becomes "dd MMM yyyy 02:05
     * PM". SimpleDateFormat.parse reads from the start and ignores trailing text such as fractions
     * or a zone suffix, and both formats use the device's default locale and time zone.
     */
    public String getLastUpdateDate(String createdAt) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(createdAt);
            SimpleDateFormat sdfOut = new SimpleDateFormat("dd MMM yyyy hh:mm a");

            return sdfOut.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing failed; the raw input string is shown unchanged.
        return createdAt;
    }

    public LiveData<Map<String, Metric>> getMapLiveData() {
        return mapLiveData;
    }

    public LiveData<Map<String, List<DeltaMetric>>> getDetailsMapLiveData() {
        return detailsMapLiveData;
    }

    /**
     * Stores the same three objects that gotoDetails puts into its own fresh bundle, under the
     * same keys.
     */
    private void setBundle() {
        bundle.putSerializable(Constants.USERDATA, user);
        bundle.putSerializable(Constants.COMPANY, company);
        bundle.putSerializable(Constants.PROPERTYOBJ, property);
    }

    /**
     * Does nothing when the given scope map is empty. Any exception while building the requests,
     * such as a property without a JWT, is only logged, and no dialog has been shown by then in
     * the current-date case.
     */
    public void getAllDataRemotely(String end, String range, Map<Integer, String> scopeMap) {
        if (scopeMap.size() > 0) {
            try {
                // The matching dismiss in responseSuccess is guarded by the same flag, so the
                // dialog is opened and closed only for past dates.
                if (!isCurrentDate) {
                    AppUtils.setProgressBar(activity, "Fetching latest record...");
                }
                String token = property.getJwt().getToken();
                List<Observable<?>> requests = repository.getOperationsList(("/" + company.getRegion()).toLowerCase(), scopeMap, token, end, range, company.getName());

                getDataFromServer(activity, requests);
            } catch (Exception e) {
                Log.d(TAG, "getSalesRemotely: vv " + e);
            }

        }
    }

    /**
     * Subscribes the request list through the repository. The disposable is tracked so onCleared
     * can cancel it.
     */
    private void getDataFromServer(Activity activity, List<Observable<?>> requests) {
        disposables.add(repository.doOperationsService(requests, responseSuccess(), responseFailed()));
    }

    /**
     * Same as getDataFromServer, but uses the repository's 52-week service and routes success to
     * convertDataISC.
     */
    private void getDataFromServerISC(Activity activity, List<Observable<?>> requests) {
        disposables.add(repository.doOperationsServiceISC(requests, responseSuccessISC(), responseFailed()));
    }

    /**
     * Merges the 52-week-ago data into dateMetricMap. Unlike the other success handlers, nothing
     * is posted to LiveData, so callers read the result through get52WeekAgoDetails.
     */
    private Consumer<ResponseWrapper> responseSuccessISC() {
        return responseWrapper -> {
            Log.d(TAG, "Response -> " + new Gson().toJson(responseWrapper));
            convertDataISC(responseWrapper);
            if (!isCurrentDate) {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * Zips the pedestrian, vehicle and pathing total metrics by list index, keyed by the
     * pedestrian datetime. All three responses must be present, and the vehicle and pathing lists
     * must be at least as long as the pedestrian list, or this throws.
     */
    private void convertDataISC(ResponseWrapper responseWrapper) {
        List<ObjMetric> pedestrianMetrics = responseWrapper.getPedestrianResponse().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();
        List<ObjMetric> vehicleMetrics = responseWrapper.getVehicleResponse().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();
        List<ObjMetric> crossPathMetrics = responseWrapper.getCrossPathResponse().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();

        if (pedestrianMetrics != null) {
            for (int i = 0; i < pedestrianMetrics.size(); i++) {

                ObjMetric pedestrian = pedestrianMetrics.get(i);
                ObjMetric vehicle = vehicleMetrics.get(i);
                ObjMetric crossPath = crossPathMetrics.get(i);

                Metric metric = new Metric();
                metric.setEnter(pedestrian.getEnter());
                metric.setExit(pedestrian.getExit());
                metric.setMaxOccu(pedestrian.getMaxOccu());
                metric.setDatetime(pedestrian.getDatetime());
                metric.setVehicleEnter(vehicle.getEnter());
                metric.setVehicleExit(vehicle.getExit());
                metric.setCrossPathEnter(crossPath.getEnter());

                // The vehicle and pathing datetimes are not compared, so index i is assumed to be
                // the same period in all three lists.
                dateMetricMap.put(pedestrian.getDatetime(), metric);
            }
        }

        Log.d(TAG, "52 week map size " + dateMetricMap.size());
    }

    /**
     * Shared by every request flow. Each of them may have shown the progress bar (the current
     * records, the Panera data, or a past date's data), so it is dismissed on every failure.
     */
    private Consumer<Throwable> responseFailed() {
        return throwable -> {
            Log.d(TAG, "Response Failed " + throwable.getMessage());
            throwable.printStackTrace();
            if (company.getName().equalsIgnoreCase("Panera Bread")) {
                AppUtils.dismissProgress(activity);
            }
            AppUtils.dismissProgress(activity);
        };
    }

    /**
     * Converts the batch response for a date range into dateMetricMap and posts it, then closes
     * the progress dialog only in the past-date case that opened it.
     */
    private Consumer<ResponseWrapper> responseSuccess() {
        return responseWrapper -> {
            Log.d(TAG, "Response -> " + new Gson().toJson(responseWrapper));
            convertData(responseWrapper);
            if (!isCurrentDate) {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * For each pedestrian total metric i it starts from the weather Metric with the same datetime,
     * or from a new Metric when none matches. It then layers on pathing, vehicle, dwell and POS
     * values and stores the result under that datetime.
     */
    private void convertData(ResponseWrapper responseWrapper) {
        List<ObjMetric> metrics = responseWrapper.getPedestrianResponse().getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();

        for (int i = 0; i < metrics.size(); i++) {
            ObjMetric pedestrian = metrics.get(i);

            Metric metric = null;
            if (responseWrapper.getWeatherModel() != null && responseWrapper.getWeatherModel().getData().getProperties().get(0).getMetrics().size() > 0) {
                // The matched weather Metric is reused and mutated in place, so the weather
                // response objects end up carrying the merged counts.
                List<Metric> metricList = responseWrapper.getWeatherModel().getData().getProperties().get(0).getMetrics();

                for (Metric current : metricList) {
                    if (pedestrian.getDatetime().equalsIgnoreCase(current.getDatetime())) {
                        metric = current;
                        break;
                    }
                }
            }

            if (metric != null) {
                if (metric.getDatetime().equalsIgnoreCase(pedestrian.getDatetime())) {
                    Log.d(TAG, "Pedestrian date match " + metric.getDatetime());
                    metric.setEnter(pedestrian.getEnter());
                    metric.setExit(pedestrian.getExit());
                    metric.setMaxOccu(pedestrian.getMaxOccu());
                }
            } else {
                metric = new Metric();
                metric.setDatetime(pedestrian.getDatetime());
                metric.setEnter(pedestrian.getEnter());
                metric.setExit(pedestrian.getExit());
                metric.setMaxOccu(pedestrian.getMaxOccu());
            }

            // Pathing values are read by the same index i and are only applied when that datetime
            // equals the pedestrian one, so a misaligned entry is skipped instead of mixed in.
            if (responseWrapper.getCrossPathResponse() != null && responseWrapper.getCrossPathResponse().getData().getProperties().get(0).getScopes() != null) {
                Scope cross = responseWrapper.getCrossPathResponse().getData().getProperties().get(0).getScopes().get(0);
                // Merging only happens when the pathing scope has more than one space. With one
                // space these fields stay unset and the charts treat them as 0.
                if (cross.getSpaces().size() > 1) {
                    ObjMetric parkingObjMetric = cross.getTotalMetrics().get(i);

                    if (metric.getDatetime().equalsIgnoreCase(parkingObjMetric.getDatetime())) {
                        Log.d(TAG, "Parking date match " + metric.getDatetime());
                        metric.setCrossPathEnter(parkingObjMetric.getEnter());
                        metric.setParkingExit(parkingObjMetric.getExit());
                        metric.setParkingMaxOccu(parkingObjMetric.getMaxOccu());
                    }
                }
            }

            if (responseWrapper.getVehicleResponse() != null && responseWrapper.getVehicleResponse().getData().getProperties().get(0).getScopes() != null) {
                Scope vehicle = responseWrapper.getVehicleResponse().getData().getProperties().get(0).getScopes().get(0);
                // Same rule as the pathing merge: more than one space is required, and the entry
                // at index i must carry the same datetime.
                if (vehicle.getSpaces().size() > 1) {
                    ObjMetric vehicleObjMetric = vehicle.getTotalMetrics().get(i);

                    if (metric.getDatetime().equalsIgnoreCase(vehicleObjMetric.getDatetime())) {
                        Log.d(TAG, "Vehicle date match " + metric.getDatetime());
                        metric.setVehicleEnter(vehicleObjMetric.getEnter());
                        metric.setVehicleExit(vehicleObjMetric.getExit());
                    }
                }
            }

            // When dwell is expected but no dwell response arrived, dwell is set to 0 rather than
            // left null, so getDiff and the tiles still have a value.
            if (isDwell) {
                if (responseWrapper.getDwellTimeResponse() != null) {
                    // Takes the first scope's first space only. Matching is by datetime, and the
                    // loop stops at the first match.
                    List<DeltaMetric> dwellTimeResponseMetrics = responseWrapper.getDwellTimeResponse().getData().getProperties().get(0).getScopes().get(0).getSpaces().get(0).getMetrics();
                    for (DeltaMetric deltaMetric : dwellTimeResponseMetrics) {

                        if (metric.getDatetime().equalsIgnoreCase(deltaMetric.getDatetime())) {
                            Log.d(TAG, "dwell date match " + metric.getDatetime() + " : " + deltaMetric.getDwell());
                            metric.setDwell(deltaMetric.getDwell());
                            break;
                        }

                    }
                } else {
                    metric.setDwell(0);
                }
            }

            if (isPos && responseWrapper.getPosResponse() != null) {
                List<DeltaMetric> posMetrics = responseWrapper.getPosResponse().getData().getProperties().get(0).getScopes().get(0).getSpaces().get(0).getMetrics();
                for (DeltaMetric posMetric : posMetrics) {

                    if (metric.getDatetime().equalsIgnoreCase(posMetric.getDatetime())) {
                        Log.d(TAG, "pos date match " + metric.getDatetime() + " : " + posMetric.getPosConversion());

                        metric.setPosConversion(posMetric.getPosConversion());
                        break;
                    }

                }
            }

            // Keyed by the metric's datetime. A datetime already present from an earlier request
            // is replaced.
            dateMetricMap.put(metric.getDatetime(), metric);
        }

        // postValue may be called from any thread; observers receive the live dateMetricMap
        // instance, not a copy.
        mapLiveData.postValue(dateMetricMap);
    }

    /**
     * Collects seven "yyyy-MM" keys, starting one month before sevenDay and going back one month
     * each step. If sevenDay is month M, the keys are M-1 down to M-7, and sevenDay's own month is
     * excluded. Values come from hourlyMap when given, otherwise from dateMetricMap, and missing
     * months map to null.
     */
    public Map<String, Metric> getWeekDataMapMonth(String sevenDay, Map<String, Metric> hourlyMap) {
        Map<String, Metric> map = new HashMap<>();
        int counter = 0;
        String prevDate = CustomDateOperations.getPreviousMonthWithFormat(sevenDay, 1, "yyyy-MM");
        for (int i = 0; i < 7; i++) {
            Log.d(TAG, counter + " getWeeklyDataMap " + prevDate);

            if (hourlyMap == null)
                map.put(prevDate, dateMetricMap.get(prevDate));
            else map.put(prevDate, hourlyMap.get(prevDate));
            counter = counter + 1;
            prevDate = CustomDateOperations.getPreviousMonthWithFormat(prevDate, 1, "yyyy-MM");
        }

        return map;
    }

    /**
     * Day-granularity counterpart of getWeekDataMapMonth: sevenDay must be an ISO "yyyy-MM-dd"
     * date for LocalDate.parse. The result holds the seven days before it, sevenDay excluded, each
     * mapped to its metric or to null.
     */
    public Map<String, Metric> getWeekDataMap(String sevenDay, Map<String, Metric> hourlyMap) {
        Map<String, Metric> map = new HashMap<>();
        int counter = 0;
        LocalDate seven = LocalDate.parse(sevenDay);
        String prevDate = CustomDateOperations.getPreviousDateWithFormat(seven, 1, "yyyy-MM-dd");
        for (int i = 0; i < 7; i++) {
            Log.d(TAG, counter + " getWeeklyDataMap " + prevDate);

            if (hourlyMap == null)
                map.put(prevDate, dateMetricMap.get(prevDate));
            else map.put(prevDate, hourlyMap.get(prevDate));
            counter = counter + 1;
            // Each step re-parses the previous key, so every key has the "yyyy-MM-dd" form that
            // dateMetricMap must also use for lookups to hit.
            prevDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(prevDate), 1, "yyyy-MM-dd");
        }

        return map;
    }

    /**
     * Returns null when no metric is stored under that exact datetime string.
     */
    public Metric getDataByDateTime(String selectedValue) {
        return dateMetricMap.get(selectedValue);
    }

    /**
     * Matches selected against "prefix-scope", the same form getScopes writes, for example
     * "dwell-pedestrian". On a match it returns the first 20 characters trimmed. With no match it
     * falls back to the first record's full datetime, untrimmed, and with no records it returns
     * "".
     */
    public String getLatestRecordDateTimeByScope(String selected) {
        if (property.getLatestRecords() != null && property.getLatestRecords().size() > 0) {
            for (LatestRecord latestRecord : property.getLatestRecords()) {
                if (selected.equalsIgnoreCase(latestRecord.getPrefix() + "-" + latestRecord.getScope())) {
                    return latestRecord.getDatetime().substring(0, 20).trim();
                }
            }
            return property.getLatestRecords().get(0).getDatetime();
        } else {
            return "";
        }
    }

    /**
     * Returns the date part before "T" of the object-counting pedestrian record, or of the first
     * record if there is none. With no records at all it returns today's date as "yyyy-MM-dd".
     */
    public String getLatestRecordDate() {
        if (property.getLatestRecords() != null && property.getLatestRecords().size() > 0) {
            for (LatestRecord latestRecord : property.getLatestRecords()) {
                if (latestRecord.getPrefix().equalsIgnoreCase("object-counting") && latestRecord.getScope().equalsIgnoreCase("pedestrian")) {
                    return latestRecord.getDatetime().split("T")[0];
                }
            }
            return property.getLatestRecords().get(0).getDatetime().split("T")[0];
        } else {
            return CustomDateOperations.getTodaysDate("yyyy-MM-dd");
        }
    }

    /**
     * getApiConfigServices is called at once on the calling thread by Observable.just; only the
     * latest-record request runs on the computation scheduler. On success the records are stored
     * on property and HomeActivity is restarted with it. On failure the user is sent back to
     * company selection.
     */
    public void getLatestRecord() {
        AppUtils.setProgressBar(activity, null);
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServices -> {
                    String url = "/" + company.getRegion().toLowerCase();
                    return repository.getLatestRecord(url, "Bearer " + property.getJwt().getToken());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latestRecordResponse -> {
                            AppUtils.dismissProgress(activity);
                            Log.d(TAG, new Gson().toJson(latestRecordResponse));
                            // Mutates the shared property before gotoHome serializes it into the
                            // intent, so the new screen receives these records.
                            property.setLatestRecords(latestRecordResponse.getData().getProperties().get(0).getLatestRecords());
                            gotoHome();
                        },
                        throwable -> {
                            Log.d(TAG, "baseModel: " + throwable.getLocalizedMessage() + "  " + throwable.getMessage());
                            AppUtils.showToast(activity, "Latest record failed, try again!");
                            AppUtils.dismissProgress(activity);
                            gotoSelectCompany();
                        }));
    }

    /**
     * Finishes the current activity, so back does not return here. The companies list is cast to
     * Serializable, so its runtime type must be serializable.
     */
    private void gotoSelectCompany() {
        Intent intent = new Intent(activity, SelectCompanyActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANYPROPERTIESLIST, (Serializable) user.getCompanies());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Passes user, company and the updated property under the same keys the bundle uses, then
     * finishes this activity so only the new instance remains.
     */
    private void gotoHome() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANY, company);
        intent.putExtra(Constants.PROPERTYOBJ, property);
        activity.startActivity(intent);
        activity.finish();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public LoginInfo getLoginInfo() {
        return user;
    }


    /**
     * Sorts xVals in place, which changes the caller's list. For zero-padded ISO keys, string
     * order equals time order. Each key becomes x = its index, and a missing max occupancy becomes
     * 0. A key absent from dateMetricMap throws, and the exception is caught, so an empty LineData
     * is returned.
     */
    public LineData createLineChartData(ArrayList<String> xVals) {
        LineData lineData = new LineData();
        try {
            Collections.sort(xVals);
            ArrayList<Entry> chartDataList = new ArrayList<>();
            for (int i = 0; i < xVals.size(); i++) {

                if (dateMetricMap.get(xVals.get(i)).getMaxOccu() != null) {
                    chartDataList.add(new Entry(i, dateMetricMap.get(xVals.get(i)).getMaxOccu()));
                } else
                    chartDataList.add(new Entry(i, 0));
            }

            LineDataSet set1 = new LineDataSet(chartDataList, "Occupancy");
            // setDrawValues(true) further down is the call that takes effect, so point values are
            // drawn.
            set1.setDrawValues(false);
            set1.setColor(Color.WHITE);
            set1.setLineWidth(2.5f);
            set1.setCircleColor(Color.WHITE);
            set1.setCircleRadius(5f);
            // Context.getColor exists from API 23. Older devices use the Resources variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                set1.setCircleHoleColor(activity.getColor(R.color.colorAccent));
            } else {
                set1.setCircleHoleColor(activity.getResources().getColor(R.color.colorAccent));
            }
            set1.setCircleHoleRadius(2f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(true);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

            lineData.addDataSet(set1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * Like createLineChartData, but reads the given map. mapSelection picks the field: 0 for max
     * occupancy, 1 for drive-thru occupancy, 2 for curbside occupancy. Null values are skipped
     * rather than set to 0, so the chart can have gaps, and any other selection yields an empty
     * data set.
     */
    public LineData createPaneraLineChartData(ArrayList<String> xVals, Map<String, Metric> map, int mapSelection) {
        LineData lineData = new LineData();
        try {
            Collections.sort(xVals);
            ArrayList<Entry> chartDataList = new ArrayList<>();
            for (int i = 0; i < xVals.size(); i++) {

                if (mapSelection == 0) {
                    if (map.get(xVals.get(i)).getMaxOccu() != null) {
                        chartDataList.add(new Entry(i, map.get(xVals.get(i)).getMaxOccu()));
                    }
                } else if (mapSelection == 1) {
                    if (map.get(xVals.get(i)).getDriveThruOccupancy() != null) {
                        chartDataList.add(new Entry(i, map.get(xVals.get(i)).getDriveThruOccupancy()));
                    }
                } else if (mapSelection == 2) {
                    if (map.get(xVals.get(i)).getCurbSideOccupancy() != null) {
                        chartDataList.add(new Entry(i, map.get(xVals.get(i)).getCurbSideOccupancy()));
                    }
                }
            }

            LineDataSet set1 = new LineDataSet(chartDataList, "Occupancy");
            set1.setDrawValues(false);
            set1.setColor(Color.WHITE);
            set1.setLineWidth(2.5f);
            set1.setCircleColor(Color.WHITE);
            set1.setCircleRadius(5f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                set1.setCircleHoleColor(activity.getColor(R.color.colorAccent));
            } else {
                set1.setCircleHoleColor(activity.getResources().getColor(R.color.colorAccent));
            }
            set1.setCircleHoleRadius(2f);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(true);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

            lineData.addDataSet(set1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * mapSelection chooses the same way: 0 for entries, 1 for drive-thru entries, 2 for curbside
     * entries. Null values become 0, so every sorted key gets a bar at x = its index.
     */
    public BarData createPaneraBarChartData(ArrayList<String> xVals, Map<String, Metric> map, int mapSelection) {
        BarData barData = new BarData();
        try {
            Collections.sort(xVals);
            ArrayList<BarEntry> chartDataList = new ArrayList<>();
            for (int i = 0; i < xVals.size(); i++) {

                float value = 0;
                if (mapSelection == 0) {
                    if (map.get(xVals.get(i)).getEnter() != null) {
                        value = map.get(xVals.get(i)).getEnter();
                    }
                } else if (mapSelection == 1) {
                    if (map.get(xVals.get(i)).getDriveThruEntries() != null) {
                        value = map.get(xVals.get(i)).getDriveThruEntries();
                    }
                } else if (mapSelection == 2) {
                    if (map.get(xVals.get(i)).getCurbSideEntries() != null) {
                        value = map.get(xVals.get(i)).getCurbSideEntries();
                    }
                }
                chartDataList.add(new BarEntry(i, value));
            }

            BarDataSet set2 = new BarDataSet(chartDataList, "Entries");
            set2.setDrawValues(false);

            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(set2);

            barData = new BarData(iBarDataSets);
            // The bar width is in x-axis units, so each bar takes 0.2 of the one-unit gap between
            // consecutive keys.
            barData.setBarWidth(0.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barData;
    }

    /**
     * The parameter shadows the isPathing field. When true, bars show pathing entries with an
     * empty legend label; otherwise they show pedestrian entries. Keys missing from dateMetricMap
     * throw, which is caught, and an empty BarData is returned.
     */
    public BarData createBarChartData(ArrayList<String> xVals, boolean isPathing) {
        BarData barData = new BarData();
        try {
            Collections.sort(xVals);
            ArrayList<BarEntry> chartDataList = new ArrayList<>();
            for (int i = 0; i < xVals.size(); i++) {

                float value = 0;
                if (isPathing) {
                    if (dateMetricMap.get(xVals.get(i)).getCrossPathEnter() != null) {
                        value = dateMetricMap.get(xVals.get(i)).getCrossPathEnter();
                    }
                } else {
                    if (dateMetricMap.get(xVals.get(i)).getEnter() != null) {
                        value = dateMetricMap.get(xVals.get(i)).getEnter();
                    }

                }
                chartDataList.add(new BarEntry(i, value));
            }

            BarDataSet set2;
            if (isPathing) {
                set2 = new BarDataSet(chartDataList, "");
            } else {
                set2 = new BarDataSet(chartDataList, "Pedestrian");
            }
            set2.setDrawValues(false);

            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(set2);

            barData = new BarData(iBarDataSets);
            barData.setBarWidth(0.2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barData;
    }

    /**
     * Looks up the metric exactly seven days before finalDate, an ISO date. It returns null when
     * that day was never loaded, and getDiff then returns 0.
     */
    public Metric getWeekAgoDetails(String finalDate) {
        LocalDate date = LocalDate.parse(finalDate);

        String past = CustomDateOperations.getPreviousDateWithFormat(date, 7, "yyyy-MM-dd");

        return dateMetricMap.get(past);
    }

    /**
     * Returns the rounded percentage change of one field against a week earlier. type picks the
     * field from 1 to 13; any other type, a null week-ago metric, or a null field on either side
     * yields 0. Example: enter 120 now and 100 before gives (120-100)/100*100 = 20.
     */
    public double getDiff(Metric currentDetails, Metric weekAgoDetails, int type) {
        double ansValue = 0;
        if (weekAgoDetails != null) {
            switch (type) {
                case 1:
                    if (currentDetails.getEnter() != null && weekAgoDetails.getEnter() != null) {
                        // intValue truncates before subtracting, so 10.7 against 10.2 compares 10
                        // with 10 and gives 0. currentDetails must be non-null whenever
                        // weekAgoDetails is.
                        ansValue = ((currentDetails.getEnter().intValue() - weekAgoDetails.getEnter().intValue()) / (double) weekAgoDetails.getEnter().intValue()) * 100;
                        Log.d(TAG, "Ans Pedestrian - " + ansValue);
                        break;
                    }
                    break;
                case 2:
                    if (currentDetails.getMaxOccu() != null && weekAgoDetails.getMaxOccu() != null) {
                        ansValue = ((currentDetails.getMaxOccu().intValue() - weekAgoDetails.getMaxOccu().intValue()) / (double) weekAgoDetails.getMaxOccu().intValue()) * 100;
                        Log.d(TAG, "Ans Occ - " + ansValue);
                        break;
                    }
                    break;
                case 3:
                    if (currentDetails.getDwell() != null && weekAgoDetails.getDwell() != null) {
                        ansValue = ((currentDetails.getDwell().intValue() - weekAgoDetails.getDwell().intValue()) / (double) weekAgoDetails.getDwell().intValue()) * 100;
                        Log.d(TAG, "Ans Dwell - " + ansValue);
                        break;
                    }
                    break;
                case 4:
                    if (currentDetails.getPosConversion() != null && weekAgoDetails.getPosConversion() != null) {
                        ansValue = ((currentDetails.getPosConversion().intValue() - weekAgoDetails.getPosConversion().intValue()) / (double) weekAgoDetails.getPosConversion().intValue()) * 100;
                        Log.d(TAG, "Ans Pos Con. - " + ansValue);
                        break;
                    }
                    break;
                case 5:
                    if (currentDetails.getVehicleEnter() != null && weekAgoDetails.getVehicleEnter() != null) {
                        ansValue = ((currentDetails.getVehicleEnter().intValue() - weekAgoDetails.getVehicleEnter().intValue()) / (double) weekAgoDetails.getVehicleEnter().intValue()) * 100;
                        Log.d(TAG, "Ans vehicle - " + ansValue);
                        break;
                    }
                    break;
                case 6:
                    if (currentDetails.getCrossPathEnter() != null && weekAgoDetails.getCrossPathEnter() != null) {
                        ansValue = ((currentDetails.getCrossPathEnter().intValue() - weekAgoDetails.getCrossPathEnter().intValue()) / (double) weekAgoDetails.getCrossPathEnter().intValue()) * 100;
                        Log.d(TAG, "Ans cross path - " + ansValue);
                        break;
                    }
                    break;
                case 7:
                    if (currentDetails.getDriveThruEntries() != null && weekAgoDetails.getDriveThruEntries() != null) {
                        ansValue = ((currentDetails.getDriveThruEntries().intValue() - weekAgoDetails.getDriveThruEntries().intValue()) / (double) weekAgoDetails.getDriveThruEntries().intValue()) * 100;
                        Log.d(TAG, "Ans drive thru entries - " + ansValue);
                        break;
                    }
                    break;
                case 8:
                    if (currentDetails.getDriveThruOccupancy() != null && weekAgoDetails.getDriveThruOccupancy() != null) {
                        ansValue = ((currentDetails.getDriveThruOccupancy().intValue() - weekAgoDetails.getDriveThruOccupancy().intValue()) / (double) weekAgoDetails.getDriveThruOccupancy().intValue()) * 100;
                        Log.d(TAG, "Ans drive thru occup - " + ansValue);
                        break;
                    }
                    break;
                case 9:
                    if (currentDetails.getDriveThruPickupTime() != null && weekAgoDetails.getDriveThruPickupTime() != null) {
                        ansValue = ((currentDetails.getDriveThruPickupTime().intValue() - weekAgoDetails.getDriveThruPickupTime().intValue()) / (double) weekAgoDetails.getDriveThruPickupTime().intValue()) * 100;
                        Log.d(TAG, "Ans Drive thru time - " + ansValue);
                        break;
                    }
                    break;
                case 10:
                    if (currentDetails.getCurbSideEntries() != null && weekAgoDetails.getCurbSideEntries() != null) {
                        ansValue = ((currentDetails.getCurbSideEntries().intValue() - weekAgoDetails.getCurbSideEntries().intValue()) / (double) weekAgoDetails.getCurbSideEntries().intValue()) * 100;
                        Log.d(TAG, "Ans Curbside entries - " + ansValue);
                        break;
                    }
                    break;
                case 11:
                    if (currentDetails.getCurbSideOccupancy() != null && weekAgoDetails.getCurbSideOccupancy() != null) {
                        ansValue = ((currentDetails.getCurbSideOccupancy().intValue() - weekAgoDetails.getCurbSideOccupancy().intValue()) / (double) weekAgoDetails.getCurbSideOccupancy().intValue()) * 100;
                        Log.d(TAG, "Ans Curbside occup - " + ansValue);
                        break;
                    }
                    break;
                case 12:
                    if (currentDetails.getCurbServiceTime() != null && weekAgoDetails.getCurbServiceTime() != null) {
                        ansValue = ((currentDetails.getCurbServiceTime().intValue() - weekAgoDetails.getCurbServiceTime().intValue()) / (double) weekAgoDetails.getCurbServiceTime().intValue()) * 100;
                        Log.d(TAG, "Ans Curbside time - " + ansValue);
                        break;
                    }
                    break;

                case 13:
                    if (currentDetails.getDriveThruServiceTime() != null && weekAgoDetails.getDriveThruServiceTime() != null) {
                        ansValue = ((currentDetails.getDriveThruServiceTime().intValue() - weekAgoDetails.getDriveThruServiceTime().intValue()) / (double) weekAgoDetails.getDriveThruServiceTime().intValue()) * 100;
                        Log.d(TAG, "Ans Drive thru service time - " + ansValue);
                        break;
                    }
                    break;

            }
        }

        // Math.round returns a long that widens back to double. A week-ago value of 0 divides by
        // 0.0, giving Infinity (rounded to Long.MAX_VALUE), or NaN (rounded to 0) when both values
        // are 0.
        return Math.round(ansValue);
    }

    /**
     * Plots vehicle entries from dateMetricMap, with null values shown as 0. No cubic mode is set,
     * so points are joined by straight segments, and the data set has no label.
     */
    public LineData createVehicleLineChartData(ArrayList<String> xVals) {
        LineData lineData = new LineData();
        try {
            Collections.sort(xVals);
            ArrayList<Entry> chartDataList = new ArrayList<>();
            for (int i = 0; i < xVals.size(); i++) {

                if (dateMetricMap.get(xVals.get(i)).getVehicleEnter() != null) {
                    chartDataList.add(new Entry(i, dateMetricMap.get(xVals.get(i)).getVehicleEnter()));
                } else
                    chartDataList.add(new Entry(i, 0));
            }

            LineDataSet set1 = new LineDataSet(chartDataList, null);
            set1.setDrawValues(false);
            set1.setColor(Color.WHITE);
            set1.setLineWidth(2.5f);
            set1.setCircleColor(Color.WHITE);
            set1.setCircleRadius(5f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                set1.setCircleHoleColor(activity.getColor(R.color.colorAccent));
            } else {
                set1.setCircleHoleColor(activity.getResources().getColor(R.color.colorAccent));
            }
            set1.setCircleHoleRadius(2f);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

            lineData.addDataSet(set1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineData;
    }

    /**
     * Subtracting 364 days, exactly 52 weeks, keeps the same weekday. The window runs from 14 days
     * before that date up to it, and convertDataISC merges the result into dateMetricMap.
     */
    public void get52WeekBeforeData(String finalDate) {

        LocalDate date = LocalDate.parse(finalDate);
        String endDate = CustomDateOperations.getPreviousDateWithFormat(date, 364, "yyyy-MM-dd");

        String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endDate), 14, "yyyy-MM-dd");

        Log.d(TAG, "vvv Start - " + startDate + " End - " + endDate);
        String token = property.getJwt().getToken();

        // The repository receives the later date first and the earlier one second.
        List<Observable<?>> requests = repository.getOperationsListISC(token, endDate, startDate);
        getDataFromServerISC(activity, requests);
    }

    /**
     * Copies enter, exit, max occupancy and datetime from the first scope's total metrics into new
     * Metrics in dateMetricMap. Existing entries with the same datetime are replaced, not merged.
     */
    private void get52WeekMap(ObjectCountingResponse objectCountingResponse) {

        List<ObjMetric> objMetrics = objectCountingResponse.getData().getProperties().get(0).getScopes().get(0).getTotalMetrics();

        for (ObjMetric objMetric : objMetrics) {

            Metric metric = new Metric();
            metric.setEnter(objMetric.getEnter());
            metric.setExit(objMetric.getExit());
            metric.setMaxOccu(objMetric.getMaxOccu());
            metric.setDatetime(objMetric.getDatetime());

            dateMetricMap.put(objMetric.getDatetime(), metric);
        }

        Log.d(TAG, "52 week map size " + dateMetricMap.size());
    }

    /**
     * Counterpart to get52WeekBeforeData: it reads the key 364 days before finalDate. It returns
     * null until convertDataISC has stored that day.
     */
    public Metric get52WeekAgoDetails(String finalDate) {
        LocalDate date = LocalDate.parse(finalDate);

        String past = CustomDateOperations.getPreviousDateWithFormat(date, 364, "yyyy-MM-dd");
        Log.d(TAG, "52 week ago date - " + past);

        return dateMetricMap.get(past);
    }


    /**
     * Builds a new bundle rather than reusing the field, because it adds the "selectedKey" date
     * for the details destination. The view must belong to a NavHost for findNavController to
     * succeed.
     */
    public void gotoDetails(String pastDate, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.USERDATA, user);
        bundle.putSerializable(Constants.COMPANY, company);
        bundle.putSerializable(Constants.PROPERTYOBJ, property);
        bundle.putString("selectedKey", pastDate);

        Navigation.findNavController(view).navigate(R.id.action_nav_home_to_homeDetailsFragment, bundle);

    }

    /**
     * Requests zone-level details for the 14 days ending at finalDate. Results are delivered on
     * the main thread, which convertDetails needs for setValue.
     */
    public void getScopeDetails(String finalDate, String scope) {
        AppUtils.setProgressBar(activity, null);
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServices -> {
                    LocalDate local = LocalDate.parse(finalDate);
                    String pastDate = CustomDateOperations.getPreviousDateWithFormat(local, 14, "yyyy-MM-dd");
                    return repository.getHomeDetailsData("Bearer " + property.getJwt().getToken(), pastDate, finalDate, scope);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailsResponse -> {
                            AppUtils.dismissProgress(activity);
                            Log.d(TAG, new Gson().toJson(detailsResponse));
                            convertDetails(detailsResponse);
                        },
                        throwable -> {
                            Log.d(TAG, "baseModel: " + throwable.getLocalizedMessage() + "  " + throwable.getMessage());
                            AppUtils.showToast(activity, "Details not found, try again!");
                            AppUtils.dismissProgress(activity);
                        }));
    }

    /**
     * Groups the metrics of every space in the pedestrian-entrance scope by datetime and tags each
     * with its space name. Example: spaces A and B, each with entries at t1 and t2, give t1 → [A,
     * B] and t2 → [A, B]. Without that scope, detailsMap and the LiveData keep their previous
     * values.
     */
    private void convertDetails(ObjectCountingResponse detailsResponse) {
        if (detailsResponse != null) {
            Map<String, List<DeltaMetric>> map = new HashMap<>();

            for (Scope scope : detailsResponse.getData().getProperties().get(0).getScopes()) {

                if (scope.getName().equalsIgnoreCase("pedestrian-entrance")) {

                    for (Space space : scope.getSpaces()) {
                        for (DeltaMetric deltaMetric : space.getMetrics()) {
                            List<DeltaMetric> list = new ArrayList<>();
                            if (map.containsKey(deltaMetric.getDatetime())) {
                                list = map.get(deltaMetric.getDatetime());
                            }

                            // The zone name is written onto the response object itself, which the
                            // comparators and showPieChart read later.
                            deltaMetric.setZoneSpaceName(space.getName());
                            list.add(deltaMetric);
                            map.put(deltaMetric.getDatetime(), list);
                        }
                    }

                    Log.d(TAG, "Dashboard details " + map);
                    detailsMap = map;
                    detailsMapLiveData.setValue(map);
                }
            }
        }
    }

    /**
     * Returns null for a date with no details, which getTotal treats as a total of 0.
     */
    public List<DeltaMetric> getDetails(String finalDate) {
        if (detailsMap.containsKey(finalDate)) {
            return detailsMap.get(finalDate);
        }

        return null;
    }

    /**
     * Adds up enter over the list. A null list gives 0, while a null enter on any element throws
     * while unboxing.
     */
    public int getTotal(List<DeltaMetric> deltaMetrics) {
        Integer total = 0;
        if (deltaMetrics != null)
            for (DeltaMetric deltaMetric : deltaMetrics) {
                total = total + deltaMetric.getEnter();
            }

        return total;
    }

    /**
     * Sorts the list in place by DeltaMetric's own ordering. The first five elements become their
     * own slices, and the remaining counts are summed into one "Other" slice, added only when that
     * sum is above 0. For example, seven zones give five slices plus Other. isToday selects
     * cumulative enter instead of per-period enter.
     */
    public void showPieChart(List<DeltaMetric> list, PieChart chart, boolean isToday) {
        Collections.sort(list);

        ArrayList<PieEntry> pieEntries = new ArrayList<>();

        int counter = 0;
        Integer otherTotal = 0;
        for (DeltaMetric deltaMetric : list) {
            if (counter < 5) {
                Log.d(TAG, "counter " + counter);
                pieEntries.add(new PieEntry(isToday ? deltaMetric.getCumuEnter() : deltaMetric.getEnter(), deltaMetric.getZoneSpaceName()));
            } else {
                // Uses the same field choice as the first five slices, so "Other" is in the same
                // unit as the rest.
                otherTotal = otherTotal + (isToday ? deltaMetric.getCumuEnter() : deltaMetric.getEnter());
            }
            counter++;
        }

        if (otherTotal > 0) {
            pieEntries.add(new PieEntry(otherTotal, "Other"));
        }

        Log.d(TAG, "total pie entries " + pieEntries.size());

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(ColorTemplate.PASTEL_COLORS);

        PieData pieData = new PieData(dataSet);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.2f);
        dataSet.setValueLineWidth(1f);
        dataSet.setValueLinePart1OffsetPercentage(5f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        // Values are drawn outside the slices with connector lines in the slice color, because the
        // large hole leaves little room inside.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextSize(10f);


        Legend legend = chart.getLegend();
        legend.getEntries();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(10f);
        legend.setXEntrySpace(8f);
        legend.setYEntrySpace(8f);
        legend.setTextColor(Color.WHITE);
        legend.setFormToTextSpace(5f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        chart.setData(pieData);
        chart.setDrawEntryLabels(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawMarkers(true);
        chart.setEntryLabelTextSize(10f);
        chart.setEntryLabelColor(Color.WHITE);
        // A hole radius of 80 percent of the chart turns the pie into a thin ring.
        chart.setHoleRadius(80f);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setExtraOffsets(5f, 5f, 5f, 5f);
        chart.invalidate();
    }

    /**
     * finalDate.substring(0, 11) keeps "yyyy-MM-ddT" and appends the property's daily start time,
     * so the window runs from that day's opening to finalDate. Example: "yyyy-MM-ddT15:00:00"
     * gives a start of "yyyy-MM-ddT" plus the start time. finalDate must be at least 11 characters
     * long.
     */
    public void getHourlyRecords(String finalDate, String scope) {
        AppUtils.setProgressBar(activity, null);
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServices -> {
                    String date = finalDate.substring(0, 11);
                    String startDate = date + property.getDailyStartAt();

                    return repository.getHourlyData("Bearer " + property.getJwt().getToken(), startDate, finalDate, scope);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailsResponse -> {
                            AppUtils.dismissProgress(activity);
                            Log.d(TAG, "Hourly resp " + new Gson().toJson(detailsResponse));
                            convertHourlyDetails(detailsResponse);
                        },
                        throwable -> {
                            Log.d(TAG, "Hourly resp exception : " + throwable.getLocalizedMessage() + "  " + throwable.getMessage());
                            AppUtils.showToast(activity, "Details not found, try again!");
                            AppUtils.dismissProgress(activity);
                        }));
    }

    /**
     * Takes only the last metric of each pedestrian-entrance space, the latest entry in the hourly
     * range. It keys it by the first 10 characters of its datetime, so all spaces fall under one
     * date key. Every space must have at least one metric, or the index -1 lookup throws.
     */
    private void convertHourlyDetails(ObjectCountingResponse detailsResponse) {
        if (detailsResponse != null) {
            Map<String, List<DeltaMetric>> map = new HashMap<>();

            for (Scope scope : detailsResponse.getData().getProperties().get(0).getScopes()) {

                if (scope.getName().equalsIgnoreCase("pedestrian-entrance")) {

                    for (Space space : scope.getSpaces()) {
                        DeltaMetric deltaMetric = space.getMetrics().get(space.getMetrics().size() - 1);
                        List<DeltaMetric> list = new ArrayList<>();

                        String key;

                        if (deltaMetric.getDatetime().length() > 10) {
                            key = deltaMetric.getDatetime().substring(0, 10);
                        } else key = deltaMetric.getDatetime();

                        if (map.containsKey(key)) {
                            list = map.get(key);
                        }

                        deltaMetric.setZoneSpaceName(space.getName());
                        list.add(deltaMetric);
                        map.put(key, list);
                    }

                    Log.d(TAG, "Dashboard details " + map);
                    detailsMap = map;
                    detailsMapLiveData.setValue(map);
                }
            }
        }
    }

    /**
     * type 1 sorts the adapter's list by zone name in ascending order. Any other type reverses the
     * current order, which gives descending order only when the list was already sorted ascending.
     */
    public void sortByName(DashboardDetailAdapter adapter, int type) {
        NameComparator comparator = new NameComparator();
        if (type == 1) {
            Collections.sort(adapter.getList(), comparator);
        } else
            Collections.reverse(adapter.getList());

        adapter.notifyDataSetChanged();
    }

    /**
     * The reverse of sortByName's convention: type 1 reverses the current order, and any other
     * type sorts ascending by enter.
     */
    public void sortByEnterOrPercent(DashboardDetailAdapter adapter, int type) {
        EnterComparator comparator = new EnterComparator();
        if (type == 1) {
            Collections.reverse(adapter.getList());
        } else
            Collections.sort(adapter.getList(), comparator);

        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same type convention as sortByEnterOrPercent, but sorts ascending by exit.
     */
    public void sortByExit(DashboardDetailAdapter adapter, int type) {
        ExitComparator comparator = new ExitComparator();
        if (type == 1) {
            Collections.reverse(adapter.getList());
        } else
            Collections.sort(adapter.getList(), comparator);

        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the progress dialog and sends either the monthly request list or the one for the given
     * granularity. The combined responses are merged by convertPaneraCurrentData, and errors go to
     * responseFailed.
     */
    public void getPaneraCurrentData(String selectedDate, boolean isMonthly, String granularity) {
        AppUtils.setProgressBar(activity, "Fetching latest record...");
        String token = property.getJwt().getToken();

        List<Observable<?>> requests = isMonthly ? repository.getListForPaneraMonthly(token, selectedDate) :
                repository.getListForPanera(token, selectedDate, granularity);
        disposables.add(repository.doPaneraCurrentOperations(requests, currentPaneraResponseSuccess(), responseFailed()));
    }

    /**
     * As in currentResponseSuccess, conversion errors are only logged, and the dialog is dismissed
     * in every case by the finally block.
     */
    private Consumer<ResponseWrapper> currentPaneraResponseSuccess() {
        return responseWrapper -> {
            try {
                Log.d(TAG, new Gson().toJson(responseWrapper));
                convertPaneraCurrentData(responseWrapper);
            } catch (Exception e) {
                Log.d(TAG, "currentPaneraResponseSuccess " + e.getMessage());
                e.printStackTrace();
            } finally {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * Merges every scope of every response into one datetime-keyed map, with each scope filling
     * only its own fields on the shared Metric for that datetime. The map is posted to mapLiveData
     * but never stored in dateMetricMap. Charts for this flow therefore receive it as an argument,
     * while getDataByDateTime and week lookups do not see it.
     */
    private void convertPaneraCurrentData(ResponseWrapper responseWrapper) {

        Map<String, Metric> map = new HashMap<>();

        for (ObjectCountingResponse objectCountingResponse : responseWrapper.getObjCntRespList()) {
            for (Scope scope : objectCountingResponse.getData().getProperties().get(0).getScopes()) {

                if (scope.getName().equalsIgnoreCase("pedestrian")) {
                    for (DeltaMetric deltaMetric : scope.getSpaces().get(0).getMetrics()) {
                        Metric metric;
                        if (map.containsKey(deltaMetric.getDatetime())) {
                            metric = map.get(deltaMetric.getDatetime());
                        } else {
                            metric = new Metric();
                        }

                        if (deltaMetric.getDwell() != null) {
                            metric.setDwell(deltaMetric.getDwell());
                        }

                        // The datetime field is only set here, when pedestrian entries exist. A
                        // Metric created only by another scope is stored under its key but keeps a
                        // null datetime.
                        if (deltaMetric.getEnter() != null) {
                            metric.setDatetime(deltaMetric.getDatetime());
                            metric.setEnter(deltaMetric.getEnter());
                            metric.setMaxOccu(deltaMetric.getMaxOccu());
                        }

                        map.put(deltaMetric.getDatetime(), metric);
                    }

                } else if (scope.getName().equalsIgnoreCase("drive-thru")) {
                    for (DeltaMetric deltaMetric : scope.getSpaces().get(0).getMetrics()) {
                        Metric metric;
                        if (map.containsKey(deltaMetric.getDatetime())) {
                            metric = map.get(deltaMetric.getDatetime());
                        } else {
                            metric = new Metric();
                        }

                        // The drive-thru scope supplies pickup time from average service time,
                        // plus entries and occupancy when it has entries.
                        if (deltaMetric.getAvgServiceTime() != null) {
                            metric.setDriveThruPickupTime(deltaMetric.getAvgServiceTime());
                        }

                        if (deltaMetric.getEnter() != null) {
                            metric.setDriveThruEntries(deltaMetric.getEnter());
                            metric.setDriveThruOccupancy(deltaMetric.getMaxOccu());
                        }

                        map.put(deltaMetric.getDatetime(), metric);
                    }
                } else if (scope.getName().equalsIgnoreCase("drive-thru-space")) {
                    // This scope is read from its total metrics, not per space, and only
                    // contributes the average time spent as drive-thru service time.
                    for (ObjMetric objMetric : scope.getTotalMetrics()) {
                        Metric metric;
                        if (map.containsKey(objMetric.getDatetime())) {
                            metric = map.get(objMetric.getDatetime());
                        } else {
                            metric = new Metric();
                        }

                        if (objMetric.getAvgTimeSpent() != null) {
                            metric.setDriveThruServiceTime(objMetric.getAvgTimeSpent());
                        }

                        map.put(objMetric.getDatetime(), metric);
                    }
                } else if (scope.getName().equalsIgnoreCase("drive-thru-pickup")) {

                    // Walks every space of this scope, so when several spaces share a datetime,
                    // the last one processed sets the pickup time.
                    for (Space space : scope.getSpaces()) {

                        for (DeltaMetric deltaMetric : space.getMetrics()) {
                            Metric metric;
                            if (map.containsKey(deltaMetric.getDatetime())) {
                                metric = map.get(deltaMetric.getDatetime());
                            } else {
                                metric = new Metric();
                            }

                            if (space.getName().equalsIgnoreCase("Drive Thru Pickup")) {
                                if (deltaMetric.getAvgServiceTime() != null) {
                                    metric.setDriveThruPickupTime(deltaMetric.getAvgServiceTime());
                                }
                            } else {
                                if (deltaMetric.getAvgServiceTime() != null) {
                                    metric.setDriveThruPickupTime(deltaMetric.getAvgServiceTime());
                                }
                            }

                            map.put(deltaMetric.getDatetime(), metric);
                        }
                    }
                } else if (scope.getName().equalsIgnoreCase("curbside")) {
                    // Only this scope is wrapped, so a curbside response without spaces is logged
                    // and the remaining scopes are still merged.
                    try {
                        for (DeltaMetric deltaMetric : scope.getSpaces().get(0).getMetrics()) {
                            Metric metric;
                            if (map.containsKey(deltaMetric.getDatetime())) {
                                metric = map.get(deltaMetric.getDatetime());
                            } else {
                                metric = new Metric();
                            }

                            if (deltaMetric.getServiceCount() != null) {
                                metric.setCurbSideEntries(deltaMetric.getServiceCount());
                            }

                            if (deltaMetric.getAvgServiceTime() != null) {
                                metric.setCurbServiceTime(deltaMetric.getAvgServiceTime());
                            }

                            if (deltaMetric.getMaxOccu() != null) {
                                metric.setCurbSideOccupancy(deltaMetric.getMaxOccu());
                            }

                            map.put(deltaMetric.getDatetime(), metric);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.d(TAG, "Exception " + ex.getMessage());
                    }
                } else if (scope.getName().equalsIgnoreCase("checkout")) {
                    for (DeltaMetric deltaMetric : scope.getSpaces().get(0).getMetrics()) {
                        Metric metric;
                        if (map.containsKey(deltaMetric.getDatetime())) {
                            metric = map.get(deltaMetric.getDatetime());
                        } else {
                            metric = new Metric();
                        }

                        // The checkout scope contributes only the maximum queue time as the
                        // maximum line wait time.
                        if (deltaMetric.getMaxQueueTime() != null) {
                            metric.setMaxLineWaitTime(deltaMetric.getMaxQueueTime());
                        }

                        map.put(deltaMetric.getDatetime(), metric);
                    }

                } else if (scope.getName().equalsIgnoreCase("queue")) {

                    for (DeltaMetric deltaMetric : scope.getSpaces().get(0).getMetrics()) {
                        Metric metric;
                        if (map.containsKey(deltaMetric.getDatetime())) {
                            metric = map.get(deltaMetric.getDatetime());
                        } else {
                            metric = new Metric();
                        }

                        // The queue scope contributes only the maximum queue count, read from its
                        // first space.
                        if (deltaMetric.getMaxQueueCount() != null) {
                            metric.setMaxQueueCount(deltaMetric.getMaxQueueCount());
                        }

                        map.put(deltaMetric.getDatetime(), metric);
                    }
                }
            }
        }

        Log.d(TAG, "Panera map " + map.size());
        mapLiveData.postValue(map);
    }



    /**
     * Orders by the natural ordering of exit values in ascending order. A null exit on either side
     * throws.
     */
    class ExitComparator implements Comparator<DeltaMetric> {

        @Override
        public int compare(DeltaMetric a, DeltaMetric b) {
            return a.getExit().compareTo(b.getExit());
        }
    }

    /**
     * Ascending by enter, used by sortByEnterOrPercent. Elements with a null enter cannot be
     * compared.
     */
    class EnterComparator implements Comparator<DeltaMetric> {

        @Override
        public int compare(DeltaMetric a, DeltaMetric b) {
            return a.getEnter().compareTo(b.getEnter());
        }
    }

    /**
     * Ascending by the zone name set in convertDetails or convertHourlyDetails, so it needs lists
     * produced by those conversions.
     */
    class NameComparator implements Comparator<DeltaMetric> {

        @Override
        public int compare(DeltaMetric a, DeltaMetric b) {
            return a.getZoneSpaceName().compareTo(b.getZoneSpaceName());
        }
    }

    @Override
    protected void onCleared() {
        // Cancels every request still in flight, so none of their callbacks touch the activity or
        // LiveData after the ViewModel is gone.
        disposables.dispose();
    }
}
