/*
 * Connects ChattingActivity's annotated view fields and its click handler to the layout. The
 * constructor looks up each bound view in source; a view that is absent or of the wrong type fails
 * with the field's name. Clicks on the back and send views are routed to target.onClick. unbind
 * clears those fields and listeners once, and a second call throws IllegalStateException.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class ChattingActivity_ViewBinding implements Unbinder {
    private ChattingActivity target;

    private View view7f0901ab;

    private View view7f0901a8;

    @UiThread
    public ChattingActivity_ViewBinding(ChattingActivity target) {
        // Binds against the window's decor view, which holds the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
        this.target = target;

        // Reused for each clicked view, which is also stored in its own field for unbind.
        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_emptyRecord, "field 'tvNotDataMessage'", TextView.class);
        target.tvChatWithName = Utils.findRequiredViewAsType(source, R.id.tv_chat_with_name_chatting, "field 'tvChatWithName'", TextView.class);
        target.tvChatWithServicesName = Utils.findRequiredViewAsType(source, R.id.tv_chat_with_services_name, "field 'tvChatWithServicesName'", TextView.class);
        target.rvMainChatting = Utils.findRequiredViewAsType(source, R.id.rv_main_chatting, "field 'rvMainChatting'", RecyclerView.class);
        target.ivChattingUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_chattingUserProfile, "field 'ivChattingUserProfile'", ImageView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llNoData'", LinearLayout.class);
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg_chatting, "field 'edtMsg'", EditText.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        view7f0901ab = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_msg_btn, "method 'onClick'");
        view7f0901a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChattingActivity target = this.target;
        // Nulling target first makes any later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvNotDataMessage = null;
        target.tvChatWithName = null;
        target.tvChatWithServicesName = null;
        target.rvMainChatting = null;
        target.ivChattingUserProfile = null;
        target.llNoData = null;
        target.edtMsg = null;
        target.rlProgressbarFull = null;

        // Detaching the listeners drops their references back to target.
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
    }
}
