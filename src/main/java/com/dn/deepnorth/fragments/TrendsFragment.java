/*
 * Shows a property's visitor trends as line charts: a main entries-and-occupancy chart, plus
 * optional tenant suite, tenant category, dwell time and multi-attribute charts. On view creation
 * it reads the login, company and property from the fragment arguments. It gets a ZoneViewModel
 * scoped to the activity and asks it for data for the day before the latest pedestrian record. The
 * view model answers through LiveData maps keyed by series name, and each observer either fills a
 * spinner or draws a chart at once. Range buttons and the calendar header's date callbacks all go
 * through getData, which reads the shared granularity and selected fields, so those must be set
 * before the call. Zoom buttons open FullscreenTrendsActivity with the same identity objects, the
 * current date and a scope key.
 */
package com.dn.deepnorth.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.FullscreenTrendsActivity;
import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.databinding.FragmentTrendsBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.dn.deepnorth.viewmodels.factory.ZoneViewModelFactory;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;

public class TrendsFragment extends Fragment implements View.OnClickListener, CalendarCustomListener {

    /**
     * Ten line colors for the multi-attribute chart. They are taken in the order the view model
     * lists the attribute names, so the first attribute is always drawn in the first color, the
     * second in the second, and so on.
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
            Color.rgb(53, 194, 209),
    };
    String TAG = TrendsFragment.class.getName();
    LoginInfo user;
    Company company;
    Property propertyObj;
    LineChart chart;
    FragmentTrendsBinding binding;
    private String recordDate;
    /**
     * Last range type chosen by a button. It is null until a button is pressed, and String.valueOf
     * then turns it into the text "null" when the calendar callbacks pass it to getData.
     */
    private Enum selected;
    /**
     * Sent with every fetch and also used to build and match the x-axis time labels. Range buttons
     * set it to HOURLY, DAILY or MONTHLY for day, month or year; the first fetch uses HOURLY.
     */
    private String granularity;
    /**
     * Overwritten on every getData call, so range and zoom buttons reuse the last requested date
     * rather than recordDate.
     */
    private String date; //selected date
    /**
     * Together with isYearDataAvailable, this gates the previous and next arrow callbacks: they
     * fetch only while both flags are false.
     */
    private boolean isMonthDataAvailable = false;
    private boolean isYearDataAvailable = false;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with anything
     * else using that activity's store.
     */
    private ZoneViewModel viewModel;


