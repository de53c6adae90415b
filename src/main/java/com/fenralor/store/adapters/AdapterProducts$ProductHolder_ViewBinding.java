/*
 * Connects the six views of a product row to the ProductHolder fields, and releases them. The
 * constructor finds each view by id inside the row and casts it to the field's type. unbind sets
 * the same six fields to null and drops the holder, so it works only once.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class AdapterProducts$ProductHolder_ViewBinding implements Unbinder {
  private AdapterProducts.ProductHolder target;

  public AdapterProducts$ProductHolder_ViewBinding(AdapterProducts.ProductHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the row or the view has another
    // type; the quoted name appears only in that error.
    target.tvProductHeader = Utils.findRequiredViewAsType(source, R.id.tv_product_header, "field 'tvProductHeader'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.switchProductStatus = Utils.findRequiredViewAsType(source, R.id.switch_productStatus, "field 'switchProductStatus'", SwitchCompat.class);
    target.ccMain = Utils.findRequiredViewAsType(source, R.id.cc_main, "field 'ccMain'", ConstraintLayout.class);
    target.ivProductEdit = Utils.findRequiredViewAsType(source, R.id.iv_productEdit, "field 'ivProductEdit'", ImageView.class);
    target.ivProductDelete = Utils.findRequiredViewAsType(source, R.id.iv_productDelete, "field 'ivProductDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterProducts.ProductHolder target = this.target;
    // Calling unbind again throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductHeader = null;
    target.tvProductName = null;
    target.switchProductStatus = null;
    target.ccMain = null;
    target.ivProductEdit = null;
    target.ivProductDelete = null;
  }
}
