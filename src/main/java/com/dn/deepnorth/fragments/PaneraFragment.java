/*
 * Shows one property's store, drive-thru and curbside figures for a chosen day or month, compares
 * them with the entry seven periods back, and draws three combined bar-and-line charts. init reads
 * the user, company and property from the arguments, gets the activity-scoped HomeViewModel, sets
 * up the header calendar and tabs, calls getData for the latest record date, then registers the
 * map observer. getData either redraws from the cached map or asks the view model to load; the
 * observer stores each new map and redraws for selectedDate. selectedDate, isMonthly and map are
 * shared by every drawing method, so the first two must be set before any redraw.
 */
package com.dn.deepnorth.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.databinding.FragmentPaneraBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.weather.Metric;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.dn.deepnorth.viewmodels.factory.HomeViewModelFactory;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

/**
 * Acts as its own calendar listener and click listener, so date changes from the header calendar
 * and taps on the tabs and checkout view all come back to this class.
 */
public class PaneraFragment extends Fragment implements CalendarCustomListener, View.OnClickListener{

    LoginInfo user;
    Company company;
    FragmentPaneraBinding binding;
    Property    propertyObj;
    /**
     * False means map keys are days in "yyyy-MM-dd"; true means months in "yyyy-MM". Only the
     * bottom-sheet selection changes it.
     */
    boolean isMonthly = false;
    HomeViewModel viewModel;
    /**
     * Latest map emitted by the view model, keyed by formatted period; it stays null until the
     * first emission, which getData checks before using the cache.
     */
    Map<String, Metric> map;


    private String recordDate;

    public PaneraFragment() {
        // Required empty public constructor
    }

