/*
 * Connects the nine TextViews of an order row to an AdapterMaintainOrders.OrderHolder and releases
 * them again. The constructor resolves each view by id inside the row and assigns it to the
 * matching holder field. The holder's own constructor relies on these fields being set before it
 * attaches its click listeners. unbind drops the target reference first and then nulls every
 * field.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterMaintainOrders$OrderHolder_ViewBinding implements Unbinder {
  private AdapterMaintainOrders.OrderHolder target;

  @UiThread
  public AdapterMaintainOrders$OrderHolder_ViewBinding(AdapterMaintainOrders.OrderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is absent from the row or the view is not a TextView.
    target.tvOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_order_customerName, "field 'tvOrderCustomerName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_order_paymentType, "field 'tvOrderPaymentType'", TextView.class);
    target.tvOrderNames = Utils.findRequiredViewAsType(source, R.id.tv_order_names, "field 'tvOrderNames'", TextView.class);
    target.tvOrderView = Utils.findRequiredViewAsType(source, R.id.tv_order_view, "field 'tvOrderView'", TextView.class);
    target.tvOrderReject = Utils.findRequiredViewAsType(source, R.id.tv_order_reject, "field 'tvOrderReject'", TextView.class);
    target.tvOrderProcess = Utils.findRequiredViewAsType(source, R.id.tv_order_process, "field 'tvOrderProcess'", TextView.class);
    target.tvScheduleOrderDetailLayout = Utils.findRequiredViewAsType(source, R.id.tv_schedule_order_detail_layout, "field 'tvScheduleOrderDetailLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMaintainOrders.OrderHolder target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCustomerName = null;
    target.tvOrderAmount = null;
    target.tvOrderId = null;
    target.tvOrderPaymentType = null;
    target.tvOrderNames = null;
    target.tvOrderView = null;
    target.tvOrderReject = null;
    target.tvOrderProcess = null;
    target.tvScheduleOrderDetailLayout = null;
  }
}
