/*
 * Connects ViewOrderActivity's view fields and click handling to its layout. The constructor finds
 * each required view under a root and stores it in the matching activity field. For the clickable
 * views it attaches a debouncing listener that forwards the clicked view to the activity's
 * onClick, and several views are both assigned to a field and made clickable. The seven click
 * views are also kept in fields of this class, so unbind can detach their listeners after clearing
 * every activity field. The constructor must run after the layout is in place, and unbind may be
 * called once.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class ViewOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind clears it, and a null value marks the bindings as
   * already released.
   */
  private ViewOrderActivity target;

  /**
   * Click views are kept here only for unbind; the activity fields for some of them are nulled
   * first, and three have no activity field at all, so these references are what let the listeners
   * be removed.
   */
  private View view7f090381;

  private View view7f090382;

  private View view7f09011e;

  private View view7f0901d6;

  private View view7f0901ab;

  private View view7f0900b9;

  private View toolbarMoreView;

  /**
   * The decor view is the lookup root, so setContentView must already have run on the activity;
   * otherwise the first required lookup throws.
   */
  public ViewOrderActivity_ViewBinding(ViewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewOrderActivity_ViewBinding(final ViewOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these calls throw, naming the field in the
    // quoted description.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView locates it once and
    // castView checks its class before assignment. The description names both uses, so a failure
    // message points at either one.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onClick'");
    target.ivToolbarMore = Utils.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'", ImageView.class);
    toolbarMoreView = view;
    // Every listener here follows this pattern: p0 is the clicked view, so one onClick receives
    // all clicks along with their source. Further clicks on any debounced view are ignored until a
    // reset posted by the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvViewOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_viewOrderItems, "field 'rvViewOrderItems'", RecyclerView.class);
    target.tvTempBarrierView = Utils.findRequiredViewAsType(source, R.id.tv_tempBarrierView, "field 'tvTempBarrierView'", TextView.class);
    target.llViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_viewOrderStatus, "field 'llViewOrderStatus'", LinearLayout.class);
    target.ivViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_viewOrderStatus, "field 'ivViewOrderStatus'", ImageView.class);
    target.tvViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderStatus, "field 'tvViewOrderStatus'", TextView.class);
    target.clViewDetailButtons = Utils.findRequiredViewAsType(source, R.id.cl_viewDetailButtons, "field 'clViewDetailButtons'", ConstraintLayout.class);
    target.clScheduleOrderLayout = Utils.findRequiredViewAsType(source, R.id.cl_schedule_order_layout, "field 'clScheduleOrderLayout'", ConstraintLayout.class);
    target.tvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date, "field 'tvScheduleDate'", TextView.class);
    target.tvScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tvScheduleTime'", TextView.class);
    target.clAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.clAdditionalInfo, "field 'clAdditionalInfo'", ConstraintLayout.class);
    target.tvAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tvAdditionalInfo, "field 'tvAdditionalInfo'", TextView.class);
    target.ivCustomerImage = Utils.findRequiredViewAsType(source, R.id.iv_customerImage, "field 'ivCustomerImage'", ImageView.class);
    target.tvViewOrderCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_viewOrder_customerName, "field 'tvViewOrderCustomerName'", TextView.class);
    target.tvViewOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderContact, "field 'tvViewOrderContact'", TextView.class);
    target.tvCustomerDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_customerDeliveryAddress, "field 'tvCustomerDeliveryAddress'", TextView.class);
    target.tvCustomerOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderDate, "field 'tvCustomerOrderDate'", TextView.class);
    target.tvCustomerOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_customerOrderTime, "field 'tvCustomerOrderTime'", TextView.class);
    target.cardViewDetailDeliveryPersonDetail = Utils.findRequiredViewAsType(source, R.id.card_viewDetail_deliveryPersonDetail, "field 'cardViewDetailDeliveryPersonDetail'", CardView.class);
    target.ratingDriverAccept = Utils.findRequiredViewAsType(source, R.id.rating_driverAccept, "field 'ratingDriverAccept'", RatingBar.class);
    target.ivDeliveryPersonImage = Utils.findRequiredViewAsType(source, R.id.iv_deliveryPersonImage, "field 'ivDeliveryPersonImage'", ImageView.class);
    target.tvViewOrderDeliveryPersonName = Utils.findRequiredViewAsType(source, R.id.tv_viewOrder_deliveryPersonName, "field 'tvViewOrderDeliveryPersonName'", TextView.class);
    target.tvViewOrderDeliveryPersonContact = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderDeliveryPersonContact, "field 'tvViewOrderDeliveryPersonContact'", TextView.class);
    target.tvViewOrderBookingId = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderBookingId, "field 'tvViewOrderBookingId'", TextView.class);
    target.tvRideDetailTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_rideDetailTotalValue, "field 'tvRideDetailTotalValue'", TextView.class);
    target.tvViewOrderPaymentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentTypeValue, "field 'tvViewOrderPaymentTypeValue'", TextView.class);
    target.tvPaymentSettlementTitle = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentSettlementTitle, "field 'tvPaymentSettlementTitle'", TextView.class);
    target.tvPaymentSettlementValue = Utils.findRequiredViewAsType(source, R.id.tv_viewOrderPaymentSettlementValue, "field 'tvPaymentSettlementValue'", TextView.class);
    // The negative and positive texts are bound as fields and as click targets in one step, each
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative' and method 'onClick'");
    target.tvViewOrderDetailNegative = Utils.castView(view, R.id.tv_viewOrderDetail_negative, "field 'tvViewOrderDetailNegative'", TextView.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive' and method 'onClick'");
    target.tvViewOrderDetailPositive = Utils.castView(view, R.id.tv_viewOrderDetail_positive, "field 'tvViewOrderDetailPositive'", TextView.class);
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardChat = Utils.findRequiredViewAsType(source, R.id.card_chat, "field 'cardChat'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ds_tv_delivery_prescription_link, "field 'dsTvDeliveryPrescriptionLink' and method 'onClick'");
    target.dsTvDeliveryPrescriptionLink = Utils.castView(view, R.id.ds_tv_delivery_prescription_link, "field 'dsTvDeliveryPrescriptionLink'", TextView.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    // The remaining three click views have no field in the activity; only this class keeps a
    // reference, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewOrderChat, "method 'onClick'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cc_booking, "method 'onClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewOrderActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's hold on the views, and any later use of them fails
    // at once with a NullPointerException.
    target.tvToolbarTitle = null;
    target.ivToolbarMore = null;
    target.rlProgressbarFull = null;
    target.rvViewOrderItems = null;
    target.tvTempBarrierView = null;
    target.llViewOrderStatus = null;
    target.ivViewOrderStatus = null;
    target.tvViewOrderStatus = null;
    target.clViewDetailButtons = null;
    target.clScheduleOrderLayout = null;
    target.tvScheduleDate = null;
    target.tvScheduleTime = null;
    target.clAdditionalInfo = null;
    target.tvAdditionalInfo = null;
    target.ivCustomerImage = null;
    target.tvViewOrderCustomerName = null;
    target.tvViewOrderContact = null;
    target.tvCustomerDeliveryAddress = null;
    target.tvCustomerOrderDate = null;
    target.tvCustomerOrderTime = null;
    target.cardViewDetailDeliveryPersonDetail = null;
    target.ratingDriverAccept = null;
    target.ivDeliveryPersonImage = null;
    target.tvViewOrderDeliveryPersonName = null;
    target.tvViewOrderDeliveryPersonContact = null;
    target.tvViewOrderBookingId = null;
    target.tvRideDetailTotalValue = null;
    target.tvViewOrderPaymentTypeValue = null;
    target.tvPaymentSettlementTitle = null;
    target.tvPaymentSettlementValue = null;
    target.tvViewOrderDetailNegative = null;
    target.tvViewOrderDetailPositive = null;
    target.cardChat = null;
    target.dsTvDeliveryPrescriptionLink = null;
    target.rvInvoice = null;

    // Each listener holds the activity through the captured target, so removing it drops that
    // reference from the view. The field is then nulled so that this object also releases the
    // view.
    toolbarMoreView.setOnClickListener(null);
    toolbarMoreView = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
