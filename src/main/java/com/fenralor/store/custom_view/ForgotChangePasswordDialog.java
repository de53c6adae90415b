/*
 * Builds a non-cancelable dialog for resetting a password with an OTP, a new password and its
 * confirmation, and hands the entered values to a ChangePassAction. The constructor inflates the
 * layout, lets ButterKnife fill the @BindView fields, then wires both buttons. Neither button
 * dismisses the dialog while a listener is set, so the caller closes it through the AlertDialog it
 * receives or through showDialog(false). progressVisibility lets the caller show progress, clear
 * the fields and surface a message.
 */
package com.fenralor.store.custom_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.fenralor.store.R;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

public class ForgotChangePasswordDialog {

    private static final String TAG = "ChangePasswordDialog";

    @BindView(R.id.tiedt_editChangePass_old)
    TextInputEditText tiedtEditChangePassOld;
    @BindView(R.id.tiedt_editChangePass_new)
    TextInputEditText tiedtEditChangePassNew;
    @BindView(R.id.tiedt_editChangePass_confirm)
    TextInputEditText tiedtEditChangePassConfirm;

    @BindView(R.id.tv_simple_dialog_positive)
    TextView tvSimpleDialogPositive;
    @BindView(R.id.tv_simple_dialog_negative)
    TextView tvSimpleDialogNegative;

    @BindView(R.id.progress_changePass)
    ProgressBar progressBar;

    private Activity activity;
    ChangePassAction changePassAction;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;

    public ForgotChangePasswordDialog(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null root is intended because the dialog supplies the parent, so root
        // layout parameters of the inflated view are not applied here.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.change_password_dialog, null);
        // ButterKnife.bind finds ForgotChangePasswordDialog_ViewBinding by name and runs its
        // constructor, which fills every @BindView field that the calls below use.
        ButterKnife.bind(this, view);
        builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        // getWindow may return null, so the transparent background is set only when a window
        // exists, leaving the inflated view's own drawing as the visible frame.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
        // The first field holds the OTP, entered with a phone keypad
        tiedtEditChangePassOld.setInputType(InputType.TYPE_CLASS_PHONE);

        tvSimpleDialogPositive.setOnClickListener(v -> {
            // Invalid input stops here with the error checkValidation set; with no listener, a
            // valid submit just closes the dialog.
            if (checkValidation()) {
                if (changePassAction != null) {
                    // The "old" field holds the OTP.
                    String otp = ValidateText.getText(tiedtEditChangePassOld);
                    String newPass = ValidateText.getText(tiedtEditChangePassNew);
                    // isChange true marks a submit, and the dialog stays open so the caller
                    // decides when to dismiss it.
                    changePassAction.dialogAction(alertDialog, otp, newPass, true);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        tvSimpleDialogNegative.setOnClickListener(v -> {
            if (changePassAction != null) {
                Log.d(TAG, "onClick: false");
                // Cancel skips validation, so a half-filled form can still be left, and passes
                // null for both values.
                changePassAction.dialogAction(alertDialog, null, null, false);
            } else {
                alertDialog.dismiss();
            }
        });
    }

    public ForgotChangePasswordDialog setDialogActionListener(ChangePassAction changePassAction) {
        this.changePassAction = changePassAction;
        return this;
    }

    public void showDialog(boolean show) {
        if (alertDialog != null) {
            if (show) {
                // Each showing starts with the progress bar hidden; fields keep earlier text
                // unless progressVisibility ran with isClearData true.
                progressVisibility(false, false, null);
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Checks run in the order OTP, new password, confirmation, match, and return false at the
     * first failure. For example a new password "abc12" has length 5, fails the 6-character
     * minimum and gets pass_short_msg, and the confirmation is never checked.
     */
    private boolean checkValidation() {
        String otp = ValidateText.getText(tiedtEditChangePassOld, activity.getString(R.string.otp_required));
        if (TextUtils.isEmpty(otp)) {
            return false;
        }
        String newPassword = ValidateText.getText(tiedtEditChangePassNew, activity.getString(R.string.enterNewPassword));
        if (TextUtils.isEmpty(newPassword)) {
            return false;
        } else if (newPassword.length() < 6) {
            ValidateText.setErrorToEditText(tiedtEditChangePassNew, activity.getString(R.string.pass_short_msg));
            return false;
        }
        String confirmPassword = ValidateText.getText(tiedtEditChangePassConfirm, activity.getString(R.string.confirmYourPassword));
        if (TextUtils.isEmpty(confirmPassword)) {
            return false;
        }
        // The comparison is exact and case-sensitive, so "Secret1" and "secret1" fail with
        // passwordNotMatch.
        if (!ValidateText.getText(tiedtEditChangePassNew).equals(ValidateText.getText(tiedtEditChangePassConfirm))) {
            tiedtEditChangePassConfirm.setError(activity.getString(R.string.passwordNotMatch));
            tiedtEditChangePassConfirm.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * isClearData empties all three fields and refocuses the OTP field; message is passed on every
     * call, including the null from showDialog.
     */
    public void progressVisibility(boolean isProgress, boolean isClearData, String message) {
        if (progressBar != null) {
            if (isClearData) {
                tiedtEditChangePassOld.setText("");
                tiedtEditChangePassNew.setText("");
                tiedtEditChangePassConfirm.setText("");
                tiedtEditChangePassOld.requestFocus();
            }
            progressBar.setVisibility(isProgress ? View.VISIBLE : View.GONE);
            CommonUtil.snackBarToast(progressBar, message);
        }
    }

    /**
     * isChange is true only from the confirm button.
     */
    public interface ChangePassAction {
        /**
         * dialog is this dialog's own AlertDialog so the implementation can dismiss it; otp and
         * newPassword are null when isChange is false.
         */
        void dialogAction(AlertDialog dialog, String otp, String newPassword, boolean isChange);
    }
}
