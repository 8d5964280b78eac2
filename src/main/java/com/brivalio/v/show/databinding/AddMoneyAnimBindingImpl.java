/*
 * Finds the views of add_money_anim and fills the fields of AddMoneyAnimBinding. The layout
 * declares no variables, so nothing is ever bound. mapBindings walks the root and puts each view
 * that has an id into the slot sViewsWithIds gives it, with the root at slot 0. The constructor
 * casts each slot to its field's type. The dirty-flag methods only track whether the pending
 * rebind has run.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

public class AddMoneyAnimBindingImpl extends AddMoneyAnimBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root (addAnimLay); 1 to 10 the views known by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addAnimContentLay, 1);
    sViewsWithIds.put(R.id.animRedLay, 2);
    sViewsWithIds.put(R.id.animRedIcon, 3);
    sViewsWithIds.put(R.id.txtRedPag, 4);
    sViewsWithIds.put(R.id.goldIcon, 5);
    sViewsWithIds.put(R.id.goldText, 6);
    sViewsWithIds.put(R.id.txtAddGold, 7);
    sViewsWithIds.put(R.id.animYbLay, 8);
    sViewsWithIds.put(R.id.ybIcon, 9);
    sViewsWithIds.put(R.id.ybText, 10);
  }

  /**
   * Starts with all bits set. invalidateAll narrows it to one bit, and executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public AddMoneyAnimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AddMoneyAnimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0], (FrameLayout) bindings[1],
        (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (ImageView) bindings[9],
        (TextView) bindings[10]);
    // The root's plain tag is cleared before setRootTag ties the root to this binding.
    this.addAnimLay.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
