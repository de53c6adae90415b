/*
 * Lets the user edit a list of product options, each row holding a name, a price and a category
 * spinner. Listeners in each holder write edits straight into the OptionsListItem at that row's
 * layout position in keyValueModels. keyAllValueModels holds the same objects plus rows deleted
 * earlier, and getData turns it into JSON with Gson. validate and getData set isSubmitClick and
 * rebind, so onBindViewHolder runs the field checks on the rows. updateCatList supplies the
 * spinner names and ids, which are read by the same index.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fenralor.store.R;
import com.fenralor.store.models.product.OptionsListItem;
import com.fenralor.store.utils.AppUtil;
import com.fenralor.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddProductOption extends RecyclerView.Adapter<AdapterAddProductOption.ProductOptionItemHolder> {
    private static final String TAG = "AdapterKeyValue";
    private static final int LOCATION_REQUEST_CODE_TO = 103;
    /**
     * Rows shown, one per adapter position; the holders' listeners write into these objects.
     */
    private List<OptionsListItem> keyValueModels = new ArrayList<>();
    /**
     * Holds the same object references as keyValueModels, so edits and the deleted flag set on a
     * visible row also show here.
     */
    private List<OptionsListItem> keyAllValueModels = new ArrayList<>();
    private Activity activity;
    private View view;
    /**
     * Last holder bound; validate anchors its snackbar on this itemView, so it is only set once a
     * row has been bound.
     */
    private ProductOptionItemHolder holder;
    /**
     * While true, each bind runs the name and price checks; the first row that fails clears it, so
     * rows bound after that skip the checks.
     */
    private boolean isSubmitClick = false;
    private boolean isSetFocus = false;
    /**
     * Copied from the item where validate stopped, then read by every row's bind, not per row.
     */
    private boolean isFirst = false;
    private boolean isEdit = false;
    /**
     * catStrings and catIds are parallel: spinner position n maps to name catStrings[n] and id
     * catIds[n].
     */
    private ArrayList<String> catStrings = new ArrayList<>();
    private ArrayList<Integer> catIds = new ArrayList<>();

    public AdapterAddProductOption(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ProductOptionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_add_product_options, parent, false);
        return new ProductOptionItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductOptionItemHolder holder, final int position) {
        this.holder = holder;
        final OptionsListItem model = keyValueModels.get(position);

        // setText fires the holder's text watchers, which write the same value back into this
        // model.
        holder.etName.setText(model.getName());
        holder.etPrice.setText(model.getAmount());
        // Errors from an earlier pass are cleared first, so only a failing check in this bind
        // marks a field again.
        holder.etName.setError(null);
        holder.etPrice.setError(null);
        if (isSetFocus) {
            keyValueModels.size();
        }
        Log.d(TAG, "onBindViewHolder:isSubmitClick " + isSubmitClick);
        if (isSubmitClick) {
            String name = holder.etName.getText().toString().trim();
            String price = holder.etPrice.getText().toString().trim();
            // A placeholder category found by validate clears the flag without field checks;
            // otherwise an empty result from AppUtil.getTieText for the name, then the price,
            // counts as the failure.
            if (isFirst) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvNameTxt, holder.etName, holder.itemView.getContext().getString(R.string.enter_size_name), true))) {
                isSubmitClick = false;
            } else if (TextUtils.isEmpty(AppUtil.getTieText(holder.tvPriceTxt, holder.etPrice, holder.itemView.getContext().getString(R.string.enter_total_amount), true))) {
                isSubmitClick = false;
            }

        }
        // A new spinner adapter is built on each bind over the current catStrings, so a list
        // passed to updateCatList appears after its rebind.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, catStrings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spnProductCat.setAdapter(dataAdapter);
        String category = model.getCategory();
        Integer.valueOf(model.getCategoryId());
        Log.d(TAG, "onBindViewHolder:====================== " + category);
        Log.d(TAG, "onBindViewHolder:====================== " + catStrings);
        Log.d(TAG, "onBindViewHolder:====================== " + keyValueModels);
        // No category yet: select entry 0 without animation, which the spinner listener records as
        // the placeholder.
        if (TextUtils.isEmpty(category)) {
            holder.spnProductCat.setSelection(0, false);
        } else {
            // With only one entry there is nothing to match, so the spinner keeps its position.
            if (catStrings != null && catStrings.size() > 1) {
                holder.spnProductCat.setSelection(catStrings.indexOf(category));
            }
        }

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: ================" + keyValueModels.size());
        return keyValueModels.size();
    }

    /**
     * Both lists must be the same length and in the same order; entry 0 acts as the placeholder
     * that validate rejects.
     */
    public void updateCatList(ArrayList<String> categories, ArrayList<Integer> catIds) {
        this.catStrings = categories;
        this.catIds = catIds;
        Log.d(TAG, "updateCatList: ================================= " + categories);
        notifyDataSetChanged();
    }

    public void setFocusable(boolean isSetFocus) {
        this.isSetFocus = isSetFocus;
    }

    public void addItem() {
        // keyAllValueModels takes the visible rows again after the rows flagged as deleted
        // earlier, which it keeps.
        keyValueModels.add(new OptionsListItem("", 0, "", 0, 0, ""));
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.removeAll(keyValueModels);
        }
        keyAllValueModels.addAll(keyValueModels);
        notifyDataSetChanged();
    }

    /**
     * Both lists are refilled from the given list, so rows flagged as deleted earlier are dropped
     * from keyAllValueModels.
     */
    public void updateData(List<OptionsListItem> keyValueModels) {
        if (keyAllValueModels != null && keyAllValueModels.size() > 0) {
            keyAllValueModels.clear();
        }
        if (this.keyValueModels != null && this.keyValueModels.size() > 0) {
            this.keyValueModels.clear();
        }
        this.keyValueModels.addAll(keyValueModels);
        this.keyAllValueModels.addAll(this.keyValueModels);
        notifyDataSetChanged();
    }


    /**
     * The rebind it requests runs later, but the JSON is built now from keyAllValueModels, deleted
     * rows included; with no items the result is an empty string.
     */
    public String getData() {
        isSubmitClick = true;
        notifyDataSetChanged();
        return keyAllValueModels.size() > 0 ? new Gson().toJson(keyAllValueModels) : "";
    }

    /**
     * Stops at the first failing item. The placeholder-category case shows a message; an empty
     * name or price rebinds the rows, which marks the empty field.
     */
    public boolean validate() {
        // Items are checked in order. For example, with [A filled, B with category at position 0],
        // B triggers the snackbar, isFirst stays true, and the rebind then clears isSubmitClick
        // without marking fields.
        isSubmitClick = true;
        isSetFocus = false;
        for (OptionsListItem keyValueModel : keyValueModels) {
            String name = keyValueModel.getName().trim();
            String price = keyValueModel.getAmount().trim();
            isFirst = keyValueModel.isFirst();

            if (isFirst) {
                CommonUtil.snackBarToast(holder.itemView, activity.getString(R.string.please_select_category));
                return false;
            }
            if (TextUtils.isEmpty(name)) {
                notifyDataSetChanged();
                return false;
            }
            if (TextUtils.isEmpty(price)) {
                notifyDataSetChanged();
                return false;
            }

        }
        // All items passed, so isFirst holds the last item's false value and the rebind runs the
        // field checks on each row.
        notifyDataSetChanged();
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ProductOptionItemHolder extends RecyclerView.ViewHolder {

        // @formatter:off
        @BindView(R.id.et_name)
        TextInputEditText etName;
        @BindView(R.id.main_cl)
        LinearLayoutCompat mainCl;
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

        // @formatter:on
        public ProductOptionItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards clicks on a row that is no longer laid out.
                    if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                        // The flag is set before removal, so the same object kept in
                        // keyAllValueModels stays marked as deleted.
                        if (AdapterAddProductOption.this.keyAllValueModels != null && AdapterAddProductOption.this.keyAllValueModels.size() > 0) {
                            AdapterAddProductOption.this.keyValueModels.get(getLayoutPosition()).setIsDeleted(1);
                        }
                        if (AdapterAddProductOption.this.keyValueModels != null && AdapterAddProductOption.this.keyValueModels.size() > 0) {
                            // Removing by index shifts the later rows down one, and the full
                            // rebind below refreshes their positions.
                            AdapterAddProductOption.this.keyValueModels.remove(getLayoutPosition());
                        }
                        AdapterAddProductOption.this.notifyDataSetChanged();
                    }
                }
            });

            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // getLayoutPosition picks the model, so each edit lands on the item shown in
                    // this row.
                    OptionsListItem optionsListItem = AdapterAddProductOption.this.keyValueModels.get(getLayoutPosition());
                    optionsListItem.setName(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            etPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    OptionsListItem optionsListItem = AdapterAddProductOption.this.keyValueModels.get(getLayoutPosition());
                    // Clearing the field clears the amount too, so validate finds it empty.
                    optionsListItem.setAmount(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Also fires for selections made by onBindViewHolder; catIds must have an entry for
            // every spinner position.
            spnProductCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String catName = parent.getItemAtPosition(position).toString();
                    Log.d(TAG, "onItemSelected: ============ " + catStrings);
                    Log.d(TAG, "onItemSelected: ============ " + catName);
                    Log.d(TAG, "onItemSelected: ============ " + position);
                    OptionsListItem optionsListItem = keyValueModels.get(getLayoutPosition());
                    optionsListItem.setCategory(catName);
                    optionsListItem.setCategoryId(catIds.get(position));
                    // Position 0 is marked as first, which makes validate reject the item until
                    // another category is chosen.
                    if (position == 0) {
                        optionsListItem.setFirst(true);
                    } else {
                        optionsListItem.setFirst(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
