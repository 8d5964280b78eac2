/*
 * Concrete binding for the withdraw popup, which nests a red/exp animation binding and forwards
 * three taps to click. The nested binding is the one local field. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all pass through to it as well as
 * acting here. BR.click is the only variable this binding accepts.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.WithdrawFragment;

public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the red/exp include, 2 to 9 the views known by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Registers one include under the root, slot 0, that fills slot 1. mapBindings stores the
    // nested binding object there rather than a View, which is why the constructor casts
    // bindings[1] to ViewRedpaperOrExpAnimContinerBinding.
    sIncludes.setIncludes(0,
        new String[] {"view_redpaper_or_exp_anim_continer"},
        new int[] {1},
        new int[] {R.layout.view_redpaper_or_exp_anim_continer});
    sViewsWithIds = new SparseIntArray();
    int[] ids = {R.id.recycler, R.id.animView, R.id.tvUserMoney, R.id.tvUpgradeTip, R.id.tvActTips, R.id.iv_close,
        R.id.tv_detail, R.id.tv_withdraw};
    // The ids are offset by 2 because slots 0 and 1 are taken, so recycler is 2 and tv_withdraw is
    // 9. The ten-slot array passed to mapBindings holds exactly this range.
    for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 2);
  }

  private long mDirtyFlags = -1;

  public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The one local field is the include, onFieldChange id 0.
    super(bindingComponent, root, 1, (RecyclerView) bindings[2], (View) bindings[3],
        (ViewRedpaperOrExpAnimContinerBinding) bindings[1], (TextView) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6]);
    setContainedBinding(this.redAndExp);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    ((View) bindings[7]).setOnClickListener(v -> {
      if (click != null) click.onClose();
    });
    ((View) bindings[8]).setOnClickListener(v -> {
      if (click != null) click.onDetailClick();
    });
    ((View) bindings[9]).setOnClickListener(v -> {
      if (click != null) click.onWithdrawClick();
    });
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses bit 0x2, which is distinct from bit 0x1 that onFieldChange sets for the include. The
      // include is invalidated too, so both bindings rebind.
      mDirtyFlags = 0x2L;
    }
    redAndExp.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return redAndExp.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.click == variableId) {
      setClick((WithdrawFragment.WithdrawClickHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClick(@Nullable WithdrawFragment.WithdrawClickHandler click) {
    this.click = click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData inside the include observes the same owner as this binding.
    redAndExp.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) on field 0 sets bit 0x1; any other id returns false,
    // and no rebind follows.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the include in the same pass, after this binding's own flag is cleared.
    executeBindingsOn(redAndExp);
  }
}
