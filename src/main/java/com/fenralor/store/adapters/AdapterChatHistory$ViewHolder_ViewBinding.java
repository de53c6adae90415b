/*
 * Binds a chat history row: the constructor finds six views by id inside the source view and
 * stores each in the matching field of the holder, and unbind later sets those fields back to null
 * so the holder no longer keeps the views.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterChatHistory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatHistory.ViewHolder target;

  @UiThread
  public AdapterChatHistory$ViewHolder_ViewBinding(AdapterChatHistory.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type, so
    // the row layout must contain all six views.
    target.rlMainChatHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_main_chat_history_list, "field 'rlMainChatHistoryList'", RelativeLayout.class);
    target.ivChatHistoryUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_chatHistory_userProfile, "field 'ivChatHistoryUserProfile'", ImageView.class);
    target.tvChatHistoryUserName = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_userName, "field 'tvChatHistoryUserName'", TextView.class);
    target.tvChatHistoryLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_lastMessage, "field 'tvChatHistoryLastMessage'", TextView.class);
    target.tvChatHistoryActivateTime = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_activateTime, "field 'tvChatHistoryActivateTime'", TextView.class);
    target.tvChatHistoryUnReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_chatHistory_unReadMessage, "field 'tvChatHistoryUnReadMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatHistory.ViewHolder target = this.target;
    // Calling unbind a second time throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.rlMainChatHistoryList = null;
    target.ivChatHistoryUserProfile = null;
    target.tvChatHistoryUserName = null;
    target.tvChatHistoryLastMessage = null;
    target.tvChatHistoryActivateTime = null;
    target.tvChatHistoryUnReadMessage = null;
  }
}
