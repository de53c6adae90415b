/*
 * Shows one row per chat in listUsers with the user's name, last message, its time and profile
 * picture, and opens ChattingActivity for the tapped chat. The adapter keeps the caller's list
 * itself rather than a copy, so the caller changes it in place and must notify the adapter.
 * Binding and the click handler both read that list by position.
 */
package com.fenralor.store.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenralor.store.R;
import com.fenralor.store.activity.ChattingActivity;
import com.fenralor.store.models.chat.ModelChatList;

import java.util.List;

public class AdapterChatHistory extends RecyclerView.Adapter<AdapterChatHistory.ViewHolder> {
    private static final String TAG = "===adapterChatHistory";
    private Activity activity;
    /**
     * Public and shared with the caller; the click handler reads it at tap time, so it must still
     * match the positions shown on screen.
     */
    public List<ModelChatList> listUsers;

    public AdapterChatHistory(Activity mActivity, List<ModelChatList> listData) {
        this.activity = mActivity;
        this.listUsers = listData;
    }

    @NonNull
    @Override
    public AdapterChatHistory.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_custom_chat_history, parent, false);
        return new AdapterChatHistory.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterChatHistory.ViewHolder holder, int position) {
        ModelChatList data = listUsers.get(position);
        Log.d(TAG, "onBindViewHolder: uName::" + data.userName);
        holder.tvChatHistoryUserName.setText(data.userName);
        holder.tvChatHistoryLastMessage.setText(data.lastMsg);
        holder.tvChatHistoryActivateTime.setText(data.lastMsgTime);
        if (!TextUtils.isEmpty(data.userProfile)) {
            // Glide is given the application context, so the load is not tied to the activity's
            // lifecycle.
            Glide.with(activity.getApplicationContext()).load(data.userProfile).into(holder.ivChatHistoryUserProfile);

        } else {
            // A recycled row shows the default picture, not the one of the chat it showed before.
            Glide.with(activity.getApplicationContext()).clear(holder.ivChatHistoryUserProfile);
            holder.ivChatHistoryUserProfile.setImageResource(R.drawable.store_user);
        }

    }

    @Override
    public int getItemCount() {
        return listUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_chatHistory_userProfile)
        ImageView ivChatHistoryUserProfile;
        @BindView(R.id.tv_chatHistory_userName)
        TextView tvChatHistoryUserName;
        @BindView(R.id.tv_chatHistory_lastMessage)
        TextView tvChatHistoryLastMessage;
        @BindView(R.id.tv_chatHistory_activateTime)
        TextView tvChatHistoryActivateTime;
        @BindView(R.id.tv_chatHistory_unReadMessage)
        TextView tvChatHistoryUnReadMessage;
        @BindView(R.id.rl_main_chat_history_list)
        RelativeLayout rlMainChatHistoryList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder and reads the row's current position at tap
            // time, so it follows the holder as it is reused for other chats.
            rlMainChatHistoryList.setOnClickListener(v -> {
                // A row being updated or removed has no position, and the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ModelChatList chatHistory = listUsers.get(getAdapterPosition());
                Intent gotoChatting = new Intent(activity, ChattingActivity.class);
                // The row's user id, name, picture and services name go in as extras, with
                // keyIsFromChatHistory set to true; the picture extra may be empty, as binding
                // allows.
                gotoChatting.putExtra("keyChatWithId", chatHistory.userId);
                gotoChatting.putExtra("keyChatWithName", chatHistory.userName);
                gotoChatting.putExtra("keyChatWithImage", chatHistory.userProfile);
                gotoChatting.putExtra("keyIsFromChatHistory", true);
                gotoChatting.putExtra("keyChatWithServicesName", chatHistory.userServicesName);
                activity.startActivity(gotoChatting);

            });

        }
    }
}
