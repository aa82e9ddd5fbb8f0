/*
 * Lists the spaces of one property in a RecyclerView, fed by a DeltaViewModel scoped to the host
 * activity and built from the login, company and property in the arguments. onCreateView reads the
 * arguments and starts the delta fetch. It then sets up the adapter in init and observes the space
 * list, replacing the adapter's data on each update. newInstance packs the three objects under the
 * same keys that onCreateView reads.
 */
package com.dn.deepnorth.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.DashboardViewModel;
import com.dn.deepnorth.adapters.DeltaSpaceAdapter;
import com.dn.deepnorth.databinding.DashbordFragmentBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.DeltaViewModel;
import com.dn.deepnorth.viewmodels.factory.DeltaViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

    private static final String TAG = "DashboardFragment";

    /**
     * This view model is scoped to this fragment and is separate from the DeltaViewModel below.
     */
    private DashboardViewModel mViewModel;
    private DashbordFragmentBinding binding;
    private DeltaSpaceAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds drawable names as plain strings. getListOfDrawable appends them on each view creation.
     */
    private List<String> listOfDrawable = new ArrayList<>();

    LoginInfo user;
    Company company;
    Property propertyObj;
    private DeltaViewModel viewModel;


    public static DashboardFragment newInstance(LoginInfo user, Company company, Property propertyObj) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.USERDATA, user);
        args.putSerializable(Constants.COMPANY, company);
        args.putSerializable(Constants.PROPERTYOBJ, propertyObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DashbordFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // Only the argument branch creates viewModel and sets company, but init and the observer
        // below use both, so arguments are required.
        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            AppUtils.setHeaderDynamicallyDelta(getActivity(), propertyObj.getName(), View.INVISIBLE);
            // With activity scope, the provider returns the same DeltaViewModel to any fragment of
            // this activity that asks at that scope. The factory is used only when no instance
            // exists yet.
            viewModel = new ViewModelProvider(requireActivity(),new DeltaViewModelFactory(user, company, propertyObj, getActivity())).get(DeltaViewModel.class);
            viewModel.getDeltaDetails();
        }
        init();
        // Each emission replaces the whole space list in the adapter and redraws every row.
        viewModel.getSpaceList().observe(getViewLifecycleOwner(), spaceList -> {
            Log.d(TAG, "vvv" + spaceList.size());
            adapter.setSpaceList(spaceList);
            adapter.notifyDataSetChanged();
        });

        return root;
    }

    private void init() {
        getListOfDrawable();
        if (company.getName().equalsIgnoreCase("Delta")) {
            // Only the Delta company gets the logo header. Other companies keep the header set
            // from the property name above.
            AppUtils.setHeaderDynamicallyDeltaLogo(getActivity(), View.INVISIBLE);
        }
        mRecyclerView = binding.listLayoutview.recyclerViewList;
        // The filter bar of the shared list layout is hidden on this screen.
        binding.listLayoutview.filterLayout.setVisibility(View.GONE);
        adapter = new DeltaSpaceAdapter(getActivity(), user, company, propertyObj);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The list is a field, so each new view appends the same three names again.
     */
    private void getListOfDrawable() {
        listOfDrawable.add("R.drawable.zone3fullservice3x");
        listOfDrawable.add("R.drawable.zone3bagdropcheckout");
        listOfDrawable.add("R.drawable.zone4bagdrop3x");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so the binding reference is dropped. No code may use binding after
        // this until onCreateView runs again.
        binding = null;
    }
}
