/*
 * Wraps the activity_pre_home layout so callers reach its profile image and two text views as
 * typed fields instead of repeated lookups. inflate builds the view tree and hands it to bind,
 * which looks up each required id once, throws if any is absent, and stores the results. getRoot
 * then returns the ConstraintLayout that an activity can pass to setContentView.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class ActivityPreHomeBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts whatever view it receives to ConstraintLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView propertyName;

  @NonNull
  public final TextView text1;

  private ActivityPreHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profilePic, @NonNull TextView propertyName, @NonNull TextView text1) {
    this.rootView = rootView;
    this.profilePic = profilePic;
    this.propertyName = propertyName;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, while
    // the parent still supplies layout parameters. Attaching is done by hand below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pre_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreHomeBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_pic;
      ImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.property_name;
      TextView propertyName = rootView.findViewById(id);
      if (propertyName == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ActivityPreHomeBinding((ConstraintLayout) rootView, profilePic, propertyName,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
