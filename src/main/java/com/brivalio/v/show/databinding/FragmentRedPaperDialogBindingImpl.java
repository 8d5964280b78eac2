/*
 * Wires the dialog's taps, title and count visibility onto the views and view model of
 * WalletPageBinding. Unlike the two page bindings, it takes its title from the view model's button
 * title. Whether GuizeUrl holds a value both picks the rule link and toggles count. pageFields
 * returns the two LiveData that bindPage reads.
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
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/** Binds fragment_red_paper_dialog: the balance page of its type, titled by vm, with the red packets' withdraws today and the button ("立即赚钱" beyond the balance); the taps to click. */
public class FragmentRedPaperDialogBindingImpl extends FragmentRedPaperDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = IDS;

  public FragmentRedPaperDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, mapBindings(bindingComponent, root, COUNT, sIncludes, sViewsWithIds));
    rule.setOnClickListener(v -> {
      // Falls back to YbGuizeUrl only when GuizeUrl has no value. getValue is called twice, so the
      // value that is checked and the value that is sent are separate reads.
      if (vm != null) vm.getOpenUrlEvent().setValue(vm.getGuizeUrl().getValue() != null ? vm.getGuizeUrl().getValue() : vm.getYbGuizeUrl().getValue());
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
      setClick((RedPaperDialogFragment.ClickHandler) variable);
    } else if (BR.vm == variableId) {
      setVm((RedPaperViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClick(@Nullable RedPaperDialogFragment.ClickHandler click) {
    this.click = click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  protected LiveData<?>[] pageFields(RedPaperViewModel vm) {
    return new LiveData<?>[] {vm.getButtonTitle(), vm.getGuizeUrl()};
  }

  @Override
  protected void bindPage(RedPaperViewModel vm) {
    // setText receives null while the button title has no value, and the TextView then shows empty
    // text.
    title.setText(vm.getButtonTitle().getValue());
    // Count is tied to GuizeUrl: it is GONE while GuizeUrl is null and VISIBLE once GuizeUrl holds
    // any value.
    count.setVisibility(vm.getGuizeUrl().getValue() != null ? View.VISIBLE : View.GONE);
  }
}
