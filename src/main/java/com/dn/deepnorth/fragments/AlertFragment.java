/*
 * Shows the day's alert events in a list and lets the user narrow them by zone and by alert type.
 * onCreateView reads the user, company and property from the arguments and asks the
 * activity-scoped DeltaViewModel for alerts of the latest record date. It then observes the view
 * model's event list; each new list replaces the adapter's events and rebuilds both spinners. The
 * company name picks the mode: Delta fetches "alerts" and filters by event name within the chosen
 * zones, while any other company fetches "curbside-event" for a pickup-space scope and filters by
 * attribute event type. Calendar callbacks refetch for a new date through the same observer.
 */
package com.dn.deepnorth.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.R;
import com.dn.deepnorth.adapters.AlertEventAdapter;
import com.dn.deepnorth.adapters.CalendarCustomListener;
import com.dn.deepnorth.adapters.MultiSelectSpinnerAdapter;
import com.dn.deepnorth.databinding.FragmentAlertsBinding;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.model.custom.SpaceDetails;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.DeltaViewModel;
import com.dn.deepnorth.viewmodels.factory.DeltaViewModelFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlertFragment extends Fragment
        implements CalendarCustomListener {
    /**
     * newInstance stores param1 under TAG, the canonical class name, and param2 under this key;
     * onCreate reads both back with the same keys.
     */
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private static final String TAG =AlertFragment.class.getCanonicalName();

    private DeltaViewModel viewModel;
    FragmentAlertsBinding binding;
    AlertEventAdapter adapter;
    /**
     * Sent with every alert request and handed to the adapter. onCreateView replaces it with
     * "curbside-event" for non-Delta companies before init builds the adapter.
     */
    String type="alerts";
    Company company;
    RecyclerView recyclerView;
    LoginInfo user;
    Property propertyObj;
    private String recordDate;
    /**
     * The events the zone spinner keeps (all of them while no zone is ticked); the Delta alert-type
     * spinner filters these.
     */
    private List<Event> zoneEventList;
    public AlertFragment() {
        // Required empty public constructor
    }

    public static AlertFragment newInstance(String param1, String param2) {
        AlertFragment fragment = new AlertFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(TAG);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAlertsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if(getArguments()!=null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            ((HomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Scoped to the activity, so a DeltaViewModel already held there is reused, and the
            // factory runs only when none exists.
            viewModel = new ViewModelProvider(requireActivity(),
                    new DeltaViewModelFactory(user, company,propertyObj, getActivity())).get(DeltaViewModel.class);

            // The Delta path keeps this date; the other path overwrites it with the latest date
            // for the pickup-space scope. init opens the calendar on whichever date is set.
            recordDate = viewModel.getLatestRecordDate();

            // company and viewModel are set only inside this arguments block, yet init, onResume
            // and the observer below use them, so the arguments must carry these objects.
            if (company.getName().equalsIgnoreCase("Delta")) {
                AppUtils.setHeaderDynamicallyDelta(getActivity(), propertyObj.getName(), View.INVISIBLE);
                viewModel.getAlerts(recordDate, type);
                binding.deltaSpinner.setVisibility(View.VISIBLE);
            }else{
                AppUtils.setHeaderDynamically(getActivity(),company.getName(),propertyObj.getName(),View.VISIBLE,false,0);
                type="curbside-event";
                recordDate = viewModel.getLatestRecordDateByScope("object-counting-drive-thru-pickup-space");
                viewModel.getAlerts(recordDate, type);
                binding.spinnerAlertPanera.setVisibility(View.VISIBLE);
            }

        }

        // init must run before the observer is added, since the observer writes into the adapter
        // that init creates.
        init();

        // Observed with the view's lifecycle, so updates stop after onDestroyView. Every delivered
        // list, including one after a date change, rebuilds the spinners and so drops any zone or
        // alert-type choice.
        viewModel.getEventList().observe(getViewLifecycleOwner(), new Observer<List<Event>>() {
            @Override
            public void onChanged(List<Event> events) {
                setSpinnerData(events);
                adapter.setEventList(events);
                adapter.notifyDataSetChanged();
            }
        });
        return root;
    }

    /**
     * Builds both filter spinners from one event list. Alert types come from curbside-event events
     * (their attribute event type, upper-cased) and from events named Queue-Count or Queue-Time.
     * Zones come from space names containing Checkout or Queue with that word cut out, so
     * "Checkout 1" and "Queue 1" both give " 1" and share one zone entry. Spaces with neither word
     * offer no zone.
     */
    private void setSpinnerData(List<Event> data) {
        Set<String> spaceSet=new HashSet<>();
        Set<String> tempEventList=new HashSet<>();
        for(Event e: data){
            if(e.getName().equalsIgnoreCase("curbside-event")) {
                tempEventList.add(e.getAttribute().getEventType().toUpperCase());
            }
            if(e.getName().equalsIgnoreCase("Queue-Count")) {
                tempEventList.add("Queue-Count");
            }else if(e.getName().equalsIgnoreCase("Queue-Time")) {
                tempEventList.add("Queue-Time");
            }
            if (e.getSpace().getName().contains("Checkout")) {
                Log.d(TAG, "VVVName - "+e.getSpace().getName());
                spaceSet.add(e.getSpace().getName().replace("Checkout",""));
            } else if (e.getSpace().getName().contains("Queue")) {
                Log.d(TAG, "VVVName - "+e.getSpace().getName());
                spaceSet.add(e.getSpace().getName().replace("Queue",""));
            }
        }

        setSpaceData(data,spaceSet);

        List<String> tempList=new ArrayList<>();
        tempList.add(0,"Alert Type");
        // "All" is offered only when there is more than one type. For example, Queue-Count and
        // Queue-Time give Alert Type, All, Queue-Count, Queue-Time, while a single type gives just
        // Alert Type and that type.
        if(tempEventList.size()>1) {
            tempList.add(1, "All");
        }
        tempList.addAll(tempEventList);
        // Only the types are sorted, so the placeholder stays at index 0 and "All" after it, also
        // when an upper-cased type such as "ARRIVAL" would sort before "Alert Type".
        Collections.sort(tempList.subList(tempList.size() - tempEventList.size(), tempList.size()));
        ArrayAdapter aa = new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_item,tempList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each mode has its own spinner, the one made visible in onCreateView; its adapter and
        // listener are set again on every event-list update.
        if(company.getName().equalsIgnoreCase("Delta")) {
            binding.spinnerAlert.setPopupBackgroundResource(R.drawable.bgcm);
            //Setting the ArrayAdapter data on the Spinner
            binding.spinnerAlert.setAdapter(aa);
            binding.spinnerAlert.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Index 0 is the placeholder. It is greyed out and filters nothing. An adapter
                    // set again before this call comes has no row laid out yet, so view is null.
                    if (position == 0) {
                        if (view != null) ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.inactive_icon));
                    } else {
                        // Both branches filter zoneEventList, the events of the chosen zones, by
                        // event name; when the zone spinner's position is above 1, the row text is
                        // not recoloured.
                        if(binding.spinnerSpaces.getSelectedItemPosition()>1) {
                            sortBy(zoneEventList, tempList.get(position), false);
                        }else {
                            sortBy(zoneEventList, tempList.get(position), false);
                            if (view != null) ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.mcv_text_date_dark));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else{
            binding.spinnerAlertPanera.setPopupBackgroundResource(R.drawable.bgcm);
            //Setting the ArrayAdapter data on the Spinner
            binding.spinnerAlertPanera.setAdapter(aa);
            binding.spinnerAlertPanera.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        if (view != null) ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.inactive_icon));
                    } else {
                        // Filters data, the full list from this update, not the zone result.
                        // equalsIgnoreCase inside lets the upper-cased spinner text match the
                        // original type text.
                        sortByAlertType(data,tempList.get(position));
                        if (view != null) ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.mcv_text_date_dark));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }

    /**
     * Non-Delta alert-type filter. "All" passes every event through; any other title keeps the
     * events whose attribute event type equals it ignoring case. The result becomes the adapter's
     * filtered list, and a title with no match leaves that list empty.
     */
    private void sortByAlertType(List<Event> data, String title) {
        List<Event> selectedEventList=new ArrayList<>();
        if(title.equalsIgnoreCase("All")){
            selectedEventList.addAll(data);
        }else {
            for (Event e : data) {

                if (e.getAttribute().getEventType().equalsIgnoreCase(title)) {
                    selectedEventList.add(e);
                }
            }
        }
        adapter.setFilterEventList(selectedEventList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Fills the zone multi-select spinner and wires its selection to the list. zoneEventList
     * starts as the full data, so the alert-type spinner filters everything until zones are
     * picked. Entries start unselected, and their order follows the HashSet, so it can differ
     * between updates.
     */
    private void setSpaceData(List<Event> data,Set<String> spaceSet) {
        List<String> tempList=new ArrayList<>();
        List<SpaceDetails> spaceDetailsList=new ArrayList<>();
        HashSet<SpaceDetails> selectedStrings = new HashSet<SpaceDetails>();
        tempList.addAll(spaceSet);
        zoneEventList = data;
        for(int i=0;i<tempList.size();i++){
            SpaceDetails spaceDetails=new SpaceDetails();
            spaceDetails.setTitle(tempList.get(i));
            spaceDetails.setSelected(false);
            spaceDetailsList.add(spaceDetails);
        }
        // A new adapter with an empty selection set replaces the old one on each update, so
        // earlier zone picks are not carried over.
        MultiSelectSpinnerAdapter multiSelectSpinnerAdapter=new MultiSelectSpinnerAdapter(getActivity(),"Select Zone",spaceDetailsList,selectedStrings);
        binding.spinnerSpaces.setAdapter(multiSelectSpinnerAdapter);
        binding.spinnerSpaces.setPopupBackgroundResource(R.drawable.bgcm);
        multiSelectSpinnerAdapter.getSelectedData().observe(getViewLifecycleOwner(), new Observer<List<SpaceDetails>>() {
            @Override
            public void onChanged(List<SpaceDetails> spaceDetails) {
                Log.d("Jordan","Live Data 222  - "+spaceDetails.size());
                // Each selected zone gets its own filter pass over data; the list shown keeps, in
                // data's order, the events of every selected zone. An empty selection shows all of
                // data.
                List<Event> zoneEvents=new ArrayList<>();
                for(SpaceDetails sp: spaceDetails){

                    // This pass updates the adapter for one zone, and its space-sorted list is
                    // collected right after, before the next zone's pass runs.
                    sortBy(data,sp.getTitle(),true);
                    zoneEvents.addAll(adapter.getSpaceSortedList());
                }
                List<Event> shown=new ArrayList<>(data);
                if(!spaceDetails.isEmpty()) shown.retainAll(zoneEvents);
                // Saving the zone result lets a later choice on the Delta alert-type spinner
                // filter only within these zones.
                zoneEventList = shown;
                adapter.setFilterEventList(shown);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Shared filter for both spinners. With "All", a zone pass resets the adapter through
     * resetFilter, and an alert-type pass sets data as the event list. Otherwise it keeps the
     * events whose space name holds the zone as a whole word (fromSpaces) or whose event name
     * equals the title ignoring case, and sets them as the filtered list.
     */
    private void sortBy(List<Event> data,String title, boolean fromSpaces) {
        List<Event> selectedEventList=new ArrayList<>();
        if(title.equalsIgnoreCase("All")){
            if(fromSpaces) {
                Log.d("Vvv", "Sort By Spaces all");
                adapter.setEventList(adapter.resetFilter());
            }else{
                Log.d("Vvv", "Sort By Alert Type");
                adapter.setEventList(data);
            }
            adapter.notifyDataSetChanged();
        }else {
            Log.d("Vvv", "Live Data Search by - "+title);
            for (Event e : data) {
                if (fromSpaces) {
                    // Whole-word match, so zone " 1" matches "Checkout 1" and "Queue 1" but not
                    // "Checkout 10".
                    if ((" " + e.getSpace().getName() + " ").contains(" " + title.trim() + " ")) {
                        selectedEventList.add(e);
                    }
                }else{
                    // Delta alert types include the literal names Queue-Count and Queue-Time,
                    // which setSpinnerData added from event names, so they match here by name.
                    if (e.getName().equalsIgnoreCase(title)) {
                        selectedEventList.add(e);
                    }
                }
            }
            adapter.setFilterEventList(selectedEventList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the calendar header on recordDate with this fragment as its listener. It also builds
     * the list with an adapter for the current type, so type must be settled before this runs.
     */
    private void init() {
        // A ParseException from the calendar skips its listener; the list is set up either way,
        // as the event-list observer needs the adapter.
        try {

            if (company.getName().equalsIgnoreCase("Delta")) {
                AppUtils.setHeaderDynamicallyDeltaLogo(getActivity(), View.INVISIBLE);
            }
            binding.headerCalendarView.init(recordDate, true);
            binding.headerCalendarView.setViewClickListener(this);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        recyclerView = binding.recyclerView;
        adapter = new AlertEventAdapter(getActivity(), type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returning to the fragment puts the Delta logo header back, the same call init makes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (company.getName().equalsIgnoreCase("Delta")) {
            AppUtils.setHeaderDynamicallyDeltaLogo(getActivity(), View.INVISIBLE);
        }
    }


    /**
     * Each date callback requests alerts of the current type for the formatted date. The result
     * arrives through the event-list observer, which rebuilds both spinners.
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
        // Clearing binding drops the view references once the view is gone; the observers above
        // are tied to the view lifecycle and end with it.
        binding = null;
    }
}
