/*
 * Shows one report chosen by key. The arguments supply the user, company, property and key, and
 * the activity-scoped report view model is asked for that report. Each report link the view model
 * publishes is then either handed to an external PDF viewer or loaded into the embedded web view.
 * init must run after viewModel is assigned, because it observes the view model's link data. The
 * observer is tied to the view lifecycle, so links stop arriving once the view is destroyed.
 */
package com.dn.deepnorth.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.HomeActivity;
import com.dn.deepnorth.databinding.FragmentWebViewerBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.viewmodels.ReportViewModel;
import com.dn.deepnorth.viewmodels.factory.ReportViewModelFactory;

public class WebViewerFragment extends Fragment {

    private FragmentWebViewerBinding binding;

    private LoginInfo user;
    private Company company;
    private Property propertyObj;
    private String selectedKey;
    private ReportViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWebViewerBinding.inflate(inflater, container, false);
        FrameLayout root = binding.getRoot();
        if (getArguments() != null) {
            user = (LoginInfo) getArguments().getSerializable(Constants.USERDATA);
            company = (Company) getArguments().getSerializable(Constants.COMPANY);
            propertyObj = (Property) getArguments().getSerializable(Constants.PROPERTYOBJ);
            selectedKey = (String) getArguments().getSerializable("selectedKey");

            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            AppUtils.setHeaderDynamically(getActivity(), company.toString(), propertyObj.getName(), View.VISIBLE, true, Constants.WEBVIEW_TO_REPORTS);


            viewModel = new ViewModelProvider(
                    requireActivity(),
                    new ReportViewModelFactory(
                            user,
                            company,
                            propertyObj,
                            getActivity()
                    )
            ).get(ReportViewModel.class);

            Log.d("TAG","Selected key "+selectedKey);
            viewModel.getMyPDFReport(selectedKey);
            init();
        }
        return root;
    }

    private void init() {
        WebView myWebView = binding.webViewLayout;
        // JavaScript and plugins are enabled for loaded pages. Setting a WebViewClient keeps
        // navigation inside this web view instead of handing it to a browser, and its only added
        // behavior is logging load errors.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("TAG", error.getDescription().toString());
            }
        });
        myWebView.setWebChromeClient(new WebChromeClient());

        // Every emitted link goes through launchPDF, which may open another app instead of using
        // the web view.
        viewModel.getPdfReportLink().observe(getViewLifecycleOwner(), response -> {
            launchPDF(myWebView, response);
        });

    }


    /**
     * A URL judged to be a PDF is sent out as an ACTION_VIEW intent typed application/pdf, and any
     * other URL is loaded here. If no installed app accepts the intent, the exception is printed
     * and nothing is shown. The result is true on every path.
     */
    public boolean launchPDF(WebView webview_pdf, String url){
        if(urlIsPDF(url)){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "application/pdf");
            try {
                webview_pdf.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            webview_pdf.loadUrl(url);
        }
        return true;
    }

    /**
     * A case-sensitive substring test: a link ending in report.pdf and one with .pdf inside its
     * query both count as PDFs, while one ending in .PDF is loaded in the web view.
     */
    private boolean urlIsPDF(String url){
        if(url.contains(".pdf")){
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web view and releases the binding once the view is gone; onCreateView
        // builds new ones.
        binding.webViewLayout.destroy();
        binding = null;
    }
}
