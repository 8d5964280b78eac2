/*
 * Base binding for fragment_drama_detail3, with nine final fields filled once by the constructor:
 * eight views and the nested binding of an included bottom layout. It carries two bindable
 * variables, a DramaSelectorController and a DPDramaDetailViewModel3. Their setters are abstract
 * so the subclass can mark them dirty and schedule a rebind, and the getters return the stored
 * values or null. inflate is the entry point that builds the concrete subclass from the layout.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3.DramaSelectorController;
import com.brivalio.v.show.ui.view.DramaPlayerView;
import com.brivalio.v.show.ui.view.JLWithdrawLevelView;
import com.brivalio.v.show.ui.view.LevelUpgradeAccFloatView;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel3;
import com.drake.statelayout.StateLayout;

/**
 * Binding for fragment_drama_detail3.
 */
public abstract class FragmentDramaDetail3Binding extends ViewDataBinding {
  /**
   * Set through setController. The subclass's click handler reads it when a click happens, so a
   * replacement takes effect on the next click.
   */
  @Bindable
  protected DramaSelectorController controller;

  @Bindable
  protected DPDramaDetailViewModel3 viewModel;

  /**
   * This is the binding of the included bottom layout, not a view; its root view is reached with
   * getRoot().
   */
  @NonNull
  public final DramaDetailBottom3Binding bottomBinding;

  @NonNull
  public final LinearLayout flStatusBar;

  @NonNull
  public final JLWithdrawLevelView withdrawLevelView;

  @NonNull
  public final LevelUpgradeAccFloatView levelUpView;

  @NonNull
  public final DramaPlayerView playerLayout;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView currentEpisode;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final FrameLayout flContainer;

  protected FragmentDramaDetail3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DramaDetailBottom3Binding bottomBinding,
      LinearLayout flStatusBar,
      JLWithdrawLevelView withdrawLevelView,
      LevelUpgradeAccFloatView levelUpView,
      DramaPlayerView playerLayout,
      StateLayout state,
      TextView currentEpisode,
      TextView debugInfo,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBinding = bottomBinding;
    this.flStatusBar = flStatusBar;
    this.withdrawLevelView = withdrawLevelView;
    this.levelUpView = levelUpView;
    this.playerLayout = playerLayout;
    this.state = state;
    this.currentEpisode = currentEpisode;
    this.debugInfo = debugInfo;
    this.flContainer = flContainer;
  }

  /**
   * Accepts null; the subclass then ignores clicks until a controller is set.
   */
  public abstract void setController(@Nullable DramaSelectorController controller);

  @Nullable
  public DramaSelectorController getController() {
    return controller;
  }

  public abstract void setViewModel(@Nullable DPDramaDetailViewModel3 viewModel);

  @Nullable
  public DPDramaDetailViewModel3 getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDramaDetail3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_drama_detail3 with the default binding component and returns the subclass
    // built for that layout, whose constructor has already scheduled the first rebind.
    return ViewDataBinding.<FragmentDramaDetail3Binding>inflateInternal(inflater, R.layout.fragment_drama_detail3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
