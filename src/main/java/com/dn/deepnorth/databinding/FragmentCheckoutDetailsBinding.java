/*
 * Gives typed access to twenty-four required child views of the fragment_checkout_details layout
 * plus its ConstraintLayout root. Either inflate method builds the layout and passes its root to
 * bind. bind finds each view in turn and only then calls the private constructor, so a returned
 * object never holds a null field. The first view that is missing or has the wrong class stops
 * binding with an exception, and no partial object is returned.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;
import com.dn.deepnorth.customview.HeaderCalendarView;

/**
 * Implementing ViewBinding lets code that only knows the interface obtain the root through
 * getRoot.
 */
public final class FragmentCheckoutDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final ImageView deltaLogo;

  @NonNull
  public final TextView header;

  @NonNull
  public final HeaderCalendarView headerCalendarView;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutFilter1;

  @NonNull
  public final LinearLayout layoutFilterMinute;

  @NonNull
  public final LinearLayout layoutOne;

  /**
   * Declared as LinearLayout despite its name, so the layout must place a LinearLayout or subclass
   * under main_toolbar, or binding fails at its lookup.
   */
  @NonNull
  public final LinearLayout mainToolbar;

  @NonNull
  public final TextView rapidCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sortByAvgLineWait;

  @NonNull
  public final TextView sortByMaxLineWait;

  @NonNull
  public final TextView sortByMaxQueueCount;

  @NonNull
  public final TextView sortByServiceTime;

  /**
   * This is the androidx Toolbar class, so a platform android.widget.Toolbar under toolbar_header
   * would fail the lookup's implicit cast.
   */
  @NonNull
  public final Toolbar toolbarHeader;

  @NonNull
  public final TextView toolbarSubtitle1;

  @NonNull
  public final TextView toolbarTitle1;

  @NonNull
  public final TextView txtMaxCheckoutQueue;

  @NonNull
  public final TextView txtTotalCheckoutCount;

  /**
   * Typed only as View, so a widget of any class with id view1 satisfies this field.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final LinearLayout weatherInfo;

  @NonNull
  public final TextView weatherTxt;

  /**
   * Private, because bind is the only caller and it passes arguments only after checking each one
   * against null.
   */
  private FragmentCheckoutDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout companyLayout, @NonNull ImageView deltaLogo, @NonNull TextView header,
      @NonNull HeaderCalendarView headerCalendarView, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutFilter1, @NonNull LinearLayout layoutFilterMinute,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout mainToolbar,
      @NonNull TextView rapidCount, @NonNull RecyclerView recyclerView,
      @NonNull TextView sortByAvgLineWait, @NonNull TextView sortByMaxLineWait,
      @NonNull TextView sortByMaxQueueCount, @NonNull TextView sortByServiceTime,
      @NonNull Toolbar toolbarHeader, @NonNull TextView toolbarSubtitle1,
      @NonNull TextView toolbarTitle1, @NonNull TextView txtMaxCheckoutQueue,
      @NonNull TextView txtTotalCheckoutCount, @NonNull View view1, @NonNull ImageView weatherImg,
      @NonNull LinearLayout weatherInfo, @NonNull TextView weatherTxt) {
    this.rootView = rootView;
    this.companyLayout = companyLayout;
    this.deltaLogo = deltaLogo;
    this.header = header;
    this.headerCalendarView = headerCalendarView;
    this.layoutFilter = layoutFilter;
    this.layoutFilter1 = layoutFilter1;
    this.layoutFilterMinute = layoutFilterMinute;
    this.layoutOne = layoutOne;
    this.mainToolbar = mainToolbar;
    this.rapidCount = rapidCount;
    this.recyclerView = recyclerView;
    this.sortByAvgLineWait = sortByAvgLineWait;
    this.sortByMaxLineWait = sortByMaxLineWait;
    this.sortByMaxQueueCount = sortByMaxQueueCount;
    this.sortByServiceTime = sortByServiceTime;
    this.toolbarHeader = toolbarHeader;
    this.toolbarSubtitle1 = toolbarSubtitle1;
    this.toolbarTitle1 = toolbarTitle1;
    this.txtMaxCheckoutQueue = txtMaxCheckoutQueue;
    this.txtTotalCheckoutCount = txtTotalCheckoutCount;
    this.view1 = view1;
    this.weatherImg = weatherImg;
    this.weatherInfo = weatherInfo;
    this.weatherTxt = weatherTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, so the
    // root's own layout_ size attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout's own root rather
    // than parent, which bind requires. When a parent is given, it still supplies matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_checkout_details, parent, false);
    if (attachToParent) {
      // Because attaching is done by hand, a true flag with a null parent throws here, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field-name order and stop at the first failure, so that order decides what is
    // reported. If both header and weather_txt are missing, the message names header, and
    // weather_txt is never checked.
    missingId: {
      id = R.id.company_layout;
      // findViewById is generic, so this assignment inserts a cast. A view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      LinearLayout companyLayout = rootView.findViewById(R.id.company_layout);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.delta_logo;
      ImageView deltaLogo = rootView.findViewById(R.id.delta_logo);
      if (deltaLogo == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerCalendarView;
      HeaderCalendarView headerCalendarView = rootView.findViewById(R.id.headerCalendarView);
      if (headerCalendarView == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = rootView.findViewById(R.id.layout_filter);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter1;
      LinearLayout layoutFilter1 = rootView.findViewById(R.id.layout_filter1);
      if (layoutFilter1 == null) {
        break missingId;
      }

      id = R.id.layout_filter_minute;
      LinearLayout layoutFilterMinute = rootView.findViewById(R.id.layout_filter_minute);
      if (layoutFilterMinute == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = rootView.findViewById(R.id.layout_one);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      LinearLayout mainToolbar = rootView.findViewById(R.id.main_toolbar);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rapidCount;
      TextView rapidCount = rootView.findViewById(R.id.rapidCount);
      if (rapidCount == null) {
        break missingId;
      }

      // The recyclerView and headerCalendarView ids are also used by fragment_break_check. Because
      // findViewById searches only below the given root, each binding finds its own copies.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_by_avg_line_wait;
      TextView sortByAvgLineWait = rootView.findViewById(R.id.sort_by_avg_line_wait);
      if (sortByAvgLineWait == null) {
        break missingId;
      }

      id = R.id.sort_by_max_line_wait;
      TextView sortByMaxLineWait = rootView.findViewById(R.id.sort_by_max_line_wait);
      if (sortByMaxLineWait == null) {
        break missingId;
      }

      id = R.id.sort_by_max_queue_count;
      TextView sortByMaxQueueCount = rootView.findViewById(R.id.sort_by_max_queue_count);
      if (sortByMaxQueueCount == null) {
        break missingId;
      }

      id = R.id.sort_by_service_time;
      TextView sortByServiceTime = rootView.findViewById(R.id.sort_by_service_time);
      if (sortByServiceTime == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      Toolbar toolbarHeader = rootView.findViewById(R.id.toolbar_header);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle1;
      TextView toolbarSubtitle1 = rootView.findViewById(R.id.toolbar_subtitle1);
      if (toolbarSubtitle1 == null) {
        break missingId;
      }

      id = R.id.toolbar_title1;
      TextView toolbarTitle1 = rootView.findViewById(R.id.toolbar_title1);
      if (toolbarTitle1 == null) {
        break missingId;
      }

      id = R.id.txtMaxCheckoutQueue;
      TextView txtMaxCheckoutQueue = rootView.findViewById(R.id.txtMaxCheckoutQueue);
      if (txtMaxCheckoutQueue == null) {
        break missingId;
      }

      id = R.id.txtTotalCheckoutCount;
      TextView txtTotalCheckoutCount = rootView.findViewById(R.id.txtTotalCheckoutCount);
      if (txtTotalCheckoutCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.weather_img;
      ImageView weatherImg = rootView.findViewById(R.id.weather_img);
      if (weatherImg == null) {
        break missingId;
      }

      id = R.id.weatherInfo;
      LinearLayout weatherInfo = rootView.findViewById(R.id.weatherInfo);
      if (weatherInfo == null) {
        break missingId;
      }

      id = R.id.weather_txt;
      TextView weatherTxt = rootView.findViewById(R.id.weather_txt);
      if (weatherTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root must itself be a
      // ConstraintLayout or this cast fails.
      return new FragmentCheckoutDetailsBinding((ConstraintLayout) rootView, companyLayout,
          deltaLogo, header, headerCalendarView, layoutFilter, layoutFilter1, layoutFilterMinute,
          layoutOne, mainToolbar, rapidCount, recyclerView, sortByAvgLineWait, sortByMaxLineWait,
          sortByMaxQueueCount, sortByServiceTime, toolbarHeader, toolbarSubtitle1, toolbarTitle1,
          txtMaxCheckoutQueue, txtTotalCheckoutCount, view1, weatherImg, weatherInfo, weatherTxt);
    }
    // getResourceName turns the stored int into a name of the form package:id/entry. For example,
    // the name ends in id/weather_txt when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a caller never receives a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
