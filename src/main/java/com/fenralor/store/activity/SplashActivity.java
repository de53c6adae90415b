/*
 * Shows the splash layout and decides where to go next. When the device is online, it requests the
 * Firebase instance token and then checks the stored store session with the server, or, with no
 * store login, moves to LoginSignUpActivity after a two-second delay. When offline, it shows a
 * non-cancelable dialog whose retry button reruns the same decision and whose cancel button closes
 * the activity. The server check runs through a Retrofit callback and either continues to the
 * login screen or hands the response to CommonUtil.authModelResponse. Request errors are reported
 * in a snackbar anchored on the splash image.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.custom_view.SimpleDialog;
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.FirebaseUpdateTokenUtil;
import com.fenralor.store.utils.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.img_spl)
    ImageView ivExtraSpl;

    SimpleDialog simpleDialog;
    /** Posts the delayed move to the login screen; one still pending is dropped in onDestroy. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        simpleDialog = new SimpleDialog(this);

        initialization();

        // The token listener in getFirebaseToken runs asynchronously, so this log reflects a token
        // stored earlier, not necessarily the one just requested by initialization.
        Log.d(TAG, "onCreate: token present => "+ (MyApp.appPref.getFireBaseToken() != null));

        new FirebaseUpdateTokenUtil().execute();

    }

    private void initialization() {
        Test.printHashKey(this);
        if (CommonUtil.isOnline(this)) {
            getFirebaseToken();
            if (MyApp.appPref.isStoreLogin()) {
                checkStoreStatus();
            } else {
                // The two-second wait applies only without a stored store login; with a login the
                // next step happens as soon as the server answers.
                handler.postDelayed(() -> {
                    showLoginButton();
                }, 2000);
            }
        } else {
            showSimpleDialog();
        }

    }

    private void showSimpleDialog() {
        simpleDialog.setTitle(getString(R.string.connection)).setMessage(getString(R.string.noConnection))
                .setNegativeButton(getString(R.string.cancel)).setCancelable(false)
                .setPositiveButton(getString(R.string.retry))
                .setButtonClickListener((isPositive, data) -> {
                    // Retry hides the dialog before rerunning initialization, which shows it again
                    // if the device is still offline; cancel ends the activity without navigating
                    // anywhere.
                    if (isPositive) {
                        simpleDialog.showDialog(false);
                        initialization();
                    } else {
                        finish();
                    }
                })
                .showDialog(true);
    }

    private void showLoginButton() {
        startActivity(new Intent(this, LoginSignUpActivity.class));
        // Finishing removes the splash from the back stack, so pressing Back on the login screen
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    private void checkStoreStatus() {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        Call<AuthModel> callCheckService = ApiClient.getApiInterface().checkServiceStatus(storeID, accessToken);
        callCheckService.enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                Log.d(TAG, "onResponse: "+response);
                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel!= null) {
                        // Status 1 with store verified 0 goes straight to LoginSignUpActivity;
                        // every other combination, including other status values, is passed to
                        // authModelResponse. A null body skips both branches.
                        if (authModel.getStatus() == 1 && authModel.getStoreVerified() == 0) {
                            showLoginButton();
                        }else {
                            CommonUtil.authModelResponse(SplashActivity.this, ivExtraSpl, authModel, true);
                        }
                    }
                } else {
                    // Non-2xx responses and network failures only show a message, and the activity
                    // stays on the splash without retrying the request.
                    CommonUtil.snackBarToast(ivExtraSpl, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                CommonUtil.snackBarToast(ivExtraSpl, getResources().getString(R.string.api_fail_error));
                Log.d(TAG, "onFailure: "+t.getMessage());
            }
        });

    }

    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String token = instanceIdResult.getToken();

            MyApp.appPref.setFireBaseToken(token);
        });
    }


}
