/*
 * Shows, for one date, how many people entered each zone, as a searchable and sortable list plus a
 * pie chart of the top zones. onCreateView reads the user, company and property from the
 * arguments. It builds a view model shared with the host activity, sets up the calendar header on
 * the latest record date and loads that date through setDateWiseViews. setDateWiseViews either
 * draws a list the view model already holds or asks it to fetch one; fetched results arrive
 * through the live map observer. Both paths end in loadListAndGraph, which refreshes the adapter,
 * the header label and the chart. Calendar callbacks re-run setDateWiseViews, and the sort headers
 * cycle through three states stored in per-column counters.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.adapters.ZoneAdapter;
import com.dn.deepnorth.databinding.FragmentZoneBinding;
import com.dn.deepnorth.model.custom.ZoneDetail;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.dn.deepnorth.viewmodels.factory.ZoneViewModelFactory;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Zone Fragment displays zone wise entry and Dwell .
 * It is calculated as
 * Today Entry = Enter count
 * Today Exit = Exit count
 * Past date Dwell = dwell
 * You can sort on Name, Enter, Exit/Dwell and Percent.
 */

public class ZoneFragment extends Fragment implements CalendarCustomListener, View.OnClickListener {

    private FragmentZoneBinding binding;
    private ZoneViewModel viewModel;
    private RecyclerView recyclerView;
    private ZoneAdapter adapter;
    /**
     * Rows for the selected date; it is the list the search filter matches against, so it is
     * replaced on every date change.
     */
    private List<ZoneDetail> list;
    private Company company;
    private LoginInfo user;
    private SearchView searchView;
    private Property propertyObj;
    private boolean isTabTenant;
    /**
     * Latest date with records; a selected date equal to it is treated as today (Enter/Exit), any
     * other date as past (Enter/Dwell).
     */
    private String recordDate;
    private String selectedDate;
    /**
     * Per-column sort state, cycled 0 → 1 → 2 → 0 on each tap and passed to the view model's sort
     * methods; 0 means the plain unsorted icon in changeIcon.
     */
    int byName = 0, byEnter = 0, byExit = 0, byPer = 0;
    /**
     * True while layoutOne is hidden by the flag toggle.
     */
    private boolean isClose = false;
    private String TAG = this.getClass().getName();
    /**
     * Sum of all zones' enter counts for the shown date, handed to the adapter with the rows and
     * used to decide whether a chart is drawn.
     */
    private Integer total = 0;
    private boolean isToday = true;

    public ZoneFragment() {
    }

