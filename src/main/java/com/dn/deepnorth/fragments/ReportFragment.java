/*
 * Lists a property's reports and opens the one tapped. onCreateView reads the user, company and
 * property from the arguments, gets the activity-scoped ReportViewModel and asks it for report
 * details, with a flag chosen by company name. init then builds the adapter, and setLiveData wires
 * the list observer, item clicks and the link observer, so init has to run first. A tapped item
 * asks the view model for a link, and the link observer passes it to launchPDF, which sends PDF
 * links to an outside viewer and loads other links in the embedded WebView.
 */
package com.dn.deepnorth.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.ReportAdapter;
import com.dn.deepnorth.databinding.FragmentReportBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.reports.Details;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.ReportViewModel;
import com.dn.deepnorth.viewmodels.factory.ReportViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportFragment extends Fragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    LoginInfo user;
    FragmentReportBinding binding;
    Company company;
    Property propertyObj;
    ReportViewModel viewModel;

    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    /**
     * Whether this view asked for a link. The view model keeps the last link, and a new view's
     * observer gets it again at once; only links asked for from this view are launched.
     */
    private boolean linkAsked;


    /**
     * Stores the two strings under the param keys only; the user, company and property keys that
     * onCreateView reads are not set here.
     */
    public static ReportFragment newInstance(String param1, String param2) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding=FragmentReportBinding.inflate(inflater,container,false);
        if(getArguments()!=null){
            user=(LoginInfo)getArguments().getSerializable(Constants.USERDATA);
            company=(Company)getArguments().getSerializable(Constants.COMPANY);
            propertyObj=(Property)getArguments().getSerializable(Constants.PROPERTYOBJ);

            //set headerDynamics

            AppUtils.setHeaderDynamically(getActivity(),company.getName(),propertyObj.getName(),View.INVISIBLE,false,0);

            // Scoped to the activity, so the same ReportViewModel, with its last list and link,
            // outlives this fragment's views.
            viewModel= new ViewModelProvider(requireActivity(),new ReportViewModelFactory(user,company,propertyObj,getActivity())).get(ReportViewModel.class);

            // The flag is true only for two specific company names, compared ignoring case; every
            // other company sends false.
            if(company.getName().equalsIgnoreCase("McDonald's - Kingdom of Saudi Arabia") || company.getName().equalsIgnoreCase("Panera Bread")){
                viewModel.getReportDetails(true);
            }else{
                viewModel.getReportDetails(false);
            }
        }


        init();
        setLiveData();
        return binding.getRoot();
    }

    private void setLiveData() {
        viewModel.getMapLiveData().observe(getViewLifecycleOwner(),stringListMap -> {
            // The emitted map's keys become the list rows, with the "All" key left out of the rows
            // but kept in the map handed to the adapter; the rest are sorted as text and every row
            // is redrawn.
            List<String> list=new ArrayList<>(stringListMap.keySet());
            if(list.contains("All")){
                list.remove("All");
            }
            Collections.sort(list);
            adapter.setListMap(list,stringListMap);
            adapter.notifyDataSetChanged();
        });

        //on item click
        adapter.setOnItemClickListner(new ReportAdapter.onItemClickListner() {
            @Override
            public void onClick(Details data) {
                // The WebView layout is hidden before the request, so the previous page is not
                // shown while the new link loads.
                binding.webViewLayout.setVisibility(View.GONE);
                linkAsked = true;
                viewModel.getMyPDFReport(data.getKey());
            }
        });

        linkAsked = false;
        viewModel.getPdfReportLink().observe(getViewLifecycleOwner(),pdfLink->{
         if(linkAsked){
             launchPDF(binding.webView,pdfLink);
         }
        });
    }



    /**
     * urlIsPDF decides the route. A PDF link is sent as a view intent with type "application/pdf";
     * if no app handles it and a specific PDF reader package is missing, the store page for that
     * reader opens and a toast asks the user to retry, while if the package exists only a log line
     * is written. Any other link is loaded in the WebView, whose layout is shown. The method
     * returns true on every path.
     */
    public boolean launchPDF(WebView webview, String url) {
        if (viewModel.urlIsPDF(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            try {
                webview.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if(appInstalledOrNot("com.adobe.reader")){
                    Log.d("TAG", "Pdf reader all ready installed");
                }else{
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader")));
                    AppUtils.showToast(getActivity(),"Please install pdf reader app and try again");
                }
                //Could not find pdf viewer, handle error
            }
        } else {
            binding.webViewLayout.setVisibility(View.VISIBLE);
            webview.loadUrl(url);
        }
        return true;
    }
    /**
     * Returns true when the package manager finds info for the given package name and false on
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Creates the adapter that setLiveData fills and attaches its click listener to, so this must
     * run before setLiveData.
     */
    private void init() {
        recyclerView=binding.recyclerView;
        adapter=new ReportAdapter(getContext(),user,company,propertyObj);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web view and releases the binding once the view is gone; onCreateView
        // builds new ones.
        binding.webView.destroy();
        binding = null;
    }
}
