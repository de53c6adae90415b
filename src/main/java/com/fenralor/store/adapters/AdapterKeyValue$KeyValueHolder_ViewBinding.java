/*
 * Wires the three views of a key-value row into a KeyValueHolder and later releases them. The
 * constructor finds each view by id inside the row and stores it in the holder's field; unbind
 * clears the target and then each field.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterKeyValue$KeyValueHolder_ViewBinding implements Unbinder {
  private AdapterKeyValue.KeyValueHolder target;

  @UiThread
  public AdapterKeyValue$KeyValueHolder_ViewBinding(AdapterKeyValue.KeyValueHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  public void unbind() {
    AdapterKeyValue.KeyValueHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
    target.dividerTop = null;
  }
}
