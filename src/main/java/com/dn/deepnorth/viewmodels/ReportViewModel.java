/*
 * Loads a property's report lists and PDF report links for display. getReportDetails fetches the
 * report list with either a property or a company token. getReportsData then groups each report's
 * monthly, weekly and daily entries under keyed lists and posts the map to getMapLiveData.
 * getMyPDFReport fetches one report's link and posts it to getPdfReportLink only when the response
 * reports success. Both requests show a progress indicator on the activity and are disposed in
 * onCleared.
 */
package com.dn.deepnorth.viewmodels;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.reports.Details;
import com.dn.deepnorth.model.reports.Report;
import com.dn.deepnorth.model.reports.ReportPdfResponse;
import com.dn.deepnorth.model.reports.ReportResponse;
import com.dn.deepnorth.repository.ZoneRepository;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportViewModel extends ViewModel {
    private static final String TAG = "ReportViewModel";
    private Property property;
    private Company company;
    private ZoneRepository repository;
    private LoginInfo user;
    /**
     * Keys starting with A, B or C hold the monthly, weekly and daily lists of a report type;
     * DOthers and EOthers hold the two special types; and All holds the report list itself.
     */
    private MutableLiveData<Map<String, List<? extends Details>>> mapData;
    private MutableLiveData<String> pdfReportLink;
    private Activity activity;
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ReportViewModel(LoginInfo user, Property property, Company company, Activity activity) {
        this.user=user;
        this.company=company;
        this.property=property;
        this.activity=activity;
        // A region "US" gives the base path "/us".
        repository=new ZoneRepository("/"+company.getRegion().toLowerCase());
        mapData = new MutableLiveData<>();
        pdfReportLink = new MutableLiveData<>();
    }

    /**
     * The token is resolved on the calling thread before the request starts, so a null property
     * JWT throws here rather than reaching the error handler.
     */
    public void getReportDetails(boolean isCompany) {
        String token= getToken(isCompany);
        AppUtils.setProgressBar(activity,"Please wait..");
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(api -> repository.getReportsList("/"+company.getRegion().toLowerCase(),token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportsResponse -> {
                    AppUtils.dismissProgress(activity);
                    Log.d(TAG, new Gson().toJson(reportsResponse));
                    getReportsData(reportsResponse);
                }, e -> {
                    Log.d(TAG, "baseModel Report list: "+ e.getLocalizedMessage()+"  "+e.getMessage());
                    AppUtils.showToast(activity,"Get Report List data failed, try again!");
                    AppUtils.dismissProgress(activity);
                }));

    }

    /**
     * Starts with the property's token. When isCompany is true, the first of the user's companies
     * whose name matches this company's, ignoring case, supplies its token instead; with no match,
     * the property token is returned.
     */
    private String getToken(boolean isCompany) {
        String token=property.getJwt().getToken();
        if(isCompany){
            for(Company company:user.getCompanies()){
                if(company.getName().equalsIgnoreCase(this.company.getName())){
                    token=company.getJwt().getToken();
                    break;
                }
            }
        }
        return token;
    }

    private void getReportsData(ReportResponse reportsResponse) {
        Map<String, List<? extends Details>> linkedMap = new HashMap<>();
        List<Report> reports;
        // For two named companies the reports come from the company-level list; for every other
        // company only the first property's reports are used, and an empty property list would
        // throw.
        if (company.getName().equalsIgnoreCase("McDonald's - Kingdom of Saudi Arabia")||
                company.getName().equalsIgnoreCase("Panera Bread"))
            reports = reportsResponse.getData().getCompanyReports();
        else
            reports = reportsResponse.getData().getProperties().get(0).getReports();

        // Each period keeps at most its last six entries. Keys are per type, so a later report of
        // the same type replaces an earlier one.
        for (Report report : reports) {
            String type = report.getType();

            if (null!=report.getMonthly() && report.getMonthly().size()>0){
                List<? extends Details> monthlyList = getLast6Entries(report.getMonthly());
                Log.d(TAG, "AMonthly - "+type+" - "+"Monthly list size "+monthlyList.size());
                // Others and Dynamic-Reports use one key for all periods, so when monthly, weekly
                // and daily lists are all present, the daily list, written last, is the one kept.
                if(type.equalsIgnoreCase("Others")){
                    linkedMap.put("DOthers", monthlyList);
                }else if(type.equalsIgnoreCase("Dynamic-Reports")){
                    linkedMap.put("EOthers", monthlyList);
                }else {
                    linkedMap.put("AMonthly -" + type, monthlyList);
                }
            }

            if (null!=report.getWeekly() && report.getWeekly().size()>0){
                List<? extends Details> weeklyList = getLast6Entries(report.getWeekly());
                Log.d(TAG, "BWeekly - "+type+" - "+"Weekly list size "+ weeklyList.size());
                if(type.equalsIgnoreCase("Others")){
                    linkedMap.put("DOthers", weeklyList);
                }else if(type.equalsIgnoreCase("Dynamic-Reports")){
                    linkedMap.put("EOthers", weeklyList);
                }else {
                    linkedMap.put("BWeekly -" + type, weeklyList);
                }
            }

            if (null!=report.getDaily() && report.getDaily().size()>0){
                List<? extends Details> dailyList = getLast6Entries(report.getDaily());
                Log.d(TAG, "CDaily - "+type+" - "+"Daily list size "+dailyList.size());
                if(type.equalsIgnoreCase("Others")){
                    linkedMap.put("DOthers", dailyList);
                }else if(type.equalsIgnoreCase("Dynamic-Reports")){
                    linkedMap.put("EOthers", dailyList);
                }else {
                    linkedMap.put("CDaily -" + type, dailyList);
                }
            }
        }
        // All holds the report objects themselves, trimmed to the last six by the same rule.
        linkedMap.put("All",getAllEntries(reports));

        // postValue works from any thread; here the call already runs on the main thread.
        mapData.postValue(linkedMap);
    }


    public LiveData<Map<String, List<? extends Details>>> getMapLiveData() {
        return mapData;
    }

    /**
     * Returns a view of the tail, not a copy, so changes to the source list show through. With 10
     * entries it is subList(4, 10), the last six; with 3 entries max(-3, 0) is 0 and all three are
     * kept.
     */
    private List<? extends Details> getLast6Entries(List<? extends Details> entries) {
        return entries.subList(Math.max(entries.size() - 6, 0), entries.size());
    }
    /**
     * Applies the same tail-of-six rule as getLast6Entries; for example, 8 reports give indices 2
     * to 7.
     */
    private List<? extends Details> getAllEntries(List<? extends Details> entries) {
        return entries.subList(Math.max(entries.size() - 6, 0), entries.size());
    }

    public void getMyPDFReport(String reportID) {
        AppUtils.setProgressBar(activity,"Please wait..");
        // The PDF request sends the property object and report id rather than a token chosen by
        // getToken.
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(api -> repository.getPdfReport("/"+company.getRegion().toLowerCase(),property,reportID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportsResponse -> {
                    AppUtils.dismissProgress(activity);
                    Log.d(TAG, new Gson().toJson(reportsResponse));
                    getPdfReportData(reportsResponse);
                }, e -> {
                    Log.d(TAG, "baseModel: "+ e.getLocalizedMessage()+"  "+e.getMessage());
                    AppUtils.showToast(activity,"Get Pdf report failed, try again!");
                    AppUtils.dismissProgress(activity);
                }));

    }

    private void getPdfReportData(ReportPdfResponse reportsResponse) {
        // An unsuccessful response leaves the previous link in place and shows no message.
        if(reportsResponse.getSuccess()){
            pdfReportLink.postValue(reportsResponse.getData());
        }
    }

    public LiveData<String> getPdfReportLink() {
        return pdfReportLink;
    }

    /**
     * Matches ".pdf" anywhere and case-sensitively: "a.pdf?x=1" is true, "a.PDF" is false, and a
     * null value throws.
     */
    public boolean urlIsPDF(String value) {
        if(value.contains(".pdf")){
            return  true;
        }
        return false;
    }

    @Override
    protected void onCleared() {
        // Cancels pending requests so their callbacks stop touching the activity once this
        // ViewModel is cleared.
        disposables.dispose();
    }
}
