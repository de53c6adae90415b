/*
 * Drives the store login screen: it checks the two text fields, sends a login request with the
 * stored push token, currency, language and app version, and passes a non-null reply to
 * CommonUtil.authModelResponse. A password reset is two chained requests. The forgot dialog's
 * input triggers forgotPass, and only a status 1 reply stores the returned store id in
 * forgotPassId and opens the change dialog, whose OTP and new password are then sent with that id.
 * Each request turns its progress indicator on before enqueueing and off in both callbacks,
 * passing an error text when something failed.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.custom_view.ForgotChangePasswordDialog;
import com.fenralor.store.custom_view.ForgotPasswordDialog;
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.models.ForgotPassword;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.tv_loginForgotPassword)
    TextView tvLoginForgotPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.edt_email_login)
    EditText edtEmailLogin;
    @BindView(R.id.edt_pass_login)
    EditText edtPassLogin;
    @BindView(R.id.ccp_login)
    CountryCodePicker ccpLogin;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    /**
     * Created once in initialization and reused; its action listener starts the reset request.
     */
    private ForgotPasswordDialog forgotPasswordDialog;
    private ForgotChangePasswordDialog forgotChangePasswordDialog;
    /**
     * Store id from a successful forgot reply; it holds 0 until one arrives, and
     * changePasswordApiCall sends whatever value it has.
     */
    private int forgotPassId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before the country picker font call below, because ccpLogin is only
        // assigned by this call.
        ButterKnife.bind(this);

        initialization();
        CommonUtil.setCountrycodeFontFamily(this, ccpLogin);
    }

    private void initialization() {

        // The lambda runs when the forgot dialog reports a contact number and phone code, and
        // forwards both to the reset request.
        forgotPasswordDialog = new ForgotPasswordDialog(LoginActivity.this).setActionListener((contactNo, phoneCode) -> forgotPassReqCall(contactNo, phoneCode));
        forgotChangePasswordDialog = new ForgotChangePasswordDialog(LoginActivity.this);

    }


    private void forgotPassReqCall(String contactNo, String phoneCode) {
        // Progress for this request is shown inside the dialog, not on the full-screen overlay
        // that login uses.
        forgotPasswordDialog.showProgress(true, null);

        ApiClient.getApiInterface().forgotPass(contactNo, phoneCode).enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                // errormsg keeps its initial value on the success path; each failure branch
                // replaces it, and the single showProgress call at the end reports whatever value
                // results.
                String errormsg = "";
                if (response.isSuccessful()) {
                    ForgotPassword forgotPassword = response.body();
                    if (forgotPassword != null) {
                        int status = forgotPassword.getStatus();
                        // The server message is resolved before the status check but is only used
                        // when the status is not 1.
                        String msg = CommonUtil.getApiMsg(LoginActivity.this, forgotPassword.getMessageCode(), forgotPassword.getMessage());
                        if (status == 1) {
                            // Saved for the later change request; the change dialog opens only
                            // after the server has accepted the number.
                            forgotPassId = forgotPassword.getStoreId();
                            showChangePassDialog();
                        } else {
                            errormsg = msg;
                        }
                    } else {
                        errormsg = getString(R.string.api_fail_error);
                    }
                } else {
                    errormsg = getString(R.string.api_fail_error);
                }

                forgotPasswordDialog.showProgress(false, errormsg);

            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_error));
            }
        });
    }

    private void showChangePassDialog() {
        // The listener is set again each time the dialog opens: isChange true sends the OTP and
        // new password, otherwise the dialog gets showDialog(false) and no request is made.
        forgotChangePasswordDialog.setDialogActionListener((dialog, otpNum, newPass, isChange) -> {

            if (isChange) {
                changePasswordApiCall(otpNum, newPass);
            } else {
                forgotChangePasswordDialog.showDialog(false);
            }
        }).showDialog(true);
    }

    private void changePasswordApiCall(String otpNum, String newPass) {
        forgotChangePasswordDialog.progressVisibility(true, false, null);
        String appVersion = CommonUtil.getInstalledAppVersion(LoginActivity.this);

        // forgotPassId comes from the earlier forgot reply; this call is reached only from the
        // change dialog, which opens after that reply.
        Call<AuthModel> call = ApiClient.getApiInterface().forgotPassChange(forgotPassId, otpNum, newPass, appVersion, 1);
        call.enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                // Starts as the generic failure text; a non-null body replaces it with the server
                // message, so even a status 1 reply passes that message to the dialog.
                String errormsg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel != null) {
                        errormsg = CommonUtil.getApiMsg(LoginActivity.this, authModel.getMessageCode(), authModel.getMessage());
                        int status = authModel.getStatus();
                        // Only status 1 hands the model on; any other status just shows the server
                        // message.
                        if (status == 1) {
                            CommonUtil.authModelResponse(LoginActivity.this, tvLogin, authModel, false);
                        }
                    }
                }
                forgotChangePasswordDialog.progressVisibility(false, false, errormsg);

            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                forgotChangePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_error));

            }
        });

    }


    @OnClick({R.id.tv_loginForgotPassword, R.id.tv_login, R.id.tv_login_here_signup})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_loginForgotPassword:
                forgotPasswordDialog.showDialog(true);
                break;
            case R.id.tv_login:

                // validateAndLogin returns false when the email or password is empty, and then no
                // request is sent.
                if (validateAndLogin()) {
                    // The selected country code, e.g. "+44", goes into the login request as its
                    // select_country_code.
                    authWithEmail(ValidateText.getText(edtEmailLogin), ValidateText.getText(edtPassLogin), ccpLogin.getSelectedCountryCodeWithPlus());
                }

                break;
            case R.id.tv_login_here_signup:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                // finish closes this screen after sign-up starts, so going back from sign-up does
                // not return here.
                finish();
                break;

        }
    }

    private void authWithEmail(String email, String pass, String countryCode) {
        // Name and login id are null for this login type.
        loginApiCall("email", email, countryCode, pass, null, null);
    }


    /**
     * The argument order differs from the interface call: the password is taken fourth but goes
     * into the request right after the email, and countryCode moves near the end.
     */
    private void loginApiCall(String type, String emailId, String countryCode, String pass, String name, String loginId) {

        // Token, currency and language are read from the app preferences on each call, so the
        // request uses their values at the moment of the click.
        String firebaseToken = MyApp.appPref.getFireBaseToken();
        Log.d(TAG, "loginApiCall: " + type + "," + emailId + "," + countryCode + "," + name + "," + loginId + ",");
        String currency = MyApp.appPref.getStoreCurrency();
        String languageCode = MyApp.appPref.getLanguageCode();
        String appVersion = CommonUtil.getInstalledAppVersion(LoginActivity.this);

        Call<AuthModel> loginCall = ApiClient.getApiInterface().login(type, firebaseToken, emailId, pass, appVersion, name, loginId, 1, languageCode, countryCode, currency);
        // The overlay is shown after the call is built and before it is enqueued, so it stays
        // visible for the whole request.
        showProgress(true, null);
        loginCall.enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                // A 2xx reply with a body hides the overlay silently and passes the model on; a
                // missing body or a non-2xx reply shows the server error text, while onFailure,
                // where no reply arrived, shows the failure text.
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel != null) {
                        showProgress(false, null);
                        CommonUtil.authModelResponse(LoginActivity.this, tvLogin, authModel, false);
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
                Log.d(TAG, "onResponse: " + response);
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });

    }

    /**
     * Reads the email, then the password, passing a prompt string to ValidateText for each; the
     * password is not read when the email is empty, and the result is true only when both are
     * non-empty.
     */
    private boolean validateAndLogin() {
        String enterEmail = ValidateText.getText(edtEmailLogin, getString(R.string.enter_phone_num));
        if (TextUtils.isEmpty(enterEmail)) {
            return false;
        }
        String ps = ValidateText.getText(edtPassLogin, getString(R.string.enterPassword));

        return !TextUtils.isEmpty(ps);
    }

    /**
     * Showing only makes the overlay visible. Hiding also shows msgError as a snackbar anchored on
     * tvLogin when it is non-null, so a null message hides silently.
     */
    private void showProgress(boolean show, String msgError) {

        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);

            if (msgError != null) {
                CommonUtil.snackBarToast(tvLogin, msgError);
            }
        }
    }

}
