/*
 * Loads zone and trend metrics for one property through ZoneRepository, reshapes the replies into
 * keyed maps and publishes them through LiveData. Zone requests end in loadData or
 * convertZoneData, which replace dateMetricMap and set mapLiveData; getListByDate reads that map
 * back. Trend requests end in convertTrendsData, which splits each reply into five sorted maps,
 * each posted to its own LiveData: property and zone series, suite-tenant series keyed two ways,
 * dwell series, and one series merged from drive-thru, curbside, checkout and queue scopes. Chart
 * helpers turn a series into line data and axis labels, sort helpers reorder a ZoneAdapter list in
 * place, and onCleared disposes every tracked request.
 */
package com.dn.deepnorth.viewmodels;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.ZoneAdapter;
import com.dn.deepnorth.model.ObjCountResponseWrapper;
import com.dn.deepnorth.model.custom.ZoneDetail;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.repository.ZoneRepository;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZoneViewModel extends ViewModel {

    private static final String TAG = "ZoneViewModel";
    private LoginInfo user;
    private Company company;
    /**
     * The property every request asks about; its latest-record list also decides which date counts
     * as today in getLatestRecordDate and whether dwell series are read in getIsDwellTime.
     */
    private Property property;
    /**
     * Used for progress dialogs, toasts and chart colours, and held for as long as this ViewModel
     * lives.
     */
    private Activity activity;
    private ZoneRepository repository;
    /**
     * The zone map last published to mapLiveData, kept so getListByDate can answer without an
     * observer. It is replaced as a whole, never merged, and only by a non-empty map.
     */
    private Map<String, List<ZoneDetail>> dateMetricMap;
    private MutableLiveData<Map<String, List<ZoneDetail>>> mapLiveData;
    /**
     * One LiveData per trend chart; convertTrendsData posts each one from its matching working map
     * below.
     */
    private MutableLiveData<Map<String, List<ObjMetric>>> trendChartOne;
    private MutableLiveData<Map<String, List<ObjMetric>>> trendChartTenantCat;
    private MutableLiveData<Map<String, List<ObjMetric>>> trendChartTenantSuit;
    private MutableLiveData<Map<String, List<ObjMetric>>> trendChartDwell;
    private MutableLiveData<Map<String, List<ObjMetric>>> trendChartPanera;
    /**
     * Working maps that are rebuilt as new TreeMaps on each trend response, so their keys iterate
     * in sorted order. trendMapTenantSuit is keyed by each space's merchCat01 attribute and
     * trendMapTenantCat by space name.
     */
    private Map<String, List<ObjMetric>> trendMapOne, trendMapTenantCat, trendMapTenantSuit;
    private Map<String, List<ObjMetric>> trendMapDwellTime, trendMapPanera;
    /**
     * Must be set through setSelectedZoneId before a zone-entrance response arrives. loadData
     * keeps only entrances whose first parent has this id, and while it is null no entrance
     * matches.
     */
    private Integer selectedZoneId;
    private Bundle bundle;
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the repository with a path prefix made of a slash and the lower-cased company region,
     * so region "CA" gives "/ca"; the region must therefore be non-null. Every LiveData starts
     * without a value, so observers see nothing until a first non-empty result is published.
     */
    public ZoneViewModel(LoginInfo user, Property property, Company company, Activity activity) {
        this.user = user;
        this.company = company;
        this.property = property;
        this.activity = activity;
        repository = new ZoneRepository("/" + company.getRegion().toLowerCase());
        dateMetricMap = new HashMap<>();
        mapLiveData = new MutableLiveData<>();
        trendChartOne = new MutableLiveData<>();
        trendChartTenantCat = new MutableLiveData<>();
        trendChartTenantSuit = new MutableLiveData<>();
        trendChartDwell = new MutableLiveData<>();
        trendChartPanera = new MutableLiveData<>();
    }

    /**
     * Fetches one day's zone data for selectedDate and hands it to loadData on the main thread,
     * which is why loadData may use setValue. getApiConfigServices runs right here on the calling
     * thread, because just() takes a value that is already computed. Only the flatMap lambda and
     * the request run on the computation scheduler, and the seed value itself is ignored.
     */
    public void getZoneDetails(String selectedDate, boolean isZoneEntries) {
        AppUtils.setProgressBar(activity, "Please wait..");
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(apiConfigServicesObj -> repository.getDailyZoneData(selectedDate, property, isZoneEntries))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCountingResponse -> {
                    // The dialog is closed before loadData runs.
                    AppUtils.dismissProgress(activity);
                    // Serialises the whole response with Gson only for the debug log.
                    Log.d(TAG, new Gson().toJson(objectCountingResponse));
                    loadData(objectCountingResponse, selectedDate);

                }, throwable -> {
                    // On any error the user gets a toast and the dialog closes, while mapLiveData
                    // keeps its earlier value.
                    Log.d(TAG, "baseModel: " + throwable.getLocalizedMessage() + "  " + throwable.getMessage());
                    AppUtils.showToast(activity, "Get Daily zone data failed, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * Uses the same chain as getZoneDetails but asks for the property's current data. currentDate
     * is not sent with the request; it is only passed on to loadData, where it decides whether
     * keys are cut to the date part.
     */
    public void getZoneDetailsCurrent(String currentDate, boolean isZoneEntries) {
        AppUtils.setProgressBar(activity, "Please wait..");
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(baseModel -> repository.getCurrentZoneData(property, isZoneEntries))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectCountingResponse -> {
                    AppUtils.dismissProgress(activity);
                    Log.d(TAG, new Gson().toJson(objectCountingResponse));
                    loadData(objectCountingResponse, currentDate);
                }, throwable -> {
                    Log.d(TAG, "baseModel: " + throwable.getLocalizedMessage() + "  " + throwable.getMessage());
                    AppUtils.showToast(activity, "Get current zone data failed, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * Walks every response in the wrapper, reading only the first property of each and only scopes
     * named zone in any case. Each metric is sorted into two datetime-keyed maps by the values it
     * carries, so a metric with both enter and dwell yields two separate ZoneDetail objects, one
     * per map. getDwellTime then joins the two maps and publishes the result.
     */
    private void convertZoneData(ObjCountResponseWrapper response, String granularity) {
        // A wrapper without a list publishes nothing, leaving mapLiveData as it was.
        if (response.getList() != null){
            Map<String, List<ZoneDetail>> zoneMap = new HashMap<>();
            Map<String, List<ZoneDetail>> zoneMapDwell = new HashMap<>();
            for(ObjectCountingResponse datum : response.getList()){
                Property myProperty = datum.getData().getProperties().get(0);
                for (Scope myScope : myProperty.getScopes()){
                    if (myScope.getName().equalsIgnoreCase("zone")){
                        for (Space mySpace : myScope.getSpaces()){
                            for (DeltaMetric myMetric : mySpace.getMetrics()){
                                List<ZoneDetail> tempList;
                                String date = myMetric.getDatetime();
                                // Each map keeps its own list per datetime: a metric that carries
                                // enter goes to zoneMap's list, one that carries dwell to
                                // zoneMapDwell's.
                                if (zoneMap.containsKey(myMetric.getDatetime())){
                                    tempList = zoneMap.get(myMetric.getDatetime());
                                }else{
                                    tempList = new ArrayList<>();
                                }
                                if (myMetric.getDwell() != null){
                                    List<ZoneDetail> dwellList = zoneMapDwell.containsKey(date) ? zoneMapDwell.get(date) : new ArrayList<>();
                                    dwellList.add(getSpaceDetails(mySpace, myMetric, false));
                                    zoneMapDwell.put(date, dwellList);
                                }
                                // tempList is fetched or created above but stored back only when
                                // the metric carries enter. Datetimes seen only with dwell
                                // therefore never get a zoneMap key, and getDwellTime drops them.
                                if (myMetric.getEnter() != null) {
                                    tempList.add(getSpaceDetails(mySpace, myMetric, false));
                                    zoneMap.put(date, tempList);
                                }
                            }
                        }
                    }
                }
            }
            getDwellTime(zoneMap, zoneMapDwell);
        }
    }

    /**
     * Joins each enter-bearing entry with the dwell entry that has the same space name and
     * datetime under the same key, copying the dwell value onto the enter entry; both comparisons
     * ignore case. Only entries that end up with both enter and dwell survive. Example: under one
     * datetime, zoneMap holds space A with enter 10 and space B with enter 4, and zoneMapDwell
     * holds A with dwell 35. The result is a list holding only A, with enter 10 and dwell 35.
     */
    private void getDwellTime(Map<String, List<ZoneDetail>> zoneMap, Map<String, List<ZoneDetail>> zoneMapDwell) {
        Map<String, List<ZoneDetail>> finalMap = new HashMap<>();
        // Iterates zoneMap's keys, so a datetime present only in zoneMapDwell never appears in the
        // result.
        for (String dateKey : zoneMap.keySet()){
            List<ZoneDetail> zoneList = zoneMap.get(dateKey);
            // A key without dwell data gets an empty list here, so every entry under that key is
            // dropped below.
            List<ZoneDetail> zoneDwellList = zoneMapDwell.containsKey(dateKey) ? zoneMapDwell.get(dateKey) : new ArrayList<>();
            List<ZoneDetail> list = new ArrayList<>();
            for (ZoneDetail myZone : zoneList) {
                for (ZoneDetail dwellZone : zoneDwellList) {
                    if (myZone.getSpaceName().equalsIgnoreCase(dwellZone.getSpaceName()) &&
                            myZone.getDateTime().equalsIgnoreCase(dwellZone.getDateTime())){
                        // We found same dwell record
                        if (dwellZone.getDwell() != null){
                            // Also set the dwell record
                            myZone.setDwell(dwellZone.getDwell());
                            // Stops at the first match, so a second dwell entry for the same space
                            // and datetime is ignored.
                            break;
                        } else if (dwellZone.getEnter() != null){
                            // Replace old entry with new data
                            myZone.setEnter(dwellZone.getEnter());
                            myZone.setExit(dwellZone.getExit());
                            myZone.setMaxOccu(dwellZone.getMaxOccu());
                            break;
                        }
                    }
                }
                if (myZone.getEnter() != null && myZone.getDwell() != null){
                    list.add(myZone);
                }
            }
            // An empty list is still stored, so getListByDate returns an empty list for that key
            // rather than null.
            finalMap.put(dateKey, list);
        }
        // setValue is allowed only on the main thread, so this path must be reached there.
        if (finalMap.size() > 0){
            dateMetricMap = finalMap;
            mapLiveData.setValue(dateMetricMap);
        }
    }

    /**
     * Reads only the first property and its first scope; the scope name picks between whole zones
     * and zone entrances. When selectedDate equals the latest pedestrian record date, the view
     * counts as today: keys are cut to the date part and each row takes cumulative values, so all
     * of a day's metrics share one key. Otherwise keys are the full datetimes and each row takes
     * that interval's own values.
     */
    private void loadData(ObjectCountingResponse response, String selectedDate) {
        // A null response publishes nothing.
        if (response != null) {
            Property myProperty = response.getData().getProperties().get(0);
            Scope myScope = myProperty.getScopes().get(0);
            if (myScope.getName().equalsIgnoreCase("Zone")) {
                Map<String, List<ZoneDetail>> zoneMap = new HashMap<>();
                for (Space mySpace : myScope.getSpaces()) {
                    for (DeltaMetric myMetric : mySpace.getMetrics()) {
                        List<ZoneDetail> tempList;
                        String date = myMetric.getDatetime();
                        // getLatestRecordDate only reads property, so it gives the same answer for
                        // every metric in this loop.
                        if (getLatestRecordDate("pedestrian").equals(selectedDate)) { // Data for today
                            // For a datetime in yyyy-MM-dd'T'HH:mm:ss form, split("T")[0] keeps
                            // only the yyyy-MM-dd part, so every hourly metric of the day lands
                            // under one key.
                            date = myMetric.getDatetime().split("T")[0];
                            if (zoneMap.containsKey(date)) {
                                tempList = zoneMap.get(date);
                            } else {
                                tempList = new ArrayList<>();
                            }
                            tempList.add(getSpaceDetails(mySpace, myMetric, true));
                        } else {
                            if (zoneMap.containsKey(date)) {
                                tempList = zoneMap.get(date);
                            } else {
                                tempList = new ArrayList<>();
                            }
                            tempList.add(getSpaceDetails(mySpace, myMetric, false));
                        }
                        zoneMap.put(date, tempList);
                    }
                }
                // An empty result leaves the previous map and LiveData value in place.
                if (zoneMap.size() > 0){
                    dateMetricMap = zoneMap;
                    mapLiveData.setValue(dateMetricMap);
                }
            } else if (myScope.getName().equalsIgnoreCase("zone-entrance")) {
                Map<String, List<ZoneDetail>> zoneMap = new HashMap<>();
                for (Space mySpace : myScope.getSpaces()) {
                    // Only entrances whose parent is the selected zone
                    if (mySpace.getRelationships().getParents().get(0).getSpaceId().equals(selectedZoneId)){
                        for (DeltaMetric myMetric : mySpace.getMetrics()) {
                            List<ZoneDetail> tempList;
                            String date = myMetric.getDatetime();
                            if (getLatestRecordDate("pedestrian").equals(selectedDate)) { // Data for today
                                date = myMetric.getDatetime().split("T")[0];
                                if (zoneMap.containsKey(date)) {
                                    tempList = zoneMap.get(date);
                                } else {
                                    tempList = new ArrayList<>();
                                }
                                tempList.add(getSpaceDetails(mySpace, myMetric, true));
                                zoneMap.put(date, tempList);
                            } else {
                                if (zoneMap.containsKey(date)) {
                                    tempList = zoneMap.get(date);
                                } else {
                                    tempList = new ArrayList<>();
                                }
                                tempList.add(getSpaceDetails(mySpace, myMetric, false));
                            }
                            zoneMap.put(date, tempList);
                        }
                    }
                    if (zoneMap.size() > 0){
                        dateMetricMap = zoneMap;
                        mapLiveData.setValue(dateMetricMap);
                    }
                }
            }
        }
    }

    private Map<String, List<ZoneDetail>> getInsideMap(Space mySpace) {
        Map<String, List<ZoneDetail>> occupancyMap = new HashMap<>();
        for (DeltaMetric myMetric : mySpace.getMetrics()) {
            ZoneDetail spaceDetails = new ZoneDetail();
            spaceDetails.setSpaceId(mySpace.getSpaceId());
            spaceDetails.setSpaceName(mySpace.getName());
            spaceDetails.setEnter(myMetric.getEnter());
            spaceDetails.setExit(myMetric.getExit());
            spaceDetails.setDateTime(myMetric.getDatetime());
            List<ZoneDetail> tempList;
            if (occupancyMap.containsKey(myMetric.getDatetime())) {
                tempList = occupancyMap.get(myMetric.getDatetime());
            } else {
                tempList = new ArrayList<>();
            }
            tempList.add(spaceDetails);
            occupancyMap.put(myMetric.getDatetime(), tempList);
        }
        return occupancyMap;
    }

    /**
     * Returns the list stored under exactly that key, or null when the key is absent. Keys are
     * plain dates in today's view and full datetimes otherwise, so callers must ask in the same
     * form.
     */
    public List<ZoneDetail> getListByDate(String date) {
        return dateMetricMap != null ? dateMetricMap.get(date) : null;
    }

    /**
     * Observers receive the same map object that getListByDate reads.
     */
    public LiveData<Map<String, List<ZoneDetail>>> getLiveMapDetail(){
        return mapLiveData;
    }

    /**
     * Each of these getters exposes a MutableLiveData as LiveData, so only this class can publish
     * to it.
     */
    public LiveData<Map<String, List<ObjMetric>>> getLiveTrendsDetails() {
        return trendChartOne;
    }

    public LiveData<Map<String, List<ObjMetric>>> getLiveTrendsTenantSuit() {
        return trendChartTenantSuit;
    }

    public LiveData<Map<String, List<ObjMetric>>> getLiveTrendsTenantCategory() {
        return trendChartTenantCat;
    }

    public LiveData<Map<String, List<ObjMetric>>> getLiveTrendsDwellTime() {
        return trendChartDwell;
    }

    public LiveData<Map<String, List<ObjMetric>>> getPaneraTrendsData() {
        return trendChartPanera;
    }

    /**
     * Builds one row for a space from one metric. With isMetricItem true, the row takes the
     * cumulative totals and the date part of the datetime; a null cumulative enter becomes 0,
     * while exit and max occupancy may stay null. With it false, the row copies the interval's
     * enter, exit and max occupancy only when enter is present, and dwell only when dwell is
     * present, and keeps the full datetime. A dwell-only metric therefore gives a row with no
     * enter.
     */
    private ZoneDetail getSpaceDetails(Space mySpace, DeltaMetric myMetric, boolean isMetricItem) {
        ZoneDetail spaceDetails = new ZoneDetail();
        spaceDetails.setSpaceName(mySpace.getName());
        spaceDetails.setSpaceId(mySpace.getSpaceId());
        if (isMetricItem){
            spaceDetails.setDateTime(myMetric.getDatetime().split("T")[0]);
            spaceDetails.setEnter(myMetric.getCumuEnter() != null ? myMetric.getCumuEnter().intValue() : 0);
            spaceDetails.setExit(myMetric.getCumuExit());
            spaceDetails.setMaxOccu(myMetric.getCumuMaxOccu());
        }else {
            if (myMetric.getEnter() != null) {
                spaceDetails.setEnter(myMetric.getEnter());
                spaceDetails.setExit(myMetric.getExit());
                spaceDetails.setMaxOccu(myMetric.getMaxOccu());
            }
            if (myMetric.getDwell() != null) {
                spaceDetails.setDwell(myMetric.getDwell());
            }
            spaceDetails.setDateTime(myMetric.getDatetime());
        }
        return spaceDetails;
    }

    private ZoneDetail getSpaceDetailsWithDwell(Space mySpace, DeltaMetric myMetric, boolean isMetricItem) {
        ZoneDetail spaceDetails = new ZoneDetail();
        spaceDetails.setSpaceName(mySpace.getName());
        spaceDetails.setSpaceId(mySpace.getSpaceId());
        if (myMetric.getEnter() != null) {
            spaceDetails.setEnter(myMetric.getEnter());
            spaceDetails.setExit(myMetric.getExit());
            spaceDetails.setMaxOccu(myMetric.getMaxOccu());
        }
        return spaceDetails;
    }

    /**
     * Scans the property's latest records in list order and returns the date part of the first
     * match. A record matches when its prefix is object-counting and its scope equals the
     * argument, or when its prefix itself equals the argument; both tests ignore case. With no
     * match it falls back to the first record's date, and with no records at all to today's date
     * as yyyy-MM-dd.
     */
    public String getLatestRecordDate(String scope) {
        if (property.getLatestRecords() != null && property.getLatestRecords().size() > 0){
            for (LatestRecord myLatest : property.getLatestRecords()){
                if (myLatest.getPrefix().equalsIgnoreCase("object-counting") &&
                        myLatest.getScope().equalsIgnoreCase(scope)){
                    return myLatest.getDatetime().split("T")[0];
                } else if (myLatest.getPrefix().equalsIgnoreCase(scope)){
                    return myLatest.getDatetime().split("T")[0];
                }
            }
            return property.getLatestRecords().get(0).getDatetime().split("T")[0];
        }
        return CustomDateOperations.getTodaysDate("yyyy-MM-dd"); // Today's date
    }

    /**
     * Sorts the adapter's own list in place and then redraws it. counter 1 sorts by space name in
     * ascending order. Any other value reverses whatever order the list has now, so it gives
     * descending order only right after an ascending sort.
     */
    public void sortByName(ZoneAdapter adapter, int counter){
        Comparator<ZoneDetail> comparator =  new NameComparator();
        if (counter == 1) {
            Collections.sort(adapter.getZoneList(), comparator);
        }else{
            Collections.reverse(adapter.getZoneList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * counter 1 reverses the current order, and any other value sorts by exit in ascending order.
     * Either way the adapter's list is changed in place and then redrawn.
     */
    public void sortByExit(ZoneAdapter adapter, int counter){
        Comparator<ZoneDetail> comparator =  new ExitComparator();
        if (counter == 1) {
            Collections.reverse(adapter.getZoneList());
        }else{
            Collections.sort(adapter.getZoneList(), comparator);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same toggle as sortByExit but on dwell: counter 1 reverses the current order, and
     * any other value sorts by dwell in ascending order.
     */
    public void sortByDwell(ZoneAdapter adapter, int counter){
        Comparator<ZoneDetail> comparator =  new DwellComparator();
        if (counter == 1) {
            Collections.reverse(adapter.getZoneList());
        }else{
            Collections.sort(adapter.getZoneList(), comparator);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses ZoneDetail's natural ordering, so ZoneDetail must implement Comparable. counter 1
     * sorts, and any other value reverses the current order.
     */
    public void sortByEnterOrPercent(ZoneAdapter adapter, int counter){
        if (counter == 1) {
            Collections.sort(adapter.getZoneList());
        }else{
            Collections.reverse(adapter.getZoneList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Get time for the very last record
     */
    public String getLatestRecordTime() {
        return repository.getLatestRecordDateForZone(property);
    }

    public Integer getSelectedZoneId() {
        return selectedZoneId;
    }

    public void setSelectedZoneId(Integer selectedZoneId) {
        this.selectedZoneId = selectedZoneId;
    }

    /**
     * Orders rows by space name with String.compareTo, which is case-sensitive, so uppercase ASCII
     * names sort before lowercase ones; a null name throws.
     */
    class NameComparator implements Comparator<ZoneDetail> {
        @Override
        public int compare(ZoneDetail o1, ZoneDetail o2) {
            return o1.getSpaceName().
                    compareTo(o2.getSpaceName());
        }
    }

    // Exit comparator
    class ExitComparator implements Comparator<ZoneDetail> {
        @Override
        public int compare(ZoneDetail o1, ZoneDetail o2) {
            // Compares the boxed exit values, so a null exit on either row throws.
            return o1.getExit().
                    compareTo(o2.getExit());
        }
    }

    // Dwell comparator
    class DwellComparator implements Comparator<ZoneDetail> {
        @Override
        public int compare(ZoneDetail o1, ZoneDetail o2) {
            // Compares the boxed dwell values, so a null dwell on either row throws.
            return o1.getDwell().
                    compareTo(o2.getDwell());
        }
    }

    /************************* Line Chart Methods ************************************/
    public void getTrendsData(String region, String date, String granularity, String type) {
        // Asks the repository for the list of trend requests for this region, date, granularity
        // and type. getTrendOperations then runs them and delivers an ObjCountResponseWrapper to
        // trendsResponseSuccess, or an error to responseFailed. The returned disposable is tracked
        // so that onCleared cancels it.
        AppUtils.setProgressBar(activity, "Fetching trends data...");
        List<Observable<?>> observableList = repository.getTrendRequest(region,
                property, date, granularity, activity, type);
        disposables.add(repository.getTrendOperations(observableList, this.trendsResponseSuccess(), responseFailed()));
    }

    /**
     * Wraps convertTrendsData so that a malformed response is only logged; the finally block
     * closes the progress dialog whether the conversion succeeds or throws.
     */
    private Consumer<ObjCountResponseWrapper> trendsResponseSuccess() {
        return trendsResponse -> {
            try {
                Log.d(TAG, new Gson().toJson(trendsResponse));
                convertTrendsData(trendsResponse);
            } catch (Exception ex) {
                Log.d(TAG, "trendsResponseSuccess " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * Rebuilds all five working maps from scratch, then walks each response's first property and
     * sends each scope, by name and ignoring case, to the map it feeds. Because the maps are
     * TreeMaps, "1.Property" sorts ahead of any key that starts with a letter. A later space or
     * response with the same key overwrites the earlier series. Each map is posted only when it is
     * non-empty, so a chart whose map stays empty keeps its previous data.
     */
    private void convertTrendsData(ObjCountResponseWrapper response) {
        if (response != null) {
            trendMapOne = new TreeMap<>();
            trendMapTenantCat = new TreeMap<>();
            trendMapTenantSuit = new TreeMap<>();
            trendMapDwellTime = new TreeMap<>();
            trendMapPanera = new TreeMap<>();
            for(ObjectCountingResponse myResponse : response.getList()){
                Property myProperty = myResponse.getData().getProperties().get(0);
                // A property without scopes adds nothing for that response.
                if (myProperty.getScopes() != null){
                    for (Scope myScope : myProperty.getScopes()){
                        if (myScope.getName().equalsIgnoreCase("pedestrian")){
                            if (myScope.getTotalMetrics() != null){
                                // Hourly totals are filtered down to points that carry enter;
                                // other granularities use the totals as sent.
                                if (myResponse.getData().getGranularity().equalsIgnoreCase("hourly")){
                                    trendMapOne.put("1.Property",getMetricList(myScope.getTotalMetrics()));
                                } else {
                                    trendMapOne.put("1.Property",myScope.getTotalMetrics());
                                }
                            } else if (getIsDwellTime()) {
                                if (trendMapDwellTime == null){
                                    trendMapDwellTime = new TreeMap<>();
                                }
                                for (Space mySpace : myScope.getSpaces()){
                                    trendMapDwellTime.put(mySpace.getName(),
                                            convertDwellToObjMetric(mySpace.getMetrics(),myResponse.getData().getGranularity()));
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("zone")){
                            // Each zone becomes its own series, keyed by its name and holding only
                            // the points that carry enter.
                            for (Space mySpace : myScope.getSpaces()){
                                trendMapOne.put(mySpace.getName(), convertToObjMetric(mySpace.getMetrics(),myResponse.getData().getGranularity()));
                            }
                        } else if (myScope.getName().equalsIgnoreCase("suite-tenant")){
                            if (trendMapTenantSuit == null){
                                trendMapTenantSuit = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                // Spaces that have metrics and a non-empty merchCat01 feed the
                                // series keyed by that attribute. When two spaces share a value,
                                // only the last one's series remains.
                                if (mySpace.getMetrics() != null && mySpace.getMetrics().size() > 0 &&
                                    mySpace.getAttribute().getMerchCat01().length() > 0){
                                    trendMapTenantSuit.put(mySpace.getAttribute().getMerchCat01(),
                                            convertToObjMetric(mySpace.getMetrics(),myResponse.getData().getGranularity()));
                                }
                            }

                            if (trendMapTenantCat == null){
                                trendMapTenantCat = new TreeMap<>();
                            }
                            // The same spaces are read again, this time keyed by name and without
                            // the attribute check.
                            for (Space mySpace : myScope.getSpaces()){
                                if (mySpace.getMetrics() != null && mySpace.getMetrics().size() > 0){
                                    trendMapTenantCat.put(mySpace.getName(),
                                            convertToObjMetric(mySpace.getMetrics(),myResponse.getData().getGranularity()));
                                }
                            }
                        }
                        else if (myScope.getName().equalsIgnoreCase("drive-thru")){
                            // The drive-thru, curbside, drive-thru-space, drive-thru-pickup,
                            // checkout and queue scopes all write into one list under a single
                            // shared key, each passing its own scenario number to
                            // convertToObjMetric. The first call that meets an empty list creates
                            // one point per metric. Every later call only fills its own fields
                            // into points with the same datetime, so the order in which scopes
                            // arrive decides which fields get filled.
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                if (mySpace.getMetrics() != null && mySpace.getMetrics().size() > 0){
                                    List<ObjMetric> myList = new ArrayList<>();
                                    // Reuses the list already under that key, so put stores the
                                    // same list object back after it has been updated in place.
                                    if (trendMapPanera.containsKey("Panera")){
                                        myList = trendMapPanera.get("Panera");
                                    }
                                    trendMapPanera.put("Panera",
                                            convertToObjMetric(mySpace.getMetrics(), myList,1));
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("curbside")) {
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                if (mySpace.getMetrics() != null && mySpace.getMetrics().size() > 0){
                                    List<ObjMetric> myList = new ArrayList<>();
                                    if (trendMapPanera.containsKey("Panera")){
                                        myList = trendMapPanera.get("Panera");
                                    }
                                    trendMapPanera.put("Panera",
                                            convertToObjMetric(mySpace.getMetrics(), myList,2));
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("drive-thru-space")) {
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                List<ObjMetric> myList = new ArrayList<>();
                                if (trendMapPanera.containsKey("Panera")){
                                    myList = trendMapPanera.get("Panera");
                                }
                                if (mySpace.getMetrics() != null){
                                    trendMapPanera.put("Panera",
                                            convertToObjMetric(mySpace.getMetrics(), myList,3));
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("drive-thru-pickup")) {
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                List<ObjMetric> myList;
                                if (trendMapPanera.containsKey("Panera")){
                                    myList = trendMapPanera.get("Panera");
                                }else{
                                    myList = new ArrayList<>();
                                }
                                if (mySpace.getMetrics() != null){
                                    // A space named "Drive Thru Pickup", ignoring case, passes
                                    // scenario 4; any other space in this scope passes scenario 5.
                                    if (mySpace.getName().equalsIgnoreCase("Drive Thru Pickup")){
                                        trendMapPanera.put("Panera",
                                                convertToObjMetric(mySpace.getMetrics(), myList,4));
                                    }else{
                                        trendMapPanera.put("Panera",
                                                convertToObjMetric(mySpace.getMetrics(), myList,5));
                                    }
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("checkout")){
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                List<ObjMetric> myList = new ArrayList<>();
                                if (trendMapPanera.containsKey("Panera")){
                                    myList = trendMapPanera.get("Panera");
                                }
                                if (mySpace.getMetrics() != null){
                                    trendMapPanera.put("Panera",
                                            convertToObjMetric(mySpace.getMetrics(), myList,6));
                                }
                            }
                        } else if (myScope.getName().equalsIgnoreCase("queue")){
                            if (trendMapPanera == null){
                                trendMapPanera = new TreeMap<>();
                            }
                            for (Space mySpace : myScope.getSpaces()){
                                List<ObjMetric> myList = new ArrayList<>();
                                if (trendMapPanera.containsKey("Panera")){
                                    myList = trendMapPanera.get("Panera");
                                }
                                if (mySpace.getMetrics() != null){
                                    trendMapPanera.put("Panera",
                                            convertToObjMetric(mySpace.getMetrics(), myList,7));
                                }
                            }
                        }
                    }
                }
            }
            // postValue hands the value over to the main thread, so posting works whichever thread
            // the consumer runs on.
            if (trendMapOne.size() > 0){
                trendChartOne.postValue(trendMapOne);
            }

            if (trendMapTenantCat.size() > 0){
                trendChartTenantCat.postValue(trendMapTenantCat);
            }

            if (trendMapTenantSuit.size() > 0){
                trendChartTenantSuit.postValue(trendMapTenantSuit);
            }

            if (trendMapDwellTime.size() > 0){
                trendChartDwell.postValue(trendMapDwellTime);
            }

            if (trendMapPanera.size() > 0){
                trendChartPanera.postValue(trendMapPanera);
            }
        }
    }

    /**
     * Fills or creates points in myList, which it changes in place and also returns. If myList
     * already has points, each metric is matched to every point with the same datetime, ignoring
     * case, and only the scenario's fields are set from non-null values. Scenario 2 sets curbside
     * count, time and occupancy; 3 drive-thru service time; 4 and 5 pickup time; 6 max line wait;
     * and 7 max queue count. If myList is empty, one point per metric is added with its datetime,
     * and only scenario 1 also sets drive-thru entries, occupancy and pickup time.
     */
    private List<ObjMetric> convertToObjMetric(List<DeltaMetric> metrics, List<ObjMetric> myList, int scenario) {
        try {
            // Example: drive-thru arrives first with three hourly metrics and creates three
            // points. A later checkout metric with the second point's datetime then sets only that
            // point's max line wait time.
            if (myList.size() > 0){
                // Merge values into the existing entries with the same datetime
                for (DeltaMetric myMetric : metrics){
                    for (ObjMetric obj : myList){
                        if (obj.getDatetime().equalsIgnoreCase(myMetric.getDatetime())){
                            if(scenario == 2){
                                // Curbside
                                if (myMetric.getServiceCount() != null){
                                    obj.setCurbSideEntries(myMetric.getServiceCount());
                                }
                                if (myMetric.getAvgServiceTime() != null){
                                    obj.setCurbServiceTime(myMetric.getAvgServiceTime());
                                }
                                if (myMetric.getMaxOccu() != null){
                                    obj.setCurbSideOccupancy(myMetric.getMaxOccu());
                                }

                            }
                            if (scenario == 3){
                                if (myMetric.getAvgTimeSpent() != null){
                                    obj.setDriveThruServiceTime(myMetric.getAvgTimeSpent());
                                }
                            }
                            if (scenario == 4){
                                if (myMetric.getAvgServiceTime() != null){
                                    obj.setDriveThruPickupTime(myMetric.getAvgServiceTime());
                                }
                            }
                            if (scenario == 5){
                                if (myMetric.getAvgServiceTime() != null){
                                    obj.setDriveThruPickupTime(myMetric.getAvgServiceTime());
                                }
                            }
                            if (scenario == 6){
                                if (myMetric.getMaxQueueTime() != null){
                                    obj.setMaxLineWaitTime(myMetric.getMaxQueueTime());
                                }
                            }
                            if (scenario == 7){
                                if (myMetric.getMaxQueueCount() != null){
                                    obj.setMaxQueueCount(myMetric.getMaxQueueCount());
                                }
                            }
                        }
                    }
                }
            } else {
                for (DeltaMetric myMetric : metrics){
                    ObjMetric obj = new ObjMetric();
                    obj.setDatetime(myMetric.getDatetime());
                    if (scenario == 1) {
                        // Drive thru entries
                        if (myMetric.getEnter() != null) {
                            obj.setDriveThruEntries(myMetric.getEnter());
                            obj.setDriveThruOccupancy(myMetric.getMaxOccu());
                        }
                        if (myMetric.getAvgServiceTime() != null){
                            obj.setDriveThruPickupTime(myMetric.getAvgServiceTime());
                        }
                    }
                    myList.add(obj);
                }
            }
        }catch (Exception ex){
            // An exception stops the work part-way, and the list is still returned with whatever
            // was filled before it.
            Log.d(TAG,"exception " + ex.getMessage());
            ex.printStackTrace();
        }
        Log.d(TAG, "Panera Metric list size all " + myList.size());
        return myList;
    }

    /**
     * Returns a new list that holds only the points whose enter is non-null, in their original
     * order; the input list is left unchanged.
     */
    private List<ObjMetric> getMetricList(List<ObjMetric> totalMetrics) {
        List<ObjMetric> newList = new ArrayList<>();
        for (ObjMetric obj : totalMetrics){
            if (obj.getEnter() != null){
                newList.add(obj);
            }
        }
       return newList;
    }

    /**
     * True when any latest record has prefix dwell and scope pedestrian, both ignoring case; false
     * when the list is null or has no such record.
     */
    private boolean getIsDwellTime() {
        if (property.getLatestRecords() != null) {
            for (LatestRecord latestRecord : property.getLatestRecords()) {
                if (latestRecord.getPrefix().equalsIgnoreCase("dwell") &&
                        latestRecord.getScope().equalsIgnoreCase("pedestrian")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns dwell metrics into chart points carrying timestamp, datetime, dwell and cumulative
     * average dwell. Hourly data keeps only the metrics that carry dwell. Any other granularity
     * keeps every metric, so points with a null dwell can appear there.
     */
    private List<ObjMetric> convertDwellToObjMetric(List<DeltaMetric> metrics, String granularity) {
        List<ObjMetric> myList = new ArrayList<>();
        for (DeltaMetric myMetric : metrics){
            if (granularity.equalsIgnoreCase("hourly")){
                if (myMetric.getDwell() != null){
                    ObjMetric obj = new ObjMetric();
                    obj.setTimestamp(myMetric.getTimestamp());
                    obj.setDatetime(myMetric.getDatetime());
                    obj.setDwell(myMetric.getDwell());
                    obj.setCumuAvgDwell(myMetric.getCumuAvgDwell());
                    myList.add(obj);
                }
            }else {
                // Do it for every record
                ObjMetric obj = new ObjMetric();
                obj.setTimestamp(myMetric.getTimestamp());
                obj.setDatetime(myMetric.getDatetime());
                obj.setDwell(myMetric.getDwell());
                obj.setCumuAvgDwell(myMetric.getCumuAvgDwell());
                myList.add(obj);
            }
        }
        return myList;
    }

    /**
     * Copies every metric that carries enter into a chart point, together with its occupancy and
     * cumulative figures. Metrics without enter are skipped, so the series can have fewer points
     * than the input: five metrics, two of them lacking enter, give three points.
     */
    private List<ObjMetric> convertToObjMetric(List<DeltaMetric> metrics, String granularity) {
        List<ObjMetric> myList = new ArrayList<>();
        for (DeltaMetric myMetric : metrics){
            if (myMetric.getEnter() != null){
                ObjMetric obj = new ObjMetric();
                obj.setTimestamp(myMetric.getTimestamp());
                obj.setDatetime(myMetric.getDatetime());
                obj.setEnter(myMetric.getEnter());
                obj.setExit(myMetric.getExit());
                obj.setMaxOccu(myMetric.getMaxOccu());
                obj.setAvgOccu(myMetric.getAvgOccu());
                obj.setMinOccu(myMetric.getMinOccu());
                obj.setEndOccu(myMetric.getEndOccu());
                obj.setCumuEnter(myMetric.getCumuEnter());
                obj.setCumuExit(myMetric.getCumuExit());
                obj.setCumuMaxOccu(myMetric.getCumuMaxOccu());
                myList.add(obj);
            }
        }
        return myList;
    }

    /**
     * Shared failure handler for trend and zone requests: it logs and closes the progress dialog,
     * shows no toast, and leaves every LiveData value as it was.
     */
    private Consumer<Throwable> responseFailed() {
        return throwable -> {
            Log.d(TAG, "Response Failed " + throwable.getMessage());
            throwable.printStackTrace();
            AppUtils.dismissProgress(activity);
        };
    }

    /**
     * Builds the x-axis labels for a series. For hourly data it walks from the end and keeps at
     * most the last 24 points, so labels come out newest first. Each label is cut to its first 19
     * characters, the yyyy-MM-dd'T'HH:mm:ss part, and a shorter datetime would throw. Example: 30
     * points give labels from index 29 down to index 6. Other granularities keep every datetime in
     * list order.
     */
    public ArrayList<String> getTimeData(List<ObjMetric> list, String granularity) {
        Log.d(TAG, "Metric list size getTimeData " + list.size());
        ArrayList<String> dateList = new ArrayList<>();
        if (list != null){
            if (granularity.equalsIgnoreCase(Constants.HOURLY)){
                // Last 24 hours
                int count = 0;
                for (int i = list.size() - 1; i >= 0; i--){
                    if (count < 24) {
                        ObjMetric obj = list.get(i);
                        Log.d(TAG, "Time "+obj.getDatetime().substring(0, 19));
                        dateList.add(obj.getDatetime().substring(0, 19));
                        count ++;
                    }
                }
            }else {
                for (ObjMetric myMetric : list) {
                    dateList.add(myMetric.getDatetime());
                }
            }
        }
        return dateList;
    }

    /**
     * Makes one line data set from a series, using the point's index as x and either enter or max
     * occupancy as y; a null value is plotted as 0. Only "Enter" and "Occupancy" produce points,
     * both ignoring case. Any other value gives an empty set labelled Occupancy. Because x is a
     * list index, it lines up with the setBottomAndLeftAxis labels only when both lists have the
     * same order.
     */
    public LineData createLineChartData(List<ObjMetric> myMetric, String enter) {
        LineData lineChartData = new LineData();
        try {
            ArrayList<Entry> dataVals = new ArrayList<>();
            for (int i = 0; i < myMetric.size(); i++) {
                if (enter.equalsIgnoreCase("Enter")) {
                    dataVals.add(new Entry(i, myMetric.get(i).getEnter()!= null ? myMetric.get(i).getEnter().intValue(): 0));
                } else if (enter.equalsIgnoreCase("Occupancy")) {
                    dataVals.add(new Entry(i, myMetric.get(i).getMaxOccu() != null ? myMetric.get(i).getMaxOccu().intValue(): 0));
                }
            }
            LineDataSet dataSet;
            if (enter.equalsIgnoreCase("Enter")) {
                dataSet = new LineDataSet(dataVals, "Entries");
                dataSet.setCircleHoleColor(activity.getColor(R.color.white));
            }else {
                dataSet = new LineDataSet(dataVals, "Occupancy");
                dataSet.setCircleHoleColor(activity.getColor(R.color.colorAccent));
            }
            dataSet.setDrawValues(false);
            dataSet.setLineWidth(2.5f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // The data set is bound to the right y-axis, while setBottomAndLeftAxis styles the
            // left one.
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineChartData.addDataSet(dataSet);
        }catch (Exception ex){
            // After a failure the returned LineData may hold no data set.
            ex.printStackTrace();
        }
        return lineChartData;
    }

    /**
     * Copies the map's keys in its iteration order. For the TreeMaps built by convertTrendsData
     * this is sorted key order, so "1.Property" comes before the named series.
     */
    public ArrayList getKeys(Map<String, List<ObjMetric>> trendsMap) {
        ArrayList<String> keys = new ArrayList<>();
        for (String key : trendsMap.keySet()) {
            keys.add(key);
        }
        return keys;
    }

    /**
     * Clears the chart and restyles its legend, left y-axis and x-axis. days is sorted in place,
     * which changes the caller's list; for labels in the yyyy-MM-dd forms the formatter parses,
     * this string order is also chronological. The x-axis runs from 0 to days.size() in steps of
     * 1, and the formatter turns each index into the matching label, reformatted for the
     * granularity.
     */
    public void setBottomAndLeftAxis(LineChart lineChart, ArrayList days, String granularity) {
        try {
            // clear removes any data the chart held, so new data must be set after this call.
            lineChart.invalidate();
            lineChart.clear();
            Collections.sort(days);
            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setTextSize(11f);
            legend.setTextColor(Color.WHITE);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setWordWrapEnabled(true);
            legend.setDrawInside(true);

            YAxis y = lineChart.getAxisLeft();
            y.setDrawGridLines(true);
            y.setAxisMaxLabels(5);
            y.setAxisMinimum(0f);
            y.setTextColor(Color.WHITE);
            // LargeValueFormatter abbreviates large counts with a suffix, such as k for thousands.
            y.setValueFormatter(new LargeValueFormatter());

            XAxis x = lineChart.getXAxis();
            x.setPosition(XAxis.XAxisPosition.BOTTOM);
            x.setAxisMinimum(0f);
            x.setGranularity(1f);
            x.setDrawGridLines(true);
            x.setTextColor(Color.WHITE);
            // The maximum equals days.size(), one past the last index, so the formatter returns an
            // empty string at that step. Example: 24 hourly labels fill indices 0 to 23, and index
            // 24 stays blank.
            x.setAxisMaximum(days.size());
            x.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The float value is truncated to an int index. Hourly labels are read with
                    // pattern yyyy-MM-dd'T'HH:mm:ss and shown as hh aa, and daily labels go from
                    // yyyy-MM-dd to MM/dd. Any other granularity is read as yyyy-MM and shown as
                    // MMM yy.
                    if (value < days.size()){
                        if (granularity.equalsIgnoreCase(Constants.HOURLY)){
                            return CustomDateOperations.convertDate((String) days.get((int)value),"yyyy-MM-dd'T'HH:mm:ss","hh aa");
                        }else if (granularity.equalsIgnoreCase(Constants.DAILY)) {
                            return CustomDateOperations.convertDate((String) days.get((int) value), "yyyy-MM-dd", "MM/dd");
                        }else {
                            return CustomDateOperations.convertDate((String) days.get((int) value), "yyyy-MM", "MMM yy");
                        }
                    }
                    return "";
                }
            });
        } catch (Exception e) {
            // A styling failure is only logged, and the chart stays cleared.
            Log.d(TAG, "setBottomAndLeftAxis " + e.getMessage());
            e.printStackTrace();
        }
    }
    /************************* Line Chart Methods ************************************/

    public void getZoneEntriesCurrent(String selectedDate) {

    }

    /**
     * Requests zone data for a date and granularity through getZoneRequest and getZoneOperations.
     * The wrapper reaches convertZoneData, which publishes through mapLiveData just as loadData
     * does, so both paths replace the same dateMetricMap.
     */
    public void getZoneEntriesAndDwell(String selectedDate, boolean isZoneEntries, String granularity) {
        AppUtils.setProgressBar(activity, "Fetching zone data...");
        List<Observable<?>> observableList = repository.getZoneRequest(property,
                selectedDate, granularity,isZoneEntries);
        disposables.add(repository.getZoneOperations(observableList, zoneResponseSuccess(granularity), responseFailed()));
    }

    /**
     * Follows the same pattern as trendsResponseSuccess: conversion errors are logged, and the
     * finally block closes the dialog.
     */
    private Consumer<ObjCountResponseWrapper> zoneResponseSuccess(String granularity) {
        return zoneResponse -> {
            try {
                Log.d(TAG, new Gson().toJson(zoneResponse));
                convertZoneData(zoneResponse, granularity);
            } catch (Exception ex) {
                Log.d(TAG, "ZoneResponseSuccess " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                AppUtils.dismissProgress(activity);
            }
        };
    }

    /**
     * Works like getTrendsData but for a start-to-end range. It reuses trendsResponseSuccess, so
     * results for a custom range replace the same trend LiveData values.
     */
    public void getCustomData(String startDate, String endDate, String granularity, String type) {
        AppUtils.setProgressBar(activity, "Fetching trends data...");
        List<Observable<?>> observableList = repository.getTrendRequestCustom(property,
                startDate, endDate, granularity,activity, type);
        disposables.add(repository.getTrendOperations(observableList, this.trendsResponseSuccess(), responseFailed()));
    }

    /**
     * Builds a new list of nine fixed labels on each call, in the order shown.
     */
    public List<String> getPaneraAttributes() {
        List<String> attrList = new ArrayList<>();
        attrList.add("Dwell Time");
        attrList.add("Max Queue Count");
        attrList.add("Max Line Wait time");
        attrList.add("Drive Thru Entries");
        attrList.add("Drive Thru Max Occupancy");
        attrList.add("Drive Thru Service Time");
        attrList.add("Curbside Entrie");
        attrList.add("Curbside Max Occupancy");
        attrList.add("Curbside Service Time");

        return attrList;
    }

    @Override
    protected void onCleared() {
        // Disposing the composite cancels every tracked subscription, and any request added after
        // this is disposed at once.
        disposables.dispose();
    }
}
