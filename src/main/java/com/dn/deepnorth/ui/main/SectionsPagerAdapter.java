/*
 * Turns an alert event into pager tabs, one for each non-empty media list, in the fixed order
 * Images, Live Streaming, Videos. The titles go into titleList, which fixes the page count and
 * page order, while map ties each title to its list. getItem then builds a PlaceholderFragment
 * from a title, its list and the event. The title strings must match the ones PlaceholderFragment
 * branches on.
 */
package com.dn.deepnorth.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dn.deepnorth.model.alerts.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private Event mEvent;
    private List<String> titleList;
    private Map<String, Object> map;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        // No event, so no tabs.
        map = new HashMap<>();
        titleList = new ArrayList<>();
    }

    public SectionsPagerAdapter(Context context, FragmentManager fm, Event event) {
        super(fm);
        mContext = context;
        mEvent = event;
        map = new HashMap<>();
        titleList = getTitles(mEvent);
    }

    /**
     * A null or empty list gets no tab. Example: two images, no cameras and one video gives
     * ["Images", "Videos"], so page 1 is the video tab. The map is filled here as a side effect,
     * so this must run before getItem.
     */
    private List<String> getTitles(Event event) {
        List<String> titles = new ArrayList<>();
        if(event.getImages() != null && event.getImages().size() >0  ){
            titles.add("Images");
            map.put("Images", event.getImages());
        }
        if(event.getCameras() != null && event.getCameras().size() >0){
            titles.add("Live Streaming");
            map.put("Live Streaming", event.getCameras());
        }
        if(event.getVideos() != null && event.getVideos().size() >0){
            titles.add("Videos");
            map.put("Videos", event.getVideos());
        }
        Log.d("VVV", "get Titles "+titles.size() );
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Log.d("VVV", "vvv -getItem :"+position +" - "+titleList.get(position) );
        // getTitles adds each title to titleList and map together, so the list looked up belongs
        // to the title passed with it.
        return PlaceholderFragment.newInstance(map.get(titleList.get(position)), titleList.get(position), mEvent);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Log.d("VVV", "vvv -getPageTitle :"+position+" - "+titleList.get(position) );
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        Log.d("VVV", "vvv -getCount :"+titleList.size() );
        // Zero when the adapter is built without an event, so the pager shows no pages.
        return titleList.size();
    }
}
