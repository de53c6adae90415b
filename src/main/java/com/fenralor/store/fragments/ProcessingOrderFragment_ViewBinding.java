/*
 * Binds the five views ProcessingOrderFragment needs from its inflated layout and later releases
 * them. The constructor looks up each id in source and assigns it to the matching fragment field,
 * and it fails if a view is missing or of the wrong type. unbind nulls those fields so the
 * fragment keeps no view references.
 */
package com.fenralor.store.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;

public class ProcessingOrderFragment_ViewBinding implements Unbinder {
    private ProcessingOrderFragment target;

    public ProcessingOrderFragment_ViewBinding(ProcessingOrderFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when this view cannot be
        // bound.
        target.smHomeShimmer = Utils.findRequiredViewAsType(source, R.id.sm_home_shimmer, "field 'smHomeShimmer'", ShimmerFrameLayout.class);
        target.llLayoutEmptyRecord = Utils.findRequiredViewAsType(source, R.id.ll_layout_emptyRecord, "field 'llLayoutEmptyRecord'", LinearLayout.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
        target.rvProcessingOrders = Utils.findRequiredViewAsType(source, R.id.rv_processingOrders, "field 'rvProcessingOrders'", RecyclerView.class);
        target.sfProcessingOrder = Utils.findRequiredViewAsType(source, R.id.sf_processingOrder, "field 'sfProcessingOrder'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProcessingOrderFragment target = this.target;
        // Because target is cleared before the fields, a second unbind call throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smHomeShimmer = null;
        target.llLayoutEmptyRecord = null;
        target.rlProgressbarFull = null;
        target.rvProcessingOrders = null;
        target.sfProcessingOrder = null;
    }
}
