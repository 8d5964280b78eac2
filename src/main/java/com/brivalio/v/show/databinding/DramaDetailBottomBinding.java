/*
 * Holds the title and episode text views of drama_detail_bottom and the clickProxy variable, a
 * DramaSelectPanel from DPDramaDetailFragment. DramaDetailBottomBindingImpl supplies the views,
 * implements setClickProxy and reads mClickProxy when the bar is tapped. A null value leaves taps
 * without effect.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;

/** Binding for drama_detail_bottom: the drama's title and episode; a tap on the bar runs clickProxy.showSelectDialog(). */
public abstract class DramaDetailBottomBinding extends ViewDataBinding {
  @NonNull public final TextView titleText;
  @NonNull public final TextView episodeText;

  @Bindable
  protected DPDramaDetailFragment.DramaSelectPanel mClickProxy;

  protected DramaDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      TextView episodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.episodeText = episodeText;
  }

  /**
   * The subclass stores the value and schedules a rebind.
   */
  public abstract void setClickProxy(@Nullable DPDramaDetailFragment.DramaSelectPanel clickProxy);
}
