/*
 * Shows per-zone pedestrian details for one property and one scope, for a day chosen in a header
 * calendar, with totals, comparisons against a week earlier, a sortable and searchable list, and a
 * pie chart. onCreateView reads the user, company, property and scope from the arguments, gets the
 * activity-scoped HomeViewModel, then wires the calendar, the list and the LiveData observers.
 * Each date change goes through getDateWiseViews and then setDateWiseViews: the day's data is
 * shown from the view model's cache or requested remotely, and the observers fill the views when
 * results arrive. The latest record date (recordDate) counts as "today"; any other date turns on
 * the week-ago comparison panels and hides the Exit column.
 */
package com.dn.deepnorth.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.adapters.DashboardDetailAdapter;
import com.dn.deepnorth.databinding.FragmentHomeDetailsBinding;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.model.weather.Metric;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.dn.deepnorth.viewmodels.factory.HomeViewModelFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class HomeDetailsFragment extends Fragment implements CalendarCustomListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentHomeDetailsBinding binding;
    private RecyclerView recyclerView;
    private DashboardDetailAdapter adapter;

    private HomeViewModel viewModel;
    private SearchView searchView;
    private LoginInfo user;
    private Company company;
    private Property propertyObj;
    private String scope;
    /**
     * Latest date that has records, taken from the view model once in onCreateView; every "is it
     * today" check compares against it.
     */
    private String recordDate;
    /**
     * Date whose details are currently displayed; the details-map observer looks up its list under
     * this key.
     */
    private String selectedDate;
    /**
     * Last non-null details list given to setAdapter; filter searches this list rather than the
     * adapter's filtered copy.
     */
    private List<DeltaMetric> mList;
    public static final String TAG = HomeDetailsFragment.class.getName();
    boolean byManish=true;
    /**
     * True when selectedDate equals recordDate; it selects the hourly/today layout in the adapter
     * and pie chart, and it blocks setDashboardData.
     */
    private boolean isToday=true;
    /**
     * True while the details layout is visible and the chart layout is hidden; flag_up_down
     * toggles it.
     */
    private boolean isClose=true;
    private boolean isShow52weekData=true;
    /**
     * Sort state per column header: 0 is unsorted, 1 is ascending and 2 is descending. Clicks
     * cycle it 0, 1, 2, 0.
     */
    private int byName=0,byEnter=0,byExit=0,byPer=0;


    public HomeDetailsFragment() {
        // Required empty public constructor
    }

    public static HomeDetailsFragment newInstance(String param1, String param2) {
        HomeDetailsFragment fragment = new HomeDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup below runs only when arguments exist, so a fragment created without them shows
        // an empty inflated layout and leaves viewModel null.
        binding = FragmentHomeDetailsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            scope = (String) getArguments().getSerializable("selectedKey");
            Log.d(TAG, "Scope Details " + scope);
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.VISIBLE, true, Constants.HOME_DETAILS_TO_HOME);
            HomeViewModelFactory factory = new HomeViewModelFactory(user, company, propertyObj, getActivity());
            // Scoped to requireActivity(), so the same HomeViewModel instance is shared with the
            // activity's other fragments and survives this fragment's view being recreated.
            viewModel = new ViewModelProvider(requireActivity(), factory).get(HomeViewModel.class);
            recordDate = viewModel.getLatestRecordDate();
            try {
                binding.headerCalendarView.init(recordDate);
                binding.headerCalendarView.setViewClickListener(this);
                binding.headerCalendarView.setSubTitleColor(Color.WHITE);
                // If the calendar cannot parse recordDate, the ParseException skips
                // setDateWiseViews, so no initial fetch or panel setup happens, but the list and
                // observers are still wired below.
                setDateWiseViews(recordDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // init must run before setLiveData because both observers end up using the adapter and
            // the bound views that init prepares.
            init();
            setLiveData();
            getDateWiseViews(recordDate);
        }

        return rootView;
    }


    private void setLiveData() {
        // If the map has no entry for selectedDate, map.get returns null and setAdapter ignores
        // it, so the list keeps its previous contents.
        viewModel.getDetailsMapLiveData().observe(getViewLifecycleOwner(), map -> {
            setAdapter(map.get(selectedDate));
        });
        viewModel.getPropertyLiveDataCurrent().observe(getViewLifecycleOwner(), mProperty -> {
            Log.d(TAG, "getPropertyLiveData list of scope -> " + mProperty.getScopes().size());
            // The header totals are taken from this live property feed only while byManish is
            // true, and only when the calendar still shows the latest record date.
            if (!byManish) return;
            if (!binding.headerCalendarView.getSelectedDate().equalsIgnoreCase(recordDate)) {
                return;
            }
            Log.d(TAG, "getPropertyLiveDataCurrent : " + selectedDate);
            try {
                String datetime="";
                // Only a scope named "pedestrian" (case-insensitive) updates the counts; the last
                // element of its total metrics is treated as the most recent reading.
                for (Scope scope : mProperty.getScopes()) {
                    Log.d(TAG, "Scope : " + scope.getName());
                    if (scope.getName().equalsIgnoreCase("pedestrian")) {
                        if (scope.getTotalMetrics().size() > 0) {
                            ObjMetric m = scope.getTotalMetrics().get(scope.getTotalMetrics().size() - 1);
                            datetime=m.getDatetime();
                            binding.tvPedestrianCount.setText(AppUtils.numberFormat(m.getCumuEnter()));
                            TextView occupancyView = binding.tvOccupancyCount;
                            int occupancy;
                            // Non-positive occupancy is shown as 0; for example getMaxOccu() = -3
                            // displays as 0.
                            if (m.getMaxOccu() > 0) {
                                occupancy = m.getMaxOccu();
                            } else {
                                occupancy = 0;
                            }

                            occupancyView.setText(AppUtils.numberFormat(occupancy));
                        } else {
                            binding.tvPedestrianCount.setText(AppUtils.numberFormat(0));
                            binding.tvOccupancyCount.setText(AppUtils.numberFormat(0));
                        }

                    }
                }
                try {
                    // The first 20 characters hold the timestamp passed to getLastUpdateDate. If
                    // no pedestrian metric was found, datetime stays empty, substring throws
                    // StringIndexOutOfBoundsException, the outer catch absorbs it, and the
                    // subtitle is left unchanged.
                    String subtitle = datetime.substring(0, 20).trim();
                    if(!subtitle.equals("")){
                        binding.headerCalendarView.setSubtile(viewModel.getLastUpdateDate(subtitle));
                    }
                } catch (ParseException e) {
                    Log.d(TAG, "vvv " + e.getMessage());
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Fills the header counts and weather from a cached per-day Metric, but only for a past date
     * that is still the one shown in the calendar. This stops a late result for a different day
     * from overwriting the screen.
     */
    private void setDashboardData(Metric objMetric) {
        Log.d(TAG, "setDashboardData " + objMetric.getDatetime());

        try {
            if (objMetric.getEnter() != null && !isToday && binding.headerCalendarView.getSelectedDate().equalsIgnoreCase(objMetric.getDatetime())) {

                binding.tvPedestrianCount.setText(AppUtils.numberFormat(objMetric.getEnter()));
                binding.tvOccupancyCount.setText("" + AppUtils.numberFormat(objMetric.getMaxOccu()));

                if (viewModel.isVehicle) {
                    boolean isPathing = viewModel.isPathing;
                }
                try {
                    // Weather is wrapped separately so that a failure there does not undo the
                    // counts already set above.
                    AppUtils.setWeatherDetails(getActivity(), objMetric.getTemperature(), objMetric.getImgUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        recyclerView = binding.recyclerView;
        adapter = new DashboardDetailAdapter(getContext(), user, company, propertyObj, scope);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        binding.flagUpDown.setOnClickListener(this);
        binding.sortByName.setOnClickListener(this);
        binding.sortByEnter.setOnClickListener(this);
        binding.sortByExit.setOnClickListener(this);
        binding.sortByPer.setOnClickListener(this);

        searchView = binding.searchBar1;
        // Both submit and every keystroke re-filter. Returning false lets SearchView also apply
        // its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filter(s);
                return false;
            }
        });
    }

    // method for filtering our recyclerview items.
    private void filter(String text) {
        // nothing to filter until the details list has been loaded
        if (mList == null) return;
        List<DeltaMetric> filterlist = new ArrayList<>();

        // The match is a case-insensitive substring test on the zone/space name. For example,
        // "gate" matches "North Gate". An empty query matches every item.
        for (DeltaMetric item : mList) {
            if (item.getZoneSpaceName().toLowerCase().contains(text.toLowerCase())) {
                filterlist.add(item);
            }
        }
        // The adapter receives a new list each time, so clearing the query restores the full
        // mList.
        adapter.filterList(filterlist);
        adapter.notifyDataSetChanged();
    }


    /**
     * Requests a day's data remotely through the view model. For the property with id "icsm", and
     * while isShow52weekData is set, it also requests the 52-week-before data for the same date.
     * The results reach this fragment only through the observed LiveData.
     */
    private void getDetailByDate(String date) {
        if(propertyObj.getId().equalsIgnoreCase("icsm") && isShow52weekData){
            viewModel.get52WeekBeforeData(date);
        }
        viewModel.getAllDataRemotely(date, Constants.DATE_RANGE_GETDATA, viewModel.getScopeMap());
    }

    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        Log.d(TAG, "onPreviousDateChangeListner " + displayDate + " : " + dateformated);
        // getDateWiseViews must run first because it updates selectedDate and isToday, which
        // setDashboardData and setAdapter read.
        getDateWiseViews(dateformated);
        // A cached Metric for the date is shown at once; otherwise a remote fetch is started and
        // the observers update the views when it completes.
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
        } else {
            getDetailByDate(dateformated);
        }
        setDateWiseViews(dateformated);
    }

    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        Log.d(TAG, "onNextDateChangeListner " + displayDate + " : " + dateformated);
        getDateWiseViews(dateformated);
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
        } else {
            getDetailByDate(dateformated);
        }
        setDateWiseViews(dateformated);

    }

    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        Log.d(TAG, "onBottomSheetDateSelectionListner " + displayDate + " : " + dateformated);
        getDateWiseViews(dateformated);
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
        } else {
            getDetailByDate(dateformated);
        }
        setDateWiseViews(dateformated);
    }

    /**
     * Records the newly chosen date and switches the subtitle and isToday. For a past date it
     * shows cached details immediately when they exist and also asks for that scope's details for
     * the date. The comparison is exact, so recordDate must use the same string format as the
     * calendar's formatted dates.
     */
    private void getDateWiseViews(String date) {
        selectedDate = date;
        if (recordDate.equals(date)) {
            binding.headerCalendarView.hideShowSubtitle(View.VISIBLE);
            isToday = true;
        } else {
            binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
            isToday = false;
            if(viewModel.getDetails(date)!=null){
                setAdapter(viewModel.getDetails(date));
            }
            viewModel.getScopeDetails(date, scope);

        }
    }

    /**
     * Shows the week-ago entry and occupancy figures next to the percentage change. getDiff is
     * passed 1 for the pedestrian figure and 2 for occupancy. Nothing is updated until the
     * week-ago Metric is cached.
     */
    private void setLayoutDiffDetails(String date) {
        Metric dayMetric = viewModel.getDataByDateTime(date);
        Metric weekAgoMetric = viewModel.getWeekAgoDetails(date);
        if (weekAgoMetric != null) {
            double pedDiff = viewModel.getDiff(dayMetric, weekAgoMetric, 1);
            binding.tvPedEntryWeek.setText(weekAgoMetric.getEnter() + " A Week Ago");
            // The double is printed as is; for example, a difference of 12.5 gives "12.5%
            // Difference".
            binding.tvPedDiff.setText(pedDiff + "% Difference");
            setDrawableArrow(binding.tvPedDiff, pedDiff);

            double occDiff = viewModel.getDiff(dayMetric, weekAgoMetric, 2);
            binding.tvOccWeekAgo.setText(weekAgoMetric.getMaxOccu() + " A Week Ago");
            binding.tvOccDiff.setText(occDiff + "% Difference");
            setDrawableArrow(binding.tvOccDiff, occDiff);
        }
    }

    /**
     * Only a strictly positive difference gets the green up arrow; zero and negative values both
     * get the red down arrow.
     */
    private void setDrawableArrow(TextView textView, double diff) {
        if (diff > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_green, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_red, 0);
        }
    }

    /**
     * Central refresh for the list, the header label and the chart. A null list is ignored, so the
     * previous display stays.
     */
    private void setAdapter(List<DeltaMetric> list) {
        if (list != null) {
            mList = list;
            // The Exit column is shown only for today, and the adapter is told the same flag so
            // its rows line up with the visible headers.
            addHideCol(isToday);
            adapter.setDetailsList(list, viewModel.getTotal(list), isToday);
            adapter.notifyDataSetChanged();
            if (isToday) {
                if(!byManish) setTodaysDashboardData(list.get(0));
                Log.d(TAG, "show the hourly data");
            } else {
                // For a past date, the week-ago data is fetched if it is missing.
                // setLayoutDiffDetails then runs with whatever is cached now and fills the panels
                // only if the week-ago Metric is already present.
                if(viewModel.getWeekAgoDetails(selectedDate)==null){
                    getDetailByDate(selectedDate);
                }
                setLayoutDiffDetails(selectedDate);
            }

            // Sizes 1 to 5 name the count, except that one entry drops the number: size 3 gives
            // "Top 3 Pedestrian Entries" and size 1 gives "Top  Pedestrian Entries". Size 0 or
            // above 5 falls back to "Top 5".
            if(list.size()>0 && list.size()<=5){
                binding.topCount.setText("Top "+ (list.size()==1 ? "" : list.size()) +" Pedestrian Entries");
            }else{
                binding.topCount.setText("Top 5 Pedestrian Entries");
            }

            (new Handler()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to this thread's looper, so the chart is drawn in a later message,
                    // after the list update above has been handled.
                    viewModel.showPieChart(list, binding.chart, isToday);
                }
            });

        }
    }

    /**
     * Builds the header counts from one DeltaMetric instead of the live property feed. It is
     * called from setAdapter with the list's first element, only when byManish is false.
     */
    private void setTodaysDashboardData(DeltaMetric datum) {
        Log.d(TAG, "getPropertyLiveDataCurrent : " + selectedDate);
        try {
            String datetime="";
                if (datum.getCumuEnter()!= null) {
                    datetime = datum.getDatetime();
                    binding.tvPedestrianCount.setText(AppUtils.numberFormat(datum.getCumuEnter()));
                    TextView occupancyView = binding.tvOccupancyCount;
                    int occupancy;
                    // A null max occupancy is shown as 0 instead of failing on unboxing.
                    if (datum.getMaxOccu() != null) {
                        occupancy = datum.getMaxOccu();
                    } else {
                        occupancy = 0;
                    }
                    occupancyView.setText(AppUtils.numberFormat(occupancy));
                }else{
                    binding.tvPedestrianCount.setText(AppUtils.numberFormat(0));
                    binding.tvOccupancyCount.setText(AppUtils.numberFormat(0));
                }
            try {
                // The same 20-character timestamp rule as in the property observer applies: a null
                // or short datetime ends in the outer catch, and the subtitle is left unchanged.
                String subtitle = datetime.substring(0, 20).trim();
                if(!subtitle.equals("")){
                    binding.headerCalendarView.setSubtile(viewModel.getLastUpdateDate(subtitle));
                }
            } catch (ParseException e) {
                Log.d(TAG, "vvv " + e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addHideCol(boolean toDay) {
        if(toDay){
            binding.sortByExit.setVisibility(View.VISIBLE);
        }else{
            binding.sortByExit.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the panels and fetches for the chosen date. For the latest record date, the counters
     * are reset to "0" until live data arrives, the hourly pedestrian-entrance records for the
     * latest timestamp are requested, and the previous day's data is fetched. The week-ago panels
     * are hidden in that case.
     */
    private void setDateWiseViews(String date) {
        Log.d(TAG, "Record Date " + recordDate + " = " + date);

        if (recordDate.equals(date)) {
            Log.d(TAG, "same date");
            selectedDate=recordDate;
            // Tells the view model whether the latest date is selected, before any fetch below is
            // started.
            viewModel.setSelectedDate(true);
            binding.tvPedestrianCount.setText("0");
            binding.tvOccupancyCount.setText("0");
            viewModel.getHourlyRecords(viewModel.getLatestRecordDateTimeByScope("object-counting-pedestrian-entrance"), "pedestrian-entrance");

            // LocalDate.parse needs recordDate in ISO yyyy-MM-dd form; the day before it is
            // formatted in the same pattern for the remote request.
            getDetailByDate(CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(recordDate),1, "yyyy-MM-dd"));
            binding.headerCalendarView.hideShowSubtitle(View.VISIBLE);
            binding.layoutPdDetails.setVisibility(View.GONE);
            binding.layoutOcDetails.setVisibility(View.GONE);

        }else {
            Log.d(TAG, "Not same date");
            viewModel.setSelectedDate(false);
            binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
            binding.layoutPdDetails.setVisibility(View.VISIBLE);
            binding.layoutOcDetails.setVisibility(View.VISIBLE);
            // Fetches a past date only when its week-ago data is not cached yet, which avoids
            // repeating the request on each revisit.
            if(viewModel.getWeekAgoDetails(date)==null){
                getDetailByDate(date);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The four sort headers each step their own counter and hand it to the view model, which
        // reorders the adapter. Enter and percent share sortByEnterOrPercent but keep separate
        // counters.
        switch (view.getId()) {
            case R.id.flag_up_down: {
                Log.d(TAG, "Onclick flag up down " + isClose);
                // Toggles between the chart and the details list, so exactly one of the two
                // layouts is visible after each click.
                if (isClose) {
                    binding.chartLayout.setVisibility(View.VISIBLE);
                    binding.detailsLayout.setVisibility(View.GONE);
                    isClose = false;
                } else {
                    binding.chartLayout.setVisibility(View.GONE);
                    binding.detailsLayout.setVisibility(View.VISIBLE);
                    isClose = true;
                }
            }
            break;
            case R.id.sort_by_name: {
                if(byName==0){
                    byName+=1;
                }else if(byName==1){
                    byName+=1;
                }else{ byName=0;}


                // Counters of the other headers are not reset. For example, with byName at 1,
                // clicking Enter and then Name again gives byName 2 (descending), even though the
                // Name icon had been reset to neutral.
                changeIcon(view,byName);
                viewModel.sortByName(adapter,byName);
            }
            break;
            case R.id.sort_by_enter: {
                if(byEnter==0){
                    byEnter+=1;
                }else if(byEnter==1){
                    byEnter+=1;
                }else{ byEnter=0;}

                changeIcon(view,byEnter);
                viewModel.sortByEnterOrPercent(adapter,byEnter);
            }
            break;
            case R.id.sort_by_exit: {
                if(byExit==0){
                    byExit+=1;
                }else if(byExit==1){
                    byExit+=1;
                }else{ byExit=0;}

                changeIcon(view,byExit);
                viewModel.sortByExit(adapter,byExit);
            }
            break;
            case R.id.sort_by_per: {

                if(byPer==0){
                    byPer+=1;
                }else if(byPer==1){
                    byPer+=1;
                }else{ byPer=0;}

                changeIcon(view,byPer);
                viewModel.sortByEnterOrPercent(adapter,byPer);
            }
            break;
        }
    }

    /**
     * Resets all four headers to the white neutral icon, then marks only the clicked one. State 1
     * uses the red ascending icon, state 2 uses the red descending icon, and state 0 leaves it
     * neutral.
     */
    private void changeIcon(View view, int by) {


        binding.sortByName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_sort,0);
        binding.sortByName.setTextColor(Color.WHITE);
        binding.sortByName.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByEnter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_sort,0);
        binding.sortByEnter.setTextColor(Color.WHITE);
        binding.sortByEnter.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByExit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_sort,0);
        binding.sortByExit.setTextColor(Color.WHITE);
        binding.sortByExit.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByPer.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_sort,0);
        binding.sortByPer.setTextColor(Color.WHITE);
        binding.sortByPer.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        // Any value other than 0 or 1 falls into the descending style; onClick only produces 0, 1
        // or 2.
        if (by == 0) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
            ((TextView) view).setTextColor(Color.WHITE);
            ((TextView) view).setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        } else if (by == 1) {

            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_a, 0);
            ((TextView) view).setTextColor(Color.RED);
            ((TextView) view).setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));

        } else {

            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
            ((TextView) view).setTextColor(Color.RED);
            ((TextView) view).setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));

        }
    }


}
