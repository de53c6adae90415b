/*
 * Collects an email address and a contact number with a country code, and sends them with the
 * stored store ID and access token to the socialRequiredField API. Values passed in the starting
 * intent are filled in and locked, so the user only types what is missing. Submit runs
 * checkValidation, then callRequiredFieldApi, whose successful body goes to
 * CommonUtil.authModelResponse. Network and server errors appear as a snackbar through
 * showProgress.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;

public class RequiredAccInfoActivity extends BaseActivity {
    private static final String TAG = "RequiredAccInfoActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_contact_num_req_info)
    EditText edtContactNumReqInfo;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.ccp_req_info)
    CountryCodePicker ccpReqInfo;
    /**
     * Extras from the starting intent; null when absent.
     */
    private String email, contactNum;
    @BindView(R.id.edt_email_req_info)
    EditText edtEmailReqInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_required_information);
        ButterKnife.bind(this);
        // initUI reads the intent before setData fills the fields, so the order inside it matters.
        initUI();
        CommonUtil.setCountrycodeFontFamily(this, ccpReqInfo);
    }

    private void initUI() {
        setToolbarData();
        getIntentData();
        setData();
    }

    private void setData() {

        // A prefilled field is made non-focusable and non-clickable, so it cannot be edited. An
        // empty or null extra leaves the field open for input.
        if (!TextUtils.isEmpty(email)) {
            edtEmailReqInfo.setText(email);
            edtEmailReqInfo.setFocusable(false);
            edtEmailReqInfo.setClickable(false);
        }
        if (!TextUtils.isEmpty(contactNum)) {
            edtContactNumReqInfo.setText(contactNum);
            edtContactNumReqInfo.setFocusable(false);
            edtContactNumReqInfo.setClickable(false);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                // Missing extras leave email and contactNum null, which setData treats like empty.
                email = extras.getString("emailAddress");
                contactNum = extras.getString("contactNumber");
            }
        }
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.requiredInformation));
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_submit_req_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:

                onBackPressed();
                break;
            case R.id.tv_submit_req_info:

                if (checkValidation()) {

                    // Sends the field texts after validation, plus the picker's country code in
                    // its plus-prefixed form.
                    callRequiredFieldApi(ValidateText.getText(edtEmailReqInfo), ValidateText.getText(edtContactNumReqInfo), ccpReqInfo.getSelectedCountryCodeWithPlus());
                }

                break;
        }
    }

    private void callRequiredFieldApi(String emailAddress, String contactNo, String countyCode) {
        // The spinner stays until a callback hides it. Store ID and token are read at call time,
        // not when the screen opens.
        showProgress(true, null);

        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();

        ApiClient.getApiInterface().socialRequiredField(storeID, accessToken, emailAddress, countyCode, contactNo).enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, retrofit2.Response<AuthModel> response) {

                if (response.isSuccessful()) {

                    AuthModel authModel = response.body();

                    // A successful response with no body only hides the spinner.
                    if (authModel != null)
                        CommonUtil.authModelResponse(RequiredAccInfoActivity.this, tvToolbarTitle, authModel, false);

                    showProgress(false, null);
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });

    }

    /**
     * Unlike ProductActivity, an error text here goes to a snackbar anchored on the toolbar title.
     */
    private void showProgress(boolean ShowProgress, String message) {
        if (ShowProgress) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);

            if (message != null) {

                CommonUtil.snackBarToast(tvToolbarTitle, message);

            }
        }
    }

    private boolean checkValidation() {

        // Email is checked before the contact number, and the first failure ends the check, so the
        // number is not checked while the email fails.
        if (!ValidateText.isValidEmail(edtEmailReqInfo))
            return false;

        if (!CommonUtil.validContactNumber(this, edtContactNumReqInfo))
            return false;

        return true;
    }
}
