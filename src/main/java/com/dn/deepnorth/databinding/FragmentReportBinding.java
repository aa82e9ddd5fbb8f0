/*
 * Binds the fragment_report layout, whose root is a FrameLayout, to a RecyclerView, a WebView and
 * a LinearLayout found by id. Inflate builds the tree and calls bind, which checks the three ids
 * in order. The first missing id is reported in a NullPointerException, so no partly filled
 * binding is ever returned.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  private FragmentReportBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull WebView webView, @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception below.
    int id;
    // Lookups run in field order; a failure jumps past the return to the throw below.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even when all three
      // children were found.
      return new FragmentReportBinding((FrameLayout) rootView, recyclerView, webView,
          webViewLayout);
    }
    // For example, if web_view is missing, recyclerView was already found, id holds R.id.web_view,
    // and the message names <package>:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
