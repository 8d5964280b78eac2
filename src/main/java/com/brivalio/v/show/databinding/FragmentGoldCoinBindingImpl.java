/*
 * Wires the gold-coin page's taps and title onto the views and view model held by
 * WalletPageBinding. The constructor installs each listener once. Each listener reads click or vm
 * at tap time, so a handler set later still takes effect, and a tap before any handler is set does
 * nothing. setVariable routes the click and vm ids to their setters, and bindPage supplies only
 * this page's fixed title.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/** Binds fragment_gold_coin: the gold ingots' page, the balance with its worth in yuan; the taps to click. */
public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = IDS;

  public FragmentGoldCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, COUNT, sIncludes, sViewsWithIds));
    rule.setOnClickListener(v -> {
      // The rule tap pushes the current YbGuizeUrl value into the open-url event; getValue gives
      // null while that LiveData holds no value.
      if (vm != null) vm.getOpenUrlEvent().setValue(vm.getYbGuizeUrl().getValue());
    });
    wechat.setOnClickListener(v -> {
      if (click != null) click.onWechatClick();
    });
    alipay.setOnClickListener(v -> {
      if (click != null) click.onAlipayClick();
    });
    withdraw.setOnClickListener(v -> {
      if (click != null) click.onWithdrawClick();
    });
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.click == variableId) {
      setClick((GoldCoinFragment.WithdrawClickHandler) variable);
    } else if (BR.vm == variableId) {
      setVm((RedPaperViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClick(@Nullable GoldCoinFragment.WithdrawClickHandler click) {
    this.click = click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  protected void bindPage(RedPaperViewModel vm) {
    title.setText("金元宝余额(个)");
  }
}
