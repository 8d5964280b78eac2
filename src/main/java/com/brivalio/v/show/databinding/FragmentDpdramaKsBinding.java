/*
 * Keeps the frame and the switch view of one layout as fixed fields and builds that layout through
 * inflate. switchButton is typed as a plain View, so only View methods are reachable on it without
 * a cast.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;

/** Binding for fragment_dpdrama_ks: the frame of the KS content page and the theme switch. */
public abstract class FragmentDpdramaKsBinding extends ViewDataBinding {
  @NonNull public final FrameLayout flContainer;
  @NonNull public final View switchButton;

  protected FragmentDpdramaKsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer,
      View switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.switchButton = switchButton;
  }

  @NonNull
  public static FragmentDpdramaKsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentDpdramaKsBinding>inflateInternal(inflater, R.layout.fragment_dpdrama_ks, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
