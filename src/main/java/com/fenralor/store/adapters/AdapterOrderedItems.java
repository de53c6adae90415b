/*
 * Shows a list of ordered items, one row per item, with the product name, the quantity, the price
 * for one item and an optional add-ons line. updateData hands in the list and redraws every row;
 * until then getItemCount reports zero. Each OrderedItemHolder finds its views through ButterKnife
 * when it is created, and onBindViewHolder fills them from the item at that position.
 */
package com.fenralor.store.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.order_detail.ItemListItem;
import com.fenralor.store.utils.CommonUtil;

import java.util.List;

public class AdapterOrderedItems extends RecyclerView.Adapter<AdapterOrderedItems.OrderedItemHolder> {

    private int amountWidth = 0;
    List<ItemListItem> itemList;

    @NonNull
    @Override
    public OrderedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_ordered_item, parent, false);
        return new OrderedItemHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull OrderedItemHolder holder, int position) {
        String productName = itemList.get(position).getProductName();
        double pricePerItem = itemList.get(position).getPriceForOne();
        int qty = itemList.get(position).getQuantity();
        holder.tvCustomerOrderedItemName.setText(productName);
        // The quantity gets an "x" prefix, so 3 shows as "x3". The amount shown is the single-item
        // price, not price times quantity.
        holder.tvCustomerOrderedItemQuantity.setText("x" + qty);
        holder.tvCustomerOrderedItemAmount.setText(CommonUtil.getPriceWithCurrency(pricePerItem));
        String productAddOns = itemList.get(position).getAddOns();
        // TextUtils.isEmpty is true for both null and "", so either one hides the add-ons line,
        // and GONE frees its space. The else branch matters because holders are recycled: without
        // it, a row would keep the add-ons text of the item it showed before.
        if (!TextUtils.isEmpty(productAddOns)) {
            holder.tvProductAdOns.setVisibility(View.VISIBLE);
            holder.tvProductAdOns.setText(productAddOns);
        } else {
            holder.tvProductAdOns.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // itemList stays null until updateData runs, and a null list is counted as empty.
        if (itemList != null) {
            return itemList.size();
        }
        return 0;
    }


    public class OrderedItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_orderedItemName)
        TextView tvCustomerOrderedItemName;
        @BindView(R.id.tv_customer_orderedItemQuantity)
        TextView tvCustomerOrderedItemQuantity;
        @BindView(R.id.tv_customer_orderedItemAmount)
        TextView tvCustomerOrderedItemAmount;
        @BindView(R.id.tv_product_adOns)
        TextView tvProductAdOns;

        public OrderedItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setAmountWidth(int width) {
        // Redraws only when the width actually changes, so repeated calls with the same value cost
        // nothing.
        if (width != amountWidth) {
            amountWidth = width;
            notifyDataSetChanged();

        }
    }


    public void updateData(List<ItemListItem> itemist) {
        // The list reference is kept as given. Later changes the caller makes to that list appear
        // on the next bind.
        this.itemList = itemist;
        notifyDataSetChanged();


    }
}
