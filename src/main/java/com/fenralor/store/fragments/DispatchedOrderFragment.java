/*
 * Shows dispatched orders in a swipe-refreshable list that offers no process action, with data and
 * refreshes coming through the host's OrderActionInterface. onAttach casts the host, and onCreate
 * builds an adapter whose process callback is empty. onCreateView binds the views, shows the
 * shimmer, attaches the adapter and registers the tab. updateData swaps in new orders and hides
 * progress. Tapping an order opens ViewOrderActivity without waiting for a result.
 */
package com.fenralor.store.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.R;
import com.fenralor.store.activity.ViewOrderActivity;
import com.fenralor.store.adapters.AdapterMaintainOrders;
import com.fenralor.store.interfaces.OrderActionInterface;
import com.fenralor.store.models.home_pojo.Orders;
import com.fenralor.store.utils.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class DispatchedOrderFragment extends Fragment {

    private final static String TAG = "DispatchedOrderFragment";

    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rv_dispatchedOrders)
    RecyclerView rvDispatchedOrders;
    @BindView(R.id.sf_dispatchedOrder)
    SwipeRefreshLayout sfDispatchedOrder;

    Unbinder unbinder;

    private OrderActionInterface statusChangeInterface;

    private AdapterMaintainOrders adapterMaintainOrders;
    private List<Orders> ordersList;
    private Bundle bundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Fails at attach time if the host lacks the interface, because refreshes and tab
            // registration depend on it.
            statusChangeInterface = (OrderActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OrderActionInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    private void initialization() {
        // A single Bundle is reused, and each click overwrites its three keys.
        bundle = new Bundle();

        // Starts empty so that the delayed size() check in showProgress works before the first
        // updateData.
        ordersList = new ArrayList<>();
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.DISPATCHED);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int position) {
                // position is looked up in ordersList, which follows the adapter only once
                // updateData has replaced it.
                int oId = ordersList.get(position).getOrderId();
                Intent ordersIntent = new Intent(getActivity(), ViewOrderActivity.class);
                bundle.putSerializable("OrderStatus", OrderStatus.DISPATCHED);
                bundle.putInt("OrderID", oId);
                // The flag is false here, unlike the accepted tab, and startActivity is used
                // because this fragment handles no result.
                bundle.putBoolean("OrderPerformAction", false);

                ordersIntent.putExtras(bundle);
                startActivity(ordersIntent);
            }

            @Override
            public void onProcessOrder(int position) {
                // dispatched orders have no process action
            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);

                int visible = smHomeShimmer.getVisibility();
                // An emptied list hides all progress, and "" lets the delayed check show the empty
                // panel. This is skipped while the initial shimmer is still up.
                if (size == 0 && visible != View.VISIBLE)
                    showProgress(false, false, "");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatched_order, container, false);

        unbinder = ButterKnife.bind(this, view);

        viewInitialization();

        return view;
    }

    private void viewInitialization() {
        showProgress(true, true, null);
        // Here the adapter is attached before the host is told about this fragment, so an
        // immediate updateData fills a list that is already on screen.
        prepareForOrders();
        statusChangeInterface.onTabVisible(this);
        sfDispatchedOrder.setOnRefreshListener(() -> {
            // The spinner stops only when showProgress(false, ...) runs, through updateData or
            // onSizeChange.
            statusChangeInterface.onOrderRefreshed();
        });
    }

    private void prepareForOrders() {
        rvDispatchedOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDispatchedOrders.setAdapter(adapterMaintainOrders);
    }

    public void updateData(List<Orders> orders) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);
        // A null list only hides progress. A null message keeps the empty panel hidden even when
        // orders is empty.
        if (adapterMaintainOrders != null && orders != null) {
            ordersList = orders;
            adapterMaintainOrders.updateData(orders);
            showProgress(false, false, null);
        } else if (orders == null)
            showProgress(false, false, null);
    }

    private void showProgress(boolean isShow, boolean isShimmer, String message) {
        Log.d(TAG, "showProgress: " + isShow);
        Log.d(TAG, "showProgress: " + isShimmer);
        Log.d(TAG, "showProgress: " + message);
        // Showing affects only the shimmer or only the full-screen progress, while hiding resets
        // every indicator and the refresh spinner.
        if (isShow) {
            if (isShimmer) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            smHomeShimmer.stopShimmer();
            smHomeShimmer.setVisibility(View.GONE);
            rlProgressbarFull.setVisibility(View.GONE);
            llLayoutEmptyRecord.setVisibility(View.GONE);
            if (sfDispatchedOrder.isRefreshing())
                sfDispatchedOrder.setRefreshing(false);
            // After 100 ms the panel is visible only if message is non-null and ordersList is
            // empty at that moment. For example, "" with zero orders gives VISIBLE, and null
            // always gives GONE.
            new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility((message != null && ordersList.size() == 0) ? View.VISIBLE : View.GONE), 100);
        }
    }
}
