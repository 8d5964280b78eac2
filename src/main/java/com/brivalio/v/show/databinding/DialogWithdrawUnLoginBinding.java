/*
 * Holds typed references to the views of dialog_withdraw_un_login: a title, an agreement check box
 * and its text, a frame for a bottom ad, and close and confirm controls. statusView, closeButton
 * and confirmButton are typed only as View. It has no layout variables.
 * DialogWithdrawUnLoginBindingImpl finds the views and passes them in field order.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_withdraw_un_login: title, the payout-failed mark, the agreement, the bottom ad, close and confirm. */
public abstract class DialogWithdrawUnLoginBinding extends ViewDataBinding {
  @NonNull public final TextView titleText;
  @NonNull public final View statusView;
  @NonNull public final CompoundButton agreeCheckBox;
  @NonNull public final TextView agreementText;
  @NonNull public final FrameLayout bottomAdLayout;
  @NonNull public final View closeButton;
  @NonNull public final View confirmButton;

  /**
   * The order must match slots 1 to 7 of the subclass's id map.
   */
  protected DialogWithdrawUnLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View statusView, CompoundButton agreeCheckBox, TextView agreementText, FrameLayout bottomAdLayout, View closeButton, View confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.statusView = statusView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementText = agreementText;
    this.bottomAdLayout = bottomAdLayout;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }
}
