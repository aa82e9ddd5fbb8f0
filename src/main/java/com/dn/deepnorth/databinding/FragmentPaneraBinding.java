/*
 * Holds typed references to the views of one inflated layout, so callers can reach each view
 * without calling findViewById themselves. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up every required ID beneath the root and stops at the
 * first lookup that returns null, throwing with that ID's resource name. Only when every lookup
 * succeeds does it pass the views, in declaration order, to the private constructor, which stores
 * each one in a final field.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout. The
 * constructor is private, so instances come only from bind, and every field therefore holds a view
 * that bind actually found under the same root. The binding does not own these views: they stay
 * part of whatever hierarchy the root belongs to, and holding the binding keeps all of them
 * reachable.
 */
public final class FragmentPaneraBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout and stores it
   * here, so this is the very object the caller passed in, not a child of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chart from the MPAndroidChart library, bound from R.id.chart. chart1 and chart2 below are
   * separate views bound from R.id.chart_1 and R.id.chart_2, so any setup applied to one chart
   * must be repeated for each of the others.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final CombinedChart chart1;

  @NonNull
  public final CombinedChart chart2;

  /**
   * Typed as CardView, like footfall, vehicle and vehicle1. Its name ends in Layout, but it offers
   * only CardView methods, not LinearLayout ones.
   */
  @NonNull
  public final CardView curbsideLayout;

  @NonNull
  public final LinearLayout dwellCard;

  @NonNull
  public final LinearLayout dwellPosCard;

  @NonNull
  public final CardView footfall;

  /**
   * Project custom view bound from R.id.headerCalendarView. It is the only field whose type comes
   * from the app's own customview package rather than from the platform or a library.
   */
  @NonNull
  public final HeaderCalendarView headerCalendarView;

  /**
   * The LinearLayout fields from here through layoutVehDetails are bound one to one from IDs of
   * the same spelling in snake case. Each is found independently, so two of them never share a
   * view unless the layout itself nests them.
   */
  @NonNull
  public final LinearLayout layoutCrbDetails;

  @NonNull
  public final LinearLayout layoutCrbtDetails;

  @NonNull
  public final LinearLayout layoutCurbside;

  @NonNull
  public final LinearLayout layoutCurbsideDetails;

  @NonNull
  public final LinearLayout layoutDrivethru;

  @NonNull
  public final LinearLayout layoutDteDetails;

  @NonNull
  public final LinearLayout layoutDtoDetails;

  @NonNull
  public final LinearLayout layoutDtptDetails;

  @NonNull
  public final LinearLayout layoutDtstDetails;

  @NonNull
  public final LinearLayout layoutDwlDetails;

  @NonNull
  public final LinearLayout layoutDwlDetails1;

  @NonNull
  public final LinearLayout layoutMqtDetails;

  @NonNull
  public final LinearLayout layoutOcDetails;

  @NonNull
  public final LinearLayout layoutOneIsc;

  @NonNull
  public final LinearLayout layoutPdDetails;

  @NonNull
  public final LinearLayout layoutPosDetails;

  @NonNull
  public final LinearLayout layoutQcLayout;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final LinearLayout layoutTwoIsc;

  @NonNull
  public final LinearLayout layoutVehDetails;

  @NonNull
  public final LinearLayout posCard;

  /**
   * Bound from R.id.scrollbar as a LinearLayout, so through this field it exposes only
   * LinearLayout methods, not a scroll bar widget's.
   */
  @NonNull
  public final LinearLayout scrollbar;

  /**
   * The three tab TextViews and the tabview container are plain view references. This class keeps
   * no selection state between them, so any such state lives with the code that uses the binding.
   */
  @NonNull
  public final TextView tabCurbside;

  @NonNull
  public final TextView tabDrivethru;

  @NonNull
  public final TextView tabStore;

  @NonNull
  public final LinearLayout tabview;

  /**
   * The TextView fields from here to tvVehEntryWeek are only references. This class never writes
   * their text, so each one shows what the layout declares until some caller sets it.
   */
  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvCrbDiff;

  @NonNull
  public final TextView tvCrbWeek;

  @NonNull
  public final TextView tvCrboDiff;

  @NonNull
  public final TextView tvCrboWeek;

  @NonNull
  public final TextView tvCrbtDiff;

  @NonNull
  public final TextView tvCrbtWeekAgo;

  @NonNull
  public final TextView tvCurbsideCount;

  @NonNull
  public final TextView tvCurbsideOccu;

  @NonNull
  public final TextView tvCurbsideTime;

  @NonNull
  public final TextView tvDriveThruCount;

  @NonNull
  public final TextView tvDriveThruOccu;

  @NonNull
  public final TextView tvDriveThruPtime;

  @NonNull
  public final TextView tvDriveThruStime;

  @NonNull
  public final TextView tvDteDiff;

  @NonNull
  public final TextView tvDteWeek;

  @NonNull
  public final TextView tvDtoDiff;

  @NonNull
  public final TextView tvDtoWeek;

  @NonNull
  public final TextView tvDtptDiff;

  @NonNull
  public final TextView tvDtptWeekAgo;

  @NonNull
  public final TextView tvDtstDiff;

  @NonNull
  public final TextView tvDtstWeekAgo;

  @NonNull
  public final TextView tvDwellDiff;

  @NonNull
  public final TextView tvDwellDiff1;

  @NonNull
  public final TextView tvDwellTime;

  @NonNull
  public final TextView tvDwellTime1;

  @NonNull
  public final TextView tvDwellWeekAgo;

  @NonNull
  public final TextView tvDwellWeekAgo1;

  @NonNull
  public final TextView tvMaxQueueCount;

  @NonNull
  public final TextView tvMaxQueueTime;

  @NonNull
  public final TextView tvMqcDiff;

  @NonNull
  public final TextView tvMqcEntryWeek;

  @NonNull
  public final TextView tvMqtDiff;

  @NonNull
  public final TextView tvMqtEntryWeek;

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
  public final TextView tvPosCon;

  @NonNull
  public final TextView tvPosDiff;

  @NonNull
  public final TextView tvPosWeekAgo;

  @NonNull
  public final TextView tvVehDiff;

  @NonNull
  public final TextView tvVehEntryWeek;

  /**
   * vehicle and vehicle1 are distinct CardViews bound from R.id.vehicle and R.id.vehicle1. The
   * trailing 1 only mirrors the ID, as with the other numbered fields.
   */
  @NonNull
  public final CardView vehicle;

  @NonNull
  public final CardView vehicle1;

  /**
   * Stores every view that bind has already resolved, unchanged; no lookup or check happens here.
   * Many parameters share a type, so swapping two arguments of the same type in the call at the
   * end of bind would still compile. It would silently bind a field to the wrong view, so that
   * argument list must stay in the same order as this parameter list.
   */
  private FragmentPaneraBinding(@NonNull ConstraintLayout rootView, @NonNull CombinedChart chart,
      @NonNull CombinedChart chart1, @NonNull CombinedChart chart2, @NonNull CardView curbsideLayout,
      @NonNull LinearLayout dwellCard, @NonNull LinearLayout dwellPosCard,
      @NonNull CardView footfall, @NonNull HeaderCalendarView headerCalendarView,
      @NonNull LinearLayout layoutCrbDetails, @NonNull LinearLayout layoutCrbtDetails,
      @NonNull LinearLayout layoutCurbside, @NonNull LinearLayout layoutCurbsideDetails,
      @NonNull LinearLayout layoutDrivethru, @NonNull LinearLayout layoutDteDetails,
      @NonNull LinearLayout layoutDtoDetails, @NonNull LinearLayout layoutDtptDetails,
      @NonNull LinearLayout layoutDtstDetails, @NonNull LinearLayout layoutDwlDetails,
      @NonNull LinearLayout layoutDwlDetails1, @NonNull LinearLayout layoutMqtDetails,
      @NonNull LinearLayout layoutOcDetails, @NonNull LinearLayout layoutOneIsc,
      @NonNull LinearLayout layoutPdDetails, @NonNull LinearLayout layoutPosDetails,
      @NonNull LinearLayout layoutQcLayout, @NonNull LinearLayout layoutStore,
      @NonNull LinearLayout layoutTwoIsc, @NonNull LinearLayout layoutVehDetails,
      @NonNull LinearLayout posCard, @NonNull LinearLayout scrollbar, @NonNull TextView tabCurbside,
      @NonNull TextView tabDrivethru, @NonNull TextView tabStore, @NonNull LinearLayout tabview,
      @NonNull TextView tvCheckout, @NonNull TextView tvCrbDiff, @NonNull TextView tvCrbWeek,
      @NonNull TextView tvCrboDiff, @NonNull TextView tvCrboWeek, @NonNull TextView tvCrbtDiff,
      @NonNull TextView tvCrbtWeekAgo, @NonNull TextView tvCurbsideCount,
      @NonNull TextView tvCurbsideOccu, @NonNull TextView tvCurbsideTime,
      @NonNull TextView tvDriveThruCount, @NonNull TextView tvDriveThruOccu,
      @NonNull TextView tvDriveThruPtime, @NonNull TextView tvDriveThruStime,
      @NonNull TextView tvDteDiff, @NonNull TextView tvDteWeek, @NonNull TextView tvDtoDiff,
      @NonNull TextView tvDtoWeek, @NonNull TextView tvDtptDiff, @NonNull TextView tvDtptWeekAgo,
      @NonNull TextView tvDtstDiff, @NonNull TextView tvDtstWeekAgo, @NonNull TextView tvDwellDiff,
      @NonNull TextView tvDwellDiff1, @NonNull TextView tvDwellTime, @NonNull TextView tvDwellTime1,
      @NonNull TextView tvDwellWeekAgo, @NonNull TextView tvDwellWeekAgo1,
      @NonNull TextView tvMaxQueueCount, @NonNull TextView tvMaxQueueTime,
      @NonNull TextView tvMqcDiff, @NonNull TextView tvMqcEntryWeek, @NonNull TextView tvMqtDiff,
      @NonNull TextView tvMqtEntryWeek, @NonNull TextView tvOccDiff, @NonNull TextView tvOccWeekAgo,
      @NonNull TextView tvOccupancyCount, @NonNull TextView tvPedDiff,
      @NonNull TextView tvPedEntryWeek, @NonNull TextView tvPedToVeh,
      @NonNull TextView tvPedXwalkVeh, @NonNull TextView tvPedestrianCount,
      @NonNull TextView tvPosCon, @NonNull TextView tvPosDiff, @NonNull TextView tvPosWeekAgo,
      @NonNull TextView tvVehDiff, @NonNull TextView tvVehEntryWeek, @NonNull CardView vehicle,
      @NonNull CardView vehicle1) {
    // Plain assignments into final fields. Each reference is fixed for the lifetime of the binding
    // and cannot be re-pointed, even if the hierarchy under the root is later changed.
    this.rootView = rootView;
    this.chart = chart;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.curbsideLayout = curbsideLayout;
    this.dwellCard = dwellCard;
    this.dwellPosCard = dwellPosCard;
    this.footfall = footfall;
    this.headerCalendarView = headerCalendarView;
    this.layoutCrbDetails = layoutCrbDetails;
    this.layoutCrbtDetails = layoutCrbtDetails;
    this.layoutCurbside = layoutCurbside;
    this.layoutCurbsideDetails = layoutCurbsideDetails;
    this.layoutDrivethru = layoutDrivethru;
    this.layoutDteDetails = layoutDteDetails;
    this.layoutDtoDetails = layoutDtoDetails;
    this.layoutDtptDetails = layoutDtptDetails;
    this.layoutDtstDetails = layoutDtstDetails;
    this.layoutDwlDetails = layoutDwlDetails;
    this.layoutDwlDetails1 = layoutDwlDetails1;
    this.layoutMqtDetails = layoutMqtDetails;
    this.layoutOcDetails = layoutOcDetails;
    this.layoutOneIsc = layoutOneIsc;
    this.layoutPdDetails = layoutPdDetails;
    this.layoutPosDetails = layoutPosDetails;
    this.layoutQcLayout = layoutQcLayout;
    this.layoutStore = layoutStore;
    this.layoutTwoIsc = layoutTwoIsc;
    this.layoutVehDetails = layoutVehDetails;
    this.posCard = posCard;
    this.scrollbar = scrollbar;
    this.tabCurbside = tabCurbside;
    this.tabDrivethru = tabDrivethru;
    this.tabStore = tabStore;
    this.tabview = tabview;
    this.tvCheckout = tvCheckout;
    this.tvCrbDiff = tvCrbDiff;
    this.tvCrbWeek = tvCrbWeek;
    this.tvCrboDiff = tvCrboDiff;
    this.tvCrboWeek = tvCrboWeek;
    this.tvCrbtDiff = tvCrbtDiff;
    this.tvCrbtWeekAgo = tvCrbtWeekAgo;
    this.tvCurbsideCount = tvCurbsideCount;
    this.tvCurbsideOccu = tvCurbsideOccu;
    this.tvCurbsideTime = tvCurbsideTime;
    this.tvDriveThruCount = tvDriveThruCount;
    this.tvDriveThruOccu = tvDriveThruOccu;
    this.tvDriveThruPtime = tvDriveThruPtime;
    this.tvDriveThruStime = tvDriveThruStime;
    this.tvDteDiff = tvDteDiff;
    this.tvDteWeek = tvDteWeek;
    this.tvDtoDiff = tvDtoDiff;
    this.tvDtoWeek = tvDtoWeek;
    this.tvDtptDiff = tvDtptDiff;
    this.tvDtptWeekAgo = tvDtptWeekAgo;
    this.tvDtstDiff = tvDtstDiff;
    this.tvDtstWeekAgo = tvDtstWeekAgo;
    this.tvDwellDiff = tvDwellDiff;
    this.tvDwellDiff1 = tvDwellDiff1;
    this.tvDwellTime = tvDwellTime;
    this.tvDwellTime1 = tvDwellTime1;
    this.tvDwellWeekAgo = tvDwellWeekAgo;
    this.tvDwellWeekAgo1 = tvDwellWeekAgo1;
    this.tvMaxQueueCount = tvMaxQueueCount;
    this.tvMaxQueueTime = tvMaxQueueTime;
    this.tvMqcDiff = tvMqcDiff;
    this.tvMqcEntryWeek = tvMqcEntryWeek;
    this.tvMqtDiff = tvMqtDiff;
    this.tvMqtEntryWeek = tvMqtEntryWeek;
    this.tvOccDiff = tvOccDiff;
    this.tvOccWeekAgo = tvOccWeekAgo;
    this.tvOccupancyCount = tvOccupancyCount;
    this.tvPedDiff = tvPedDiff;
    this.tvPedEntryWeek = tvPedEntryWeek;
    this.tvPedToVeh = tvPedToVeh;
    this.tvPedXwalkVeh = tvPedXwalkVeh;
    this.tvPedestrianCount = tvPedestrianCount;
    this.tvPosCon = tvPosCon;
    this.tvPosDiff = tvPosDiff;
    this.tvPosWeekAgo = tvPosWeekAgo;
    this.tvVehDiff = tvVehDiff;
    this.tvVehEntryWeek = tvVehEntryWeek;
    this.vehicle = vehicle;
    this.vehicle1 = vehicle1;
  }

  /**
   * Satisfies ViewBinding. It returns the root in its concrete ConstraintLayout type, so callers
   * can use layout-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; no new view is created here.
    return rootView;
  }

  /**
   * Overload for when there is no parent. It delegates with a null parent and attachToParent
   * false, so the returned root is detached. With no parent to generate them, LayoutInflater does
   * not turn the root's own layout attributes into LayoutParams.
   */
  @NonNull
  public static FragmentPaneraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null is allowed here only because attachToParent is false, which keeps the overload
    // below from calling addView on a missing parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches its root to parent, then binds it. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentPaneraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is requested. With true, LayoutInflater
    // returns the parent instead of the new layout root, and bind would then search and cast
    // starting from the wrong view. Passing parent still lets the inflater build LayoutParams that
    // suit that parent.
    View root = inflater.inflate(R.layout.fragment_panera, parent, false);
    // Attachment happens after inflation, so the view added to parent is exactly the root that is
    // handed to bind on the next step.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root stays added to parent, because the addView above has already
    // run.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding. rootView must be a
   * ConstraintLayout, since it is cast at the end; any other type fails with ClassCastException,
   * but only after every lookup has succeeded. findViewById searches rootView itself and all its
   * descendants. If two views share an ID, it returns the first one met in traversal, so duplicate
   * IDs in nested layouts bind whichever comes first.
   */
  @NonNull
  public static FragmentPaneraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return. Control then falls
    // to the code after the block, with id still holding the ID that was not found. The locals
    // declared inside are scoped to the block, so the failure path cannot see any of them.
    missingId: {
      // id is reassigned before each lookup. That way, whichever check breaks out, id names the
      // view that was missing rather than the last one found.
      id = R.id.chart;
      // findViewById is generic here, so its result is assigned straight to the declared type. A
      // view with this ID but an unrelated class would fail with ClassCastException at this
      // assignment instead of reaching the null check.
      CombinedChart chart = rootView.findViewById(id);
      // A null result means no view with this ID exists under the root. Checks run in lookup
      // order, so only the first missing view is reported, even if several are absent.
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_1;
      CombinedChart chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart_2;
      CombinedChart chart2 = rootView.findViewById(id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.curbside_layout;
      CardView curbsideLayout = rootView.findViewById(id);
      if (curbsideLayout == null) {
        break missingId;
      }

      id = R.id.dwell_card;
      LinearLayout dwellCard = rootView.findViewById(id);
      if (dwellCard == null) {
        break missingId;
      }

      id = R.id.dwell_pos_card;
      LinearLayout dwellPosCard = rootView.findViewById(id);
      if (dwellPosCard == null) {
        break missingId;
      }

      // Example: if the layout lacked footfall but had every view before it, the six lookups above
      // (chart through dwellPosCard) would succeed. id would then be set to R.id.footfall, this
      // check would break out, and the exception message would end with that ID's resource name.
      id = R.id.footfall;
      CardView footfall = rootView.findViewById(id);
      if (footfall == null) {
        break missingId;
      }

      // The custom calendar header is looked up exactly like the platform views; only the declared
      // type differs.
      id = R.id.headerCalendarView;
      HeaderCalendarView headerCalendarView = rootView.findViewById(id);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.layout_crb_details;
      LinearLayout layoutCrbDetails = rootView.findViewById(id);
      if (layoutCrbDetails == null) {
        break missingId;
      }

      id = R.id.layout_crbt_details;
      LinearLayout layoutCrbtDetails = rootView.findViewById(id);
      if (layoutCrbtDetails == null) {
        break missingId;
      }

      id = R.id.layout_curbside;
      LinearLayout layoutCurbside = rootView.findViewById(id);
      if (layoutCurbside == null) {
        break missingId;
      }

      id = R.id.layout_curbside_details;
      LinearLayout layoutCurbsideDetails = rootView.findViewById(id);
      if (layoutCurbsideDetails == null) {
        break missingId;
      }

      id = R.id.layout_drivethru;
      LinearLayout layoutDrivethru = rootView.findViewById(id);
      if (layoutDrivethru == null) {
        break missingId;
      }

      id = R.id.layout_dte_details;
      LinearLayout layoutDteDetails = rootView.findViewById(id);
      if (layoutDteDetails == null) {
        break missingId;
      }

      id = R.id.layout_dto_details;
      LinearLayout layoutDtoDetails = rootView.findViewById(id);
      if (layoutDtoDetails == null) {
        break missingId;
      }

      id = R.id.layout_dtpt_details;
      LinearLayout layoutDtptDetails = rootView.findViewById(id);
      if (layoutDtptDetails == null) {
        break missingId;
      }

      id = R.id.layout_dtst_details;
      LinearLayout layoutDtstDetails = rootView.findViewById(id);
      if (layoutDtstDetails == null) {
        break missingId;
      }

      id = R.id.layout_dwl_details;
      LinearLayout layoutDwlDetails = rootView.findViewById(id);
      if (layoutDwlDetails == null) {
        break missingId;
      }

      // Numbered IDs such as layout_dwl_details1 are separate lookups with their own IDs, not
      // indexes into a list. Removing the unnumbered view from the layout would fail at that
      // view's own earlier check first.
      id = R.id.layout_dwl_details1;
      LinearLayout layoutDwlDetails1 = rootView.findViewById(id);
      if (layoutDwlDetails1 == null) {
        break missingId;
      }

      id = R.id.layout_mqt_details;
      LinearLayout layoutMqtDetails = rootView.findViewById(id);
      if (layoutMqtDetails == null) {
        break missingId;
      }

      id = R.id.layout_oc_details;
      LinearLayout layoutOcDetails = rootView.findViewById(id);
      if (layoutOcDetails == null) {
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

      id = R.id.layout_pos_details;
      LinearLayout layoutPosDetails = rootView.findViewById(id);
      if (layoutPosDetails == null) {
        break missingId;
      }

      id = R.id.layout_qc_layout;
      LinearLayout layoutQcLayout = rootView.findViewById(id);
      if (layoutQcLayout == null) {
        break missingId;
      }

      id = R.id.layout_store;
      LinearLayout layoutStore = rootView.findViewById(id);
      if (layoutStore == null) {
        break missingId;
      }

      id = R.id.layout_two_isc;
      LinearLayout layoutTwoIsc = rootView.findViewById(id);
      if (layoutTwoIsc == null) {
        break missingId;
      }

      id = R.id.layout_veh_details;
      LinearLayout layoutVehDetails = rootView.findViewById(id);
      if (layoutVehDetails == null) {
        break missingId;
      }

      id = R.id.pos_card;
      LinearLayout posCard = rootView.findViewById(id);
      if (posCard == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      LinearLayout scrollbar = rootView.findViewById(id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.tab_curbside;
      TextView tabCurbside = rootView.findViewById(id);
      if (tabCurbside == null) {
        break missingId;
      }

      id = R.id.tab_drivethru;
      TextView tabDrivethru = rootView.findViewById(id);
      if (tabDrivethru == null) {
        break missingId;
      }

      id = R.id.tab_store;
      TextView tabStore = rootView.findViewById(id);
      if (tabStore == null) {
        break missingId;
      }

      id = R.id.tabview;
      LinearLayout tabview = rootView.findViewById(id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      TextView tvCheckout = rootView.findViewById(id);
      if (tvCheckout == null) {
        break missingId;
      }

      id = R.id.tv_crb_diff;
      TextView tvCrbDiff = rootView.findViewById(id);
      if (tvCrbDiff == null) {
        break missingId;
      }

      id = R.id.tv_crb_week;
      TextView tvCrbWeek = rootView.findViewById(id);
      if (tvCrbWeek == null) {
        break missingId;
      }

      id = R.id.tv_crbo_diff;
      TextView tvCrboDiff = rootView.findViewById(id);
      if (tvCrboDiff == null) {
        break missingId;
      }

      id = R.id.tv_crbo_week;
      TextView tvCrboWeek = rootView.findViewById(id);
      if (tvCrboWeek == null) {
        break missingId;
      }

      id = R.id.tv_crbt_diff;
      TextView tvCrbtDiff = rootView.findViewById(id);
      if (tvCrbtDiff == null) {
        break missingId;
      }

      id = R.id.tv_crbt_week_ago;
      TextView tvCrbtWeekAgo = rootView.findViewById(id);
      if (tvCrbtWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_curbside_count;
      TextView tvCurbsideCount = rootView.findViewById(id);
      if (tvCurbsideCount == null) {
        break missingId;
      }

      id = R.id.tv_curbside_occu;
      TextView tvCurbsideOccu = rootView.findViewById(id);
      if (tvCurbsideOccu == null) {
        break missingId;
      }

      id = R.id.tv_curbside_time;
      TextView tvCurbsideTime = rootView.findViewById(id);
      if (tvCurbsideTime == null) {
        break missingId;
      }

      id = R.id.tv_drive_thru_count;
      TextView tvDriveThruCount = rootView.findViewById(id);
      if (tvDriveThruCount == null) {
        break missingId;
      }

      id = R.id.tv_drive_thru_occu;
      TextView tvDriveThruOccu = rootView.findViewById(id);
      if (tvDriveThruOccu == null) {
        break missingId;
      }

      id = R.id.tv_drive_thru_ptime;
      TextView tvDriveThruPtime = rootView.findViewById(id);
      if (tvDriveThruPtime == null) {
        break missingId;
      }

      id = R.id.tv_drive_thru_stime;
      TextView tvDriveThruStime = rootView.findViewById(id);
      if (tvDriveThruStime == null) {
        break missingId;
      }

      id = R.id.tv_dte_diff;
      TextView tvDteDiff = rootView.findViewById(id);
      if (tvDteDiff == null) {
        break missingId;
      }

      id = R.id.tv_dte_week;
      TextView tvDteWeek = rootView.findViewById(id);
      if (tvDteWeek == null) {
        break missingId;
      }

      id = R.id.tv_dto_diff;
      TextView tvDtoDiff = rootView.findViewById(id);
      if (tvDtoDiff == null) {
        break missingId;
      }

      id = R.id.tv_dto_week;
      TextView tvDtoWeek = rootView.findViewById(id);
      if (tvDtoWeek == null) {
        break missingId;
      }

      id = R.id.tv_dtpt_diff;
      TextView tvDtptDiff = rootView.findViewById(id);
      if (tvDtptDiff == null) {
        break missingId;
      }

      id = R.id.tv_dtpt_week_ago;
      TextView tvDtptWeekAgo = rootView.findViewById(id);
      if (tvDtptWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_dtst_diff;
      TextView tvDtstDiff = rootView.findViewById(id);
      if (tvDtstDiff == null) {
        break missingId;
      }

      id = R.id.tv_dtst_week_ago;
      TextView tvDtstWeekAgo = rootView.findViewById(id);
      if (tvDtstWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_dwell_diff;
      TextView tvDwellDiff = rootView.findViewById(id);
      if (tvDwellDiff == null) {
        break missingId;
      }

      id = R.id.tv_dwell_diff1;
      TextView tvDwellDiff1 = rootView.findViewById(id);
      if (tvDwellDiff1 == null) {
        break missingId;
      }

      id = R.id.tv_dwell_time;
      TextView tvDwellTime = rootView.findViewById(id);
      if (tvDwellTime == null) {
        break missingId;
      }

      id = R.id.tv_dwell_time1;
      TextView tvDwellTime1 = rootView.findViewById(id);
      if (tvDwellTime1 == null) {
        break missingId;
      }

      id = R.id.tv_dwell_week_ago;
      TextView tvDwellWeekAgo = rootView.findViewById(id);
      if (tvDwellWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_dwell_week_ago1;
      TextView tvDwellWeekAgo1 = rootView.findViewById(id);
      if (tvDwellWeekAgo1 == null) {
        break missingId;
      }

      id = R.id.tv_max_queue_count;
      TextView tvMaxQueueCount = rootView.findViewById(id);
      if (tvMaxQueueCount == null) {
        break missingId;
      }

      id = R.id.tv_max_queue_time;
      TextView tvMaxQueueTime = rootView.findViewById(id);
      if (tvMaxQueueTime == null) {
        break missingId;
      }

      id = R.id.tv_mqc_diff;
      TextView tvMqcDiff = rootView.findViewById(id);
      if (tvMqcDiff == null) {
        break missingId;
      }

      id = R.id.tv_mqc_entry_week;
      TextView tvMqcEntryWeek = rootView.findViewById(id);
      if (tvMqcEntryWeek == null) {
        break missingId;
      }

      id = R.id.tv_mqt_diff;
      TextView tvMqtDiff = rootView.findViewById(id);
      if (tvMqtDiff == null) {
        break missingId;
      }

      id = R.id.tv_mqt_entry_week;
      TextView tvMqtEntryWeek = rootView.findViewById(id);
      if (tvMqtEntryWeek == null) {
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

      id = R.id.tv_pos_con;
      TextView tvPosCon = rootView.findViewById(id);
      if (tvPosCon == null) {
        break missingId;
      }

      id = R.id.tv_pos_diff;
      TextView tvPosDiff = rootView.findViewById(id);
      if (tvPosDiff == null) {
        break missingId;
      }

      id = R.id.tv_pos_week_ago;
      TextView tvPosWeekAgo = rootView.findViewById(id);
      if (tvPosWeekAgo == null) {
        break missingId;
      }

      id = R.id.tv_veh_diff;
      TextView tvVehDiff = rootView.findViewById(id);
      if (tvVehDiff == null) {
        break missingId;
      }

      id = R.id.tv_veh_entry_week;
      TextView tvVehEntryWeek = rootView.findViewById(id);
      if (tvVehEntryWeek == null) {
        break missingId;
      }

      id = R.id.vehicle;
      CardView vehicle = rootView.findViewById(id);
      if (vehicle == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required ID resolved to a non-null view.
      id = R.id.vehicle1;
      CardView vehicle1 = rootView.findViewById(id);
      if (vehicle1 == null) {
        break missingId;
      }

      // Passes every view found to the constructor in parameter order. The cast of rootView to
      // ConstraintLayout happens only here, after all lookups have succeeded.
      return new FragmentPaneraBinding((ConstraintLayout) rootView, chart, chart1, chart2,
          curbsideLayout, dwellCard, dwellPosCard, footfall, headerCalendarView, layoutCrbDetails,
          layoutCrbtDetails, layoutCurbside, layoutCurbsideDetails, layoutDrivethru,
          layoutDteDetails, layoutDtoDetails, layoutDtptDetails, layoutDtstDetails,
          layoutDwlDetails, layoutDwlDetails1, layoutMqtDetails, layoutOcDetails, layoutOneIsc,
          layoutPdDetails, layoutPosDetails, layoutQcLayout, layoutStore, layoutTwoIsc,
          layoutVehDetails, posCard, scrollbar, tabCurbside, tabDrivethru, tabStore, tabview,
          tvCheckout, tvCrbDiff, tvCrbWeek, tvCrboDiff, tvCrboWeek, tvCrbtDiff, tvCrbtWeekAgo,
          tvCurbsideCount, tvCurbsideOccu, tvCurbsideTime, tvDriveThruCount, tvDriveThruOccu,
          tvDriveThruPtime, tvDriveThruStime, tvDteDiff, tvDteWeek, tvDtoDiff, tvDtoWeek,
          tvDtptDiff, tvDtptWeekAgo, tvDtstDiff, tvDtstWeekAgo, tvDwellDiff, tvDwellDiff1,
          tvDwellTime, tvDwellTime1, tvDwellWeekAgo, tvDwellWeekAgo1, tvMaxQueueCount,
          tvMaxQueueTime, tvMqcDiff, tvMqcEntryWeek, tvMqtDiff, tvMqtEntryWeek, tvOccDiff,
          tvOccWeekAgo, tvOccupancyCount, tvPedDiff, tvPedEntryWeek, tvPedToVeh, tvPedXwalkVeh,
          tvPedestrianCount, tvPosCon, tvPosDiff, tvPosWeekAgo, tvVehDiff, tvVehEntryWeek, vehicle,
          vehicle1);
    }
    // Reached only through a break. It converts the numeric ID into its resource name, in the
    // package:type/entry form that Resources.getResourceName returns, so the message names the
    // view instead of showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of a result, so a caller never receives a partly filled
    // binding. The message names the first missing view only, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
