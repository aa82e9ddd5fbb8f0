/*
 * Binds the dashbord_fragment layout, whose ConstraintLayout root contains an included list
 * layout. bind finds that included view by the id list_layoutview and hands it to
 * ListLayoutBinding.bind. Callers then reach the inner views through the nested binding instead of
 * a raw View.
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

public final class DashbordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under list_layoutview, not the view itself.
   */
  @NonNull
  public final ListLayoutBinding listLayoutview;

  private DashbordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListLayoutBinding listLayoutview) {
    this.rootView = rootView;
    this.listLayoutview = listLayoutview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashbordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashbordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashbord_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashbordFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.list_layoutview;
      // Found as a plain View because only the nested binding needs its concrete type.
      View listLayoutview = rootView.findViewById(R.id.list_layoutview);
      if (listLayoutview == null) {
        break missingId;
      }
      // Any exception thrown inside ListLayoutBinding.bind propagates from here unchanged; this
      // method catches nothing.
      ListLayoutBinding binding_listLayoutview = ListLayoutBinding.bind(listLayoutview);

      return new DashbordFragmentBinding((ConstraintLayout) rootView, binding_listLayoutview);
    }
    // Reached only when list_layoutview is absent, since that is the single id checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
