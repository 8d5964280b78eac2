/*
 * Concrete binding for the nine-cell lottery layout. It maps the inflated tree into a seven-slot
 * array and passes slots 1 to 6 to the superclass as typed views. It has no variables or observed
 * fields, so invalidateAll sets its dirty flag and executeBindings clears it with nothing else to
 * bind.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    int[] ids = {R.id.rootLayout, R.id.closeBtn, R.id.lotteryRecycler, R.id.startBtn, R.id.lavShouzhi, R.id.countDownTv};
    // Ids get slots in array order starting at 1, so rootLayout is 1 and countDownTv is 6;
    // reordering the array shifts every cast in the private constructor.
    for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
  }

  private long mDirtyFlags = -1;

  public FragmentNineLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids, with no include table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ViewGroup) bindings[1], (View) bindings[2], (RecyclerView) bindings[3],
        (ImageView) bindings[4], (View) bindings[5], (TextView) bindings[6]);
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
