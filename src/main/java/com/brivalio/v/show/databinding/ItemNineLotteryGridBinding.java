/*
 * Declares the typed binding for a single lottery cell, which exposes only its title text. inflate
 * builds it for item_nine_lottery_grid through the default component, so a cell can be created
 * without passing a data-binding component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/** Binding for item_nine_lottery_grid: a lottery cell, its prize's title. */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the implementation passes the root view itself here.
   */
  @NonNull public final TextView tvTitle;

  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
