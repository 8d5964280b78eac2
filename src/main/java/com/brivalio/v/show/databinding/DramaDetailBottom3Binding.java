/*
 * Holds the two text views of drama_detail_bottom3, a title and an episode count, and has no
 * layout variables. Callers get it from inflate, which uses the default binding component.
 * DramaDetailBottom3BindingImpl supplies the views to the protected constructor in field order.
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

/**
 * Binding for drama_detail_bottom3.
 */
public abstract class DramaDetailBottom3Binding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView episodeCount;

  protected DramaDetailBottom3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView episodeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.episodeCount = episodeCount;
  }

  @NonNull
  public static DramaDetailBottom3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the view is sized by root but not added to it.
    return ViewDataBinding.<DramaDetailBottom3Binding>inflateInternal(inflater, R.layout.drama_detail_bottom3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
