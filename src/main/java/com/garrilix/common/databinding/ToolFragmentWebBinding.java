/*
 * Gives typed access to the two views of tool_fragment_web, a LoadingWebView and a ProgressBar,
 * both fixed at construction. inflate hands inflation to ViewDataBinding.inflateInternal with the
 * default binding component, and ToolFragmentWebBindingImpl supplies the views.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.common.R;
import com.garrilix.common.webview.LoadingWebView;

/**
 * Binding for tool_fragment_web.
 */
public abstract class ToolFragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final LoadingWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because the layout
   * binds no variables.
   */
  protected ToolFragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingWebView webView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ToolFragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ToolFragmentWebBinding>inflateInternal(inflater, R.layout.tool_fragment_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
