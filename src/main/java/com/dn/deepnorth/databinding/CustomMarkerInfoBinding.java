/*
 * Binds the custom_marker_info layout, a ConstraintLayout holding two TextViews found by tv_date
 * and tv_heading. inflate builds the view, and bind looks both ids up in that order. It returns
 * the binding or throws with the first missing id's name.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class CustomMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both text fields are final and set once in the private constructor, so a binding keeps
   * referring to the views found at bind time.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeading;

  private CustomMarkerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the marker root;
    // addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = rootView.findViewById(R.id.tv_heading);
      if (tvHeading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type would throw
      // ClassCastException here.
      return new CustomMarkerInfoBinding((ConstraintLayout) rootView, tvDate, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
