/*
 * Typed handle on the fragment_drama_search_empty layout with three final view fields filled once
 * by the constructor: a pager, its MagicIndicator and a ConstraintLayout. No variables are
 * declared, so the binding is only inflated and its views are used from code.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_drama_search_empty.
 */
public abstract class FragmentDramaSearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout clEmpty;

  protected FragmentDramaSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager,
      MagicIndicator magicIndicator,
      ConstraintLayout clEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.clEmpty = clEmpty;
  }

  @NonNull
  public static FragmentDramaSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the concrete subclass for this layout, with each field already pointing at its view.
    return ViewDataBinding.<FragmentDramaSearchEmptyBinding>inflateInternal(inflater, R.layout.fragment_drama_search_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
