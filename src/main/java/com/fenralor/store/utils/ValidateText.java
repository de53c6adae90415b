/*
 * Reads and checks EditText input, trimming whitespace and reporting problems through the field's
 * own error display. The getText overloads chain down to the three-argument version, where an
 * empty message shows no error and a zero minimum skips the length check. On failure they return
 * an empty string instead of the text. The email check pairs a non-empty test with the platform
 * email pattern, and each failing case uses its own string resource.
 */
package com.fenralor.store.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.fenralor.store.R;

public class ValidateText {

    public static String getText(EditText editText) {
        return getText(editText, "");
    }

    public static String getText(EditText editText, String errorMessage) {
        return getText(editText, errorMessage, 0);
    }


    /**
     * A null field yields an empty string with no error. Blank trimmed input shows errorMessage.
     * Otherwise text shorter than minLenght gets a length message, so minLenght 6 with "abc"
     * returns "" and flags the field, while "abcdef" is returned.
     */
    public static String getText(EditText editText, String errorMessage, int minLenght) {
        if (editText == null) return "";
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            setErrorToEditText(editText, errorMessage);
            return "";
        }
        if (minLenght == 0) return text;
        if (text.length() >= minLenght) return text;
        setErrorToEditText(editText, "Required minimum " + minLenght + " Character");
        return "";
    }

    /**
     * Returns true only for non-blank trimmed text that matches the email pattern. A null field
     * returns false without touching any view.
     */
    public static boolean isValidEmail(EditText editText) {
        if (editText == null) return false;
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            setErrorToEditText(editText, editText.getContext().getString(R.string.enterEmailAddress));
            return false;
        }
        if (!validEmail(text)) {
            setErrorToEditText(editText, editText.getContext().getString(R.string.valid_email));
            return false;
        }

        return true;
    }

    private static boolean validEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Does nothing for a null field or an empty message. Otherwise it moves focus to the field,
     * then attaches the message as its error.
     */
    public static void setErrorToEditText(EditText editText, String errorMessage) {
        if (editText != null && !TextUtils.isEmpty(errorMessage)) {
            editText.requestFocusFromTouch();
            editText.setError(errorMessage);
        }
    }

}
