/*
 * Binds the delta_details_item layout, a CardView holding five TextViews and a LinearLayout.
 * inflate creates the card, and bind looks up avgLineWait, layout_filter, maxLineWait,
 * maxQueueCount, rapidCount and serviceTime in that order. The first one missing stops the search
 * and is named in a NullPointerException. On success the binding exposes each view as a non-null
 * final field for the code that fills the card.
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
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class DeltaDetailsItemBinding implements ViewBinding {
  /**
   * Card root returned by getRoot; bind casts to CardView, so the layout's top element must be a
   * CardView or a subclass.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView avgLineWait;

  /**
   * The one non-text child among the six bound views, typed LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final TextView maxLineWait;

  @NonNull
  public final TextView maxQueueCount;

  @NonNull
  public final TextView rapidCount;

  @NonNull
  public final TextView serviceTime;

  private DeltaDetailsItemBinding(@NonNull CardView rootView, @NonNull TextView avgLineWait,
      @NonNull LinearLayout layoutFilter, @NonNull TextView maxLineWait,
      @NonNull TextView maxQueueCount, @NonNull TextView rapidCount, @NonNull TextView serviceTime) {
    this.rootView = rootView;
    this.avgLineWait = avgLineWait;
    this.layoutFilter = layoutFilter;
    this.maxLineWait = maxLineWait;
    this.maxQueueCount = maxQueueCount;
    this.rapidCount = rapidCount;
    this.serviceTime = serviceTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeltaDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent, so no container resolves the card's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeltaDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself because attach is false; when attachToParent is true the card is
    // added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.delta_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeltaDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avgLineWait;
      TextView avgLineWait = rootView.findViewById(R.id.avgLineWait);
      if (avgLineWait == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = rootView.findViewById(R.id.layout_filter);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.maxLineWait;
      TextView maxLineWait = rootView.findViewById(R.id.maxLineWait);
      if (maxLineWait == null) {
        break missingId;
      }

      id = R.id.maxQueueCount;
      TextView maxQueueCount = rootView.findViewById(R.id.maxQueueCount);
      if (maxQueueCount == null) {
        break missingId;
      }

      id = R.id.rapidCount;
      TextView rapidCount = rootView.findViewById(R.id.rapidCount);
      if (rapidCount == null) {
        break missingId;
      }

      id = R.id.serviceTime;
      TextView serviceTime = rootView.findViewById(R.id.serviceTime);
      if (serviceTime == null) {
        break missingId;
      }

      // All six lookups returned views, so the constructor receives no nulls.
      return new DeltaDetailsItemBinding((CardView) rootView, avgLineWait, layoutFilter, maxLineWait,
          maxQueueCount, rapidCount, serviceTime);
    }
    // Reports the id stored just before the failed lookup, e.g. rapidCount's name when the first
    // four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
