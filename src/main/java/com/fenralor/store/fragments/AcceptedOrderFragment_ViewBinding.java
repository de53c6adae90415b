/*
 * Fills AcceptedOrderFragment's five annotated view fields from a source view and clears them
 * again on unbind. The constructor looks up each field by id with findRequiredViewAsType, which
 * fails if the view is missing or has another type. unbind nulls the same fields and can succeed
 * only once per instance, because it drops its target reference.
 */
package com.fenralor.store.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;

public class AcceptedOrderFragment_ViewBinding implements Unbinder {
  private AcceptedOrderFragment target;

  @UiThread
  public AcceptedOrderFragment_ViewBinding(AcceptedOrderFragment target, View source) {
    this.target = target;

    // The quoted field name identifies which lookup failed in the error message.
    target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
    target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    target.rvAcceptedOrders = Utils.findRequiredViewAsType(source, R.id.rv_acceptedOrders, "field 'rvAcceptedOrders'", RecyclerView.class);
    target.sfAcceptedOrder = Utils.findRequiredViewAsType(source, R.id.sf_acceptedOrder, "field 'sfAcceptedOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptedOrderFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references.
    target.smHomeShimmer = null;
    target.llLayoutEmptyRecord = null;
    target.rlProgressbarFull = null;
    target.rvAcceptedOrders = null;
    target.sfAcceptedOrder = null;
  }
}
