/*
 * Shows a non-cancelable dialog holding a prescription image that Glide loads from a string, with
 * a close control that dismisses it. setPrescriptionImage hides the no-prescription text and
 * starts the load, and showDialog shows or hides the dialog and returns this for chaining.
 */
package com.fenralor.store.custom_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenralor.store.R;

public class ViewPrescriptionDialog {
    private ImageView ivViewPrescriptionImage;
    private TextView tvViewPrescriptionClose, tvViewNoPrescription;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    Activity activity;

    public ViewPrescriptionDialog(Activity context) {
        activity = context;
        setView(context);

    }

    @SuppressLint("InflateParams")
    private void setView(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.prescription_dialog, null);
        ivViewPrescriptionImage = view.findViewById(R.id.iv_viewPrescription_image);
        tvViewPrescriptionClose = view.findViewById(R.id.tv_viewPrescriptionClose);
        tvViewNoPrescription = view.findViewById(R.id.tv_viewNoPrescription);

        builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // With cancel off, back presses and outside taps do not close the dialog; only the close
        // text or showDialog(false) does.
        builder.setCancelable(false);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        tvViewPrescriptionClose.setOnClickListener(v -> alertDialog.dismiss());

    }

    public ViewPrescriptionDialog showDialog(boolean isShow) {
        if (alertDialog != null) {
            if (isShow) {
                alertDialog.show();
            } else {
                alertDialog.dismiss();
            }
        }
        return this;
    }

    /**
     * An empty or null string does nothing, so the no-prescription text keeps its visibility; once
     * a real image hides it, nothing here shows it again.
     */
    public void setPrescriptionImage(String image) {
        if (!TextUtils.isEmpty(image) && ivViewPrescriptionImage != null) {
            tvViewNoPrescription.setVisibility(View.GONE);
            // The application context ties the Glide request to the application rather than to
            // this activity's lifecycle.
            Glide.with(activity.getApplicationContext()).load(image).into(ivViewPrescriptionImage);
        }
    }

}
