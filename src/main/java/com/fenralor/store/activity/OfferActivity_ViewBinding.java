/*
 * Wires the offer screen's views to the fields of an OfferActivity, and routes clicks on the
 * toolbar back icon and on the update text to its onClick. The constructor fills the fields and
 * attaches the listeners. unbind later clears both, and each binding can be unbound only once.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class OfferActivity_ViewBinding implements Unbinder {
  private OfferActivity target;

  /**
   * Click views are kept in fields so that unbind can remove their listeners after the target has
   * been released.
   */
  private View view7f0a0279;

  private View view7f0a0518;

  public OfferActivity_ViewBinding(OfferActivity target) {
    // When no source is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public OfferActivity_ViewBinding(final OfferActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source or its view has another
    // type, so a layout change fails here rather than at first use.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.edtOfferMinBillAmount = Utils.findRequiredViewAsType(source, R.id.edt_offer_minBillAmount, "field 'edtOfferMinBillAmount'", EditText.class);
    target.edtOfferDiscount = Utils.findRequiredViewAsType(source, R.id.edt_offerDiscount, "field 'edtOfferDiscount'", EditText.class);
    target.spnOfferType = Utils.findRequiredViewAsType(source, R.id.spn_offerType, "field 'spnOfferType'", AppCompatSpinner.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    view7f0a0279 = view;
    // The debouncing listener drops any click that arrives before the main thread runs the
    // re-enable it posts after a click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offerUpdate, "method 'onClick'");
    view7f0a0518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.edtOfferMinBillAmount = null;
    target.edtOfferDiscount = null;
    target.spnOfferType = null;
    target.rlProgressbarFull = null;

    view7f0a0279.setOnClickListener(null);
    view7f0a0279 = null;
    view7f0a0518.setOnClickListener(null);
    view7f0a0518 = null;
  }
}
