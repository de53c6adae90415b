/*
 * Runs an account sign-up form. Tapping Sign up validates the fields in a fixed order and stops at
 * the first failure. It then sends the details along with the device token, currency, language and
 * installed app version. A successful reply with a body goes to CommonUtil.authModelResponse, and
 * every other outcome shows a server-error snackbar. A full-screen overlay covers the form while
 * the request runs. The back icon closes the screen, and the login link opens LoginActivity in its
 * place.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hbb20.CountryCodePicker;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {

    private static final String TAG = "SignUpActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @BindView(R.id.edt_fullName)
    EditText edtFullName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_confirm_pass)
    EditText edtConfirmPass;
    @BindView(R.id.edt_contact_num)
    EditText edtContactNum;

    @BindView(R.id.tv_terms_condi_sign_up)
    TextView tvTermsCondiSignUp;
    @BindView(R.id.checkbox_terms_condi_sign_up)
    CheckBox checkboxTermsCondiSignUp;

    @BindView(R.id.rBtn_male)
    RadioButton rBtnMale;
    @BindView(R.id.rBtn_female)
    RadioButton rBtnFemale;

    @BindView(R.id.ccp_signup)
    CountryCodePicker ccpSignUp;

    /**
     * Google Sign-In client that googleLoginInitialization sets up to request the account email.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // Makes links inside the terms text clickable.
        tvTermsCondiSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        initialization();
        // Applies the app font to the country code picker once the views are bound.
        CommonUtil.setCountrycodeFontFamily(this, ccpSignUp);
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.signUp));
        googleLoginInitialization();
    }

    private void googleLoginInitialization() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @OnClick({R.id.tv_sign_up, R.id.iv_toolbar_back, R.id.tv_signup_loginHere})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_up:
                if (checkValidation()) {
                    String email = ValidateText.getText(edtEmail);
                    String pass = ValidateText.getText(edtPassword);
                    String fullName = ValidateText.getText(edtFullName);
                    String contactNo = ValidateText.getText(edtContactNum);
                    String sc_countryCode = ccpSignUp.getSelectedCountryCodeWithPlus();

                    // Female gives 2; any other state, including neither button being checked,
                    // gives 1.
                    int gender = rBtnFemale.isChecked() ? 2 : 1;

                    // Fields are read again here without messages, since checkValidation has
                    // already confirmed them.
                    signUpApiCall(email, pass, fullName, contactNo, sc_countryCode, gender);
                }

                break;

            case R.id.iv_toolbar_back:
                finish();
                break;

            // finish runs after starting LoginActivity, so Back from login does not return to this
            // form.
            case R.id.tv_signup_loginHere:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Returns false at the first failing check, so fields after it are not validated; the terms
     * checkbox comes last.
     */
    private boolean checkValidation() {
        // FULL NAME VALIDATION
        String fullName = ValidateText.getText(edtFullName, getString(R.string.enterFullName));
        if (TextUtils.isEmpty(fullName)) {
            return false;
        }

        // EMAIL VALIDATION
        if (!ValidateText.isValidEmail(edtEmail)) {
            return false;
        }

        // PASSWORD VALIDATION
        String password = ValidateText.getText(edtPassword, getString(R.string.enterPassword));
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        // Length counts characters, so "abc12" (5) is refused and "abc123" (6) passes.
        if (password.length() < 6) {
            ValidateText.setErrorToEditText(edtPassword, getString(R.string.pass_short_msg));
            return false;
        }

        // CONFIRM PASSWORD VALIDATION
        String confirmPassword = ValidateText.getText(edtConfirmPass, getString(R.string.confirmYourPassword));
        if (TextUtils.isEmpty(confirmPassword)) {
            return false;
        }

        password = ValidateText.getText(edtPassword);
        confirmPassword = ValidateText.getText(edtConfirmPass);

        // equals is an exact comparison, so case and every character must match.
        if (!password.equals(confirmPassword)) {
            edtConfirmPass.setError(getString(R.string.passwordNotMatch));
            return false;
        }


        // MOB NUMBER VALIDATION
        if (!CommonUtil.validContactNumber(this, edtContactNum)) {
            return false;
        }

        // TERMS AND CONDITION VALIDATION
        if (!checkboxTermsCondiSignUp.isChecked()) {
            // An unchecked terms box is reported with a snackbar rather than an error on a field.
            showSnackToast(getString(R.string.agreeTermsConditions));
            return false;
        }
        return true;
    }

    /**
     * Sends the sign-up request without checking anything itself, so callers must run
     * checkValidation first.
     */
    private void signUpApiCall(String email, String password, String fullName, String contactNo,
                               String countryCode, int gender) {
        // The overlay goes up before the preference reads and the request, and each callback path
        // below takes it down.
        showProgress(true, null);
        String deviceToken = MyApp.appPref.getFireBaseToken();
        String currency = MyApp.appPref.getStoreCurrency();
        String langCode = MyApp.appPref.getLanguageCode();
        String appVersion = CommonUtil.getInstalledAppVersion(this);

        // Arguments are matched by position to the signUp interface method, so swapping two String
        // parameters would still compile.
        Call<AuthModel> call = ApiClient.getApiInterface().signUp(email, password, fullName, contactNo, appVersion, deviceToken, gender, 1, langCode, countryCode,currency);
        Log.d(TAG, "signUpApiCall: " + " email : " + email +
                " fullName : " + fullName +
                " countryCode : " + countryCode +
                " coNo : " + contactNo +
                " fireBaseToken : " + deviceToken +
                " gender : " + gender);


        call.enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    // A 2xx reply with no body is treated the same as a server error.
                    if (authModel != null) {

                        showProgress(false, null);
                        // What follows a successful reply is left to CommonUtil.authModelResponse,
                        // which is given this activity, the toolbar title view and false.
                        CommonUtil.authModelResponse(SignUpActivity.this, tvToolbarTitle, authModel, false);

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
                // Network failures also show api_Server_error, the same message as a bad reply.
                showProgress(false, getResources().getString(R.string.api_Server_error));
            }
        });
    }

    /**
     * Show Full Screen ProgressBar
     */
    private void showProgress(boolean isShow, String errorMessage) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (errorMessage != null) {
                showSnackToast(errorMessage);
            }
        }
    }

    /**
     * Show Snack bar Message
     */
    private void showSnackToast(String message) {
        // Every snackbar in this class is anchored on the toolbar title view.
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

}
