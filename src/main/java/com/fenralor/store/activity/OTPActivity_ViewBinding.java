/*
 * Connects OTPActivity to its layout. It finds each required view by ID, puts it into the
 * activity's fields, and sends clicks on the back icon, the verify button and the resend text to
 * onViewClicked. It keeps references to the activity and to the three clickable views, so that
 * unbind can detach their listeners and clear every field it set.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OTPActivity target;

  private View ivToolbarBackView;
  private View btnVerifyOtpSUView;
  private View tvResendOtpView;

  public OTPActivity_ViewBinding(OTPActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the ID is missing or has a different type. The
    // description string names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.llVerifyCodeSU = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_SU, "field 'llVerifyCodeSU'", LinearLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_SU, "field 'clMain'", ConstraintLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.edtOtp1 = Utils.findRequiredViewAsType(source, R.id.edt_otp_1, "field 'edtOtp1'", EditText.class);
    target.edtOtp2 = Utils.findRequiredViewAsType(source, R.id.edt_otp_2, "field 'edtOtp2'", EditText.class);
    target.edtOtp3 = Utils.findRequiredViewAsType(source, R.id.edt_otp_3, "field 'edtOtp3'", EditText.class);
    target.edtOtp4 = Utils.findRequiredViewAsType(source, R.id.edt_otp_4, "field 'edtOtp4'", EditText.class);
    // These click views are kept in fields only so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_otp_SU, "method 'onViewClicked'");
    btnVerifyOtpSUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_otp, "method 'onViewClicked'");
    tvResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.llVerifyCodeSU = null;
    target.clMain = null;
    target.rlProgressbarFull = null;
    target.edtOtp1 = null;
    target.edtOtp2 = null;
    target.edtOtp3 = null;
    target.edtOtp4 = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnVerifyOtpSUView.setOnClickListener(null);
    btnVerifyOtpSUView = null;
    tvResendOtpView.setOnClickListener(null);
    tvResendOtpView = null;
  }
}
