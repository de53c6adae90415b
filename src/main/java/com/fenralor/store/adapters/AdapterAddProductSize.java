/*
 * Shows editable product-size rows (name, price, stock, weight) in a RecyclerView and keeps them
 * in two lists that hold the same row objects: the visible rows and a full list that also keeps
 * rows deleted from view, flagged with setIsDeleted(1). Text watchers on each row write every edit
 * straight into the row object at the holder's layout position. validate and getData set
 * isSubmitClick and request a rebind, so onBindViewHolder shows field errors through
 * AppUtil.getTieText on the next layout pass. getData returns the full list as JSON, deleted rows
 * included. setOnCallback must be called before rows bind, because the stock watcher calls the
 * callback without a null check.
 */
package com.fenralor.store.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fenralor.store.R;
import com.fenralor.store.models.product.SizeListItem;
import com.fenralor.store.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddProductSize extends RecyclerView.Adapter<AdapterAddProductSize.ProductSizeItemHolder> {

    private static final int LOCATION_REQUEST_CODE_TO = 103;
    private static final String TAG = "AdapterKeyValue";
    /**
     * Rows currently shown; the adapter positions index into this list.
     */
    private List<SizeListItem> keyValueModels = new ArrayList<>();
    /**
     * Rows to submit: the visible rows plus deleted ones, sharing object references with
     * keyValueModels so edits and the delete flag appear in both.
     */
    private List<SizeListItem> keyAllValueModels = new ArrayList<>();
    private ProductSizeItemHolder holder;
    private AdapterAddProductSize.CallBackMethods callBackMethods;
    private Activity activity;
    private Context context;
    /**
     * Set by validate and getData; the first row whose check fails during binding clears it, so
     * rows bound later in that pass are not checked.
     */
    private boolean isSubmitClick = false;
    private boolean isSetFocus = false;
    private boolean isFirst = false;
    private int serviceCatId = 0;

    public AdapterAddProductSize(Activity activity, int serviceCatId) {
        this.activity = activity;
        this.serviceCatId = serviceCatId;
    }

    @Override
    public ProductSizeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_add_product_size, parent, false);
        return new ProductSizeItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductSizeItemHolder holder, int position) {
        // setText below fires this row's text watchers, which write the same values back into the
        // model and, for stock, call the callback.
        this.holder = holder;
        SizeListItem keyValueModel = keyValueModels.get(position);
        Log.d(TAG, "onBindViewHolder: ================================ " + keyValueModels);
        Log.d(TAG, "onBindViewHolder: ================================ " + keyAllValueModels);
        holder.etName.setText(keyValueModel.getName());
        holder.etPrice.setText(keyValueModel.getAmount());
        holder.etStock.setText(keyValueModel.getStockSize());
        holder.etWeight.setText(keyValueModel.getProductWeight());

        holder.etName.setError(null);
        holder.etPrice.setError(null);
        holder.etStock.setError(null);
        holder.etWeight.setError(null);

        // With serviceCatId 5 the stock field is hidden; any other value shows it.
        if (serviceCatId == 5) {
            holder.tvStockTxt.setVisibility(View.GONE);
        } else {
            holder.tvStockTxt.setVisibility(View.VISIBLE);
        }

        if (isSetFocus && keyValueModels.size() - 1 == position) {
        }
        Log.d(TAG, "onBindViewHolder:isSubmitClick " + isSubmitClick);
        Log.d(TAG, "onBindViewHolder:keyValueModels " + keyValueModels);
        if (isSubmitClick) {
            String name = holder.etName.getText().toString().trim();
            String price = holder.etPrice.getText().toString().trim();
            String stockSize = holder.etStock.getText().toString().trim();
            String weight = holder.etWeight.getText().toString().trim();

            // The checks stop at the first field the helper returns empty for, so a row shows at
            // most one error per pass.
            if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvNameTxt, holder.etName, holder.itemView.getContext().getString(R.string.enter_size_name), true))) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvPriceTxt, holder.etPrice, holder.itemView.getContext().getString(R.string.enter_total_amount), true))) {
                isSubmitClick = false;
            } else if (serviceCatId == 6 && TextUtils.isEmpty(AppUtil.getTieText(holder.tvStockTxt, holder.etStock, holder.itemView.getContext().getString(R.string.enter_stock_size), true))) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvWeightTxt, holder.etWeight, holder.itemView.getContext().getString(R.string.enter_weight), true))) {
                isSubmitClick = false;
            }
        }
        // Row 0 keeps a fixed price and cannot be deleted. Because getItemViewType returns the
        // position, a holder is only reused for the same position, so these settings stay with row
        // 0.
        if (position == 0) {
            holder.etPrice.setFocusable(false);
            holder.etPrice.setEnabled(false);
            holder.ivDelete.setVisibility(View.GONE);
            isFirst = false;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, which stops holders from being shared between rows.
        return position;
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ================" + keyValueModels.size());
        return keyValueModels.size();
    }

    public void setOnCallback(AdapterAddProductSize.CallBackMethods callBackMethods) {
        this.callBackMethods = callBackMethods;
    }

    public void setFocusable(boolean isSetFocus) {
        this.isSetFocus = isSetFocus;
    }

    /**
     * The full list takes the visible rows again after the rows already marked deleted, which it
     * keeps.
     */
    public void addItem() {
        keyValueModels.add(new SizeListItem("", "", "", "", "",0));
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.removeAll(keyValueModels);
        }
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces both lists with the given rows; afterwards the full list holds exactly the visible
     * rows and no deleted ones.
     */
    public void updateData(List<SizeListItem> keyModels) {
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.clear();
        }
        if (keyValueModels != null && keyValueModels.size() > 0) {
            keyValueModels.clear();
        }
        keyValueModels.addAll(keyModels);
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }


    /**
     * Resets both lists to a single row built with price as its first argument and the other
     * fields blank, so it becomes row 0 with its price locked.
     */
    public void addItem(String name, String price, boolean isFirst) {
        Log.d(TAG, "addItem: ================================");
        if (keyValueModels != null) {
            if (keyValueModels != null && keyValueModels.size() > 0) {
                keyValueModels.clear();
            }
            keyValueModels.add(0, new SizeListItem(price, "", "", "", "",0));
            if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
                keyAllValueModels.clear();
            }
            keyAllValueModels.addAll(keyValueModels);
            this.isFirst = isFirst;
        }
        notifyDataSetChanged();
    }

    /**
     * Triggers a validating rebind but returns at once, before that rebind runs; the result is the
     * full list as JSON, or an empty string when the full list has no rows.
     */
    public String getData() {
        isSubmitClick = true;
        notifyDataSetChanged();
        Log.d(TAG, "getData: ===================== " + keyValueModels);
        Log.d(TAG, "getData: ===================== " + keyAllValueModels);
        return keyAllValueModels.size() > 0 ? new Gson().toJson(keyAllValueModels) : "";
    }

    /**
     * Checks the row objects, not the views, so it relies on the watchers having stored every
     * edit. Example: one row with name "S", price "10" and weight "" returns false at the weight
     * check. The requested rebind then marks the empty fields.
     */
    public boolean validate() {
        isSubmitClick = true;
        isSetFocus = false;
        notifyDataSetChanged();
        // Deleted rows are no longer in keyValueModels, so they are never validated.
        for (SizeListItem keyValueModel : keyValueModels) {
            String name = keyValueModel.getName().trim();
            String price = keyValueModel.getAmount().trim();
            String stock = keyValueModel.getStockSize().trim();
            String weight = keyValueModel.getProductWeight().trim();
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            if (TextUtils.isEmpty(price)) {
                return false;
            }
            if (serviceCatId == 6) {
                if (TextUtils.isEmpty(stock)) {
                    return false;
                }
            }
            if (TextUtils.isEmpty(weight)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Receives the visible rows each time a stock field changes.
     */
    public interface CallBackMethods {

        void callback(List<SizeListItem> keyValueModels);
    }

    /**
     * Inner class so its listeners can reach the adapter's lists and callback directly.
     */
    public class ProductSizeItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        TextInputEditText etName;
        @BindView(R.id.et_price)
        TextInputEditText etPrice;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.et_stock)
        TextInputEditText etStock;
        @BindView(R.id.et_weight)
        TextInputEditText etWeight;
        @BindView(R.id.tv_weight_txt)
        TextInputLayout tvWeightTxt;
        @BindView(R.id.tv_stock_txt)
        TextInputLayout tvStockTxt;
        @BindView(R.id.tv_name_txt)
        TextInputLayout tvNameTxt;
        @BindView(R.id.tv_price_txt)
        TextInputLayout tvPriceTxt;

        public ProductSizeItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivDelete.setOnClickListener(v -> {
                // NO_POSITION means the holder has no position at the moment, for example during a
                // layout pass.
                if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                    if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
                        // The row object is shared with the full list, so the flag stays visible
                        // there after removal; getData then sends the row as deleted.
                        keyValueModels.get(getLayoutPosition()).setIsDeleted(1);
                    }
                    if (keyValueModels != null && keyValueModels.size() > 0) {
                        keyValueModels.remove(getLayoutPosition());
                    }
                    // Rebinding everything re-runs the row 0 rules and moves later rows up by one
                    // position.
                    notifyDataSetChanged();
                }
            });

            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Uses the holder's current position, so after a deletion the edit lands on
                    // the row now shown in this holder.
                    keyValueModels.get(getLayoutPosition()).setName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SizeListItem keyValueModel = keyValueModels.get(getLayoutPosition());
                    // Empty text is stored too, so validate sees a cleared price.
                    keyValueModel.setAmount(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etStock.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs for programmatic setText during binding too, so the callback also fires
                    // when rows are first shown.
                    keyValueModels.get(getLayoutPosition()).setStockSize(s.toString());
                    callBackMethods.callback(keyValueModels);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    keyValueModels.get(getLayoutPosition()).setProductWeight(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
