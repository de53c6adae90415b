/*
 * Connects ProductActivity's annotated fields and its onClick handler to the views of the inflated
 * layout, and undoes both in unbind. The constructor looks up each view by ID in the source view,
 * by default the window's decor view, and stores it in the activity's fields. The add-product text
 * and the toolbar back icon get click listeners that forward to the activity's onClick. unbind may
 * run only once: it nulls the activity's fields and removes both listeners.
 */
package com.fenralor.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenralor.store.R;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Kept so unbind can detach the listener; ivToolbarBackView likewise, since the back icon has no
   * field in the activity.
   */
  private View tvAddProductView;

  private View ivToolbarBackView;

  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the source or the view has another
    // type; the quoted text names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.layoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'layoutEmptyRecord'", LinearLayout.class);
    target.tvEmptyRecord = Utils.findRequiredViewAsType(source, R.id.tv_emptyRecord, "field 'tvEmptyRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_product, "field 'tvAddProduct' and method 'onClick'");
    target.tvAddProduct = Utils.castView(view, R.id.tv_add_product, "field 'tvAddProduct'", TextView.class);
    tvAddProductView = view;
    // DebouncingOnClickListener filters quick repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.svSearchProduct = Utils.findRequiredViewAsType(source, R.id.sv_search_product, "field 'svSearchProduct'", SearchView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_productList, "field 'rvProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.layoutEmptyRecord = null;
    target.tvEmptyRecord = null;
    target.tvAddProduct = null;
    target.rlProgressbarFull = null;
    target.svSearchProduct = null;
    target.rvProductList = null;

    tvAddProductView.setOnClickListener(null);
    tvAddProductView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
