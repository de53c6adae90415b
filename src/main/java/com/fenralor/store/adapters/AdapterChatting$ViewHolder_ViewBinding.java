/*
 * Binds a chat message row: finds three text views by id inside the source view and stores them in
 * the holder's fields, throwing if one is missing or of another type; unbind sets them back to
 * null and throws if called twice.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterChatting$ViewHolder_ViewBinding implements Unbinder {
  private AdapterChatting.ViewHolder target;

  @UiThread
  public AdapterChatting$ViewHolder_ViewBinding(AdapterChatting.ViewHolder target, View source) {
    this.target = target;

    target.tvChatWith = Utils.findRequiredViewAsType(source, R.id.tv_chat_with, "field 'tvChatWith'", TextView.class);
    target.tvUserChat = Utils.findRequiredViewAsType(source, R.id.tv_user_chat, "field 'tvUserChat'", TextView.class);
    target.tvUserSeen = Utils.findRequiredViewAsType(source, R.id.tv_user_seen, "field 'tvUserSeen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterChatting.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.tvChatWith = null;
    target.tvUserChat = null;
    target.tvUserSeen = null;
  }
}
