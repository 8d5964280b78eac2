package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for fragment_news_type_list: the frame of the news list (its root). */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {
  @NonNull public final FrameLayout newsFrame;

  protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout newsFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsFrame = newsFrame;
  }
}
