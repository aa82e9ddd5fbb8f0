/*
 * Lists per-zone entry counts for one date, with a calendar header to change the date, a search
 * box, four sortable columns and a zone/tenant switch. Rows reach loadList by two paths. A list
 * the view model already holds for a date is shown at once; otherwise the view model is asked to
 * fetch it, and the result arrives through the observed live map, keyed by date. selectedDate ties
 * the two paths together, because the observer shows only the entry for the date asked for last.
 * Sorting is done by the view model on the adapter.
 */
package com.dn.deepnorth.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.adapters.ZoneAdapter;
import com.dn.deepnorth.databinding.FragmentZoneEntriesBinding;
import com.dn.deepnorth.model.custom.ZoneDetail;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.dn.deepnorth.viewmodels.factory.ZoneViewModelFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ZoneEntriesFragment extends Fragment implements CalendarCustomListener, View.OnClickListener {

    LoginInfo user;
    Company company;
    Property propertyObj;
    private SearchView searchView;
    /**
     * Read with getInt, so a missing "selectedSpace" argument gives 0.
     */
    Integer selectedZoneId;

    private RecyclerView recyclerView;
    private ZoneAdapter adapter;
    FragmentZoneEntriesBinding binding;
    /**
     * Date requested last; the live data observer looks up results under this key.
     */
    private String selectedDate;
    /**
     * Date part of the property's first latest record. It is the calendar's start date and decides
     * isToday.
     */
    String recordDate;
    ZoneViewModel viewModel;
    /**
     * Rows of the current date before filtering; the search filters from this list, not from what
     * the adapter shows.
     */
    private List<ZoneDetail> list;


    /**
     * Per-column sort state. Each counter cycles 0, 1, 2 and back to 0 on clicks of its own column
     * and is passed to the view model's sort call.
     */
    int byName = 0, byEnter = 0, byExit = 0, byPer = 0;
    private boolean isClose = false;
    private String TAG = getClass().getName();
    /**
     * True while the zone tab is selected; calendar date changes reload rows only in this state.
     */
    private boolean isZone = true;
    boolean isTabTenant;
    private Integer total = 0;
    private boolean isToday = true;

    /**
     * The two parameters are not put in the bundle, so the arguments start empty.
     */
    public static ZoneEntriesFragment newInstance(String param1, String param2) {
        ZoneEntriesFragment fragment = new ZoneEntriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentZoneEntriesBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            selectedZoneId = getArguments().getInt("selectedSpace");

            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            AppUtils.setHeaderDynamically(getActivity(), company.toString(), propertyObj.getName(), View.VISIBLE, true, Constants.ZONE_ENTRIES_TO_ZONE);
            isTabTenant = ((HomeActivity) getActivity()).getIsTabTenant();

            // Scoped to this fragment rather than the activity, so whatever the view model holds
            // lives only as long as this fragment.
            viewModel = new ViewModelProvider(
                    this,
                    new ZoneViewModelFactory(
                            user,
                            company,
                            propertyObj,
                            getActivity()
                    )
            ).get(ZoneViewModel.class);

            viewModel.setSelectedZoneId(selectedZoneId);

            // Keeps the text before the first "T" of the first latest record's datetime, so a
            // value of the form date T time gives just the date. It must be set before
            // getZoneEntriesByDate, which compares against it.
            recordDate = propertyObj.getLatestRecords().get(0).getDatetime().split("T")[0];
            getZoneEntriesByDate(recordDate);

            // On a parse failure the error is logged and the rest of this calendar setup is
            // skipped, but init, the click listener and the observer are still set up below.
            try {
                binding.headerCalendarView.init(recordDate);
                binding.headerCalendarView.setSubtile(CustomDateOperations.convertDateToFomat(viewModel.getLatestRecordTime(), "dd MMM yyyy hh:mm a"));
                binding.headerCalendarView.setSubTitleColor(Color.WHITE);
            } catch (ParseException e) {
                Log.d(TAG, "vvv " + e.getMessage());
                e.printStackTrace();
            }
            init();
            binding.headerCalendarView.setViewClickListener(this);
            getLiveData();
        }
        return root;
    }

    private void getLiveData() {
        viewModel.getLiveMapDetail().observe(getViewLifecycleOwner(), liveMapData -> {
            Log.d(TAG, "Zone Entrance Details -> " + liveMapData.size());

            // A result without the selected date leaves the rows and the list as they are.
            if (liveMapData.get(selectedDate) != null) {
                list = liveMapData.get(selectedDate);
                loadList(list);
            }
        });
    }

    /**
     * Sums the enter counts, e.g. rows with 12, 0 and 5 give 17; an empty list gives 0.
     */
    private Integer getTotal(List<ZoneDetail> zoneWiseList) {
        Integer total = 0;
        for (ZoneDetail zn : zoneWiseList) {
            total = total + zn.getEnter();
        }
        return total;
    }

    private void init() {
        recyclerView = binding.recyclerView;
        adapter = new ZoneAdapter(getContext(), user, company, propertyObj, isTabTenant, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        binding.switchZone.setOnClickListener(this);
        binding.switchTenant.setOnClickListener(this);
        binding.flagUpDown.setOnClickListener(this);
        binding.sortByName.setOnClickListener(this);
        binding.sortByEnter.setOnClickListener(this);
        binding.sortByExit.setOnClickListener(this);
        binding.sortByPer.setOnClickListener(this);

        //init search view
        searchView = binding.searchBar1;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
    }

    /**
     * Matches the query case-insensitively anywhere in each row's space name, so "lob" finds "Main
     * Lobby", and an empty query keeps every row. With no match a toast appears and the adapter
     * keeps its current rows rather than going empty.
     */
    private void filter(String text) {
        List<ZoneDetail> filteredlist = new ArrayList<>();

        for (ZoneDetail item : list) {
            if (item.getSpaceName().toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(getContext(), "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            adapter.filterList(filteredlist);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * All three date callbacks fetch the newly chosen date, but only on the zone tab; on the
     * tenant tab a date change reloads nothing.
     */
    @Override
    public void onPreviousDateChangeListner(String displayDate, String selectedDate) {
        if (isZone)
            getZoneEntriesByDate(selectedDate);

    }

    @Override
    public void onNextDateChangeListner(String displayDate, String selectedDate) {
        if (isZone)
            getZoneEntriesByDate(selectedDate);
    }

    @Override
    public void onBottomSheetDateSelectionListner(String selectedDate, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        if (isZone)
            getZoneEntriesByDate(selectedDate);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_by_name:
                // Advances 0 to 1, 1 to 2, and 2 back to 0. The counters are independent: with
                // byName at 2, an enter click resets the name icon to white but leaves byName at
                // 2, so the next name click goes to 0.
                if (byName == 0)
                    byName++;
                else if (byName == 1)
                    byName++;
                else
                    byName = 0;
                changeIcon(v, byName);
                viewModel.sortByName(adapter, byName);
                break;
            case R.id.sort_by_enter:
                if (byEnter == 0)
                    byEnter++;
                else if (byEnter == 1)
                    byEnter++;
                else
                    byEnter = 0;
                changeIcon(v, byEnter);
                // Enter and percentage both call sortByEnterOrPercent, each with its own counter.
                viewModel.sortByEnterOrPercent(adapter, byEnter);
                break;
            case R.id.sort_by_exit:
                if (byExit == 0)
                    byExit++;
                else if (byExit == 1)
                    byExit++;
                else
                    byExit = 0;
                changeIcon(v, byExit);
                viewModel.sortByExit(adapter, byExit);
                break;
            case R.id.sort_by_per:
                if (byPer == 0)
                    byPer++;
                else if (byPer == 1)
                    byPer++;
                else
                    byPer = 0;
                changeIcon(v, byPer);
                viewModel.sortByEnterOrPercent(adapter, byPer);
                break;
            case R.id.switch_zone:
                isZone = true;
                setDetails(true, v);
                break;
            case R.id.switch_tenant:
                isZone = false;
                setDetails(false, v);
                break;
            case R.id.flag_up_down:
                Log.d(TAG, "Onclick flag up down " + isClose);
                // isClose records that layoutOne is hidden, so each click flips it.
                if (isClose) {
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    isClose = false;
                } else {
                    binding.layoutOne.setVisibility(View.GONE);
                    isClose = true;
                }
                break;

        }
    }


    /**
     * Resets all four headers to the white ic_sort icon, then styles the clicked one by count: 0
     * stays white with ic_sort, 1 turns red with ic_sort_a, and any other value turns red with
     * ic_sort_d. v must be a TextView.
     */
    private void changeIcon(View v, int count) {
        binding.sortByName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        binding.sortByName.setTextColor(Color.WHITE);
        binding.sortByName.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByEnter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        binding.sortByEnter.setTextColor(Color.WHITE);
        binding.sortByEnter.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByExit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        binding.sortByExit.setTextColor(Color.WHITE);
        binding.sortByExit.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        binding.sortByPer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
        binding.sortByPer.setTextColor(Color.WHITE);
        binding.sortByPer.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));

        if (count == 0) {
            TextView textView = (TextView) v;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
            textView.setTextColor(Color.WHITE);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
        } else if (count == 1) {
            TextView textView = (TextView) v;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_a, 0);
            textView.setTextColor(Color.RED);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));
        } else {
            TextView textView = (TextView) v;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
            textView.setTextColor(Color.RED);
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));
        }
    }


    /**
     * changeStyle runs first and hides the tenant views, so each branch only adds its own state.
     * The zone branch reloads the latest pedestrian record date, not the date the calendar shows.
     * The tenant branch only reveals the tenant views and loads nothing.
     */
    private void setDetails(boolean isZone, View v) {
        changeStyle(v);
        if (isZone) {
            ((HomeActivity) getActivity()).setBackground(Constants.ZONE_BACKGROUND);
            ((TextView) v).setTextColor(getActivity().getColor(R.color.colorZone));
            getZoneEntriesByDate(viewModel.getLatestRecordDate("pedestrian"));

        } else {
            ((HomeActivity) getActivity()).setBackground(Constants.TENANT_BACKGROUND);
            ((TextView) v).setTextColor(getActivity().getColor(R.color.colorTenant));
            binding.tenantLayout.setVisibility(View.VISIBLE);
            binding.flagUpDown.setVisibility(View.VISIBLE);
            binding.view1.setVisibility(View.VISIBLE);

        }

    }

    /**
     * selectedDate is stored first because the observer reads it when results arrive. A list the
     * view model already holds is shown when it is non-empty; an empty one becomes list but leaves
     * the rows unchanged. Otherwise a fetch starts: the current-details call when the date equals
     * the latest pedestrian record date, and the dated call for any other date.
     */
    private void getZoneEntriesByDate(String selectedDate) {
        this.selectedDate = selectedDate;

        if (recordDate.equals(selectedDate))
            isToday = true;
        else
            isToday = false;

        // come here for get date wise zone entry
            if (viewModel.getListByDate(selectedDate) != null) {

                List<ZoneDetail> datewiselist = viewModel.getListByDate(selectedDate);
                list = datewiselist;

                if (datewiselist != null && datewiselist.size() > 0)
                    try {
                        Log.d(TAG, "Zone list size - " + datewiselist.size());
                        loadList(datewiselist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } else
                    Log.d(TAG, "Zone list is null or empty");

        } else {

            if (selectedDate.equalsIgnoreCase(viewModel.getLatestRecordDate("pedestrian"))) {
                Log.d(TAG, "Today");
                viewModel.getZoneDetailsCurrent(selectedDate, true);
            } else {
                viewModel.getZoneDetails(selectedDate, true);

            }
        }
    }

    /**
     * Hands the rows, their enter total and isToday to the adapter, then redraws the whole list.
     */
    private void loadList(List<ZoneDetail> list) {
        total = getTotal(list);
        adapter.setZoneList(list, total, isToday);
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the tenant-only views and clears both switches; setDetails shows the tenant views
     * again when the tenant switch was clicked.
     */
    private void changeStyle(View view) {
        binding.view1.setVisibility(View.GONE);
        binding.tenantLayout.setVisibility(View.GONE);
        binding.flagUpDown.setVisibility(View.GONE);
        binding.switchZone.setBackground(null);
        binding.switchZone.setTextColor(getActivity().getColor(R.color.white));
        binding.switchTenant.setBackground(null);
        binding.switchTenant.setTextColor(getActivity().getColor(R.color.white));

        // view is the switch that was clicked. Only it gets the selected background.
        view.setBackground(getActivity().getDrawable(R.drawable.selected_swich_text));
    }


}
