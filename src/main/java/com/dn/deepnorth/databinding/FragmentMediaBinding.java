/*
 * Binds the views of the fragment_media layout to typed fields. Inflate builds the tree and hands
 * its root to bind, which looks up seven child ids in order and throws a NullPointerException
 * naming the first one that is missing. The root must be a LinearLayout. It fills both the private
 * rootView and the public constraintLayout field, so those two refer to the same view.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * Not found by id: it is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final TextView eventDateTime;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final TextView other;

  @NonNull
  public final WebView webViewLayout;

  private FragmentMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull LinearLayout constraintLayout,
      @NonNull TextView eventDateTime, @NonNull TextView eventName,
      @NonNull LinearLayout layoutDetails, @NonNull TextView other,
      @NonNull WebView webViewLayout) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.constraintLayout = constraintLayout;
    this.eventDateTime = eventDateTime;
    this.eventName = eventName;
    this.layoutDetails = layoutDetails;
    this.other = other;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when a parent is given it is used only for layout params, and
    // the addView below does any attaching. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception below.
    int id;
    // Each failed lookup breaks to the throw after the block, with id holding the id that failed.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // There is no lookup here, so id is not updated and this step cannot trigger the
      // missing-view throw. If the root is not a LinearLayout, the cast throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout constraintLayout = (LinearLayout) rootView;

      id = R.id.event_date_time;
      TextView eventDateTime = rootView.findViewById(id);
      if (eventDateTime == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      WebView webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // Both the first argument and constraintLayout come from the same rootView cast.
      return new FragmentMediaBinding((LinearLayout) rootView, btnLeft, btnRight, constraintLayout,
          eventDateTime, eventName, layoutDetails, other, webViewLayout);
    }
    // For example, if web_view_layout is the only missing id, the loop of checks ends there and
    // the message ends with <package>:id/web_view_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
