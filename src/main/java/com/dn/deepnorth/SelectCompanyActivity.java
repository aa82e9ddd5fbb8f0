/*
 * Lets the user pick a company, or skips the choice when only one applies. onCreate narrows the
 * login's companies to a fixed set of names, stores the filtered list back into the login info and
 * builds the CompanyViewModel from both. With exactly one company it opens PreHomeActivity on that
 * company's first property. Otherwise it sets up the list and fills the adapter from the view
 * model's company LiveData.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.CompanyAdapter;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.viewmodels.CompanyViewModel;
import com.dn.deepnorth.viewmodels.factory.CompanyViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCompanyActivity extends BaseActivity {

    private final String TAG = getClass().getName();

    private CompanyViewModel viewModel;
    private CompanyAdapter adapter;
    private RecyclerView recyclerView;
    private LoginInfo info;
    private List<Company> list;
    String[] blockedCompanies = {"SeaWorld Parks and Entertainment", "Dallas Cowboys", "Ingka - Asia", "Invesco", "Spear Street Capital", "Unibail-Rodamco-Westfield", "Verizon Wireless"};
    List<String> companiesToRemove;
    List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_company);

        initToolBar();

        if (getIntent().getExtras() != null) {
            info = (LoginInfo) getIntent().getSerializableExtra(Constants.USERDATA);
            list = new ArrayList<>();
            companiesToRemove = Arrays.asList(blockedCompanies);
            // Only these companies are offered for selection
            for (Company c : info.getCompanies()) {
                // Names are compared ignoring case; companies with other names disappear from the
                // login info too, because the filtered list replaces the original below.
                if (c.getName().equalsIgnoreCase("Lotus"))
                    list.add(c);
                if (c.getName().equalsIgnoreCase("Panera Bread"))
                    list.add(c);
                if (c.getName().equalsIgnoreCase("Home Depot Canada"))
                    list.add(c);
            }
            info.setCompanies(list);
        }

        // Built outside the extras check, so it relies on info and list having been read from the
        // intent.
        viewModel = new ViewModelProvider(this, new CompanyViewModelFactory(info, list)).get(CompanyViewModel.class);

        // With a single company, skip the selection and open its first property
        if (list.size() == 1) {
            Intent intent = new Intent(this, PreHomeActivity.class);
            intent.putExtra(Constants.USERDATA, info);
            intent.putExtra(Constants.COMPANY, list.get(0));
            // Opens the single company's first property, so that company needs at least one
            // property for get(0) to succeed.
            intent.putExtra(Constants.PROPERTYOBJ, list.get(0).getProperties().get(0));
            startActivity(intent);
        } else {
            // Only the multi-company path creates the adapter and observes the list; each update
            // also passes the view model's login info to the adapter.
            init();
            viewModel.getCompanyList().observe(this, companyList -> {
                Log.d(TAG, "company list size - " + companyList.size());
                adapter.setCompanyList(viewModel.getLoginInfo(), companyList);
                adapter.notifyDataSetChanged();
            });
        }
    }

    private void init() {

        recyclerView = findViewById(R.id.recyclerView);

        adapter = new CompanyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Select Company");
        // Unlike the properties screen, this toolbar enables no up button.
        setSupportActionBar(toolbar);
    }
}
