/*
 * Gives typed access to the views of dialog_login: the new-user red packet text, the login and
 * close controls, the tip, and the agreement check box with its protocol text. It declares no
 * layout variables. DialogLoginBindingImpl locates the views and passes them to the protected
 * constructor in the order of the fields.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for dialog_login: the red packet's amount, login, close, the tip and the agreement row. */
public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull public final LinearLayout llBottom;
  @NonNull public final TextView tvNewUserRed;
  @NonNull public final TextView tvLogin;
  @NonNull public final ImageView ivClose;
  @NonNull public final TextView tvTips;
  @NonNull public final CheckBox checkAgree;
  @NonNull public final TextView tvProtocol;

  /**
   * The argument order must match slots 1 to 7 of the subclass's id map.
   */
  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBottom,
      TextView tvNewUserRed, TextView tvLogin, ImageView ivClose, TextView tvTips, CheckBox checkAgree,
      TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.tvNewUserRed = tvNewUserRed;
    this.tvLogin = tvLogin;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
    this.checkAgree = checkAgree;
    this.tvProtocol = tvProtocol;
  }
}
