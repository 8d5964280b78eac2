package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * What the three wallet bindings share: the views of layout_wallet_page, which their layouts include, and
 * what those show of the page's RedPaperViewModel (the balance, its other unit, today's withdraws, the account
 * choice with WeChat only from 0.3 yuan, the button's text); each page adds its own in bindPage.
 */
public abstract class WalletPageBinding extends ViewDataBinding {
  static final SparseIntArray IDS = new SparseIntArray();

  static {
    int[] ids = {R.id.rv_red_paper, R.id.tv_title, R.id.tv_balance, R.id.tv_num, R.id.tv_count, R.id.tv_rule, R.id.tv_sjtx,
        R.id.tv_wechat, R.id.tv_alipay, R.id.tv_low_tip, R.id.btn_withdraw};
    for (int i = 0; i < ids.length; i++) IDS.put(ids[i], i + 1);
  }

  /** The root and the views of IDS. */
  static final int COUNT = 12;

  @NonNull
  public final RecyclerView rvRedPaper;

  @Bindable
  protected RedPaperViewModel vm;

  final TextView title;
  final TextView balance;
  final TextView num;
  final TextView count;
  final TextView rule;
  final TextView sjtx;
  final TextView wechat;
  final TextView alipay;
  final TextView lowTip;
  final TextView withdraw;
  private long mDirtyFlags = -1;

  protected WalletPageBinding(Object _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 8);
    rvRedPaper = (RecyclerView) bindings[1];
    title = (TextView) bindings[2];
    balance = (TextView) bindings[3];
    num = (TextView) bindings[4];
    count = (TextView) bindings[5];
    rule = (TextView) bindings[6];
    sjtx = (TextView) bindings[7];
    wechat = (TextView) bindings[8];
    alipay = (TextView) bindings[9];
    lowTip = (TextView) bindings[10];
    withdraw = (TextView) bindings[11];
    ((View) bindings[0]).setTag(null);
    setRootTag(_root);
  }

  public void setVm(@Nullable RedPaperViewModel vm) {
    this.vm = vm;
    invalidateAll();
    notifyPropertyChanged(BR.vm);
  }

  @Nullable
  public RedPaperViewModel getVm() {
    return vm;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** One of the view model's LiveData changed: everything is shown again. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  /** The page's own LiveData that bindPage shows (two at most). */
  protected LiveData<?>[] pageFields(RedPaperViewModel vm) {
    return new LiveData<?>[0];
  }

  protected abstract void bindPage(RedPaperViewModel vm);

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    RedPaperViewModel vm = this.vm;
    if (vm == null) {
      return;
    }
    LiveData<?>[] shared = {vm.getGoldRateText(), vm.getUserNumText(), vm.getTixianCountText(), vm.getEnableButton(),
        vm.getWechatWithdrawEnabled(), vm.getButtonText()};
    LiveData<?>[] own = pageFields(vm);
    for (int i = 0; i < shared.length + own.length; i++) {
      updateLiveDataRegistration(i, i < shared.length ? shared[i] : own[i - shared.length]);
    }
    balance.setText(vm.getGoldRateText().getValue());
    num.setText(vm.getUserNumText().getValue());
    count.setText(vm.getTixianCountText().getValue());
    boolean wechatAllowed = !Boolean.FALSE.equals(vm.getEnableButton().getValue());
    wechat.setEnabled(wechatAllowed);
    wechat.setSelected(Boolean.TRUE.equals(vm.getWechatWithdrawEnabled().getValue()));
    alipay.setSelected(!wechat.isSelected());
    lowTip.setVisibility(wechatAllowed ? View.GONE : View.VISIBLE);
    // The layout's own text until the page sets one.
    if (vm.getButtonText().getValue() != null) withdraw.setText(vm.getButtonText().getValue());
    bindPage(vm);
  }
}
