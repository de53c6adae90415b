/*
 * Shows key-value pairs in a RecyclerView, one row per KeyValueModel, with an optional divider
 * above each row. Callers either replace the whole list with update or insert and replace single
 * entries through the addKeyValue overloads. Every change triggers a full notifyDataSetChanged
 * redraw, not item-level notifications.
 */
package com.fenralor.store.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterKeyValue extends RecyclerView.Adapter<AdapterKeyValue.KeyValueHolder> {
    private static final String TAG = AdapterKeyValue.class.getSimpleName();
    private List<KeyValueModel> keyValueModels = new ArrayList<>();

    @NonNull
    @Override
    public KeyValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_value_item, parent, false);
        return new KeyValueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueHolder holder, int position) {
        KeyValueModel keyValueModel = keyValueModels.get(position);
        // Both branches set visibility because rows are recycled: a row that once showed the
        // divider must hide it again when rebound to a model without one.
        if (keyValueModel.isSetDivider()) {
            holder.dividerTop.setVisibility(View.VISIBLE);
        } else {
            holder.dividerTop.setVisibility(View.GONE);
        }
        holder.tvKey.setText(keyValueModel.getKey());
        holder.tvValue.setText(keyValueModel.getValue());
    }

    @Override
    public int getItemCount() {
        return keyValueModels.size();
    }

    public class KeyValueHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.divider_top)
        View dividerTop;

        public KeyValueHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The list must not be null, since getItemCount reads its size on every layout pass.
     */
    public void update(List<KeyValueModel> keyValueModels) {
        this.keyValueModels = keyValueModels;
        notifyDataSetChanged();
    }

    public void addKeyValue(String key, String value) {
        keyValueModels.add(new KeyValueModel(key, value));
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at pos when it already holds the same key and value, and otherwise
     * inserts at pos and shifts later rows down. With [A=1, B=2], addKeyValue(1, "B", "2") keeps
     * the size at 2, while addKeyValue(1, "C", "3") gives [A=1, C=3, B=2]. A pos equal to the size
     * appends, and a larger pos makes List.add throw IndexOutOfBoundsException.
     */
    public void addKeyValue(int pos, String key, String value) {

        if (keyValueModels.size() > pos) {
            KeyValueModel keyValueModel = keyValueModels.get(pos);
            if (keyValueModel.getKey().equals(key) && keyValueModel.getValue().equals(value)) {
                keyValueModels.set(pos, new KeyValueModel(key, value));
            } else {
                keyValueModels.add(pos, new KeyValueModel(key, value));
            }
        } else {
            keyValueModels.add(pos, new KeyValueModel(key, value));
        }
        notifyDataSetChanged();
    }

    /**
     * The caller chooses: isSet true overwrites the entry at pos and needs pos below the size,
     * while false inserts and accepts pos up to the size.
     */
    public void addKeyValue(boolean isSet, int pos, String key, String value) {
        if (isSet) {
            keyValueModels.set(pos, new KeyValueModel(key, value));
        } else {
            keyValueModels.add(pos, new KeyValueModel(key, value));
        }
        notifyDataSetChanged();
    }
    
}
