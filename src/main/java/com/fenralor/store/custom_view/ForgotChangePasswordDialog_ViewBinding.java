/*
 * Connects ForgotChangePasswordDialog's view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns it to the target's
 * package-visible field; unbind nulls those fields and may run only once.
 */
package com.fenralor.store.custom_view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.fenralor.store.R;

public class ForgotChangePasswordDialog_ViewBinding implements Unbinder {
  private ForgotChangePasswordDialog target;

  @UiThread
  public ForgotChangePasswordDialog_ViewBinding(ForgotChangePasswordDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tiedtEditChangePassOld = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_old, "field 'tiedtEditChangePassOld'", TextInputEditText.class);
    target.tvSimpleDialogPositive = Utils.findRequiredViewAsType(source, R.id.tv_simple_dialog_positive, "field 'tvSimpleDialogPositive'", TextView.class);
    target.tvSimpleDialogNegative = Utils.findRequiredViewAsType(source, R.id.tv_simple_dialog_negative, "field 'tvSimpleDialogNegative'", TextView.class);
    target.tiedtEditChangePassNew = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_new, "field 'tiedtEditChangePassNew'", TextInputEditText.class);
    target.tiedtEditChangePassConfirm = Utils.findRequiredViewAsType(source, R.id.tiedt_editChangePass_confirm, "field 'tiedtEditChangePassConfirm'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_changePass, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotChangePasswordDialog target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops holding the dialog even though
    // the fields are nulled through a local copy.
    this.target = null;

    target.tiedtEditChangePassOld = null;
    target.tvSimpleDialogPositive = null;
    target.tvSimpleDialogNegative = null;
    target.tiedtEditChangePassNew = null;
    target.tiedtEditChangePassConfirm = null;
    target.progressBar = null;
  }
}
