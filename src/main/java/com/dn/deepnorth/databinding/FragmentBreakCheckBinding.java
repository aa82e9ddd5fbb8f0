/*
 * Gives typed access to the four required child views of the fragment_break_check layout: a
 * calendar header, a RecyclerView, a Spinner and a plain View. Either inflate method builds the
 * layout and passes its root to bind. bind looks each view up once and then calls the private
 * constructor, so callers never search the tree again. If any view is absent, bind throws rather
 * than return a partly filled object.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;

public final class FragmentBreakCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerAlert;

  @NonNull
  public final View view1;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each public field is non-null
   * for the life of the object.
   */
  private FragmentBreakCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCalendarView headerCalendarView, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerAlert, @NonNull View view1) {
    this.rootView = rootView;
    this.headerCalendarView = headerCalendarView;
    this.recyclerView = recyclerView;
    this.spinnerAlert = spinnerAlert;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, so the
    // root's own layout_ size attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs, while parent
    // still supplies layout params. Attaching is then done by hand, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_break_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerCalendarView;
      HeaderCalendarView headerCalendarView = rootView.findViewById(R.id.headerCalendarView);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_alert;
      Spinner spinnerAlert = rootView.findViewById(R.id.spinner_alert);
      if (spinnerAlert == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class fails this cast even when
      // all four children were found.
      return new FragmentBreakCheckBinding((ConstraintLayout) rootView, headerCalendarView,
          recyclerView, spinnerAlert, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
