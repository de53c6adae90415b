/*
 * Shows past orders, one row per OrderHistoryItem, each with a colored status badge.
 * onBindViewHolder writes the customer, order number, amount and product names. It then converts
 * the numeric status through CommonUtil.checkOrderStatus, and setFilter picks a color, icon and
 * label that changeStatus applies to the badge. updateList replaces the list and redraws, and a
 * tap anywhere on a row passes its position to the listener set with setOrderClickListener.
 */
package com.fenralor.store.adapters;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.order_history.OrderHistoryItem;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderHistory extends RecyclerView.Adapter<AdapterOrderHistory.OrderHolder> {

    private List<OrderHistoryItem> orderHistoryItems = new ArrayList<>();
    private ItemClickInterface orderClickListener;
    /**
     * Row count used when the list is empty; updateList resets it to 0, so an empty list shows no
     * rows.
     */
    private int dummySize = 0;

    public interface ItemClickInterface {
        void onViewOrder(int pos);
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_order_history_item, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        // Guards binds made while the list is empty, the case in which getItemCount falls back to
        // dummySize.
        if (orderHistoryItems.size() > 0) {


            String customerName = orderHistoryItems.get(position).getCustomerName();
            String orderId = orderHistoryItems.get(position).getOrderNo();
            orderHistoryItems.get(position).getOrderDateTime();
            double price = orderHistoryItems.get(position).getTotalAmount();
            int orderStatus = orderHistoryItems.get(position).getOrderStatus();
            String names = orderHistoryItems.get(position).getOrderProductList();
            // The order number follows the orderId string resource directly, with no separator
            // added here.
            String customerOrderId = holder.tvOrderId.getResources().getString(R.string.orderId) + orderId;

            holder.tvOrderCustomerName.setText(customerName);
            holder.tvOrderId.setText(customerOrderId);
            String priceText = CommonUtil.getPriceWithCurrency(price);
            holder.tvOrderAmount.setText(priceText);
            holder.tvOrderNames.setText(names);

            // Each of the six cases in setFilter sets color, icon and label together, so a
            // recycled row keeps nothing of the previous order's badge when the new status is one
            // of them.
            setFilter(holder, CommonUtil.checkOrderStatus(orderStatus));
        }
    }

    @Override
    public int getItemCount() {

        if (orderHistoryItems.size() > 0) {

            return orderHistoryItems.size();

        } else {
            return dummySize;
        }
    }

    /**
     * A null list is ignored and the previous rows stay, but the redraw still runs.
     */
    public void updateList(List<OrderHistoryItem> listItem) {

        if (listItem != null) {
            this.orderHistoryItems = listItem;
        }

        dummySize = 0;

        notifyDataSetChanged();

    }

    private void setFilter(OrderHolder holder, OrderStatus orderStatus) {

        Resources resources = holder.tvOrderNames.getResources();

        // The four open states share the yellow color and differ only in icon and label. CANCELLED
        // uses the reject color, and COMPLETE uses green with the accept icon. Any other value
        // leaves the badge as it was.
        switch (orderStatus) {

            case NEW: {
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_new_order, resources.getString(R.string.newOrder));
            }
            break;

            case ACCEPTED: {
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_accept_order, resources.getString(R.string.accepted));
            }
            break;

            case PROCESSING: {
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_processing_order, resources.getString(R.string.processing));
            }
            break;

            case DISPATCHED: {
                changeStatus(holder, resources.getColor(R.color.colorYellow), R.drawable.ic_dispatched_order, resources.getString(R.string.dispatched));
            }
            break;

            case CANCELLED: {
                changeStatus(holder, resources.getColor(R.color.colorReject), R.drawable.ic_cancel_order, resources.getString(R.string.cancelled));
            }
            break;

            case COMPLETE: {
                changeStatus(holder, resources.getColor(R.color.colorGreen), R.drawable.ic_accept_order, resources.getString(R.string.completed));
            }
            break;
        }
    }

    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_order_customerName)
        TextView tvOrderCustomerName;
        @BindView(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_order_names)
        TextView tvOrderNames;
        @BindView(R.id.ll_orderHistoryStatus)
        LinearLayout llOrderHistoryStatus;
        @BindView(R.id.tv_viewOrderStatus)
        TextView tvViewOrderStatus;
        @BindView(R.id.iv_viewOrderStatus)
        ImageView ivViewOrderStatus;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The whole row view is the tap target, not a single button.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            // Ignores taps while the list is empty, so the listener never gets a position with no
            // item behind it.
            if (orderClickListener != null && orderHistoryItems.size() > 0) {
                orderClickListener.onViewOrder(getLayoutPosition());
            }
        }
    }

    public void setOrderClickListener(ItemClickInterface listener) {


        orderClickListener = listener;
    }

    /**
     * SRC_IN keeps the background drawable's shape and alpha but replaces its colors with bgColor,
     * so one background serves every status color; it fails if the layout has no background.
     */
    private void changeStatus(OrderHolder orderHolder, int bgColor, int icon, String text) {
        orderHolder.llOrderHistoryStatus.getBackground().setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN));
        orderHolder.ivViewOrderStatus.setImageResource(icon);
        orderHolder.tvViewOrderStatus.setText(text);
    }
}
