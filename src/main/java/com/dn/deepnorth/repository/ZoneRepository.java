/*
 * Builds authenticated requests to a region's object-counting, dwell-time and report API, and
 * combines batches of them into one result. Each request carries an authorization header made of
 * "Bearer " plus the property's JWT token. Most date ranges are worked out by counting back from a
 * given end date. The list builders pick their requests from a granularity or option and a type
 * string; the caller then passes that list to one of the two zip methods. Those methods run the
 * requests on the IO scheduler and deliver one ObjCountResponseWrapper on the Android main thread.
 * Its list keeps the order in which the requests were added.
 */
package com.dn.deepnorth.repository;

import android.app.Activity;
import android.util.Log;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.model.ObjCountResponseWrapper;
import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.reports.ReportPdfResponse;
import com.dn.deepnorth.model.reports.ReportResponse;
import com.dn.deepnorth.remote.RestApiManager;
import com.dn.deepnorth.remote.interfaces.APIConfigServices;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.CustomDateOperations;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.LocalDate;

public class ZoneRepository {
    /**
     * getClass().getName() gives the fully qualified class name, so log lines are tagged with the
     * package path as well as the class.
     */
    private final String TAG = getClass().getName();
    /**
     * Fetched once in the constructor and shared by every request method, so all requests from one
     * instance go through the same service object.
     */
    private APIConfigServices apiConfigServices;
    /**
     * Used by the single-request methods, the zone list and the custom trend list. getReportsList,
     * getPdfReport and getTrendRequest take their own region argument instead.
     */
    private String region;


    public ZoneRepository(String region) {
        this.region = region;
        // RestApiManager supplies the service object; the constructor does no network work.
        this.apiConfigServices = RestApiManager.getRemoteServiceCallObj();
    }

    public APIConfigServices getApiConfigServices() {
        return this.apiConfigServices;
    }

    /**
     * When no record matches, the fallback reads index 0; with an empty latest-records list it
     * gives the current time instead.
     */
    public String getLatestRecordDateForZone(Property property) {
        // getLatestRecords() must not be null, because the loop dereferences it directly.
        Iterator<LatestRecord> it = property.getLatestRecords().iterator();
        while (it.hasNext()) {
            LatestRecord latestRecord = it.next();
            // Both prefix and scope must be non-null on every record checked, since
            // equalsIgnoreCase is called on them. The first record that matches both wins, even if
            // later records also match.
            if (latestRecord.getPrefix().equalsIgnoreCase("object-counting") && latestRecord.getScope().equalsIgnoreCase("zone")) {
                // Keeps the first 20 characters and trims them, which removes anything after the
                // timestamp part. A datetime shorter than 20 characters makes substring throw
                // StringIndexOutOfBoundsException.
                return latestRecord.getDatetime().substring(0, 20).trim();
            }
        }
        // No zone record: fall back to the first record with the timezone suffix stripped
        if (property.getLatestRecords().isEmpty()) {
            // The format here has seconds but no zone, so it matches the trimmed record values
            // returned by the other branches.
            return CustomDateOperations.getTodaysDate("yyyy-MM-dd'T'HH:mm:ss");
        }
        return property.getLatestRecords().get(0).getDatetime().replace("PDT", "").trim();
    }

    public ObservableSource<ObjectCountingResponse> getCurrentZoneData(Property property, boolean isZoneEntries) {
        // Start and end below are the same value, so the request covers the single moment reported
        // by the latest record.
        String latestRecordDate = getLatestRecordDateForZone(property);
        Log.d(this.TAG, "getCurrentZoneData API request - /api/object-counting/hourly?scope=" + (isZoneEntries ? "zone-entrance" : "zone") + "&start=" + latestRecordDate + "&end=" + latestRecordDate);
        // For this service method the scope comes before the two dates. getDwellTimeDaily takes it
        // after them, so check the argument order per method when editing.
        return this.apiConfigServices.getCurrentZoneData(this.region, "Bearer " + property.getJwt().getToken(), isZoneEntries ? "zone-entrance" : "zone", latestRecordDate, latestRecordDate);
    }

