/*
 * Wraps the app_circleview layout, keeping a DonutProgressView from the futured donut library and
 * two TextViews under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the three ids in order and throws naming the first one missing, so every field of a
 * returned binding is set.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.futured.donut.DonutProgressView;

import com.dn.deepnorth.R;

public final class AppCircleviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is found by id circleProgress_view. The view in the layout must be a DonutProgressView,
   * or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final DonutProgressView circleProgressView;

  @NonNull
  public final TextView textViewBottomInfo;

  @NonNull
  public final TextView textViewCenter;

  private AppCircleviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DonutProgressView circleProgressView, @NonNull TextView textViewBottomInfo,
      @NonNull TextView textViewCenter) {
    this.rootView = rootView;
    this.circleProgressView = circleProgressView;
    this.textViewBottomInfo = textViewBottomInfo;
    this.textViewCenter = textViewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCircleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCircleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the RelativeLayout itself, which bind later casts; with true, the parent
    // would be returned instead.
    View root = inflater.inflate(R.layout.app_circleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCircleviewBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circleProgress_view;
      DonutProgressView circleProgressView = rootView.findViewById(id);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.textView_bottomInfo;
      TextView textViewBottomInfo = rootView.findViewById(id);
      if (textViewBottomInfo == null) {
        break missingId;
      }

      id = R.id.textView_center;
      TextView textViewCenter = rootView.findViewById(id);
      if (textViewCenter == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new AppCircleviewBinding((RelativeLayout) rootView, circleProgressView,
          textViewBottomInfo, textViewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
