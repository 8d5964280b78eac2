/*
 * Resolves the four views of the square layout by id, hands them to the abstract base and tags the
 * root. After that it only tracks a dirty flag under the instance lock. invalidateAll raises the
 * flag and schedules a pass, the pass clears it, and no variable or observed field is accepted.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDpdramaSquareBindingImpl extends FragmentDpdramaSquareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four ids fill slots 1 to 4 behind the root at slot 0, so mapBindings allocates 5. The slots
    // must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.withlevel_view, 1);
    sViewsWithIds.put(R.id.search_bar, 2);
    sViewsWithIds.put(R.id.indicator, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  /**
   * Nonzero at the start, so hasPendingBindings is true until the first pass.
   */
  private long mDirtyFlags = -1;

  public FragmentDpdramaSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDpdramaSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (JLWithdrawLevelView) bindings[1]
        , (View) bindings[2]
        , (MagicIndicator) bindings[3]
        , (ViewPager2) bindings[4]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules one rebind.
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
    // Every id is refused, because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only the flags are cleared; the views are not changed.
      mDirtyFlags = 0;
    }
  }
}
