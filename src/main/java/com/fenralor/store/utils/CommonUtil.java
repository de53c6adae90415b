/*
 * Static helpers for the store app: snackbar messages, screen navigation that clears the back
 * stack, handling of API status codes, price, time and payment-type formatting, image file
 * handling, and view visibility helpers. The main path is authModelResponse. It resolves the
 * message through getApiMsg and lets apiStatus route any non-success code to another screen. On
 * success it saves the login fields into the shared MyApp.appPref and then opens one screen:
 * RequiredAccInfoActivity, OTPActivity, the approval screen, or MainActivity, checked in that
 * order. Most navigation helpers use CLEAR_TOP, NEW_TASK and CLEAR_TASK together, so back cannot
 * return to the screens that were open before.
 */
package com.fenralor.store.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.fenralor.store.BuildConfig;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.activity.ApprovalActivity;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.OTPActivity;
import com.fenralor.store.activity.RequiredAccInfoActivity;
import com.fenralor.store.activity.SelectLanguageAndCurrency;
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.models.order_history.HistoryFilterModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * This method will display the  string message to user as snackbar
     *
     * @param view
     * @param msgString
     */
    public static void snackBarToast(View view, String msgString) {

        // Returns silently on a null view or a null or empty message, so callers can pass a
        // message that resolved to "" without checking it first.
        if (view == null || TextUtils.isEmpty(msgString)) {
            return;
        }


        // The soft keyboard of the view's window is closed before the message is shown.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Snackbar.make(view, msgString, Snackbar.LENGTH_LONG).show();

    }

    /**
     * Method for to logout from the app
     *
     * @param activity
     */
    public static void logOutFromApp(Activity activity) {
        // User data is cleared before navigation, and the cleared task means back cannot return to
        // a logged-in screen.
        MyApp.appPref.clearUserData();
        Intent i = new Intent(activity, SelectLanguageAndCurrency.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

    /**
     * Method use for valid ContactNumber
     *
     * @param context
     * @param edtContactNum
     */
    public static boolean validContactNumber(Context context, EditText edtContactNum) {

        // An empty result returns false without setting an error here; any message for that case
        // comes from AppUtil.getText.
        String strContact = AppUtil.getText(edtContactNum, context.getString(R.string.enter_phone_num), true);

        // check for empty
        if (TextUtils.isEmpty(strContact)) {
            return false;
        }

        // check for 0 string start expression
        if (strContact.startsWith("0") || strContact.contains("+") || !strContact.startsWith("9")) {
            edtContactNum.setError(context.getString(R.string.invalidContactNumber));
            return false;
        }

        // Exactly 10 characters are required after the prefix checks.
        if (strContact.length() != 10) {
            edtContactNum.setError(context.getString(R.string.invalidContactNumberLength));
            return false;
        }

        return true;
    }

    /**
     * Method for go to Main activity
     *
     * @param context
     */
    public static void goToMainActivity(Activity context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * Method for to open the approval screen with clearing the open activities in the application
     *
     * @param activity      Calling or source activity
     * @param msg           status message to show
     * @param storeVerified whether the store is verified
     */
    public static void goToApprovalActivity(Activity activity, String msg, boolean storeVerified) {
        Log.d(TAG, "goToApprovalActivity: " + msg);
        // The message and verified flag travel as extras under Constant keys. Unlike
        // goToMainActivity, this also finishes the calling activity.
        Intent i = new Intent(activity, ApprovalActivity.class);
        i.putExtra(Constant.STATUS_MESSAGE, msg);
        i.putExtra(Constant.STORE_VERIFIED, storeVerified);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();
    }


    /**
     * This method set the custom font for country code.
     *
     * @param context  the parent activity.
     * @param ccpLogin {@link CountryCodePicker} control for friendly use country code.
     */
    public static void setCountrycodeFontFamily(Activity context, CountryCodePicker ccpLogin) {
        ccpLogin.setTypeFace(ResourcesCompat.getFont(context, R.font.roboto_regular));
    }

    /**
     * Method for to go OTPActivity
     *
     * @param activity
     */
    public static void goToOTPActivity(Activity activity) {
        Intent I = new Intent(activity, OTPActivity.class);
        I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(I);
        activity.finish();

    }

    /**
     * Method for to version code
     */

    public static String getVersionCodeAndName() {
        // For example, a VERSION_NAME of "1.2" gives "V1.2".
        return "V" + BuildConfig.VERSION_NAME;
    }

    /**
     * This method for open the screen with clear all the top activities
     *
     * @param activity         Do Action on screen
     * @param openScreenWindow Open screen window
     */
    public static void openActivityWithClearPreviousActivity(Activity activity, Activity openScreenWindow) {
        // Only the class of openScreenWindow is used to build the intent; the given instance
        // itself is not started.
        Intent intent = new Intent(activity, openScreenWindow.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * This method take action on the API response Status.
     *
     * @param activity current activity reference
     * @param status   response status
     * @param msg      response msg
     * @param isLogout is logout or not.
     * @return the true false.
     */
    public static boolean apiStatus(Activity activity, int status, String msg, boolean isLogout) {
        Log.d(TAG, "apiStatus: " + msg);
        // Only status 1 returns true. Code 2 opens OTP, codes 3, 6, 7 and 8 open approval, code 4
        // logs out, and code 5 logs out only when isLogout is set. Any other code returns false
        // without navigating, so the caller decides what to show.
        switch (status) {
            case 1:
                return true;

            case 2:
                goToOTPActivity(activity);
                break;

            case 3:
            case 6:
            case 7:
            case 8:
                Log.d(TAG, "apiStatus: " + msg);
                goToApprovalActivity(activity, msg, true);
                break;

            case 4:
                logOutFromApp(activity);
                break;

            case 5:
                if (isLogout) {
                    logOutFromApp(activity);
                }
                break;
        }

        return false;
    }

    public static String getInstalledAppVersion(Context context) {
        // "1" is returned when the package lookup fails, because versionName keeps this starting
        // value.
        String versionName = "1", packageName;
        try {
            packageName = context.getApplicationContext().getPackageName();
            PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            // The version code is only logged, never returned.
            int versionCode = info.versionCode;
            Log.d(TAG, "getInstalledAppVersion: ===============versionName " + versionName);
            Log.d(TAG, "getInstalledAppVersion: ===============versionCode " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    public static boolean serviceStatus(Activity activity, int serviceStatus, String msg) {
        // Returns true only for 1. Codes 0, 2 and 4 open the approval screen; every other code
        // returns false with no navigation.
        switch (serviceStatus) {
            case 1:
                return true;

            case 0:
            case 2:
            case 4:
                Log.d(TAG, "serviceStatus: " + msg);
                goToApprovalActivity(activity, msg, true);
                return false;
        }

        return false;
    }


    /**
     * This method converts the order status code into {@link OrderStatus}
     *
     * @param status order status code
     * @return {@link OrderStatus}
     */
    public static OrderStatus checkOrderStatus(int status) {

        // Codes outside 1 to 9, such as 0 or 10, fall through and stay NEW.
        OrderStatus orderStatus = OrderStatus.NEW;
        switch (status) {
            case 1:
                orderStatus = OrderStatus.NEW;
                break;

            case 2:
                orderStatus = OrderStatus.ACCEPTED;
                break;

            case 3:
            // Codes 3 and 4 both map to CANCELLED, and 6 to 8 all map to DISPATCHED.
            case 4:
                orderStatus = OrderStatus.CANCELLED;
                break;

            case 5:
                orderStatus = OrderStatus.PROCESSING;
                break;

            case 6:
            case 7:
            case 8:
                orderStatus = OrderStatus.DISPATCHED;
                break;

            case 9:
                orderStatus = OrderStatus.COMPLETE;
                break;

        }

        return orderStatus;
    }


    /**
     * Method for handling the auth response and opening the matching screen
     */
    public static void authModelResponse(Activity activity, View viewParent, AuthModel authModel, boolean isLogout) {
        // authModel must not be null, because toString is called on it here.
        Log.d(TAG, "authModelResponse: " + authModel.toString());
        final int status = authModel.getStatus();
        // The message is resolved before the status check, so the same text serves the failure
        // snackbar and the later service-status snackbar.
        String msg = CommonUtil.getApiMsg(activity, authModel.getMessageCode(), authModel.getMessage());
        if (CommonUtil.apiStatus(activity, status, msg, isLogout)) {


            final int verificationStatus = authModel.getStoreVerified();
            final String email = authModel.getEmail();
            final String contactNumber = authModel.getContactNumber();


            // store the token and store id in to the appPref
            MyApp.appPref.setStoreID(authModel.getStoreId());
            MyApp.appPref.setAccessToken(authModel.getAccessToken());


            final int serviceStatus = authModel.getServiceStatus();
            final String serviceStatusMessage = authModel.getServiceMessage();

            //  services details store in local
            MyApp.appPref.setStoreServiceID(authModel.getStoreServiceId());
            MyApp.appPref.setStoreServiceCatName(authModel.getServiceCategoryName());

            // store detail store in local
            MyApp.appPref.setStoreImage(authModel.getStoreBanner());
            MyApp.appPref.setStoreName(authModel.getStoreName());
            MyApp.appPref.setStoreEmail(email);
            MyApp.appPref.setStoreNumber(contactNumber);
            MyApp.appPref.setStoreServiceCurrentStatus(authModel.getServiceCurrentStatus());

            // how the user logged in
            MyApp.appPref.setLoginType(authModel.getLoginType());

            // save owner name, image and gender
            MyApp.appPref.setStoreOwnerName(authModel.getProviderName());
            MyApp.appPref.setStoreOwnerImage(authModel.getProviderProfileImage());
            MyApp.appPref.setStoreOwnerGender(authModel.getProviderGender());

            //save the country code
            if (!TextUtils.isEmpty(authModel.getSelectCountryCode())) {
                // The first character is dropped before parsing, so "+91" is stored as 91.
                // parseInt throws NumberFormatException if the rest is not all digits.
                int selectCountryCode = Integer.parseInt(authModel.getSelectCountryCode().substring(1));
                MyApp.appPref.setCountryCode(selectCountryCode);
            }

            // Every pref is saved before this point, so the following screens find them whichever
            // branch runs. A missing email or contact number takes priority over verification and
            // service status.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(contactNumber)) {
                Intent intent = new Intent(activity, RequiredAccInfoActivity.class);
                intent.putExtra(Constant.KEY_EMAIL, email);
                intent.putExtra(Constant.KEY_CONTACT_NUMBER, contactNumber);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                activity.startActivity(intent);
                return;
            }

            // Any verification value other than 1 sends the user to OTP, even when the service
            // status is fine.
            if (verificationStatus != 1) {
                goToOTPActivity(activity);
                return;
            }

            // For service codes 0, 2 and 4, the approval screen is already opening when the
            // snackbar is shown with the login message, not the service message.
            if (serviceStatus(activity, serviceStatus, serviceStatusMessage)) {
                goToMainActivity(activity);
            } else {
                snackBarToast(viewParent, msg);
            }
        } else {
            snackBarToast(viewParent, msg);
        }
    }

    /**
     * context must be an Activity: the keyboard of its window is hidden, and a closed one stays
     * closed.
     */
    public static void hiddenKeyboard(Context context) {
        // The context is cast to Activity to reach its window token, so any other Context type
        // throws ClassCastException.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * @param activity Instance of activity where to clear notification
     *                 Clears notification from the status bar
     */
    public static void clearNotification(Activity activity, int id) {
        // Only the notification with this id is cancelled; others stay in the status bar.
        NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(id);
    }

    /**
     * @param activity Instance of activity of which we require to request for rating
     */
    public static void rateApp(Activity activity) {
        // The store app first; the web link below is the fallback where no store app is found.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to
        // intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The web URL is tried only when no activity handles the market scheme. Its own
            // ActivityNotFoundException is not caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Returns false when there is no connectivity service, no active network, or a
     * NullPointerException; otherwise it returns the active network's connected state.
     */
    public static boolean isOnline(Activity context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }
            return (activeNetwork != null && activeNetwork.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showSettingsDialog(final Activity activity, final boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.need_permission));
        // The dialog cannot be dismissed by tapping outside or pressing back, so one of the two
        // buttons must be chosen. isFinish decides whether Cancel also closes the activity.
        builder.setCancelable(false);
        builder.setMessage(activity.getString(R.string.need_permission_msg));
        builder.setPositiveButton(activity.getString(R.string.goto_setting), (dialog, which) -> {
            dialog.cancel();
            openSettings(activity);
        });
        builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            if (isFinish) {
                activity.finish();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private static void openSettings(Activity activity) {
        // Opens this app's details page in system settings. The result returns to the activity's
        // onActivityResult under Constant.SETTING_CODE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, Constant.SETTING_CODE);
    }

    public static String getPriceWithCurrency(double price) {
        // This uses the default locale's number format with exactly two decimals. In a US locale,
        // 1234.5 becomes "1,234.50", and with the stored currency "USD" the result is "USD
        // 1,234.50".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        String strPrice = numberFormat.format(price);
        return MyApp.appPref.getStoreCurrency() + " " + strPrice;
    }


    /**
     * Rounds to two decimals by scaling by 100, rounding half up and scaling back. For example,
     * 1.234 becomes 123.4, then 123, then 1.23.
     */
    private static double round(double value) {
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static String getPaymentType(Context context, int paymentType) {
        // Cash is the result for code 1 and also for any code that is not 2 or 3.
        String paymentTypeText = context.getResources().getString(R.string.payment_cash);
        switch (paymentType) {
            case 1:
                paymentTypeText = context.getResources().getString(R.string.payment_cash);
                break;

            case 2:
                paymentTypeText = context.getResources().getString(R.string.payment_card);
                break;

            case 3:
                paymentTypeText = context.getResources().getString(R.string.payment_wallet);
                break;
        }
        return paymentTypeText;
    }

    /**
     * A null context gives "", which snackBarToast then ignores.
     */
    public static String getApiMsg(Context context, int msgCode, String defaultMessage) {
        if (context == null) {
            return "";
        }
        String pkgName = context.getPackageName();
        // Looks up a string resource named from the code, so code 12 looks for "api_msg_12".
        // getIdentifier returns 0 when no such resource exists, and the server's message is used
        // instead.
        int resId = context.getResources().getIdentifier("api_msg_" + msgCode, "string", pkgName);
        if (resId > 0) {
            return context.getResources().getString(resId);
        }
        return defaultMessage;
    }

    /**
     * The prefix is written only when it appears nowhere in the current text; text that already
     * contains it is left as is.
     */
    public static void setContactNo(EditText edtContactNum, final String defaultValue) {
        if (!(edtContactNum.getText().toString().contains(defaultValue))) {
            edtContactNum.setText(defaultValue);
        }
        // Each call adds another watcher, so calling this twice on one field leaves two watchers
        // on it.
        edtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that breaks the prefix resets the whole field to just the prefix. For
                // example, with "+91", deleting the "+" from "+919876" leaves "+91". The setText
                // re-runs this watcher, but the new text starts with the prefix, so it stops
                // there.
                if (!s.toString().startsWith(defaultValue)) {
                    edtContactNum.setText(defaultValue);
                    // The cursor is moved to the end so typing continues after the prefix.
                    Selection.setSelection(edtContactNum.getText(), edtContactNum.getText().length());

                }
            }
        });
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a 12-hour time. An input ending in 14:05:00
     * gives "2:05 PM", and a ParseException gives "".
     */
    public static String getCurrentTime(String dateStr) {
        Log.d(TAG, "getCurrentTime:before " + dateStr);

        SimpleDateFormat timeFormat = null;
        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
        String currenttime = "";
        try {
            Date date = formatter.parse(dateStr);
            currenttime = timeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getCurrentTime:after " + currenttime);

        return currenttime;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Margins are set only when the view's layout params support them; otherwise the call does
        // nothing.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static File getCompressFile(Activity activity, File file) {
        File destFile;
        try {
            // Compresses to JPEG in a "tmp" folder under the public Pictures directory.
            destFile = new Compressor(activity)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES + "/tmp")
                            .getAbsolutePath())
                    .compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the original file is returned untouched and not deleted.
            return file;
        }
        // the original file is no longer needed once compressed
        if (file.exists()) {
            file.delete();
        }
        return destFile;
    }

    public static void saveBitmapToFile(File file, Bitmap bitmap) {
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Writes at JPEG quality 100. An IOException, including one on close, is only
                // printed, so the caller cannot tell that it failed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File createImageFile(Activity activity) {
        // The name depends only on the app name, so every call returns the same path and later
        // captures overwrite earlier ones.
        String imageFilename = "JPEG_Temp_" + activity.getResources().getString(R.string.app_name) + ".jpg";
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.d(TAG, "createImageFile: " + root.isDirectory());
        if (!root.isDirectory()) {
            // mkdir creates only the last path level, and the image file itself is not created
            // here.
            root.mkdir();
        }
        File imageFile = new File(root, imageFilename);
        Log.d(TAG, "Path: " + imageFile.getAbsolutePath());
        return imageFile;
    }

    public static File createTempImageFile(Activity activity, File oldFile) {
        // An existing file is reused; a null or deleted one falls back to the fixed path from
        // createImageFile.
        if (oldFile != null && oldFile.exists()) {
            return oldFile;
        } else {
            return createImageFile(activity);
        }
    }

    public static void checkAndDeleteFile(File imageFile) {
        if (imageFile != null && imageFile.exists()) {
            imageFile.delete();
        }
    }

    public static ArrayList<HistoryFilterModel> getFilterList(Context context) {
        String strToday = context.getString(R.string.txt_today);
        String strLast7days = context.getString(R.string.txt_last_7_days);
        String strThisMonth = context.getString(R.string.txt_this_month);
        String strUpcoming = context.getString(R.string.txt_upcoming);
        String strYear = context.getString(R.string.txt_year);
        String strAll = context.getString(R.string.txt_all);

        ArrayList<HistoryFilterModel> list = new ArrayList<>();
        // The list order differs from the id order: the ids run 1, 2, 3, 5, 4, 0, so "upcoming"
        // (id 5) comes before "year" (id 4) and "all" (id 0) comes last.
        list.add(new HistoryFilterModel(strToday, 1));
        list.add(new HistoryFilterModel(strLast7days, 2));
        list.add(new HistoryFilterModel(strThisMonth, 3));
        list.add(new HistoryFilterModel(strUpcoming, 5));
        list.add(new HistoryFilterModel(strYear, 4));
        list.add(new HistoryFilterModel(strAll, 0));

        return list;
    }

    public static void setValueOrHideIfZero(double value, String strValue, TextView... textView) {
        // Zero and negative values hide every view. A positive value needs at least one view,
        // because the text goes only to the first and visibility goes to all.
        if (value > 0) {
            textView[0].setText(strValue);
            for (TextView textView1 : textView) {
                textView1.setVisibility(View.VISIBLE);
            }
        } else {
            for (TextView textView1 : textView) {
                textView1.setVisibility(View.GONE);
            }
        }
    }

    public static void setTextIfNotEmpty(String str, TextView... textView) {
        // The same string serves as both the emptiness check and the displayed text.
        setTextIfNotEmpty(str, str, textView);
    }

    private static void openRequiredInfoActivity() {

    }

    /**
     * This method check the permission for alert box for API level 23.
     *
     * @param mContext current running activity reference.
     * @return current APP has the permission for alert or not.
     */
    public static boolean checkAlertWindowPermission(Activity mContext) {
        // Before API 23 there is no runtime overlay check, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(mContext);
        } else {
            return true;
        }
    }

    public static void setTextIfNotEmpty(String str, String strValue, TextView... textView) {
        // str only decides visibility, while strValue is what the first view shows. This lets, for
        // example, a label and a value both hide when the value is empty.
        if (TextUtils.isEmpty(str)) {
            for (TextView textView1 : textView) {
                textView1.setVisibility(View.GONE);
            }
        } else {
            textView[0].setText(strValue);
            for (TextView textView1 : textView) {
                textView1.setVisibility(View.VISIBLE);
            }
        }
    }

}
