/*
 * Typed handle on the fragment_drama_search_content layout, exposing its RecyclerView and its
 * SmartRefreshLayout pull-to-refresh container as final fields filled once by the constructor. It
 * has no bindable variables, so callers inflate it and drive both views from code.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_drama_search_content.
 */
public abstract class FragmentDramaSearchContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentDramaSearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDramaSearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the concrete subclass with both views already found by id.
    return ViewDataBinding.<FragmentDramaSearchContentBinding>inflateInternal(inflater, R.layout.fragment_drama_search_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
