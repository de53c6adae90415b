/*
 * Calls the logout API with the saved store ID and access token, showing rlProgress as a loader
 * while the request runs. When the API reports success, it hides the loader and calls
 * CommonUtil.logOutFromApp. Any other outcome hides the loader and shows a snackbar with either
 * the API message or the generic failure text. When offline, no request is made and only the
 * connection-lost snackbar appears.
 */
package com.fenralor.store.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLogOutApiUtil {

    private static final String TAG = "===logoutApi";
    /**
     * The activity and progress layout are kept so the asynchronous callbacks can use them after
     * the request returns.
     */
    private Activity activity;
    private RelativeLayout rlProgress;

    public CallLogOutApiUtil(Activity activity, RelativeLayout rlProgress) {
        this.activity = activity;
        this.rlProgress = rlProgress;
    }

    public void callLogOutApi() {


        if (CommonUtil.isOnline(activity)) {
            loadingVisibility(true, "");
            // enqueue runs the request asynchronously. Retrofit delivers the callbacks on the
            // Android main thread, so they can change views directly.
            ApiClient.getApiInterface().callLogoutApi(MyApp.appPref.getStoreID(),
                    MyApp.appPref.getAccessToken())
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            Log.d(TAG, "onResponse: " + response.body());
                            if (response.isSuccessful()) {
                                BaseModel baseModel = response.body();
                                if (baseModel != null) {
                                    // The text comes from the message code, with the server's
                                    // message as the fallback.
                                    String msg = CommonUtil.getApiMsg(activity,
                                            baseModel.getMessageCode(),
                                            baseModel.getMessage());
                                    // The app is logged out only when apiStatus returns true for
                                    // the response status. Otherwise the resolved message is
                                    // shown.
                                    if (CommonUtil.apiStatus(activity, baseModel.getStatus(), msg, true)) {
                                        loadingVisibility(false, "");
                                        CommonUtil.logOutFromApp(activity);
                                    } else {
                                        loadingVisibility(false, msg);
                                    }
                                } else {
                                    // A successful HTTP response with no body is treated as a
                                    // failure.
                                    loadingVisibility(false, activity.getString(R.string.api_fail_error));
                                }
                            } else {
                                // A non-2xx HTTP response is treated as a failure.
                                loadingVisibility(false, activity.getString(R.string.api_fail_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            // Network errors and conversion errors both end here with the generic
                            // failure message.
                            loadingVisibility(false, activity.getString(R.string.api_fail_error));
                        }

                    });
        } else {
            CommonUtil.snackBarToast(rlProgress, activity.getString(R.string.internet_conn_lost_title));
        }
    }

    /**
     * Shows or hides the loader; when hiding, shows msg if it is not empty.
     *
     * @param isVisible loader
     * @param msg       error message
     */
    private void loadingVisibility(boolean isVisible, String msg) {
        if (isVisible) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                CommonUtil.snackBarToast(rlProgress, msg);
            }
        }
    }

}
