/*
 * Binds the fragment_tenant layout, whose root is a ConstraintLayout, to 13 child views held in
 * final fields. Either inflate overload builds the tree from the layout resource and passes the
 * root to bind. bind finds each id in a fixed order and calls the private constructor only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first id that was
 * missing. getRoot returns the same root view that was given to bind.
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

public final class FragmentTenantBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are set once by the constructor and are never null, since bind throws before
   * constructing if any one is missing.
   */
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
   * Reached only from bind after every lookup succeeds, so it stores references without checks.
   */
  private FragmentTenantBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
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

  /**
   * Typed as ConstraintLayout so callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A given parent still shapes the root's layout params, and the
    // addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_tenant, parent, false);
    // Calls addView on the parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added just above remains in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTenantBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception below.
    int id;
    // Each null result breaks out of this labeled block to the throw below, so the constructor
    // only ever receives found views.
    missingId: {
      // The order matches the fields; only the first missing id is reported. findViewById also
      // matches the root itself, not just its descendants.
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
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all 13
      // lookups have passed.
      return new FragmentTenantBinding((ConstraintLayout) rootView, chart, filterLayout, flagUpDown,
          headerCalendarView, layoutOne, recyclerView, searchBar1, sortByEnter, sortByExit,
          sortByName, sortByPer, topCount, view1);
    }
    // For example, if chart through layout_one are found but recyclerView is not, id holds
    // R.id.recyclerView and the message ends with <package>:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
