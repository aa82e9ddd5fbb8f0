/*
 * Inflates the tenant layout and, when arguments are present, reads the serialized user, company
 * and property, shows the company and property names in the activity header, and starts the header
 * calendar from the activity's zone view model. The view model has to be obtained before the
 * calendar, since the start date comes from it.
 */
package com.dn.deepnorth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.databinding.FragmentTenantBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.ZoneViewModel;
import com.dn.deepnorth.viewmodels.factory.ZoneViewModelFactory;

import java.text.ParseException;

/**
 * Sets the header from the company and property in the arguments, and starts the header calendar
 * at the latest pedestrian record date as the other tabs do. Nothing else is bound to the view here.
 */
public class TenantFragment extends Fragment {

    LoginInfo user;
    Company company;
    Property propertyObj;
    private FragmentTenantBinding binding;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTenantBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // With no arguments the bare inflated layout is returned, and neither the header nor the
        // calendar is touched.
        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);

            AppUtils.setHeaderDynamically(getActivity(), company.getName(), propertyObj.getName(), View.VISIBLE, false, 0);
            // Scoped to the activity, so a ZoneViewModel that activity already holds is reused;
            // the factory only builds one when none exists yet.
            ZoneViewModel viewModel = new ViewModelProvider(requireActivity(), new ZoneViewModelFactory(user, company, propertyObj, getActivity())).get(ZoneViewModel.class);
            try {
                binding.headerCalendarView.init(viewModel.getLatestRecordDate("pedestrian"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
