/*
 * Binds ChatHistoryActivity's toolbar title, empty-state views, RecyclerView and shimmer layout,
 * and routes back-icon clicks to its onClick; unbind clears them again and can run only once.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;

public class ChatHistoryActivity_ViewBinding implements Unbinder {
  private ChatHistoryActivity target;

  private View view7f0901ab;

  public ChatHistoryActivity_ViewBinding(ChatHistoryActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatHistoryActivity_ViewBinding(final ChatHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is of
    // another type, so a layout change surfaces at binding time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvNotDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_emptyRecord, "field 'tvNotDataMessage'", TextView.class);
    target.rvChatHistory = Utils.findRequiredViewAsType(source, R.id.rv_chat_history, "field 'rvChatHistory'", RecyclerView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f0901ab = view;
    // Debouncing keeps a quick double tap on the back icon from calling onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatHistoryActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvNotDataMessage = null;
    target.rvChatHistory = null;
    target.shimmerView = null;
    target.llNoData = null;

    // The listener is detached so the back icon no longer holds the activity through it.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
