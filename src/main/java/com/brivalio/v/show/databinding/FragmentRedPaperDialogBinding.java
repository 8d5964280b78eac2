/*
 * Declares the dialog variant of the wallet-page binding, adding a bindable click handler typed to
 * the dialog fragment. inflate builds it from fragment_red_paper_dialog with the default
 * component, and the implementation class stores the handler.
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
import com.brivalio.v.show.ui.fragment.RedPaperDialogFragment;

/**
 * Binding for fragment_red_paper_dialog.
 */
public abstract class FragmentRedPaperDialogBinding extends WalletPageBinding {
  @Bindable
  protected RedPaperDialogFragment.ClickHandler click;

  protected FragmentRedPaperDialogBinding(Object _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, bindings);
  }

  /**
   * The implementation stores the handler and then calls notifyPropertyChanged(BR.click), so
   * observers of the click property learn of the change.
   */
  public abstract void setClick(@Nullable RedPaperDialogFragment.ClickHandler click);

  @Nullable
  public RedPaperDialogFragment.ClickHandler getClick() {
    return click;
  }

  @NonNull
  public static FragmentRedPaperDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRedPaperDialogBinding>inflateInternal(inflater, R.layout.fragment_red_paper_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
