/*
 * Binds a product-size row holder to its views for ButterKnife: the constructor looks up each
 * required view by id inside the row view and stores it in the holder's fields, and unbind clears
 * them again. The constructor must run before the holder uses its views, and unbind may be called
 * only once per binding.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenralor.store.R;

public class AdapterAddProductSize$ProductSizeItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private AdapterAddProductSize.ProductSizeItemHolder target;

  public AdapterAddProductSize$ProductSizeItemHolder_ViewBinding(
      AdapterAddProductSize.ProductSizeItemHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or has the wrong view
    // type; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextInputEditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", TextInputEditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", TextInputEditText.class);
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextInputLayout.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextInputLayout.class);
    target.tvStockTxt = Utils.findRequiredViewAsType(source, R.id.tv_stock_txt, "field 'tvStockTxt'", TextInputLayout.class);
    target.tvWeightTxt = Utils.findRequiredViewAsType(source, R.id.tv_weight_txt, "field 'tvWeightTxt'", TextInputLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterAddProductSize.ProductSizeItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.etStock = null;
    target.etWeight = null;
    target.tvNameTxt = null;
    target.tvPriceTxt = null;
    target.tvStockTxt = null;
    target.tvWeightTxt = null;
    target.ivDelete = null;
  }
}
