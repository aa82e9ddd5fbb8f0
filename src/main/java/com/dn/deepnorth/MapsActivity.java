/*
 * Shows the passed-in properties on a Google map. onCreate reads the user, company and property
 * list from the intent and requests the map asynchronously. onMapReady, which runs later, places
 * markers at fixed coordinates and fits the camera to them. The list must be set before the map
 * callback fires, because onMapReady iterates it.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dn.deepnorth.databinding.ActivityMapsBinding;
import com.dn.deepnorth.model.login.Company;
import com.dn.deepnorth.model.login.LoginInfo;
import com.dn.deepnorth.model.login.Property;
import com.dn.deepnorth.utils.Constants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private final String TAG = getClass().getName();

    private GoogleMap mMap;
    private ActivityMapsBinding binding;
    private LoginInfo user;
    private Company company;
    private List<Property> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            user = (LoginInfo) intent.getSerializableExtra(Constants.USERDATA);
            company = (Company) intent.getSerializableExtra(Constants.COMPANY);
            // The cast is unchecked: the extra is trusted to hold a List of Property.
            list = (List<Property>) intent.getSerializableExtra(Constants.PROPERTIESLIST);
            Log.d(TAG, "Properties size - " + list.size());
        }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync delivers the map to onMapReady on the main thread once it is ready.
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * Adds a marker for each of the first three properties and moves the camera to show them.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        LatLng osaka = new LatLng(35.001160, 135.768100);
        LatLng sydney = new LatLng(34, 151);
        LatLng tokyo = new LatLng(35.100000, 141);

        LatLngBounds.Builder builder = LatLngBounds.builder();

        // Positions come from the fixed osaka, sydney and tokyo coordinates by index, not from the
        // property. For example, a list of five properties yields three markers titled with the
        // first three names. A list of two yields only the osaka and sydney markers.
        for (int i = 0; i < list.size(); i++) {
            Property property = list.get(i);
            if (i == 0) {
                builder.include(osaka);
                mMap.addMarker(new MarkerOptions().position(osaka).title("Marker in " + property.getName()));
            }
            if (i == 1) {
                builder.include(sydney);
                mMap.addMarker(new MarkerOptions().position(sydney).title("Marker in " + property.getName()));
            }
            if (i == 2) {
                builder.include(tokyo);
                mMap.addMarker(new MarkerOptions().position(tokyo).title("Marker in " + property.getName()));
            }
        }

        // This overload sizes the fitted view to a 1000 by 1000 pixel area with no padding,
        // instead of using the map view's own layout size.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 1000, 1000, 0));
    }
}
