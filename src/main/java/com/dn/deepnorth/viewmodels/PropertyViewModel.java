/*
 * Holds a company's properties for a properties screen and fills in their map positions and scopes
 * from network calls. The constructor builds a repository for the company's region. Each fetch
 * shows a progress indicator on the activity, runs the request on a computation thread and handles
 * the result on the main thread. Matching results are written into the Property objects owned by
 * the company, and that same list is then published through getPropertyListData. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package com.dn.deepnorth.viewmodels;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dn.deepnorth.PropertiesActivity;
import com.dn.deepnorth.model.delta.CheckoutResponse;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Position;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.repository.HomeRepository;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PropertyViewModel extends ViewModel {
    private static final String TAG = "PropertyViewModel";
    private MutableLiveData<Property> selectedProperty = new MutableLiveData<Property>();
    /**
     * Holds the list handed to the constructor, which getPropertiesList exposes unchanged.
     */
    private MutableLiveData<List<Property>> propertyList = new MutableLiveData<List<Property>>();
    private HomeRepository repository;
    private LoginInfo user;
    private Company company;
    /**
     * Stays null until getCurbsideCurrentData succeeds; it is a plain field rather than LiveData,
     * so readers get no notice when the data arrives.
     */
    private ObjectCountingResponse curbsideData;
    private PropertiesActivity activity;
    /**
     * Published only from getPropertyDetails, and always with the company's own property list.
     */
    MutableLiveData<List<Property>> livePropertyData;
    /** The requests in flight, disposed when this ViewModel is cleared. */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public PropertyViewModel(LoginInfo user, Company company,
                             List<Property> propertyList, PropertiesActivity activity){
        this.propertyList.setValue(propertyList);
        this.user=user;
        this.company=company;
        this.activity=activity;
        // The region becomes a lowercase path segment, so a region "US" yields "/us"; a null
        // company or region throws here.
        repository=new HomeRepository("/"+company.getRegion().toLowerCase());
        livePropertyData = new MutableLiveData<>();
    }

    public LiveData<List<Property>> getPropertyListData() {
        return livePropertyData;
    }

    public LiveData<List<Property>> getPropertiesList() {
        return propertyList;
    }

    public void setProperty(Property item) {
        selectedProperty.setValue(item);
    }

   /**
    * Collects the non-null positions in list order and returns null rather than an empty list when
    * no property has one, so callers must check for null.
    */
   public List<Position> getLatLongList(List<Property> propertyList)
    {
        List<Position> positions=new ArrayList<>();
        for (Property property:propertyList)
        {
            if(property.getPosition()!=null)
                positions.add(property.getPosition());
        }
       if(positions.size()>0)
            return positions;
        else return null;
    }

    public void getCurrentData(String scopes) {
        AppUtils.setProgressBar(activity,"Please wait..");

        // Observable.just takes an already computed value, so getApiConfigServices runs on the
        // calling thread and only the flatMap request runs on the computation scheduler. The
        // observeOn to the main thread is needed because the handler ends in setValue on LiveData,
        // which is only allowed on that thread.
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(api -> repository.getCurrentRecord("/"+company.getRegion().toLowerCase(),"Bearer "+company.getJwt().getToken(),scopes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    Log.d(TAG, "baseModel: " + new Gson().toJson(baseModel));
                    getPropertyDetails(baseModel);
                    AppUtils.dismissProgress(activity);
                }, e -> {
                    // On failure the list is not republished, so observers keep the last value,
                    // and the progress indicator is still dismissed.
                    Log.d(TAG, "baseModel:current data - " + e.getLocalizedMessage()+"  "+e.getMessage());
                    AppUtils.showToast(activity,"Something went wrong, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * For each company property, scans the response properties for the first one with the same id
     * ignoring case, copies its position and scopes in, and stops at that match. Company
     * properties with no match keep their old values, and a null response publishes nothing.
     */
    private void getPropertyDetails(ObjectCountingResponse data) {
        if (data!=null) {
            for (Property companyProperty : company.getProperties()) {
                for (Property responseProperty : data.getData().getProperties()) {
                    if (companyProperty.getId().equalsIgnoreCase(responseProperty.getId())) {
                        companyProperty.setPosition(responseProperty.getPosition());
                        companyProperty.setScopes(responseProperty.getScopes());
                        Log.d(TAG, "vvv ObjCountingCurrent - " + companyProperty.getName());
                        break;
                    }
                }
            }
            // Publishes the same list instance that was changed above, so the changes live in the
            // company object itself as well as in what observers receive.
            livePropertyData.setValue(company.getProperties());
        }

    }

    private void getPropertyDetails(CheckoutResponse data) {
        if (data!=null) {
            for (Property companyProperty : company.getProperties()) {
                for (Property responseProperty : data.getData().getProperties()) {
                    if (companyProperty.getId().equalsIgnoreCase(responseProperty.getId())) {
                        companyProperty.setPosition(responseProperty.getPosition());
                        companyProperty.setScopes(responseProperty.getScopes());
                        Log.d(TAG, "vvv checkoutCurrent - " + companyProperty.getName());
                        break;
                    }
                }
            }
            livePropertyData.setValue(company.getProperties());
        }

    }

    /**
     * Returns the last element as the current metric; three metrics give index 2. Null or empty
     * input gives null.
     */
    public ObjMetric getMetric(List<ObjMetric> objMetrics) {
        if(null!=objMetrics&&objMetrics.size()>0)
            return objMetrics.get(objMetrics.size()-1);
        else return null;
    }

    /**
     * Follows the same flow as getCurrentData but asks for queue data; which getPropertyDetails
     * overload handles the result depends on the type the repository emits.
     */
    public void getCurrentQueueData() {
        AppUtils.setProgressBar(activity,"Please wait..");
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(api -> repository.getQueueCountData("Bearer "+company.getJwt().getToken(),"queue"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    Log.d(TAG, "baseModel: " + new Gson().toJson(baseModel));
                    getPropertyDetails(baseModel);
                    AppUtils.dismissProgress(activity);
                }, e -> {
                    Log.d(TAG, "baseModel:getCurrentQueueData - " + e.getLocalizedMessage()+"  "+e.getMessage());
                    AppUtils.showToast(activity,"Something went wrong, try again!");
                    AppUtils.dismissProgress(activity);
                }));
    }

    /**
     * Uses the same rule as getMetric: the last element, or null for a null or empty list.
     */
    public DeltaMetric getDeltaMetric(List<DeltaMetric> metrics) {
        if(null!=metrics&&metrics.size()>0)
            return metrics.get(metrics.size()-1);
        else return null;
    }

    /**
     * Builds a new list on each call, so changes a caller makes to the returned list do not
     * persist.
     */
    public List<String> getMapViewCompanies() {
        List<String> mapViewCompanies =new ArrayList<>();
        mapViewCompanies.add("ralph-lauren");
        mapViewCompanies.add("mdksa");
        mapViewCompanies.add("thd-canada");
        mapViewCompanies.add("ralph-lauren");
        mapViewCompanies.add("panera");
        return mapViewCompanies;
    }

    /**
     * Unlike the other fetches, this shows no progress indicator and only stores the result; on
     * failure curbsideData keeps its previous value.
     */
    public void getCurbsideCurrentData() {
        disposables.add(Observable.just(repository.getApiConfigServices())
                .subscribeOn(Schedulers.computation())
                .flatMap(api -> repository.getCurbsideRecord("Bearer "+company.getJwt().getToken(),"curbside"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    Log.d(TAG, "baseModel: curbside " + new Gson().toJson(baseModel));
                    setCurbsideData(baseModel);
                }, e -> {
                    Log.d(TAG, "baseModel:curbside data - " + e.getLocalizedMessage()+"  "+e.getMessage());
                    AppUtils.showToast(activity,"Something went wrong, try again!");
                }));
    }

    public void setCurbsideData(ObjectCountingResponse data) {
        this.curbsideData = data;
    }

    public ObjectCountingResponse getCurbsideData() {
        return curbsideData;
    }

    @Override
    protected void onCleared() {
        // Cancels pending requests so their callbacks no longer touch the activity after the
        // ViewModel is gone.
        disposables.dispose();
    }
}
