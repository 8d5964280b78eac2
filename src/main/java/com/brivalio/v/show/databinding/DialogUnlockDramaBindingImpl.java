/*
 * Concrete binding for dialog_unlock_drama that keeps the unlock button's start drawable in step
 * with adUnlock and routes the unlock and close clicks to the ClickHandler in listener. Each
 * setter ORs a bit into dirtyFlags (0x1 for adUnlock, 0x2 for listener) and requests a rebind, and
 * invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock, then updates
 * only what the taken bits cover. The two click listeners are OnClickDispatcher instances built
 * once, with source ids 1 and 2, and attached only on a full rebind. The ClickHandler is read at
 * click time in _internalCallbackOnClick.
 */
package com.brivalio.v.show.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog;

import unnamed.OnClickDispatcher;

public class DialogUnlockDramaBindingImpl extends DialogUnlockDramaBinding implements OnClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener unlockClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings[] indices cast in the private constructor; for
        // example, fl_ad_container is slot 8 and becomes adContainer.
        sViewsWithIds.put(R.id.scl_main, 3);
        sViewsWithIds.put(R.id.tv_unlock_count, 4);
        sViewsWithIds.put(R.id.tv_withdrawable, 5);
        sViewsWithIds.put(R.id.tv_take_max_money, 6);
        sViewsWithIds.put(R.id.iv_bg_top, 7);
        sViewsWithIds.put(R.id.fl_ad_container, 8);
    }

    public DialogUnlockDramaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the unlock button and close icon at 1 and 2, and the six ids in
        // the static block at 3 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogUnlockDramaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DrawableCenterTextView) bindings[1]
                , (FrameLayout) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (ShapeConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        this.unlockButton.setTag(null);
        this.closeIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        unlockClickListener = new OnClickDispatcher(this, 1);
        // Source ids 1 and 2 are the cases that _internalCallbackOnClick switches on.
        closeClickListener = new OnClickDispatcher(this, 2);
        // Sets 0x4 so the first executeBindings both sets the drawable and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone gives a full pass because it falls inside both the 0x5 drawable mask and
            // the 0x4 listener mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adUnlock == variableId) {
            setAdUnlock((Boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((DramaUnlockDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdUnlock(@Nullable Boolean adUnlock) {
        this.adUnlock = adUnlock;
        synchronized (this) {
            // Bit 0x1 drives only the drawable update in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adUnlock);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable DramaUnlockDialog.ClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // executeBindings never checks bit 0x2; a new handler takes effect because clicks read
            // this.listener directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean javaLangBooleanAdUnlock = adUnlock;
        Drawable drawableUnlockButtonJavaLangBooleanSafeUnboxAdUnlockAndroidDrawableIcUnlockAdUnlockButtonGetContextDrawableBgTransparentUnlockButtonGetContextDrawable = null;

        // True when adUnlock changed (0x1) or a full rebind is pending (0x4). For example,
        // setAdUnlock(true) leaves 0x1, and 0x1 & 0x5 = 0x1, so ic_unlock_ad is loaded; 0x1 & 0x4
        // = 0, so the click listeners are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



            // safeUnbox maps a null adUnlock to false, which selects bg_transparent.
            boolean adUnlockJavaLangBooleanSafeUnboxAdUnlock = ViewDataBinding.safeUnbox(javaLangBooleanAdUnlock);
            if((dirtyFlags & 0x5L) != 0) {
                if(adUnlockJavaLangBooleanSafeUnboxAdUnlock) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read adUnlock ? @drawable/ic_unlock_ad : @drawable/bg_transparent

            if(adUnlockJavaLangBooleanSafeUnboxAdUnlock) {
                    drawableUnlockButtonJavaLangBooleanSafeUnboxAdUnlockAndroidDrawableIcUnlockAdUnlockButtonGetContextDrawableBgTransparentUnlockButtonGetContextDrawable = AppCompatResources.getDrawable(unlockButton.getContext(), R.drawable.ic_unlock_ad);
            }
            else {
                    drawableUnlockButtonJavaLangBooleanSafeUnboxAdUnlockAndroidDrawableIcUnlockAdUnlockButtonGetContextDrawableBgTransparentUnlockButtonGetContextDrawable = AppCompatResources.getDrawable(unlockButton.getContext(), R.drawable.bg_transparent);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Applied under the same 0x5 condition as the computation, so a pass that did not
            // compute a drawable leaves the button's drawable untouched.
            TextViewBindingAdapter.setDrawableStart(this.unlockButton, drawableUnlockButtonJavaLangBooleanSafeUnboxAdUnlockAndroidDrawableIcUnlockAdUnlockButtonGetContextDrawableBgTransparentUnlockButtonGetContextDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; the dispatchers are final, so there is nothing else
            // to reattach later.
            this.unlockButton.setOnClickListener(unlockClickListener);
            this.closeIv.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener
        DramaUnlockDialog.ClickHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // The handler was copied to a local first, so a setListener(null) after this check cannot
        // turn the call below into a null call.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            switch(sourceId) {
                case 1: {

                    listener.onUnlockClick();
                    break;
                }
                case 2: {

                    listener.onCloseClick();
                    break;
                }
            }
        }
    }
}
