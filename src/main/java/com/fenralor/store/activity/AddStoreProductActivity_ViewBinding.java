/*
 * Wires AddStoreProductActivity's view fields and click handlers to the views of its layout, and
 * tears them down again. The one-argument constructor looks views up under the activity window's
 * decor view. The two-argument constructor fills each field with a required-view lookup, so a
 * missing id or wrong view type fails during binding. Thirteen views get a
 * DebouncingOnClickListener that forwards to target.onClick, and each of those views is kept in
 * its own field so unbind can remove the listener. unbind nulls the target's fields and the
 * listeners, and a second call throws.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.fenralor.store.R;

public class AddStoreProductActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, set by the constructor and cleared by unbind, where null marks the binding
     * as already released.
     */
    private AddStoreProductActivity target;
    /**
     * Each viewXXXX field keeps one clickable view from the constructor, so unbind can detach its
     * listener even though several of these views have no field on the activity.
     */
    private View view7f09009c;
    private View view7f09009d;
    private View view7f090151;
    private View view7f09014e;
    private View view7f090257;
    private View view7f090303;
    private View view7f090304;
    private View view7f090305;
    private View view7f090306;
    private View view7f090358;
    private View view7f090378;
    private View view7f090395;
    private View view7f0901ab;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set or the first required lookup throws.
     */
    public AddStoreProductActivity_ViewBinding(AddStoreProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it; all thirteen forward to
     * the same target.onClick, which must tell the views apart by id.
     */
    public AddStoreProductActivity_ViewBinding(final AddStoreProductActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing under source or the view is not of the requested class, so a layout mismatch
        // surfaces here rather than as a later null.
        target.rvProductSize = Utils.findRequiredViewAsType(source, R.id.rv_product_size, "field 'rvProductSize'", RecyclerView.class);
        target.rvProductCat = Utils.findRequiredViewAsType(source, R.id.rv_product_cat, "field 'rvProductCat'", RecyclerView.class);
        target.rvProductOption = Utils.findRequiredViewAsType(source, R.id.rv_product_option, "field 'rvProductOption'", RecyclerView.class);
        target.rvProductTopping = Utils.findRequiredViewAsType(source, R.id.rv_product_topping, "field 'rvProductTopping'", RecyclerView.class);
        target.spnProductCat = Utils.findRequiredViewAsType(source, R.id.spn_product_cat, "field 'spnProductCat'", Spinner.class);
        target.spnProductStatus = Utils.findRequiredViewAsType(source, R.id.spn_product_status, "field 'spnProductStatus'", Spinner.class);
        target.spnDiscountType = Utils.findRequiredViewAsType(source, R.id.spn_discount_type, "field 'spnDiscountType'", Spinner.class);
        // bottomSheet and viewBottomSheetBg are bound separately, and only the background view
        // gets a click listener.
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        // Untyped lookup because the field is a plain View; the same object goes to the target
        // field and to view7f090395 for later listener removal.
        View view = Utils.findRequiredView(source, R.id.view_bottom_sheet_bg_DS, "field 'viewBottomSheetBg' and method 'onClick'");
        target.viewBottomSheetBg = view;
        this.view7f090395 = view;
        // DebouncingOnClickListener ignores further clicks, across all its instances, until the
        // main thread runs the re-enable it posts after each click, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", AppCompatImageView.class);
        // Lookup and cast are split so the untyped view can be stored for listener removal while
        // the field gets its RelativeLayout type; castView throws if the view is of another class.
        View view2 = Utils.findRequiredView(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull' and method 'onClick'");
        target.rlProgressbarFull = Utils.castView(view2, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        this.view7f090257 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain typed lookups: these fields get no listener, so unbind only nulls them.
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", AppCompatEditText.class);
        target.etProductDesc = Utils.findRequiredViewAsType(source, R.id.et_product_desc, "field 'etProductDesc'", AppCompatEditText.class);
        target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", AppCompatEditText.class);
        target.etProductStock = Utils.findRequiredViewAsType(source, R.id.et_product_stock, "field 'etProductStock'", AppCompatEditText.class);
        // The date fields are text views, not edit texts, and their clicks go to the shared
        // onClick.
        View view3 = Utils.findRequiredView(source, R.id.et_product_start_date_txt, "field 'etProductStartDateTxt' and method 'onClick'");
        target.etProductStartDateTxt = Utils.castView(view3, R.id.et_product_start_date_txt, "field 'etProductStartDateTxt'", AppCompatTextView.class);
        this.view7f090151 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.et_product_end_date_txt, "field 'etProductEndDateTxt' and method 'onClick'");
        target.etProductEndDateTxt = Utils.castView(view4, R.id.et_product_end_date_txt, "field 'etProductEndDateTxt'", AppCompatTextView.class);
        this.view7f09014e = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Discount amount is the only TextInputEditText while the other inputs are
        // AppCompatEditText, and the class passed must match the layout or binding fails.
        target.etDiscountAmount = Utils.findRequiredViewAsType(source, R.id.et_discount_amount, "field 'etDiscountAmount'", TextInputEditText.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", AppCompatEditText.class);
        target.tvProductWeightTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_weight_txt, "field 'tvProductWeightTxt'", AppCompatTextView.class);
        target.tvProductStockTxt = Utils.findRequiredViewAsType(source, R.id.tv_product_stock_txt, "field 'tvProductStockTxt'", AppCompatTextView.class);
        // The two radio buttons get fields only; this binding attaches no listener to them.
        target.rBtnVeg = Utils.findRequiredViewAsType(source, R.id.rBtn_veg, "field 'rBtnVeg'", RadioButton.class);
        target.rBtnNonVeg = Utils.findRequiredViewAsType(source, R.id.rBtn_nonveg, "field 'rBtnNonVeg'", RadioButton.class);
        // These containers are bound as ConstraintLayout, and the class matters because
        // findRequiredViewAsType checks it.
        target.clMainType = Utils.findRequiredViewAsType(source, R.id.cl_main_type, "field 'clMainType'", ConstraintLayout.class);
        target.clProductSizeMain = Utils.findRequiredViewAsType(source, R.id.cl_product_size_main, "field 'clProductSizeMain'", ConstraintLayout.class);
        target.clProductCatMain = Utils.findRequiredViewAsType(source, R.id.cl_product_cat_main, "field 'clProductCatMain'", ConstraintLayout.class);
        target.clProductOptionMain = Utils.findRequiredViewAsType(source, R.id.cl_product_option_main, "field 'clProductOptionMain'", ConstraintLayout.class);
        target.clProductToppingMain = Utils.findRequiredViewAsType(source, R.id.cl_product_topping_main, "field 'clProductToppingMain'", ConstraintLayout.class);
        // From here on the views have no activity field, so the description names only the method
        // and each view is held solely in its viewXXXX field.
        View view5 = Utils.findRequiredView(source, R.id.tv_add_product_size, "method 'onClick'");
        this.view7f090305 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar back icon goes through the same onClick as the form buttons rather than a
        // handler of its own.
        View view6 = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        this.view7f0901ab = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_add_product_cat, "method 'onClick'");
        this.view7f090303 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_add_product_topping, "method 'onClick'");
        this.view7f090306 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tv_add_product_option, "method 'onClick'");
        this.view7f090304 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Save, upload and the two picture-source buttons follow the same pattern; each listener
        // fires only for its own view, so their order here does not matter.
        View view10 = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        this.view7f090358 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
        this.view7f090378 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onClick'");
        this.view7f09009d = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onClick'");
        this.view7f09009c = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases everything the constructor attached; it may be called at most once per binding,
     * because a second call throws.
     */
    @Override
    public void unbind() {
        // Copies the field into a local so the field can be nulled at once while the local is
        // still used below.
        AddStoreProductActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Nulling these drops the activity's references to the views of the layout being
            // released.
            target.rvProductSize = null;
            target.rvProductCat = null;
            target.rvProductOption = null;
            target.rvProductTopping = null;
            target.spnProductCat = null;
            target.spnProductStatus = null;
            target.spnDiscountType = null;
            target.bottomSheet = null;
            target.viewBottomSheetBg = null;
            target.ivProductImg = null;
            target.rlProgressbarFull = null;
            target.etProductName = null;
            target.etProductDesc = null;
            target.etProductPrice = null;
            target.etProductStock = null;
            target.etProductStartDateTxt = null;
            target.etProductEndDateTxt = null;
            target.etDiscountAmount = null;
            target.etWeight = null;
            target.tvProductWeightTxt = null;
            target.tvProductStockTxt = null;
            target.rBtnVeg = null;
            target.rBtnNonVeg = null;
            target.clMainType = null;
            target.clProductSizeMain = null;
            target.clProductCatMain = null;
            target.clProductOptionMain = null;
            target.clProductToppingMain = null;
            // setOnClickListener(null) must come before nulling each stored view, or no reference
            // would be left to remove the listener through; it also releases the anonymous
            // listener's hold on the activity.
            this.view7f090395.setOnClickListener(null);
            this.view7f090395 = null;
            this.view7f090257.setOnClickListener(null);
            this.view7f090257 = null;
            this.view7f090151.setOnClickListener(null);
            this.view7f090151 = null;
            this.view7f09014e.setOnClickListener(null);
            this.view7f09014e = null;
            this.view7f090305.setOnClickListener(null);
            this.view7f090305 = null;
            this.view7f0901ab.setOnClickListener(null);
            this.view7f0901ab = null;
            this.view7f090303.setOnClickListener(null);
            this.view7f090303 = null;
            this.view7f090306.setOnClickListener(null);
            this.view7f090306 = null;
            this.view7f090304.setOnClickListener(null);
            this.view7f090304 = null;
            this.view7f090358.setOnClickListener(null);
            this.view7f090358 = null;
            this.view7f090378.setOnClickListener(null);
            this.view7f090378 = null;
            this.view7f09009d.setOnClickListener(null);
            this.view7f09009d = null;
            this.view7f09009c.setOnClickListener(null);
            this.view7f09009c = null;
            return;
        }
        // Reached only when target was already null, which means a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
