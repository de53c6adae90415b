/*
 * Shows accepted orders in a swipe-refreshable list and sends every refresh and status change to
 * the host activity through OrderActionInterface. onAttach casts the host, and onCreate builds the
 * adapter and its click handlers. onCreateView binds the views, shows the shimmer, registers the
 * tab with the host and attaches the adapter. The host pushes orders in through updateData, which
 * hides all progress. Opening an order starts ViewOrderActivity for a result, and any HomeModel
 * that comes back is forwarded to the host.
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
import com.fenralor.store.models.home_pojo.HomeModel;
import com.fenralor.store.models.home_pojo.Orders;
import com.fenralor.store.utils.ChangeOrderStatus;
import com.fenralor.store.utils.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AcceptedOrderFragment extends Fragment {

    /**
     * Request code for the order screen. onActivityResult does not compare it, so any returned
     * Intent carrying an OrderList extra is forwarded.
     */
    private final static int ACCEPT_ACTION_CODE = 102;
    private final static String TAG = "AcceptedOrderFragment";

    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rv_acceptedOrders)
    RecyclerView rvAcceptedOrders;
    @BindView(R.id.sf_acceptedOrder)
    SwipeRefreshLayout sfAcceptedOrder;

    Unbinder unbinder;

    private OrderActionInterface statusChangeInterface;

    private AdapterMaintainOrders adapterMaintainOrders;
    private List<Orders> ordersList;
    Bundle bundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Fails at attach time with a readable message if the host is not an OrderActionInterface,
        // because every later callback goes through it.
        try {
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
        // Starts empty so that the delayed empty-state check in showProgress can call size()
        // before any data arrives.
        ordersList = new ArrayList<>();

        // One Bundle is shared by all clicks, and each click overwrites the same three keys before
        // copying them into the intent.
        bundle = new Bundle();
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.ACCEPTED);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int position) {
                // position indexes ordersList, which matches the adapter's rows only after
                // updateData has replaced it.
                int oId = ordersList.get(position).getOrderId();
                Intent ordersIntent = new Intent(getActivity(), ViewOrderActivity.class);
                bundle.putSerializable("OrderStatus", OrderStatus.ACCEPTED);
                bundle.putInt("OrderID", oId);
                bundle.putBoolean("OrderPerformAction", true);

                ordersIntent.putExtras(bundle);
                startActivityForResult(ordersIntent, ACCEPT_ACTION_CODE);
            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);

                int visible = smHomeShimmer.getVisibility();
                Log.d(TAG, "onSizeChange: " + size);
                Log.d(TAG, "onSizeChange: " + visible);
                // When the list empties, for example after its last order leaves, all progress is
                // hidden. The non-null "" lets the delayed check show the empty panel. This is
                // skipped while the first-load shimmer is still visible.
                if (size == 0 && visible != View.VISIBLE)
                    showProgress(false, false, "");
            }

            @Override
            public void onProcessOrder(int position) {
                if (ordersList != null) {
                    int oId = ordersList.get(position).getOrderId();
                    // Sends the start-processing status with an empty message and shows the
                    // full-screen progress. That progress stays until the next updateData hides it.
                    statusChangeInterface.onStatusChange(oId, ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING, "");
                    showProgress(true, false, null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accepted_order, container, false);

        unbinder = ButterKnife.bind(this, view);

        viewInitialization();

        return view;
    }

    private void viewInitialization() {
        // The shimmer stays until updateData or onSizeChange calls showProgress(false, ...).
        showProgress(true, true, null);
        // Runs after ButterKnife.bind, so a host that calls updateData right away finds the views
        // already bound, though the adapter is attached on the next line.
        statusChangeInterface.onTabVisible(this);
        prepareForOrders();
        sfAcceptedOrder.setOnRefreshListener(() -> {
            // The refresh spinner stops only inside showProgress(false, ...), that is, when
            // updateData or onSizeChange runs.
            statusChangeInterface.onOrderRefreshed();
        });
    }

    private void prepareForOrders() {
        rvAcceptedOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAcceptedOrders.setAdapter(adapterMaintainOrders);
    }

    public void updateData(List<Orders> orders) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);
        // A null list only hides progress and keeps the previous orders. A non-null list with no
        // adapter does nothing. Because message is null, an empty list hides the empty panel
        // instead of showing it.
        if (adapterMaintainOrders != null && orders != null) {
            ordersList = orders;
            adapterMaintainOrders.updateData(orders);
            showProgress(false, false, null);
        } else if (orders == null)
            showProgress(false, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        // Results with no Intent are ignored, and resultCode is never checked.
        if (data != null) {
            Serializable homeModel = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + homeModel);
            if (homeModel != null) {
                // The cast throws ClassCastException if the extra is some other Serializable.
                HomeModel home = (HomeModel) homeModel;
                Log.d(TAG, "onActivityResult: " + home);
                statusChangeInterface.onOrderListChange(home);
            }
        }
    }

    /**
     * With isShow true it reveals either the shimmer or the full-screen progress and leaves the
     * other views untouched. With isShow false it hides all of them, stops a running swipe refresh
     * and then decides whether the empty panel shows.
     */
    private void showProgress(boolean isShow, boolean isShimmer, String message) {
        Log.d(TAG, "showProgress: " + isShow);
        Log.d(TAG, "showProgress: " + isShimmer);
        Log.d(TAG, "showProgress: " + message);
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
            if (sfAcceptedOrder.isRefreshing())
                sfAcceptedOrder.setRefreshing(false);
            // After 100 ms the panel becomes visible only if message is non-null and ordersList is
            // empty at that moment. For example, onSizeChange(0) passes "" with an empty list,
            // which gives VISIBLE, while updateData passes null, which gives GONE.
            new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility((message != null && ordersList.size() == 0) ? View.VISIBLE : View.GONE), 100);
        }
    }
}
