/*
 * Shows break-check alert events for one property in a list, one date at a time. onCreateView
 * reads the user, company and property from the arguments and gets the activity-scoped
 * DeltaViewModel. It requests "break_check" alerts for the property's latest record date, then
 * observes the view model's event list and hands each list to the adapter. The calendar header
 * reports date changes to this fragment, and each one triggers a new request whose result comes
 * back through the same observer. The Delta headers are used whatever the company.
 */
package com.dn.deepnorth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.AlertEventAdapter;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.databinding.FragmentBreakCheckBinding;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.DeltaViewModel;
import com.dn.deepnorth.viewmodels.factory.DeltaViewModelFactory;

import java.text.ParseException;
import java.util.List;

public class BreakCheckFragment extends Fragment
        implements CalendarCustomListener {

    private DeltaViewModel viewModel;
    FragmentBreakCheckBinding binding;
    AlertEventAdapter adapter;
    /**
     * Fixed request type, also given to the adapter in init.
     */
    String type="break_check";
    Company company;
    RecyclerView recyclerView;
    LoginInfo user;
    Property propertyObj;
    private String recordDate;
    public BreakCheckFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBreakCheckBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if(getArguments()!=null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);


            // propertyObj must be non-null here. company and viewModel are set only inside this
            // block, while init and the observer depend on them.
            AppUtils.setHeaderDynamicallyDelta(getActivity(), propertyObj.getName(), View.INVISIBLE);
            viewModel = new ViewModelProvider(requireActivity(),
                    new DeltaViewModelFactory(user, company,propertyObj, getActivity())).get(DeltaViewModel.class);

            // Takes the first latest record's datetime and keeps the text before the first "T",
            // the date part of an ISO-style timestamp; the property must have at least one latest
            // record.
            recordDate = propertyObj.getLatestRecords().get(0).getDatetime().split("T")[0];
            viewModel.getAlerts(recordDate, type);

        }

        // init must run before the observer is added, since the observer writes into the adapter
        // that init creates.
        init();

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getEventList().observe(getViewLifecycleOwner(), new Observer<List<Event>>() {
            @Override
            public void onChanged(List<Event> events) {
                adapter.setEventList(events);
                adapter.notifyDataSetChanged();
            }
        });
        return root;
    }

    /**
     * The recycler view and adapter are set up inside the try, after the calendar calls, so a
     * ParseException from calendar init leaves them unset as well as skipping the listener.
     */
    private void init() {
        try {
            AppUtils.setHeaderDynamicallyDeltaLogo(getActivity(), View.INVISIBLE);
            binding.headerCalendarView.init(recordDate, true);
            binding.headerCalendarView.setViewClickListener(this);
            recyclerView = binding.recyclerView;
            adapter = new AlertEventAdapter(getActivity(), type);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every date callback asks for alerts of this type on the formatted date; the observer set in
     * onCreateView delivers the new list.
     */
    @Override
    public void onPreviousDateChangeListner(String displayDate, String dateformated) {
        viewModel.getAlerts(dateformated, type);
    }

    @Override
    public void onNextDateChangeListner(String displayDate, String dateformated) {
        viewModel.getAlerts(dateformated, type);
    }

    @Override
    public void onBottomSheetDateSelectionListner(String dateformated, String displayDate, boolean isMonthly,boolean switchChangeDM) {
        viewModel.getAlerts(dateformated, type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding after the view is gone drops its view references; the event-list
        // observer ends with the view lifecycle.
        binding = null;
    }
}
