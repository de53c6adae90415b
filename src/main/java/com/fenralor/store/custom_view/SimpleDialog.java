/*
 * Wraps a reusable two-button dialog with a title, message and optional text input, configured by
 * chained setters before showDialog(true). The positive button reports true with the typed reason
 * when the input is visible, or with an empty string when it is hidden; the negative button
 * reports false and then closes the dialog. Both buttons act only after setButtonClickListener has
 * supplied a listener.
 */
package com.fenralor.store.custom_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralor.store.R;
import com.fenralor.store.utils.ValidateText;

public class SimpleDialog {
    private TextView tvDialogTitle, tvDialogMessage;
    private EditText edtDialog;
    private Button btnDialogPositive, btnDialogNegative;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private SimpleDialogInterface simpleDialogInterface;


    public interface SimpleDialogInterface {
        void onButtonClick(boolean isPositive, String rejectReason);
    }

    public SimpleDialog(Activity context) {
        initialization(context);
    }

    private void initialization(Activity context) {
        builder = new AlertDialog.Builder(context);
        // All views are found here in the constructor, so every setter may be called right after
        // construction.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.reject_order_dialog, null);
        bindViews(dialogView);
        builder.setView(dialogView);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void bindViews(View view) {
        tvDialogTitle = view.findViewById(R.id.tv_dialogTitle);
        tvDialogMessage = view.findViewById(R.id.tv_dialogMessage);
        edtDialog = view.findViewById(R.id.edt_dialog);
        btnDialogPositive = view.findViewById(R.id.btn_dialogPositive);
        btnDialogNegative = view.findViewById(R.id.btn_dialogNegative);

        btnDialogPositive.setOnClickListener(v -> {
            if (simpleDialogInterface != null) {
                if (edtDialog.getVisibility() == View.VISIBLE) {
                    // When the input is shown, an empty reason blocks the callback and the dialog
                    // stays open; "Enter Reason" is given to the two-argument getText.
                    String reason = ValidateText.getText(edtDialog, "Enter Reason");
                    if (!TextUtils.isEmpty(reason)) {
                        simpleDialogInterface.onButtonClick(true, reason);
                    }
                } else {
                    // With the input hidden the reason is an empty string, not null.
                    simpleDialogInterface.onButtonClick(true, "");
                }
            }
        });

        btnDialogNegative.setOnClickListener(v -> {
            if (simpleDialogInterface != null) {
                // The listener runs before the dismissal, so the dialog is still showing while it
                // runs.
                simpleDialogInterface.onButtonClick(false, "");
                showDialog(false);
            }
        });
    }

    public SimpleDialog setTitle(String title) {
        tvDialogTitle.setText(title);
        return this;
    }

    /**
     * Set on the created AlertDialog rather than the builder, because create has already consumed
     * the builder's settings.
     */
    public SimpleDialog setCancelable(boolean isCancel) {
        alertDialog.setCancelable(isCancel);
        return this;
    }

    public SimpleDialog setMessage(String message) {
        tvDialogMessage.setText(message);
        return this;
    }

    public SimpleDialog setPositiveButton(String title) {
        btnDialogPositive.setText(title);
        return this;
    }

    /**
     * Passing null hides the button and makes a one-button dialog; any other string shows it with
     * that text.
     */
    public SimpleDialog setNegativeButton(String title) {
        if (title == null) {
            btnDialogNegative.setVisibility(View.GONE);
        } else {
            btnDialogNegative.setVisibility(View.VISIBLE);
            btnDialogNegative.setText(title);
        }
        return this;
    }

    /**
     * null hides the input; any other string becomes its hint and makes the positive button
     * require a reason.
     */
    public SimpleDialog setInputFiled(String title) {
        if (title == null) {
            edtDialog.setVisibility(View.GONE);
        } else {
            edtDialog.setVisibility(View.VISIBLE);
            edtDialog.setHint(title);
        }
        return this;
    }

    public void showDialog(boolean isShow) {
        // The input is cleared on both show and dismiss, so no reason carries over to the next
        // opening.
        edtDialog.setText("");
        if (isShow) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }

    public SimpleDialog setButtonClickListener(SimpleDialogInterface dialogInterface) {
        simpleDialogInterface = dialogInterface;
        return this;
    }
}
