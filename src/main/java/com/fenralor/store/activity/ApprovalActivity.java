/*
 * Screen that shows an approval status message passed in the launching intent and offers a logout
 * button. onCreate sets the layout, binds the annotated views through ButterKnife, then reads the
 * statusMessage extra and renders it as HTML. A missing extra leaves the text view as the layout
 * defines it. The logout button hands off to CommonUtil.logOutFromApp.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenralor.store.R;
import com.fenralor.store.utils.CommonUtil;

public class ApprovalActivity extends BaseActivity {
    private static final String TAG = "ApprovalActivity";
    @BindView(R.id.iv_approval_icon)
    ImageView ivApprovalIcon;
    @BindView(R.id.tv_approvalMessage)
    TextView tvApprovalMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        // Binding must follow setContentView so the ids exist, and it must precede getIntentData,
        // which writes to tvApprovalMessage.
        ButterKnife.bind(this);
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String message = intent.getStringExtra("statusMessage");
        Log.d(TAG, "initialization:message=> " + message);
        if (message != null) {
            // The flags overload exists from API 24; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.tvApprovalMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                this.tvApprovalMessage.setText(Html.fromHtml(message));
            }
        }
    }

    @OnClick({R.id.btn_approvalLogout})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_approvalLogout) {
            CommonUtil.logOutFromApp(this);
        }
    }
}
