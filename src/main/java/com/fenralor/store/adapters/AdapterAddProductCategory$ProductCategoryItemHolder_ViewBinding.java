/*
 * Connects the fields of an AdapterAddProductCategory.ProductCategoryItemHolder to the views of
 * one inflated category row, and disconnects them again. The constructor looks up each view by id
 * and stores it in the holder's field. unbind reverses this by setting every field to null.
 */
package com.fenralor.store.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenralor.store.R;

/**
 * Binds ProductCategoryItemHolder's fields to views in the inflated row.
 */
public class AdapterAddProductCategory$ProductCategoryItemHolder_ViewBinding implements Unbinder {
  private AdapterAddProductCategory.ProductCategoryItemHolder target;

  @UiThread
  public AdapterAddProductCategory$ProductCategoryItemHolder_ViewBinding(
      AdapterAddProductCategory.ProductCategoryItemHolder target, View source) {
    // The target is kept so that unbind can clear it later. Each lookup throws if its id is
    // missing from the row or names a view of another type, and the quoted field name is used in
    // that error.
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextInputLayout.class);
    target.tvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tv_max_txt, "field 'tvMaxTxt'", TextInputLayout.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", TextInputEditText.class);
    target.tvMinTxt = Utils.findRequiredViewAsType(source, R.id.tv_min_txt, "field 'tvMinTxt'", TextInputLayout.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", TextInputEditText.class);
    target.rBtnSingleChoice = Utils.findRequiredViewAsType(source, R.id.rBtn_single_choice, "field 'rBtnSingleChoice'", RadioButton.class);
    target.rBtnMultiChoice = Utils.findRequiredViewAsType(source, R.id.rBtn_multi_choice, "field 'rBtnMultiChoice'", RadioButton.class);
    target.rgProductCat = Utils.findRequiredViewAsType(source, R.id.rg_product_cat, "field 'rgProductCat'", RadioGroup.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is set to null before its fields are cleared, so calling unbind a second time
    // reaches the null check and throws instead of clearing again.
    AdapterAddProductCategory.ProductCategoryItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null lets the holder stop referring to the row's views once the
    // bindings are cleared.
    target.etName = null;
    target.tvNameTxt = null;
    target.tvMaxTxt = null;
    target.etMax = null;
    target.tvMinTxt = null;
    target.etMin = null;
    target.rBtnSingleChoice = null;
    target.rBtnMultiChoice = null;
    target.rgProductCat = null;
    target.ivDelete = null;
  }
}
