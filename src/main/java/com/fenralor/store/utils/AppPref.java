/*
 * Wraps one private SharedPreferences file, named after the package plus "_pref", that holds the
 * logged-in store's profile, tokens, language, country code and currency. Every setter writes
 * through the shared editor and commits synchronously. Getters return a fixed default when a key
 * is absent. Login state is not stored on its own: isStoreLogin is derived from a nonzero store
 * ID, so clearUserData, which wipes every key, also logs the store out. Separate AppPref instances
 * built on the same context read and write the same file.
 */
package com.fenralor.store.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {

    /**
     * These strings are the stored keys. Changing one leaves values saved under the old key
     * unreadable by the getters.
     */
    private static final String STORE_NAME = "storeName";
    private static final String STORE_ID = "storeId";
    private static final String STORE_IMAGE = "storeBanner";
    private static final String STORE_EMAIL = "storeEmail";
    private static final String STORE_NUMBER = "contactNumber";
    private static final String STORE_SERVICE_ID = "storeServiceId";
    private static final String STORE_SERVICE_CURRENT_STATUS = "service_current_status";
    private static final String STORE_SERVICE_CAT_NAME = "serviceCategoryName";
    private static final String STORE_OWNER_NAME = "providerName";
    private static final String STORE_OWNER_GENDER = "providerGender";
    private static final String STORE_OWNER_IMAGE = "providerProfileImage";
    private static final String STORE_CURRENCY = "storeCurrency";

    private static final String ACCESS_TOKEN = "accessToken";
    private static final String FIRE_BASE_TOKEN = "fireBaseToken";
    private static final String LOGIN_TYPE = "loginType";
    private static final String KEY_DEMO_DIALOG_OPEN = "demoDialogOpen";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY_CODE = "country_code";

    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter. commit writes to disk
     * synchronously, blocking the calling thread until the write finishes.
     */
    private SharedPreferences.Editor editor;

    public AppPref(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setStoreName(String storeName) {
        editor.putString(STORE_NAME, storeName).commit();
    }

    public String getStoreName() {
        return preferences.getString(STORE_NAME, "");
    }

    public void setStoreID(int storeID) {
        editor.putInt(STORE_ID, storeID).commit();
    }

    public int getStoreID() {
        // The default 0 means no store is saved. isStoreLogin relies on this.
        return preferences.getInt(STORE_ID, 0);
    }

    public boolean isStoreLogin() {
        return (getStoreID() != 0);
    }

    public void setStoreImage(String storeImage) {
        editor.putString(STORE_IMAGE, storeImage).commit();
    }

    public String getStoreImage() {
        return preferences.getString(STORE_IMAGE, "");
    }

    public void setStoreEmail(String storeEmail) {
        editor.putString(STORE_EMAIL, storeEmail).commit();
    }

    public String getStoreEmail() {
        return preferences.getString(STORE_EMAIL, "");
    }

    public void setStoreNumber(String storeNumber) {
        editor.putString(STORE_NUMBER, storeNumber).commit();
    }

    public String getStoreNumber() {
        return preferences.getString(STORE_NUMBER, "");
    }

    public void setStoreServiceID(int storeServiceID) {
        editor.putInt(STORE_SERVICE_ID, storeServiceID).commit();
    }

    public int getStoreServiceID() {
        return preferences.getInt(STORE_SERVICE_ID, 0);
    }

    public void setStoreServiceCurrentStatus(int currentStatus) {
        editor.putInt(STORE_SERVICE_CURRENT_STATUS, currentStatus).commit();
    }

    public int getStoreServiceCurrentStatus() {
        return preferences.getInt(STORE_SERVICE_CURRENT_STATUS, 0);
    }

    public void setStoreServiceCatName(String storeServiceCatName) {
        editor.putString(STORE_SERVICE_CAT_NAME, storeServiceCatName).commit();
    }

    public String getStoreServiceCatName() {
        return preferences.getString(STORE_SERVICE_CAT_NAME, "");
    }

    public void setStoreOwnerName(String storeOwnerName) {
        editor.putString(STORE_OWNER_NAME, storeOwnerName).commit();
    }

    public String getStoreOwnerName() {
        return preferences.getString(STORE_OWNER_NAME, "");
    }

    public void setStoreOwnerGender(int storeSerOwnerGender) {
        editor.putInt(STORE_OWNER_GENDER, storeSerOwnerGender).commit();
    }

    public int getStoreOwnerGender() {
        return preferences.getInt(STORE_OWNER_GENDER, 0);
    }

    public void setStoreOwnerImage(String storeOwnerImage) {
        editor.putString(STORE_OWNER_IMAGE, storeOwnerImage).commit();
    }

    public String getStoreOwnerImage() {
        return preferences.getString(STORE_OWNER_IMAGE, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(ACCESS_TOKEN, accessToken).commit();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public void setFireBaseToken(String deviceToken) {
        editor.putString(FIRE_BASE_TOKEN, deviceToken).commit();
    }

    public String getFireBaseToken() {
        return preferences.getString(FIRE_BASE_TOKEN, "");
    }

    public void setLoginType(String loginType) {
        editor.putString(LOGIN_TYPE, loginType).commit();
    }

    public String getLoginType() {
        return preferences.getString(LOGIN_TYPE, "");
    }

    /*  Language code with Key Value */

    public String getLanguageCode() {
        // Returns "en" when no language has been saved.
        return preferences.getString(KEY_LANGUAGE, "en");
    }

    public void setLanguageCode(String language_code) {
        editor.putString(KEY_LANGUAGE, language_code).commit();
    }

    public int getCountryCode() {
        // Returns 1 when no country code has been saved.
        return preferences.getInt(KEY_COUNTRY_CODE, 1);
    }

    public void setCountryCode(int countryCode) {
        editor.putInt(KEY_COUNTRY_CODE, countryCode).commit();
    }

    public void setStoreCurrency(String currency) {
        editor.putString(STORE_CURRENCY, currency).commit();
    }

    public String getStoreCurrency() {
        // Returns "₱" when no currency symbol has been saved.
        return preferences.getString(STORE_CURRENCY, "₱");
    }

    void clearUserData() {
        // Removes every key, including the Firebase token and language. Afterwards getStoreID
        // returns 0 and getLanguageCode returns "en".
        editor.clear().commit();
    }

    /**
     * Set demo Dialog Open
     */
    public void setDemoDialogOpen(boolean isDemoDialogOpen) {
        editor.putBoolean(KEY_DEMO_DIALOG_OPEN, isDemoDialogOpen).commit();
    }

    public boolean getIsDemoDialogOpen() {
        // Returns false until setDemoDialogOpen has stored a value.
        return preferences.getBoolean(KEY_DEMO_DIALOG_OPEN, false);
    }

    /*  Language code with Default Values */

    public String getLanguageCodeWithDefaultValue(String languageCode) {
        // Unlike getLanguageCode, the caller chooses the fallback. With nothing saved,
        // getLanguageCodeWithDefaultValue("fr") returns "fr", while getLanguageCode returns "en".
        return preferences.getString(KEY_LANGUAGE, languageCode);
    }

}
