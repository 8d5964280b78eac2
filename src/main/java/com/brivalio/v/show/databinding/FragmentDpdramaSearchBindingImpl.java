/*
 * Resolves the search layout's seven views by id, passes them to the abstract base in constructor
 * order and tags the root. Beyond that it binds nothing. It keeps a dirty-flag word under the
 * instance lock: invalidateAll sets it and schedules a pass, that pass clears it, and
 * hasPendingBindings tests it. setVariable and onFieldChange refuse everything, since the layout
 * declares no variables.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentDpdramaSearchBindingImpl extends FragmentDpdramaSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The seven ids take slots 1 to 7 after the root at slot 0, so mapBindings is asked for 8
    // entries. The order here must match both the casts and the parameter order of the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.flow_layout, 2);
    sViewsWithIds.put(R.id.group_history, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.iv_clear, 5);
    sViewsWithIds.put(R.id.tv_search, 6);
    sViewsWithIds.put(R.id.tv_clear, 7);
  }

  /**
   * Starts nonzero, so the binding is pending before the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FragmentDpdramaSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDpdramaSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TagFlowLayout) bindings[2]
        , (Group) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Raises flag 0x1 and requests one rebind, so executeBindings runs on a later frame.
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
    // No variables exist, so any id returns false and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the word is the whole pass; the seven views are not touched.
      mDirtyFlags = 0;
    }
  }
}
