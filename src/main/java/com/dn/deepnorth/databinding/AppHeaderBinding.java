/*
 * Wraps the app_header layout, whose root is an AppBarLayout holding 24 child views: TextViews,
 * ImageViews, LinearLayouts, RelativeLayouts and a Toolbar. inflate builds the tree and calls
 * bind. bind casts the root to AppBarLayout, then resolves the 24 ids one by one. The first id
 * that is not found stops the lookup and is reported by name; otherwise all 26 values go to the
 * constructor. The root is stored twice, as rootView and as appBarLayout, so both fields refer to
 * the same object.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppHeaderBinding implements ViewBinding {
  /**
   * rootView and appBarLayout below are set from the same view passed to bind, so changes through
   * either affect one AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView arrow2;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final LinearLayout companyLayout2;

  @NonNull
  public final LinearLayout companyView;

  @NonNull
  public final LinearLayout companyView2;

  @NonNull
  public final ImageView deltaLogo;

  @NonNull
  public final ImageView deltaLogoTint;

  @NonNull
  public final LinearLayout deltaMain;

  @NonNull
  public final RelativeLayout deltaTint;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBack1;

  @NonNull
  public final ImageView imgBack2;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final LinearLayout titleView;

  /**
   * This is the androidx Toolbar, not android.widget.Toolbar. The view declared under
   * toolbar_header must be that class, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarHeader;

  @NonNull
  public final TextView toolbarSubtitle1;

  @NonNull
  public final TextView toolbarSubtitle2;

  @NonNull
  public final TextView toolbarTitle1;

  @NonNull
  public final TextView toolbarTitle2;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final LinearLayout weatherInfo;

  @NonNull
  public final TextView weatherTxt;

  /**
   * Parameter order must match the argument order in bind exactly. Many neighbours share a type:
   * swapping toolbarTitle1 and toolbarTitle2 would still compile but wire those fields to the
   * wrong views.
   */
  private AppHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView arrow, @NonNull TextView arrow2, @NonNull LinearLayout companyLayout,
      @NonNull LinearLayout companyLayout2, @NonNull LinearLayout companyView,
      @NonNull LinearLayout companyView2, @NonNull ImageView deltaLogo,
      @NonNull ImageView deltaLogoTint, @NonNull LinearLayout deltaMain,
      @NonNull RelativeLayout deltaTint, @NonNull ImageView imgAlert, @NonNull ImageView imgBack,
      @NonNull ImageView imgBack1, @NonNull ImageView imgBack2,
      @NonNull RelativeLayout mainToolbar, @NonNull LinearLayout titleView,
      @NonNull Toolbar toolbarHeader, @NonNull TextView toolbarSubtitle1,
      @NonNull TextView toolbarSubtitle2, @NonNull TextView toolbarTitle1,
      @NonNull TextView toolbarTitle2, @NonNull ImageView weatherImg,
      @NonNull LinearLayout weatherInfo, @NonNull TextView weatherTxt) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.companyLayout = companyLayout;
    this.companyLayout2 = companyLayout2;
    this.companyView = companyView;
    this.companyView2 = companyView2;
    this.deltaLogo = deltaLogo;
    this.deltaLogoTint = deltaLogoTint;
    this.deltaMain = deltaMain;
    this.deltaTint = deltaTint;
    this.imgAlert = imgAlert;
    this.imgBack = imgBack;
    this.imgBack1 = imgBack1;
    this.imgBack2 = imgBack2;
    this.mainToolbar = mainToolbar;
    this.titleView = titleView;
    this.toolbarHeader = toolbarHeader;
    this.toolbarSubtitle1 = toolbarSubtitle1;
    this.toolbarSubtitle2 = toolbarSubtitle2;
    this.toolbarTitle1 = toolbarTitle1;
    this.toolbarTitle2 = toolbarTitle2;
    this.weatherImg = weatherImg;
    this.weatherInfo = weatherInfo;
    this.weatherTxt = weatherTxt;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the AppBarLayout itself, which bind casts
    // immediately. With true, the parent would be returned, and that first cast would fail unless
    // the parent were also an AppBarLayout.
    View root = inflater.inflate(R.layout.app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHeaderBinding bind(@NonNull View rootView) {
    // The root view itself is the app bar layout.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    // Leaving this block early reports the id of the first missing view.
    int id;
    // Lookups follow the field order, which also decides which id is named when several are
    // missing. For example, with img_back and weather_txt both absent, only img_back is reported.
    missingId: {
      id = R.id.arrow;
      // findViewById checks the root and then its descendants depth-first and returns the first
      // match, so a duplicated id inside the header binds to whichever copy comes first.
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow2;
      TextView arrow2 = rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.company_layout;
      LinearLayout companyLayout = rootView.findViewById(id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.company_layout2;
      LinearLayout companyLayout2 = rootView.findViewById(id);
      if (companyLayout2 == null) {
        break missingId;
      }

      id = R.id.company_view;
      LinearLayout companyView = rootView.findViewById(id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.company_view2;
      LinearLayout companyView2 = rootView.findViewById(id);
      if (companyView2 == null) {
        break missingId;
      }

      id = R.id.delta_logo;
      ImageView deltaLogo = rootView.findViewById(id);
      if (deltaLogo == null) {
        break missingId;
      }

      id = R.id.delta_logo_tint;
      ImageView deltaLogoTint = rootView.findViewById(id);
      if (deltaLogoTint == null) {
        break missingId;
      }

      id = R.id.delta_main;
      LinearLayout deltaMain = rootView.findViewById(id);
      if (deltaMain == null) {
        break missingId;
      }

      id = R.id.delta_tint;
      RelativeLayout deltaTint = rootView.findViewById(id);
      if (deltaTint == null) {
        break missingId;
      }

      id = R.id.img_alert;
      ImageView imgAlert = rootView.findViewById(id);
      if (imgAlert == null) {
        break missingId;
      }

      // img_back, img_back1 and img_back2 are three separate ids. Each needs its own view in the
      // layout, and any one missing stops the binding.
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_back1;
      ImageView imgBack1 = rootView.findViewById(id);
      if (imgBack1 == null) {
        break missingId;
      }

      id = R.id.img_back2;
      ImageView imgBack2 = rootView.findViewById(id);
      if (imgBack2 == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      Toolbar toolbarHeader = rootView.findViewById(id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle1;
      TextView toolbarSubtitle1 = rootView.findViewById(id);
      if (toolbarSubtitle1 == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle2;
      TextView toolbarSubtitle2 = rootView.findViewById(id);
      if (toolbarSubtitle2 == null) {
        break missingId;
      }

      id = R.id.toolbar_title1;
      TextView toolbarTitle1 = rootView.findViewById(id);
      if (toolbarTitle1 == null) {
        break missingId;
      }

      id = R.id.toolbar_title2;
      TextView toolbarTitle2 = rootView.findViewById(id);
      if (toolbarTitle2 == null) {
        break missingId;
      }

      id = R.id.weather_img;
      ImageView weatherImg = rootView.findViewById(id);
      if (weatherImg == null) {
        break missingId;
      }

      // Unlike its neighbours weather_img and weather_txt, this id is camel case. The field name
      // weatherInfo is the same either way, so renaming the id in the layout means changing this
      // line too.
      id = R.id.weatherInfo;
      LinearLayout weatherInfo = rootView.findViewById(id);
      if (weatherInfo == null) {
        break missingId;
      }

      id = R.id.weather_txt;
      TextView weatherTxt = rootView.findViewById(id);
      if (weatherTxt == null) {
        break missingId;
      }

      // rootView is cast again here and passed as the first argument, with appBarLayout, the same
      // object, as the second.
      return new AppHeaderBinding((AppBarLayout) rootView, appBarLayout, arrow, arrow2,
          companyLayout, companyLayout2, companyView, companyView2, deltaLogo, deltaLogoTint,
          deltaMain, deltaTint, imgAlert, imgBack, imgBack1, imgBack2, mainToolbar, titleView,
          toolbarHeader, toolbarSubtitle1, toolbarSubtitle2, toolbarTitle1, toolbarTitle2,
          weatherImg, weatherInfo, weatherTxt);
    }
    // Reached with id holding the last id tried. For example, if toolbar_header is absent, the
    // message becomes "Missing required view with ID: " followed by a name of the form
    // package:id/toolbar_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
