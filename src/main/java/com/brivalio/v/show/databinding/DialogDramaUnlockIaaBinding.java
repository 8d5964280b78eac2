/*
 * Holds the views of dialog_drama_unlock_iaa and one layout variable, click, the ButtonActions
 * that handle the dialog's buttons. The subclass DialogDramaUnlockIaaBindingImpl finds the views
 * and passes them to the protected constructor in field order. Callers build it through inflate
 * and then set click, which stays null until they do.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog.ButtonActions;

/**
 * Binding for dialog_drama_unlock_iaa.
 */
public abstract class DialogDramaUnlockIaaBinding extends ViewDataBinding {
  /**
   * The subclass reads this at click time. A null value makes taps on the unlock button and the
   * close icon do nothing.
   */
  @Bindable
  protected ButtonActions click;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvUnlockTip;

  @NonNull
  public final TextView tvTakeMaxRedpaperHint;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final WebView behaviorWebView;

  @NonNull
  public final TextView tvBehaviorUnlockHint;

  @NonNull
  public final LottieAnimationView lottieShouzhi;

  @NonNull
  public final ImageView ivClose;

  protected DialogDramaUnlockIaaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      ImageView ivCover,
      TextView tvUnlockTip,
      TextView tvTakeMaxRedpaperHint,
      TextView btnUnlock,
      WebView behaviorWebView,
      TextView tvBehaviorUnlockHint,
      LottieAnimationView lottieShouzhi,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivCover = ivCover;
    this.tvUnlockTip = tvUnlockTip;
    this.tvTakeMaxRedpaperHint = tvTakeMaxRedpaperHint;
    this.btnUnlock = btnUnlock;
    this.behaviorWebView = behaviorWebView;
    this.tvBehaviorUnlockHint = tvBehaviorUnlockHint;
    this.lottieShouzhi = lottieShouzhi;
    this.ivClose = ivClose;
  }

  /**
   * Implemented by the subclass, which also schedules a rebind. getClick returns the value as last
   * set.
   */
  public abstract void setClick(@Nullable ButtonActions click);

  @Nullable
  public ButtonActions getClick() {
    return click;
  }

  @NonNull
  public static DialogDramaUnlockIaaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component. With attachToRoot false, the view is sized by
    // root but not added to it.
    return ViewDataBinding.<DialogDramaUnlockIaaBinding>inflateInternal(inflater, R.layout.dialog_drama_unlock_iaa, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
