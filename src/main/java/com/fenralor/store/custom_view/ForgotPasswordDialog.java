/*
 * Shows a non-cancelable dialog that asks for a contact number and country code and passes them to
 * a ForgotPassInterface. The constructor builds everything through setView; showDialog resets the
 * form and progress before each display, and showProgress lets the caller show the bar and a
 * message while it works. The positive button only reports input and leaves the dialog open, while
 * the negative button hides the keyboard and closes it without telling the listener.
 */
package com.fenralor.store.custom_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.R;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

public class ForgotPasswordDialog {
    private EditText editForgotPassContact;
    private CountryCodePicker ccpForgotPass;
    private ProgressBar progressForgotPass;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private final Context context;
    private ForgotPassInterface forgotPassInterface;

    public interface ForgotPassInterface {
        void onClick(String contactNumber, String countryCode);
    }

    public ForgotPasswordDialog(Context con) {
        context = con;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        setView();
    }

    @SuppressLint("InflateParams")
    private void setView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_forgot_pass, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        editForgotPassContact = view.findViewById(R.id.edt_forgotPassContact);
        progressForgotPass = view.findViewById(R.id.progress_forgotPass);
        ccpForgotPass = view.findViewById(R.id.ccp_forgotPass);

        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        CommonUtil.setCountrycodeFontFamily((Activity) context, ccpForgotPass);

        view.findViewById(R.id.tv_simple_dialog_positive).setOnClickListener(v -> {
            String contact = ValidateText.getText(editForgotPassContact);
            // An empty number only puts an error on the field, and the listener is not called.
            if (TextUtils.isEmpty(contact)) {
                editForgotPassContact.setError(context.getString(R.string.enterContactNumber));
            } else {
                if (forgotPassInterface != null) {
                    // The code comes with a leading plus, such as "+44" when the picker is on the
                    // United Kingdom, and is passed apart from the typed number.
                    String code = ccpForgotPass.getSelectedCountryCodeWithPlus();
                    forgotPassInterface.onClick(contact, code);
                }
            }
        });
        view.findViewById(R.id.tv_simple_dialog_negative).setOnClickListener(v -> {
            // The keyboard is the dialog's window's, so it is hidden through this view's window.
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            alertDialog.dismiss();
        });
    }

    public ForgotPasswordDialog setActionListener(ForgotPassInterface forgotPassInterface) {
        this.forgotPassInterface = forgotPassInterface;
        return this;
    }

    public ForgotPasswordDialog showDialog(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                // Hides any progress left from an earlier use and empties the contact field so
                // each opening starts fresh.
                showProgress(false, null);
                editForgotPassContact.setText("");
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
        return this;
    }

    public void showProgress(boolean isShow, String error) {
        if (progressForgotPass != null) {
            progressForgotPass.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // error is passed on every call, including the null that showDialog passes.
            CommonUtil.snackBarToast(progressForgotPass, error);
        }
    }
}
