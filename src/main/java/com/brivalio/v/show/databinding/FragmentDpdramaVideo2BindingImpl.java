/*
 * Connects the video2 layout to its fragment. It resolves eleven references, including the
 * included reward overlay as a child binding, attaches one click listener to the customer-service
 * icon and forwards that click to the fragment. The dirty word uses three bits: 0x1 when the
 * include reports a change, 0x2 when the fragment is set, and 0x4 for a full invalidate. Each pass
 * reads and clears the word under the lock, acts on 0x4 alone, then runs the include's pending
 * bindings.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import unnamed.OnClickDispatcher;

public class FragmentDpdramaVideo2BindingImpl extends FragmentDpdramaVideo2Binding implements OnClickDispatcher.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the customer-service icon (tag binding_1), 2 the reward overlay include,
    // 3 to 11 the views known by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Index 0 means the include sits inside the root view. The arrays pair the include name with
    // slot 2 and with its layout resource.
    sIncludes.setIncludes(0,
        new String[] {"add_money_anim"},
        new int[] {2},
        new int[] {R.layout.add_money_anim});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goldLayout, 3);
    sViewsWithIds.put(R.id.tvGold, 4);
    sViewsWithIds.put(R.id.tvYbGold, 5);
    sViewsWithIds.put(R.id.signInGroup, 6);
    sViewsWithIds.put(R.id.signInButton, 7);
    sViewsWithIds.put(R.id.tvSignMoney, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.animContainer, 11);
  }

  /**
   * Built once in the constructor and reused, which is why attaching it on a full rebind is
   * enough.
   */
  @NonNull
  private final View.OnClickListener mCallback1;
  /**
   * Starts nonzero; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1;

  public FragmentDpdramaVideo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentDpdramaVideo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The one local field is the include, onFieldChange id 0.
    super(bindingComponent, root, 1, (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
        (View) bindings[6], (View) bindings[7], (TextView) bindings[8], (SmartRefreshLayout) bindings[9],
        (RecyclerView) bindings[10], (ImageView) bindings[1], (FrameLayout) bindings[11],
        (AddMoneyAnimBinding) bindings[2]);
    // Registering the include ties it to this binding, so its rebinds run as part of this one's
    // passes.
    setContainedBinding(this.addMoneyLayout);
    ((View) bindings[0]).setTag(null);
    // Clears the tag used to locate the icon, as the line above does for the root.
    this.ivCustomservice.setTag(null);
    setRootTag(root);
    // The dispatcher is built with this callback and source id 1, and clicks on the icon end in
    // _internalCallbackOnClick.
    mCallback1 = new OnClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The include is invalidated too, so a full rebind refreshes the overlay as well.
    addMoneyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Pending if this binding has any flag set; failing that, pending if the include still has
    // work.
    return addMoneyLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the fragment variable is accepted; every other id returns false.
    if (BR.fragment == variableId) {
      setFragment((DPDramaVideoFragment2) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable DPDramaVideoFragment2 fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Bit 0x2 records the change, but executeBindings does nothing for it, because the click
      // handler reads mFragment at click time. For example, a word of 0x2 leads to a pass that
      // skips the listener and only runs the include.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fragment);
    // notifyPropertyChanged tells observers of the fragment property; the rebind then schedules a
    // pass on a later frame.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down, so the overlay binding uses the same lifecycle owner as this one.
    addMoneyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the include. A whole-object change sets 0x1, and returning true makes the
    // base schedule a rebind, whose pass then only runs the include. Any other id or field returns
    // false.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener never changes, so it is attached on a full rebind (0x4) only.
    if ((dirtyFlags & 0x4L) != 0) {
      this.ivCustomservice.setOnClickListener(mCallback1);
    }
    // Runs whichever bits were set, so the include's pending work is done in every pass of this
    // binding.
    executeBindingsOn(addMoneyLayout);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    DPDramaVideoFragment2 fragment = mFragment;
    // A click before setFragment, or after the fragment is set to null, does nothing. sourceId is
    // not checked, because 1 is the only callback id created here.
    if (fragment != null) {
      fragment.openCustomerService();
    }
  }
}
