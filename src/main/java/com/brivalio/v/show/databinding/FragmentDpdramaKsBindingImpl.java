/*
 * Resolves the frame and the switch view by id, passes them to the base and tags the root. After
 * that it only tracks a dirty flag under the instance lock. It has no includes table, so null goes
 * to mapBindings in its place.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.util.SparseIntArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.brivalio.v.show.R;

public class FragmentDpdramaKsBindingImpl extends FragmentDpdramaKsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the frame and the switch take slots 1 and 2, so mapBindings allocates 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_container, 1);
    sViewsWithIds.put(R.id.switchButton, 2);
  }

  /**
   * Nonzero at the start, so the binding is pending until its first pass.
   */
  private long mDirtyFlags = -1;

  public FragmentDpdramaKsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentDpdramaKsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (View) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag and schedules one executeBindings pass.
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
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass only resets the flags; the views are left untouched.
      mDirtyFlags = 0;
    }
  }
}
