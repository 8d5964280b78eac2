/*
 * Wires the red-packet page's taps and its sjtx visibility onto the views and view model of
 * WalletPageBinding. The constructor installs the listeners once, and they read click and vm when
 * tapped. pageFields returns the two LiveData that bindPage reads. bindPage sets the title, shows
 * count and decides from those two values whether sjtx is visible.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/** Binds fragment_red_paper: the red packets' page, with today's withdraws and the random-withdraw offer while it is on and not taken today; the taps to click. */
public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = IDS;

  public FragmentRedPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, COUNT, sIncludes, sViewsWithIds));
    rule.setOnClickListener(v -> {
      // This page reads GuizeUrl, where the gold-coin page reads YbGuizeUrl.
      if (vm != null) vm.getOpenUrlEvent().setValue(vm.getGuizeUrl().getValue());
    });
    sjtx.setOnClickListener(v -> {
      if (click != null) click.onRandomWithdrawClick();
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
      setClick((RedPaperFragment.ClickProxy) variable);
    } else if (BR.vm == variableId) {
      setVm((RedPaperViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClick(@Nullable RedPaperFragment.ClickProxy click) {
    this.click = click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  protected LiveData<?>[] pageFields(RedPaperViewModel vm) {
    return new LiveData<?>[] {vm.getSjtxSwitch(), vm.getSjtxTodayLive()};
  }

  @Override
  protected void bindPage(RedPaperViewModel vm) {
    title.setText("红包余额(元)");
    count.setVisibility(View.VISIBLE);
    // Boolean.TRUE.equals treats a null value as false, so sjtx shows only when the switch is true
    // and the today flag is false or unset. For example, switch=true with today=null gives
    // VISIBLE, and switch=null gives GONE.
    boolean offer = Boolean.TRUE.equals(vm.getSjtxSwitch().getValue()) && !Boolean.TRUE.equals(vm.getSjtxTodayLive().getValue());
    sjtx.setVisibility(offer ? View.VISIBLE : View.GONE);
  }
}
