/*
 * Holds the seven views of the search layout as final fields: the input field, a tag flow layout,
 * a constraint Group, two icons and two texts. A subclass sets them once through the protected
 * constructor. inflate builds the layout with the default component and returns the binding. No
 * variable or expression fills any of them, so listeners and content come from the owning code.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for fragment_dpdrama_search.
 */
public abstract class FragmentDpdramaSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TagFlowLayout flowLayout;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view it
   * references in the layout.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvClear;

  protected FragmentDpdramaSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      TagFlowLayout flowLayout,
      Group groupHistory,
      ImageView ivBack,
      ImageView ivClear,
      TextView tvSearch,
      TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flowLayout = flowLayout;
    this.groupHistory = groupHistory;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvSearch = tvSearch;
    this.tvClear = tvClear;
  }

  @NonNull
  public static FragmentDpdramaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned root, and root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentDpdramaSearchBinding>inflateInternal(inflater, R.layout.fragment_dpdrama_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
