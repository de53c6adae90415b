/*
 * Connects the open-day checkbox and the opening and closing time labels of a store-hours row to
 * SettingDayHolder, and releases them. unbind nulls the three fields and the holder, so it works
 * only once.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterSettingOpeningDays$SettingDayHolder_ViewBinding implements Unbinder {
  private AdapterSettingOpeningDays.SettingDayHolder target;

  public AdapterSettingOpeningDays$SettingDayHolder_ViewBinding(
      AdapterSettingOpeningDays.SettingDayHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not a
    // CheckBox; the quoted name feeds only that message.
    target.chkSettingOpenDay = Utils.findRequiredViewAsType(source, R.id.chk_settingOpenDay, "field 'chkSettingOpenDay'", CheckBox.class);
    target.tvSettingOpeningTime = Utils.findRequiredViewAsType(source, R.id.tv_settingOpeningTime, "field 'tvSettingOpeningTime'", TextView.class);
    target.tvSettingClosingTime = Utils.findRequiredViewAsType(source, R.id.tv_settingClosingTime, "field 'tvSettingClosingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterSettingOpeningDays.SettingDayHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkSettingOpenDay = null;
    target.tvSettingOpeningTime = null;
    target.tvSettingClosingTime = null;
  }
}
