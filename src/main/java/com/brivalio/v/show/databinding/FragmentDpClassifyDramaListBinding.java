/*
 * Keeps direct references to the pull-to-refresh container, the list and the empty-state text of
 * fragment_dp_classify_drama_list, and offers a static inflate that builds that layout and returns
 * its binding. A subclass resolves the three views and passes them to the protected constructor,
 * so the fields are set once and never change after that. No variable or expression fills these
 * views, so the owning code drives them directly.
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
import androidx.recyclerview.widget.RecyclerView;
import com.brivalio.v.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_dp_classify_drama_list.
 */
public abstract class FragmentDpClassifyDramaListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentDpClassifyDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentDpClassifyDramaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDpClassifyDramaListBinding>inflateInternal(inflater, R.layout.fragment_dp_classify_drama_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
