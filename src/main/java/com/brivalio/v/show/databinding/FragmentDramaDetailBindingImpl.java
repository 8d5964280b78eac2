/*
 * Concrete binding that wires the drama detail layout: it maps seven views, three of which are
 * included layouts with their own bindings. State changes set bits in mDirtyFlags under a lock on
 * this object, and each pass of executeBindings snapshots and clears the bits, then pushes the
 * click proxy to the bottom panel and attaches the pause click listener. Clicks on the pause
 * overlay go through an OnClickDispatcher back to _internalCallbackOnClick, which calls the proxy.
 * Lifecycle owners, invalidation and pending checks are forwarded to the three nested bindings.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

import unnamed.OnClickDispatcher;

public class FragmentDramaDetailBindingImpl extends FragmentDramaDetailBinding implements OnClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array holds 7 slots: 0 is the root, 1 is the pause overlay, 2 to 4 are the
        // includes, and 5 and 6 are the views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"top_gold_yb", "drama_detail_bottom", "add_money_anim"},
            new int[] {2, 3, 4},
            new int[] {R.layout.top_gold_yb, R.layout.drama_detail_bottom, R.layout.add_money_anim});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 5);
        sViewsWithIds.put(R.id.fl_status_bar, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts as all ones, and the constructor's invalidateAll replaces it with only the
     * full-rebind bit 0x20.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentDramaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings must match the slot count of sIncludes, or the lookup of
        // bindings[5] and bindings[6] would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDramaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields watched through onFieldChange, one for each included
        // binding, with ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.brivalio.v.show.databinding.AddMoneyAnimBinding) bindings[4]
            , (com.brivalio.v.show.databinding.DramaDetailBottomBinding) bindings[3]
            , (com.brivalio.v.show.databinding.TopGoldYbBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Registering each nested binding makes the included layouts report their changes to this
        // one.
        setContainedBinding(this.addMoneyAnim);
        setContainedBinding(this.dramaDetailBottom);
        setContainedBinding(this.topGoldYb);
        this.ivPause.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 marks the pause overlay. It is the only callback, so sourceId is never checked.
        mCallback1 = new OnClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment drops any other pending bits, because a full rebind covers them.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        topGoldYb.invalidateAll();
        dramaDetailBottom.invalidateAll();
        addMoneyAnim.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own pending bits are checked first; then each nested binding is asked, so pending work
        // in any included layout counts too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topGoldYb.hasPendingBindings()) {
            return true;
        }
        if (dramaDetailBottom.hasPendingBindings()) {
            return true;
        }
        if (addMoneyAnim.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // that nothing was set.
        if (BR.clickProxy == variableId) {
            setClickProxy((DPDramaDetailFragment.DramaSelectPanel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DPDramaDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DPDramaDetailViewModel ViewModel) {
    }
    @Override
    public void setClickProxy(@Nullable DPDramaDetailFragment.DramaSelectPanel ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 refreshes only the bottom panel's proxy. The pause listener keeps its slot
            // because the dispatcher reads mClickProxy when it is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so LiveData in the nested layouts follows
        // this fragment's lifecycle.
        topGoldYb.setLifecycleOwner(lifecycleOwner);
        dramaDetailBottom.setLifecycleOwner(lifecycleOwner);
        addMoneyAnim.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the order of registration with the base class: 0 is addMoneyAnim, 1 is
        // topGoldYb and 2 is dramaDetailBottom. Any other id yields false, and no bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangeAddMoneyAnim((com.brivalio.v.show.databinding.AddMoneyAnimBinding) object, fieldId);
            case 1 :
                return onChangeTopGoldYb((com.brivalio.v.show.databinding.TopGoldYbBinding) object, fieldId);
            case 2 :
                return onChangeDramaDetailBottom((com.brivalio.v.show.databinding.DramaDetailBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddMoneyAnim(com.brivalio.v.show.databinding.AddMoneyAnimBinding AddMoneyAnim, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; a change to a single
        // field of the nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopGoldYb(com.brivalio.v.show.databinding.TopGoldYbBinding TopGoldYb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDramaDetailBottom(com.brivalio.v.show.databinding.DramaDetailBottomBinding DramaDetailBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the same lock means that a bit set while this pass
        // runs survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.DramaSelectPanel clickProxy = mClickProxy;
        // 0x28 is clickProxy (0x8) or full rebind (0x20). After setClickProxy the bits are 0x8, so
        // only the bottom panel is updated; after construction they are 0x20, so both this and the
        // listener below run.
        if ((dirtyFlags & 0x28L) != 0) {
            this.dramaDetailBottom.setClickProxy(clickProxy);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivPause.setOnClickListener(mCallback1);
        }
        // Nested bindings run after this binding, so they see the proxy just set on
        // dramaDetailBottom.
        executeBindingsOn(topGoldYb);
        executeBindingsOn(dramaDetailBottom);
        executeBindingsOn(addMoneyAnim);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brivalio.v.show.ui.fragment.DPDramaDetailFragment.DramaSelectPanel clickProxy = mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;

        // The proxy is read at click time; while none is set, a click on the pause overlay does
        // nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {
            clickProxy.onUnlockRequested();
        }
    }
    /* flag mapping
        flag 0 (0x1L): addMoneyAnim
        flag 1 (0x2L): topGoldYb
        flag 2 (0x4L): dramaDetailBottom
        flag 3 (0x8L): clickProxy
        flag 5 (0x20L): full rebind
    */
}
