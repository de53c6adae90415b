/*
 * Runs the change-password screen. After the layout is bound, the change button validates the
 * three password fields in order. Only when all of them pass does it send the old and new
 * password, with the stored store ID and access token, through the Retrofit client. The
 * full-screen progress layout is shown during the request, and the response or failure hides it
 * again and shows a snackbar message. A confirmed success also empties all three fields.
 */
package com.fenralor.store.activity;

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

import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = "ChangePasswordActivity";

    /*Butter Knife View bind*/
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_oldPassword)
    EditText edtOldPassword;
    @BindView(R.id.edt_newPassword)
    EditText edtNewPassword;
    @BindView(R.id.edt_confirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        /*Butter Knife View bind*/
        ButterKnife.bind(this);

        // Runs after binding because it writes to the bound toolbar title.
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.navChangePassword));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_changePassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_changePassword:
                // The raw texts are read again for the call only after validation has accepted
                // them.
                if (checkValidation()) {
                    changePasswordApiCall(ValidateText.getText(edtOldPassword), ValidateText.getText(edtNewPassword));
                }
                break;
        }
    }

    private boolean checkValidation() {
        // Each check returns at its first failure, so only one field at a time gets a message; the
        // two-argument getText is given the prompt string for that field.
        String oldPass = ValidateText.getText(edtOldPassword, getString(R.string.enterOldPassword));
        if (TextUtils.isEmpty(oldPass)) {

            return false;
        }

        String newPass = ValidateText.getText(edtNewPassword, getString(R.string.enterNewPassword));
        if (TextUtils.isEmpty(newPass)) {

            return false;
        } else if (newPass.length() < 6) {
            ValidateText.setErrorToEditText(edtNewPassword, getString(R.string.pass_short_msg));
            return false;
        }
        String confirmPass = ValidateText.getText(edtConfirmPassword, getString(R.string.confirmYourPassword));
        if (TextUtils.isEmpty(confirmPass)) {

            return false;
        } else if (!newPass.equals(confirmPass)) {

            // The comparison is exact and case-sensitive, so "Secret1" and "secret1" do not match.
            edtConfirmPassword.setError(getString(R.string.passwordNotMatch));
            return false;
        }

        return true;
    }


    private void changePasswordApiCall(String oldPass, String newPass) {
        //API Call
        int id = MyApp.appPref.getStoreID();
        String token = MyApp.appPref.getAccessToken();
        // Shown before enqueue; every callback path below ends with showProgress(false, ...),
        // which hides it again.
        showProgress(true, null);

        Log.d(TAG, "changePasswordApiCall:  storeID : " + id);

        Call<BaseModel> call = ApiClient.getApiInterface().changePassword(id, token, oldPass, newPass);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // Stays the generic failure text when the HTTP status is not successful or the
                // body is null.
                String msg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    BaseModel baseModel = response.body();
                    if (baseModel != null) {
                        msg = CommonUtil.getApiMsg(ChangePasswordActivity.this, baseModel.getMessageCode(), baseModel.getMessage());
                        // Only when the status check passes are the fields cleared and the server
                        // message replaced by the fixed success text; otherwise the message from
                        // getApiMsg is shown.
                        if (CommonUtil.apiStatus(ChangePasswordActivity.this, baseModel.getStatus(), msg, true)) {
                            clearData();
                            msg = getString(R.string.change_pass_success);
                        }
                    }
                }
                showProgress(false, msg);
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Passing null as the message hides the progress layout without a snackbar; the message is
     * ignored while showing.
     */
    private void showProgress(boolean isShow, String error) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (error != null) {
                CommonUtil.snackBarToast(tvToolbarTitle, error);
            }
        }

    }

    private void clearData() {
        edtOldPassword.setText("");
        edtNewPassword.setText("");
        edtConfirmPassword.setText("");
    }
}
