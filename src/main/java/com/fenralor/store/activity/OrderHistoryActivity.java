/*
 * Shows a store's order history for a filter chosen in a spinner, along with totals for pending
 * payments and for completed, pending and canceled orders. Choosing a filter sends a request
 * through ApiClient, using the store id, access token and store service id from MyApp.appPref, and
 * a shimmer shows until the answer arrives. The answer either fills the counters and the
 * RecyclerView adapter, or puts an error or no-record message in the empty layout. Tapping an
 * order opens ViewOrderActivity with its status text, its id and whether actions are allowed.
 */
package com.fenralor.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterOrderHistory;
import com.fenralor.store.models.order_history.HistoryFilterModel;
import com.fenralor.store.models.order_history.OrderHistoryItem;
import com.fenralor.store.models.order_history.OrderHistoryModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_pendingPaymentValue)
    TextView tvPendingPaymentValue;
    @BindView(R.id.tv_completeValue)
    TextView tvCompleteValue;
    @BindView(R.id.tv_pendingOrdersValue)
    TextView tvPendingOrdersValue;
    @BindView(R.id.tv_cancelOrdersValue)
    TextView tvCancelOrdersValue;
    @BindView(R.id.rv_orderHistory)
    RecyclerView rvOrderHistory;
    @BindView(R.id.spn_history)
    AppCompatSpinner spnHistory;
    @BindView(R.id.tv_emptyRecord)
    TextView tvEmptyRecord;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.sm_order_shimmer)
    ShimmerFrameLayout smOrderShimmer;
    AdapterOrderHistory adapterOrderHistory;

    /**
     * Set from each accepted response. The order click listener indexes it by adapter position, so
     * it must stay the list last passed to the adapter.
     */
    List<OrderHistoryItem> orderHistory;
    /** The latest history request; an answer to an earlier one is dropped. */
    Call<OrderHistoryModel> historyCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Binding must come before initialization, which uses the bound views at once.
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.orderHistory));
        adapterOrderHistory = new AdapterOrderHistory();
        prepareHistory();
    }

    private void prepareHistory() {
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(this));
        adapterOrderHistory.setOrderClickListener(position -> {

            // Positions come from the adapter, which was given this same list in
            // OrderHistoryModelResponse, so get(position) reads the tapped order.
            int orderStatus = orderHistory.get(position).getOrderStatus();
            int orderID = orderHistory.get(position).getOrderId();
            boolean orderPerformAction;
            // Status 4, 8 or 9 passes OrderPerformAction as false, and any other status passes
            // true; for example, status 8 gives false and status 2 gives true.
            if (orderStatus == 4 || orderStatus == 8 || orderStatus == 9) {
                orderPerformAction = false;
            } else {
                orderPerformAction = true;
            }

            Intent intent = new Intent(OrderHistoryActivity.this, ViewOrderActivity.class);
            // The status travels as the text returned by CommonUtil.checkOrderStatus rather than
            // as the number, while the id goes as an int.
            intent.putExtra("OrderStatus", CommonUtil.checkOrderStatus(orderStatus));
            intent.putExtra("OrderID", orderID);
            intent.putExtra("OrderPerformAction", orderPerformAction);
            startActivity(intent);
        });
        rvOrderHistory.setAdapter(adapterOrderHistory);


        final List<HistoryFilterModel> filterList = CommonUtil.getFilterList(this);
        // The closed spinner uses custom_spinner_preference2 and its drop-down rows use
        // custom_spinner_preference. ArrayAdapter shows each HistoryFilterModel through its
        // toString.
        ArrayAdapter<HistoryFilterModel> adapter = new ArrayAdapter<HistoryFilterModel>(this, R.layout.custom_spinner_preference2, filterList);
        adapter.setDropDownViewResource(R.layout.custom_spinner_preference);
        spnHistory.setAdapter(adapter);
        spnHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Loading starts only from here. Each selection, including the spinner's first
                // one, maps the row to its filter type and requests that history.
                int filterType = filterList.get(i).getFilterType();
                getOrderHistory(filterType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    private void showProgress(boolean isShow, String message) {
        // When isShow is true, the list and the empty layout are hidden and the shimmer runs. When
        // it is false, a null or empty message reveals the list, and any other message replaces
        // the list with the empty layout showing that text.
        if (isShow) {
            rvOrderHistory.setVisibility(View.GONE);
            llLayoutEmptyRecord.setVisibility(View.GONE);
            smOrderShimmer.startShimmer();
            smOrderShimmer.setVisibility(View.VISIBLE);
        } else {
            smOrderShimmer.stopShimmer();
            smOrderShimmer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(message)) {
                llLayoutEmptyRecord.setVisibility(View.GONE);
                rvOrderHistory.setVisibility(View.VISIBLE);
            } else {
                rvOrderHistory.setVisibility(View.GONE);
                llLayoutEmptyRecord.setVisibility(View.VISIBLE);
                tvEmptyRecord.setText(message);
            }
        }
    }

    private void showToast(String message) {
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

    /**
     * Each filter change sends a new request and shows the shimmer until its result arrives; a
     * result of an earlier request that arrives later is ignored.
     */
    private void getOrderHistory(int type) {

        // The shimmer starts before the request, so the previous filter's rows stay hidden while
        // the new ones load.
        showProgress(true, null);

        int storeId = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();

        // Assigning the field before enqueue marks this call as the latest one, which both
        // callbacks compare against.
        historyCall = ApiClient.getApiInterface().getOrderHistory(storeId, accessToken, storeServiceID, type);
        historyCall.enqueue(new Callback<OrderHistoryModel>() {
            @Override
            public void onResponse(Call<OrderHistoryModel> call, Response<OrderHistoryModel> response) {
                // This is an identity check. If filter A and then filter B are chosen and A's
                // answer arrives after B's request was sent, historyCall holds B's call, so A's
                // answer returns here without touching any view.
                if (call != historyCall) return;
                if (response.isSuccessful()) {
                    OrderHistoryModel body = response.body();
                    if (body != null) {
                        OrderHistoryModelResponse(body);
                    } else {
                        // A successful HTTP response with no body is shown the same way as a
                        // failed one.
                        showProgress(false, getResources().getString(R.string.api_fail_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_fail_error));
                }
            }

            @Override
            public void onFailure(Call<OrderHistoryModel> call, Throwable t) {
                if (call != historyCall) return;
                showProgress(false, getResources().getString(R.string.api_fail_error));

            }
        });
    }

    private void OrderHistoryModelResponse(OrderHistoryModel body) {
        int status = body.getStatus();
        // The text comes from CommonUtil.getApiMsg, built from the message code and the server's
        // message. It is shown in the empty layout when apiStatus rejects the status.
        String message = CommonUtil.getApiMsg(this, body.getMessageCode(), body.getMessage());

        if (CommonUtil.apiStatus(this, status, message, true)) {
            int canceledOrder = body.getCanceledOrder();
            int completedOrder = body.getCompletedOrder();
            int pendingOrder = body.getPendingOrder();
            // Pending payments are formatted with a currency, while the three counts are shown as
            // plain integers.
            String price = CommonUtil.getPriceWithCurrency(body.getPendingPayments());
            tvPendingPaymentValue.setText(price);
            tvCompleteValue.setText("" + completedOrder);
            tvPendingOrdersValue.setText("" + pendingOrder);
            tvCancelOrdersValue.setText("" + canceledOrder);
            orderHistory = body.getOrderHistory();
            // For a null or empty list, the adapter is not updated, so its earlier rows stay
            // behind the hidden RecyclerView while the no-record text shows.
            if (orderHistory == null || orderHistory.size() == 0) {
                showProgress(false, getResources().getString(R.string.no_record_found));
            } else {
                // An empty string, like null, takes the list-visible branch of showProgress.
                showProgress(false, "");
                adapterOrderHistory.updateList(orderHistory);
            }
        } else {
            showProgress(false, message);
        }

    }
}
