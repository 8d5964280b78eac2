/*
 * Gives the video2 layout's ten views, and the nested binding of its included overlay, as fixed
 * fields. It also holds one bindable variable, the fragment. A subclass sets the fields in the
 * protected constructor and implements setFragment. The fragment is not pushed into any view; it
 * is read only when the customer-service icon is clicked.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dpdrama_video2: the balances bar with the sign-in entry, the drama grid in its
 * refresh layout, the customer-service icon (fragment.openCustomerService()) and the reward overlay.
 */
public abstract class FragmentDpdramaVideo2Binding extends ViewDataBinding {
  /**
   * The balance and sign-in views are plain references. No expression fills tvGold, tvYbGold or
   * tvSignMoney, so their text is set by the owning code.
   */
  @NonNull public final View goldLayout;
  @NonNull public final TextView tvGold;
  @NonNull public final TextView tvYbGold;
  @NonNull public final View signInGroup;
  @NonNull public final View signInButton;
  @NonNull public final TextView tvSignMoney;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView ivCustomservice;
  @NonNull public final FrameLayout animContainer;
  /**
   * A binding, not a view. The subclass registers it as contained, so invalidation, pending
   * checks, rebinds and the lifecycle owner pass down to it.
   */
  @NonNull public final AddMoneyAnimBinding addMoneyLayout;

  /**
   * Null until setFragment runs. The click handler checks for null, so a click before then does
   * nothing.
   */
  @Bindable
  protected DPDramaVideoFragment2 mFragment;

  protected FragmentDpdramaVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View goldLayout, TextView tvGold, TextView tvYbGold, View signInGroup, View signInButton, TextView tvSignMoney,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, ImageView ivCustomservice, FrameLayout animContainer,
      AddMoneyAnimBinding addMoneyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldLayout = goldLayout;
    this.tvGold = tvGold;
    this.tvYbGold = tvYbGold;
    this.signInGroup = signInGroup;
    this.signInButton = signInButton;
    this.tvSignMoney = tvSignMoney;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.ivCustomservice = ivCustomservice;
    this.animContainer = animContainer;
    this.addMoneyLayout = addMoneyLayout;
  }

  /**
   * The subclass stores the value, flags it and notifies observers of the fragment property.
   * setVariable with the fragment id reaches the same method.
   */
  public abstract void setFragment(@Nullable DPDramaVideoFragment2 fragment);

  @NonNull
  public static FragmentDpdramaVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root supplies only layout
    // parameters.
    return ViewDataBinding.<FragmentDpdramaVideo2Binding>inflateInternal(inflater, R.layout.fragment_dpdrama_video2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
