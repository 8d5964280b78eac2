/*
 * Abstract data-binding class for the dialog_unlock_drama layout, carrying two bindable variables,
 * adUnlock and listener, plus five of the layout's views as public fields. Subclasses implement
 * setAdUnlock and setListener, and DialogUnlockDramaBindingImpl stores the value and then requests
 * a rebind. The inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_unlock_drama. They use DataBindingUtil's default component when none is given.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog;

public abstract class DialogUnlockDramaBinding extends ViewDataBinding {
  /**
   * Boxed Boolean so it can be null; DialogUnlockDramaBindingImpl treats null as false when it
   * chooses the unlock button's icon.
   */
  @Bindable
  protected Boolean adUnlock;

  /**
   * Receives the unlock and close clicks; DialogUnlockDramaBindingImpl reads it at click time and
   * skips the call when it is null.
   */
  @Bindable
  protected DramaUnlockDialog.ClickHandler listener;

  @NonNull
  public final DrawableCenterTextView unlockButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView takeMaxMoneyTv;

  @NonNull
  public final AppCompatTextView unlockCountTv;

  /**
   * Views arrive in the order of this parameter list, so a subclass must pass them in exactly this
   * order.
   */
  protected DialogUnlockDramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableCenterTextView unlockButton, FrameLayout adContainer, AppCompatImageView ivBgTop,
      AppCompatImageView closeIv, ShapeConstraintLayout sclMain, AppCompatTextView takeMaxMoneyTv,
      AppCompatTextView unlockCountTv, AppCompatTextView tvWithdrawable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockButton = unlockButton;
    this.adContainer = adContainer;
    this.closeIv = closeIv;
    this.takeMaxMoneyTv = takeMaxMoneyTv;
    this.unlockCountTv = unlockCountTv;
  }

  /**
   * In DialogUnlockDramaBindingImpl this stores the flag and requests a rebind that updates the
   * unlock button's start drawable.
   */
  public abstract void setAdUnlock(@Nullable Boolean adUnlock);

  public abstract void setListener(@Nullable DramaUnlockDialog.ClickHandler listener);

  @NonNull
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; root also supplies the layout
    // params in either case.
    return ViewDataBinding.<DialogUnlockDramaBinding>inflateInternal(inflater, R.layout.dialog_unlock_drama, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnlockDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return ViewDataBinding.<DialogUnlockDramaBinding>inflateInternal(inflater, R.layout.dialog_unlock_drama, null, false, component);
  }

  public static DialogUnlockDramaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnlockDramaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's result; the view must be the root of dialog_unlock_drama.
    return (DialogUnlockDramaBinding)bind(component, view, R.layout.dialog_unlock_drama);
  }
}
