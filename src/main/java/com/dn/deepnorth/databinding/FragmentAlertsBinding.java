/*
 * Binds the fragment_alerts layout: a ConstraintLayout root with three Spinners, two
 * LinearLayouts, a RecyclerView, a HeaderCalendarView from the app's customview package and a
 * plain View. inflate builds the tree, and bind resolves the eight ids in a fixed order. It
 * constructs the binding only when all are present and otherwise throws a NullPointerException
 * with the first missing id's name. Code holding the binding configures the spinners, list and
 * header through the public fields.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout and found under the id delta_spinner; the three Spinner fields are separate
   * views.
   */
  @NonNull
  public final LinearLayout deltaSpinner;

  /**
   * App-specific calendar header from com.dn.deepnorth.customview; bind requires it just like the
   * framework views.
   */
  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerAlert;

  @NonNull
  public final Spinner spinnerAlertPanera;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerSpaces;

  /**
   * Bound as a plain View, so callers get no type-specific methods on it.
   */
  @NonNull
  public final View view1;

  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deltaSpinner, @NonNull HeaderCalendarView headerCalendarView,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinnerAlert,
      @NonNull Spinner spinnerAlertPanera, @NonNull LinearLayout spinnerLayout,
      @NonNull Spinner spinnerSpaces, @NonNull View view1) {
    this.rootView = rootView;
    this.deltaSpinner = deltaSpinner;
    this.headerCalendarView = headerCalendarView;
    this.recyclerView = recyclerView;
    this.spinnerAlert = spinnerAlert;
    this.spinnerAlertPanera = spinnerAlertPanera;
    this.spinnerLayout = spinnerLayout;
    this.spinnerSpaces = spinnerSpaces;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root for bind; addView
    // handles attaching when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.delta_spinner;
      LinearLayout deltaSpinner = rootView.findViewById(R.id.delta_spinner);
      if (deltaSpinner == null) {
        break missingId;
      }

      id = R.id.headerCalendarView;
      HeaderCalendarView headerCalendarView = rootView.findViewById(R.id.headerCalendarView);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_alert;
      Spinner spinnerAlert = rootView.findViewById(R.id.spinner_alert);
      if (spinnerAlert == null) {
        break missingId;
      }

      id = R.id.spinner_alert_panera;
      Spinner spinnerAlertPanera = rootView.findViewById(R.id.spinner_alert_panera);
      if (spinnerAlertPanera == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = rootView.findViewById(R.id.spinner_layout);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_spaces;
      Spinner spinnerSpaces = rootView.findViewById(R.id.spinner_spaces);
      if (spinnerSpaces == null) {
        break missingId;
      }

      id = R.id.view1;
      // Last of the eight lookups; passing it means the constructor below gets only non-null
      // views.
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      return new FragmentAlertsBinding((ConstraintLayout) rootView, deltaSpinner, headerCalendarView,
          recyclerView, spinnerAlert, spinnerAlertPanera, spinnerLayout, spinnerSpaces, view1);
    }
    // For example, a layout lacking spinner_spaces but containing all earlier ids produces a
    // message ending in id/spinner_spaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
