/*
 * Edits a list of toppings, one row per item with name and price fields, a category spinner and a
 * delete button. The holder's text watchers and spinner listener write each edit straight into the
 * item at the row's position in keyValueModels, so that list holds what the user typed.
 * keyAllValueModels holds the same items plus those removed with the delete button, which stay in
 * it flagged as deleted, and getData turns it into JSON. Callers fill the spinners with
 * updateCatList and the rows with updateData or addItem, then check them with validate and read
 * them with getData.
 */
package com.fenralor.store.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fenralor.store.R;
import com.fenralor.store.models.product.ToppingsListItem;
import com.fenralor.store.utils.AppUtil;
import com.fenralor.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddProductTopping extends RecyclerView.Adapter<AdapterAddProductTopping.ProductToppingItemHolder> {

    private static final String TAG = "AdapterKeyValue";
    /**
     * Rows on screen, in display order; the watchers and the delete button index into it by layout
     * position.
     */
    private List<ToppingsListItem> keyValueModels = new ArrayList<>();
    /**
     * Same items as keyValueModels plus the deleted ones; this is the list getData serializes.
     */
    private List<ToppingsListItem> keyAllValueModels = new ArrayList<>();
    private View view;
    /**
     * Last holder passed to onBindViewHolder; validate uses its view only to anchor the snackbar.
     */
    private ProductToppingItemHolder holder;
    private Activity activity;
    /**
     * Set by getData and validate so the next bind pass checks rows; the first row that fails
     * clears it.
     */
    private boolean isSubmitClick = false;
    private boolean isSetFocus = false;
    /**
     * Copied by validate from the last item it looked at; true means that item's spinner is still
     * on position 0.
     */
    private boolean isFirst = false;
    private static final int LOCATION_REQUEST_CODE_TO = 103;
    /**
     * Spinner entries shared by every row; position 0 counts as no category chosen.
     */
    private ArrayList<String> catStrings = new ArrayList<>();

    /***
     * Constructor for AdapterAddProductTopping
     * @param mActivity - activity
     */
    public AdapterAddProductTopping(Activity mActivity) {
        this.activity = mActivity;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only reused for
        // that same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ProductToppingItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_add_product_toppings, parent, false);

        return new ProductToppingItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductToppingItemHolder holder, @SuppressLint("RecyclerView") int position) {
        this.holder = holder;
        ToppingsListItem toppingsListItem = keyValueModels.get(position);
        holder.etName.setText(toppingsListItem.getName());
        holder.etPrice.setText(String.valueOf(toppingsListItem.getAmount()));
        // Clears errors from an earlier bind so the row starts without a message.
        holder.etName.setError(null);
        holder.etPrice.setError(null);

        int lastPosition = keyValueModels.size() - 1;
        if (isSetFocus) {
            if (position == lastPosition) {

            }
        }
        Log.d(TAG, "onBindViewHolder:isSubmitClick " + isSubmitClick);
        // If validate left isFirst set, the first row bound clears the flag unchecked; otherwise a
        // row whose name, then price, comes back empty from AppUtil.getTieText clears it. Rows
        // bound later in the same pass go unchecked: with rows 0 to 2 bound in order and row 1's
        // name empty, rows 0 and 1 are checked and row 2 is not.
        if (isSubmitClick) {
            String name = holder.etName.getText().toString().trim();
            String price = holder.etPrice.getText().toString().trim();
            if (isFirst) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvNameTxt, holder.etName, holder.itemView.getContext().getString(R.string.enter_size_name), true))) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvPriceTxt, holder.etPrice, holder.itemView.getContext().getString(R.string.enter_total_amount), true))) {
                isSubmitClick = false;
            }
        }

        // A new adapter is built on every bind from the shared catStrings, so each row picks up
        // the latest list from updateCatList on its next bind.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, catStrings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spnProductCat.setAdapter(dataAdapter);
        String category = toppingsListItem.getCategory();
        Log.d(TAG, "onBindViewHolder:====================== " + category);
        Log.d(TAG, "onBindViewHolder:====================== " + catStrings);
        // An item with no category is put on the first entry, without animation, which the spinner
        // listener treats as no choice.
        if (TextUtils.isEmpty(category)) {
            holder.spnProductCat.setSelection(0, false);
        } else {
            // With one entry or none the selection is left as is; indexOf gives -1 when the
            // category is not in the list.
            if (catStrings != null && catStrings.size() > 1) {
                holder.spnProductCat.setSelection(catStrings.indexOf(category));
            }

        }
    }

    /***
     * get total entry count of item list
     * @return -list item count
     */
    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ================" + keyValueModels.size());
        return keyValueModels.size();
    }

    /***
     * updateCatList list of category
     * @param catStringList - category string array
     * @param catIds - category ids
     */
    public void updateCatList(ArrayList<String> catStringList, ArrayList<Integer> catIds) {
        // The caller's list is kept, not copied, so later changes to it reach the spinners on
        // their next bind.
        catStrings = catStringList;
        Log.d(TAG, "updateCatList: ================================= " + catStrings);
        notifyDataSetChanged();

    }

    /***
     * set focus status
     * @param isSetFocus - status of focus
     */
    public void setFocusable(boolean isSetFocus) {
        this.isSetFocus = isSetFocus;
    }

    /***
     * addItem add item in list
     */
    public void addItem() {
        // Afterwards both lists hold the same item objects, so later edits through the watchers
        // show up in each; keyAllValueModels keeps the rows flagged as deleted before them.
        keyValueModels.add(new ToppingsListItem("", 0, "", 0, 0, ""));
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.removeAll(keyValueModels);
        }
        // For example, with [A] on screen and the full list [B, A] where B was deleted, adding C
        // gives [A, C] on screen and [B, A, C] in full.
        this.keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
    }

    /***
     * updateData update data in list
     * @param keyValueModelList - key and value data list
     */
    public void updateData(List<ToppingsListItem> keyValueModelList) {
        // Both lists are emptied, including the deleted items, and refilled with the same new
        // items; addAll copies only the references into the adapter's own lists.
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.clear();
        }
        if (keyValueModels != null && keyValueModels.size() > 0) {
            keyValueModels.clear();
        }
        this.keyValueModels.addAll(keyValueModelList);
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /***
     * getData get data in list
     * @return - selected list in json form
     */
    public String getData() {
        // The rebind runs the row check later, on the next layout pass; the JSON below is built at
        // once from the items as they stand.
        isSubmitClick = true;
        notifyDataSetChanged();
        if (keyAllValueModels.size() > 0) {
            return new Gson().toJson(keyAllValueModels);
        } else {
            // With no items at all, deleted ones included, the result is an empty string rather
            // than an empty JSON array.
            return "";
        }
    }

    /***
     * validate check the validation
     * @return -true or false
     */
    public boolean validate() {
        // Stops at the first item that fails. isFirst keeps that item's flag, which
        // onBindViewHolder reads; an empty name or price rebinds the rows to mark the field.
        isSubmitClick = true;
        isSetFocus = false;
        // Checks each item for category, then name, then price; only rows on screen are checked,
        // and an empty list passes.
        for (ToppingsListItem toppingsListItem : keyValueModels) {
            String name = toppingsListItem.getName().trim();
            String price = toppingsListItem.getAmount().trim();
            isFirst = toppingsListItem.isFirst();
            if (isFirst) {
                CommonUtil.snackBarToast(holder.itemView, activity.getString(R.string.please_select_category));
                return false;
            } else if (TextUtils.isEmpty(name)) {
                notifyDataSetChanged();
                return false;
            } else if (TextUtils.isEmpty(price)) {
                notifyDataSetChanged();
                return false;
            }
        }
        notifyDataSetChanged();
        return true;
    }


