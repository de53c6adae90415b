/*
 * Lists products in rows that can open with a category header, each with a name, an on/off status
 * switch, and edit and delete icons. updateData swaps in a new list and redraws everything. Taps
 * and switch flips are passed to the ProductListInterface set by setProductStatusListener,
 * together with the row's layout position and the product at that position. The switch background
 * is recoloured to match its checked state.
 */
package com.fenralor.store.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.product.ProductListRecyclerView;

import java.util.ArrayList;

public class AdapterProducts extends RecyclerView.Adapter<AdapterProducts.ProductHolder> {

    private Activity activity;
    /**
     * getItemCount falls back to this when the list is null or empty; updateData sets it to 0
     * whenever it receives an empty list.
     */
    private int dummySize = 0;
    private ArrayList<ProductListRecyclerView> productListRecyclerViews = new ArrayList<>();
    ProductListInterface productListInterface;
    private static final String TAG = "AdapterProducts";

    public AdapterProducts(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_items, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // The bounds check means a position beyond the list leaves the row as it was instead of
        // throwing.
        if (productListRecyclerViews != null && productListRecyclerViews.size() > position) {
            String headerName = productListRecyclerViews.get(position).getCategoryName();
            String productName = productListRecyclerViews.get(position).getProductName();
            boolean status = productListRecyclerViews.get(position).getProductStatus();

            // A null category name hides the header, so only items that carry a category name
            // start a section. The else branch resets recycled rows that showed a header before.
            if (headerName != null) {
                holder.tvProductHeader.setVisibility(View.VISIBLE);
                holder.tvProductHeader.setText(headerName);
            } else {
                holder.tvProductHeader.setVisibility(View.GONE);

            }
            holder.tvProductName.setText(productName);
            // When the state differs, setChecked runs the holder's change listener. That listener
            // recolours the switch and reports to changeStatus only if the switch is currently
            // shown.
            holder.switchProductStatus.setChecked(status);
        }
    }

    @Override
    public int getItemCount() {
        if (productListRecyclerViews != null && productListRecyclerViews.size() > 0) {
            return productListRecyclerViews.size();
        }
        return dummySize;
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_header)
        TextView tvProductHeader;
        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.switch_productStatus)
        SwitchCompat switchProductStatus;
        @BindView(R.id.cc_main)
        ConstraintLayout ccMain;
        @BindView(R.id.iv_productEdit)
        ImageView ivProductEdit;
        @BindView(R.id.iv_productDelete)
        ImageView ivProductDelete;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener both reports user flips and keeps the background in step with the
            // checked state.
            switchProductStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // isShown is true only when the switch and all its ancestors are visible and
                // attached to a window. It limits reporting to the interface, while changeSwitch
                // below runs in every case.
                if (buttonView.isShown()) {
                    if (productListInterface != null) {
                        int pos = getLayoutPosition();
                        // The product id is read from the current list at the layout position, so
                        // that position must still index the list.
                        int productId = productListRecyclerViews.get(pos).getProductId();
                        productListInterface.changeStatus(pos, productId, isChecked);
                    }
                }
                changeSwitch(isChecked);
            });
            ivProductEdit.setOnClickListener(v -> {
                // Edit and delete both call onClick with the same position and item; the last
                // argument tells them apart, true for edit and false for delete.
                productListInterface.onClick(getLayoutPosition(), productListRecyclerViews.get(getLayoutPosition()), true);
            });
            ivProductDelete.setOnClickListener(v -> {
                productListInterface.onClick(getLayoutPosition(), productListRecyclerViews.get(getLayoutPosition()), false);
            });
        }

        private void changeSwitch(boolean isChecked) {
            if (isChecked) {
                // Green fill when checked, gray fill otherwise.
                switchProductStatus.setBackground(switchProductStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));

            } else {
                switchProductStatus.setBackground(switchProductStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
            }
        }
    }

    public void updateData(ArrayList<ProductListRecyclerView> productListRecyclerViewList) {
        // Only an empty list resets dummySize. The list itself is kept by reference, not copied.
        if (productListRecyclerViewList.size() == 0) {
            dummySize = 0;
        }
        this.productListRecyclerViews = productListRecyclerViewList;
        notifyDataSetChanged();
    }

    public void setProductStatusListener(ProductListInterface productStatusListener) {
        productListInterface = productStatusListener;
    }

    /**
     * changeStatus reports a switch flip with the row position, product id and new state; onClick
     * reports an edit or delete tap on a row.
     */
    public interface ProductListInterface {

        void changeStatus(int pos, int productId, boolean isChecked);

        void onClick(int layoutPosition, ProductListRecyclerView productListRecyclerView, boolean isEdit);

    }
}
