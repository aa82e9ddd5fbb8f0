/*
 * Wraps the my_list_item_footer layout, whose ConstraintLayout root is the only view held, since
 * no child is looked up. inflate builds the root and bind simply stores it.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class MyListItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MyListItemFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the footer's own root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.my_list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListItemFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a null argument throws a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the footer root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new MyListItemFooterBinding((ConstraintLayout) rootView);
  }
}
