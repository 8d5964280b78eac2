/*
 * Holds typed references to the six views of the fragment_dpdrama_video3 layout and one bindable
 * variable, page, of type DPDramaVideoFragment3. A caller gets an instance through inflate, which
 * inflates the layout and returns the concrete subclass. The view fields are filled once in the
 * constructor and never reassigned. setPage is left to the subclass so it can mark the binding
 * dirty.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoFragment3;
import com.brivalio.v.show.ui.view.DramaNavBarView;
import com.brivalio.v.show.ui.view.LastWatchView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.google.android.material.appbar.AppBarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_dpdrama_video3.
 */
public abstract class FragmentDpdramaVideo3Binding extends ViewDataBinding {
  /**
   * Holds the last value passed to setPage; it stays null until one is set, and getPage reads it
   * back.
   */
  @Bindable
  protected DPDramaVideoFragment3 page;

  @NonNull
  public final AppBarLayout contentLayout;

  @NonNull
  public final DramaNavBarView navBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LastWatchView lastWatchView;

  @NonNull
  public final LevelUpgradeAccFloatView levelUpFloat;

  protected FragmentDpdramaVideo3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout contentLayout,
      DramaNavBarView navBar,
      MagicIndicator magicIndicator,
      ViewPager viewPager,
      LastWatchView lastWatchView,
      LevelUpgradeAccFloatView levelUpFloat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.navBar = navBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.lastWatchView = lastWatchView;
    this.levelUpFloat = levelUpFloat;
  }

  /**
   * Subclasses store the value in page and schedule a rebind; null is accepted.
   */
  public abstract void setPage(@Nullable DPDramaVideoFragment3 page);

  @Nullable
  public DPDramaVideoFragment3 getPage() {
    return page;
  }

  @NonNull
  public static FragmentDpdramaVideo3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root view to it.
    return ViewDataBinding.<FragmentDpdramaVideo3Binding>inflateInternal(inflater, R.layout.fragment_dpdrama_video3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
