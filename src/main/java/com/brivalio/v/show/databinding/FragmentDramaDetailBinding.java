/*
 * Abstract data-binding base for the fragment_drama_detail layout: it holds typed references to
 * the status bar frame, the pause overlay image and three nested bindings for included layouts.
 * The static inflate and bind factories inflate or attach to the layout through ViewDataBinding
 * and return the generated concrete subclass. Callers get an instance from one of these factories,
 * then supply a click proxy and a view model through the abstract setters, which the subclass
 * turns into view updates.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

public abstract class FragmentDramaDetailBinding extends ViewDataBinding {
  @NonNull
  public final AddMoneyAnimBinding addMoneyAnim;

  @NonNull
  public final DramaDetailBottomBinding dramaDetailBottom;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final TopGoldYbBinding topGoldYb;

  @NonNull
  public final AppCompatImageView ivPause;

  /**
   * Bindable click target. The implementation passes it to the bottom panel and calls
   * onUnlockRequested on it when the pause overlay is clicked.
   */
  @Bindable
  protected DPDramaDetailFragment.DramaSelectPanel mClickProxy;

  /**
   * The superclass records the binding component, root view and the count of observed local
   * fields. The subclass passes the views it found while mapping the layout, and each public field
   * is set once here and stays final.
   */
  protected FragmentDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flStatusBar, AddMoneyAnimBinding addMoneyAnim,
      DramaDetailBottomBinding dramaDetailBottom, TopGoldYbBinding topGoldYb,
      AppCompatImageView ivPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.addMoneyAnim = addMoneyAnim;
    this.dramaDetailBottom = dramaDetailBottom;
    this.topGoldYb = topGoldYb;
    this.ivPause = ivPause;
  }

  public abstract void setViewModel(@Nullable DPDramaDetailViewModel viewModel);

  public abstract void setClickProxy(@Nullable DPDramaDetailFragment.DramaSelectPanel clickProxy);

  /**
   * Inflates through the default component, from the variant that takes an explicit component, so
   * the layout resource id is chosen in one place.
   */
  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_drama_detail and returns the binding created for
    // that layout.
    return ViewDataBinding.<FragmentDramaDetailBinding>inflateInternal(inflater, R.layout.fragment_drama_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDramaDetailBinding>inflateInternal(inflater, R.layout.fragment_drama_detail, null, false, component);
  }

  /**
   * Binds an already inflated view rather than inflating a new one. The view is expected to be the
   * root of fragment_drama_detail.
   */
  public static FragmentDramaDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDramaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the layout id, so the cast holds only when the view
    // really came from this layout.
    return (FragmentDramaDetailBinding)bind(component, view, R.layout.fragment_drama_detail);
  }
}