/*******************************************************  HOLDER Class : ProductToppingItemHolder  **********************************************************/

    public class ProductToppingItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_name)
        TextInputEditText etName;
        @BindView(R.id.et_price)
        TextInputEditText etPrice;
        @BindView(R.id.tv_name_txt)
        TextInputLayout tvNameTxt;
        @BindView(R.id.tv_price_txt)
        TextInputLayout tvPriceTxt;
        @BindView(R.id.spn_product_cat)
        AppCompatSpinner spnProductCat;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ProductToppingItemHolder(@NonNull View itemView) {
            super(itemView);
            // The fields must be bound before the listeners below are attached to them.
            ButterKnife.bind(this, itemView);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flags the item in keyAllValueModels so getData() still reports it, and
                    // removes it from keyValueModels so the row disappears. Both lists hold the
                    // same item, so it is flagged through the visible row's position.
                    if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
                            keyValueModels.get(getLayoutPosition()).setIsDeleted(1);
                        }
                        if (keyValueModels != null && keyValueModels.size() > 0) {
                            keyValueModels.remove(getLayoutPosition());
                        }
                        notifyDataSetChanged();

                    }

                }
            });

            // Watchers are added once per holder and find their item by the holder's current
            // layout position each time they fire.
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                    ToppingsListItem toppingsListItem = keyValueModels.get(getLayoutPosition());
                    // Empty text is stored too, so clearing the price makes validate() fail.
                    toppingsListItem.setAmount(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            spnProductCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen entry's text becomes the item's category; position 0 also marks
                    // the item so validate reports it as having no category.
                    String selectItem = parent.getItemAtPosition(position).toString();
                    Log.d(TAG, "onItemSelected: ============ " + catStrings);
                    Log.d(TAG, "onItemSelected: ============ " + selectItem);
                    ToppingsListItem toppingsListItem = keyValueModels.get(getLayoutPosition());
                    toppingsListItem.setCategory(selectItem);
                    if (position == 0) {
                        toppingsListItem.setFirst(true);
                    } else {
                        toppingsListItem.setFirst(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }
}
