/*
 * Connects OrderHistoryActivity's ten view fields to the views with matching ids, and sends clicks
 * on the toolbar back icon to its onClick. The constructor must run before the activity touches
 * these fields. unbind sets the fields back to null, removes the click listener and throws if it
 * is called a second time.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  /**
   * Kept so that unbind can detach its listener; the back icon is the only view given a listener
   * here.
   */
  private View view7f0a0279;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Without an explicit source, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or its view is of another type, and the message
    // names the field that failed.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.smOrderShimmer = Utils.findRequiredViewAsType(source, R.id.sm_order_shimmer, "field 'smOrderShimmer'", ShimmerFrameLayout.class);
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_orderHistory, "field 'rvOrderHistory'", RecyclerView.class);
    target.tvPendingPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_pendingPaymentValue, "field 'tvPendingPaymentValue'", TextView.class);
    target.tvCompleteValue = Utils.findRequiredViewAsType(source, R.id.tv_completeValue, "field 'tvCompleteValue'", TextView.class);
    target.tvPendingOrdersValue = Utils.findRequiredViewAsType(source, R.id.tv_pendingOrdersValue, "field 'tvPendingOrdersValue'", TextView.class);
    target.tvCancelOrdersValue = Utils.findRequiredViewAsType(source, R.id.tv_cancelOrdersValue, "field 'tvCancelOrdersValue'", TextView.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.tvEmptyRecord = Utils.findRequiredViewAsType(source, R.id.tv_emptyRecord, "field 'tvEmptyRecord'", TextView.class);
    target.spnHistory = Utils.findRequiredViewAsType(source, R.id.spn_history, "field 'spnHistory'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f0a0279 = view;
    // The activity's onClick checks the view id itself, so the same handler could serve several
    // views even though only one is wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the null check above.
    this.target = null;

    target.tvToolbarTitle = null;
    target.smOrderShimmer = null;
    target.rvOrderHistory = null;
    target.tvPendingPaymentValue = null;
    target.tvCompleteValue = null;
    target.tvPendingOrdersValue = null;
    target.tvCancelOrdersValue = null;
    target.llLayoutEmptyRecord = null;
    target.tvEmptyRecord = null;
    target.spnHistory = null;

    view7f0a0279.setOnClickListener(null);
    view7f0a0279 = null;
  }
}