    /**
     * isZoneEntries picks the scope: true sends "zone-entrance", false sends "zone".
     */
    public ObservableSource<ObjectCountingResponse> getDailyZoneData(String endDate, Property property, boolean isZoneEntries) {
        // The daily range ends at endDate and starts 14 days earlier. For example, endDate
        // 2024-03-15 gives start 2024-03-01. endDate must be ISO yyyy-MM-dd, or LocalDate.parse
        // throws.
        String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endDate), 14, "yyyy-MM-dd");
        Log.d(this.TAG, "getDailyZoneData API request - /api/object-counting/daily?scope=" + (isZoneEntries ? "zone-entrance" : "zone") + "&start=" + startDate + "&end=" + endDate);
        return this.apiConfigServices.getDailyZoneData(this.region, "Bearer " + property.getJwt().getToken(), isZoneEntries ? "zone-entrance" : "zone", startDate, endDate);
    }

    public ObservableSource<ReportResponse> getReportsList(String region, String jwtToken) {
        // Unlike the other request methods, this takes a raw token string rather than a Property,
        // and the region argument rather than the field.
        return this.apiConfigServices.getAllReports(region, "Bearer " + jwtToken);
    }

    public ObservableSource<ReportPdfResponse> getPdfReport(String region, Property property, String downloadUrl) {
        // downloadUrl is passed straight to the service, along with the bearer header built from
        // the property's token.
        return this.apiConfigServices.getPdfReport(region, "Bearer " + property.getJwt().getToken(), downloadUrl);
    }

    /**
     * Zip waits until every observable in the list has emitted, then combines one item from each
     * into a wrapper. Any error goes to trendResFailed instead. The returned Disposable belongs to
     * the caller, who can dispose it to cancel the pending requests.
     */
    public Disposable getTrendOperations(List<Observable<?>> observableList, Consumer<ObjCountResponseWrapper> trendResponseSuc, Consumer<Throwable> trendResFailed) {
        return Observable.zip(observableList, new Function<Object[], ObjCountResponseWrapper>() {
            @Override
            public ObjCountResponseWrapper apply(Object[] objects) throws Exception {
                return ZoneRepository.this.getObjCntingResponseWrapper(objects);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(trendResponseSuc, trendResFailed);
    }

    /**
     * Returns null when objects is empty; otherwise the wrapper holds one response per element, in
     * zip order.
     */
    private ObjCountResponseWrapper getObjCntingResponseWrapper(Object[] objects) {
        ObjCountResponseWrapper objectCountingWrapper = null;
        if (objects.length > 0) {
            objectCountingWrapper = new ObjCountResponseWrapper();
            List<ObjectCountingResponse> objectCountingResponseList = new ArrayList<>();
            for (int i = 0; i < objects.length; i++) {
                // Every source in the zipped list must emit ObjectCountingResponse. Any other type
                // throws ClassCastException here, which zip routes to the failure consumer.
                objectCountingResponseList.add((ObjectCountingResponse) objects[i]);
            }
            objectCountingWrapper.setList(objectCountingResponseList);
        }
        return objectCountingWrapper;
    }

    /**
     * Only the daily option adds requests: daily counts at index 0 and daily dwell at index 1. Any
     * other option returns an empty list.
     */
    public List<Observable<?>> getZoneRequest(Property property, String selectedDate, String selectedOption, boolean isZoneEntries) {
        String scope;
        List<Observable<?>> zoneObservableList = new ArrayList<>();
        String jwtToken = property.getJwt().getToken();
        if (isZoneEntries) {
            scope = "zone-entrance";
        } else {
            scope = "zone";
        }

        String authorization = "Bearer " + jwtToken;
        if (selectedOption.equalsIgnoreCase(Constants.DAILY)) {
            // Same 14-day lookback as getDailyZoneData; selectedDate must be ISO yyyy-MM-dd or
            // LocalDate.parse throws.
            String formatStartTime = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(selectedDate), 14, "yyyy-MM-dd");
            Log.d(this.TAG, "Zone request StartDate " + formatStartTime + "\nEndDate " + selectedDate);
            zoneObservableList.add(apiConfigServices.getObjCntDaily(region, authorization, formatStartTime, selectedDate, scope));
            zoneObservableList.add(apiConfigServices.getDwellTimeDaily(region, authorization, formatStartTime, selectedDate, scope));
        }

        return zoneObservableList;
    }

    public List<Observable<?>> getListForPanera(String token, String selectedDate, String granularity) {
        CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(selectedDate), 14, "yyyy-MM-dd");
        List<Observable<?>> arrayList = new ArrayList<>();
        return arrayList;
    }

    /**
     * Nothing is sent here; the list is built for a zip method to run. Granularity HOURLY or DAILY
     * picks a branch by case-insensitive match. Any other value, including a null-safe mismatch,
     * takes the monthly branch.
     */
    public List<Observable<?>> getTrendRequest(String region, Property property, String endTime, String granularity, Activity activity, String type) {
        List<Observable<?>> arrayList = new ArrayList<>();
        String authorization = "Bearer " + property.getJwt().getToken();
        if (granularity.equalsIgnoreCase(Constants.HOURLY)) {

            // The hourly window starts on the previous day at the property's daily start time and
            // ends on endTime at its daily end time. For example, endTime 2024-03-15 with start
            // "06:00:00" and end "22:00:00" gives 2024-03-14T06:00:00 to 2024-03-15T22:00:00.
            String endDateWithTime = endTime + "T" + property.getDailyEndAt();
            String startDateWithTime = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endTime), 1, "yyyy-MM-dd") + "T" + property.getDailyStartAt();
            String start = !CustomDateOperations.isStartTimeBeforeOrSame(startDateWithTime, endDateWithTime) ? CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endTime), 1, "yyyy-MM-dd") + "T" + property.getDailyStartAt() : startDateWithTime;
            Log.d(this.TAG, "StartTime " + start + "\nEndTime " + endDateWithTime);
            Log.d(this.TAG, "request - api/object-counting/hourly?scope='scope'&end=" + endDateWithTime + "&start=" + start);

            // type selects which set of requests is built. In the
            // hourly branch an unmatched value falls to the final else. In the daily and yearly
            // branches an unmatched value leaves the list empty.
            if (type.equalsIgnoreCase("DayPanera")) {

                // The granularity goes into the path and authorization is the bearer header. The
                // same order applies in every group of six calls below.
                arrayList.add(apiConfigServices.getObjCntDataPanera(region, granularity, authorization, start, endDateWithTime, "drive-thru,curbside"));
                arrayList.add(apiConfigServices.getCurbsideDataPanera(region, granularity, authorization, start, endDateWithTime, "curbside,drive-thru-pickup"));
                arrayList.add(apiConfigServices.getDriveThruServiceData(region, granularity, authorization, start, endDateWithTime, "drive-thru-space"));
                arrayList.add(apiConfigServices.getDwellTimeDataPanera(region, granularity, authorization, start, endDateWithTime, "pedestrian"));
                arrayList.add(apiConfigServices.getCheckoutDataPanera(region, granularity, authorization, start, endDateWithTime, "checkout"));
                arrayList.add(apiConfigServices.getQueueCountPanera(region, granularity, authorization, start, endDateWithTime, "queue"));

            } else if (type.equalsIgnoreCase("DayDwell")) {

                arrayList.add(apiConfigServices.getDwellTimeHourly(region, authorization, "pedestrian", start, endDateWithTime));

            } else if (type.equalsIgnoreCase("DaySuit")) {

                arrayList.add(apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("DayCat")) {

                arrayList.add(apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("Day")) {
                // The pedestrian request is added first, so the wrapper holds pedestrian counts at
                // index 0 and zone counts at index 1.
                arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "pedestrian"));
                arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "zone"));
            } else {

                arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "pedestrian"));
                arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "zone"));
                // In this branch the activity must be a HomeActivity, or the cast throws
                // ClassCastException.
                HomeActivity homeActivity = (HomeActivity) activity;

                // The optional groups are appended in a fixed order: tenant pair, then dwell, then
                // the six-call group. The index of each response therefore shifts with which flags
                // are on, and consumers must read the wrapper by the same flags.
                if (homeActivity.getIsTabTenant()) {
                    arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "suite-tenant"));
                    arrayList.add(this.apiConfigServices.getObjCntHourly(region, authorization, start, endDateWithTime, "tenant-category"));
                }

                if (homeActivity.getIsDwellTime()) {
                    arrayList.add(this.apiConfigServices.getDwellTimeHourly(region, authorization, "pedestrian", start, endDateWithTime));
                }

                // contains is case-sensitive, so only a property name holding this exact text adds
                // the same six calls as the first type branch.
                if (property.getName().contains("Panera Bread")) {
                    arrayList.add(apiConfigServices.getObjCntDataPanera(region, granularity, authorization, start, endDateWithTime, "drive-thru,curbside"));
                    arrayList.add(apiConfigServices.getCurbsideDataPanera(region, granularity, authorization, start, endDateWithTime, "curbside,drive-thru-pickup"));
                    arrayList.add(apiConfigServices.getDriveThruServiceData(region, granularity, authorization, start, endDateWithTime, "drive-thru-space"));
                    arrayList.add(apiConfigServices.getDwellTimeDataPanera(region, granularity, authorization, start, endDateWithTime, "pedestrian"));
                    arrayList.add(apiConfigServices.getCheckoutDataPanera(region, granularity, authorization, start, endDateWithTime, "checkout"));
                    arrayList.add(apiConfigServices.getQueueCountPanera(region, granularity, authorization, start, endDateWithTime, "queue"));
                }
            }

        } else if (granularity.equalsIgnoreCase(Constants.DAILY)) {

            // Counts back 30 days. For example, endTime 2024-03-15 gives startDate 2024-02-14,
            // because February 2024 has 29 days.
            String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endTime), 30, "yyyy-MM-dd");
            Log.d(this.TAG, "StartDate " + startDate + "\nEndDate " + endTime);

            if (type.equalsIgnoreCase("Month")) {

                arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endTime, "pedestrian"));
                arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endTime, "zone"));

            } else if (type.equalsIgnoreCase("MonthSuit")) {

                arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("MonthCat")) {

                arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("MonthDwell")) {

                arrayList.add(apiConfigServices.getDwellTimeDaily(region, authorization, startDate, endTime, "pedestrian"));

            } else if (type.equalsIgnoreCase("MonthPanera")) {

                arrayList.add(apiConfigServices.getObjCntDataPanera(region, granularity, authorization, startDate, endTime, "drive-thru,curbside"));
                arrayList.add(apiConfigServices.getCurbsideDataPanera(region, granularity, authorization, startDate, endTime, "curbside,drive-thru-pickup"));
                arrayList.add(apiConfigServices.getDriveThruServiceData(region, granularity, authorization, startDate, endTime, "drive-thru-space"));
                arrayList.add(apiConfigServices.getDwellTimeDataPanera(region, granularity, authorization, startDate, endTime, "pedestrian"));
                arrayList.add(apiConfigServices.getCheckoutDataPanera(region, granularity, authorization, startDate, endTime, "checkout"));
                arrayList.add(apiConfigServices.getQueueCountPanera(region, granularity, authorization, startDate, endTime, "queue"));
            }
        } else {

            // Counts back 334 days and keeps only year and month. For example, endTime 2024-03-15
            // gives 2023-04-16, so startDate is "2023-04".
            String startDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endTime), 334, "yyyy-MM");
            // endTime is overwritten with its yyyy-MM form, for example "2024-03", so every
            // monthly request below uses month-level bounds.
            endTime = CustomDateOperations.convertDateToFormat(LocalDate.parse(endTime), "yyyy-MM");
            Log.d(this.TAG, "StartDate " + startDate + "\nEndDate " + endTime);
            if (type.equalsIgnoreCase("Year")) {
                arrayList.add(apiConfigServices.getObjCntMonthly(region, authorization, startDate, endTime, "pedestrian"));
                arrayList.add(apiConfigServices.getObjCntMonthly(region, authorization, startDate, endTime, "zone"));

            } else if (type.equalsIgnoreCase("YearSuit")) {

                arrayList.add(apiConfigServices.getObjCntMonthly(region, authorization, startDate, endTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("YearCat")) {

                arrayList.add(apiConfigServices.getObjCntMonthly(region, authorization, startDate, endTime, "suite-tenant"));

            } else if (type.equalsIgnoreCase("YearDwell")) {

                arrayList.add(apiConfigServices.getDwellTimeMonthly(region, authorization, startDate, endTime, "pedestrian"));

            } else if (type.equalsIgnoreCase("YearPanera")) {

                arrayList.add(apiConfigServices.getObjCntDataPanera(region, granularity, authorization, startDate, endTime, "drive-thru,curbside"));
                arrayList.add(apiConfigServices.getCurbsideDataPanera(region, granularity, authorization, startDate, endTime, "curbside,drive-thru-pickup"));
                arrayList.add(apiConfigServices.getDriveThruServiceData(region, granularity, authorization, startDate, endTime, "drive-thru-space"));
                arrayList.add(apiConfigServices.getDwellTimeDataPanera(region, granularity, authorization, startDate, endTime, "pedestrian"));
                arrayList.add(apiConfigServices.getCheckoutDataPanera(region, granularity, authorization, startDate, endTime, "checkout"));
                arrayList.add(apiConfigServices.getQueueCountPanera(region, granularity, authorization, startDate, endTime, "queue"));
            }
        }

        return arrayList;
    }

    private void getDiff(String startTime, String endTime) {
        Date start = CustomDateOperations.getDateFromString(startTime, "yyyy-MM-dd'T'hh:mm:ss");
        Date end = CustomDateOperations.getDateFromString(endTime, "yyyy-MM-dd'T'hh:mm:ss");
        // The millisecond difference is divided by 3,600,000 to get whole hours, then reduced
        // modulo 24. A 26-hour gap gives 2, and a negative gap gives a negative result.
        long hours = ((end.getTime() - start.getTime()) / 3600000) % 24;
        Log.d(this.TAG, "Diff in hours " + hours + " hours  " + ((int) hours));
    }

    /**
     * The start date is 14 days before endDate, the same as the daily zone count, so count and dwell
     * data cover matching ranges.
     */
    public ObservableSource<ObjectCountingResponse> getDailyZoneDwell(String endDate, Property property, boolean isZoneEntries) {
        // endDate must be ISO yyyy-MM-dd, or LocalDate.parse throws.
        String formatStartDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(endDate), 14, "yyyy-MM-dd");
        Log.d(this.TAG, "getDailyZoneData API request - /api/dwell/daily?scope=" + (isZoneEntries ? "zone-entrance" : "zone") + "&start=" + formatStartDate + "&end=" + endDate);
        // Unlike getDailyZoneData, the dwell service method takes the scope after the two dates.
        return this.apiConfigServices.getDwellTimeDaily(this.region, "Bearer " + property.getJwt().getToken(), formatStartDate, endDate, isZoneEntries ? "zone-entrance" : "zone");
    }

    /**
     * Same zip pipeline as getTrendOperations: results come in list order on the main thread,
     * errors go to zoneResFailed, and the caller owns the returned Disposable.
     */
    public Disposable getZoneOperations(List<Observable<?>> observableList, Consumer<ObjCountResponseWrapper> zoneResponseSuc, Consumer<Throwable> zoneResFailed) {
        return Observable.zip(observableList, new Function<Object[], ObjCountResponseWrapper>() {
            @Override
            public ObjCountResponseWrapper apply(Object[] objects) throws Exception {
                return ZoneRepository.this.getObjCntingResponseWrapper(objects);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zoneResponseSuc, zoneResFailed);
    }

    /**
     * Uses the caller's startDate and endDate exactly as given, with no lookback or reformatting,
     * and always requests daily data. A type other than the four matched returns an empty list.
     */
    public List<Observable<?>> getTrendRequestCustom(Property property, String startDate, String endDate, String granularity, Activity activity, String type) {
        List<Observable<?>> arrayList = new ArrayList<>();
        String authorization = "Bearer " + property.getJwt().getToken();
        Log.d(this.TAG, "StartDate " + startDate + "\nEndDate " + endDate);
        if (type.equalsIgnoreCase("Month")) {
            arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endDate, "pedestrian"));
            arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endDate, "zone"));
        } else if (type.equalsIgnoreCase("MonthSuit")) {
            arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endDate, "suite-tenant"));
        } else if (type.equalsIgnoreCase("MonthCat")) {
            arrayList.add(apiConfigServices.getObjCntDaily(region, authorization, startDate, endDate, "suite-tenant"));
        } else if (type.equalsIgnoreCase("MonthDwell")) {
            arrayList.add(apiConfigServices.getDwellTimeDaily(region, authorization, startDate, endDate, "pedestrian"));
        }
        return arrayList;
    }

}
