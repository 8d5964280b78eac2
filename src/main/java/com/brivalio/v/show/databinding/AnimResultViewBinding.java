/*
 * Abstract data-binding class for the anim_result_view layout that holds six of the layout's views
 * as public final fields and offers static inflate and bind factories. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.anim_result_view. Every bind overload ends in
 * the framework's bind with that same layout id. The shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public abstract class AnimResultViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addAnimContentLay;

  @NonNull
  public final FrameLayout addAnimLay;

  @NonNull
  public final TextView addGoldTv;

  @NonNull
  public final TextView addYbTv;

  @NonNull
  public final FrameLayout animRedLay;

  @NonNull
  public final FrameLayout animYbLay;

  /**
   * Receives views that a subclass has already resolved from the layout; _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected AnimResultViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addAnimContentLay, FrameLayout addAnimLay, TextView addGoldTv,
      ImageView addImageIv, ImageView addYbImageIv, TextView addYbTv, FrameLayout animRedLay,
      FrameLayout animYbLay, TextView tipsTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLay = addAnimContentLay;
    this.addAnimLay = addAnimLay;
    this.addGoldTv = addGoldTv;
    this.addYbTv = addYbTv;
    this.animRedLay = animRedLay;
    this.animYbLay = animYbLay;
  }

  @NonNull
  public static AnimResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated 4-argument overload with the default component; attachToRoot
    // decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimResultViewBinding>inflateInternal(inflater, R.layout.anim_result_view, root, attachToRoot, component);
  }

  @NonNull
  public static AnimResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is free to add the returned
    // root view anywhere.
    return ViewDataBinding.<AnimResultViewBinding>inflateInternal(inflater, R.layout.anim_result_view, null, false, component);
  }

  public static AnimResultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimResultViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view is the root of
    // anim_result_view.
    return (AnimResultViewBinding)bind(component, view, R.layout.anim_result_view);
  }
}
