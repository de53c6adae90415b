/*
 * Connects a NewOrderFragment's view fields to the views in its inflated layout, and later clears
 * them. The constructor looks up each of the eleven IDs under the source view and assigns the view
 * to the matching field; a view that is missing or of the wrong type raises an error. unbind nulls
 * the same fields and drops the fragment, so it can run only once.
 */
package com.fenralor.store.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
  private NewOrderFragment target;

  @UiThread
  public NewOrderFragment_ViewBinding(NewOrderFragment target, View source) {
    this.target = target;

    // The text argument names the field in the error raised when that ID has no view of the
    // expected type under source.
    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvNewOrders = Utils.findRequiredViewAsType(source, R.id.rv_newOrders, "field 'rvNewOrders'", RecyclerView.class);
    target.sfNewOrder = Utils.findRequiredViewAsType(source, R.id.sf_newOrder, "field 'sfNewOrder'", SwipeRefreshLayout.class);
    target.switchStoreStatus = Utils.findRequiredViewAsType(source, R.id.switch_storeStatus, "field 'switchStoreStatus'", SwitchCompat.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_storeStatus, "field 'tvStoreStatus'", TextView.class);
    target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.iv_storeImage, "field 'ivStoreImage'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_storeType, "field 'tvStoreType'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvNewOrders = null;
    target.sfNewOrder = null;
    target.switchStoreStatus = null;
    target.tvStoreStatus = null;
    target.ivStoreImage = null;
    target.tvStoreName = null;
    target.tvStoreType = null;
    target.tvVersionCode = null;
  }
}
