/*
 * Gives the history layout's list and empty-state text as final fields, set once by a subclass
 * through the protected constructor. A static inflate builds the layout and returns this binding.
 * Nothing binds data into either view, so the owning code fills them.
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

/**
 * Binding for fragment_dpdrama_history.
 */
public abstract class FragmentDpdramaHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentDpdramaHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentDpdramaHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned root itself, and root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentDpdramaHistoryBinding>inflateInternal(inflater, R.layout.fragment_dpdrama_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
