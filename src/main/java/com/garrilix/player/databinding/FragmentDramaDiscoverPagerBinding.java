/*
 * Binds the views of fragment_drama_discover_pager: the root FrameLayout, a RefreshContainer, a
 * StateLayout and a ViewPager2. inflate inflates the layout unattached, optionally adds it to the
 * parent, and then calls bind. bind checks that every required id is present before building the
 * binding.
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

import unnamed.RefreshContainer;

/** View binding of fragment_drama_discover_pager. */
public final class FragmentDramaDiscoverPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshContainer refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ViewPager2 vpPlayer;

  private FragmentDramaDiscoverPagerBinding(@NonNull FrameLayout rootView, @NonNull RefreshContainer refreshLayout,
      @NonNull StateLayout stateLayout, @NonNull ViewPager2 vpPlayer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.vpPlayer = vpPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaDiscoverPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drama_discover_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaDiscoverPagerBinding bind(@NonNull View rootView) {
    // The ids are checked in this order, and the first missing one throws. For example, with both
    // state_layout and vp_player absent, the message names state_layout.
    int[] ids = {R.id.refresh_layout, R.id.state_layout, R.id.vp_player};
    for (int id : ids) {
      if (rootView.findViewById(id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
    }
    // Each view is looked up a second time; the loop above has already ensured none is null. A
    // view of the wrong class fails on the implicit cast to the constructor's parameter type.
    return new FragmentDramaDiscoverPagerBinding((FrameLayout) rootView, rootView.findViewById(R.id.refresh_layout),
        rootView.findViewById(R.id.state_layout), rootView.findViewById(R.id.vp_player));
  }
}