    public TrendsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTrendsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Without arguments no view model is created, and setLiveData then registers no observers.
        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);

            // The factory is only consulted when the activity holds no ZoneViewModel yet.
            // Otherwise the existing instance is returned, and the user, company and property
            // passed here do not reach it.
            viewModel = new ViewModelProvider(requireActivity(), new ZoneViewModelFactory(user, company, propertyObj, getActivity())).get(ZoneViewModel.class);

            // The view model supplies the latest pedestrian record date. LocalDate.parse expects
            // ISO yyyy-MM-dd text and throws DateTimeParseException for anything else. The result
            // is stepped back one day, because trends start on the day before that record.
            recordDate = viewModel.getLatestRecordDate("pedestrian");
            recordDate = CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(recordDate), 1, "yyyy-MM-dd"); //date for trends
            granularity = Constants.HOURLY;

            // The first fetch uses type All with hourly granularity, a combination that no range
            // button sends.
            getData(recordDate, String.valueOf(type.All));
        }
        // init must run before setLiveData, because setGraphOneData draws into chart and init is
        // what assigns that field from the binding.
        init();
        setLiveData();
        AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.INVISIBLE, false, 0);

        return view;
    }

    /**
     * Stores selectedDate as the current date, then asks the view model to fetch using the
     * company's region path, the date, the current granularity and the type text. Results come
     * back later through the LiveData observed in setLiveData; nothing is returned here. For
     * region "US" the path sent is "/us".
     */
    private void getData(String selectedDate, String type) {
        Log.d(TAG, "Selected Enum " + type + " selected Date " + selectedDate);
        date = selectedDate;
        viewModel.getTrendsData("/" + company.getRegion().toLowerCase(), selectedDate, granularity, type);
    }

    /**
     * Sets up the calendar header and caches the main chart. It then shows or hides the optional
     * rows, attaching this fragment as click listener only to range buttons in rows it shows.
     */
    private void init() {
        // The header is only initialised when a record date exists. A ParseException from it is
        // printed, and the rest of the setup still runs.
        if (recordDate != null)
            try {
                binding.headerCalendarView.init(recordDate);
                binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
                binding.headerCalendarView.setViewClickListener(this);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        chart = binding.trendsChart;

        // The host must be HomeActivity, or this cast throws ClassCastException. The tenant flag
        // controls the suite and category rows together.
        if (((HomeActivity) getActivity()).getIsTabTenant()) {
            binding.linearLayoutTcat.setVisibility(View.VISIBLE);
            binding.linearLayoutSuit.setVisibility(View.VISIBLE);

            binding.onedaySuit.setOnClickListener(this);
            binding.onemonthSuit.setOnClickListener(this);
            binding.oneyearSuit.setOnClickListener(this);

            binding.onedayCat.setOnClickListener(this);
            binding.onemonthCat.setOnClickListener(this);
            binding.oneyearCat.setOnClickListener(this);

        } else {
            binding.linearLayoutTcat.setVisibility(View.GONE);
            binding.linearLayoutSuit.setVisibility(View.GONE);
        }
        // The attribute row is shown only when the company name equals one fixed name, ignoring
        // case. With no else branch, other companies keep the layout's own visibility for this row
        // until showPaneraLineChart makes it visible.
        if (company.getName().equalsIgnoreCase("Panera Bread")) {
            binding.linearLayoutPnr.setVisibility(View.VISIBLE);
            binding.onedayPanera.setOnClickListener(this);
            binding.onemonthPanera.setOnClickListener(this);
            binding.oneyearPanera.setOnClickListener(this);
        }
        if (((HomeActivity) getActivity()).getIsDwellTime()) {
            binding.linearLayoutDwell.setVisibility(View.VISIBLE);
            binding.onedayDwell.setOnClickListener(this);
            binding.onemonthDwell.setOnClickListener(this);
            binding.oneyearDwell.setOnClickListener(this);

        } else {
            binding.linearLayoutDwell.setVisibility(View.GONE);
        }

        // The main range buttons and all five zoom buttons get listeners in every case, including
        // zoom buttons that sit in rows hidden above.
        binding.oneday.setOnClickListener(this);
        binding.onemonth.setOnClickListener(this);
        binding.oneyear.setOnClickListener(this);

        binding.zoomsalesfootfall.setOnClickListener(this);
        binding.zoomCat.setOnClickListener(this);
        binding.zoomSuit.setOnClickListener(this);
        binding.zoomDwell.setOnClickListener(this);
        binding.zoomPanera.setOnClickListener(this);

    }

    /**
     * Registers one observer per LiveData, bound to the view lifecycle so they stop when the view
     * is destroyed. Each emission rebuilds its spinner or chart from the whole map it carries.
     */
    private void setLiveData() {
        if (viewModel != null) {

            viewModel.getLiveTrendsDetails().observe(getViewLifecycleOwner(), trendChartOne -> {
                Set<String> set = trendChartOne.keySet();
                List<String> copyList = new ArrayList<>();
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Log.d(TAG, "Key " + key);
                    // String.replace removes every occurrence of "1.", not only a leading one. For
                    // example, "1.Property" is listed as "Property", and setSpinnerOneData maps
                    // that label back before the lookup.
                    if (key.contains("1.")) {
                        key = key.replace("1.", "");
                    }
                    copyList.add(key);
                }
                setSpinnerOneData(copyList, trendChartOne);
            });

            // Each emission installs a fresh adapter and a fresh listener that captures this
            // emission's map, so a selection always reads the latest data.
            viewModel.getLiveTrendsTenantSuit().observe(getViewLifecycleOwner(), trendSuit -> {
                setSpinnerData(binding.spinnerSuit, trendSuit);

                binding.spinnerSuit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The key is the selected item, the label the row shows; view is null
                        // when the adapter was set again before this call came.
                        String key = parent.getItemAtPosition(position).toString(); //selected key
                        Log.d(TAG, "Suit Selected key " + key);
                        // A missing or empty list leaves the suite chart showing whatever it drew
                        // before.
                        List<ObjMetric> objMetric = trendSuit.get(key);
                        if (objMetric != null && objMetric.size() > 0) {
                            showLineChart(objMetric, "TenantSuit");
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            });
            // Same pattern as the suite observer, but it feeds the category spinner and chart.
            viewModel.getLiveTrendsTenantCategory().observe(getViewLifecycleOwner(), trendCategory -> {
                setSpinnerData(binding.spinnerCat, trendCategory);

                binding.spinnerCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String key = parent.getItemAtPosition(position).toString(); //selected key
                        Log.d(TAG, "Category Selected key " + key);
                        // A missing or empty list leaves the category chart unchanged.
                        List<ObjMetric> objMetric = trendCategory.get(key);
                        if (objMetric != null && objMetric.size() > 0) {
                            showLineChart(objMetric, "TenantCategory");
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            });
            // Every non-empty list is drawn in turn onto the same dwell chart, each replacing the
            // previous data. The chart therefore ends on the last non-empty list in the key set's
            // iteration order.
            viewModel.getLiveTrendsDwellTime().observe(getViewLifecycleOwner(), dwellTime -> {
                Log.d(TAG, "Dwell Time " + dwellTime.size());
                Set<String> keys = dwellTime.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    List<ObjMetric> metric = dwellTime.get(key);
                    if (metric != null && metric.size() > 0) {
                        Log.d(TAG, "metric size " + metric.size());
                        showLineChart(metric, "DwellTime");
                    }
                }

            });

            // As with dwell time, each non-empty list redraws the same attribute chart. Only the
            // last non-empty list in iteration order stays visible.
            viewModel.getPaneraTrendsData().observe(getViewLifecycleOwner(), paneraTrends -> {
                Log.d(TAG, "Panera Trends " + paneraTrends.size());
                Set<String> keys = paneraTrends.keySet();
                Iterator<String> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    List<ObjMetric> metric = paneraTrends.get(key);
                    if (metric != null && metric.size() > 0) {
                        Log.d(TAG, "metric size " + metric.size());
                        showPaneraLineChart(metric);
                    }
                }


            });
        }
    }

    /**
     * Draws one line per attribute name from the view model over the time labels built for the
     * current granularity, and makes the row visible. For each attribute it walks the time slots
     * in order, and within each slot every metric whose datetime formats to that slot. A slot
     * matched by two metrics gets two points at the same x, and an unmatched slot gets none.
     */
    private void showPaneraLineChart(List<ObjMetric> metric) {
        List<String> paneraAttributes = viewModel.getPaneraAttributes();
        ArrayList<String> times = viewModel.getTimeData(metric, granularity);
        binding.linearLayoutPnr.setVisibility(View.VISIBLE);
        LineChart lineChart = binding.trendsChartPanera;
        if (lineChart != null) {
            viewModel.setBottomAndLeftAxis(lineChart, times, granularity);
            lineChart.getAxisRight().setEnabled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            int k = 0;
            for (String attribute : paneraAttributes) {
                ArrayList<Entry> values1 = new ArrayList<>(); ///create
                int l = 0;
                for (String time : times) {
                    for (ObjMetric metric2 : metric) {
                        // The metric's datetime is formatted with the same granularity that built
                        // the labels, then compared ignoring case, so both sides must produce the
                        // same text for a point to appear.
                        if (time.equalsIgnoreCase(CustomDateOperations.getDateFormatByGranularity(metric2.getDatetime(), granularity))) {
                            // Case labels are matched exactly and case-sensitively against the
                            // names from getPaneraAttributes. A name that matches no case, or a
                            // null field, plots 0. intValue drops any fractional seconds before
                            // the minute conversion.
                            double value = 0;
                            // time values are converted from seconds to rounded minutes
                            switch (attribute) {
                                case "Drive Thru Service Time":
                                    value = CustomDateOperations.getSecondToRoundMinute(metric2.getDriveThruServiceTime() != null ? metric2.getDriveThruServiceTime().intValue() : 0);
                                    break;
                                case "Drive Thru Entries":
                                    if (metric2.getDriveThruEntries() != null) {
                                        value = metric2.getDriveThruEntries();
                                    }
                                    break;
                                case "Curbside Entrie":
                                    if (metric2.getCurbSideEntries() != null) {
                                        value = metric2.getCurbSideEntries();
                                    }
                                    break;
                                case "Curbside Service Time":
                                    value = CustomDateOperations.getSecondToRoundMinute(metric2.getCurbServiceTime() != null ? metric2.getCurbServiceTime().intValue() : 0);
                                    break;
                                case "Curbside Max Occupancy":
                                    if (metric2.getCurbSideOccupancy() != null) {
                                        value = metric2.getCurbSideOccupancy();
                                    }

                                    break;
                                case "Max Queue Count":
                                    if (metric2.getMaxQueueCount() != null) {
                                        value = metric2.getMaxQueueCount();
                                    }

                                    break;
                                case "Max Line Wait time":
                                    value = CustomDateOperations.getSecondToRoundMinute(metric2.getMaxLineWaitTime() != null ? metric2.getMaxLineWaitTime().intValue() : 0);
                                    break;
                                case "Dwell Time":
                                    value = CustomDateOperations.getSecondToRoundMinute(metric2.getDwell() != null ? metric2.getDwell().intValue() : 0);
                                    break;
                                case "Drive Thru Max Occupancy":
                                    if (metric2.getDriveThruOccupancy() != null) {
                                        value = metric2.getDriveThruOccupancy();
                                    }
                                    break;
                            }
                            // The x value is the index of the time slot, so each point sits
                            // under its own axis label.
                            values1.add(new Entry(l, (float) value)); //create entry
                        }
                    }
                    // l advances once per slot even when no metric matched it, which keeps x equal
                    // to the slot's label position.
                    l++;
                }
                LineDataSet lineset = new LineDataSet(values1, attribute);
                lineset.setLineWidth(2.5f);
                lineset.setCircleRadius(4f);
                lineset.setValueTextColor(Color.WHITE);
                // k counts the attributes already drawn, so the k-th attribute gets colors[k].
                int color = colors[k];
                lineset.setColor(color);
                lineset.setCircleColor(color);
                lineset.setHighlightEnabled(true);
                lineset.setDrawHorizontalHighlightIndicator(true);
                lineset.setDrawVerticalHighlightIndicator(true);
                dataSets.add(lineset);
                k++;
            }
            lineChart.setData(new LineData(dataSets));

            lineChart.getDescription().setEnabled(false);
            // The bottom offset is 80 here, against 30 on the single-series charts.
            lineChart.setExtraOffsets(1, 1, 5, 80);
            lineChart.animateX(1500);
            lineChart.setDoubleTapToZoomEnabled(false);
            // The data is already set, so these calls redraw the chart with the new lines after
            // the animation has been started.
            lineChart.invalidate();
            lineChart.notifyDataSetChanged();

        }
    }

    /**
     * Fills the spinner with the view model's key list for trends. The selection listener is
     * attached separately by the caller after this returns.
     */
    private void setSpinnerData(Spinner spinner, Map<String, List<ObjMetric>> trends) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, viewModel.getKeys(trends));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setPopupBackgroundResource(R.drawable.bgcm);
        spinner.setAdapter(adapter);
    }

    /**
     * Unlike setSpinnerData, the labels come from the caller's already-renamed key list, and the
     * listener is installed here with the map it must read from.
     */
    private void setSpinnerOneData(List<String> keys, Map<String, List<ObjMetric>> trendChartOne) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, keys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerOne.setPopupBackgroundResource(R.drawable.bgcm);
        binding.spinnerOne.setAdapter(adapter);

        binding.spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only "Property" is turned back into its map key "1.Property"; every other label
                // is looked up exactly as shown.
                String item = adapter.getItem(position);
                if(item.equalsIgnoreCase("Property"))
                    item = "1.Property";
                List<ObjMetric> metric = trendChartOne.get(item);
                if (metric != null && metric.size() > 0) {
                    showMultiLineChart(metric);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showMultiLineChart(List<ObjMetric> metric) {
        setGraphOneData(metric);
    }


    /**
     * Picks chart and color from type: TenantCategory uses the category chart in orange,
     * TenantSuit the suite chart in green, and DwellTime the dwell chart in green. Any other type
     * leaves lineChart null, and nothing is drawn. X values are list positions rather than matched
     * time slots, so the list must follow the order of the labels from getTimeData.
     */
    final void showLineChart(List<ObjMetric> metric, String type) {
        //x- axis
        ArrayList<String> times = viewModel.getTimeData(metric, granularity);
        int theColor = getActivity().getColor(R.color.colorAccent);

        LineChart lineChart = null;
        if (type.equalsIgnoreCase("TenantCategory")) {
            lineChart = binding.trendsChartCat;
            theColor = getActivity().getColor(R.color.circleView_orange);
        } else if (type.equalsIgnoreCase("TenantSuit")) {
            lineChart = binding.trendsChartSuit;
            theColor = getActivity().getColor(R.color.green_trends);
        } else if (type.equalsIgnoreCase("DwellTime")) {
            lineChart = binding.trendsChartDwell;
            theColor = getActivity().getColor(R.color.green_trends);
        }

        if (lineChart != null) {
            viewModel.setBottomAndLeftAxis(lineChart, times, granularity);
            lineChart.getAxisRight().setEnabled(false);    //right label not reqd

            ArrayList<Entry> values1 = new ArrayList<>(); ///create
            LineDataSet set1;
            // Dwell values are plotted as given, without the seconds-to-minutes rounding the
            // attribute chart applies; the other types plot entry counts. Nulls become 0, and
            // intValue drops any fractional part.
            if (type.equalsIgnoreCase("DwellTime")) {
                for (int i = 0; i < metric.size(); i++) {
                    float valueVisitors = 0;
                    if (metric.get(i).getDwell() != null)
                        valueVisitors = metric.get(i).getDwell().intValue();
                    values1.add(new Entry(i, valueVisitors)); //create entry
                }
                set1 = new LineDataSet(values1, "Dwell Time");

            } else {

                for (int i = 0; i < metric.size(); i++) {
                    float valueVisitors = 0;
                    if (metric.get(i).getEnter() != null)
                        valueVisitors = metric.get(i).getEnter().intValue();
                    values1.add(new Entry(i, valueVisitors)); //create entry
                }
                set1 = new LineDataSet(values1, "Entries");
            }

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(theColor);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(2f);
            set1.setDrawFilled(true);
            set1.setFillColor(theColor);

            LineData data = new LineData(set1);
            // Point value labels are hidden on these single-series charts.
            data.setDrawValues(false);
            lineChart.setData(data);

            lineChart.getDescription().setEnabled(false);
            lineChart.setExtraOffsets(1, 1, 5, 30);
            lineChart.animateX(1500);
            lineChart.invalidate();
            lineChart.notifyDataSetChanged();
        }

    }

    /**
     * Draws the main chart with two series over the same time slots. Entries go on the left axis
     * in white, and max occupancy goes on the right axis, filled in the accent color.
     */
    private void setGraphOneData(List<ObjMetric> data) {


        ArrayList<String> times = viewModel.getTimeData(data, granularity);
        //x- axis
        viewModel.setBottomAndLeftAxis(chart, times, granularity);
        Collections.sort(times);


        //y- axis right side
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The right axis starts at 0, and LargeValueFormatter shortens big numbers with a
        // magnitude suffix such as k.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setValueFormatter(new LargeValueFormatter());

        ArrayList<Entry> values = new ArrayList<>(); ///create
        ArrayList<Entry> values2 = new ArrayList<>(); ///create

        for (int i = 0; i < times.size(); i++) {
            for (ObjMetric metric : data) {
                String keyDate = metric.getDatetime();
                // For hourly data only the first 19 characters of the datetime are compared.
                // Hourly datetimes must therefore be at least 19 characters long, or substring
                // throws StringIndexOutOfBoundsException.
                if (granularity.equalsIgnoreCase("hourly"))
                    keyDate = metric.getDatetime().substring(0, 19);

                if (keyDate.equalsIgnoreCase(times.get(i))) {
                    // Both values are added only for a matched slot, so the two series always have
                    // the same number of points at the same x positions. A null count plots as 0.
                    float valueVisitors = metric.getEnter() != null ? metric.getEnter().intValue() : 0;
                    values.add(new Entry(i, valueVisitors)); //create entry
                    float valueOccupancy = metric.getMaxOccu() != null ? metric.getMaxOccu().intValue() : 0;
                    values2.add(new Entry(i, valueOccupancy)); //create entry
                }
            }
        }
        LineDataSet set1 = new LineDataSet(values, "Entries");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.WHITE);

        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setCircleRadius(0f);
        set1.setFillColor(Color.WHITE);
        set1.setHighLightColor(Color.rgb(244, 117, 117));

        LineDataSet set2 = new LineDataSet(values2, "Occupancy");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(getActivity().getColor(R.color.colorAccent));
        set2.setDrawCircles(false);
        set2.setDrawCircleHole(false);
        set2.setLineWidth(2f);
        set2.setDrawFilled(true);
        set2.setFillColor(getActivity().getColor(R.color.colorAccent));

        // Both series share one LineData with value labels off, so the main chart shows only
        // lines.
        LineData data2 = new LineData(set1, set2);
        data2.setDrawValues(false);
        chart.setData(data2);

        chart.setExtraOffsets(1, 1, 5, 30);
        chart.getDescription().setEnabled(false);
        chart.animateX(1500);
        chart.invalidate();
        chart.notifyDataSetChanged();

    }

    /**
     * Each range button sets granularity before calling getData, because getData sends that field.
     * The fetch reuses date, so switching range keeps the current day. In every row, day, month
     * and year map to HOURLY, DAILY and MONTHLY.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.oneday:
                granularity = Constants.HOURLY;
                selected = type.Day;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.onemonth:
                selected = type.Month;
                granularity = Constants.DAILY;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneyear:
                selected = type.Year;
                granularity = Constants.MONTHLY;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneday_panera:
                granularity = Constants.HOURLY;
                selected = type.DayPanera;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.onemonth_panera:
                granularity = Constants.DAILY;
                selected = type.MonthPanera;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneyear_panera:
                granularity = Constants.MONTHLY;
                selected = type.YearPanera;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;

            case R.id.oneday_suit:
                granularity = Constants.HOURLY;
                selected = type.DaySuit;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.onemonth_suit:
                granularity = Constants.DAILY;
                selected = type.MonthSuit;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneyear_suit:
                granularity = Constants.MONTHLY;
                selected = type.YearSuit;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;

            case R.id.oneday_cat:
                granularity = Constants.HOURLY;
                selected = type.DayCat;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.onemonth_cat:
                granularity = Constants.DAILY;
                selected = type.MonthCat;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneyear_cat:
                granularity = Constants.MONTHLY;
                selected = type.YearCat;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;

            case R.id.oneday_dwell:
                granularity = Constants.HOURLY;
                selected = type.DayDwell;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.onemonth_dwell:
                granularity = Constants.DAILY;
                selected = type.MonthDwell;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;
            case R.id.oneyear_dwell:
                granularity = Constants.MONTHLY;
                selected = type.YearDwell;
                getData(date, String.valueOf(selected));
                setSelected(v, String.valueOf(selected));
                break;

            // Zoom buttons only open the full-screen view; they change neither granularity,
            // selected nor date.
            case R.id.zoomsalesfootfall:
                gotoFullScreen(v, "pedestrian");
                break;
            case R.id.zoom_cat:
                gotoFullScreen(v, "tenant-cat");
                break;
            case R.id.zoomSuit:
                gotoFullScreen(v, "tenant-suit");
                break;
            case R.id.zoom_dwell:
                gotoFullScreen(v, "dwell");
                break;
            case R.id.zoom_panera:
                gotoFullScreen(v, "Panera");
                break;
        }
    }

    /**
     * Passes the three identity objects, the last fetched date and the scope key. The current
     * granularity and range type are not passed.
     */
    private void gotoFullScreen(View v, String scopeType) {
        Intent intent = new Intent(getContext(), FullscreenTrendsActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANY, company);
        intent.putExtra(Constants.PROPERTYOBJ, propertyObj);
        intent.putExtra("selectedDate", date);
        intent.putExtra("selectedKey", scopeType);
        startActivity(intent);
    }

    /**
     * Resets button backgrounds according to substrings in the type name, then marks the clicked
     * view as pressed. The first chain resets at most one of the suite, category or attribute
     * rows. The second chain resets the dwell row for dwell types and the main row for every other
     * type, including suite, category and attribute types.
     */
    private void setSelected(View view, String type) {
        if (type.contains("Panera")) {
            binding.onedayPanera.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.onemonthPanera.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.oneyearPanera.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        } else if (type.contains("Suit")) {
            binding.onedaySuit.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.onemonthSuit.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.oneyearSuit.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        } else if (type.contains("Cat")) {
            binding.onedayCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.onemonthCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.oneyearCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        }

        if (type.contains("Dwell")) {
            binding.onedayDwell.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.onemonthDwell.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.oneyearDwell.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        } else {
            binding.oneday.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.onemonth.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
            binding.oneyear.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        }

        view.setBackground(getActivity().getDrawable(R.drawable.button_pressed_blue));
    }


    private void setSelectedCat(View view) {

        binding.onedayCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        binding.onemonthCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));
        binding.oneyearCat.setBackground(getActivity().getDrawable(R.drawable.button_transparent));


        view.setBackground(getActivity().getDrawable(R.drawable.button_pressed_blue));
    }

    /**
     * Arrow navigation refetches for the new date with the last range type, but only while both
     * availability flags are false; otherwise it only logs.
     */
    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        if (!isYearDataAvailable && !isMonthDataAvailable) {
            getData(dateformated,String.valueOf(selected));
        } else {
            Log.d(TAG, "monthly or yearly data available");
        }
    }

    /**
     * Follows the same rule as the previous-date callback, but for the next date.
     */
    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        if (!isYearDataAvailable && !isMonthDataAvailable) {
            getData(dateformated,String.valueOf(selected));
        } else {
            Log.d(TAG, "monthly or yearly data available");
        }
    }

    /**
     * Unlike the arrow callbacks, this does not check isMonthDataAvailable and
     * isYearDataAvailable, so this fetch always runs.
     */
    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        // Granularity stays as the last range button set it, whichever date is picked here.
        getData(dateformated,String.valueOf(selected));
    }

    /**
     * Values reach the view model as their names via String.valueOf, and setSelected tests those
     * names for substrings. Renaming a constant therefore changes both the request text and which
     * button row gets reset.
     */
    enum type {
        All,
        Day,
        Month,
        Year,
        DayPanera,
        MonthPanera,
        YearPanera,
        DaySuit,
        MonthSuit,
        YearSuit,
        DayCat,
        MonthCat,
        YearCat,
        DayDwell,
        MonthDwell,
        YearDwell
    }
}
