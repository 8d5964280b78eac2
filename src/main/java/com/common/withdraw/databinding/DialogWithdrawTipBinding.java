/*
 * Holds the tip dialog's four views as final fields set by the Impl constructor; with no
 * variables, callers fill the title and content and wire close and confirm on these fields
 * themselves.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_withdraw_tip: title and content, close and confirm. */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull public final TextView titleTv;
  @NonNull public final TextView contentTv;
  @NonNull public final View closeBtn;
  @NonNull public final View confirmBtn;

  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv, TextView contentTv, View closeBtn, View confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }
}
