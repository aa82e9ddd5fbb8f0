/*
 * Binds the views of the fullscreen trend layout to typed fields so callers can reach them without
 * doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_trend_fullscreen and passes its root to bind. bind finds the eighteen required
 * children by ID and hands them, with the root, to the private constructor. The fields are final
 * and set once, so one instance always refers to the same views, and inflating again yields a new
 * instance over a new tree. If the layout lacks any of those IDs, bind throws rather than
 * returning a partly filled object.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentTrendFullscreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to ConstraintLayout, so
   * the layout's outermost view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customDp;

  @NonNull
  public final TextView dateSelection;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutTr;

  @NonNull
  public final Button oneday;

  @NonNull
  public final Button onemonth;

  @NonNull
  public final Button oneyear;

  /**
   * Found by R.id.parent inside the tree, so it is a child view and not the ViewGroup parameter of
   * the same name that inflate receives.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView propertyName;

  @NonNull
  public final LinearLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final Spinner spinnerThree;

  @NonNull
  public final LineChart trendsChart;

  @NonNull
  public final TextView tvScope;

  /**
   * Called only from bind once every lookup has returned a view, so each argument is non-null; the
   * stored references never change afterwards.
   */
  private FragmentTrendFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customDp, @NonNull TextView dateSelection, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutTr, @NonNull Button oneday, @NonNull Button onemonth,
      @NonNull Button oneyear, @NonNull ConstraintLayout parent, @NonNull TextView propertyName,
      @NonNull LinearLayout recyclerLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout spinnerLayout, @NonNull Spinner spinnerOne, @NonNull Spinner spinnerThree,
      @NonNull LineChart trendsChart, @NonNull TextView tvScope) {
    this.rootView = rootView;
    this.customDp = customDp;
    this.dateSelection = dateSelection;
    this.imgBack = imgBack;
    this.layoutHeader = layoutHeader;
    this.linearLayout = linearLayout;
    this.linearLayoutTr = linearLayoutTr;
    this.oneday = oneday;
    this.onemonth = onemonth;
    this.oneyear = oneyear;
    this.parent = parent;
    this.propertyName = propertyName;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.spinnerLayout = spinnerLayout;
    this.spinnerOne = spinnerOne;
    this.spinnerThree = spinnerThree;
    this.trendsChart = trendsChart;
    this.tvScope = tvScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built detached and its root's layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // instead of parent; parent is still passed so that the root gets layout parameters generated
    // by it.
    View root = inflater.inflate(R.layout.fragment_trend_fullscreen, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendFullscreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If spinner_three were
    // missing, the fifteen lookups before it would succeed, id would be left at
    // R.id.spinner_three, and control would jump past the return to the throw.
    missingId: {
      id = R.id.custom_dp;
      // findViewById checks rootView and then its descendants. The result is cast to the declared
      // type on assignment, so a view with this ID but a different class fails with
      // ClassCastException instead of reaching the null check.
      Button customDp = rootView.findViewById(id);
      if (customDp == null) {
        break missingId;
      }

      id = R.id.date_selection;
      TextView dateSelection = rootView.findViewById(id);
      if (dateSelection == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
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

      id = R.id.onemonth;
      Button onemonth = rootView.findViewById(id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.oneyear;
      Button oneyear = rootView.findViewById(id);
      if (oneyear == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.property_name;
      TextView propertyName = rootView.findViewById(id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      LinearLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_one;
      Spinner spinnerOne = rootView.findViewById(id);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.spinner_three;
      Spinner spinnerThree = rootView.findViewById(id);
      if (spinnerThree == null) {
        break missingId;
      }

      id = R.id.trendsChart;
      LineChart trendsChart = rootView.findViewById(id);
      if (trendsChart == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = rootView.findViewById(id);
      if (tvScope == null) {
        break missingId;
      }

      // Even after every lookup succeeds, this cast throws ClassCastException if the root passed
      // in is not a ConstraintLayout.
      return new FragmentTrendFullscreenBinding((ConstraintLayout) rootView, customDp, dateSelection,
          imgBack, layoutHeader, linearLayout, linearLayoutTr, oneday, onemonth, oneyear, parent,
          propertyName, recyclerLayout, recyclerView, spinnerLayout, spinnerOne, spinnerThree,
          trendsChart, tvScope);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
