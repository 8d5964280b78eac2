/*
 * Declares the typed binding for the gold-coin page. It adds a bindable click handler on top of
 * the shared views and view model of WalletPageBinding. Callers create it through inflate, which
 * resolves the concrete binding for the layout through the default data-binding component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;

/**
 * Binding for fragment_gold_coin.
 */
public abstract class FragmentGoldCoinBinding extends WalletPageBinding {
  @Bindable
  protected GoldCoinFragment.WithdrawClickHandler click;

  protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, bindings);
  }

  /**
   * FragmentGoldCoinBindingImpl overrides this: it stores the handler and then calls
   * notifyPropertyChanged(BR.click).
   */
  public abstract void setClick(@Nullable GoldCoinFragment.WithdrawClickHandler click);

  @Nullable
  public GoldCoinFragment.WithdrawClickHandler getClick() {
    return click;
  }

  @NonNull
  public static FragmentGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentGoldCoinBinding>inflateInternal(inflater, R.layout.fragment_gold_coin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
