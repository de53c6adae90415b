/*
 * Shows the store's processing orders in a swipe-refreshable list and hands data work to the host
 * activity through OrderActionInterface. The host is captured in onAttach, the adapter and its
 * click handling are built in onCreate, and onCreateView binds the views, starts the shimmer and
 * attaches the adapter. New lists arrive through the public updateData, which swaps the adapter
 * data and clears the loading indicators. Opening an order starts ViewOrderActivity for a result,
 * and any HomeModel it returns is passed back to the host.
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
import com.fenralor.store.utils.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessingOrderFragment extends Fragment {
    private static final String TAG = "ProcessingOrderFragment";
    /**
     * Request code for ViewOrderActivity launches; onActivityResult never compares against it, so
     * it only tags the request.
     */
    private static final int PROCESSING_ACTION_CODE = 103;
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rv_processingOrders)
    RecyclerView rvProcessingOrders;
    @BindView(R.id.sf_processingOrder)
    SwipeRefreshLayout sfProcessingOrder;
    Unbinder unbinder;
    private AdapterMaintainOrders adapterMaintainOrders;
    private OrderActionInterface orderActionInterface;
    /**
     * Holds the last list given to updateData; click positions from the adapter index into it, so
     * it must keep the same order as the adapter's data.
     */
    private List<Orders> ordersList;
    /**
     * One Bundle is reused for every launch, and each click overwrites the same three keys before
     * it is attached to the Intent.
     */
    private Bundle bundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time if the host cannot take order callbacks, since every later
            // callback goes through this field.
            orderActionInterface = (OrderActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OrderActionInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    private void initialization() {
        ordersList = new ArrayList<>();
        bundle = new Bundle();
        // Built here, before any view exists, so updateData can reach it once the fragment is
        // created; onCreateView only attaches it to the RecyclerView.
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.PROCESSING);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int pos) {
                int orderId = ordersList.get(pos).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                bundle.putSerializable("OrderStatus", OrderStatus.PROCESSING);
                bundle.putInt("OrderID", orderId);
                bundle.putBoolean("OrderPerformAction", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, PROCESSING_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int pos) {

            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);
                int visibility = smHomeShimmer.getVisibility();
                // When the list becomes empty while the shimmer is not showing, this clears the
                // indicators and passes a non-null message. For example, size 0 with the shimmer
                // GONE ends with the empty-record layout VISIBLE after 100 ms.
                if (size == 0 && visibility != View.VISIBLE)
                    showProgress(false, false, "");

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processing_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewInitialization();
        return view;
    }

    private void viewInitialization() {
        // The shimmer goes up first so the list area has a placeholder until updateData clears it.
        showProgress(true, true, null);
        prepareForOrders();
        // Hands this fragment to the host only after the adapter is attached.
        orderActionInterface.onTabVisible(this);
        // A pull asks the host to reload; the spinner is stopped later by showProgress(false,
        // ...).
        sfProcessingOrder.setOnRefreshListener(() -> orderActionInterface.onOrderRefreshed());
    }

    private void prepareForOrders() {
        rvProcessingOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProcessingOrders.setAdapter(adapterMaintainOrders);
    }

    public void updateData(List<Orders> ordersList) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);
        // A null list only clears the indicators and keeps the old data, and a non-null list is
        // ignored while the adapter is null. The null message keeps the empty-record layout hidden
        // even when the list is empty.
        if (adapterMaintainOrders != null && ordersList != null) {
            this.ordersList = ordersList;
            adapterMaintainOrders.updateData(ordersList);
            showProgress(false, false, null);
        } else if (ordersList == null)
            showProgress(false, false, null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any result with an OrderList extra is
        // cast to HomeModel and forwarded to the host.
        if (data != null) {
            Serializable serializableExtra = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + serializableExtra);
            if (serializableExtra != null) {
                HomeModel homeModel = (HomeModel) serializableExtra;
                Log.d(TAG, "onActivityResult: " + homeModel);
                orderActionInterface.onOrderListChange(homeModel);
            }

        }
    }

    /**
     * When isShow is true, isShimmer picks the shimmer over the progress overlay. When it is
     * false, every indicator is cleared and any swipe refresh is ended.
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
            if (sfProcessingOrder.isRefreshing())
                sfProcessingOrder.setRefreshing(false);

            // Checked again 100 ms later: the empty-record layout becomes visible only when
            // message is non-null and ordersList is empty.
            new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility((message == null || ordersList.size() != 0) ? View.GONE : View.VISIBLE), 100);
        }
    }


}
