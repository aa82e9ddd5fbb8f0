/*
 * Binds the custom_date_picker layout: a ConstraintLayout root with a LinearLayout date display, a
 * date TextView, two ImageButtons and a second TextView. inflate produces the tree, and bind
 * resolves the five ids in a fixed order. It returns a binding whose fields are all non-null, or
 * throws a NullPointerException that names the first absent id. The binding sets no text and
 * attaches no listeners, so that is left to whoever holds it.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class CustomDatePickerBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; typed ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dateDisplayView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Left and right buttons, bound under scroll_left and scroll_right; nothing in this class
   * attaches listeners to them.
   */
  @NonNull
  public final ImageButton scrollLeft;

  @NonNull
  public final ImageButton scrollRight;

  @NonNull
  public final TextView subtileLastUpdated;

  private CustomDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dateDisplayView, @NonNull TextView dateTextView,
      @NonNull ImageButton scrollLeft, @NonNull ImageButton scrollRight,
      @NonNull TextView subtileLastUpdated) {
    this.rootView = rootView;
    this.dateDisplayView = dateDisplayView;
    this.dateTextView = dateTextView;
    this.scrollLeft = scrollLeft;
    this.scrollRight = scrollRight;
    this.subtileLastUpdated = subtileLastUpdated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload, equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the picker root, which bind needs;
    // attaching, if requested, is done next by addView.
    View root = inflater.inflate(R.layout.custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dateDisplayView;
      LinearLayout dateDisplayView = rootView.findViewById(R.id.dateDisplayView);
      if (dateDisplayView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = rootView.findViewById(R.id.date_textView);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.scroll_left;
      ImageButton scrollLeft = rootView.findViewById(R.id.scroll_left);
      if (scrollLeft == null) {
        break missingId;
      }

      id = R.id.scroll_right;
      ImageButton scrollRight = rootView.findViewById(R.id.scroll_right);
      if (scrollRight == null) {
        break missingId;
      }

      // Last of the five lookups; reaching the return below means none of them came back null.
      id = R.id.subtile_last_updated;
      TextView subtileLastUpdated = rootView.findViewById(R.id.subtile_last_updated);
      if (subtileLastUpdated == null) {
        break missingId;
      }

      return new CustomDatePickerBinding((ConstraintLayout) rootView, dateDisplayView, dateTextView,
          scrollLeft, scrollRight, subtileLastUpdated);
    }
    // Resolves the saved id to its resource name, so a layout missing scroll_right reports an
    // id/scroll_right entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
