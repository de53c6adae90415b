/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on the forgot
 * password, login and sign-up views to its onClick. The one-argument constructor searches from the
 * activity window's decor view. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind also nulls the activity's view fields and can run only once.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These click views are kept only for unbind; the activity has no field for the sign-up view, so
   * its field here is the only reference to it.
   */
  private View view7f090329;

  private View view7f090328;

  private View view7f09032b;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginForgotPassword, "field 'tvLoginForgotPassword' and method 'onClick'");
    target.tvLoginForgotPassword = Utils.castView(view, R.id.tv_loginForgotPassword, "field 'tvLoginForgotPassword'", TextView.class);
    view7f090329 = view;
    // Each click is forwarded to the activity's single onClick, which chooses the action by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtEmailLogin = Utils.findRequiredViewAsType(source, R.id.edt_email_login, "field 'edtEmailLogin'", EditText.class);
    target.edtPassLogin = Utils.findRequiredViewAsType(source, R.id.edt_pass_login, "field 'edtPassLogin'", EditText.class);
    target.ccpLogin = Utils.findRequiredViewAsType(source, R.id.ccp_login, "field 'ccpLogin'", CountryCodePicker.class);
    // The sign-up view is looked up only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_login_here_signup, "method 'onClick'");
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProgressbarFull = null;
    target.tvLoginForgotPassword = null;
    target.tvLogin = null;
    target.edtEmailLogin = null;
    target.edtPassLogin = null;
    target.ccpLogin = null;

    // Detaching the listeners stops the views from keeping this binding and the activity reachable
    // after unbind.
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
  }
}
