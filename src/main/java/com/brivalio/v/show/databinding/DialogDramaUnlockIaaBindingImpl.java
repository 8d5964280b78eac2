/*
 * Wires the dialog_drama_unlock_iaa views to the click variable. mapBindings places the root at
 * slot 0 and the nine id views at slots 1 to 9. The constructor hands these views to the parent
 * and builds two OnClickDispatcher listeners, id 1 for unlock and id 2 for close, that both call
 * back into _internalCallbackOnClick. Two dirty bits drive rebinding: setClick sets 0x1 and
 * invalidateAll sets 0x2, and executeBindings attaches the listeners only when 0x2 is set. Because
 * each tap reads click afresh, a later setClick takes effect without a rebind.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaIaaUnlockDialog.ButtonActions;

import unnamed.OnClickDispatcher;

/** Binds dialog_drama_unlock_iaa: the unlock button runs click.onUnlock(), the close icon click.onClose(). */
public class DialogDramaUnlockIaaBindingImpl extends DialogDramaUnlockIaaBinding implements OnClickDispatcher.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_cover, 2);
    sViewsWithIds.put(R.id.tv_unlock_tip, 3);
    sViewsWithIds.put(R.id.tv_take_max_redpaper_hint, 4);
    sViewsWithIds.put(R.id.btn_unlock, 5);
    sViewsWithIds.put(R.id.behavior_web_view, 6);
    sViewsWithIds.put(R.id.tv_behavior_unlock_hint, 7);
    sViewsWithIds.put(R.id.lottie_shouzhi, 8);
    sViewsWithIds.put(R.id.iv_close, 9);
  }

  @Nullable
  private final View.OnClickListener mCallbackUnlock;
  @Nullable
  private final View.OnClickListener mCallbackClose;
  /**
   * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1;

  public DialogDramaUnlockIaaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogDramaUnlockIaaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (WebView) bindings[6]
        , (TextView) bindings[7]
        , (LottieAnimationView) bindings[8]
        , (ImageView) bindings[9]
    );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Built once here, so executeBindings reattaches the same listener objects on every full
    // rebind.
    mCallbackUnlock = new OnClickDispatcher(this, 1);
    mCallbackClose = new OnClickDispatcher(this, 2);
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
    // Only BR.click is accepted. Any other id returns false, telling the caller the variable is
    // not in this layout.
    if (BR.click == variableId) {
      setClick((ButtonActions) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClick(@Nullable ButtonActions click) {
    this.click = click;
    synchronized (this) {
      // This sets only 0x1, and executeBindings does nothing for that bit alone, so the rebind
      // requested here attaches no listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.click);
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
    // The listeners never change, so they are set on a full rebind only; a click reads click at
    // click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnUnlock.setOnClickListener(mCallbackUnlock);
      this.ivClose.setOnClickListener(mCallbackClose);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ButtonActions click = this.click;
    // A click made before the actions are set is ignored.
    if (click == null) {
      return;
    }
    // Any id other than 1 is treated as close. The constructor creates only ids 1 and 2.
    if (sourceId == 1) {
      click.onUnlock();
    } else {
      click.onClose();
    }
  }
}