    /**
     * Period last asked for through getData; the observer always redraws for this value, whatever
     * the load that produced the emission.
     */
    String selectedDate;
    private String TAG=PaneraFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding=FragmentPaneraBinding.inflate(inflater,container,false);
        init();
        return  binding.getRoot();
    }

    /**
     * Any exception during setup is caught and printed, and the remaining setup steps are skipped.
     */
    private void init() {
        try {
            // Without arguments nothing is set up, viewModel stays null and no observer is
            // registered.
            if(getArguments()!=null){
                user=(LoginInfo)getArguments().getSerializable(Constants.USERDATA);
                company=(Company)getArguments().getSerializable(Constants.COMPANY);
                propertyObj=(Property)getArguments().getSerializable(Constants.PROPERTYOBJ);

                // Scoped to the activity, so fragments of the same activity share one
                // HomeViewModel; the factory is used only when no instance exists yet.
                viewModel= new ViewModelProvider(requireActivity(),new HomeViewModelFactory(user,company,propertyObj,getActivity())).get(HomeViewModel.class);
                ((HomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                AppUtils.setHeaderDynamically(getActivity(),company.getName(),propertyObj.getName(), View.VISIBLE,false,0);

                // This date is both the calendar's starting point and the first period requested.
                recordDate = viewModel.getLatestRecordDate();
                binding.headerCalendarView.init(recordDate);
                binding.headerCalendarView.setViewClickListener(this);
                binding.headerCalendarView.hideShowSubtitle(View.INVISIBLE);
                binding.headerCalendarView.setMonthly(isMonthly);

                binding.tabStore.setOnClickListener(this);
                binding.tabDrivethru.setOnClickListener(this);
                binding.tabCurbside.setOnClickListener(this);
                binding.tvCheckout.setOnClickListener(this);

                // While map is still null this always requests a load, and the observer registered
                // on the next line receives the result.
                getData(recordDate, isMonthly);

                setLiveData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setLiveData() {
        if(viewModel!=null){
            // Each emission replaces the cached map and redraws all three areas for selectedDate;
            // if the map lacks that date, setDetails gets null and leaves the summary views as
            // they were.
            viewModel.getMapLiveData().observe(getViewLifecycleOwner(),paneraDetails->{
                this.map=paneraDetails;
                setDetails(map.get(selectedDate));
                setLayoutDiffDetails(selectedDate);
                setGraphData(selectedDate);
            });
        }
    }

    /**
     * Null details leave every view unchanged. Missing counts show "0" and missing durations are
     * taken as 0 seconds before getSecondToMinute formats them.
     */
    private void setDetails(Metric details) {
          //1.layoutStore one
        if(details!=null){
            binding.tvPedestrianCount.setText(details.getEnter()!=null?""+details.getEnter():"0");
            binding.tvOccupancyCount.setText(details.getMaxOccu()!=null?""+details.getMaxOccu():"0");
            binding.tvDwellTime.setText(CustomDateOperations.getSecondToMinute(details.getDwell()!=null?details.getDwell():0));

            //2.layoutDriveThru second
            binding.tvDriveThruCount.setText(details.getDriveThruEntries()!=null?""+details.getDriveThruEntries():"0");
            binding.tvDriveThruOccu.setText(details.getDriveThruOccupancy()!=null?""+details.getDriveThruOccupancy():"0");
            binding.tvDriveThruStime.setText(CustomDateOperations.getSecondToMinute(details.getDriveThruServiceTime()!=null?details.getDriveThruServiceTime():0));
            binding.tvDriveThruPtime.setText(CustomDateOperations.getSecondToMinute(details.getDriveThruPickupTime()!=null?details.getDriveThruPickupTime():0));

            //3.layoutCurbside third
            if(details.getCurbSideEntries()!=null && details.getCurbSideOccupancy()!=null && details.getCurbServiceTime()!=null ){
                binding.tabCurbside.setVisibility(View.VISIBLE);
                binding.curbsideLayout.setVisibility(View.VISIBLE);
                binding.tvCurbsideCount.setText(details.getCurbSideEntries()!=null?""+details.getCurbSideEntries():"0");
                binding.tvCurbsideOccu.setText(details.getCurbSideOccupancy()!=null?""+details.getCurbSideOccupancy():"0");
                binding.tvCurbsideTime.setText(CustomDateOperations.getSecondToMinute(details.getCurbServiceTime()!=null?details.getCurbServiceTime():0));
            }else{
                binding.curbsideLayout.setVisibility(View.GONE);
                binding.tabCurbside.setVisibility(View.GONE);
            }


            //from below this section store,dreivethru, curbside common
            binding.tvMaxQueueCount.setText(""+(details.getMaxQueueCount()!=null?""+details.getMaxQueueCount():"0"));
            binding.tvMaxQueueTime.setText(""+CustomDateOperations.getSecondToMinute(details.getMaxLineWaitTime()!=null?details.getMaxLineWaitTime():0));

        }

    }

    /**
     * Compares the selected period with the entry found under the key derived with an offset of 7,
     * in the same format as the map keys. If that entry or the selected one is absent, none of the
     * comparison views are touched and they keep their previous text.
     */
    private void setLayoutDiffDetails(String selectedDate) {
        // Built the same way as the key in getData, so the cache check there and this lookup agree
        // on which entry is the comparison.
        String key;
        if(isMonthly){
            key= CustomDateOperations.getPreviousMonthWithFormat(selectedDate,7,"yyyy-MM");
        } else{
            key= CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(selectedDate),7,"yyyy-MM-dd");
        }
        Metric weekDetails ;
        Metric presentDetails=map.get(selectedDate);
        weekDetails =map.get(key);

        if(weekDetails !=null && presentDetails!=null){

            //layoutStore
            double pedDiff  = viewModel.getDiff(presentDetails,weekDetails,1);
            binding.tvPedEntryWeek.setText(""+weekDetails.getEnter()+" A Week Ago");
            binding.tvPedDiff.setText(""+pedDiff+"% Difference");
            setDrawableArrow(binding.tvPedDiff,pedDiff);

            double occDiff =viewModel.getDiff(presentDetails,weekDetails,2);
            binding.tvOccWeekAgo.setText(""+weekDetails.getMaxOccu()+" A Week Ago");
            binding.tvOccDiff.setText(""+occDiff+"% Difference");
            setDrawableArrow(binding.tvOccDiff,occDiff);

            double dwellDiff  = viewModel.getDiff(presentDetails,weekDetails,3);
            binding.tvDwellWeekAgo.setText(""+CustomDateOperations.getSecondToMinute(weekDetails.getDwell()!=null?weekDetails.getDwell():0)+" A Week Ago");
            binding.tvDwellDiff.setText(""+dwellDiff+"% Difference");
            setDrawableArrow(binding.tvDwellDiff,dwellDiff);


            //layoutDriveThru
            double dteDiff  = viewModel.getDiff(presentDetails,weekDetails,7);
            binding.tvDteWeek.setText(""+weekDetails.getDriveThruEntries()+" A Week Ago");
            binding.tvDteDiff.setText(""+dteDiff+"% Difference");
            setDrawableArrow(binding.tvDteDiff,dteDiff);

            double dtoDiff  = viewModel.getDiff(presentDetails,weekDetails,8);
            binding.tvDtoWeek.setText(""+weekDetails.getDriveThruOccupancy()+" A Week Ago");
            binding.tvDtoDiff.setText(""+dtoDiff+"% Difference");
            setDrawableArrow(binding.tvDtoDiff,dtoDiff);

            double dtptDiff  = viewModel.getDiff(presentDetails,weekDetails,9);
            binding.tvDtptWeekAgo.setText(""+CustomDateOperations.getSecondToMinute(weekDetails.getDriveThruPickupTime()!=null?weekDetails.getDriveThruPickupTime():0)+" A Week Ago");
            binding.tvDtptDiff.setText(""+dtptDiff+"% Difference");
            setDrawableArrow(binding.tvDtptDiff,dtptDiff);

            double dtstDiff  = viewModel.getDiff(presentDetails,weekDetails,13);
            binding.tvDtstWeekAgo.setText(""+ CustomDateOperations.getSecondToMinute(weekDetails.getDriveThruServiceTime()!=null?weekDetails.getDriveThruServiceTime():0)+" A Week Ago");
            binding.tvDtstDiff.setText(""+dtstDiff+"% Difference");
            setDrawableArrow(binding.tvDtstDiff,dtstDiff);


            //layoutCurbside
            double crbDiff  = viewModel.getDiff(presentDetails,weekDetails, 10);
            binding.tvCrbWeek.setText(""+weekDetails.getCurbSideEntries()+" A Week Ago");
            binding.tvCrbDiff.setText(""+crbDiff+"% Difference");
            setDrawableArrow(binding.tvCrbDiff,crbDiff);

            double crboDiff  = viewModel.getDiff(presentDetails,weekDetails,11);
            binding.tvCrboWeek.setText(""+weekDetails.getCurbSideOccupancy()+" A Week Ago");
            binding.tvCrboDiff.setText(""+crboDiff+"% Difference");
            setDrawableArrow(binding.tvCrboDiff,crboDiff);

            double crbtDiff  = viewModel.getDiff(presentDetails,weekDetails,12);
            binding.tvCrbtWeekAgo.setText(""+CustomDateOperations.getSecondToMinute(weekDetails.getCurbServiceTime()!=null?weekDetails.getCurbServiceTime():0)+" A Week Ago");
            binding.tvCrbtDiff.setText(""+crbtDiff+"% Difference");
            setDrawableArrow(binding.tvCrbtDiff,crbtDiff);

        }
    }

    /**
     * Positive values get the green up arrow on the right; zero and negative values get the red
     * down arrow, so a 0.0 difference shows a down arrow.
     */
    private void setDrawableArrow(TextView view, double val) {
      if(val>0){
          view.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_up_green, 0);
      }else{
          view.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_down_red, 0);
      }
    }

    /**
     * Draws chart, chart1 and chart2 in turn. The loop index picks the chart and is passed to both
     * data builders of the view model, and the week map is rebuilt from the same inputs on every
     * pass.
     */
    private void setGraphData(String selectedDate) {
        for (int i = 0; i < 3; i++) {
           Map <String,Metric> weekMap;
            if(isMonthly){
              weekMap =viewModel.getWeekDataMapMonth(selectedDate,map);
            }else{
                weekMap =viewModel.getWeekDataMap(selectedDate,map);
            }
            ArrayList<String>days = new ArrayList<>(weekMap.keySet());
            // Keys in "yyyy-MM-dd" or "yyyy-MM" sort as text in date order, so list positions
            // 0..n-1 follow time and serve as the x values the formatter below maps back.
            Collections.sort(days);

            Log.d(TAG, "setGraphData 1 "+weekMap.keySet().size());

            CombinedChart chart = binding.chart;
            if (i == 1) {
                chart = binding.chart1;
            } else if (i == 2) {
                chart = binding.chart2;
            }
            //Clear chart
            chart.clear();
            chart.invalidate();

            chart.getDescription().setEnabled(false);
            chart.setDrawValueAboveBar(false);
            // Lines are drawn first and bars after, so bars sit on top of lines.
            chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR
            });
            chart.setExtraOffsets(1, 1, 1, 5);
            Legend l = chart.getLegend();
            l.setEnabled(false);

            Log.d(TAG, "setGraphData 2");
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            // Both y axes start at zero and LargeValueFormatter shortens large values, for example
            // 1500 as "1.5k".
            rightAxis.setAxisMinimum(0f);
            rightAxis.setTextColor(Color.WHITE);
            rightAxis.setValueFormatter(new LargeValueFormatter());

            Log.d(TAG, "setGraphData 3");
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setValueFormatter(new LargeValueFormatter());

            try {
                XAxis xAxis = chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMinimum(0f);
                // Replaced below by the bar data's x range padded by half a unit each side; bars
                // at x 0 to 6 give an axis from -0.5 to 6.5.
                xAxis.setAxisMaximum(days.size());
                xAxis.setGranularity(1f);
                xAxis.setTextColor(Color.WHITE);
                 xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The x value is truncated to an int index into the sorted keys; values at
                        // or past the list size get an empty label. Monthly keys become "MM-yy"
                        // labels.
                        if (value < days.size()) {
                            if (isMonthly) {
                                return CustomDateOperations.convertDate(days.get((int) value), "yyyy-MM", "MM-yy");
                            }else{
                                return CustomDateOperations.convertDate(days.get((int) value), "yyyy-MM-dd", "EEEEE");
                            }
                        } else {
                            return "";
                        }
                    }
                });


                CombinedData data = new CombinedData();

                Log.d(TAG, "setGraphData 4");
                // The chart index goes to both builders, and the bar data's range sets the final
                // axis limits before the data is attached.
                BarData barData = viewModel.createPaneraBarChartData(days, weekMap, i);
                chart.getXAxis().setAxisMaximum(barData.getXMax() + 0.5f);
                chart.getXAxis().setAxisMinimum(barData.getXMin() - 0.5f);
                data.setData(barData);

                data.setData(viewModel.createPaneraLineChartData(days, weekMap, i));

                chart.setDoubleTapToZoomEnabled(false);
                chart.setData(data);
                chart.invalidate();
            }catch (Exception e ){
                e.printStackTrace();
            }

        }

    }

    /**
     * Uses the cached map only when it already holds the date and the comparison key seven periods
     * back.
     * Otherwise it asks the view model to load, and the observer redraws once the map arrives.
     */
    private void getData(String date,boolean isMonthly) {

        // Set before any loading so that the observer, when the requested map arrives, redraws
        // this date.
        selectedDate=date;
        String key;
        String type;

        if(isMonthly){
            key= CustomDateOperations.getPreviousMonthWithFormat(date,7,"yyyy-MM");
            type="monthly";
        } else{
            key= CustomDateOperations.getPreviousDateWithFormat(LocalDate.parse(date),7,"yyyy-MM-dd");
            type="daily";
        }

        // Even when the date itself is cached, a missing comparison entry leads to a full request
        // rather than a partial redraw.
        if(map!=null && map.containsKey(date) && map.containsKey(key)){
            setDetails(map.get(date));
            setLayoutDiffDetails(date);
            setGraphData(date);
        }else{
            // The mode goes both as a flag and as the "monthly" or "daily" string chosen above.
            viewModel.getPaneraCurrentData(date,isMonthly,type);
        }
    }


    /**
     * Previous and next keep the current daily or monthly mode; only the formatted date is used
     * and the display text is ignored.
     */
    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        getData(dateformated,isMonthly);
    }

    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        getData(dateformated,isMonthly);
    }

    /**
     * The bottom sheet may switch modes, so the flag is stored first; getData's key format and
     * later redraws then use the new mode.
     */
    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        this.isMonthly = isMonthly;
        getData(dateformated,isMonthly);
    }

    @Override
    public void onClick(View view) {

        // Checkout leaves the screen; each tab first resets all tabs and hides all three sections
        // through changeStyle, then shows only its own section.
        switch (view.getId()){
            case R.id.tv_checkout:
                gotoCheckout(view);
                break;

            case R.id.tab_store:
                changeStyle(view);
                binding.layoutStore.setVisibility(View.VISIBLE);

                break;

            case R.id.tab_drivethru:
                changeStyle(view);
                binding.layoutDrivethru.setVisibility(View.VISIBLE);

                break;

            case R.id.tab_curbside:
                changeStyle(view);
                binding.layoutCurbside.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Passes the same three argument objects on under the same keys, so the checkout destination
     * can read them as init does here.
     */
    private void gotoCheckout(View view) {
        Bundle args = new Bundle();
        args.putSerializable(Constants.USERDATA, user);
        args.putSerializable(Constants.COMPANY, company);
        args.putSerializable(Constants.PROPERTYOBJ, propertyObj);

        Navigation.findNavController(view).navigate(R.id.action_nav_panera_home_to_checkoutDetails,args);
    }

    /**
     * Clears every tab's background and colour and hides all sections before highlighting the
     * tapped view, which is cast to TextView and so must be one of the tab text views.
     */
    private void changeStyle(View view) {
        binding.tabStore.setBackground(null);
        binding.layoutStore.setVisibility(View.GONE);
        binding.layoutDrivethru.setVisibility(View.GONE);
        binding.layoutCurbside.setVisibility(View.GONE);
        binding.tabStore.setTextColor(getActivity().getColor(R.color.white));
        binding.tabDrivethru.setBackground(null);
        binding.tabDrivethru.setTextColor(getActivity().getColor(R.color.white));
        binding.tabCurbside.setBackground(null);
        binding.tabCurbside.setTextColor(getActivity().getColor(R.color.white));

        view.setBackground(getActivity().getDrawable(R.drawable.selected_swich_text));
        ((TextView)view).setTextColor(getActivity().getColor(R.color.colorAccent));

    }
}
