/*
 * Exposes the withdraw level view, the search bar, the MagicIndicator and the ViewPager2 of the
 * square layout as final fields, which a subclass sets once. inflate builds the layout with the
 * default component and returns the binding. Nothing binds data into these views, so the owning
 * code wires the pager, the indicator and the search bar.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_dpdrama_square.
 */
public abstract class FragmentDpdramaSquareBinding extends ViewDataBinding {
  @NonNull
  public final JLWithdrawLevelView withlevelView;

  /**
   * Typed as a plain View, so clicks and other wiring go through View methods only.
   */
  @NonNull
  public final View searchBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentDpdramaSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JLWithdrawLevelView withlevelView,
      View searchBar,
      MagicIndicator indicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.withlevelView = withlevelView;
    this.searchBar = searchBar;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDpdramaSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree joins root. Otherwise the caller must add it, and root only
    // lends layout parameters.
    return ViewDataBinding.<FragmentDpdramaSquareBinding>inflateInternal(inflater, R.layout.fragment_dpdrama_square, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
