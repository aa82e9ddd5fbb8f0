/*
 * Binds the views of the trends layout to typed fields so callers can reach them without doing
 * their own lookups. Besides a HeaderCalendarView and several LinearLayouts, the fields fall into
 * five groups by suffix (none, Cat, Dwell, Suit and one more). Each group combines a LineChart, a
 * ConstraintLayout, a selector, three period buttons and a zoom ImageButton. Either inflate
 * overload builds the tree from R.layout.fragment_trends and passes its root to bind, which looks
 * up forty-six required children and hands them, with the root, to the private constructor. If the
 * layout lacks any of them, bind throws, so callers never get a partly filled binding.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentTrendsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts it to ConstraintLayout, so the layout's
   * outermost view has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class from the app. bind treats it like the platform widgets, so the layout must
   * contain one under R.id.headerCalendarView or binding fails.
   */
  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutCat;

  @NonNull
  public final LinearLayout linearLayoutDwell;

  @NonNull
  public final LinearLayout linearLayoutDwelltime;

  @NonNull
  public final LinearLayout linearLayoutPanera;

  @NonNull
  public final LinearLayout linearLayoutPnr;

  @NonNull
  public final LinearLayout linearLayoutSuit;

  /**
   * Looked up by R.id.linearLayoutSuit, a separate ID from the one behind linearLayoutSuit; the
   * trailing 1 only keeps the two field names apart.
   */
  @NonNull
  public final LinearLayout linearLayoutSuit1;

  @NonNull
  public final LinearLayout linearLayoutTcat;

  @NonNull
  public final LinearLayout linearLayoutTr;

  /**
   * The unsuffixed period button IDs also appear in the fullscreen trend binding. R.id values are
   * app-wide, but each binding searches only the tree it was given, so each finds the button
   * inside that tree.
   */
  @NonNull
  public final Button oneday;

  /**
   * The binding attaches no listeners or state to these buttons; it only stores the references for
   * callers to wire up.
   */
  @NonNull
  public final Button onedayCat;

  @NonNull
  public final Button onedayDwell;

  @NonNull
  public final Button onedayPanera;

  @NonNull
  public final Button onedaySuit;

  @NonNull
  public final Button onemonth;

  @NonNull
  public final Button onemonthCat;

  @NonNull
  public final Button onemonthDwell;

  @NonNull
  public final Button onemonthPanera;

  @NonNull
  public final Button onemonthSuit;

  @NonNull
  public final Button oneyear;

  @NonNull
  public final Button oneyearCat;

  @NonNull
  public final Button oneyearDwell;

  @NonNull
  public final Button oneyearPanera;

  @NonNull
  public final Button oneyearSuit;

  /**
   * A child found by R.id.parent, distinct from the ViewGroup parameter of the same name in
   * inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * parentCat comes from the camel-case ID R.id.parentCat, while parentDwell uses the underscore
   * form R.id.parent_dwell; the field names alone do not show which spelling each ID has.
   */
  @NonNull
  public final ConstraintLayout parentCat;

  @NonNull
  public final ConstraintLayout parentDwell;

  @NonNull
  public final ConstraintLayout parentPanera;

  @NonNull
  public final ConstraintLayout parentSuit;

  @NonNull
  public final Spinner spinnerCat;

  /**
   * Declared as a TextView even though the other four selector fields are Spinners, so Spinner
   * methods such as setAdapter are not available on it.
   */
  @NonNull
  public final TextView spinnerDwell;

  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final Spinner spinnerPanera;

  @NonNull
  public final Spinner spinnerSuit;

  /**
   * The five charts are plain LineChart instances from the charting library; the binding sets no
   * data or styling on them.
   */
  @NonNull
  public final LineChart trendsChart;

  @NonNull
  public final LineChart trendsChartCat;

  @NonNull
  public final LineChart trendsChartDwell;

  @NonNull
  public final LineChart trendsChartPanera;

  @NonNull
  public final LineChart trendsChartSuit;

  /**
   * Each zoom ImageButton is stored on its own; the binding records no link between a zoom button
   * and any chart, so callers have to set up any pairing.
   */
  @NonNull
  public final ImageButton zoomCat;

  @NonNull
  public final ImageButton zoomDwell;

  @NonNull
  public final ImageButton zoomPanera;

  @NonNull
  public final ImageButton zoomSuit;

  /**
   * Found by R.id.zoomsalesfootfall, the last lookup in bind, so it is checked only after every
   * other required view has been found.
   */
  @NonNull
  public final ImageButton zoomsalesfootfall;

  /**
   * Only bind calls this, passing forty-six non-null children plus the root. Many neighbouring
   * parameters share a type, so a reordered argument would still compile but would store the wrong
   * view in a field.
   */
  private FragmentTrendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCalendarView headerCalendarView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutCat, @NonNull LinearLayout linearLayoutDwell,
      @NonNull LinearLayout linearLayoutDwelltime, @NonNull LinearLayout linearLayoutPanera,
      @NonNull LinearLayout linearLayoutPnr, @NonNull LinearLayout linearLayoutSuit,
      @NonNull LinearLayout linearLayoutSuit1, @NonNull LinearLayout linearLayoutTcat,
      @NonNull LinearLayout linearLayoutTr, @NonNull Button oneday, @NonNull Button onedayCat,
      @NonNull Button onedayDwell, @NonNull Button onedayPanera, @NonNull Button onedaySuit,
      @NonNull Button onemonth, @NonNull Button onemonthCat, @NonNull Button onemonthDwell,
      @NonNull Button onemonthPanera, @NonNull Button onemonthSuit, @NonNull Button oneyear,
      @NonNull Button oneyearCat, @NonNull Button oneyearDwell, @NonNull Button oneyearPanera,
      @NonNull Button oneyearSuit, @NonNull ConstraintLayout parent,
      @NonNull ConstraintLayout parentCat, @NonNull ConstraintLayout parentDwell,
      @NonNull ConstraintLayout parentPanera, @NonNull ConstraintLayout parentSuit,
      @NonNull Spinner spinnerCat, @NonNull TextView spinnerDwell, @NonNull Spinner spinnerOne,
      @NonNull Spinner spinnerPanera, @NonNull Spinner spinnerSuit, @NonNull LineChart trendsChart,
      @NonNull LineChart trendsChartCat, @NonNull LineChart trendsChartDwell,
      @NonNull LineChart trendsChartPanera, @NonNull LineChart trendsChartSuit,
      @NonNull ImageButton zoomCat, @NonNull ImageButton zoomDwell, @NonNull ImageButton zoomPanera,
      @NonNull ImageButton zoomSuit, @NonNull ImageButton zoomsalesfootfall) {
    this.rootView = rootView;
    this.headerCalendarView = headerCalendarView;
    this.linearLayout = linearLayout;
    this.linearLayoutCat = linearLayoutCat;
    this.linearLayoutDwell = linearLayoutDwell;
    this.linearLayoutDwelltime = linearLayoutDwelltime;
    this.linearLayoutPanera = linearLayoutPanera;
    this.linearLayoutPnr = linearLayoutPnr;
    this.linearLayoutSuit = linearLayoutSuit;
    this.linearLayoutSuit1 = linearLayoutSuit1;
    this.linearLayoutTcat = linearLayoutTcat;
    this.linearLayoutTr = linearLayoutTr;
    this.oneday = oneday;
    this.onedayCat = onedayCat;
    this.onedayDwell = onedayDwell;
    this.onedayPanera = onedayPanera;
    this.onedaySuit = onedaySuit;
    this.onemonth = onemonth;
    this.onemonthCat = onemonthCat;
    this.onemonthDwell = onemonthDwell;
    this.onemonthPanera = onemonthPanera;
    this.onemonthSuit = onemonthSuit;
    this.oneyear = oneyear;
    this.oneyearCat = oneyearCat;
    this.oneyearDwell = oneyearDwell;
    this.oneyearPanera = oneyearPanera;
    this.oneyearSuit = oneyearSuit;
    this.parent = parent;
    this.parentCat = parentCat;
    this.parentDwell = parentDwell;
    this.parentPanera = parentPanera;
    this.parentSuit = parentSuit;
    this.spinnerCat = spinnerCat;
    this.spinnerDwell = spinnerDwell;
    this.spinnerOne = spinnerOne;
    this.spinnerPanera = spinnerPanera;
    this.spinnerSuit = spinnerSuit;
    this.trendsChart = trendsChart;
    this.trendsChartCat = trendsChartCat;
    this.trendsChartDwell = trendsChartDwell;
    this.trendsChartPanera = trendsChartPanera;
    this.trendsChartSuit = trendsChartSuit;
    this.zoomCat = zoomCat;
    this.zoomDwell = zoomDwell;
    this.zoomPanera = zoomPanera;
    this.zoomSuit = zoomSuit;
    this.zoomsalesfootfall = zoomsalesfootfall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing the View type declared by ViewBinding;
    // bind's cast guarantees that type.
    return rootView;
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached and its layout parameters are not
    // generated by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back rather than parent;
    // parent, when non-null, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_trends, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The forty-six lookups run in declaration order and stop at the first miss. If only zoomSuit
    // were absent, forty-four lookups would succeed, id would stay R.id.zoomSuit and the message
    // would name that ID, while zoomsalesfootfall would never be looked up.
    missingId: {
      id = R.id.headerCalendarView;
      // The result is cast to HeaderCalendarView on assignment, so a view of another class under
      // this ID throws ClassCastException before the null check runs.
      HeaderCalendarView headerCalendarView = rootView.findViewById(id);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutCat;
      LinearLayout linearLayoutCat = rootView.findViewById(id);
      if (linearLayoutCat == null) {
        break missingId;
      }

      // linear_layout_dwell and linear_layout_dwelltime are two separate IDs, and both are
      // required even though their names share a prefix.
      id = R.id.linear_layout_dwell;
      LinearLayout linearLayoutDwell = rootView.findViewById(id);
      if (linearLayoutDwell == null) {
        break missingId;
      }

      id = R.id.linear_layout_dwelltime;
      LinearLayout linearLayoutDwelltime = rootView.findViewById(id);
      if (linearLayoutDwelltime == null) {
        break missingId;
      }

      id = R.id.linearLayout_panera;
      LinearLayout linearLayoutPanera = rootView.findViewById(id);
      if (linearLayoutPanera == null) {
        break missingId;
      }

      id = R.id.linearLayout_pnr;
      LinearLayout linearLayoutPnr = rootView.findViewById(id);
      if (linearLayoutPnr == null) {
        break missingId;
      }

      id = R.id.linearLayout_suit;
      LinearLayout linearLayoutSuit = rootView.findViewById(id);
      if (linearLayoutSuit == null) {
        break missingId;
      }

      // This camel-case ID is distinct from R.id.linearLayout_suit above; both must exist in the
      // layout for bind to succeed.
      id = R.id.linearLayoutSuit;
      LinearLayout linearLayoutSuit1 = rootView.findViewById(id);
      if (linearLayoutSuit1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_tcat;
      LinearLayout linearLayoutTcat = rootView.findViewById(id);
      if (linearLayoutTcat == null) {
        break missingId;
      }

      id = R.id.linearLayout_tr;
      LinearLayout linearLayoutTr = rootView.findViewById(id);
      if (linearLayoutTr == null) {
        break missingId;
      }

      id = R.id.oneday;
      Button oneday = rootView.findViewById(id);
      if (oneday == null) {
        break missingId;
      }

      id = R.id.oneday_cat;
      Button onedayCat = rootView.findViewById(id);
      if (onedayCat == null) {
        break missingId;
      }

      id = R.id.oneday_dwell;
      Button onedayDwell = rootView.findViewById(id);
      if (onedayDwell == null) {
        break missingId;
      }

      id = R.id.oneday_panera;
      Button onedayPanera = rootView.findViewById(id);
      if (onedayPanera == null) {
        break missingId;
      }

      id = R.id.oneday_suit;
      Button onedaySuit = rootView.findViewById(id);
      if (onedaySuit == null) {
        break missingId;
      }

      id = R.id.onemonth;
      Button onemonth = rootView.findViewById(id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.onemonth_cat;
      Button onemonthCat = rootView.findViewById(id);
      if (onemonthCat == null) {
        break missingId;
      }

      id = R.id.onemonth_dwell;
      Button onemonthDwell = rootView.findViewById(id);
      if (onemonthDwell == null) {
        break missingId;
      }

      id = R.id.onemonth_panera;
      Button onemonthPanera = rootView.findViewById(id);
      if (onemonthPanera == null) {
        break missingId;
      }

      id = R.id.onemonth_suit;
      Button onemonthSuit = rootView.findViewById(id);
      if (onemonthSuit == null) {
        break missingId;
      }

      id = R.id.oneyear;
      Button oneyear = rootView.findViewById(id);
      if (oneyear == null) {
        break missingId;
      }

      id = R.id.oneyear_cat;
      Button oneyearCat = rootView.findViewById(id);
      if (oneyearCat == null) {
        break missingId;
      }

      id = R.id.oneyear_dwell;
      Button oneyearDwell = rootView.findViewById(id);
      if (oneyearDwell == null) {
        break missingId;
      }

      id = R.id.oneyear_panera;
      Button oneyearPanera = rootView.findViewById(id);
      if (oneyearPanera == null) {
        break missingId;
      }

      id = R.id.oneyear_suit;
      Button oneyearSuit = rootView.findViewById(id);
      if (oneyearSuit == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.parentCat;
      ConstraintLayout parentCat = rootView.findViewById(id);
      if (parentCat == null) {
        break missingId;
      }

      id = R.id.parent_dwell;
      ConstraintLayout parentDwell = rootView.findViewById(id);
      if (parentDwell == null) {
        break missingId;
      }

      id = R.id.parent_panera;
      ConstraintLayout parentPanera = rootView.findViewById(id);
      if (parentPanera == null) {
        break missingId;
      }

      id = R.id.parentSuit;
      ConstraintLayout parentSuit = rootView.findViewById(id);
      if (parentSuit == null) {
        break missingId;
      }

      id = R.id.spinner_cat;
      Spinner spinnerCat = rootView.findViewById(id);
      if (spinnerCat == null) {
        break missingId;
      }

      // Looked up as a TextView. Spinner is not a TextView subclass, so a Spinner under
      // spinner_dwell would throw ClassCastException here.
      id = R.id.spinner_dwell;
      TextView spinnerDwell = rootView.findViewById(id);
      if (spinnerDwell == null) {
        break missingId;
      }

      id = R.id.spinner_one;
      Spinner spinnerOne = rootView.findViewById(id);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.spinner_panera;
      Spinner spinnerPanera = rootView.findViewById(id);
      if (spinnerPanera == null) {
        break missingId;
      }

      id = R.id.spinner_suit;
      Spinner spinnerSuit = rootView.findViewById(id);
      if (spinnerSuit == null) {
        break missingId;
      }

      id = R.id.trendsChart;
      LineChart trendsChart = rootView.findViewById(id);
      if (trendsChart == null) {
        break missingId;
      }

      id = R.id.trendsChart_cat;
      LineChart trendsChartCat = rootView.findViewById(id);
      if (trendsChartCat == null) {
        break missingId;
      }

      id = R.id.trendsChart_dwell;
      LineChart trendsChartDwell = rootView.findViewById(id);
      if (trendsChartDwell == null) {
        break missingId;
      }

      // Unlike the other suffixed chart IDs, this one is camel case with no underscore, so the
      // layout must use exactly this spelling.
      id = R.id.trendsChartPanera;
      LineChart trendsChartPanera = rootView.findViewById(id);
      if (trendsChartPanera == null) {
        break missingId;
      }

      id = R.id.trendsChart_suit;
      LineChart trendsChartSuit = rootView.findViewById(id);
      if (trendsChartSuit == null) {
        break missingId;
      }

      id = R.id.zoom_cat;
      ImageButton zoomCat = rootView.findViewById(id);
      if (zoomCat == null) {
        break missingId;
      }

      id = R.id.zoom_dwell;
      ImageButton zoomDwell = rootView.findViewById(id);
      if (zoomDwell == null) {
        break missingId;
      }

      id = R.id.zoom_panera;
      ImageButton zoomPanera = rootView.findViewById(id);
      if (zoomPanera == null) {
        break missingId;
      }

      id = R.id.zoomSuit;
      ImageButton zoomSuit = rootView.findViewById(id);
      if (zoomSuit == null) {
        break missingId;
      }

      id = R.id.zoomsalesfootfall;
      ImageButton zoomsalesfootfall = rootView.findViewById(id);
      if (zoomsalesfootfall == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; a different root type
      // throws ClassCastException even though all forty-six children were found.
      return new FragmentTrendsBinding((ConstraintLayout) rootView, headerCalendarView, linearLayout,
          linearLayoutCat, linearLayoutDwell, linearLayoutDwelltime, linearLayoutPanera,
          linearLayoutPnr, linearLayoutSuit, linearLayoutSuit1, linearLayoutTcat, linearLayoutTr,
          oneday, onedayCat, onedayDwell, onedayPanera, onedaySuit, onemonth, onemonthCat,
          onemonthDwell, onemonthPanera, onemonthSuit, oneyear, oneyearCat, oneyearDwell,
          oneyearPanera, oneyearSuit, parent, parentCat, parentDwell, parentPanera, parentSuit,
          spinnerCat, spinnerDwell, spinnerOne, spinnerPanera, spinnerSuit, trendsChart,
          trendsChartCat, trendsChartDwell, trendsChartPanera, trendsChartSuit, zoomCat, zoomDwell,
          zoomPanera, zoomSuit, zoomsalesfootfall);
    }
    // Only a break reaches here. id names the first missing view, and getResourceName gives its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
