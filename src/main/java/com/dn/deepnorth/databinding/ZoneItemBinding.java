/*
 * Wraps the inflated zone_item layout: a LinearLayout root, an inner LinearLayout found by the id
 * layout, and four text views. bind checks each required view by id and throws a
 * NullPointerException naming the first one missing; otherwise it keeps them in public fields. The
 * inflate overloads all route through bind, so every instance has its views in place.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class ZoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView zoneEnter;

  @NonNull
  public final TextView zoneExit;

  @NonNull
  public final TextView zoneName;

  @NonNull
  public final TextView zonePercent;

  private ZoneItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView zoneEnter, @NonNull TextView zoneExit, @NonNull TextView zoneName,
      @NonNull TextView zonePercent) {
    this.rootView = rootView;
    this.layout = layout;
    this.zoneEnter = zoneEnter;
    this.zoneExit = zoneExit;
    this.zoneName = zoneName;
    this.zonePercent = zonePercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies its layout parameters; attachToParent then adds the
    // view here and so needs a non-null parent.
    View root = inflater.inflate(R.layout.zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The inner layout is its own lookup and is required like the text views; id holds the
      // current id so a failed lookup can be named after the block.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.zone_enter;
      TextView zoneEnter = rootView.findViewById(id);
      if (zoneEnter == null) {
        break missingId;
      }

      id = R.id.zone_exit;
      TextView zoneExit = rootView.findViewById(id);
      if (zoneExit == null) {
        break missingId;
      }

      id = R.id.zone_name;
      TextView zoneName = rootView.findViewById(id);
      if (zoneName == null) {
        break missingId;
      }

      id = R.id.zone_percent;
      TextView zonePercent = rootView.findViewById(id);
      if (zonePercent == null) {
        break missingId;
      }

      // The root cast comes last, after every required child has been found.
      return new ZoneItemBinding((LinearLayout) rootView, layout, zoneEnter, zoneExit, zoneName,
          zonePercent);
    }
    // getResourceName maps the stored id back to its resource name, so the message names the first
    // missing view, such as the zone_exit entry when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
