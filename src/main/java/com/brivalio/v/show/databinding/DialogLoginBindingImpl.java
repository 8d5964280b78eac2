/*
 * Locates the views of dialog_login and fills DialogLoginBinding's fields. With no layout
 * variables there is nothing to bind, so the rebind cycle only sets and clears a dirty flag.
 * mapBindings puts the root at slot 0 and the seven id views at slots 1 to 7 through
 * sViewsWithIds. The constructor casts each slot to the type the parent expects.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.SparseIntArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.brivalio.v.show.R;

public class DialogLoginBindingImpl extends DialogLoginBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llBottom, 1);
    sViewsWithIds.put(R.id.tvNewUserRed, 2);
    sViewsWithIds.put(R.id.tvLogin, 3);
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.tvTips, 5);
    sViewsWithIds.put(R.id.checkAgree, 6);
    sViewsWithIds.put(R.id.tvProtocol, 7);
  }

  private long mDirtyFlags = -1;

  public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots and no included layouts: the root and seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (ImageView) bindings[4], (TextView) bindings[5], (CheckBox) bindings[6], (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and requests a rebind. executeBindings then just clears the bit,
    // so hasPendingBindings turns false.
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
    // Every variable id is refused, since the layout declares none.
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
