/*
 * Turns a tap on the root of drama_detail_bottom into clickProxy.showSelectDialog(). mapBindings
 * fills slot 0 with the root and slots 1 and 2 with titleText and episodeText. The root is kept as
 * mboundView0 and gets one OnClickDispatcher, id 1, which calls back into
 * _internalCallbackOnClick. setClickProxy sets dirty bit 0x1 and invalidateAll sets 0x2. A proxy
 * change needs no reattachment, because each tap reads the proxy afresh.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;
import unnamed.OnClickDispatcher;

public class DramaDetailBottomBindingImpl extends DramaDetailBottomBinding implements OnClickDispatcher.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.episodeText, 2);
  }

  @NonNull
  private final View mboundView0;
  @NonNull
  private final View.OnClickListener mCallback1;
  /**
   * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1;

  public DramaDetailBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DramaDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must exist before the rebind that invalidateAll schedules, since that rebind attaches it to
    // the root.
    mCallback1 = new OnClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Only BR.clickProxy is accepted; any other id returns false.
    if (BR.clickProxy == variableId) {
      setClickProxy((DPDramaDetailFragment.DramaSelectPanel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickProxy(@Nullable DPDramaDetailFragment.DramaSelectPanel clickProxy) {
    this.mClickProxy = clickProxy;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickProxy);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener never changes, so it is attached on a full rebind (0x2) only.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Read once into a local, so the null check and the call see the same value. With no proxy
    // set, a tap does nothing.
    DPDramaDetailFragment.DramaSelectPanel clickProxy = mClickProxy;
    if (clickProxy != null) {
      clickProxy.showSelectDialog();
    }
  }
}
