/*
 * Concrete binding for anim_result_view with no variables and no bound expressions. The static
 * table sViewsWithIds gives each view with an id a slot from 1 to 9. mapBindings fills a 10-slot
 * array from the root view, with slot 0 holding the root ConstraintLayout, and the private
 * constructor hands those slots to the parent in its parameter order. dirtyFlags starts at -1 (all
 * bits set), invalidateAll sets it to 0x1, and executeBindings only clears it because there is
 * nothing to write to the views.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public class AnimResultViewBindingImpl extends AnimResultViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[] indices cast in the private constructor; for
        // example, addAnimLay is slot 1 and arrives as the parent's addAnimLay argument.
        sViewsWithIds.put(R.id.addAnimLay, 1);
        sViewsWithIds.put(R.id.addAnimContentLay, 2);
        sViewsWithIds.put(R.id.tipsTextTv, 3);
        sViewsWithIds.put(R.id.animRedLay, 4);
        sViewsWithIds.put(R.id.addImageIv, 5);
        sViewsWithIds.put(R.id.addGoldTv, 6);
        sViewsWithIds.put(R.id.animYbLay, 7);
        sViewsWithIds.put(R.id.addYbImageIv, 8);
        sViewsWithIds.put(R.id.addYbTv, 9);
    }

    public AnimResultViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root at index 0 plus the nine ids registered in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AnimResultViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, even though that pass changes no
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Accepts any variable id and reports it as set, ignoring the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
