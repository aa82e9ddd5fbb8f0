/*
 * Lists a company's properties and, for companies the view model marks for map view, plots them on
 * a Google map with count summaries for each property. onCreate reads the user, company and
 * property list from the intent, builds the PropertyViewModel, picks a scope string from the
 * company id and starts the matching current-data fetch. init then sets up the map toggle,
 * requests the map asynchronously and creates the list adapter. Two LiveData observers refresh the
 * adapter, and the first also replaces list and redraws the markers once the map exists.
 * onMapReady and that observer share list, scope, latLngList and mMap, and latLngList being
 * non-null is the single switch for all map work.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dn.deepnorth.adapters.CompanyAdapter;
import com.dn.deepnorth.model.delta.DeltaMetric;
import com.dn.deepnorth.model.delta.Space;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Position;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.model.objectcounting.ObjMetric;
import com.dn.deepnorth.model.objectcounting.ObjectCountingResponse;
import com.dn.deepnorth.model.objectcounting.Scope;
import com.dn.deepnorth.utils.Constants;
import com.dn.deepnorth.utils.helper.AppUtils;
import com.dn.deepnorth.utils.helper.CustomDateOperations;
import com.dn.deepnorth.viewmodels.PropertyViewModel;
import com.dn.deepnorth.viewmodels.factory.PropertiesViewModelFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class PropertiesActivity extends BaseActivity implements OnMapReadyCallback {

    private final String TAG = getClass().getName();
    private LoginInfo user;
    private PropertyViewModel viewModel;
    private Company company;
    private CompanyAdapter adapter;
    private RecyclerView recyclerView;
    private List<Property> list;
    /**
     * Non-null only when the company is a map-view company and the view model returned one
     * position per property; init and onMapReady both test it before doing any map work.
     */
    private List<Position> latLngList = null;
    private List<String> mapViewCompanies;
    private LinearLayout mainContainer;
    private LinearLayout mapLayout;
    private ImageView flagButton;
    /**
     * Scope names chosen in onCreate, comma-separated when there are several, and passed to the
     * adapter; onMapReady compares it with "queue" to choose the marker format. It stays null for
     * companies without map view.
     */
    private String scope = null;
    /**
     * Assigned only inside onMapReady when latLngList is non-null, so the property observer
     * redraws only after the map has been shown at least once.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_properties);

        initToolBar();

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();

            user = (LoginInfo) intent.getSerializableExtra(Constants.USERDATA);
            company = (Company) intent.getSerializableExtra(Constants.COMPANY);
            list = (List<Property>) intent.getSerializableExtra(Constants.PROPERTIESLIST);
            Log.d(TAG, "Properties size - " + list.size());

            viewModel = new ViewModelProvider(this, new PropertiesViewModelFactory(user, company, list, this)).get(PropertyViewModel.class);
            // Holds the company ids for which the map may be shown; the current company's id is
            // looked up in it.
            mapViewCompanies = viewModel.getMapViewCompanies();

            // The map is only used when every property has a position
            if (mapViewCompanies.contains(company.getId())) {
                latLngList = viewModel.getLatLongList(list);
                // Unequal sizes, for example 5 properties but only 4 positions, reset latLngList
                // to null, so the screen shows the list without a map.
                if (latLngList != null && latLngList.size() == list.size()) {
                    // Each branch sets the scope used by the adapter and the markers and starts
                    // the matching fetch. One company id gets three combined scopes plus a
                    // separate curbside fetch, another gets queue data, and every other map
                    // company gets pedestrian data.
                    if (company.getId().equalsIgnoreCase("panera")) {
                        scope = "pedestrian,drive-thru,curbside";
                        viewModel.getCurrentData(scope);
                        viewModel.getCurbsideCurrentData();
                    } else if (company.getId().equalsIgnoreCase("mdksa")) {
                        scope = "queue";
                        viewModel.getCurrentQueueData();
                    } else {
                        scope = "pedestrian";
                        viewModel.getCurrentData(scope);
                    }
                } else {
                    latLngList = null;
                }
            }
        }

        // init must run after latLngList is settled, because it decides the map's visibility from
        // it, and before the observers, which use the adapter it creates.
        init();

        // Passing scope lets the adapter format each row for the chosen scopes; list is replaced
        // so later redraws use the newest properties.
        viewModel.getPropertyListData().observe(this, properties -> {
            Log.d(TAG, "Properties size " + properties.size());
            adapter.setPropertyList(user, company, properties, scope);
            adapter.notifyDataSetChanged();

            list = properties;
            // Before the map is ready mMap is null; onMapReady then draws this list when it comes.
            if (mMap != null)
                onMapReady(mMap);
        });

        // The second property source updates the adapter without a scope and leaves list and the
        // map untouched.
        viewModel.getPropertiesList().observe(this, properties -> {
            Log.d(TAG, "Properties size " + properties.size());
            adapter.setPropertyList(user, company, properties);
            adapter.notifyDataSetChanged();
        });
    }

    private void init() {
        mainContainer = findViewById(R.id.main_container);
        mapLayout = findViewById(R.id.map_layout);
        flagButton = findViewById(R.id.flag_up_down);
        // The map and its toggle are shown only when every property has a position. The flag button
        // switches the map between VISIBLE and GONE.
        if (latLngList != null) {
            mainContainer.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
            flagButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapLayout.getVisibility() == View.VISIBLE)
                        mapLayout.setVisibility(View.GONE);
                    else
                        mapLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        // getMapAsync is requested even when the map stays hidden, so onMapReady has to check
        // latLngList itself.
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

        recyclerView = findViewById(R.id.recyclerView);

        adapter = new CompanyAdapter(this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Select Properties");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Also called from the property observer to redraw. It clears the map, adds a marker for each
     * property with a position and fits the camera to all included points. Snippets depend on the
     * scope: queue properties list each space's cumulative maximum queue count under one
     * timestamp, the company with several scopes gets store, drive-thru and curbside blocks, and
     * every other company gets entries and occupancy from its first scope.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (latLngList != null) {
            mMap = googleMap;
            // Clearing first keeps repeated calls from stacking duplicate markers.
            mMap.clear();
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Collects every plotted position so the final camera move frames them all.
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < list.size(); i++) {
                Property property = list.get(i);
                if (property.getPosition() != null) {
                    LatLng latLng = new LatLng(property.getPosition().getLat(), property.getPosition().getLng());
                    builder.include(latLng);

                    // scope is set in every branch that keeps latLngList non-null, so it is never
                    // null when this comparison is reached.
                    if (this.scope.equalsIgnoreCase("queue")) {
                        String updatedTime = null;
                        StringBuilder sb = new StringBuilder();
                        if (property.getScopes() != null) {
                            for (Space space : property.getScopes().get(0).getSpaces()) {
                                DeltaMetric deltaMetric = viewModel.getDeltaMetric(space.getMetrics());
                                if (deltaMetric != null) {
                                    // Only the first space with a metric supplies the timestamp
                                    // line; every space with a metric adds its own "name : count"
                                    // row.
                                    if (updatedTime == null)
                                        updatedTime = "Data as of " + CustomDateOperations.convertDateToFomat(deltaMetric.getDatetime(), "dd MMM yyyy | hh:mm a");
                                    sb.append(space.getName() + " : " + deltaMetric.getCumuMaxQueueCount() + "\n");
                                }
                            }
                            // Properties whose scopes are null get no marker in the queue case,
                            // though their position has already widened the camera bounds.
                            if (updatedTime != null) {
                                mMap.addMarker(new MarkerOptions().position(latLng).title(property.getName()).snippet(updatedTime + "\n" + sb.toString()));
                            } else {
                                mMap.addMarker(new MarkerOptions().position(latLng).title(property.getName()).snippet("-No data available-"));
                            }
                        }
                    } else if (property.getScopes() != null) {
                        StringBuilder sb = new StringBuilder();
                        // This company's properties carry several named scopes, and each known
                        // name appends its own block. For example, a property with pedestrian and
                        // drive-thru scopes gets two blocks separated by a blank line.
                        if (company.getName().equalsIgnoreCase("Panera Bread")) {
                            for (Scope scope : property.getScopes()) {
                                if (scope.getName().equalsIgnoreCase("pedestrian")) {
                                    ObjMetric metric = viewModel.getMetric(scope.getTotalMetrics());
                                    // Null entry or occupancy counts are shown as 0 rather than
                                    // dropping the block.
                                    if (metric != null)
                                        sb.append("\nStore Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat(metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0) + " | Occupancy : " + AppUtils.numberFormat(metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0));
                                } else if (scope.getName().equalsIgnoreCase("drive-thru")) {
                                    ObjMetric metric = viewModel.getMetric(scope.getTotalMetrics());
                                    if (metric != null)
                                        sb.append("\n\nDrive Thru Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat(metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0) + " | Occupancy : " + AppUtils.numberFormat(metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0));
                                } else if (scope.getName().equalsIgnoreCase("curbside")) {
                                    // Curbside entries come from the separately fetched curbside
                                    // response, matched by property name, while occupancy still
                                    // comes from this scope's own metric. Any exception while
                                    // building this block is logged and replaced by the
                                    // not-available text, so one property cannot stop the drawing
                                    // of the others.
                                    try {
                                        ObjMetric metric = viewModel.getMetric(scope.getTotalMetrics());
                                        ObjMetric cubsideEntries = getCubsideEntries(property, viewModel.getCurbsideData());
                                        // Hands the same curbside response to the list adapter
                                        // each time a curbside scope is drawn.
                                        this.adapter.setCurbsideData(viewModel.getCurbsideData());
                                        if (cubsideEntries != null && metric != null) {
                                            sb.append("\n\nCurbside Data as of " + CustomDateOperations.convertDateToFomat(cubsideEntries.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nCumulative Entries : " + AppUtils.numberFormat(cubsideEntries.getCumuServiceCount() != null ? cubsideEntries.getCumuServiceCount().intValue() : 0) + " | Occupancy : " + AppUtils.numberFormat(metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0));
                                        } else {
                                            sb.append("\n\nCurbside -Data not available " + "\nCumulative Entries : 0 | Occupancy : 0");
                                        }
                                    } catch (Exception e) {
                                        Log.d(TAG, "Exception " + e.getMessage());
                                        sb.append("\n\nCurbside -Data not available " + "\nCumulative Entries : 0 | Occupancy : 0");
                                    }
                                }
                            }
                        } else {
                            // Other companies show only their first scope's totals.
                            Scope scope = property.getScopes().get(0);
                            ObjMetric metric = viewModel.getMetric(scope.getTotalMetrics());
                            if (metric != null)
                                sb.append("Data as of " + CustomDateOperations.convertDateToFomat(metric.getDatetime(), "dd MMM yyyy | hh:mm a") + "\nEnter today : " + AppUtils.numberFormat(metric.getCumuEnter() != null ? metric.getCumuEnter().intValue() : 0) + " | Occupancy : " + AppUtils.numberFormat(metric.getEndOccu() != null ? metric.getEndOccu().intValue() : 0));

                        }
                        // An empty builder means no metric produced text, so the marker shows a
                        // placeholder instead.
                        if (sb.length() > 0) {
                            mMap.addMarker(new MarkerOptions().position(latLng).title(property.getName()).snippet(sb.toString()));
                        } else {
                            mMap.addMarker(new MarkerOptions().position(latLng).title(property.getName()).snippet("-No Data available-"));
                        }
                    }

                    // A new adapter is set for each plotted property, and the last one set is the
                    // one the map uses.
                    mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
                }
            }
            // Fits the collected bounds into an 800 by 800 pixel area with 50 pixels of padding.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 800, 800, 50));
        }
    }

    /**
     * Finds the property in the curbside response whose name matches p's name, ignoring case. It
     * returns the view model's metric from the first curbside scope there that has total metrics.
     * It returns null when the response lists no properties or nothing matches.
     */
    public ObjMetric getCubsideEntries(Property p, ObjectCountingResponse curbsideData) {
        if (curbsideData.getData().getProperties() != null) {
            for (Property property : curbsideData.getData().getProperties()) {
                if (p.getName().equalsIgnoreCase(property.getName())) {
                    for (Scope scope : property.getScopes()) {
                        if (scope.getName().equalsIgnoreCase("curbside")) {
                            if (scope.getTotalMetrics() != null) {
                                return viewModel.getMetric(scope.getTotalMetrics());
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returning null from getInfoWindow keeps the default window frame while getInfoContents
     * supplies the body: the marker title goes to the heading and the multi-line snippet to the
     * text below it. The single inflated view is reused for every marker, so its texts are
     * overwritten each time a window opens.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View myContentsView;

        MyInfoWindowAdapter() {
            // Inflated once with no parent, so the same view can be handed back for each marker.
            myContentsView = getLayoutInflater().inflate(R.layout.custom_marker_info, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            TextView tvHeading = myContentsView.findViewById(R.id.tv_heading);
            tvHeading.setText(marker.getTitle());
            TextView tvDate = myContentsView.findViewById(R.id.tv_date);
            tvDate.setText(marker.getSnippet());
            tvDate = myContentsView.findViewById(R.id.tv_date);
            tvDate.setText(marker.getSnippet());
            return myContentsView;
        }
    }

}
