/*
 * Holds the success dialog's views as final fields, filled once by the subclass constructor from
 * the views it finds by id; since there are no variables, callers set text and click listeners on
 * these fields directly.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_withdraw_success_new: the amount, the account, the tips and message, close and confirm. */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull public final TextView moneyTv;
  @NonNull public final TextView payTypeTv;
  @NonNull public final TextView tipsTv;
  @NonNull public final TextView messageTv;
  @NonNull public final View closeBtn;
  @NonNull public final View confirmBtn;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView moneyTv, TextView payTypeTv, TextView tipsTv, TextView messageTv, View closeBtn, View confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyTv = moneyTv;
    this.payTypeTv = payTypeTv;
    this.tipsTv = tipsTv;
    this.messageTv = messageTv;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }
}
