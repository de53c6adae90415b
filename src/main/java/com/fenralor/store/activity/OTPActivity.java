/*
 * Runs a four-box code entry screen that checks a one-time code with the server for the signed-in
 * store, or asks the server to send a new code. Four text watchers keep one character per box and
 * move focus forward as the user types. Two shared fields carry state between the listeners:
 * oldText holds the text from before each edit, and oldFocus holds the box that backspace returns
 * to. dispatchKeyEvent uses oldFocus to move focus back. Both requests send the store ID and
 * access token saved in MyApp.appPref, and show a full-screen progress overlay until the callback
 * hides it.
 */
package com.fenralor.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.resendOtp.ResendOtpPojo;
import com.fenralor.store.models.verifyOtp.VerifyOtpPojo;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends BaseActivity {
    private static final String TAG = "===OTPActivity";
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_verify_code_SU)
    LinearLayout llVerifyCodeSU;
    @BindView(R.id.edt_otp_1)
    EditText edtOtp1;
    @BindView(R.id.edt_otp_2)
    EditText edtOtp2;
    @BindView(R.id.edt_otp_3)
    EditText edtOtp3;
    @BindView(R.id.edt_otp_4)
    EditText edtOtp4;
    @BindView(R.id.cl_main_SU)
    ConstraintLayout clMain;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    /**
     * The box that backspace returns to. Each focus listener sets it to the box before the focused
     * one, and the first box points to itself. It stays null until a box first gains focus, and
     * until then dispatchKeyEvent moves nothing.
     */
    private EditText oldFocus;
    /**
     * One value shared by all four watchers. Every beforeTextChanged overwrites it, so it holds
     * the text from before the edit in whichever box is changing.
     */
    private String oldText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding has to happen before initUI, because the listeners and the toolbar title use the
        // bound fields.
        ButterKnife.bind(this);
        initUI();
    }


    private void initUI() {
        setToolbarData();

        listeners();
    }

    private void listeners() {

        //1st EDT text watcher
        edtOtp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                // Saved here so that onTextChanged can strip the old digit out and keep only the
                // new keystroke.
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters means a box that already held one got another. Removing
                // the old text keeps only the new keystroke: old "3", now "37", gives "7". Typing
                // the same digit again ("33") leaves "", so it falls back to "3". setText fires
                // this watcher again with one character, and that second pass moves focus on.
                // Of a pasted code, only the first character is kept.
                if (s.length() >= 2) {
                    String newText = s.toString().replace(oldText, "");
                    newText = (TextUtils.isEmpty(newText)) ? oldText : newText.substring(0, 1);
                    edtOtp1.setText(newText);
                } else if (s.length() > 0) {
                    edtOtp2.requestFocus();
                    // With the second box's digit selected, the next key replaces it instead of
                    // adding a second character.
                    edtOtp2.setSelection(0, edtOtp2.getText().length()); //make default text select
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //2nd EDT text watcher
        edtOtp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-character rule as the first box. A single character sends focus on to
                // the third box.
                if (s.length() >= 2) {
                    String newText = s.toString().replace(oldText, "");
                    newText = (TextUtils.isEmpty(newText)) ? oldText : newText.substring(0, 1);
                    edtOtp2.setText(newText);
                } else if (s.length() > 0) {
                    edtOtp3.requestFocus();
                    edtOtp3.setSelection(0, edtOtp3.getText().length()); //make default text select
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //3rd EDT text watcher
        edtOtp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again. A single character moves focus to the last box.
                if (s.length() >= 2) {
                    String newText = s.toString().replace(oldText, "");
                    newText = (TextUtils.isEmpty(newText)) ? oldText : newText.substring(0, 1);
                    edtOtp3.setText(newText);
                } else if (s.length() > 0) {
                    edtOtp4.requestFocus();
                    edtOtp4.setSelection(0, edtOtp4.getText().length()); //make default text select
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //4th EDT text watcher
        edtOtp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                oldText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the last box. The one-character branch below hides the keyboard
                // instead of moving focus, because there is no box after it.
                if (s.length() >= 2) {
                    String newText = s.toString().replace(oldText, "");
                    newText = (TextUtils.isEmpty(newText)) ? oldText : newText.substring(0, 1);
                    edtOtp4.setText(newText);
                } else if (s.length() > 0) {
                    // Verification still waits for the verify button. Filling the last box starts
                    // no request.
                    CommonUtil.hiddenKeyboard(OTPActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //EDT on Focus Change
        edtOtp1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp1.setSelection(0, edtOtp1.getText().length()); //make default text select
                // The first box has no box before it, so backspace here brings focus back to this
                // same box.
                oldFocus = edtOtp1;
            }
        });

        edtOtp2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp2.setSelection(0, edtOtp2.getText().length()); //make default text select
                // Focusing a box makes the box before it the backspace target: second goes to
                // first, third to second, fourth to third.
                oldFocus = edtOtp1;
            }
        });


        edtOtp3.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp3.setSelection(0, edtOtp3.getText().length()); //make default text select
                oldFocus = edtOtp2;
            }
        });


        edtOtp4.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edtOtp4.setSelection(0, edtOtp4.getText().length()); //make default text select
                oldFocus = edtOtp3;
            }
        });
    }


    /**
     * On a delete key, the key-down event passes through super, where the focused box deletes its
     * own text. On key-up, focus jumps to oldFocus with its text selected. Example: the third box
     * holds "5". Key-down clears it, and key-up moves focus to the second box with its digit
     * selected.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (oldFocus != null) {
                    oldFocus.requestFocus();
                    oldFocus.setSelection(0, oldFocus.getText().length()); //make default text select
                }
                Log.d(TAG, "dispatchKeyEvent:===>back press ");
            }
        }
        // Every event, delete included, still goes to the normal handling, so typing and the
        // actual deletion keep working.
        return super.dispatchKeyEvent(event);
    }


    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.registration));
    }

    @OnClick({R.id.btn_verify_otp_SU, R.id.iv_toolbar_back, R.id.tv_resend_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_otp_SU:
                verifyOtp();
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_resend_otp:
                callReSendOtpApi();
                break;
        }
    }


    //call resend otp api
    private void callReSendOtpApi() {
        // When offline, only a message is shown and no request is made.
        if (CommonUtil.isOnline(this)) {
            loadingVisibility(true, "");
            Log.d(TAG, "callReSendOtpApi: dId==" + MyApp.appPref.getStoreID());

            // Retrofit delivers these callbacks on the main thread, so they can touch the views
            // directly.
            ApiClient.getApiInterface().callResendOtp(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken()).enqueue(new Callback<ResendOtpPojo>() {
                @Override
                public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
                    if (response.isSuccessful()) {
                        ResendOtpPojo resendOtpPojo = response.body();
                        if (resendOtpPojo != null) {
                            String errorMsg = CommonUtil.getApiMsg(OTPActivity.this, resendOtpPojo.getMessageCode(), resendOtpPojo.getMessage());
                            // When apiStatus accepts the reply, the overlay is hidden and the
                            // resend success text is shown. When it rejects the reply, the
                            // server's own message is shown.
                            if (CommonUtil.apiStatus(OTPActivity.this, resendOtpPojo.getStatus(), errorMsg, true)) {
                                loadingVisibility(false, "");
                                showToast(getString(R.string.resend_otp_success_msg));
                            } else {
                                loadingVisibility(false, errorMsg);
                            }
                        } else {
                            // An empty body gets the same generic failure text as an HTTP error or
                            // a network failure.
                            loadingVisibility(false, getString(R.string.api_fail_error));
                        }
                    } else {
                        loadingVisibility(false, getString(R.string.api_fail_error));
                    }
                }

                @Override
                public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
                    loadingVisibility(false, getString(R.string.api_fail_error));
                }
            });
        } else {
            showToast(getString(R.string.internet_conn_lost_title));
        }
    }


    //check otp validation
    private void verifyOtp() {
        // Each box keeps at most one character, so a length of 4 means every box is filled.
        // Example: "1", "", "3", "4" joins to "134", length 3, which gives the incomplete-code
        // message.
        String otp = edtOtp1.getText().toString() + edtOtp2.getText().toString() + edtOtp3.getText().toString() + edtOtp4.getText().toString();
        if (TextUtils.isEmpty(otp)) {
            showToast(getString(R.string.enter_otp));
        } else if (otp.length() < 4) {
            showToast(getString(R.string.enter_comp_otp));
        } else {
            callOtpVerifyApi(otp);
        }
    }

    //call otp verify api
    private void callOtpVerifyApi(String otp) {
        // Unlike the resend path, connectivity is not checked first. A failed request arrives in
        // onFailure.
        loadingVisibility(true, "");
        Call<VerifyOtpPojo> call = ApiClient.getApiInterface().callVerifyOtpApi(MyApp.appPref.getStoreID(), MyApp.appPref.getAccessToken(), otp);
        Log.d(TAG, "callOtpVerifyApi: uId:::" + MyApp.appPref.getStoreID());
        call.enqueue(new Callback<VerifyOtpPojo>() {
            @Override
            public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response) {
                // Starts as the generic failure text and is replaced by the server's message once
                // a body has been parsed.
                String errorMsg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    VerifyOtpPojo verifyOtpPojo = response.body();
                    if (verifyOtpPojo != null) {
                        errorMsg = CommonUtil.getApiMsg(OTPActivity.this, verifyOtpPojo.getMessageCode(), verifyOtpPojo.getMessage());
                        if (CommonUtil.apiStatus(OTPActivity.this, verifyOtpPojo.getStatus(), errorMsg, true)) {
                            loadingVisibility(false, "");
                            // The server's message is passed on to the approval screen. The return
                            // skips the error handling below, so nothing is shown after leaving.
                            CommonUtil.goToApprovalActivity(OTPActivity.this, verifyOtpPojo.getMessage(), false);
                            return;
                        }
                    }
                }
                // Every path other than success ends here: HTTP error, empty body, or a status
                // that apiStatus rejects.
                loadingVisibility(false, errorMsg);
            }

            @Override
            public void onFailure(Call<VerifyOtpPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: otp::" + t.getMessage());
                loadingVisibility(false, getString(R.string.api_fail_error));
            }
        });
    }

    //api call progress bar visibility handle
    private void loadingVisibility(boolean isLoading, String errorMsg) {
        // An empty errorMsg means "no message". The overlay is hidden without a snackbar.
        if (isLoading) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) { //show snack bar msg
                showToast(errorMsg);
            }
        }
    }


    //show toast status msg
    private void showToast(String status_msg) {
        // The snackbar is anchored on the root layout, so it shows over the whole screen.
        CommonUtil.snackBarToast(clMain, status_msg);
    }

}
