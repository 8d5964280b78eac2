/*
 * Concrete binding for fragment_drama_detail3 that wires three click listeners and passes binding
 * work on to the included bottom layout. The constructor maps eleven slots, registers the include
 * as a contained binding, builds one dispatcher per clickable view and then calls invalidateAll.
 * On the next rebind, executeBindings sees the full-rebind bit, attaches the listeners, then runs
 * the include's pending bindings. A click goes through its dispatcher to _internalCallbackOnClick,
 * which switches on the dispatcher's source id and calls whatever controller is held at that
 * moment.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3.DramaSelectorController;
import com.brivalio.v.show.ui.view.DramaPlayerView;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel3;
import com.drake.statelayout.StateLayout;

import unnamed.OnClickDispatcher;

/**
 * Binds fragment_drama_detail3: the back button runs controller.finishActivity(), the current-episode
 * title controller.showUnlockDialogForCurrent(), the bottom bar (include drama_detail_bottom3)
 * controller.showSelectedDialog().
 */
public class FragmentDramaDetail3BindingImpl extends FragmentDramaDetail3Binding implements OnClickDispatcher.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the back button (tag binding_1), 2 the bottom bar include, 3 to 10 the
    // views known by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The first argument is the slot of the view that holds the include, the root here; slot 2 is
    // where mapBindings stores the include's binding.
    sIncludes.setIncludes(0,
        new String[] {"drama_detail_bottom3"},
        new int[] {2},
        new int[] {R.layout.drama_detail_bottom3});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_status_bar, 3);
    sViewsWithIds.put(R.id.withdraw_level_view, 4);
    sViewsWithIds.put(R.id.level_up_view, 5);
    sViewsWithIds.put(R.id.player_layout, 6);
    sViewsWithIds.put(R.id.state, 7);
    sViewsWithIds.put(R.id.current_episode, 8);
    sViewsWithIds.put(R.id.debug_info, 9);
    sViewsWithIds.put(R.id.fl_container, 10);
  }

  /**
   * The back button, found through its binding tag rather than an id, so no public field points at
   * it.
   */
  @NonNull
  private final ImageView mboundView1;
  /**
   * Built once in the constructor with source id 1, while the unlock and select dispatchers take
   * ids 2 and 3; none is ever replaced.
   */
  @Nullable
  private final View.OnClickListener mCallbackBack;
  @Nullable
  private final View.OnClickListener mCallbackUnlock;
  @Nullable
  private final View.OnClickListener mCallbackSelect;
  /**
   * -1 sets every bit until invalidateAll replaces it with the full-rebind bit at the end of the
   * constructor.
   */
  private long mDirtyFlags = -1;

  public FragmentDramaDetail3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 matches the slot count given to IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentDramaDetail3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The one local field is the include, onFieldChange id 0.
    super(bindingComponent, root, 1
        , (DramaDetailBottom3Binding) bindings[2]
        , (LinearLayout) bindings[3]
        , (JLWithdrawLevelView) bindings[4]
        , (LevelUpgradeAccFloatView) bindings[5]
        , (DramaPlayerView) bindings[6]
        , (StateLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[10]
    );
    // Makes this binding the include's container, so a rebind requested by the include goes
    // through this binding and runs via executeBindingsOn.
    setContainedBinding(this.bottomBinding);
    this.mboundView1 = (ImageView) bindings[1];
    // Clearing the tag removes the binding marker that mapBindings used to find the view; the
    // root's tag is cleared the same way next.
    this.mboundView1.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    mCallbackBack = new OnClickDispatcher(this, 1);
    mCallbackUnlock = new OnClickDispatcher(this, 2);
    mCallbackSelect = new OnClickDispatcher(this, 3);
    // Runs last, once bottomBinding is assigned and the dispatchers exist, because invalidateAll
    // reaches into the include and the rebind it schedules attaches the dispatchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 replaces any pending bits, and the include is invalidated too so both rebind on
      // the same pass.
      mDirtyFlags = 0x8L;
    }
    bottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending for this binding even when this binding's own
    // bits are clear.
    return bottomBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only controller and viewModel are accepted; any other id returns false.
    if (BR.controller == variableId) {
      setController((DramaSelectorController) variable);
      return true;
    } else if (BR.viewModel == variableId) {
      setViewModel((DPDramaDetailViewModel3) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setController(@Nullable DramaSelectorController controller) {
    this.controller = controller;
    synchronized (this) {
      // Bit 0x2 alone never reaches the listener block: with dirtyFlags 0x2, 0x2 & 0x8 is 0, so
      // executeBindings only runs the include.
      mDirtyFlags |= 0x2L;
    }
    // Tells any property-change callbacks registered on this binding that controller changed.
    notifyPropertyChanged(BR.controller);
    super.requestRebind();
  }

  /** The layout reads nothing from the view model; it is kept for getViewModel(). */
  @Override
  public void setViewModel(@Nullable DPDramaDetailViewModel3 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so anything lifecycle-aware bound in it follows the same
    // lifecycle as this binding.
    bottomBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-object change (BR._all) of the include sets bit 0x1 and returns true; a change
    // to a single property returns false and sets nothing here.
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
      // Reading and zeroing the bits in one locked step means a setter that runs during this pass
      // sets new bits that remain for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listeners never change, so they are set on a full rebind only; a click reads the
    // controller at click time.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallbackBack);
      this.currentEpisode.setOnClickListener(mCallbackUnlock);
      this.bottomBinding.getRoot().setOnClickListener(mCallbackSelect);
    }
    // Runs whether or not the listener block ran, so the include's pending bindings still execute
    // after, for example, only bottomBinding.invalidateAll was called.
    executeBindingsOn(bottomBinding);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    DramaSelectorController controller = this.controller;
    // A click made before a controller is set is ignored.
    if (controller == null) {
      return;
    }
    // A source id that matches no case is dropped and the click does nothing.
    switch (sourceId) {
      case 1:
        controller.finishActivity();
        break;
      case 2:
        controller.showUnlockDialogForCurrent();
        break;
      case 3:
        controller.showSelectedDialog();
        break;
    }
  }
  /* flag mapping
      flag 0 (0x1L): bottomBinding
      flag 1 (0x2L): controller
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): full rebind
  */
}
