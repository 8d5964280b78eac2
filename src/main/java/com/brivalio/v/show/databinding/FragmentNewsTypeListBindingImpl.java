/*
 * Binds a layout whose root, a FrameLayout, is the only bound view. With no variables and no
 * observed fields, its only work is to track one dirty flag, which executeBindings clears.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentNewsTypeListBindingImpl extends FragmentNewsTypeListBinding {

  private long mDirtyFlags = -1;

  public FragmentNewsTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one slot and no id or include table, so mapBindings puts the root in slot 0. That
    // is why the private constructor casts bindings[0] to FrameLayout and clears its tag through
    // the newsFrame field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentNewsTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    this.newsFrame.setTag(null);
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
