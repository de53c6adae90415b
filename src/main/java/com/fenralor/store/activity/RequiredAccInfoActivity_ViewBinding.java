/*
 * Looks up RequiredAccInfoActivity's toolbar title, email and contact fields, progress overlay and
 * country picker in the source view, and stores them in the activity's fields. It also routes
 * clicks on the back icon and the submit button to onViewClicked. The one-argument constructor
 * uses the window's decor view as the source, so it must run after setContentView. unbind clears
 * the fields and both listeners, and throws if called again.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.fenralor.store.R;

public class RequiredAccInfoActivity_ViewBinding implements Unbinder {
    private RequiredAccInfoActivity target;

    /**
     * Held only so unbind can remove its listener; neither this view nor the back icon has a field
     * in the activity.
     */
    private View tvSubmitReqInfoView;

    private View ivToolbarBackView;

    public RequiredAccInfoActivity_ViewBinding(RequiredAccInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequiredAccInfoActivity_ViewBinding(final RequiredAccInfoActivity target, View source) {
        this.target = target;

        View view;
        // Any missing ID or wrong view type throws here, naming the field in the message.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.edtEmailReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_email_req_info, "field 'edtEmailReqInfo'", EditText.class);
        target.edtContactNumReqInfo = Utils.findRequiredViewAsType(source, R.id.edt_contact_num_req_info, "field 'edtContactNumReqInfo'", EditText.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.ccpReqInfo = Utils.findRequiredViewAsType(source, R.id.ccp_req_info, "field 'ccpReqInfo'", CountryCodePicker.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
        ivToolbarBackView = view;
        // Both clickable views forward to the same handler, which tells them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_req_info, "method 'onViewClicked'");
        tvSubmitReqInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RequiredAccInfoActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.edtEmailReqInfo = null;
        target.edtContactNumReqInfo = null;
        target.rlProgressbarFull = null;
        target.ccpReqInfo = null;

        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
        tvSubmitReqInfoView.setOnClickListener(null);
        tvSubmitReqInfoView = null;
    }
}
