/*
 * Holds direct references to the views of the add_money_anim layout, so callers reach the
 * overlay's rows, icons and texts without lookups. It has no layout variables. The subclass
 * AddMoneyAnimBindingImpl locates each view and passes them to the protected constructor in a
 * fixed order that matches the order of the fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for add_money_anim: the reward overlay; the red-packet/gold row and the yb row, whose icons the
 * coins fly from.
 */
public abstract class AddMoneyAnimBinding extends ViewDataBinding {
  @NonNull public final FrameLayout addAnimLay;
  @NonNull public final FrameLayout addAnimContentLay;
  @NonNull public final LinearLayout animRedLay;
  @NonNull public final ImageView animRedIcon;
  @NonNull public final TextView txtRedPag;
  @NonNull public final ImageView goldIcon;
  @NonNull public final TextView goldText;
  @NonNull public final TextView txtAddGold;
  @NonNull public final LinearLayout animYbLay;
  @NonNull public final ImageView ybIcon;
  @NonNull public final TextView ybText;

  /**
   * The view arguments arrive in the same order as the fields. Swapping two of the same type would
   * wire the wrong view without any cast failure.
   */
  protected AddMoneyAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout addAnimLay,
      FrameLayout addAnimContentLay, LinearLayout animRedLay, ImageView animRedIcon, TextView txtRedPag,
      ImageView goldIcon, TextView goldText, TextView txtAddGold, LinearLayout animYbLay, ImageView ybIcon,
      TextView ybText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimLay = addAnimLay;
    this.addAnimContentLay = addAnimContentLay;
    this.animRedLay = animRedLay;
    this.animRedIcon = animRedIcon;
    this.txtRedPag = txtRedPag;
    this.goldIcon = goldIcon;
    this.goldText = goldText;
    this.txtAddGold = txtAddGold;
    this.animYbLay = animYbLay;
    this.ybIcon = ybIcon;
    this.ybText = ybText;
  }
}