    /**
     * Needs arguments holding non-null company and property objects, since their names are read
     * right away for the header; without arguments only the empty layout is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {


        binding = FragmentZoneBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.VISIBLE, false, 0);
            try {

                ZoneViewModelFactory factory = new ZoneViewModelFactory(user, company, propertyObj, getActivity());
                // Scoped to the activity, so fragments in the same activity get the same view
                // model and its cached per-date lists; the factory only matters when none exists
                // yet.
                viewModel = new ViewModelProvider(requireActivity(), factory).get(ZoneViewModel.class);
                recordDate = viewModel.getLatestRecordDate("pedestrian");
                binding.headerCalendarView.init(recordDate);
                isTabTenant = ((HomeActivity) getActivity()).getIsTabTenant();

                // A bad latest-record time only leaves the subtitle unset; the date loading below
                // still runs.
                try {
                    String date = viewModel.getLatestRecordTime();
                    date = CustomDateOperations.convertDateToFomat(date, "dd MMM yyyy hh:mm a");
                    binding.headerCalendarView.setSubtile(date);
                } catch (ParseException e) {
                    Log.d(TAG, "vvv " + e.getMessage());
                    e.printStackTrace();
                }
                binding.headerCalendarView.setViewClickListener(this);
                binding.headerCalendarView.setSubTitleColor(Color.WHITE);
                // Requests or draws the first date before the observer is attached; a LiveData
                // value already set is still delivered once observation starts.
                setDateWiseViews(recordDate);
                getLiveData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            init();
        }
        return root;
    }

    private void init() {
        recyclerView = binding.recyclerView;
        adapter = new ZoneAdapter(getContext(), user, company, propertyObj, isTabTenant, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        binding.flagUpDown.setOnClickListener(this);
        binding.sortByName.setOnClickListener(this);
        binding.sortByEnter.setOnClickListener(this);
        binding.sortByExit.setOnClickListener(this);
        binding.sortByPer.setOnClickListener(this);

        searchView = binding.searchBar1;
        // Both submitting and typing filter the list; returning false leaves the SearchView's own
        // handling in place.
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
     * Keeps rows whose space name contains the text, ignoring case. For example "lob" matches
     * "Main Lobby". An empty text matches every row and restores the full list. When nothing
     * matches, a toast is shown and the adapter keeps its current rows.
     */
    private void filter(String text) {
        List<ZoneDetail> filteredList = new ArrayList<ZoneDetail>();

        // No data loaded yet for the selected date
        if (list == null) {
            return;
        }

        for (ZoneDetail item : list) {
            if (item.getSpaceName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }


        if (filteredList.isEmpty()) {
            Toast.makeText(getContext(), "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
            adapter.filterList(filteredList);
            adapter.notifyDataSetChanged();
        }


    }

    private void getLiveData() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // cannot touch a null binding.
        viewModel.getLiveMapDetail().observe(getViewLifecycleOwner(), new Observer<Map<String, List<ZoneDetail>>>() {
            @Override
            public void onChanged(Map<String, List<ZoneDetail>> stringListMap) {

                Log.d(TAG, "Zone Details -> " + stringListMap.size());
                // Only the entry for the currently selected date is used, so a result that arrives
                // for another date does not replace what is shown, nor the list the search filters.
                if (stringListMap.get(selectedDate) != null) {
                    list = stringListMap.get(selectedDate);
                    loadListAndGraph(list);
                }
            }
        });

    }


    /**
     * Loads one date. If the view model already holds its list, that list is drawn at once.
     * Otherwise a fetch is started and the observer draws it when the map updates.
     */
    private void setDateWiseViews(String selectedDate) {
        Log.d(TAG, "Record Date " + recordDate + " = " + selectedDate);
        this.selectedDate = selectedDate;
        if (recordDate.equals(selectedDate)) {
            isToday = true;
        } else {
            // Past dates show Dwell instead of Exit in that column, so its sort state restarts
            // from unsorted.
            byExit = 0;
            isToday = false;
        }

        if (viewModel.getListByDate(selectedDate) != null) {

            List<ZoneDetail> zoneWiseList = viewModel.getListByDate(selectedDate);
            list = zoneWiseList;

            // An empty list is drawn too, so the previous date's rows and totals do not stay.
            if (zoneWiseList != null) {
                try {
                    Log.d(TAG, "Zone list size - " + zoneWiseList.size());
                    loadListAndGraph(zoneWiseList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "Zone list is null or empty");
            }
        } else {
            Log.d(TAG, "Zone list not available ");

            // The latest-record subtitle only applies to the current day, so it is hidden for past
            // dates. Those dates use the daily entries-and-dwell query instead of the
            // current-details one.
            if (recordDate.equals(selectedDate)) {
                binding.headerCalendarView.hideShowSubtitle(View.VISIBLE);
                viewModel.getZoneDetailsCurrent(selectedDate, false);
            } else {
                binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
                viewModel.getZoneEntriesAndDwell(selectedDate, false, Constants.DAILY);
            }

        }

    }

    /**
     * Order matters: the total is computed first because the adapter gets it together with the
     * rows. The column label follows isToday, which setDateWiseViews sets before calling here.
     */
    private void loadListAndGraph(List<ZoneDetail> zoneWiseList) {
        total = getTotal(zoneWiseList);
        adapter.setZoneList(zoneWiseList, total, isToday);
        updateTab(isToday);
        adapter.notifyDataSetChanged();
        // The label counts at most five zones. With 3 zones it reads "Top 3 Zone Entries"; with 0
        // or more than 5 zones it reads "Top 5".
        if (zoneWiseList.size() > 0 && zoneWiseList.size() <= 5) {
            binding.topCount.setText("Top " + zoneWiseList.size() + " Zone Entries");
        } else {
            binding.topCount.setText("Top 5 Zone Entries");
        }

        // The chart is drawn only when some zone has entries. With a total of 0, it is cleared.
        if (total > 0) {
            showPieChart(zoneWiseList);
        } else {
            binding.chart.clear();
        }


    }

    /**
     * The label text also decides which sort onClick runs for this column, "Exit" or dwell.
     */
    private void updateTab(boolean isToday) {
        if (isToday) {
            binding.sortByExit.setText("Exit");
        } else {
            binding.sortByExit.setText("Dwell\nTime");
        }
    }

    /**
     * Null enter counts add 0 and a null list gives 0. For example, enters of 10, null and 5 give
     * 15.
     */
    private Integer getTotal(List<ZoneDetail> zoneWiseList) {
        Integer total = 0;

        if (zoneWiseList != null) {
            for (ZoneDetail obj : zoneWiseList) {
                total = total + ((obj.getEnter() != null) ? obj.getEnter() : 0);
            }
        }
        return total;
    }

    /**
     * Sorts the given list in place by ZoneDetail's natural order, so the caller's list is
     * reordered too. The first five zones in that order get their own slice. For example, enters
     * of 50, 40, 30, 20, 10, 8, 2 give five slices plus an "Other" slice of 10. "Other" is added
     * only when the remaining zones sum to more than 0.
     */
    private void showPieChart(List<ZoneDetail> zoneWiseList) {
        PieChart chart = binding.chart;
        List<PieEntry> entries = new ArrayList<>();
        Collections.sort(zoneWiseList);
        Integer other = 0;
        int counter = 0;
        // First five zones get their own slice, the rest are summed into "Other"
        for (ZoneDetail obj : zoneWiseList) {
            if (counter < 5) {
                Log.d(TAG, "counter " + counter);
                entries.add(new PieEntry(
                        (obj.getEnter() != null) ? obj.getEnter() : 0,
                        obj.getSpaceName()));
            } else {
                other = other + ((obj.getEnter() != null) ? obj.getEnter() : 0);
            }
            counter++;
        }
        if (other > 0) {
            entries.add(new PieEntry(other, "Other"));
        }
        Log.d(TAG, "total pie entries " + entries.size());


        // Empty label because the legend lists the slice names instead.
        PieDataSet set = new PieDataSet(entries, "");

        set.setColors(ColorTemplate.PASTEL_COLORS);

        PieData data = new PieData(set);
        set.setValueTextColor(Color.WHITE);
        set.setValueLinePart1Length(0.3f);
        set.setValueLinePart2Length(0.2f);

        set.setValueLineWidth(1f);
        set.setValueLinePart1OffsetPercentage(5.0f);
        set.setUsingSliceColorAsValueLineColor(true);
        // Values are drawn outside the slices on connector lines tinted with the slice color, as
        // the thin ring leaves no room inside.
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        set.setValueTextSize(10f);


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


        chart.setData(data);
        // Slice names are not drawn on the chart; the right-hand legend shows them.
        chart.setDrawEntryLabels(false);


        chart.getDescription().setEnabled(false);
        chart.setDrawMarkers(true);
        chart.setEntryLabelTextSize(10f);
        chart.setEntryLabelColor(Color.WHITE);
        // An 80 percent hole turns the pie into a thin ring.
        chart.setHoleRadius(80f);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.setExtraOffsets(5, 5, 5, 5);
        // Forces a redraw so the new data set is shown immediately.
        chart.invalidate();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references; anything running after this must not use the binding.
        binding = null;
    }


    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        Log.d(TAG, "onPreviousDateChangeListner " + displayDate + " : " + dateformated);
        setDateWiseViews(dateformated);
    }

    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        Log.d(TAG, "onNextDateChangeListner " + displayDate + " : " + dateformated);
        setDateWiseViews(dateformated);
    }

    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        Log.d(TAG, "onBottomSheetDateSelectionListner " + dateformated + " : " + displayDate);
        setDateWiseViews(dateformated);
    }

    @Override
    public void onClick(View v) {
        // Each sort column keeps its own counter. Tapping one column resets the other headers'
        // icons but not their counters, so returning to a column continues its cycle from where it
        // left off.
        switch (v.getId()) {

            case R.id.sort_by_name:
                if (byName == 0) {
                    byName = byName + 1;
                } else if (byName == 1) {
                    byName = byName + 1;
                } else {
                    byName = 0;
                }
                changeIcon(v, byName);
                viewModel.sortByName(adapter, byName);
                break;
            case R.id.sort_by_enter:
                if (byEnter == 0) {
                    byEnter = byEnter + 1;
                } else if (byEnter == 1) {
                    byEnter = byEnter + 1;
                } else {
                    byEnter = 0;
                }
                changeIcon(v, byEnter);
                viewModel.sortByEnterOrPercent(adapter, byEnter);
                break;
            case R.id.sort_by_exit:
                if (byExit == 0) {
                    byExit = byExit + 1;
                } else if (byExit == 1) {
                    byExit = byExit + 1;
                } else {
                    byExit = 0;
                }
                changeIcon(v, byExit);

                // The column label set by updateTab tells whether this column currently sorts by
                // exit count or by dwell time.
                if (binding.sortByExit.getText().toString().equalsIgnoreCase("Exit")) {
                    viewModel.sortByExit(adapter, byExit);
                } else {
                    viewModel.sortByDwell(adapter, byExit);
                }
                break;
            case R.id.sort_by_per:
                if (byPer == 0) {
                    byPer = byPer + 1;
                } else if (byPer == 1) {
                    byPer = byPer + 1;
                } else {
                    byPer = 0;
                }
                changeIcon(v, byPer);
                // The percent column uses the same view model sort as the enter column but with
                // its own counter.
                viewModel.sortByEnterOrPercent(adapter, byPer);
                break;
            // Toggles the collapsible layoutOne section; isClose tracks its state between taps.
            case R.id.flag_up_down:
                Log.d(TAG, "Onclick flag up down " + isClose);
                if (isClose) {
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    isClose = false;
                } else {
                    binding.layoutOne.setVisibility(View.GONE);
                    isClose = true;
                }
        }
    }

    /**
     * First resets all four sort headers to white with the ic_sort icon, then styles the tapped
     * view. State 0 keeps it white with ic_sort, 1 gives red with ic_sort_a, and 2 gives red with
     * ic_sort_d. The view must be a TextView because it is cast directly.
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
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
            ((TextView) v).setTextColor(Color.WHITE);
            ((TextView) v).setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
        } else if (count == 1) {
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_a, 0);
            ((TextView) v).setTextColor(Color.RED);
            ((TextView) v).setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));
        } else {
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
            ((TextView) v).setTextColor(Color.RED);
            ((TextView) v).setCompoundDrawableTintList(ColorStateList.valueOf(Color.RED));
        }
    }

}
