/*
 * Shows a property's dashboard: the day's pedestrian, occupancy, vehicle, crosswalk,
 * POS-conversion and dwell figures, the weather, week charts, and comparisons with a week or 52
 * weeks earlier. onCreateView inflates the binding, init reads the arguments, builds the
 * activity-scoped HomeViewModel and draws the latest record date, and setLiveData then registers
 * two observers. The calendar callbacks either draw cached data at once or call getDetailByDate,
 * which records selectedDate and asks the view model to fetch. When data arrives, the map observer
 * redraws for selectedDate. recordDate, selectedDate, the binding and the view model's isPos,
 * isDwell, isVehicle and isPathing flags are shared by all of these steps.
 */
package com.dn.deepnorth.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.databinding.FragmentHomeBinding;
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
import com.dn.deepnorth.utils.helper.CustomOnBackPressed;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.dn.deepnorth.viewmodels.factory.HomeViewModelFactory;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class HomeFragment extends Fragment implements CalendarCustomListener, View.OnClickListener {


    /**
     * Built from the runtime class, so a subclass would log under its own name.
     */
    String TAG = getClass().getName();

    LoginInfo user;
    HomeViewModel viewModel;
    /**
     * Read from the arguments in init; its id picks the 52-week comparison, and its latest records
     * seed the current-day request.
     */
    Property propertyObj;
    Company company;
    /**
     * Latest record date from the view model, set once in init; every date from the calendar is
     * compared with it to choose between the current-day view and the past-day view.
     */
    private String recordDate;
    /**
     * Date whose data the map observer draws; set for the record date in setDateWiseViews and set
     * again by each getDetailByDate, so the last date requested wins.
     */
    private String selectedDate;
    /**
     * Valid only between onCreateView and onDestroyView; both observers use the view lifecycle
     * owner, so they stop before it is cleared.
     */
    FragmentHomeBinding binding;
    /**
     * Not reassigned in this class, so the property id alone decides between the 52-week and the
     * week-ago comparison.
     */
    private boolean isShow52weekData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Log.d(TAG, "vvv onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "vvv onViewCreated");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; nothing may touch binding after this
        // point.
        binding = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "vvv onCreateView");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must run before setLiveData, since init creates the view model that setLiveData checks;
        // fetches that init starts are not lost, as LiveData hands its latest value to an observer
        // when it registers.
        init();

        // Tied to the view lifecycle owner, so the callback is removed with the view and a
        // recreated view registers a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new CustomOnBackPressed(true, "HOME_FRAGMENT"));
        Log.d(TAG, "vvv onCreateView1");

        setLiveData();
        return root;
    }

    /***
     function for hadle live data of property
     weather data and map data of the week based on selected date
     ***/
    private void setLiveData() {
        // If init found no arguments or threw, viewModel is still null and no observer is
        // registered, so the screen keeps its inflated defaults.
        if (viewModel != null) {
            // Current-day observer: the property holds each scope's running totals for the record
            // date plus its weather metrics.
            viewModel.getPropertyLiveDataCurrent().observe(getViewLifecycleOwner(), mProperty -> {
                Log.d(TAG, "getPropertyLiveData list of scope -> " + mProperty.getScopes().size());
                // Updates that arrive while the calendar shows another date are ignored, so they
                // never overwrite a past day's figures.
                if (binding.headerCalendarView.getSelectedDate().equalsIgnoreCase(recordDate)) {
                    Log.d(TAG, "getPropertyLiveDataCurrent : " + selectedDate);
                    // Filled from the pedestrian scope, or from the checkout scope when that gives
                    // nothing; it feeds the "last update" subtitle below.
                    String latestDatetime = "";
                    //setting counts from the latest metrics of each scope
                    try {
                        // Scopes are matched by name, ignoring case, and other names are skipped;
                        // any exception inside the loop ends it and is only logged, so counts
                        // written before it stay on screen.
                        for (Scope scope : mProperty.getScopes()) {
                            Log.d(TAG, "Scope : " + scope.getName());
                            if (scope.getName().equalsIgnoreCase("pedestrian")) {
                                if (scope.getTotalMetrics().size() > 0) {
                                    // The last total metric is taken as the latest running total;
                                    // with three entries it is the one at index 2.
                                    ObjMetric objMetric = scope.getTotalMetrics().get(scope.getTotalMetrics().size() - 1);
                                    latestDatetime = objMetric.getDatetime();
                                    binding.tvPedestrianCount.setText("" + AppUtils.numberFormat(objMetric.getCumuEnter()));
                                    // A negative maximum occupancy is shown as 0.
                                    binding.tvOccupancyCount.setText("" + AppUtils.numberFormat(objMetric.getMaxOccu() > 0 ? objMetric.getMaxOccu() : 0) );
                                } else {
                                    binding.tvPedestrianCount.setText("" + AppUtils.numberFormat(0));
                                    binding.tvOccupancyCount.setText("" + AppUtils.numberFormat(0));
                                }
                            } else if (scope.getName().equalsIgnoreCase("vehicle-entrance")) {
                                if (scope.getTotalMetrics().size() > 0) {
                                    ObjMetric objMetric = scope.getTotalMetrics().get(scope.getTotalMetrics().size() - 1);
                                    binding.tvVehicleCount.setText("" + AppUtils.numberFormat(objMetric.getCumuEnter()));
                                }

                            } else if (scope.getName().equalsIgnoreCase("pathing")) {
                                if (scope.getTotalMetrics().size() > 0) {
                                    ObjMetric objMetric = scope.getTotalMetrics().get(scope.getTotalMetrics().size() - 1);
                                    binding.tvCrosswalkCount.setText("" + AppUtils.numberFormat(objMetric.getCumuEnter()));
                                }
                            } else if (scope.getName().equalsIgnoreCase("checkout") && scope.getSpaces().get(0).getMetrics().size() > 0) {
                                DeltaMetric deltaObjMetric = scope.getSpaces().get(0).getMetrics().get(0);

                                // The pedestrian branch sets the datetime without checking, while
                                // this branch fills it only when empty, so a pedestrian datetime
                                // wins whichever scope comes first.
                                if (latestDatetime.equals("")) {
                                    latestDatetime = deltaObjMetric.getDatetime();
                                }
                                // The cards are shown only with POS enabled, but the conversion
                                // text below is written in either case.
                                if (viewModel.isPos) {
                                    binding.dwellPosCard.setVisibility(View.VISIBLE);
                                    binding.tvPosCon.setVisibility(View.VISIBLE);
                                }
                                binding.tvPosCon.setText("" + AppUtils.numberFormat(deltaObjMetric.getCumuPosConversion()));
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Exception " + e.getMessage());
                        e.printStackTrace();
                    }

                    try {
                        // Only the first 20 characters of the datetime, trimmed, are handed to
                        // getLastUpdateDate; with no datetime the subtitle is left as it is.
                        String date = latestDatetime.substring(0, Math.min(20, latestDatetime.length())).trim();

                        if (!date.equals("")) {
                            // getLastUpdateDate may throw ParseException; that is logged and the
                            // subtitle keeps its old text.
                            binding.headerCalendarView.setSubtile(viewModel.getLastUpdateDate(date));
                        }
                    } catch (ParseException e) {
                        Log.d(TAG, "vvv " + e.getMessage());
                        e.printStackTrace();
                    }


                    // The dwell time is taken from the last of the property's metrics, which the
                    // weather call below also uses.
                    if (viewModel.isDwell) {
                        binding.dwellPosCard.setVisibility(View.VISIBLE);
                        binding.tvDwellTime.setVisibility(View.VISIBLE);

                        Metric metricObj = mProperty.getMetrics().get(mProperty.getMetrics().size() - 1);

                        // Shows the dwell only when that last metric's datetime contains the
                        // record date; otherwise "---" marks that the day has no reading yet. A
                        // null dwell is shown as 0.
                        if (binding.headerCalendarView.getSelectedDate().equalsIgnoreCase(recordDate) && metricObj.getDatetime().contains(recordDate)) {
                            binding.tvDwellTime.setText(CustomDateOperations.getSecondToMinute(metricObj.getDwell() != null ? metricObj.getDwell() : 0));
                        } else {
                            binding.tvDwellTime.setText("---");
                        }
                    }
                    Log.d(TAG, "getPropertyLiveData list of weather -> " + mProperty.getMetrics().size());

                    setWeatherData(mProperty.getMetrics().get(mProperty.getMetrics().size() - 1));
                }
            });
            // The map is keyed by date string; the entry for selectedDate fills the cards, and
            // setDashboardData returns when the date is still missing.
            viewModel.getMapLiveData().observe(getViewLifecycleOwner(), stringMetricMap -> {
                Log.d(TAG, "getMapLiveData");
                // The week charts are rebuilt on each map update, around whichever date was
                // requested last.
                setDashboardData(stringMetricMap.get(selectedDate));
                setGraphData(selectedDate);
                // On a past day the comparison is drawn again, as the day or its week-ago data
                // may only now have arrived.
                if (binding.headerCalendarView.getSelectedDate().equals(selectedDate)) {
                    setDiffDetails(selectedDate);
                }
            });
        }
    }

    /*****
     * set dwell minutes based on selected date
     ****/
    private void setDwellData(Metric objMetric) {
        // A null dwell counts as 0 seconds before conversion, and any conversion failure is only
        // logged.
        try {
            binding.tvDwellTime.setText(CustomDateOperations.getSecondToMinute(objMetric.getDwell() != null ? objMetric.getDwell() : 0));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Exception - dwell " + e.getMessage());
        }
    }

    /**
     * Passes the metric's temperature and image URL to the shared header helper; failures are
     * swallowed so the counts still draw.
     */
    private void setWeatherData(Metric objMetric) {
        try {
            AppUtils.setWeatherDetails(getActivity(), objMetric.getTemperature(), objMetric.getImgUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        try {
            // Without arguments nothing is set up, and viewModel stays null.
            if (getArguments() != null) {

                Log.d(TAG, "vvv arguments");

                user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
                company = (Company) getArguments().getSerializable(Constants.COMPANY);
                propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);

                HomeViewModelFactory factory = new HomeViewModelFactory(user, company, propertyObj, getActivity());
                // Scoped to the activity, so the same view model and its cached data outlive this
                // fragment's view and are shared with the activity.
                viewModel = new ViewModelProvider(requireActivity(), factory).get(HomeViewModel.class);

                ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.VISIBLE, false, 0);

                // Must be read before the calendar init and setDateWiseViews, both of which rely
                // on it.
                recordDate = viewModel.getLatestRecordDate();
                //fetching latest record date and setting it header and binding un visible info cards
                binding.headerCalendarView.init(recordDate);

                // This call always takes the current-day branch, which zeroes the cards and starts
                // the current-day and previous-day requests.
                setDateWiseViews(recordDate);

                //setting callback listner for calender view
                binding.headerCalendarView.setViewClickListener(this);
                // Footfall clicks go to onClick, which opens the pedestrian details.
                binding.footfall.setOnClickListener(this);

                // Vehicle and crosswalk cards are shown together or hidden together; either flag
                // alone hides both.
                if (viewModel.isVehicle && viewModel.isPathing) {
                    binding.vehicle.setVisibility(View.VISIBLE);
                    binding.crosspath.setVisibility(View.VISIBLE);
                } else {
                    binding.vehicle.setVisibility(View.GONE);
                    binding.crosspath.setVisibility(View.GONE);
                }

                // With neither POS nor dwell enabled, the shared card keeps its visibility from
                // the layout.
                if (viewModel.isPos || viewModel.isDwell) {
                    binding.dwellPosCard.setVisibility(View.VISIBLE);
                    if (viewModel.isDwell) {
                        binding.dwellCard.setVisibility(View.VISIBLE);
                    } else {
                        binding.dwellCard.setVisibility(View.GONE);
                    }
                    if (viewModel.isPos) {
                        binding.posCard.setVisibility(View.VISIBLE);
                    } else {
                        binding.posCard.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Init exception " + e.getStackTrace());
            e.printStackTrace();
        }
    }

    /******
     setting dashboard data based on selected date
     ******/
    private void setDashboardData(Metric objMetric) {

        // A date whose data has not arrived yet has no metric, and nothing is drawn for it.
        if (objMetric == null) {
            return;
        }
        Log.d(TAG, "setDashboardData " + objMetric.getDatetime());
        try {
            // A metric without an entry count is skipped entirely.
            if (objMetric.getEnter() != null) {
                // Draws only when the calendar still shows this metric's date, so a late response
                // for a date the user has left does not overwrite the cards.
                if (binding.headerCalendarView.getSelectedDate().equalsIgnoreCase(objMetric.getDatetime())) {
                    binding.tvPedestrianCount.setText("" + AppUtils.numberFormat(objMetric.getEnter()));
                    binding.tvOccupancyCount.setText("" + AppUtils.numberFormat(objMetric.getMaxOccu()));

                    // Needs both flags, matching how init shows the vehicle and crosswalk cards.
                    if (viewModel.isVehicle && viewModel.isPathing) {
                        binding.tvVehicleCount.setText("" + AppUtils.numberFormat(objMetric.getVehicleEnter()));
                        binding.tvCrosswalkCount.setText("" + AppUtils.numberFormat(objMetric.getCrossPathEnter()));
                    }
                    if (viewModel.isPos) {
                        binding.tvPosCon.setText("" + AppUtils.numberFormat(objMetric.getPosConversion()));
                    }

                    if (viewModel.isDwell) {
                        setDwellData(objMetric);
                    }

                    // Wrapped on its own so a weather failure leaves the counts already written.
                    try {
                        AppUtils.setWeatherDetails(getActivity(), objMetric.getTemperature(), objMetric.getImgUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws the week around the given date on three charts: a combined line and bar chart, a
     * vehicle line chart when isVehicle is set, and a crosswalk bar chart when isPathing is set.
     */
    private void setGraphData(String selectedDate) {

        //get the records of the week based on selected date
        Map<String, Metric> map = viewModel.getWeekDataMap(selectedDate, null);

        final ArrayList<String> dateArrayList = new ArrayList<>(map.keySet());
        // The dates are in yyyy-MM-dd form, so string order is date order; position i on the x
        // axis stands for dateArrayList.get(i).
        Collections.sort(dateArrayList);
        Log.d(TAG, "setGraphData 1 " + map.keySet().size());

        final CombinedChart barChart = binding.chart;

        barChart.getDescription().setEnabled(false);
        barChart.setDrawValueAboveBar(false);
        // The line is drawn first and the bars after it, so the bars are painted over the line.
        barChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR
        });
        barChart.setExtraOffsets(1, 1, 1, 5);

        barChart.getLegend().setEnabled(false);
        Log.d(TAG, "setGraphData 2");
        YAxis rightAxis = barChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        // Both y axes start at 0; LargeValueFormatter shortens big counts on the labels.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setValueFormatter(new LargeValueFormatter());

        Log.d(TAG, "setGraphData 3");

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setValueFormatter(new LargeValueFormatter());
        try {
            XAxis xAxis = barChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setValueFormatter(new IAxisValueFormatter() {


                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    // The float x value is cut to an int index into the sorted dates, and the date
                    // is reformatted as a day name.
                    return CustomDateOperations.convertDate(dateArrayList.get((int) value), "yyyy-MM-dd", "EEEEE");
                }
            });
            CombinedData data = new CombinedData();

            Log.d(TAG, "setGraphData 4");

            // The flag is false here and true for the crosswalk chart; both calls build from the
            // same sorted dates.
            BarData barData = viewModel.createBarChartData(dateArrayList, false);

            // Half a unit of padding on each side keeps the end bars whole; with seven dates at x
            // 0 to 6 the axis runs from -0.5 to 6.5. This replaces the minimum of 0 set above.
            barChart.getXAxis().setAxisMaximum(barData.getXMax() + 0.5f);
            barChart.getXAxis().setAxisMinimum(barData.getXMin() - 0.5f);

            data.setData(barData);
            data.setData(viewModel.createLineChartData(dateArrayList));

            barChart.setData(data);
            barChart.invalidate();

            // The vehicle chart is set up and filled only when vehicle counting is enabled.
            if (viewModel.isVehicle) {
                final LineChart chart = binding.chartVehicle;
                chart.getDescription().setEnabled(false);
                chart.getLegend().setEnabled(false);
                YAxis rightAxisV = chart.getAxisRight();
                // Right-axis labels are turned off on this chart and on the crosswalk chart,
                // leaving only the left scale.
                rightAxisV.setDrawLabels(false);
                chart.setExtraOffsets(1, 1, 5, 15);


                XAxis xAxisV = chart.getXAxis();

                xAxisV.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxisV.setAxisMinimum(0f);
                xAxisV.setGranularity(1f);
                xAxisV.setTextColor(Color.WHITE);
                xAxisV.setValueFormatter(new IAxisValueFormatter() {


                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {

                        return CustomDateOperations.convertDate(dateArrayList.get((int) value), "yyyy-MM-dd", "EEEEE");
                    }
                });

                YAxis leftAxisV = chart.getAxisLeft();
                leftAxisV.setDrawGridLines(false);
                leftAxisV.setAxisMinimum(0f);
                leftAxisV.setTextColor(Color.WHITE);
                leftAxisV.setValueFormatter(new LargeValueFormatter());


                // The line data comes from the same sorted dates, so its x positions match the
                // formatter's indexes.
                chart.setData(viewModel.createVehicleLineChartData(dateArrayList));

                chart.invalidate();
            }

            // The crosswalk chart is set up and filled only when pathing is enabled.
            if (viewModel.isPathing) {
                final BarChart barChartC = binding.chartCrosswalk;

                barChartC.getDescription().setEnabled(false);
                barChartC.getLegend().setEnabled(false);
                YAxis rightAxisC = barChartC.getAxisRight();
                rightAxisC.setDrawLabels(false);
                barChartC.setExtraOffsets(1, 1, 5, 15);

                XAxis xAxisC = barChartC.getXAxis();

                xAxisC.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxisC.setAxisMinimum(0f);
                xAxisC.setGranularity(1f);
                xAxisC.setTextColor(Color.WHITE);
                xAxisC.setValueFormatter(new IAxisValueFormatter() {


                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {

                        // Logs each label date as the chart asks for it.
                        Log.d(TAG, "getFormattedValue " + dateArrayList.get((int) value));

                        return CustomDateOperations.convertDate(dateArrayList.get((int) value), "yyyy-MM-dd", "EEEEE");
                    }
                });

                YAxis leftAxisC = barChartC.getAxisLeft();
                leftAxisC.setDrawGridLines(false);
                leftAxisC.setAxisMinimum(0f);
                leftAxisC.setTextColor(Color.WHITE);
                leftAxisC.setValueFormatter(new LargeValueFormatter());

                BarData barDataC = viewModel.createBarChartData(dateArrayList, true);
                // The padded range is taken from the main chart's bar data and applied to this
                // chart's axis.
                barChartC.getXAxis().setAxisMaximum(barData.getXMax() + 0.5f);
                barChartC.getXAxis().setAxisMinimum(barData.getXMin() - 0.5f);
                data.setData(barData);
                barChartC.setData(barDataC);
                barChartC.invalidate();

            }
        } catch (Exception e) {
            // An exception while building stops the remaining charts; those already drawn keep
            // their data.
            e.printStackTrace();
        }

    }


    //implemented interface listeners from calendar view class

    /******
     Callback for previous date change from calendar view class
     checking cache for data if not fetching data from remotely

     Parameters :
     prameter 1 : display date
     prameter 2 : formatted date
     ******/
    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {

        // When the date is cached it is drawn at once; otherwise the fetch records it as
        // selectedDate, and the map observer draws it on arrival.
        Log.d(TAG, "onPreviousDateChangeListner " + displayDate + " : " + dateformated);
        //check if data is available
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
            setGraphData(dateformated);
        } else {
            getDetailByDate(dateformated);
        }

        // Runs after either branch, so labels are updated even while the fetch is still pending.
        setDateWiseViews(dateformated);
    }

    /******
     seting date wise views like details and footfall, pos, dwell etc
     Parameters :
     prameter 1 : date
     ******/

    private void setDateWiseViews(String date) {

        // Compared with equals, so the match is case-sensitive, unlike the checks in the
        // observers.
        Log.d(TAG, "Record Date " + recordDate + " = " + date);
        if (recordDate.equals(date)) {
            Log.d(TAG, "same date");
            // Points the map observer at the record date.
            selectedDate = recordDate;
            viewModel.setSelectedDate(true);
            // Placeholders until the current-day observer writes real counts.
            binding.tvPedestrianCount.setText("0");
            binding.tvOccupancyCount.setText("0");
            binding.tvVehicleCount.setText("0");
            binding.tvCrosswalkCount.setText("0");
            binding.tvPosCon.setText("0");

            binding.tvDwellTime.setText("---");

            // Requests the record date's running totals for the scopes in the property's latest
            // records; the result reaches the property observer.
            viewModel.getCurrentRecords(recordDate, viewModel.getScopes(propertyObj.getLatestRecords()));
            // Also fetches the day before in yyyy-MM-dd form; getDetailByDate sets selectedDate to
            // that day, so the map observer builds the graph around it, while setDashboardData
            // skips it unless the calendar shows that day.
            getDetailByDate(CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(recordDate), 1, "yyyy-MM-dd"));
            binding.headerCalendarView.hideShowSubtitle(View.VISIBLE);
            //hiding detail labels for the latest record date
            binding.layoutPdDetails.setVisibility(View.INVISIBLE);
            binding.layoutDwlDetails.setVisibility(View.INVISIBLE);
            binding.layoutOcDetails.setVisibility(View.INVISIBLE);
            binding.layoutPosDetails.setVisibility(View.INVISIBLE);
            binding.layoutVehDetails.setVisibility(View.INVISIBLE);
            binding.layoutCxDetails.setVisibility(View.INVISIBLE);
        } else {
            Log.d(TAG, "Not same date");
            viewModel.setSelectedDate(false);
            binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
            //reseting visibilty of header labels
            binding.layoutPdDetails.setVisibility(View.VISIBLE);
            binding.layoutDwlDetails.setVisibility(View.VISIBLE);
            binding.layoutOcDetails.setVisibility(View.VISIBLE);
            binding.layoutPosDetails.setVisibility(View.VISIBLE);
            binding.layoutVehDetails.setVisibility(View.VISIBLE);
            binding.layoutCxDetails.setVisibility(View.VISIBLE);

            /////// Get week old data from rest if not available ///////////
            if (viewModel.getWeekAgoDetails(date) == null) {
                getDetailByDate(date);
            }
            // Writes the comparison now if both days are cached; otherwise nothing is written and
            // the map observer redraws it later.
            setDiffDetails(date);
        }
    }

    private void setDiffDetails(String date) {
        // The property id is compared ignoring case; only "icsm" with the flag set gets the
        // 52-week comparison.
        if (propertyObj.getId().equalsIgnoreCase("icsm") && isShow52weekData) {
            //52 week comparison for the icsm property
            set52WeekDiffDetails(date);
        } else {
            setLayoutDiffDetails(date);
        }
    }

    private void set52WeekDiffDetails(String date) {
        double diff_percent = 0.0;
        Metric metricObj = viewModel.getDataByDateTime(date);
        Metric weekAgoData = viewModel.get52WeekAgoDetails(date);


        // Without the day's data or its 52-week data nothing is written until the map observer
        // draws them.
        if (metricObj != null && weekAgoData != null) {

            // getDiff's last argument picks the measure, paired here with its label: 1 for
            // pedestrians, 2 for occupancy, 5 for vehicles and 6 for crosswalk. The vehicle and
            // crosswalk rows are written whatever the flags are.
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 1);
            binding.tvPedEntryWeek.setText(weekAgoData.getEnter() + "   52 Week Ago");
            // The double is concatenated as returned, so 12.5 shows as "12.5% Difference" and is
            // not rounded here.
            binding.tvPedDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvPedDiff, diff_percent);

            //setting occupancy diff percentage of 52 week data
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 2);
            binding.tvOccWeekAgo.setText(weekAgoData.getMaxOccu() + "   52 Week Ago");
            binding.tvOccDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvOccDiff, diff_percent);

            //setting vehicle diff percentage of 52 week data
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 5);
            binding.tvVehEntryWeek.setText(weekAgoData.getVehicleEnter() + "   52 Week Ago");
            binding.tvVehDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvVehDiff, diff_percent);

            //setting crosswalk diff percentage of 52 week data
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 6);
            binding.tvCxWeek.setText(weekAgoData.getCrossPathEnter() + "   52 Week Ago");
            binding.tvCxDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvCxDiff, diff_percent);

            // The extra ratio rows appear only in the 52-week view.
            binding.layoutOneIsc.setVisibility(View.VISIBLE);
            binding.layoutTwoIsc.setVisibility(View.VISIBLE);

            // Pedestrians per vehicle, e.g. 300 entries and 100 vehicles give 3.0; a day without
            // vehicles gives 0.
            double pedToVeh = metricObj.getVehicleEnter() > 0 ? ((double) metricObj.getEnter() / metricObj.getVehicleEnter()) : 0;
            binding.tvPedToVeh.setText("" + AppUtils.decimalFormat(pedToVeh));

            // Pedestrians not counted at the crosswalk, per vehicle: 300 entries, 60 crossings and
            // 100 vehicles give 2.4. With no vehicles the ratio is 0.
            double pedToXVeh = metricObj.getVehicleEnter() > 0 ? ((double) (metricObj.getEnter() - metricObj.getCrossPathEnter()) / metricObj.getVehicleEnter()) : 0;
            binding.tvPedXwalkVeh.setText("" + AppUtils.decimalFormat(pedToXVeh));
        }
    }

    /******
     set difference values week data and percentage

     Parameters :
     prameter 1 : date
     ******/
    private void setLayoutDiffDetails(String date) {

        double diff_percent = 0.0;
        Metric metricObj = viewModel.getDataByDateTime(date);
        Metric weekAgoData = viewModel.getWeekAgoDetails(date);

        // Without the day's data or its week-ago data nothing is written until the map observer
        // draws them.
        if (metricObj != null && weekAgoData != null) {

            //setting pedestrian diff percentage of week ago data
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 1);
            // Pedestrians and occupancy are always compared; the other rows follow their feature
            // flags.
            binding.tvPedEntryWeek.setText(weekAgoData.getEnter() + " A Week Ago");
            binding.tvPedDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvPedDiff, diff_percent);

            //setting occupancy diff percentage of week ago data
            diff_percent = viewModel.getDiff(metricObj, weekAgoData, 2);
            binding.tvOccWeekAgo.setText(weekAgoData.getMaxOccu() + " A Week Ago");
            binding.tvOccDiff.setText(diff_percent + "% " + "Difference");
            setDrawableArrow(binding.tvOccDiff, diff_percent);

            // Needs only isVehicle, unlike the dashboard, which needs both vehicle and pathing.
            if (viewModel.isVehicle) {
                //setting vehicle diff percentage of week ago data
                diff_percent = viewModel.getDiff(metricObj, weekAgoData, 5);
                binding.tvVehEntryWeek.setText(weekAgoData.getVehicleEnter() + " A Week Ago");
                binding.tvVehDiff.setText(diff_percent + "% " + "Difference");
                setDrawableArrow(binding.tvVehDiff, diff_percent);
            }
            if (viewModel.isPathing) {

                //setting crosswalk diff percentage of week ago data
                diff_percent = viewModel.getDiff(metricObj, weekAgoData, 6);
                binding.tvCxWeek.setText(weekAgoData.getCrossPathEnter() + " A Week Ago");
                binding.tvCxDiff.setText(diff_percent + "% " + "Difference");
                setDrawableArrow(binding.tvCxDiff, diff_percent);

            }
            if (viewModel.isDwell) {

                //setting dwell diff percentage of week ago data
                diff_percent = viewModel.getDiff(metricObj, weekAgoData, 3);
                int dwell = weekAgoData.getDwell() != null ? weekAgoData.getDwell() : 0;
                binding.tvDwellWeekAgo.setText(CustomDateOperations.getSecondToMinute(dwell) + " A Week Ago");
                binding.tvDwellDiff.setText(diff_percent + "% " + "Difference");
                setDrawableArrow(binding.tvDwellDiff, diff_percent);

            }
            if (viewModel.isPos) {

                //setting pos conversion diff percentage of week ago data
                diff_percent = viewModel.getDiff(metricObj, weekAgoData, 4);
                int weekPosCon = weekAgoData.getPosConversion() != null ? weekAgoData.getPosConversion() : 0;
                binding.tvPosWeekAgo.setText(weekPosCon + " A Week Ago");
                binding.tvPosDiff.setText(diff_percent + "% " + "Difference");
                setDrawableArrow(binding.tvPosDiff, diff_percent);
            }
        }
    }

    /******
     Helper method to set up or down arrow icon based on value

     Parameters :
     prameter 1 : text view
     prameter 2 : value
     ******/
    private void setDrawableArrow(TextView textView, double value) {
        // Only a positive change gets the green up arrow, so an unchanged 0.0 shows the red down
        // arrow. The icon sits after the text.
        if (value > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_green, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_red, 0);
        }
    }

    //implemented interface listeners from calendar view class
    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        // Works like the previous-day callback: draws cached data at once or fetches, then updates
        // the labels and the comparison.
        Log.d(TAG, "onNextDateChangeListner " + displayDate + " : " + dateformated);
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
            setGraphData(dateformated);
        } else {
            getDetailByDate(dateformated);
        }
        setDateWiseViews(dateformated);
    }


    private void getDetailByDate(String date) {
        // Set before the request so the map observer draws this date when the data lands.
        selectedDate = date;
        if (propertyObj.getId().equalsIgnoreCase("icsm") && isShow52weekData) {
            // For the 52-week property the year-ago data is requested as well, in addition to the
            // normal fetch below.
            viewModel.get52WeekBeforeData(date);
        }
        // Fetches a range of days around the date for every scope in the view model's scope map.
        viewModel.getAllDataRemotely(date, Constants.DATE_RANGE_GETDATA, viewModel.getScopeMap());
    }

    //implemented interface listeners from calendar view class
    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean isMonthChanged) {
        // Same flow as the arrow callbacks; the monthly and month-changed arguments do not change
        // it here.
        Log.d(TAG, "onBottomSheetDateSelectionListner " + dateformated + " : " + displayDate);
        if (viewModel.getDataByDateTime(dateformated) != null) {
            setDashboardData(viewModel.getDataByDateTime(dateformated));
            setGraphData(dateformated);
        } else {
            getDetailByDate(dateformated);
        }
        setDateWiseViews(dateformated);
    }

    //click handle for footfall, vehicle and crossing layouts
    @Override
    public void onClick(View view) {
        // Each case passes a scope name to the view model's navigation and sets the activity's
        // background to match.
        switch (view.getId()) {
            case R.id.footfall:
                viewModel.gotoDetails("pedestrian-entrance", view);
                ((HomeActivity) getActivity()).setBackground(Constants.PED_BACKGROUND);
                break;
            case R.id.vehicle:
                viewModel.gotoDetails("parking", view);
                ((HomeActivity) getActivity()).setBackground(Constants.VEH_BACKGROUND);
                break;
            case R.id.crosspath:
                viewModel.gotoDetails("pedestrian-entrance", view);
                ((HomeActivity) getActivity()).setBackground(Constants.PATHING_BACKGROUND);
                break;
        }
    }


}
