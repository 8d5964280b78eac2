/*
 * Declares the typed view holder for one sign-in item: a background, a day label, a money group
 * with its amount text, and views named stvWithdrawAble and gpSignIned. It has no variables and no
 * inflate helper, so the data-binding runtime creates instances for the item layout.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for item_newer_sign_in: one day of the 7-day sign-in. */
public abstract class ItemNewerSignInBinding extends ViewDataBinding {
  @NonNull public final View ivBg;
  @NonNull public final TextView tvDay;
  @NonNull public final View clMoney;
  @NonNull public final TextView tvMoney;
  @NonNull public final View stvWithdrawAble;
  @NonNull public final View gpSignIned;

  protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivBg,
      TextView tvDay, View clMoney, TextView tvMoney, View stvWithdrawAble, View gpSignIned) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvDay = tvDay;
    this.clMoney = clMoney;
    this.tvMoney = tvMoney;
    this.stvWithdrawAble = stvWithdrawAble;
    this.gpSignIned = gpSignIned;
  }
}
