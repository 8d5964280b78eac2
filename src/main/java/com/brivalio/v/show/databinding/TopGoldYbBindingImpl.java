/*
 * Concrete binding for the top bar. It maps the tree into six slots and passes slots 1 to 5 to the
 * superclass as the back image and four texts, binding no data. Its dirty flag goes from -1 to 1
 * in the constructor and to 0 after the first executeBindings. From then on hasPendingBindings
 * reports false until invalidateAll is called again.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

public class TopGoldYbBindingImpl extends TopGoldYbBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the superclass parameter order, and the casts in the private constructor
    // read them by these numbers.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.goldText, 2);
    sViewsWithIds.put(R.id.stvGoWithdraw, 3);
    sViewsWithIds.put(R.id.ybText, 4);
    sViewsWithIds.put(R.id.stvYbGoWithdraw, 5);
  }

  private long mDirtyFlags = -1;

  public TopGoldYbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TopGoldYbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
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
