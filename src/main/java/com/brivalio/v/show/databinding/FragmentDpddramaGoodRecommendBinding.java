/*
 * Holds the list, title, introduction text and empty-state text of the good-recommend layout as
 * final fields. A subclass resolves them by id and passes them to the protected constructor.
 * Callers fill the texts and the list themselves, because no variable or expression sets them. The
 * static inflate builds the layout and returns the binding with these references ready.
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
 * Binding for fragment_dpddrama_good_recommend.
 */
public abstract class FragmentDpddramaGoodRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvEmpty;

  protected FragmentDpddramaGoodRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvTitle,
      TextView tvIntroduce,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvIntroduce = tvIntroduce;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentDpddramaGoodRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated tree is added to
    // root; otherwise root serves only for layout parameters.
    return ViewDataBinding.<FragmentDpddramaGoodRecommendBinding>inflateInternal(inflater, R.layout.fragment_dpddrama_good_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
