/*
 * Binds the seven views of an order-history row, including the status strip with its icon and
 * label, to an AdapterOrderHistory.OrderHolder and releases them later. The constructor resolves
 * each view by id in the row and throws if one is missing or of the wrong type; unbind clears the
 * target first and then each field.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterOrderHistory$OrderHolder_ViewBinding implements Unbinder {
  private AdapterOrderHistory.OrderHolder target;

  @UiThread
  public AdapterOrderHistory$OrderHolder_ViewBinding(AdapterOrderHistory.OrderHolder target,
      View source) {
    this.target = target;

    target.tvOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_order_customerName, "field 'tvOrderCustomerName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderNames = Utils.findRequiredViewAsType(source, R.id.tv_order_names, "field 'tvOrderNames'", TextView.class);
    // The status LinearLayout needs a background, since the adapter's changeStatus tints it
    // through getBackground.
    target.llOrderHistoryStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderHistoryStatus, "field 'llOrderHistoryStatus'", LinearLayout.class);
    target.tvViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvViewOrderStatus'", TextView.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterOrderHistory.OrderHolder target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCustomerName = null;
    target.tvOrderAmount = null;
    target.tvOrderId = null;
    target.tvOrderNames = null;
    target.llOrderHistoryStatus = null;
    target.tvViewOrderStatus = null;
    target.ivViewOrderStatus = null;
  }
}
