/*
 * Finds the views of dialog_withdraw_un_login and fills the parent's fields. The layout declares
 * no variables, so no value is ever written to a view. mapBindings places the root at slot 0 and
 * the ids from sViewsWithIds at slots 1 to 7, and the constructor casts each slot in that order.
 * The dirty flag records only whether the pending rebind has run.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

public class DialogWithdrawUnLoginBindingImpl extends DialogWithdrawUnLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.statusView, 2);
    sViewsWithIds.put(R.id.agreeCheckBox, 3);
    sViewsWithIds.put(R.id.agreementText, 4);
    sViewsWithIds.put(R.id.bottomAdLayout, 5);
    sViewsWithIds.put(R.id.closeButton, 6);
    sViewsWithIds.put(R.id.confirmButton, 7);
  }

  /**
   * Starts with all bits set. invalidateAll narrows it to 0x1, and executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public DialogWithdrawUnLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogWithdrawUnLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers in sViewsWithIds. Reordering either side breaks the match.
    super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2], (CompoundButton) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[5], (View) bindings[6], (View) bindings[7]);
    ((View) bindings[0]).setTag(null);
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
    // Returns false for every id, as no variable exists to set.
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
