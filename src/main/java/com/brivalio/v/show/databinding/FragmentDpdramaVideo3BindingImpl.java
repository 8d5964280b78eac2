/*
 * Concrete binding for fragment_dpdrama_video3. The constructor lets the data binding library find
 * six views by id and put them in a seven-slot array, casts slots 1 to 6 into the base class
 * fields and clears the root's tag. A single long of dirty bits tracks pending work: setPage and
 * invalidateAll set bits and request a rebind. executeBindings writes nothing to any view and only
 * clears those bits.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaVideoFragment3;
import com.brivalio.v.show.ui.view.DramaNavBarView;
import com.brivalio.v.show.ui.view.LastWatchView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.google.android.material.appbar.AppBarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentDpdramaVideo3BindingImpl extends FragmentDpdramaVideo3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot index in the array that mapBindings returns; slot 0 is kept for the
    // root, so the ids start at 1.
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.nav_bar, 2);
    sViewsWithIds.put(R.id.magic_indicator, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.last_watch_view, 5);
    sViewsWithIds.put(R.id.level_up_float, 6);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs
   * at the end of the constructor.
   */
  private long mDirtyFlags = -1;

  public FragmentDpdramaVideo3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root plus the six views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentDpdramaVideo3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (DramaNavBarView) bindings[2]
        , (MagicIndicator) bindings[3]
        , (ViewPager) bindings[4]
        , (LastWatchView) bindings[5]
        , (LevelUpgradeAccFloatView) bindings[6]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the whole binding dirty, so the first rebind after construction runs executeBindings
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because bit 0x2 stands for a full rebind and replaces any earlier
      // bits.
      mDirtyFlags = 0x2L;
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
    // Only the page variable is known here; any other id returns false, so the caller can tell the
    // value was not applied.
    if (BR.page == variableId) {
      setPage((DPDramaVideoFragment3) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPage(@Nullable DPDramaVideoFragment3 page) {
    this.page = page;
    synchronized (this) {
      // Bit 0x1 marks the page as changed; no view reads it, so the next executeBindings just
      // clears it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing the bits makes hasPendingBindings return false until the next setPage or
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
