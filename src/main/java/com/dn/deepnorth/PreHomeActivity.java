/*
 * Shows the selected property's name and asks the home view model for its latest record. The user,
 * company and property arrive as serializable intent extras and go to the view model factory. The
 * property name is written to the layout before the fetch starts. Without extras nothing is read,
 * no view model is built and only the bare layout is shown.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.dn.deepnorth.viewmodels.factory.HomeViewModelFactory;

public class PreHomeActivity extends BaseActivity {

    private LoginInfo user;
    private Company company;
    private Property property;
    private HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pre_home);

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();

            user = (LoginInfo) intent.getSerializableExtra(Constants.USERDATA);
            company = (Company) intent.getSerializableExtra(Constants.COMPANY);
            property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);

            // ViewModelProvider keeps one HomeViewModel per activity across configuration changes,
            // so the factory's arguments are used only when that model is first created.
            viewModel = new ViewModelProvider(this, new HomeViewModelFactory(user, company, property, this)).get(HomeViewModel.class);

            setPropertyData(property);

            viewModel.getLatestRecord();
        }
    }

    private void setPropertyData(Property property) {
        final TextView propertyName = findViewById(R.id.property_name);
        propertyName.setText(property.getName());

    }
}
