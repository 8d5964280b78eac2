/*
 * Holds typed references to the container row and its two text views of
 * view_redpaper_or_exp_anim_continer. ViewRedpaperOrExpAnimContinerBindingImpl finds the views and
 * hands them to the constructor, which keeps them as they are.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for view_redpaper_or_exp_anim_continer: the red packet and exp an ad of the wallet popup earned. */
public abstract class ViewRedpaperOrExpAnimContinerBinding extends ViewDataBinding {
  @NonNull public final LinearLayout llRedAndExp;
  @NonNull public final TextView tvMoney;
  @NonNull public final TextView tvExp;

  protected ViewRedpaperOrExpAnimContinerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRedAndExp, TextView tvMoney, TextView tvExp) {
    // _localFieldCount is the number of observed fields, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llRedAndExp = llRedAndExp;
    this.tvMoney = tvMoney;
    this.tvExp = tvExp;
  }
}
