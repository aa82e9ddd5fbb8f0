/*
 * Binds the app_viewmonthlygoalprgs layout to typed fields. Both inflate overloads end in bind,
 * which looks up five child views by id under the root and checks each in turn. It then either
 * builds the binding or throws, naming the first missing id. Callers fill the text views and the
 * DonutProgressView through the public fields and place the tree via getRoot.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.futured.donut.DonutProgressView;

import com.dn.deepnorth.R;

public final class AppViewmonthlygoalprgsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to ConstraintLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView saleVal;

  @NonNull
  public final TextView salesStatus;

  /**
   * Progress chart from the app.futured.donut library, looked up under the id
   * semiCircleProgress_view.
   */
  @NonNull
  public final DonutProgressView semiCircleProgressView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private AppViewmonthlygoalprgsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saleVal, @NonNull TextView salesStatus,
      @NonNull DonutProgressView semiCircleProgressView, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.saleVal = saleVal;
    this.salesStatus = salesStatus;
    this.semiCircleProgressView = semiCircleProgressView;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppViewmonthlygoalprgsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppViewmonthlygoalprgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.app_viewmonthlygoalprgs, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppViewmonthlygoalprgsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sale_val;
      TextView saleVal = rootView.findViewById(R.id.sale_val);
      if (saleVal == null) {
        break missingId;
      }

      id = R.id.sales_status;
      TextView salesStatus = rootView.findViewById(R.id.sales_status);
      if (salesStatus == null) {
        break missingId;
      }

      id = R.id.semiCircleProgress_view;
      DonutProgressView semiCircleProgressView = rootView.findViewById(R.id.semiCircleProgress_view);
      if (semiCircleProgressView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      return new AppViewmonthlygoalprgsBinding((ConstraintLayout) rootView, saleVal, salesStatus,
          semiCircleProgressView, textView, textView3);
    }
    // getResourceName expands the recorded id into a package:type/entry name; if saleVal was found
    // but salesStatus was not, the message ends in id/sales_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
