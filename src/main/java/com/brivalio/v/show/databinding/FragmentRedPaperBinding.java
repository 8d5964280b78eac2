/*
 * Declares the red-packet page binding: a WalletPageBinding with an added bindable click proxy.
 * inflate resolves the concrete class for fragment_red_paper through the default component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;

/**
 * Binding for fragment_red_paper.
 */
public abstract class FragmentRedPaperBinding extends WalletPageBinding {
  /**
   * Protected so that the implementation's listeners can read it at tap time. It stays null until
   * setClick or setVariable with BR.click runs, and until then those listeners do nothing.
   */
  @Bindable
  protected RedPaperFragment.ClickProxy click;

  protected FragmentRedPaperBinding(Object _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, bindings);
  }

  public abstract void setClick(@Nullable RedPaperFragment.ClickProxy click);

  @Nullable
  public RedPaperFragment.ClickProxy getClick() {
    return click;
  }

  @NonNull
  public static FragmentRedPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRedPaperBinding>inflateInternal(inflater, R.layout.fragment_red_paper, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
