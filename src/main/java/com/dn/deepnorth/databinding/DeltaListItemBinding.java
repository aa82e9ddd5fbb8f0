/*
 * Binds the delta_list_item layout: a CardView holding a LinearLayout container, six TextViews and
 * two ImageViews. Both inflate overloads reduce to bind, which checks nine ids in declaration
 * order. It throws a NullPointerException naming the first absent one, so a partial binding is
 * never returned. Callers use the public fields to fill each card and getRoot to obtain the card
 * itself.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class DeltaListItemBinding implements ViewBinding {
  /**
   * bind casts the root it is given to CardView, so binding a view tree with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView currentQueueCount;

  @NonNull
  public final TextView currentWaitTime;

  /**
   * Two ImageViews are bound, imgAlert and spaceImage; this class sets no image on either.
   */
  @NonNull
  public final ImageView imgAlert;

  /**
   * Container inside the card, found under main_container; it is a LinearLayout, not the root.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The id name maxQueueCount also appears in delta_details_item, but each binding searches only
   * under its own root.
   */
  @NonNull
  public final TextView maxQueueCount;

  @NonNull
  public final TextView maxWaitTime;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView txtDate;

  private DeltaListItemBinding(@NonNull CardView rootView,
      @NonNull TextView currentQueueCount, @NonNull TextView currentWaitTime,
      @NonNull ImageView imgAlert, @NonNull LinearLayout mainContainer,
      @NonNull TextView maxQueueCount, @NonNull TextView maxWaitTime,
      @NonNull ImageView spaceImage, @NonNull TextView spaceName, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.currentQueueCount = currentQueueCount;
    this.currentWaitTime = currentWaitTime;
    this.imgAlert = imgAlert;
    this.mainContainer = mainContainer;
    this.maxQueueCount = maxQueueCount;
    this.maxWaitTime = maxWaitTime;
    this.spaceImage = spaceImage;
    this.spaceName = spaceName;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeltaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeltaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.delta_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeltaListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.currentQueueCount;
      TextView currentQueueCount = rootView.findViewById(R.id.currentQueueCount);
      if (currentQueueCount == null) {
        break missingId;
      }

      id = R.id.currentWaitTime;
      TextView currentWaitTime = rootView.findViewById(R.id.currentWaitTime);
      if (currentWaitTime == null) {
        break missingId;
      }

      id = R.id.img_alert;
      ImageView imgAlert = rootView.findViewById(R.id.img_alert);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(R.id.main_container);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.maxQueueCount;
      TextView maxQueueCount = rootView.findViewById(R.id.maxQueueCount);
      if (maxQueueCount == null) {
        break missingId;
      }

      id = R.id.maxWaitTime;
      TextView maxWaitTime = rootView.findViewById(R.id.maxWaitTime);
      if (maxWaitTime == null) {
        break missingId;
      }

      id = R.id.spaceImage;
      ImageView spaceImage = rootView.findViewById(R.id.spaceImage);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = rootView.findViewById(R.id.spaceName);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      // Only reached after all nine lookups, so every field is set. The argument order must match
      // the constructor's parameters, since several share the TextView type and a swap would
      // compile silently.
      return new DeltaListItemBinding((CardView) rootView, currentQueueCount, currentWaitTime,
          imgAlert, mainContainer, maxQueueCount, maxWaitTime, spaceImage, spaceName, txtDate);
    }
    // The id saved last before the break is the missing one; if imgAlert were absent, the message
    // names img_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
