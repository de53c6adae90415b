/*
 * Static helpers that read text from input fields, optionally marking a field as errored and
 * focused when it is empty, and that open this app's page in the system settings.
 */
package com.fenralor.store.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AppUtil {

    public static String getText(EditText editText) {
        return (getText(editText, "", false));
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty. A null field returns ""
     * and shows no error.
     */
    public static String getText(EditText editText, String error, boolean isErrorDisplay) {
        String text = "";
        if (editText != null) {
            text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text) && isErrorDisplay) {
                editText.setError(error);
                editText.requestFocus();
            }
        }
        return text;
    }

    /**
     * Does nothing when the field is null or the error text is empty, so passing "" cannot clear
     * an error.
     */
    public static void setError(EditText editText, String error) {
        if (editText != null && !TextUtils.isEmpty(error)) {
            editText.setError(error);
            editText.requestFocus();
        }
    }

    /**
     * Unlike getText, this does not trim, so "  " counts as non-empty and clears the layout's
     * error. textInputLayout must not be null whenever textInputEditText is not null.
     */
    public static String getTieText(TextInputLayout textInputLayout,
                                    TextInputEditText textInputEditText,
                                    String error, boolean isErrorDisplay) {
        String text = "";
        if (textInputEditText != null) {
            text = textInputEditText.getText().toString();
            if (TextUtils.isEmpty(text) && isErrorDisplay) {
                textInputLayout.setError(error);
                textInputEditText.requestFocus();
            } else {
                textInputLayout.setError("");
                textInputLayout.setErrorEnabled(false);
            }
        }

        return text;
    }

    public static void permissionSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI scheme points the settings screen at this app's details page, where
        // denied permissions can be granted.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
