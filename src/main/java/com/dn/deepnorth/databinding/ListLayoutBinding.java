/*
 * Wraps the list_layout layout, a LinearLayout root with a filter LinearLayout and a RecyclerView,
 * in a typed binding. inflate builds the tree and passes it to bind, which finds both children in
 * order. bind then returns the binding, or throws a NullPointerException with the first missing
 * id's name.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerViewList;

  /**
   * Called only from bind once both children are found, so filterLayout and recyclerViewList are
   * always non-null.
   */
  private ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterLayout,
      @NonNull RecyclerView recyclerViewList) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.recyclerViewList = recyclerViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params matching parent while returning this
    // layout's root for bind.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // filter_layout is looked up before recycler_view_list, so a tree lacking both reports
    // filter_layout.
    missingId: {
      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      RecyclerView recyclerViewList = rootView.findViewById(id);
      if (recyclerViewList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the root is also the object getRoot
      // returns.
      return new ListLayoutBinding((LinearLayout) rootView, filterLayout, recyclerViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
