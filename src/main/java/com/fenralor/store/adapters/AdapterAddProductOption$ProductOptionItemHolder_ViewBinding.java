/*
 * Fills the view fields of an option row holder from its inflated row and clears them again. The
 * constructor looks up each view by id and expected type and stores it on the holder, while unbind
 * nulls every field and the stored target. ButterKnife.bind in the holder's constructor reaches
 * this class, and a second unbind throws.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenralor.store.R;

/**
 * Connects each field of ProductOptionItemHolder to its view in the row layout.
 */
public class AdapterAddProductOption$ProductOptionItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AdapterAddProductOption.ProductOptionItemHolder target;

  @UiThread
  public AdapterAddProductOption$ProductOptionItemHolder_ViewBinding(
      AdapterAddProductOption.ProductOptionItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the quoted field name in its message, when the id is
    // absent or the view has another type, so a layout mismatch fails at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.mainCl = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainCl'", LinearLayoutCompat.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextInputEditText.class);
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextInputLayout.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextInputLayout.class);
    target.spnProductCat = Utils.findRequiredViewAsType(source, R.id.spn_product_cat, "field 'spnProductCat'", AppCompatSpinner.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the holder's fields can still be cleared
    // below.
    AdapterAddProductOption.ProductOptionItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.mainCl = null;
    target.etPrice = null;
    target.tvNameTxt = null;
    target.tvPriceTxt = null;
    target.spnProductCat = null;
    target.ivDelete = null;
  }
}
