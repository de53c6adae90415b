/*
 * Shows a chat as a list of messages taken from listChat, which is the caller's own list. Each
 * bind picks a side by comparing storeId with the message's sender_id, shows that side's text view
 * and hides the other. Visibility, margins and text of all three views are set anew on every bind,
 * because holders are reused across messages of either side.
 */
package com.fenralor.store.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.chat.ModelChatting;
import com.fenralor.store.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Chat messages. Those sent by storeId show on the user side with an optional seen time; all
 * others show on the other side.
 */
public class AdapterChatting extends RecyclerView.Adapter<AdapterChatting.ViewHolder> {
    private static final String TAG = "===adapterChatting";
    /**
     * Kept by reference from the constructor, so the caller adds messages in place and notifies
     * the adapter.
     */
    public List<ModelChatting> listChat;
    private Resources resources;
    private Activity activity;
    /**
     * Must not be null, since each bind calls equals on it.
     */
    private String storeId;
    /**
     * Scratch value for one bind only; it is reset to null before each parse, so a failed parse
     * never shows a time left over from an earlier message.
     */
    private String time;


    public AdapterChatting(Activity activity, List<ModelChatting> listChatting, String storeId) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.listChat = listChatting;
        this.storeId = storeId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_main_chattings, parent, false);
        return new AdapterChatting.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        ModelChatting modelChatting = listChat.get(pos);
        if (storeId.equals(modelChatting.sender_id)) {
            // Only the first message gets a top margin of _10sdp; every other position sets the
            // margins back to zero, because a reused holder may still carry that margin.
            if (pos == 0) {
                CommonUtil.setMargins(holder.tvUserChat, 0, resources.getDimensionPixelOffset(R.dimen._10sdp), 0, 0);
            } else {
                CommonUtil.setMargins(holder.tvUserChat, 0, 0, 0, 0);
            }
            holder.tvUserChat.setVisibility(View.VISIBLE);
            holder.tvChatWith.setVisibility(View.GONE);
            // Made visible first, then hidden again below when the message is not seen.
            holder.tvUserSeen.setVisibility(View.VISIBLE);
            holder.tvUserChat.setText(modelChatting.message);
            // Parses stored times as 24-hour English and shows them as 12-hour, so a time of
            // 14:05:00 becomes 02:05 PM. format12 uses the device locale for the AM/PM marker.
            SimpleDateFormat format24 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat format12 = new SimpleDateFormat("hh:mm a");
            if (modelChatting.seen) {
                time = null;
                if (!TextUtils.isEmpty(modelChatting.time)) {
                    try {
                        time = format12.format(format24.parse(modelChatting.time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // An empty or unparsable stored time is shown just as stored after the seen label.
                if (TextUtils.isEmpty(time)) {
                    holder.tvUserSeen.setText(activity.getString(R.string.seen) + "   " + modelChatting.time);
                } else {
                    holder.tvUserSeen.setText(activity.getString(R.string.seen) + "   " + time);
                }
            } else {
                holder.tvUserSeen.setVisibility(View.GONE);
            }
        } else {
            if (pos == 0) {
                CommonUtil.setMargins(holder.tvChatWith, 0, resources.getDimensionPixelOffset(R.dimen._10sdp), 0, 0);
            } else {
                CommonUtil.setMargins(holder.tvChatWith, 0, 0, 0, 0);
            }
            holder.tvChatWith.setVisibility(View.VISIBLE);
            holder.tvUserChat.setVisibility(View.GONE);
            // Messages from others never show a seen line.
            holder.tvUserSeen.setVisibility(View.GONE);
            holder.tvChatWith.setText(modelChatting.message);
        }

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: size===" + listChat.size());
        return listChat.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_chat)
        TextView tvUserChat;
        @BindView(R.id.tv_chat_with)
        TextView tvChatWith;
        @BindView(R.id.tv_user_seen)
        TextView tvUserSeen;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
