/*
 * Displays the media of one alert event in swipeable tabs. The event arrives as the
 * "selectedEvent" extra and is handed to SectionsPagerAdapter, which supplies the pages. The
 * TabLayout builds its tabs from that adapter through setupWithViewPager. The floating button acts
 * as back.
 */
package com.dn.deepnorth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dn.deepnorth.databinding.ActivityMediaBinding;
import com.dn.deepnorth.model.alerts.Event;
import com.dn.deepnorth.ui.main.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class MediaActivity extends BaseActivity {

    private ActivityMediaBinding binding;
    private Event selectedEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The pager and tabs are set up only when the intent carries extras. Without them the
        // screen shows no pages.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            selectedEvent = (Event) intent.getSerializableExtra("selectedEvent");
            Log.d("VVV","onCreate"+ selectedEvent.getName());
            SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(),selectedEvent);
            ViewPager viewPager = binding.viewPager;
            viewPager.setAdapter(sectionsPagerAdapter);
            TabLayout tabs = binding.tabs;
            tabs.setupWithViewPager(viewPager);
        }

    }
}
