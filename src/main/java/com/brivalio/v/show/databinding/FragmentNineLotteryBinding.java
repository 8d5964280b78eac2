/*
 * Declares the typed view holder for a nine-cell lottery screen. It exposes a content container, a
 * close control, the cell RecyclerView, a start image, a view named lavShouzhi and a countdown
 * text. The fields are final and set once by the subclass constructor. inflate is the entry point
 * and lets the data-binding runtime pick the concrete class for fragment_nine_lottery.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;

/** Binding for fragment_nine_lottery: the content layout, close, the cells, the start button and its hand, the countdown. */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull public final ViewGroup rootLayout;
  @NonNull public final View closeBtn;
  @NonNull public final RecyclerView lotteryRecycler;
  @NonNull public final ImageView startBtn;
  /**
   * This field is typed only as View, so callers that need a particular widget type must cast it
   * themselves.
   */
  @NonNull public final View lavShouzhi;
  @NonNull public final TextView countDownTv;

  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewGroup rootLayout,
      View closeBtn, RecyclerView lotteryRecycler, ImageView startBtn, View lavShouzhi, TextView countDownTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeBtn = closeBtn;
    this.lotteryRecycler = lotteryRecycler;
    this.startBtn = startBtn;
    this.lavShouzhi = lavShouzhi;
    this.countDownTv = countDownTv;
  }

  @NonNull
  public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentNineLotteryBinding>inflateInternal(inflater, R.layout.fragment_nine_lottery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
