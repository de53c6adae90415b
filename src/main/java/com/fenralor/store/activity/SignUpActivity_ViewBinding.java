/*
 * Connects SignUpActivity's view fields and click handling to its layout. The constructor looks up
 * each required view under a root view and assigns it to the matching field of the activity. It
 * also attaches debouncing click listeners that forward to the activity's onClick, and unbind
 * later reverses all of that. The three click views are kept in fields here only so that unbind
 * can detach their listeners. Binding must happen after the layout is set, because each lookup
 * fails when its id is absent from the source tree, and unbind may run only once.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SignUpActivity target;

  private View view7f09036b;

  private View view7f0901ab;

  private View view7f090369;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, when the id is missing or
    // the view is not of the given class, so a layout change surfaces here rather than as a later
    // null field.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edt_fullName, "field 'edtFullName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'edtConfirmPass'", EditText.class);
    target.edtContactNum = Utils.findRequiredViewAsType(source, R.id.edt_contact_num, "field 'edtContactNum'", EditText.class);
    target.checkboxTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_condi_sign_up, "field 'checkboxTermsCondiSignUp'", CheckBox.class);
    target.rBtnMale = Utils.findRequiredViewAsType(source, R.id.rBtn_male, "field 'rBtnMale'", RadioButton.class);
    target.rBtnFemale = Utils.findRequiredViewAsType(source, R.id.rBtn_female, "field 'rBtnFemale'", RadioButton.class);
    target.ccpSignUp = Utils.findRequiredViewAsType(source, R.id.ccp_signup, "field 'ccpSignUp'", CountryCodePicker.class);
    target.tvTermsCondiSignUp = Utils.findRequiredViewAsType(source, R.id.tv_terms_condi_sign_up, "field 'tvTermsCondiSignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signup_loginHere, "method 'onClick'");
    view7f09036b = view;
    // The listener passes the clicked view as p0, so one onClick in the activity receives this and
    // the other two click views. Debouncing ignores further clicks until a reset posted by the
    // first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onClick'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rlProgressbarFull = null;
    target.edtFullName = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.edtConfirmPass = null;
    target.edtContactNum = null;
    target.checkboxTermsCondiSignUp = null;
    target.rBtnMale = null;
    target.rBtnFemale = null;
    target.ccpSignUp = null;
    target.tvTermsCondiSignUp = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which holds
    // the activity through the captured target.
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
  }
}
