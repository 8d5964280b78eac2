/*
 * Typed handle on the fragment_drama_introduction_pager layout, holding its indicator and pager
 * views in final fields set once by the constructor. It declares no bindable variables, so callers
 * only inflate it and use the views directly.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for fragment_drama_introduction_pager.
 */
public abstract class FragmentDramaIntroductionPagerBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentDramaIntroductionPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDramaIntroductionPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the concrete subclass for this layout, with both views already found and the root
    // tagged with the binding.
    return ViewDataBinding.<FragmentDramaIntroductionPagerBinding>inflateInternal(inflater, R.layout.fragment_drama_introduction_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
