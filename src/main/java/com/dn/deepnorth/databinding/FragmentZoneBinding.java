/*
 * Gives callers typed references to the thirteen named views in fragment_zone, such as the pie
 * chart, header calendar, search bar, list and four sort labels, plus the ConstraintLayout root.
 * Either inflate overload builds the tree and hands it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up each id under the root in a fixed order, then either
 * returns a fully filled binding or throws. Because the constructor is private and only bind calls
 * it after every null check, each public field of an instance is non-null.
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

public final class FragmentZoneBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView flagUpDown;

  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final LinearLayout layoutOne;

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
  public final View view1;

  /**
   * Only bind reaches this constructor, after every view has been found, so it stores the
   * references without checking them.
   */
  private FragmentZoneBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull LinearLayout filterLayout, @NonNull ImageView flagUpDown,
      @NonNull HeaderCalendarView headerCalendarView, @NonNull LinearLayout layoutOne,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchBar1,
      @NonNull TextView sortByEnter, @NonNull TextView sortByExit, @NonNull TextView sortByName,
      @NonNull TextView sortByPer, @NonNull TextView topCount, @NonNull View view1) {
    this.rootView = rootView;
    this.chart = chart;
    this.filterLayout = filterLayout;
    this.flagUpDown = flagUpDown;
    this.headerCalendarView = headerCalendarView;
    this.layoutOne = layoutOne;
    this.recyclerView = recyclerView;
    this.searchBar1 = searchBar1;
    this.sortByEnter = sortByEnter;
    this.sortByExit = sortByExit;
    this.sortByName = sortByName;
    this.sortByPer = sortByPer;
    this.topCount = topCount;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is attached nowhere; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it. Attaching stays false so the
    // returned view is the layout root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_zone, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run top to bottom and the first null leaves the block. For example, if both
    // sort_by_exit and top_count are absent, the exception names sort_by_exit because it is
    // checked first.
    missingId: {
      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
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

      id = R.id.layout_one;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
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

      id = R.id.view1;
      // Typed as plain View, so a view of any class with this id passes the check.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentZoneBinding((ConstraintLayout) rootView, chart, filterLayout, flagUpDown,
          headerCalendarView, layoutOne, recyclerView, searchBar1, sortByEnter, sortByExit,
          sortByName, sortByPer, topCount, view1);
    }
    // This line is reached only through a break, because the path that finds every view returns
    // inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
