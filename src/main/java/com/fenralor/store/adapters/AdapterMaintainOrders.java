/*
 * Lists store orders that share one status, chosen when the adapter is built, and shapes each
 * row's action buttons to that status. onBindViewHolder lets setFilter style the process and
 * reject buttons, then fills the customer, amount, order number, payment type, product names and
 * any schedule line from an Orders entry. Taps on the view, process and reject buttons reach an
 * ItemClick by row position, and each getItemCount call also reports the current size to it.
 * updateData swaps in a new list, which may be null, and redraws every row.
 */
package com.fenralor.store.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.home_pojo.Orders;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to maintain new, accepted, processing and dispatched orders.
 */

public class AdapterMaintainOrders extends RecyclerView.Adapter<AdapterMaintainOrders.OrderHolder> {
    /**
     * Fixed for the adapter's lifetime; setFilter and OrderHolder's constructor both read it, so
     * every row gets the same button look and click wiring.
     */
    OrderStatus filter;
    List<Orders> orders = new ArrayList<>();
    private ItemClick itemClick;

    public AdapterMaintainOrders(OrderStatus orderStatus) {
        filter = orderStatus;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ordered_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderHolder holder, final int position) {

        setFilter(holder);

        if (orders != null) {
            Context context = holder.itemView.getContext();

            Orders order = orders.get(position);

            String name = order.getCustomerName();
            double price = order.getTotalAmount();
            String orderIdString = order.getOrderNo();
            // The number is appended with no separator, so any spacing must come from the orderId
            // string resource.
            String orderId = context.getString(R.string.orderId) + orderIdString;
            int paymentType = order.getPaymentType();
            String names = order.getOrderProductList();

            holder.tvOrderCustomerName.setText(name);
            holder.tvOrderAmount.setText(CommonUtil.getPriceWithCurrency(price));
            holder.tvOrderId.setText(orderId);
            holder.tvOrderPaymentType.setText(CommonUtil.getPaymentType(holder.tvOrderPaymentType.getContext(), paymentType));
            holder.tvOrderNames.setText(names);

            // Type 1 shows a line of the form "<schedule> : date / time"; every other type hides
            // it, which also clears a line left behind by a recycled scheduled row.
            if (order.getOrderType() == 1) { // if type = 1(schedule order)
                holder.tvScheduleOrderDetailLayout.setVisibility(View.VISIBLE);
                holder.tvScheduleOrderDetailLayout.setText(context.getString(R.string.schedule) + " : "
                        + order.getScheduleOrderDate() + " / " + order.getScheduleOrderTime());

            } else {
                holder.tvScheduleOrderDetailLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {


        // Stays 0 when updateData got null, so no row is bound and onBindViewHolder never reads a
        // null list.
        int size = 0;

        if (orders != null) {
            size = orders.size();
        }
        // RecyclerView calls getItemCount often, so onSizeChange can fire many times with the same
        // size, not only when the size changes.
        if (itemClick != null) {
            itemClick.onSizeChange(size);
        }

        return size;
    }

    /**
     * Each status is a separate check, and a single fixed filter matches at most one; a null
     * filter or any other status leaves the layout's own button look.
     */
    private void setFilter(OrderHolder holder) {

        if (filter == OrderStatus.NEW) {
            holder.tvOrderProcess.setText(holder.tvOrderId.getResources().getString(R.string.accept));
            holder.tvOrderProcess.setBackground(holder.tvOrderProcess.getResources().getDrawable(R.drawable.main_top_left_green_fill_bg_8));
        }

        if (filter == OrderStatus.ACCEPTED) {
            holder.tvOrderReject.setVisibility(View.GONE);
            holder.tvOrderProcess.setText(holder.tvOrderId.getResources().getString(R.string.startProcess));
        }

        // PROCESSING and DISPATCHED turn the process button into a colored label by dropping its
        // background; OrderHolder gives it no click listener in these states.
        if (filter == OrderStatus.PROCESSING) {
            holder.tvOrderReject.setVisibility(View.GONE);
            holder.tvOrderProcess.setText(holder.tvOrderId.getResources().getString(R.string.processing));
            holder.tvOrderProcess.setTextColor(holder.tvOrderProcess.getResources().getColor(R.color.colorPrimary));
            holder.tvOrderProcess.setBackground(null);
        }

        if (filter == OrderStatus.DISPATCHED) {
            holder.tvOrderReject.setVisibility(View.GONE);
            holder.tvOrderProcess.setText(holder.tvOrderId.getResources().getString(R.string.orderInRoute));
            holder.tvOrderProcess.setTextColor(holder.tvOrderProcess.getResources().getColor(R.color.colorPrimary));
            holder.tvOrderProcess.setBackground(null);
        }


    }

    public void setItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void updateData(List<Orders> ord) {
        orders = ord;
        notifyDataSetChanged();
    }

    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_order_customerName)
        TextView tvOrderCustomerName;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_paymentType)
        TextView tvOrderPaymentType;
        @BindView(R.id.tv_order_names)
        TextView tvOrderNames;
        @BindView(R.id.tv_order_view)
        TextView tvOrderView;
        @BindView(R.id.tv_order_reject)
        TextView tvOrderReject;
        @BindView(R.id.tv_order_process)
        TextView tvOrderProcess;
        @BindView(R.id.tv_schedule_order_detail_layout)
        TextView tvScheduleOrderDetailLayout;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvOrderView.setOnClickListener(this);
            tvOrderReject.setOnClickListener(this);
            // For PROCESSING and DISPATCHED the process button only shows status, so taps on it do
            // nothing.
            if(filter != OrderStatus.DISPATCHED && filter != OrderStatus.PROCESSING){
                tvOrderProcess.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            if (itemClick != null) {
                // getLayoutPosition gives the row's place in the current layout, which can differ
                // from the adapter position while an update is still pending.
                switch (v.getId()) {
                    case R.id.tv_order_view:
                        itemClick.onViewOrder(getLayoutPosition());
                        break;
                    case R.id.tv_order_process:
                        itemClick.onProcessOrder(getLayoutPosition());
                        break;
                    case R.id.tv_order_reject:
                        itemClick.orderReject(getLayoutPosition());
                        break;
                }
            }
        }


    }


    public interface ItemClickInterface {
        void onViewOrder(int pos);
        void onProcessOrder(int pos);

    }


    /**
     * Makes reject and size reports optional: both default to doing nothing, so a subclass must
     * implement only onViewOrder and onProcessOrder.
     */
    public abstract static class ItemClick implements ItemClickInterface {
        protected void orderReject(int pos) {
        }

        protected void onSizeChange(int size) {
        }

    }
}
