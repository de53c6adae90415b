/*
 * Connects the activity's annotated fields to views found under a root view, and routes clicks on
 * the button and the back icon to onViewClicked. The one-argument constructor uses the window's
 * decor view as root, so it needs the layout to be set first, as onCreate does by calling
 * setContentView before ButterKnife.bind. unbind reverses the work: it clears the fields and
 * removes both click listeners.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class SelectLanguageAndCurrency_ViewBinding implements Unbinder {
  private SelectLanguageAndCurrency target;

  /**
   * Holds the button, kept so unbind can remove its listener.
   */
  private View view7f0900a3;

  /**
   * Holds the back icon, kept for the same reason.
   */
  private View view7f0901ab;

  public SelectLanguageAndCurrency_ViewBinding(SelectLanguageAndCurrency target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageAndCurrency_ViewBinding(final SelectLanguageAndCurrency target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception when the id is missing from the layout or the
    // view has the wrong type, so a renamed view breaks here rather than later.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.spnSelectCountry = Utils.findRequiredViewAsType(source, R.id.spn_selectCountry, "field 'spnSelectCountry'", AppCompatSpinner.class);
    target.spnSelectLanguage = Utils.findRequiredViewAsType(source, R.id.spn_selectLanguage, "field 'spnSelectLanguage'", AppCompatSpinner.class);
    target.spnSelectCurrency = Utils.findRequiredViewAsType(source, R.id.spn_selectCurrency, "field 'spnSelectCurrency'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry' and method 'onViewClicked'");
    target.btnSelectLanAndCountry = Utils.castView(view, R.id.btn_selectLanAndCountry, "field 'btnSelectLanAndCountry'", Button.class);
    view7f0900a3 = view;
    // The debouncing listener filters rapid repeated taps, so a double tap is less likely to send
    // two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageAndCurrency target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // cleared.
    target.tvToolbarTitle = null;
    target.spnSelectCountry = null;
    target.spnSelectLanguage = null;
    target.spnSelectCurrency = null;
    target.btnSelectLanAndCountry = null;
    target.rlProgressbarFull = null;
    target.ivToolbarBack = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
