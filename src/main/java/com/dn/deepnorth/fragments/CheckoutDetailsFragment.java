/*
 * Shows checkout metrics for one property in a sortable list, fed by a DeltaViewModel built from
 * the login, company and property passed in the fragment arguments. When the company name is
 * Delta, it shows hourly metrics for a selected space or minute metrics for a selected hour, and
 * the column headers sort the list when tapped. For any other company it relabels the headers and
 * loads daily checkout data. The header calendar reports date changes through the listener
 * callbacks, which reload data for the new date, and LiveData observers push each result into the
 * adapter. init must run after the view model and recordDate are set, because the calendar and the
 * adapter depend on them.
 */
package com.dn.deepnorth.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.adapters.CheckoutDetailsAdapter;
import com.dn.deepnorth.databinding.FragmentCheckoutDetailsBinding;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.DeltaViewModel;
import com.dn.deepnorth.viewmodels.factory.DeltaViewModelFactory;

import java.text.ParseException;

public class CheckoutDetailsFragment extends Fragment implements CalendarCustomListener, View.OnClickListener {

    private static final String TAG = "CheckoutDetailsFragment";

    FragmentCheckoutDetailsBinding binding;
    CheckoutDetailsAdapter adapter;
    RecyclerView recyclerView;
    LoginInfo user;
    Company company;
    Property propertyObj;
    /**
     * The sort header tapped last. It starts as a throwaway View, so on the first tap no header
     * matches it.
     */
    View lastView;
    /**
     * Holds 1 after setDrawableRight gave the tapped header the ascending icon, and -1 after it
     * gave it the descending icon.
     */
    int flag = -1;
    DeltaViewModel viewModel;
    /**
     * The space picked on the calling screen. When it is null, no per-space hourly view is built.
     */
    Space mSpace = null;
    /**
     * The selected hour as a string. When it is not null, the screen switches to the minute
     * breakdown for that hour.
     */
    String time = null;
    /**
     * The latest record date reported by the view model. It is the first date shown and loaded.
     */
    private String recordDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is enabled, so while this fragment is started it takes every back press and
        // only logs it. System back therefore does not leave this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(
                true // default to enabled
        ) {
            @Override
            public void handleOnBackPressed() {
                Log.d(TAG, "handleOnBackPressed");
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCheckoutDetailsBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            // The space and the hour are optional arguments. When either is absent, its field
            // keeps its null default.
            if (getArguments().getSerializable("selectedSpace") != null) {
                mSpace = (Space) getArguments().getSerializable("selectedSpace");
            }
            if (getArguments().getSerializable("selectedDateTime") != null) {
                time = getArguments().getString("selectedDateTime");
            }
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // This view model is scoped to this fragment, so it is a separate instance from the
            // activity-scoped one that DashboardFragment uses.
            viewModel = new ViewModelProvider(this, new DeltaViewModelFactory(user, company, propertyObj, getActivity())).get(DeltaViewModel.class);
            recordDate = viewModel.getLatestRecordDate();
            init();
            if (company.getName().equalsIgnoreCase("Delta")) {
                binding.layoutOne.setVisibility(View.VISIBLE);
                AppUtils.setHeaderDynamicallyDeltaTint(getActivity(), View.INVISIBLE);
                ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // With a space selected, the screen fetches hourly data for recordDate, and the
                // observer picks this space out of the returned list by its id.
                if(mSpace!=null){
                    binding.layoutFilterMinute.setVisibility(View.GONE);
                    binding.layoutFilter.setVisibility(View.VISIBLE);
                        viewModel.getHourlyData(recordDate);
                        viewModel.getSpaceList().observe(getViewLifecycleOwner(), spaceList -> {
                                Log.d(TAG, "vvv" + spaceList.size());

                                for (Space space : spaceList) {
                                    if (space.getSpaceId().equals(mSpace.getSpaceId())) {
                                        // The last metric in the list is treated as the running
                                        // totals. The list must be non-empty, or get(size - 1)
                                        // throws.
                                        setCumulativeData(space.getMetrics().get(space.getMetrics().size() - 1));
                                        adapter.setMetricList(space.getMetrics());
                                        adapter.notifyDataSetChanged();
                                        // The loop stops at the first id match. If no space
                                        // matches, the adapter keeps its old rows.
                                        break;
                                    }
                                }
                        });
                }
                // This block runs after the space block, so when both a space and an hour are
                // given, the minute layout ends up visible and the hourly filter is hidden.
                if (time != null) {
                    Log.d(TAG, "Date Time " + time);
                    binding.headerCalendarView.setVisibility(View.GONE);
                    binding.layoutFilter.setVisibility(View.GONE);
                    binding.layoutOne.setVisibility(View.GONE);
                    binding.layoutFilterMinute.setVisibility(View.VISIBLE);
                    String strings = time.replace("EDT", "");
                    strings = strings.trim();
                    String startTime = strings;
                    // Example: an hour string ending in "14:00:00 EDT" loses "EDT" and is trimmed,
                    // giving a start ending in 14:00:00 and an end ending in 14:59:59. The header
                    // then shows the range from the start of that hour to its last second.
                    String endTime = strings.replace(":00:00", ":59:59");
                    binding.header.setText("Queue Count between " + CustomDateOperations.convertDateToFomat(startTime, "hh:mm a") +
                            " - " + CustomDateOperations.convertDateToFomat(endTime, "hh:mm a"));
                    viewModel.getMinuteData(time);

                }
            } else {
                ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // Other companies reuse the same five headers for daily checkout columns. The sort
                // icons are cleared because those headers get no click listeners in init.
                binding.sortByServiceTime.setText("Date");
                binding.sortByMaxQueueCount.setText("Checkout");
                binding.sortByAvgLineWait.setText("Max line\n wait time");
                binding.sortByMaxLineWait.setText("Kiosk\nCount");
                binding.rapidCount.setText("Rapid\nPickup\ntime");
                removeSorting();
                AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.VISIBLE, true, Constants.CHECKOUT_TO_PANERA_HOME);
                getCheckoutDetails(recordDate);
            }
        }

        // This observer is registered for every company, but viewModel is only created when
        // arguments exist, so the fragment needs its arguments.
        viewModel.getMinuteDetails().observe(getViewLifecycleOwner(),deltaMetricList -> {
            adapter.setMetricList(deltaMetricList);
            viewModel.sortByServiceTime(adapter);
            viewModel.sortByServiceTime(adapter);
            adapter.notifyDataSetChanged();
        });



        return root;
    }

    /**
     * Clears the icons from all five headers, including rapidCount.
     */
    private void removeSorting() {
        binding.sortByAvgLineWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.sortByServiceTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.sortByMaxLineWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.sortByMaxQueueCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.rapidCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    /**
     * Fetches daily checkout data for the date only when the view model's checkout map has no
     * entry for it. Revisiting a date that is already loaded makes no new request.
     */
    private void getCheckoutDetails(String selectedDate) {
        if (!viewModel.getCheckoutMap().containsKey(selectedDate))
            viewModel.getDailyCheckout(selectedDate, "kiosk,rapid-pickup,checkout");
    }

    private void setCumulativeData(DeltaMetric deltaMetric) {
        binding.txtTotalCheckoutCount.setText(deltaMetric.getCumuPosConversion() + "");
        // The timestamp is narrowed to int before formatting. A line with no queue space has no
        // queue figures, so its max queue text is not set.
        if (deltaMetric.getCumuMaxQueueCountTimestamp() != null) {
            binding.txtMaxCheckoutQueue.setText(deltaMetric.getCumuMaxQueueCount() + "(" + CustomDateOperations.getTimeFromTimeStamp(deltaMetric.getCumuMaxQueueCountTimestamp().intValue()) + ")");
        }

    }


    /**
     * The adapter and recycler view are set up even if the calendar init throws, as the observers
     * need the adapter.
     */
    private void init() {

        try {
            lastView = new View(getActivity());

            // The calendar opens on recordDate. If that date fails to parse, the exception is
            // printed and the setup below still runs.
            binding.headerCalendarView.init(recordDate, true);
            binding.headerCalendarView.setViewClickListener(this);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        recyclerView = binding.recyclerView;
        // The last argument tells the adapter whether it is showing one space's hourly rows.
        adapter = new CheckoutDetailsAdapter(getActivity(), user, company, propertyObj,(mSpace!=null));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only Delta headers get click listeners, so onClick and setDrawableRight are reached only
        // for Delta.
        if (company.getName().equalsIgnoreCase("Delta")) {
            binding.sortByServiceTime.setOnClickListener(this);
            binding.sortByMaxQueueCount.setOnClickListener(this);
            binding.sortByMaxLineWait.setOnClickListener(this);
            binding.sortByAvgLineWait.setOnClickListener(this);
            binding.rapidCount.setOnClickListener(this);
        }


    }

    /**
     * For Delta, a date change reloads hourly data. Other companies load daily checkout data
     * unless that date is already cached.
     */
    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        if (company.getName().equalsIgnoreCase("Delta")) {
            viewModel.getHourlyData(dateformated);
        }else{
            getCheckoutDetails(dateformated);
        }
    }

    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        if (company.getName().equalsIgnoreCase("Delta")) {
            viewModel.getHourlyData(dateformated);
        }else{
            getCheckoutDetails(dateformated);
        }
    }

    /**
     * Unlike the arrow callbacks, this gets the formatted date as its first argument.
     */
    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly, boolean switchChangeDM) {
        if (company.getName().equalsIgnoreCase("Delta")) {
            viewModel.getHourlyData(dateformated);
        }
        else{
            getCheckoutDetails(dateformated);
        }
    }

    @Override
    public void onClick(View view) {
        setDrawableRight(view);

        // Each header id maps to one sort on the view model, which works on the adapter's rows.
        switch (view.getId()) {
            case R.id.sort_by_service_time:
                viewModel.sortByServiceTime(adapter);
                break;
            case R.id.sort_by_max_queue_count:
                viewModel.sortByMaxQueueCount(adapter);
                break;
            case R.id.sort_by_max_line_wait:
                viewModel.sortByMaxLineWait(adapter);
                break;
            case R.id.sort_by_avg_line_wait:
                viewModel.sortByAvgLineWait(adapter);
                break;
            case R.id.rapidCount:
                viewModel.sortByRapidCount(adapter);
        }
    }

    /**
     * Resets four headers to the descending icon, then sets the icon on the tapped one from flag
     * and lastView. Example: tapping header A first (flag -1, lastView not A) shows ascending and
     * sets flag to 1. Tapping A again shows descending and sets flag to -1. Tapping header B while
     * flag is 1 falls to the last branch, which shows descending and sets flag to -1.
     */
    private void setDrawableRight(View view) {
        binding.sortByAvgLineWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
        binding.sortByServiceTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
        binding.sortByMaxLineWait.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
        binding.sortByMaxQueueCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
        if (flag == -1 && lastView != view) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_a, 0);
            lastView = view;
            flag = 1;
        } else if (flag == 1 && lastView == view) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
            lastView = view;
            flag = -1;
        } else if (flag == -1 && lastView == view) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_a, 0);
            lastView = view;
            flag = 1;
        } else {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_d, 0);
            lastView = view;
            flag = -1;
        }
    }
}
