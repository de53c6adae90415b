/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's bound fields. It also routes taps on the back icon and the save text
 * to the activity's onClick. The one-argument constructor searches the window's decor view. unbind
 * reverses this once, nulling the fields and detaching both click listeners, and a second unbind
 * throws.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View ivToolbarBack;

  private View tvSettingSave;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted name is used in that failure.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvSettingDayList = Utils.findRequiredViewAsType(source, R.id.rv_settingDayList, "field 'rvSettingDayList'", RecyclerView.class);
    target.spnEDT = Utils.findRequiredViewAsType(source, R.id.spn_EDT, "field 'spnEDT'", AppCompatSpinner.class);
    target.spnSTR = Utils.findRequiredViewAsType(source, R.id.spn_STR, "field 'spnSTR'", AppCompatSpinner.class);
    target.edtSettingOMA = Utils.findRequiredViewAsType(source, R.id.edt_settingOMA, "field 'edtSettingOMA'", EditText.class);
    target.edtSettingPackagingCharges = Utils.findRequiredViewAsType(source, R.id.edt_settingPackagingCharges, "field 'edtSettingPackagingCharges'", EditText.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBack = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, before it enables itself again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingSave, "method 'onClick'");
    tvSettingSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target also serves as the bound flag: clearing it first makes a second unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvSettingDayList = null;
    target.spnEDT = null;
    target.spnSTR = null;
    target.edtSettingOMA = null;
    target.edtSettingPackagingCharges = null;
    target.rlProgressbarFull = null;

    ivToolbarBack.setOnClickListener(null);
    ivToolbarBack = null;
    tvSettingSave.setOnClickListener(null);
    tvSettingSave = null;
  }
}
