/*
 * Declares the typed view holder for a top bar with a back image and two balance rows, gold and
 * yb, each paired with its own withdraw text. The fields are set once in the constructor, there
 * are no variables, and no inflate helper is declared here.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for top_gold_yb: back, the gold and yb balances, each with its "去提现". */
public abstract class TopGoldYbBinding extends ViewDataBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView goldText;
  @NonNull public final TextView stvGoWithdraw;
  @NonNull public final TextView ybText;
  @NonNull public final TextView stvYbGoWithdraw;

  protected TopGoldYbBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
      TextView goldText, TextView stvGoWithdraw, TextView ybText, TextView stvYbGoWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.goldText = goldText;
    this.stvGoWithdraw = stvGoWithdraw;
    this.ybText = ybText;
    this.stvYbGoWithdraw = stvYbGoWithdraw;
  }
}
