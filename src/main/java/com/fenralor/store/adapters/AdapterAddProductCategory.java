/*
 * Shows an editable list of product-category rows, each with a name, a max, a min and a single or
 * multi choice type. The rows live in two lists that hold the same items: the shown rows, and a
 * fuller list that also keeps rows the user deleted, marked with a deleted flag. Each row holder
 * writes edits straight into the item at its layout position and then passes the shown list to the
 * CallBackMethods listener, so setOnCallback has to be called before any row is bound or edited.
 * The data is loaded in bulk or extended one blank row at a time, checked for empty names, and
 * returned as Gson JSON of the fuller list.
 */
package com.fenralor.store.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fenralor.store.R;
import com.fenralor.store.models.product.CategoryListItem;
import com.fenralor.store.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddProductCategory extends RecyclerView.Adapter<AdapterAddProductCategory.ProductCategoryItemHolder> {
    private static final int LOCATION_REQUEST_CODE_TO = 103;
    private static final String TAG = "AdapterKeyValue";

    /**
     * Holds the rows on screen, indexed by adapter position; the holders read and change these
     * items in place.
     */
    private List<CategoryListItem> keyValueModels = new ArrayList<>();
    /**
     * Holds the shown rows plus rows removed with the delete icon, which stay here with their
     * deleted flag set; getData serializes this list.
     */
    private List<CategoryListItem> keyAllValueModels = new ArrayList<>();


    private Activity activity;
    private CallBackMethods callBackMethods;

    /**
     * Set by getData and validate so that the next bind runs the name check on each row;
     * onBindViewHolder clears it once it meets an empty name.
     */
    private boolean isSubmitClick = false;
    private boolean isSetFocus = false;


    private ProductCategoryItemHolder holder;

    public AdapterAddProductCategory(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ProductCategoryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_add_product_category, parent, false);
        return new AdapterAddProductCategory.ProductCategoryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCategoryItemHolder holder, int position) {

        this.holder = holder;
        CategoryListItem keyValueModel = keyValueModels.get(position);

        // Calling setText fires the row's text watchers, which copy the value back into the item
        // and call callBackMethods, so the callback must already be set when rows are bound.
        holder.etName.setText(keyValueModel.getName());
        holder.etName.setError(null);
        holder.etMax.setText(keyValueModel.getMax());
        holder.etMax.setError(null);
        holder.etMin.setText(keyValueModel.getMin());
        holder.etMin.setError(null);
        // Checking a button fires the group's listener, which stores the type again and shows max
        // and min for type 2 or hides them for type 1; for any other type neither button is
        // touched here.
        if (keyValueModel.getType() == 1) {
            holder.rBtnSingleChoice.setChecked(true);
        }
        else if (keyValueModel.getType() == 2) {
            holder.rBtnMultiChoice.setChecked(true);
        }

        if (isSetFocus) {
            if (keyValueModels.size() > 0) {
            }
        }
        Log.d(TAG, "onBindViewHolder:isSubmitClick " + isSubmitClick);
        if (isSubmitClick) {
            // The flag clears at the first row whose check returns an empty name, so rows bound
            // after it in the same pass skip the check.
            if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvNameTxt, holder.etName, holder.itemView.getContext().getString(R.string.enter_size_name), true))) {
                isSubmitClick = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ================"+keyValueModels.size());
        return keyValueModels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public void setOnCallback(CallBackMethods callback) {
        this.callBackMethods = callback;
    }

    public void setFocusable(boolean isSetFocus) {
        this.isSetFocus = isSetFocus;
    }

    /**
     * Appends a blank row, then puts the visible list into keyAllValueModels again, after the
     * entries earlier flagged as deleted, which it keeps.
     */
    public void addItem() {
        keyValueModels.add(new CategoryListItem(1, "", "", "",
                0, 0));
        Log.d(TAG, "addItem: ===================== "+keyValueModels);
        // Example: with A,B shown and A,B,X in the full list where X is deleted, adding C gives
        // A,B,C shown; removeAll drops the shown items A and B, and addAll then yields X,A,B,C, so
        // no row is listed twice.
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.removeAll(keyValueModels);
        }
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
    }

    public void updateData(List<CategoryListItem> keyValueProductList) {

        // Both lists are rebuilt from the argument, so any deleted rows kept from earlier edits
        // are dropped; addAll stores the same item objects in both lists rather than copies.
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.clear();
        }
        if (keyValueModels != null && keyValueModels.size() > 0) {
            keyValueModels.clear();
        }
        keyValueModels.addAll(keyValueProductList);
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
    }

    public String getData() {
        // Flags submit and redraws so that rows rerun the name check, then returns the full list
        // as JSON with deleted rows included, or an empty string when that list is empty.
        isSubmitClick = true;
        notifyDataSetChanged();
        String data;
        if (keyAllValueModels.size() > 0)
            data = new Gson().toJson(keyAllValueModels);
        else {
            data = "";
        }
        return data;
    }

    public boolean validate() {
        // Returns false at the first shown row whose trimmed name is empty; rows held only in the
        // full list are not checked. Each name must be non-null because it is trimmed. It also
        // clears isSetFocus and triggers the same submit redraw as getData.
        isSubmitClick = true;
        isSetFocus = false;
        notifyDataSetChanged();
        for (CategoryListItem categoryListItem : keyValueModels) {
            if (TextUtils.isEmpty(categoryListItem.getName().trim())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Receives the live shown list itself, not a copy, after each edit or delete.
     */
    public interface CallBackMethods {
        void callback(List<CategoryListItem> keyValueList);
    }


    public class ProductCategoryItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        TextInputEditText etName;
        @BindView(R.id.tv_name_txt)
        TextInputLayout tvNameTxt;
        @BindView(R.id.tv_max_txt)
        TextInputLayout tvMaxTxt;
        @BindView(R.id.et_max)
        TextInputEditText etMax;
        @BindView(R.id.tv_min_txt)
        TextInputLayout tvMinTxt;
        @BindView(R.id.et_min)
        TextInputEditText etMin;
        @BindView(R.id.rBtn_single_choice)
        RadioButton rBtnSingleChoice;
        @BindView(R.id.rBtn_multi_choice)
        RadioButton rBtnMultiChoice;
        @BindView(R.id.rg_product_cat)
        RadioGroup rgProductCat;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ProductCategoryItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Example: with rows A,B,C, a tap on B's icon at position 1 flags B, removes it so the
            // shown list is A,C, and passes A,C to the callback, while the full list still holds
            // A,B,C.
            ivDelete.setOnClickListener(view -> {
                // NO_POSITION means the holder is not laid out; the flag, removal and callback are
                // skipped, but the rebind still runs.
                if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                    if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
                        // The visible row's item is only flagged, not removed from
                        // keyAllValueModels, which keeps it for getData.
                        keyValueModels.get(getLayoutPosition()).setIsDeleted(1);
                    }
                    if (keyValueModels != null && keyValueModels.size() > 0) {
                        keyValueModels.remove(getLayoutPosition());
                        callBackMethods.callback(keyValueModels);
                    }
                }
                notifyDataSetChanged();
            });

            // Each text watcher writes the changed text into the item at the holder's current
            // layout position on every change, then reports the shown list once the edit has been
            // applied.
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    keyValueModels.get(getLayoutPosition()).setName(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    callBackMethods.callback(keyValueModels);
                }
            });

            etMax.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    keyValueModels.get(getLayoutPosition()).setMax(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    callBackMethods.callback(keyValueModels);
                }
            });

            etMin.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    keyValueModels.get(getLayoutPosition()).setMin(charSequence.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    callBackMethods.callback(keyValueModels);
                }
            });

            // Type 1 hides the max and min inputs and type 2 shows them; the item keeps whatever
            // max and min text it already had.
            rgProductCat.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                Log.d(TAG, "ProductCategoryItemHolder: ");
                CategoryListItem categoryListItem = keyValueModels.get(getLayoutPosition());
                switch (checkedId) {
                    case R.id.rBtn_single_choice:
                        Log.d(TAG, "ProductCategoryItemHolder:1 ");
                        categoryListItem.setType(1);
                        tvMaxTxt.setVisibility(View.GONE);
                        tvMinTxt.setVisibility(View.GONE);
                        break;
                    case R.id.rBtn_multi_choice:
                        Log.d(TAG, "ProductCategoryItemHolder:2 ");
                        categoryListItem.setType(2);
                        tvMaxTxt.setVisibility(View.VISIBLE);
                        tvMinTxt.setVisibility(View.VISIBLE);
                        break;
                }
                callBackMethods.callback(keyValueModels);
            });
        }
    }
}
