/*
 * Wraps the activity_properties layout, exposing its flag image, two LinearLayouts, a
 * RecyclerView, a plain view1 and an included toolbar. inflate creates the tree and calls bind,
 * which looks up six ids in order. The toolbar is the one entry not stored as a view; it is
 * wrapped in its own PreloginToolbarBinding, so the two binding classes are used together. Any
 * missing id ends the lookup and throws with that id's resource name.
 */
package com.dn.deepnorth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dn.deepnorth.R;

public final class ActivityPropertiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flagUpDown;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the nested binding built from the view with id toolLayout, not that view itself.
   */
  @NonNull
  public final PreloginToolbarBinding toolLayout;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  private ActivityPropertiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flagUpDown, @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout mapLayout, @NonNull RecyclerView recyclerView,
      @NonNull PreloginToolbarBinding toolLayout, @NonNull View view1) {
    this.rootView = rootView;
    this.flagUpDown = flagUpDown;
    this.mainContainer = mainContainer;
    this.mapLayout = mapLayout;
    this.recyclerView = recyclerView;
    this.toolLayout = toolLayout;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate helpers, false keeps root as the inflated layout. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertiesBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flag_up_down;
      ImageView flagUpDown = rootView.findViewById(id);
      if (flagUpDown == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolLayout;
      // The include is fetched as a plain View and only checked for null here. It is then handed
      // to PreloginToolbarBinding.bind, which runs before view1 is looked up.
      View toolLayout = rootView.findViewById(id);
      if (toolLayout == null) {
        break missingId;
      }
      PreloginToolbarBinding binding_toolLayout = PreloginToolbarBinding.bind(toolLayout);

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed, so a missing id
      // is reported before a wrong root type would be.
      return new ActivityPropertiesBinding((ConstraintLayout) rootView, flagUpDown, mainContainer,
          mapLayout, recyclerView, binding_toolLayout, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
