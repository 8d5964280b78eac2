/*
 * Binds the views of fragment_drama_detail_pager: the root FrameLayout, a StateLayout and a
 * ViewPager2. Both inflate methods inflate the layout without attaching it, add it to the parent
 * when asked, and then pass the root to bind. bind looks up each required view and throws as soon
 * as one is absent, so a binding never holds a null view.
 */
package com.garrilix.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.garrilix.player.R;

/** View binding of fragment_drama_detail_pager. */
public final class FragmentDramaDetailPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewPager2 vpPlayer;

  private FragmentDramaDetailPagerBinding(@NonNull FrameLayout rootView, @NonNull StateLayout stateLayout,
      @NonNull ViewPager2 vpPlayer) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.vpPlayer = vpPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root rather than
    // the parent; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_drama_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDetailPagerBinding bind(@NonNull View rootView) {
    StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
    ViewPager2 vpPlayer = rootView.findViewById(R.id.vp_player);
    if (stateLayout == null || vpPlayer == null) {
      // When both views are missing, state_layout is named because it is tested first; vp_player
      // is reported only when the state layout was found.
      String missing = rootView.getResources().getResourceName(stateLayout == null ? R.id.state_layout : R.id.vp_player);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentDramaDetailPagerBinding((FrameLayout) rootView, stateLayout, vpPlayer);
  }
}
