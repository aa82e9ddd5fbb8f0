/*
 * Wraps the list_item row layout, exposing an arrow image, three text fields and an inner
 * LinearLayout container under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * finds the five views in a fixed order and only then builds the binding, so a missing view fails
 * fast with its resource name and no partly filled instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Private and called only after bind has confirmed all five views, so the stored references are
   * non-null.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView itemDate, @NonNull TextView itemDetails, @NonNull TextView itemName,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.itemDate = itemDate;
    this.itemDetails = itemDetails;
    this.itemName = itemName;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without a parent and without parent layout params; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. Keeping attach false means the
    // row's own root comes back and can be passed to bind.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The checks run in the order arrow, item_date, item_details, item_name, main_container. The
    // first one absent is the one reported; for instance, a row lacking both item_date and
    // main_container reports item_date.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_details;
      TextView itemDetails = rootView.findViewById(id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown.
      return new ListItemBinding((ConstraintLayout) rootView, arrow, itemDate, itemDetails,
          itemName, mainContainer);
    }
    // Only a break reaches this line. id keeps the value of the failed lookup, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
