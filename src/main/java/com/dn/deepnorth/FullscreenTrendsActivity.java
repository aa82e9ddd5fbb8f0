/*
 * Shows a landscape full-screen line chart of trends for one property and scope, fed by
 * ZoneViewModel LiveData. onCreate copies the user, company, property, scope key and date from the
 * Intent, builds the view model, registers observers and requests hourly data; results come back
 * through those observers, which fill spinner one or draw a chart directly. Picking a key in
 * spinner one plots its entries and occupancy and offers the other keys in spinner three, where a
 * second pick overlays both keys and swaps the spinner row for a horizontal list. Range buttons
 * change granularity, which together with scopeType chooses the enum name sent with each request,
 * while the date and custom-range pickers re-request with new dates. compareMapData, mList, days,
 * date and granularity are the state these paths share.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.TrendsAdapter;
import com.dn.deepnorth.databinding.FragmentTrendFullscreenBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.dn.deepnorth.viewmodels.factory.ZoneViewModelFactory;
import com.github.ashishr.customcalendarpickermodule.dialog.SingleDateAndTimePickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;

public class FullscreenTrendsActivity extends BaseActivity implements View.OnClickListener, OnChartValueSelectedListener {

    private FragmentTrendFullscreenBinding binding;
    private String TAG = FullscreenTrendsActivity.class.getName();
    /**
     * Keys currently plotted, mapped to their metric lists; keys keep the raw "1.Property" form,
     * and the spinner handlers keep at most two entries: the spinner-one key and one compared key.
     */
    private Map<String, List<ObjMetric>> compareMapData;
    /**
     * Sorted x-axis labels of the last single-key chart; showPedestrianData writes it and
     * onValueSelected reads it to name a tapped point.
     */
    ArrayList<String> days;
    /**
     * Metric list of the key last drawn by showPedestrianData.
     */
    List<ObjMetric> singleKeyMetrics;
    /**
     * Colors TO Show over Graph
     */
    private final int[] colors = new int[]{
            Color.rgb(64, 89, 128),
            Color.rgb(255, 102, 0),
            Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31),
            Color.rgb(179, 100, 53),
            Color.rgb(217, 80, 138),
            Color.rgb(254, 149, 7),
            Color.rgb(254, 247, 120),
            Color.rgb(106, 167, 134),
            Color.rgb(53, 194, 209)
    };
    /**
     * View Model where all Graph data calculated
     */
    private ZoneViewModel viewModel;
    /**
     * All User information p[assed by previous activity]
     */
    private LoginInfo user;
    /**
     * Company passed by previous activity
     */
    private Company company;

    /**
     * Selected property
     */
    private Property property;
    /**
     * Selected Scope type
     * <p>
     * Tenant or pedestrian etc.
     */
    private String scopeType;
    /**
     * Date of the last trends request
     */
    private String date;
    /**
     * Trends data per key
     */
    private Map<String, List<ObjMetric>> mapTrendData;
    /**
     * Adapter for the compared keys
     */
    private TrendsAdapter adapter;
    /**
     * Main List
     */
    List<String> mainList = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * Snapshot of compareMapData's keys taken after each change; it sets addGraphData's series
     * order and is handed to the adapter. Built from a HashMap key set, its order follows hashing,
     * not the order keys were picked.
     */
    private List<String> mList;

    /**
     * Scope enum name computed on the last range-button click; the custom range picker sends it
     * with its request, so the custom_dp click sets it before opening the picker.
     */
    String selectedScopeType;
    /**
     * Custom range bounds, formatted as yyyy-MM-dd when the range picker is confirmed.
     */
    private String customStartDate;
    private String customEndDate;
    private String mType;
    /**
     * One of Constants.HOURLY, DAILY or MONTHLY; getSelectedScopeType and every chart's label
     * building read it, so it must be set before any request.
     */
    private String granularity;
    /**
     * Date shown and requested, in yyyy-MM-dd form because init and the calendar dialog parse it
     * that way; it starts empty so onCreate can tell whether the Intent supplied one.
     */
    private String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentTrendFullscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the screen in landscape, either way round, following the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The view model is built only when extras are present; the steps after this block use
        // viewModel, property, company and scopeType from here.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            /*
             * Getting Passed Values
             * */
            user = (LoginInfo) intent.getSerializableExtra(Constants.USERDATA);
            company = (Company) intent.getSerializableExtra(Constants.COMPANY);
            property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
            // scopeType selects the data family (pedestrian, dwell, tenant-cat, tenant-suit or
            // Panera in getSelectedScopeType) and decides which tenant observer reacts.
            scopeType = (String) intent.getSerializableExtra("selectedKey");
            selectedDate = (String) intent.getSerializableExtra("selectedDate");
            viewModel = new ViewModelProvider(this,
                    new ZoneViewModelFactory(
                            user,
                            company,
                            property,
                            this
                    )
            ).get(ZoneViewModel.class);
        }
        // With no date passed, the latest record date of the pedestrian scope is used, whatever
        // scopeType is.
        if (selectedDate.equalsIgnoreCase("")) {
            selectedDate = viewModel.getLatestRecordDate("pedestrian");
        }
        // init must run before the observers and the request, because it parses selectedDate for
        // the date label and creates compareMapData and the adapter that later callbacks use.
        init();// inti all view and set data on screen
        // observer on MVVM
        setLiveData();
        // Set Hourly filter by default

        granularity = Constants.HOURLY;
        // granularity is set just above because getSelectedScopeType reads it; with HOURLY the
        // scope becomes the Day variant, e.g. "DayDwell" for the dwell scope.
        getData(selectedDate, getSelectedScopeType());
    }

    /**
     * Fills spinner one with the display keys and handles picks: each pick restarts the comparison
     * with only that key, rebuilds spinner three without it and draws that key's single-key chart.
     */
    private void setSpinnerOneData(Map<String, List<ObjMetric>> data) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.getMainList());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Log.d(TAG, "SpOne list " + mainList.size());
        binding.spinnerOne.setPopupBackgroundResource(R.drawable.bgcm);
        binding.spinnerOne.setAdapter(arrayAdapter);
        binding.spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // A spinner-one pick always starts a fresh comparison, dropping any compared key.
                compareMapData.clear();
                String key = arrayAdapter.getItem(pos);
                // Display names have "1." stripped, so "Property" is mapped back to the raw map
                // key "1.Property" before the lookup.
                if (key.equalsIgnoreCase("Property"))
                    key = "1.Property";
                List<ObjMetric> objMetrics = data.get(key);
                compareMapData.put(key, objMetrics);
                removeKeyFromOtherSpineer(key, data);
                // A key with no metrics is still stored in compareMapData, but the chart is left
                // as it was.
                if (objMetrics != null && objMetrics.size() > 0)
                    showPedestrianData(key);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private List<String> getMainList() {
        Log.d(TAG, "main list size " + mainList.size());
        return mainList;
    }

    /*
     *
     *
     * it will remove key in one spinner
     * */
    private void removeKeyFromOtherSpineer(String key, Map<String, List<ObjMetric>> data) {
        // Builds spinner three's list from a copy, so mainList, which spinner one's adapter shows,
        // stays untouched.
        Log.d(TAG, "key to remove " + key);
        List<String> mainCopy = new ArrayList<>();
        mainCopy.addAll(this.getMainList());
        // Example: mainList [Property, A, B] with key "A" ends as [Compare with, Property, B]. The
        // raw key "1.Property" never matches mainList, so it falls to the next branch, which
        // removes "Property" instead.
        if (this.getMainList().size() > 1 && getMainList().contains(key)) {
            Log.d(TAG, "key removed " + key);
            mainCopy.remove(key);
        } else if (key.equalsIgnoreCase("1.Property")) {
            Log.d(TAG, "key removed " + key);
            mainCopy.remove("Property");
        }
        // Position 0 holds a placeholder that spinner three's listener ignores, so an initial or
        // reset selection draws nothing.
        mainCopy.add(0, "Compare with");
        setSpinnerThreeData(mainCopy, data);
    }


    private ArrayAdapter<String> getSpinnerAdapter(List<String> mainList) {
        ArrayAdapter<String> arrayAdapterThree = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, mainList);
        arrayAdapterThree.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapterThree;
    }

    /**
     * All observers
     * Means here set observer of all live data come from viewmodel
     */
    private void setLiveData() {
        // Observers are registered only when the view model exists; requested data reaches this
        // screen through these callbacks.
        if (viewModel != null) {
            // showSeries handles any key-to-metrics map: it stores the map, rebuilds mainList as
            // display names and refreshes spinner one with them.
            Observer<Map<String, List<ObjMetric>>> showSeries = data -> {
                this.mapTrendData = new HashMap<>();
                this.mapTrendData = data;
                Set<String> keys = data.keySet();
                mainList = new ArrayList<>();
                for (String key : keys) {
                    Log.d(TAG, "Key " + key);
                    // String.replace drops every "1." in the key, e.g. "1.Property" shows as
                    // "Property"; the spinner handlers map that name back before each lookup.
                    mainList.add(key.contains("1.") ? key.replace("1.", "") : key);
                }
                // Spinner three is only useful when a second key exists, so with one key it is
                // hidden while keeping its space.
                if (mainList.size() > 1) {
                    binding.spinnerThree.setVisibility(View.VISIBLE);
                } else {
                    binding.spinnerThree.setVisibility(View.INVISIBLE);
                }
                setSpinnerOneData(data);
            };
            viewModel.getLiveTrendsDetails().observe(this, showSeries);
            // One suite-tenant answer fills both tenant maps, so each screen takes only its own.
            viewModel.getLiveTrendsTenantSuit().observe(this, trendSuit -> {
                if (scopeType.equalsIgnoreCase("tenant-suit")) showSeries.onChanged(trendSuit);
            });
            viewModel.getLiveTrendsTenantCategory().observe(this, trendCategory -> {
                if (scopeType.equalsIgnoreCase("tenant-cat")) showSeries.onChanged(trendCategory);
            });
            // Dwell-time results skip the spinners: each non-empty list is drawn by showLineChart
            // in turn, so with several keys the last one drawn stays on the chart.
            viewModel.getLiveTrendsDwellTime().observe(this, trendDwellTime -> {
                Log.d(TAG, "Dwell Time " + trendDwellTime.size());
                Set<String> keys = trendDwellTime.keySet();
                for (String key : keys) {
                    List<ObjMetric> objMetrics = trendDwellTime.get(key);
                    if (objMetrics != null && objMetrics.size() > 0) {
                        showLineChart(objMetrics, "DwellTime");
                    }
                }
            });

            // Panera results also draw straight to the chart, one multi-attribute chart per
            // non-empty list, each replacing the one before.
            viewModel.getPaneraTrendsData().observe(this, paneraTrends -> {
                Log.d(TAG, "Panera Trends " + paneraTrends.size());
                Set<String> keys = paneraTrends.keySet();
                for (String key : keys) {
                    List<ObjMetric> objMetrics = paneraTrends.get(key);
                    if (objMetrics != null && objMetrics.size() > 0) {
                        Log.d(TAG, "metric size " + objMetrics.size());
                        showPaneraLineChart(objMetrics);
                    }
                }
            });
        }
    }

    /**
     * Spinner three lists the placeholder plus the keys not chosen in spinner one; with only the
     * placeholder (size 1) no adapter or listener is set.
     */
    private void setSpinnerThreeData(final List<String> mainList, Map<String, List<ObjMetric>> data) {
        if (mainList.size() > 1) {
            Log.d(TAG, "SpThree List " + mainList.size());
            ArrayAdapter<String> arrayAdapterThree = getSpinnerAdapter(mainList);
            binding.spinnerThree.setPopupBackgroundResource(R.drawable.bgcm);
            binding.spinnerThree.setAdapter(arrayAdapterThree);
            binding.spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Position 0 is the "Compare with" placeholder.
                    if (pos != 0) {
                        String key = arrayAdapterThree.getItem(pos);
                        List<ObjMetric> metrics;
                        if (key.equalsIgnoreCase("Property"))
                            key = "1.Property";
                        metrics = data.get(key);
                        // compareMapData stays at two keys: holding only the spinner-one key, the
                        // new key is added; holding two, the map is rebuilt from the spinner-one
                        // key and the new key. Example: {1.Property, A} then picking B gives
                        // {1.Property, B}.
                        if (compareMapData.size() < 2) {
                            compareMapData.put(key, metrics);
                        } else {
                            compareMapData.clear();
                            compareMapData.put(key, metrics);
                            // The spinner-one selection is read back as a display name and mapped
                            // to its raw key like any other pick.
                            String oneKey = (String) binding.spinnerOne.getSelectedItem();
                            if (oneKey.equalsIgnoreCase("Property"))
                                oneKey = "1.Property";
                            List<ObjMetric> objMetrics = data.get(oneKey);
                            compareMapData.put(oneKey, objMetrics);

                        }
                        // The redraw and the adapter refresh both read this new snapshot, so it
                        // must be taken first.
                        mList = new ArrayList<>(compareMapData.keySet());
                        addGraphData();
                        updateAdapterData();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /*
     * Add data to graph
     * */
    private void addGraphData() {
        // Draws one line per compared key from its entries counts; axes are not configured here.
        LineChart mpChart = binding.trendsChart;
        mpChart.clear();
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String key = mList.get(i);
            List<Entry> values = new ArrayList<>();
            // IMPORTANT: In a LineChart, every Entry object(representing one point of the graph)
            // takes a x and y value as parameters, the x value will indicate on which position
            // on the x-axis the point needs to be positioned, and the y value the y-value the
            // point needs from left to right what value the point needs can be changed,
            // this will make the line either going up or down. Like you could have two Entries
            // with the same y value but with different x, then you will have a horizontal line.
            List<ObjMetric> metrics = compareMapData.get(key);
            // x is the position within the key's own metric list, not a matched axis label, so two
            // keys line up point by point only when their lists cover the same times in the same
            // order.
            int x = 0;
            for (ObjMetric metric : metrics) {
                double yValue = 0;
                // Entry counts are truncated to int before plotting. A null count plots 0.
                yValue = metric.getEnter() != null ? metric.getEnter().intValue() : 0;
                values.add(new Entry(x, (float) yValue));
                x = x + 1;
            }
            // The legend label strips "1." the same way the spinner labels do.
            String label = key.contains("1.") ? key.replace("1.", "") : key;
            LineDataSet d = new LineDataSet(values, label);
            d.setLineWidth(2.5f);
            d.setCircleRadius(4f);
            d.setValueTextColor(Color.WHITE);
            // Series take colors by position in mList, so the first key gets colors[0] and the
            // second colors[1].
            int color = colors[i];
            d.setColor(color);
            d.setCircleColor(color);
            dataSets.add(d);
        }
        LineData data = new LineData(dataSets);

        mpChart.setData(data);
        mpChart.invalidate();
    }

    /**
     * When exactly two keys are plotted, the horizontal list of those keys replaces the spinner
     * row; with any other count the spinners return.
     */
    public void updateAdapterData() {
        adapter.setList(mList);
        /*
         * Check weather to show recycle view or spinner
         * */
        if (mList != null && mList.size() == 2) {
            binding.recyclerLayout.setVisibility(View.VISIBLE);
            binding.spinnerLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerLayout.setVisibility(View.GONE);
            binding.spinnerLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // Resets spinner three to the placeholder; a Spinner reports only changed selections, so
        // this lets the same key be picked again later.
        binding.spinnerThree.setSelection(0);
    }

    /**
     * Draws one line per Panera attribute name from the view model, matching metrics to x-axis
     * labels by their granularity-formatted datetime.
     */
    private void showPaneraLineChart(List<ObjMetric> metric) {
        // get Att
        List<String> attributes = viewModel.getPaneraAttributes();
        // get X-Axis date list
        ArrayList<String> dates = viewModel.getTimeData(metric, granularity);
        LineChart mpChart = binding.trendsChart;
        // Panera charts offer no key choice, so spinner one is hidden.
        binding.spinnerOne.setVisibility(View.GONE);
        if (mpChart != null) {
            // The view model sets up the x and left axes from the labels; the right axis is turned
            // off, so all attributes share the left scale.
            viewModel.setBottomAndLeftAxis(mpChart, dates, granularity);
            YAxis yr = mpChart.getAxisRight();
            yr.setEnabled(false);
            List<ILineDataSet> dataSets = new ArrayList<>();
            /*
             * We are setting all Att data in graph one by one
             * one data set is one line so one after one
             * */

            for (int i = 0; i < attributes.size(); i++) {
                // IMPORTANT: In a LineChart, every Entry object(representing one point of the graph)
                // takes a x and y value as parameters, the x value will indicate on which position
                // on the x-axis the point needs to be positioned, and the y value the y-value the
                // point needs from left to right what value the point needs can be changed,
                // this will make the line either going up or down. Like you could have two Entries
                // with the same y value but with different x, then you will have a horizontal line.
                String key = attributes.get(i);
                List<Entry> yValues = new ArrayList<>();
                // x position of the next point, counts matched metrics
                int x = 0;
                // For each label, every metric whose formatted datetime equals it adds one point.
                // Example: labels L0, L1, L2 with metrics only at L0 and L2 give points at x 0 and
                // 1, so a gap shifts later points left of their labels; two metrics on one label
                // give two points.
                for (int j = 0; j < dates.size(); j++) {
                    String date = dates.get(j);
                    for (int k = 0; k < metric.size(); k++) {
                        ObjMetric objMetric = metric.get(k);
                        String formatted = CustomDateOperations.getDateFormatByGranularity(objMetric.getDatetime(), granularity);
                        if (date.equalsIgnoreCase(formatted)) {
                            double yValue = 0;
                            // The switch is case-sensitive and compares against the attribute
                            // names exactly; a name with no case plots 0 at every point. Time
                            // attributes pass their int-truncated value through
                            // getSecondToRoundMinute, counts are plotted unchanged, and nulls plot
                            // 0.
                            switch (key) {
                                case "Drive Thru Service Time":
                                    yValue = CustomDateOperations.getSecondToRoundMinute(objMetric.getDriveThruServiceTime() != null ? objMetric.getDriveThruServiceTime().intValue() : 0);
                                    break;
                                case "Drive Thru Entries":
                                    if (objMetric.getDriveThruEntries() != null)
                                        yValue = objMetric.getDriveThruEntries();
                                    break;
                                case "Dwell Time":
                                    yValue = CustomDateOperations.getSecondToRoundMinute(objMetric.getDwell() != null ? objMetric.getDwell().intValue() : 0);
                                    break;
                                case "Curbside Service Time":
                                    yValue = CustomDateOperations.getSecondToRoundMinute(objMetric.getCurbServiceTime() != null ? objMetric.getCurbServiceTime().intValue() : 0);
                                    break;
                                case "Curbside Entrie":
                                    if (objMetric.getCurbSideEntries() != null)
                                        yValue = objMetric.getCurbSideEntries();
                                    break;
                                case "Max Queue Count":
                                    if (objMetric.getMaxQueueCount() != null)
                                        yValue = objMetric.getMaxQueueCount();
                                    break;
                                case "Curbside Max Occupancy":
                                    if (objMetric.getCurbSideOccupancy() != null)
                                        yValue = objMetric.getCurbSideOccupancy();
                                    break;
                                case "Drive Thru Max Occupancy":
                                    if (objMetric.getDriveThruOccupancy() != null)
                                        yValue = objMetric.getDriveThruOccupancy();
                                    break;
                                case "Max Line Wait time":
                                    yValue = CustomDateOperations.getSecondToRoundMinute(objMetric.getMaxLineWaitTime() != null ? objMetric.getMaxLineWaitTime().intValue() : 0);
                                    break;
                            }
                            yValues.add(new Entry(x, (float) yValue));
                            x++;
                        }
                    }
                }
                LineDataSet set1 = new LineDataSet(yValues, key);
                set1.setLineWidth(2.5f);
                set1.setCircleRadius(4f);
                set1.setValueTextColor(Color.WHITE);
                // Attribute i takes colors[i] from the ten-color palette.
                int color = colors[i];
                set1.setColor(color);
                set1.setCircleColor(color);
                set1.setHighlightEnabled(true);
                set1.setDrawHorizontalHighlightIndicator(true);
                set1.setDrawVerticalHighlightIndicator(true);
                dataSets.add(set1);
            }
            LineData lineData = new LineData(dataSets);
            mpChart.setData(lineData);
            mpChart.getDescription().setEnabled(false);
            mpChart.setExtraOffsets(1, 1, 5, 60);
            mpChart.animateX(1500);
            mpChart.setDoubleTapToZoomEnabled(false);
            mpChart.invalidate();
            mpChart.notifyDataSetChanged();
        }

    }

    /**
     * Draws one filled line for a metric list; key chooses the color and which field is plotted.
     */
    private void showLineChart(List<ObjMetric> metric, String key) {
        ArrayList<String> dates = viewModel.getTimeData(metric, granularity);
        LineChart mpChart = binding.trendsChart;
        // The accent color is used for any key not matched below.
        int lineBg = getColor(R.color.colorAccent);
        if (key.equalsIgnoreCase("TenantCategory")) {
            lineBg = getColor(R.color.circleView_orange);
        } else if (key.equalsIgnoreCase("TenantSuit")) {
            lineBg = getColor(R.color.green_trends);
        } else if (key.equalsIgnoreCase("DwellTime")) {
            lineBg = getColor(R.color.green_trends);

        }

        if (mpChart != null) {
            viewModel.setBottomAndLeftAxis(mpChart, dates, granularity);
            YAxis yr = mpChart.getAxisRight();
            yr.setEnabled(false);
            List<Entry> values = new ArrayList<>();
            Log.d(TAG, "VVV Highlight data - " + mpChart.getHighlighted());

            LineDataSet set;

            // DwellTime plots each metric's dwell and any other key its entries; x is the list
            // index, values are truncated to int and nulls plot 0.
            if (key.equalsIgnoreCase("DwellTime")) {
                for (int i = 0; i < metric.size(); i++) {
                    float yValue = 0;
                    yValue = metric.get(i).getDwell() != null ? metric.get(i).getDwell().intValue() : 0;
                    values.add(new Entry(i, yValue));
                }
                set = new LineDataSet(values, "Dwell Time");
            } else {
                for (int i = 0; i < metric.size(); i++) {
                    float yValue = 0;
                    yValue = metric.get(i).getEnter() != null ? metric.get(i).getEnter().intValue() : 0;
                    values.add(new Entry(i, yValue));
                }
                set = new LineDataSet(values, "Entries");
            }
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(lineBg);
            // Circles and value text are off, leaving a filled area under a plain line.
            set.setDrawCircles(false);
            set.setDrawCircleHole(false);
            set.setLineWidth(2f);
            set.setDrawFilled(true);
            set.setFillColor(lineBg);
            set.setHighlightEnabled(true);
            LineData data = new LineData(set);
            data.setDrawValues(false);
            mpChart.setData(data);
            mpChart.getDescription().setEnabled(false);
            mpChart.setExtraOffsets(1, 1, 5, 30);
            mpChart.animateX(1500);
            mpChart.invalidate();
            mpChart.notifyDataSetChanged();
        }

    }

    /**
     * All view innitialization
     */
    private void init() {
        // init reads property and scopeType, so it relies on the Intent extras that onCreate
        // copied.
        binding.propertyName.setText(property.getName());
        compareMapData = new HashMap<>();/*
                                            Comparision Data
                                            Map
                                            */
        if (scopeType.equalsIgnoreCase("dwell"))/*
         * Dwell scope shows the text box instead of the spinner
         * */ {
            binding.tvScope.setVisibility(View.VISIBLE);
            binding.spinnerOne.setVisibility(View.GONE);
        } else {
            binding.tvScope.setVisibility(View.GONE);
            binding.spinnerOne.setVisibility(View.VISIBLE);
        }
        /*
         * Setup Recycle view
         * */
        recyclerView = binding.recyclerView;
        // The adapter is created once here and later receives mList through updateAdapterData.
        adapter = new TrendsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(FullscreenTrendsActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // set date information
        binding.dateSelection.setText(CustomDateOperations.convertDateToFormat(LocalDate.parse(selectedDate), "dd MMMM yyyy"));
        // The date label, every range button and back share onClick, which switches on the view
        // id.
        binding.dateSelection.setOnClickListener(this);
        binding.oneday.setOnClickListener(this);
        binding.onemonth.setOnClickListener(this);
        binding.oneyear.setOnClickListener(this);
        binding.customDp.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
    }

    /**
     * Setlect the selected key to show chart
     * Based on this we decide what data we have to show
     */
    private String getSelectedScopeType() {
        // Maps scopeType and granularity to an enum name sent with trend requests. Example:
        // "tenant-suit" with DAILY gives "MonthSuit". An unknown scopeType, or an unknown
        // granularity for a known scope, keeps the default "Day".
        String scope = String.valueOf(type.Day);
        if (scopeType.equalsIgnoreCase("pedestrian")) {
            if (granularity.equalsIgnoreCase(Constants.HOURLY))
                scope = String.valueOf(type.Day);
            else if (granularity.equalsIgnoreCase(Constants.DAILY))
                scope = String.valueOf(type.Month);
            else if (granularity.equalsIgnoreCase(Constants.MONTHLY))
                scope = String.valueOf(type.Year);
        } else if (scopeType.equalsIgnoreCase("dwell")) {
            if (granularity.equalsIgnoreCase(Constants.HOURLY))
                scope = String.valueOf(type.DayDwell);
            else if (granularity.equalsIgnoreCase(Constants.DAILY))
                scope = String.valueOf(type.MonthDwell);
            else if (granularity.equalsIgnoreCase(Constants.MONTHLY))
                scope = String.valueOf(type.YearDwell);
        } else if (scopeType.equalsIgnoreCase("tenant-cat")) {
            if (granularity.equalsIgnoreCase(Constants.HOURLY))
                scope = String.valueOf(type.DayCat);
            else if (granularity.equalsIgnoreCase(Constants.DAILY))
                scope = String.valueOf(type.MonthCat);
            else if (granularity.equalsIgnoreCase(Constants.MONTHLY))
                scope = String.valueOf(type.YearCat);
        } else if (scopeType.equalsIgnoreCase("tenant-suit")) {
            if (granularity.equalsIgnoreCase(Constants.HOURLY))
                scope = String.valueOf(type.DaySuit);
            else if (granularity.equalsIgnoreCase(Constants.DAILY))
                scope = String.valueOf(type.MonthSuit);
            else if (granularity.equalsIgnoreCase(Constants.MONTHLY))
                scope = String.valueOf(type.YearSuit);
        } else if (scopeType.equalsIgnoreCase("Panera")) {
            if (granularity.equalsIgnoreCase(Constants.HOURLY))
                scope = String.valueOf(type.DayPanera);
            else if (granularity.equalsIgnoreCase(Constants.DAILY))
                scope = String.valueOf(type.MonthPanera);
            else if (granularity.equalsIgnoreCase(Constants.MONTHLY))
                scope = String.valueOf(type.YearPanera);
        }
        return scope;
    }

    @Override
    public void onClick(View view) {
        // Range buttons set granularity first, since getSelectedScopeType reads it, then
        // re-request and highlight the pressed button.
        switch (view.getId()) {
            case R.id.date_selection:
                try {
                    customCalendarView();
                } catch (ParseException e) {
                    Log.d(TAG, "exception " + e.getMessage());
                    e.printStackTrace();
                }
                break;
            case R.id.oneday:
                granularity = Constants.HOURLY;
                selectedScopeType = getSelectedScopeType();
                // date holds the last requested date, set by getData, so switching granularity
                // keeps the chosen day.
                getData(date, selectedScopeType);
                setSelected(view, selectedScopeType);
                break;
            case R.id.onemonth: // show monthly granular
                granularity = Constants.DAILY;
                selectedScopeType = getSelectedScopeType();
                getData(date, selectedScopeType);
                setSelected(view, selectedScopeType);
                break;
            // A custom range uses daily points; nothing is requested until a range is confirmed in
            // the picker, although the button is highlighted at once.
            case R.id.custom_dp:
                granularity = Constants.DAILY;
                selectedScopeType = getSelectedScopeType();
                openDatePicker();
                setSelected(view, selectedScopeType);
                break;
            case R.id.oneyear: // show annual granular
                granularity = Constants.MONTHLY;
                selectedScopeType = getSelectedScopeType();
                getData(date, selectedScopeType);
                setSelected(view, selectedScopeType);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /*
     *
     * Open Date picker to select custom date range
     * */
    private void openDatePicker() {
        // Use the builder to create the picker and add a listener.
        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("Select dates");

        // The range picker's end bound comes from the calendar adjusted below.
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        GregorianCalendar calendar = new GregorianCalendar();
        // The add moves back one day and the set moves back one more, keeping the time of day; a
        // day-of-month of 0 rolls into the previous month's last day because GregorianCalendar is
        // lenient by default. Example: on the 10th the end becomes the 8th.
        calendar.add(Calendar.DATE, -1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1);

        constraintsBuilder.setEnd(calendar.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.addOnPositiveButtonClickListener(
                new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
                    @Override
                    public void onPositiveButtonClick(Pair<Long, Long> selection) {
                        // The selection holds start and end as epoch milliseconds; both are
                        // formatted as yyyy-MM-dd and sent with the granularity and scope name
                        // stored by the custom_dp click.
                        Long startDate = selection.first;
                        Long endDate = selection.second;
                        customStartDate = CustomDateOperations.getDateFromLong(startDate, "yyyy-MM-dd");
                        customEndDate = CustomDateOperations.getDateFromLong(endDate, "yyyy-MM-dd");
                        Log.d(TAG, "vvv Start Time " + customStartDate + " End Time " + customEndDate);
                        viewModel.getCustomData(customStartDate, customEndDate, granularity, selectedScopeType);
                    }
                });

        picker.show(getSupportFragmentManager(), "tag");
    }

    /**
     * We Set Date information here
     * Singal data picker dialog
     *
     * @throws ParseException
     */
    private void customCalendarView() throws ParseException {
        // The dialog picks only a month and a year, with dates capped at yesterday; any failure
        // while building or showing it is printed and no dialog appears.
        try {
            final SingleDateAndTimePickerDialog.Builder singleBuilder = new SingleDateAndTimePickerDialog.Builder(this);
            singleBuilder
                    .bottomSheet()
                    .backgroundColor(Color.BLACK)
                    .mainColor(Color.parseColor("#FFFFFF"))
                    .listener(date -> {
                        Log.d(TAG, "onDateSelected: " + date);
                        // Locale.US keeps the digits ASCII, so LocalDate.parse and the request
                        // receive a plain yyyy-MM-dd string.
                        String dateIs = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                        selectedDate = dateIs;
                        binding.dateSelection.setText(CustomDateOperations.convertDateToFormat(LocalDate.parse(dateIs), "dd MMMM yyyy"));
                        // The new date is requested with the current granularity's scope name;
                        // getData also stores it as the date that range buttons reuse.
                        getData(selectedDate, getSelectedScopeType());
                    })
                    .curved()
                    .displayMinutes(false)
                    .displayHours(false)
                    .displayDays(false)
                    .displayMonth(true)
                    .displayYears(true).
                            maxDateRange(getMaximumDate())
                    .displayDaysOfMonth(false)
                    .setMonthlyModeOnly(false);
            singleBuilder.title("Select Date");
            final SingleDateAndTimePickerDialog singleDateAndTimePickerDialog = singleBuilder.build();
            // The dialog opens on the current selectedDate, parsed as yyyy-MM-dd.
            singleDateAndTimePickerDialog.setDefaultDate(new SimpleDateFormat("yyyy-MM-dd").parse(selectedDate));
            singleDateAndTimePickerDialog.display();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calender dialog date
     * Latest selectable date is yesterday
     */
    private Date getMaximumDate() {
        // Yesterday at the current time of day, e.g. called on the 10th at 14:00 it returns the
        // 9th at 14:00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Requests trends data for the given date and scope type
     *
     * @param type
     */
    private void getData(String selectedDate, String type) {
        Log.d(TAG, "Selected Enum activity " + type);
        // Stored so that later range-button clicks re-request the same day.
        this.date = selectedDate;
        // The region path is the company region lowercased after a slash, e.g. "EU" becomes "/eu".
        // Nothing is returned here; the screen changes only when the observers registered in
        // setLiveData fire.
        viewModel.getTrendsData("/" + company.getRegion().toLowerCase(), selectedDate, granularity, type);
    }

    /**
     * We set all filter Background white
     */
    private void setSelected(View view, String type) {
        // Every range button is reset to transparent, then only the pressed view gets the blue
        // background, so a single button shows as selected.
        binding.oneday.setBackground(getDrawable(R.drawable.button_transparent));
        binding.onemonth.setBackground(getDrawable(R.drawable.button_transparent));
        binding.oneyear.setBackground(getDrawable(R.drawable.button_transparent));
        binding.customDp.setBackground(getDrawable(R.drawable.button_transparent));

        view.setBackground(getDrawable(R.drawable.button_pressed_blue));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Drops a compared key: with one key left, the chart returns to that key's entries and
     * occupancy view, and the adapter and spinner row are refreshed to match.
     */
    public void removeItemFromList(String key) {
        compareMapData.remove(key);
        mList = new ArrayList<>(compareMapData.keySet());
        if (mList.size() < 2) {
            // mList.get(0) is the remaining key in raw form, which showPedestrianData accepts.
            showPedestrianData(mList.get(0));
        }
        updateAdapterData();
    }

    private void showPedestrianData(String key) {
        // Draws the single-key chart: entries against the left axis and maximum occupancy against
        // the right, each point placed at the index of its matching sorted label.
        LineChart mpChart = binding.trendsChart;
        mpChart.clear();
        // Registers this activity for point taps, which onValueSelected logs using days.
        mpChart.setOnChartValueSelectedListener(this);
        singleKeyMetrics = compareMapData.get(key);
        days = viewModel.getTimeData(singleKeyMetrics, granularity);
        // Labels are sorted as strings, and h below is a point's index in this sorted list.
        Collections.sort(days);
        viewModel.setBottomAndLeftAxis(mpChart, days, granularity);
        YAxis yr = mpChart.getAxisRight();
        yr.setDrawGridLines(false);
        // The right axis carries the occupancy line: it starts at 0 and abbreviates large numbers
        // with LargeValueFormatter.
        yr.setAxisMinimum(0f);
        yr.setTextColor(Color.WHITE);
        yr.setValueFormatter(new LargeValueFormatter());
        /*
         * Clear previous data set
         * */
        mpChart.clear();
        mpChart.setExtraOffsets(1, 1, 5, 30);

        List<ILineDataSet> dataSets = new ArrayList<>();
        int pass = 0;
        int colorIndex = 0;
        // Pass 0 builds the entries line and pass 1 the occupancy line, both from the same key's
        // metrics.
        while (pass < 2) {
            List<Entry> yValues = new ArrayList<>();
            for (int h = 0; h < days.size(); h++) {
                String date = days.get(h);
                // The raw "1.Property" key is restored inside the loop because the key is stripped
                // of "1." after each pass, so pass 1 needs it mapped back before its lookup.
                if (key.equalsIgnoreCase("Property")) {
                    key = "1.Property";
                }
                List<ObjMetric> metrics = compareMapData.get(key);
                for (int n = 0; n < metrics.size(); n++) {
                    ObjMetric metric = metrics.get(n);
                    String datetime = metric.getDatetime();
                    // Hourly datetimes are cut to their first 19 characters to match the label
                    // text; other granularities compare the full string, ignoring case.
                    if (granularity.equalsIgnoreCase("hourly")) {
                        datetime = metric.getDatetime().substring(0, 19);
                    }
                    if (datetime.equalsIgnoreCase(date)) {
                        double yValue = 0;
                        if (pass == 0) {
                            if (metric.getEnter() != null)
                                yValue = metric.getEnter();
                        } else {
                            if (metric.getMaxOccu() != null)
                                yValue = metric.getMaxOccu();
                        }
                        // A metric matching label h plots at x = h, so labels without metrics
                        // leave gaps instead of shifting points; null values plot 0.
                        yValues.add(new Entry(h, (float) yValue));
                    }
                }
            }
            // Strips "1." so "1.Property" becomes "Property", which the loop above maps back on
            // the next pass.
            key = key.contains("1.") ? key.replace("1.", "") : key;
            String label;
            if (pass == 0) {
                label = "Entries";
            } else {
                label = "Occupancy";
            }
            LineDataSet dataSet = new LineDataSet(yValues, label);
            dataSet.setLineWidth(2.5f);
            dataSet.setCircleRadius(4f);
            dataSet.setValueTextColor(Color.WHITE);
            // Entries take colors[0] and occupancy colors[1].
            int color = colors[colorIndex];
            colorIndex = colorIndex + 1;
            // Only the entries line gets a fill color; the occupancy line is bound to the right
            // axis set up above.
            if (label.equalsIgnoreCase("Entries")) {
                dataSet.setFillColor(color);
            } else {
                dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            dataSet.setColor(color);
            dataSet.setCircleColor(color);

            dataSets.add(dataSet);
            pass++;
        }

        LineData data = new LineData(dataSets);
        new IMarker() {

            @Override
            public MPPointF getOffset() {
                return null;
            }

            @Override
            public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
                return null;
            }

            @Override
            public void refreshContent(Entry e, Highlight highlight) {
            }

            @Override
            public void draw(Canvas canvas, float posX, float posY) {
            }
        };
        mpChart.getDescription().setEnabled(false);
        mpChart.setData(data);
        mpChart.invalidate();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.d(TAG, "entry " + e.getX() + " " + e.getY() + " " + e.getData());
        // h.getX() is used as an index into days. This holds on showPedestrianData's chart, which
        // plots points at label positions; the two-key chart keeps this listener but plots each
        // key's points by list position, so a longer series runs past days.
        if (h.getX() < days.size())
            Log.d(TAG, "Highlighter " + days.get((int) h.getX()) + " value " + h.getY());

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Constant names are sent as strings through String.valueOf, so renaming a constant changes
     * the scope value that requests carry.
     */
    enum type {
        All, Day, Month, Year,
        DayPanera, MonthPanera, YearPanera,
        DaySuit, MonthSuit, YearSuit,
        DayCat, MonthCat, YearCat,
        DayDwell, MonthDwell, YearDwell,
    }

}
