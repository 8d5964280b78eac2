/*
 * Wraps the fragment_drama_recommend layout with no view fields and no variables; it is used only
 * to inflate the layout and reach the root through getRoot().
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/**
 * Binding for fragment_drama_recommend (its root is the feed's R.id.fragment_container).
 */
public abstract class FragmentDramaRecommendBinding extends ViewDataBinding {
  protected FragmentDramaRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDramaRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds the concrete subclass for this layout; the returned binding's root is the inflated
    // view itself.
    return ViewDataBinding.<FragmentDramaRecommendBinding>inflateInternal(inflater, R.layout.fragment_drama_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
