/*
 * Concrete binding for fragment_drama_search_empty. The constructor finds the pager, indicator and
 * ConstraintLayout by id, puts them in a four-slot array and passes them to the base class. It
 * takes no variables and observes no fields, so invalidateAll and executeBindings only set and
 * clear one dirty bit.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDramaSearchEmptyBindingImpl extends FragmentDramaSearchEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slot indexes; slot 0 is the root, so these three views take 1, 2 and 3 in the
    // same order as the constructor arguments.
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.magic_indicator, 2);
    sViewsWithIds.put(R.id.cl_empty, 3);
  }

  /**
   * Every bit is set at construction, so hasPendingBindings is true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentDramaSearchEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDramaSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager) bindings[1]
        , (MagicIndicator) bindings[2]
        , (ConstraintLayout) bindings[3]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 means a full rebind, which here has nothing to write to the views.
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
    // No variables are declared for this layout, so every id returns false.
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
