/*
 * Binds the views of the fragment_home_details layout to typed final fields, so callers reach each
 * child without calling findViewById themselves. Either inflate overload builds the view tree from
 * the layout resource and hands its root to bind. bind looks up all 28 child ids in a fixed order
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. The first
 * id that is not found stops the lookup and raises a NullPointerException naming that id, so a
 * binding either holds every view or is never created. An instance keeps no other state, and
 * getRoot returns the same root that was given to bind.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentHomeDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, already cast to ConstraintLayout
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind refuses
   * to build an instance when any lookup fails.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView flagUpDown;

  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final LinearLayout layoutOcDetails;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutOneIsc;

  @NonNull
  public final LinearLayout layoutPdDetails;

  @NonNull
  public final LinearLayout layoutTwoIsc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchBar1;

  @NonNull
  public final TextView sortByEnter;

  @NonNull
  public final TextView sortByExit;

  @NonNull
  public final TextView sortByName;

  @NonNull
  public final TextView sortByPer;

  @NonNull
  public final TextView topCount;

  @NonNull
  public final TextView tvOccDiff;

  @NonNull
  public final TextView tvOccWeekAgo;

  @NonNull
  public final TextView tvOccupancyCount;

  @NonNull
  public final TextView tvPedDiff;

  @NonNull
  public final TextView tvPedEntryWeek;

  @NonNull
  public final TextView tvPedToVeh;

  @NonNull
  public final TextView tvPedXwalkVeh;

  @NonNull
  public final TextView tvPedestrianCount;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after every lookup has succeeded, so it just stores the references
   * without checking them again.
   */
  private FragmentHomeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull LinearLayout chartLayout, @NonNull LinearLayout detailsLayout,
      @NonNull LinearLayout filterLayout, @NonNull ImageView flagUpDown,
      @NonNull HeaderCalendarView headerCalendarView, @NonNull LinearLayout layoutOcDetails,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutOneIsc,
      @NonNull LinearLayout layoutPdDetails, @NonNull LinearLayout layoutTwoIsc,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchBar1,
      @NonNull TextView sortByEnter, @NonNull TextView sortByExit, @NonNull TextView sortByName,
      @NonNull TextView sortByPer, @NonNull TextView topCount, @NonNull TextView tvOccDiff,
      @NonNull TextView tvOccWeekAgo, @NonNull TextView tvOccupancyCount,
      @NonNull TextView tvPedDiff, @NonNull TextView tvPedEntryWeek, @NonNull TextView tvPedToVeh,
      @NonNull TextView tvPedXwalkVeh, @NonNull TextView tvPedestrianCount, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.detailsLayout = detailsLayout;
    this.filterLayout = filterLayout;
    this.flagUpDown = flagUpDown;
    this.headerCalendarView = headerCalendarView;
    this.layoutOcDetails = layoutOcDetails;
    this.layoutOne = layoutOne;
    this.layoutOneIsc = layoutOneIsc;
    this.layoutPdDetails = layoutPdDetails;
    this.layoutTwoIsc = layoutTwoIsc;
    this.recyclerView = recyclerView;
    this.searchBar1 = searchBar1;
    this.sortByEnter = sortByEnter;
    this.sortByExit = sortByExit;
    this.sortByName = sortByName;
    this.sortByPer = sortByPer;
    this.topCount = topCount;
    this.tvOccDiff = tvOccDiff;
    this.tvOccWeekAgo = tvOccWeekAgo;
    this.tvOccupancyCount = tvOccupancyCount;
    this.tvPedDiff = tvPedDiff;
    this.tvPedEntryWeek = tvPedEntryWeek;
    this.tvPedToVeh = tvPedToVeh;
    this.tvPedXwalkVeh = tvPedXwalkVeh;
    this.tvPedestrianCount = tvPedestrianCount;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and gets no layout params from a
    // parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent is still passed so the inflater can build the root's layout params from it, while
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_home_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to the parent at this point, so if bind throws for a missing view,
    // that root stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate. The root itself
   * must be a ConstraintLayout, or the cast in the final return throws ClassCastException after
   * all lookups pass.
   */
  @NonNull
  public static FragmentHomeDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. A successful run
    // never reaches the throw, because the block ends with a return.
    missingId: {
      // Lookups follow the order of the fields, and only the first missing id is reported; later
      // ids are not checked. findViewById searches the root and all its descendants, so a matching
      // id on the root itself also counts.
      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      LinearLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.flag_up_down;
      ImageView flagUpDown = rootView.findViewById(id);
      if (flagUpDown == null) {
        break missingId;
      }

      id = R.id.headerCalendarView;
      HeaderCalendarView headerCalendarView = rootView.findViewById(id);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.layout_oc_details;
      LinearLayout layoutOcDetails = rootView.findViewById(id);
      if (layoutOcDetails == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_one_isc;
      LinearLayout layoutOneIsc = rootView.findViewById(id);
      if (layoutOneIsc == null) {
        break missingId;
      }

      id = R.id.layout_pd_details;
      LinearLayout layoutPdDetails = rootView.findViewById(id);
      if (layoutPdDetails == null) {
        break missingId;
      }

      id = R.id.layout_two_isc;
      LinearLayout layoutTwoIsc = rootView.findViewById(id);
      if (layoutTwoIsc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar1;
      SearchView searchBar1 = rootView.findViewById(id);
      if (searchBar1 == null) {
        break missingId;
      }

      id = R.id.sort_by_enter;
      TextView sortByEnter = rootView.findViewById(id);
      if (sortByEnter == null) {
        break missingId;
      }

      id = R.id.sort_by_exit;
      TextView sortByExit = rootView.findViewById(id);
      if (sortByExit == null) {
        break missingId;
      }

      id = R.id.sort_by_name;
      TextView sortByName = rootView.findViewById(id);
      if (sortByName == null) {
        break missingId;
      }

      id = R.id.sort_by_per;
      TextView sortByPer = rootView.findViewById(id);
      if (sortByPer == null) {
        break missingId;
      }

      id = R.id.top_count;
      TextView topCount = rootView.findViewById(id);
      if (topCount == null) {
        break missingId;
      }

      id = R.id.tv_occ_diff;
      TextView tvOccDiff = rootView.findViewById(id);
      if (tvOccDiff == null) {
        break missingId;
      }

      id = R.id.tv_occ_week_ago;
      TextView tvOccWeekAgo = rootView.findViewById(id);
      if (tvOccWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_occupancy_count;
      TextView tvOccupancyCount = rootView.findViewById(id);
      if (tvOccupancyCount == null) {
        break missingId;
      }

      id = R.id.tv_ped_diff;
      TextView tvPedDiff = rootView.findViewById(id);
      if (tvPedDiff == null) {
        break missingId;
      }

      id = R.id.tv_ped_entry_week;
      TextView tvPedEntryWeek = rootView.findViewById(id);
      if (tvPedEntryWeek == null) {
        break missingId;
      }

      id = R.id.tv_ped_to_veh;
      TextView tvPedToVeh = rootView.findViewById(id);
      if (tvPedToVeh == null) {
        break missingId;
      }

      id = R.id.tv_ped_xwalk_veh;
      TextView tvPedXwalkVeh = rootView.findViewById(id);
      if (tvPedXwalkVeh == null) {
        break missingId;
      }

      id = R.id.tv_pedestrian_count;
      TextView tvPedestrianCount = rootView.findViewById(id);
      if (tvPedestrianCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the same rootView is cast and stored as the
      // root.
      return new FragmentHomeDetailsBinding((ConstraintLayout) rootView, chart, chartLayout,
          detailsLayout, filterLayout, flagUpDown, headerCalendarView, layoutOcDetails, layoutOne,
          layoutOneIsc, layoutPdDetails, layoutTwoIsc, recyclerView, searchBar1, sortByEnter,
          sortByExit, sortByName, sortByPer, topCount, tvOccDiff, tvOccWeekAgo, tvOccupancyCount,
          tvPedDiff, tvPedEntryWeek, tvPedToVeh, tvPedXwalkVeh, tvPedestrianCount, view, view1);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if chart and
    // chart_layout are found but details_layout is not, id still holds R.id.details_layout and the
    // message ends with <package>:id/details_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
