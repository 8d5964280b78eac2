/*
 * Exposes the refresh container, the list and the empty-state text of the introduction layout as
 * fields fixed at construction. It also offers an inflate that builds the layout with the default
 * component. No variable or expression fills these views, so the owning code drives refreshing,
 * list content and the empty text directly.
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
 * Binding for fragment_dpdrama_introduction.
 */
public abstract class FragmentDpdramaIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentDpdramaIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentDpdramaIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, adding it is left to the
    // caller and root is used only for layout parameters.
    return ViewDataBinding.<FragmentDpdramaIntroductionBinding>inflateInternal(inflater, R.layout.fragment_dpdrama_introduction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
