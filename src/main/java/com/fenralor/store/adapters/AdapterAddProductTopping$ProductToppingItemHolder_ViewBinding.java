/*
 * Binds a topping row: the constructor finds six views by id inside the source view and stores
 * each in the matching field of the holder, and unbind later sets those fields back to null so the
 * holder stops keeping the views.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenralor.store.R;

public class AdapterAddProductTopping$ProductToppingItemHolder_ViewBinding implements Unbinder {
  private AdapterAddProductTopping.ProductToppingItemHolder target;

  @UiThread
  public AdapterAddProductTopping$ProductToppingItemHolder_ViewBinding(
      AdapterAddProductTopping.ProductToppingItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type, so
    // the layout must hold all six views.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextInputEditText.class);
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextInputLayout.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextInputLayout.class);
    target.spnProductCat = Utils.findRequiredViewAsType(source, R.id.spn_product_cat, "field 'spnProductCat'", AppCompatSpinner.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAddProductTopping.ProductToppingItemHolder target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.tvNameTxt = null;
    target.tvPriceTxt = null;
    target.spnProductCat = null;
    target.ivDelete = null;
  }
}
