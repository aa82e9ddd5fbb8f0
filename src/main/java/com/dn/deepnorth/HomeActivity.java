/*
 * Hosts the signed-in home screen. It reads the user, company and property from the launching
 * intent and builds a HomeViewModel from them. It then wires the toolbar drawer toggle, the side
 * drawer and the bottom bar to one NavController, and picks the menu set and start screen from the
 * company name. Selections from the drawer and the bottom bar both go to onNavigationItemSelected,
 * which navigates with the view model's bundle and recolours the drawer background. Fragments call
 * back through setBackground, getBundle, setSelectedView and the flag getters. The view model must
 * exist before init and the company branch run, because gotoCompany and every navigation read it.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.dn.deepnorth.model.latest_record.LatestRecord;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.viewmodels.HomeViewModel;
import com.dn.deepnorth.viewmodels.factory.HomeViewModelFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.jakewharton.threetenabp.AndroidThreeTen;

import java.io.Serializable;
import java.util.List;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "HomeActivity";
    private AppBarConfiguration appBarConfiguration;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * These flags stay false unless setupTabs finds matching records, so they are only meaningful
     * in the default company branch.
     */
    boolean isTabTenant,isTabZone,isTabTrend;
    boolean isDwellTime;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private NavController navController;
    private LoginInfo user;
    private Company company;
    private Property property;
    private BottomNavigationView bottomNavigationView;
    private HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The three extras and the view model are filled only when the intent carried extras.
        // setNavigationDrawerData, init and the company branch below all read them.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            user = (LoginInfo) intent.getSerializableExtra(Constants.USERDATA);
            company = (Company) intent.getSerializableExtra(Constants.COMPANY);
            property = (Property) intent.getSerializableExtra(Constants.PROPERTYOBJ);
            viewModel = new ViewModelProvider(this, new HomeViewModelFactory(user,company,property,this)).get(HomeViewModel.class);
        }
        toolbar = findViewById(R.id.toolbar_header);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle turns the toolbar's navigation icon into a drawer button. syncState aligns
        // the icon with the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        navigationView = findViewById(R.id.nav_view);
        setNavigationDrawerData(navigationView);
        navController = Navigation.findNavController(this,R.id.nav_host_fragment);
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                .setDrawerLayout(drawer)
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        // setupWithNavController installed its own selection listeners just above. These calls
        // replace them, so every tap on either menu goes through onNavigationItemSelected instead.
        navigationView.setNavigationItemSelectedListener(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        init();

        // All three groups are hidden first, and only the matching branch below shows one again.
        navigationView.getMenu().setGroupVisible(R.id.delta_menu, false);
        navigationView.getMenu().setGroupVisible(R.id.common_menu, false);
        navigationView.getMenu().setGroupVisible(R.id.panera_menu, false);
        // The company name is compared case-insensitively. Each branch shows one drawer group,
        // inflates a bottom menu and navigates to its own home destination with the view model
        // bundle. The first and last branches call AndroidThreeTen.init, which loads the ThreeTen
        // backport's time-zone data before their screens use dates.
        if (company.getName().equalsIgnoreCase("Panera Bread")) {
            AndroidThreeTen.init(this);
            navigationView.getMenu().setGroupVisible(R.id.panera_menu, true);
            bottomNavigationView.inflateMenu(R.menu.menu_bottom_nav_panera);
            navController.navigate(R.id.nav_panera_home, viewModel.getBundle());
        }else if(company.getName().equalsIgnoreCase("Delta")) {
            bottomNavigationView.inflateMenu(R.menu.menu_bottom_navigation_delta);
            navigationView.getMenu().setGroupVisible(R.id.delta_menu,true);
            navController.navigate(R.id.nav_delta_home,viewModel.getBundle());
            drawer.setBackground(getDrawable(R.drawable.bgcm_black));
        } else {
            AndroidThreeTen.init(this);
            navigationView.getMenu().setGroupVisible(R.id.common_menu, true);
            bottomNavigationView.inflateMenu(R.menu.bottom_navigation);
            navController.navigate(R.id.nav_home,viewModel.getBundle());
            // Only the default branch trims tabs. For the other companies the tab flags keep their
            // false defaults.
            setupTabs(this.property.getLatestRecords());
        }
    }

    /**
     * Scans the property's latest records, matching prefix and scope case-insensitively, and sets
     * one flag per match. It then removes tabs that have no data from both menus. For example, a
     * single record with prefix object-counting and scope zone sets isTabZone, leaves isTabTenant
     * false, and so the tenant item is removed from both menus. An empty list removes both the
     * zone and the tenant items.
     */
    private void setupTabs(List<LatestRecord> records) {
        isTabTenant = false;
        isTabZone = false;
        isDwellTime = false;
        for (LatestRecord record:records) {
            if(record.getPrefix().equalsIgnoreCase("object-counting") && record.getScope().equalsIgnoreCase("zone")) {
                isTabZone = true;
            }
            if(record.getPrefix().equalsIgnoreCase("object-counting") && record.getScope().equalsIgnoreCase("suite-tenant")) {
                isTabTenant = true;
                drawer.findViewById(R.id.nav_tenant).setVisibility(View.VISIBLE);
            }
            if(record.getPrefix().equalsIgnoreCase("dwell") && record.getScope().equalsIgnoreCase("pedestrian")) {
                isDwellTime = true;
            }
        }
        if(!isTabTenant){
            navigationView.getMenu().removeItem(R.id.nav_tenant);
            bottomNavigationView.getMenu().removeItem(R.id.nav_tenant);
        }
        if(!isTabZone){
            navigationView.getMenu().removeItem(R.id.nav_zone);
            bottomNavigationView.getMenu().removeItem(R.id.nav_zone);
        }
        // For two company names, matched as substrings and case-sensitively, the Reports item is
        // removed from both menus whatever the records hold.
        if ((company.getName().contains("Home Depot Canada") || (company.getName().contains("Verizon Wireless")))) {
            navigationView.getMenu().removeItem(R.id.nav_reports);
            bottomNavigationView.getMenu().removeItem(R.id.nav_reports);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding the change lets the toggle refresh its icon after rotation or other
        // configuration changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "MenuItem "+item.getItemId());
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }if (drawerToggle.onOptionsItemSelected(item))
            return true;
        else
            drawer.close();
            return super.onOptionsItemSelected(item);
    }

    /**
     * Fills header view 0 with the user's name and an "@"-prefixed property name. The property
     * label is then hidden, and the header's close icon shuts every open drawer.
     */
    private void setNavigationDrawerData(NavigationView navigationView) {

        View headerView = navigationView.getHeaderView(0);
        ImageView close = headerView.findViewById(R.id.close);
        TextView txtUserName = headerView.findViewById(R.id.txt_user_name);
        TextView txtSuite = headerView.findViewById(R.id.txt_suite);
        txtUserName.setText(user.getName());
        txtSuite.setText("@"+property.getName());
        txtSuite.setVisibility(View.GONE);
        close.setOnClickListener(v -> {
            drawer.closeDrawers();
        });
    }

    private void init() {

        LinearLayout companyLayout = findViewById(R.id.company_layout);
        // Arrow Symbol , to know that we can navigate across multiple views
        TextView txtArrow = findViewById(R.id.arrow);

        // The switcher arrow and the company layout's tap handler appear only when the user
        // belongs to more than one company. With one company the arrow is gone and the layout does
        // nothing.
        if (user.getCompanies().size() > 1) {
            txtArrow.setVisibility(View.VISIBLE);
            companyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoCompany();
                }
            });
        } else {
            txtArrow.setVisibility(View.GONE);
        }
        LinearLayout companyLayout2 = findViewById(R.id.company_layout2);
        if (user.getCompanies().size() > 1) {
            companyLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoCompany();
                }
            });
        }
        // Unlike the two layouts above, the logo opens company selection regardless of how many
        // companies the user has.
        ImageView ivDeltaLogo = findViewById(R.id.delta_logo);
            ivDeltaLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCompany();
            }
        });
    }

    /**
     * Hands the login info and its companies list to the selection screen. The list is cast
     * because putExtra needs a Serializable, so the list object must really be one at run time.
     * The activity then finishes, so back from the selection screen does not return here.
     */
    private void gotoCompany() {
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        intent.putExtra(Constants.USERDATA, viewModel.getLoginInfo());
        intent.putExtra(Constants.COMPANYPROPERTIESLIST, (Serializable) viewModel.getLoginInfo().getCompanies());
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
         // navigateUp opens the drawer at top-level destinations of appBarConfiguration, and pops
         // the back stack elsewhere. The superclass runs only when navigation could not handle it.
         navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        navController = Navigation.findNavController(this,R.id.nav_host_fragment);
        // Every selection locks the screen to portrait before navigating.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each section also sets its drawer background. The Delta group gets black, tenant purple,
        // zone red, and the rest the default bgcm. The Panera reports and trends items lead to the
        // shared nav_reports and nav_trends destinations.
        switch (menuItem.getItemId()) {
            case R.id.nav_delta_alert:
                navController.navigate(R.id.nav_delta_alert,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm_black));
                break;
            case R.id.nav_delta_home:
                navController.navigate(R.id.nav_delta_home,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm_black));
                break;
            case R.id.nav_delta_setting:
                navController.navigate(R.id.nav_delta_setting,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm_black));
                break;
            case R.id.nav_home:
                navController.navigate(R.id.nav_home,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_logout:
                Log.d(TAG, "Nav logout");
                // NEW_TASK together with CLEAR_TASK empties the task, so back from the login
                // screen cannot return to this activity.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.nav_panera_alert:
                navController.navigate(R.id.nav_panera_alert,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_panera_checkout:
                // This item only changes the background and does not navigate.
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_panera_home:
                navController.navigate(R.id.nav_panera_home,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_panera_reports:
                navController.navigate(R.id.nav_reports,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_panera_trends:
                navController.navigate(R.id.nav_trends,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_reports:
                navController.navigate(R.id.nav_reports,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_tenant:
                navController.navigate(R.id.nav_tenant,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm_purple));
                break;
            case R.id.nav_trends:
                navController.navigate(R.id.nav_trends,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
            case R.id.nav_zone:
                navController.navigate(R.id.nav_zone,viewModel.getBundle());
                drawer.setBackground(getDrawable(R.drawable.bgcm_red));
                break;
        }
        drawer.closeDrawers();
        // Returning true marks the tapped item as selected in whichever menu sent it.
        return true;
    }

    private void gotoFullScreen(View view, String title) {
        Intent intent = new Intent(this, FullscreenTrendsActivity.class);
        intent.putExtra(Constants.USERDATA, user);
        intent.putExtra(Constants.COMPANY, company);
        intent.putExtra(Constants.PROPERTYOBJ, property);
        intent.putExtra("selectedDate", "");
        intent.putExtra("selectedKey", title);
        startActivity(intent);
    }

    /**
     * Maps a Constants scope code to a drawer background. Any code not listed falls back to the
     * default bgcm drawable.
     */
    public void setBackground(int scope) {
        switch (scope){
            case Constants.ZONE_BACKGROUND:
                drawer.setBackground(getDrawable(R.drawable.bgcm_red));
                break;
            case Constants.TENANT_BACKGROUND:
                drawer.setBackground(getDrawable(R.drawable.bgcm_purple));
                break;
            case Constants.PED_BACKGROUND:
                drawer.setBackground(getDrawable(R.drawable.bgcm_ped));
                break;
            case Constants.VEH_BACKGROUND:
                drawer.setBackground(getDrawable(R.drawable.bgcm_veh));
                break;
            case Constants.PATHING_BACKGROUND:
                drawer.setBackground(getDrawable(R.drawable.bgcm_cxwlk));
                break;
            default:
                drawer.setBackground(getDrawable(R.drawable.bgcm));
                break;
        }
    }
    /**
     * type is the back-navigation type of the caller (Constants' *_TO_* values). A type of 0 also
     * switches the drawer to the black background as a side effect. The bundle returned does not
     * depend on type.
     */
    public Bundle getBundle(int type){
        if (type == 0){
            drawer.setBackground(getDrawable(R.drawable.bgcm_black));
        }
        return viewModel.getBundle();
    }

    /**
     * Setting the selected id on the bottom bar triggers its selection listener. That means the
     * call also runs onNavigationItemSelected and navigates to that item's destination.
     */
    public void setSelectedView(int selectedItem) {
        bottomNavigationView.setSelectedItemId(selectedItem);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Fragments read these flags to decide whether tenant and dwell-time content applies to the
     * current property.
     */
    public boolean getIsTabTenant() {
        return isTabTenant;
    }

    public boolean getIsDwellTime() {
        return isDwellTime;
    }
}
