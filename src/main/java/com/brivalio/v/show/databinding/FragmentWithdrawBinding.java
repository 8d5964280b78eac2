package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.ui.fragment.WithdrawFragment;

/**
 * Binding for fragment_withdraw, the wallet popup: the balance, the upgrade tip, the tier grid, the activity tip,
 * the withdraw button (in animView), the red/exp gain overlay; close, detail and withdraw go to click.
 */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recycler;
  @NonNull public final View animView;
  @NonNull public final ViewRedpaperOrExpAnimContinerBinding redAndExp;
  @NonNull public final TextView tvUserMoney;
  @NonNull public final TextView tvUpgradeTip;
  @NonNull public final TextView tvActTips;

  @Bindable
  protected WithdrawFragment.WithdrawClickHandler click;

  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler,
      View animView, ViewRedpaperOrExpAnimContinerBinding redAndExp, TextView tvUserMoney, TextView tvUpgradeTip,
      TextView tvActTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.animView = animView;
    this.redAndExp = redAndExp;
    this.tvUserMoney = tvUserMoney;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvActTips = tvActTips;
  }

  public abstract void setClick(@Nullable WithdrawFragment.WithdrawClickHandler click);

  @Nullable
  public WithdrawFragment.WithdrawClickHandler getClick() {
    return click;
  }
}
