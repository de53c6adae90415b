/*
 * Applies and persists the app's language. setLocale saves the code in AppPref, builds a Locale
 * from it, sets it as the JVM default and returns a context whose configuration carries that
 * locale and its layout direction. onAttach reads the saved code and applies it through setLocale.
 */
package com.fenralor.store.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocalizationUtil {
    public static Context setLocale(Context context, String language) {
        persist(context, language);

        Configuration configuration;
        // A hyphenated code is split into language and country, so "en-US" becomes Locale("en",
        // "US"). Only the first two parts are used.
        boolean containHyphen = language.contains("-");
        Locale locale = new Locale(language);
        if (containHyphen) {

            String[] localeData = language.split("-");
            String primaryValue = localeData[0];
            String secondaryValue = localeData[1];

            locale = new Locale(primaryValue, secondaryValue);

        }
        configuration = new Configuration(context.getResources().getConfiguration());
        // Setting the JVM default also changes default-locale formatting elsewhere, such as
        // NumberFormat.getInstance in CommonUtil.getPriceWithCurrency.
        Locale.setDefault(locale);
        configuration.setLocale(locale);

        // The layout direction follows the locale, so a right-to-left language flips the layout.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    public static Context onAttach(Context context) {
        // AppPref's getLanguageCode value is passed as the default to
        // getLanguageCodeWithDefaultValue.
        String lang = getPersistedData(context, new AppPref(context).getLanguageCode());
        return setLocale(context, lang);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        return new AppPref(context).getLanguageCodeWithDefaultValue(defaultLanguage);
    }

    private static void persist(Context context, String language) {
        new AppPref(context).setLanguageCode(language);
    }
}
