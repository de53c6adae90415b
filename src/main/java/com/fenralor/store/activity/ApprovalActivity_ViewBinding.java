/*
 * Binds ApprovalActivity's message text view and icon to its layout, and routes the logout
 * button's debounced clicks to target.onClick. The logout view is kept in view7f09009f so unbind
 * can remove its listener. unbind nulls the fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class ApprovalActivity_ViewBinding implements Unbinder {
    private ApprovalActivity target;
    private View view7f09009f;

    public ApprovalActivity_ViewBinding(ApprovalActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
        this.target = target;
        target.tvApprovalMessage = Utils.findRequiredViewAsType(source, R.id.tv_approvalMessage, "field 'tvApprovalMessage'", TextView.class);
        target.ivApprovalIcon = Utils.findRequiredViewAsType(source, R.id.iv_approval_icon, "field 'ivApprovalIcon'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btn_approvalLogout, "method 'onClick'");
        this.view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApprovalActivity target = this.target;
        // target doubles as the bound flag: nulling it here sends any repeat unbind to the
        // exception below.
        if (target != null) {
            this.target = null;
            target.tvApprovalMessage = null;
            target.ivApprovalIcon = null;
            this.view7f09009f.setOnClickListener(null);
            this.view7f09009f = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
