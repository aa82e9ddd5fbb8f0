/*
 * Wraps the alert_event_item layout, a card holding a date, an image, a name, a LinearLayout and a
 * WebView. The three-argument inflate takes a parent so the card gets that parent's layout
 * parameters, and it attaches the card only when attachToParent is true. bind resolves the five
 * ids in order and either returns a binding with every field set or throws naming the first
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class AlertEventItemBinding implements ViewBinding {
  /**
   * The root is a CardView. bind casts the view it is given, so binding a view of another type
   * throws ClassCastException after the lookups have passed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final LinearLayout layoutEvent;

  @NonNull
  public final WebView webViewLayout;

  private AlertEventItemBinding(@NonNull CardView rootView, @NonNull TextView eventDate,
      @NonNull ImageView eventImage, @NonNull TextView eventName,
      @NonNull LinearLayout layoutEvent, @NonNull WebView webViewLayout) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.layoutEvent = layoutEvent;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the card itself, not parent, because attachToRoot is false; bind relies on that
    // to search from the card.
    View root = inflater.inflate(R.layout.alert_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEventItemBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    // Each failed lookup leaves id set to the entry just tried. For example, if web_view_layout is
    // absent, id still equals R.id.web_view_layout when the block is left, and the message names
    // that entry.
    missingId: {
      id = R.id.eventDate;
      TextView eventDate = rootView.findViewById(id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = rootView.findViewById(id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = rootView.findViewById(id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.layoutEvent;
      LinearLayout layoutEvent = rootView.findViewById(id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      WebView webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new AlertEventItemBinding((CardView) rootView, eventDate, eventImage, eventName,
          layoutEvent, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
