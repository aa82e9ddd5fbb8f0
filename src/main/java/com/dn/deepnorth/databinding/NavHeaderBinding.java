/*
 * Wraps the nav_header layout, exposing a close ImageView and two TextViews for suite and user
 * name under a ConstraintLayout root. Both inflate overloads route the built tree to bind. bind
 * finds the three views in order and returns a binding with all of them, or throws a
 * NullPointerException naming the first id not found.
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

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView txtSuite;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private and reached only after bind has found all three views, so no field of an instance is
   * null.
   */
  private NavHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView txtSuite, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.close = close;
    this.txtSuite = txtSuite;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the header gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that this call returns the header's own root, which bind requires.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The order close, txt_suite, txt_user_name decides the error: if both text views are missing,
    // txt_suite is named.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.txt_suite;
      TextView txtSuite = rootView.findViewById(id);
      if (txtSuite == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast requires the header's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new NavHeaderBinding((ConstraintLayout) rootView, close, txtSuite, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
