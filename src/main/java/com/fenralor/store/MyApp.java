/*
 * Application subclass that, on process start, stores a shared AppPref in a static field, enables
 * Firebase Messaging auto-init, subscribes to a fixed topic and applies LocalizationUtil. It
 * applies LocalizationUtil again on each configuration change.
 */
package com.fenralor.store;

import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fenralor.store.utils.AppPref;
import com.fenralor.store.utils.LocalizationUtil;

public class MyApp extends MultiDexApplication {
    public static AppPref appPref;
    private static final String TAG = "MyApp";

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    private void initialize() {
        // Assigned before the log line below reads it; it is public static, so it is reachable
        // app-wide once onCreate has run.
        appPref = new AppPref(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().subscribeToTopic("AndroidPacfastStore2");
        LocalizationUtil.onAttach(this);
        Log.d(TAG, "initialize: ==== " + appPref.getFireBaseToken());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalizationUtil.onAttach(this);
    }


}
