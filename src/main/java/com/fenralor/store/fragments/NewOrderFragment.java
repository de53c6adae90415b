/*
 * Shows the store's new orders in a list under a header with the store's name, image, category,
 * app version and an online/offline switch, and turns list actions into requests to the hosting
 * activity. The host must implement OrderActionInterface: accept and reject go out through
 * onStatusChange, pull-to-refresh calls onOrderRefreshed, and the host pushes lists back through
 * updateData. ordersList holds the same list the adapter shows, so click positions map to order
 * and customer IDs. The switch calls the server directly and always settles on the status stored
 * in MyApp.appPref. showProgress sets the shimmer, full-screen spinner, refresh spinner and
 * empty-state view together.
 */
package com.fenralor.store.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.activity.ViewOrderActivity;
import com.fenralor.store.adapters.AdapterMaintainOrders;
import com.fenralor.store.custom_view.SimpleDialog;
import com.fenralor.store.interfaces.OrderActionInterface;
import com.fenralor.store.models.home_pojo.HomeModel;
import com.fenralor.store.models.home_pojo.Orders;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.ChangeOrderStatus;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOrderFragment extends Fragment {
    private static final String TAG = "NewOrderFragment";
    /**
     * Request code for the order detail screen opened from onViewOrder; onActivityResult logs the
     * code but does not check it.
     */
    private static final int NEW_ORDER_ACTION_CODE = 101;
    /**
     * Set by ButterKnife.bind in onCreateView; calling its unbind nulls every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.rv_newOrders)
    RecyclerView rvNewOrders;
    @BindView(R.id.sf_newOrder)
    SwipeRefreshLayout sfNewOrder;
    @BindView(R.id.switch_storeStatus)
    SwitchCompat switchStoreStatus;
    @BindView(R.id.tv_storeStatus)
    TextView tvStoreStatus;
    private AdapterMaintainOrders adapterMaintainOrders;
    @BindView(R.id.iv_storeImage)
    ImageView ivStoreImage;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_storeType)
    TextView tvStoreType;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    private OrderActionInterface statusChangeInterface;
    private SimpleDialog simpleDialog;
    /**
     * Indices must match adapter positions, because the click callbacks read orders from this list
     * by position; updateData replaces it with the same list object it gives the adapter.
     */
    private List<Orders> ordersList;
    /**
     * One Bundle reused for every detail launch; each launch overwrites the same three keys before
     * they are copied into the Intent.
     */
    private Bundle bundle;

    /**
     * Fails at attach time if the host does not implement OrderActionInterface, so later code
     * calls statusChangeInterface without null checks.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            statusChangeInterface = (OrderActionInterface) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OrderActionInterface");
        }
    }

    /**
     * Runs from onCreate, before onCreateView, so the list, adapter and click handlers exist by
     * the time the RecyclerView is given the adapter.
     */
    private void initialization() {

        ordersList = new ArrayList<>();
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.NEW);
        bundle = new Bundle();
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            protected void orderReject(int adapterPosition) {
                super.orderReject(adapterPosition);
                int orderID = ordersList.get(adapterPosition).getOrderId();
                int customerID = ordersList.get(adapterPosition).getCustomerId();
                showRejectDialog(orderID, customerID);
            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);
                int shimmerStatus = smHomeShimmer.getVisibility();
                if (size == 0 && shimmerStatus != View.VISIBLE) {
                    showProgress(false, false, "");
                }
            }

            @Override
            public void onViewOrder(int position) {
                int orderID = ordersList.get(position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                bundle.putSerializable("OrderStatus", OrderStatus.NEW);
                bundle.putInt("OrderID", orderID);
                bundle.putBoolean("OrderPerformAction", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, NEW_ORDER_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int position) {
                int orderID = ordersList.get(position).getOrderId();
                acceptOrder(orderID);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    /**
     * Shows this app's versionName, or "1.0" when the package lookup fails.
     */
    private void setVersionCode() {
        String verCode;
        try {
            verCode = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verCode = "1.0";
        }
        tvVersionCode.setText(verCode);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_new_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewInitialization();
        return rootView;
    }

    /**
     * The host is told the tab is visible only after the views are bound and the adapter is
     * attached, because the host may answer with updateData, which touches those views.
     */
    private void viewInitialization() {
        simpleDialog = new SimpleDialog(getActivity());
        // Starts the shimmer for the first load; passing null as type keeps the empty view hidden
        // when that load ends through updateData.
        showProgress(true, true, null);

        setVersionCode();

        setStoreDetail();

        prepareForOrders();

        statusChangeInterface.onTabVisible(NewOrderFragment.this);

        sfNewOrder.setOnRefreshListener(() -> statusChangeInterface.onOrderRefreshed());


    }

    private void prepareForOrders() {
        rvNewOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNewOrders.setAdapter(adapterMaintainOrders);


    }

    /**
     * Fills the header from stored preferences; the image is loaded only when its URL has text
     * other than spaces.
     */
    private void setStoreDetail() {
        String storeNameText = MyApp.appPref.getStoreName();
        String storeServiceCatName = MyApp.appPref.getStoreServiceCatName();
        int currentStatus = MyApp.appPref.getStoreServiceCurrentStatus();
        String storeImage = MyApp.appPref.getStoreImage();

        if (storeImage != null && storeImage.trim().length() > 0) {
            Glide.with(getActivity().getApplicationContext())
                    .load(storeImage)
                    .override(500,0)
                    .into(ivStoreImage);
        }

        tvStoreName.setText(storeNameText);
        tvStoreType.setText(storeServiceCatName);
        // A stored status of 1 means online; any other value shows offline.
        setSwitchStoreStatus(currentStatus == 1);
        // The listener is attached after the first setSwitchStoreStatus call, so setting the
        // initial state sends nothing to the server.
        switchStoreStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a visible switch toggled away from the status the server last accepted updates
            // the server, so putting the switch back to that status sends nothing
            if (buttonView.isShown() && isChecked != (MyApp.appPref.getStoreServiceCurrentStatus() == 1)) {
                updateStoreStatus(isChecked);
            }
            // Restyles at once to the user's choice while the request runs; updateStoreStatus
            // later restyles from the stored status, which undoes a refused change.
            setSwitchStoreStatus(isChecked);

        });

    }

    /**
     * Sets the checked state and then the matching background, track tint, label and label colour.
     * Calling setChecked with a new value fires the change listener, which sends nothing because
     * that value then equals the stored status.
     */
    private void setSwitchStoreStatus(boolean isChecked) {
        switchStoreStatus.setChecked(isChecked);
        if (isChecked) {
            switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));
            switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorAccept), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(tvStoreStatus.getResources().getString(R.string.online));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorAccept));

        } else {
            switchStoreStatus.setBackground(switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
            switchStoreStatus.getTrackDrawable().setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorMainBackground), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(tvStoreStatus.getResources().getString(R.string.offline));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorReject));
        }
    }


    /**
     * Sends 1 for online or 0 for offline, along with the store ID, access token and service ID,
     * and shows the full-screen spinner. On success it stores the status the server returns. Every
     * outcome ends by restyling the switch from the stored status and hiding the spinner.
     */
    private void updateStoreStatus(boolean status) {
        final int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID();
        int currentStatus = status ? 1 : 0;
        showProgress(true, false, null);
        ApiClient.getApiInterface()
                .updateCurrentStatus(storeID, accessToken, storeServiceId, currentStatus)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            JsonObject mainObject = response.body();
                            if (mainObject != null) {
                                int status = mainObject.get("status").getAsInt();
                                String message = mainObject.get("message").getAsString();
                                // When the response carries a message_code, the shown message
                                // becomes what CommonUtil.getApiMsg returns for that code and the
                                // server's message.
                                if (mainObject.get("message_code") != null) {
                                    int message_code = mainObject.get("message_code").getAsInt();
                                    String responseMessage = mainObject.get("message").getAsString();
                                    message = CommonUtil.getApiMsg(getActivity(), message_code, responseMessage);
                                }
                                // Only when CommonUtil.apiStatus lets the flow continue is
                                // store_current_status read and stored.
                                boolean isContinue = CommonUtil.apiStatus(getActivity(), status, message, true);
                                if (isContinue) {
                                    int currentStatus = mainObject.get("store_current_status").getAsInt();
                                    // Stored before setChecked so the listener that setChecked
                                    // fires sees the new value and sends nothing. For example, if
                                    // the user turns the store online but the server returns 0,
                                    // the preference becomes 0 and setChecked(false) fires the
                                    // listener with false, which equals (0 == 1), so no second
                                    // request goes out.
                                    MyApp.appPref.setStoreServiceCurrentStatus(currentStatus);
                                    switchStoreStatus.setChecked(currentStatus == 1);
                                }
                            }
                            // A refused change or an empty body puts the switch back to the status
                            // the server last accepted.
                            setSwitchStoreStatus(MyApp.appPref.getStoreServiceCurrentStatus() == 1);
                            showProgress(false, false, null);
                        } else {
                            // A non-success HTTP response shows a server-error snackbar and puts
                            // the switch back to the stored status.
                            CommonUtil.snackBarToast(getView(), switchStoreStatus.getResources().getString(R.string.api_Server_error));
                            setSwitchStoreStatus(MyApp.appPref.getStoreServiceCurrentStatus() == 1);
                            showProgress(false, false, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        CommonUtil.snackBarToast(getView(), switchStoreStatus.getResources().getString(R.string.api_fail_error));
                        setSwitchStoreStatus(MyApp.appPref.getStoreServiceCurrentStatus() == 1);
                        showProgress(false, false, null);
                    }
                });


    }

    /**
     * With show true, it picks the shimmer for the first load or the full-screen spinner for
     * actions. With show false, it hides every loader and the refresh spinner and then resolves
     * the empty view. type is read only when hiding.
     */
    private void showProgress(boolean show, boolean showShimmer, String type) {
        Log.d(TAG, "showProgress: " + show);
        Log.d(TAG, "showProgress: " + showShimmer);
        Log.d(TAG, "showProgress: " + type);
        if (show) {
            if (showShimmer) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            sfNewOrder.setRefreshing(false);
            smHomeShimmer.stopShimmer();
            smHomeShimmer.setVisibility(View.GONE);
            rlProgressbarFull.setVisibility(View.GONE);
            llLayoutEmptyRecord.setVisibility(View.GONE);
            // The empty view is hidden first and then, after 100 ms, shown only when type is
            // non-null and ordersList is empty. updateData passes null, so only the onSizeChange
            // path can show it.
            new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility(type != null && ordersList.size() == 0 ? View.VISIBLE : View.GONE), 100);
        }
    }


    /**
     * The host pushes the current orders here. A non-null list becomes ordersList and goes to the
     * adapter, a null list only hides the loaders, and nothing happens if the adapter does not
     * exist yet.
     */
    public void updateData(List<Orders> orders) {
        Log.d(TAG, "updateData:adapterMaintainOrders " + adapterMaintainOrders);
        if (adapterMaintainOrders != null && orders != null) {
            ordersList = orders;
            adapterMaintainOrders.updateData(orders);
            showProgress(false, false, null);
        } else if (orders == null) {
            showProgress(false, false, null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        if (data != null) {
            Serializable orderList = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + orderList);
            if (orderList != null) {
                HomeModel homeModel = (HomeModel) orderList;
                statusChangeInterface.onOrderListChange(homeModel);
            }
        }
    }

    /**
     * Shows the full-screen spinner after handing the rejection to the host; a later updateData
     * call from the host hides it.
     */
    private void rejectOrder(int orderID, String comment) {
        // The reason text goes with the rejection.
        statusChangeInterface.onStatusChange(orderID, ChangeOrderStatus.CHANGE_ORDER_REJECT, comment);
        showProgress(true, false, null);
    }

    private void acceptOrder(int orderID) {
        // Acceptance is sent with no comment.
        statusChangeInterface.onStatusChange(orderID, ChangeOrderStatus.CHANGE_ORDER_ACCEPT, "");
        showProgress(true, false, null);
    }

    /**
     * Rejecting needs a reason: with an empty input, OK only closes the dialog. A rejection also
     * deletes the chat with the order's customer. Either button closes the dialog.
     */
    private void showRejectDialog(int orderID, int customerID) {
        simpleDialog.setTitle(getString(R.string.reject_order))
                .setMessage(getString(R.string.sure_to_reject))
                .setPositiveButton(getString(R.string.ok))
                .setInputFiled(getString(R.string.enter_reason))
                .setButtonClickListener((isAccept, data) -> {
                    if (isAccept) {
                        if (!TextUtils.isEmpty(data)) {
                            rejectOrder(orderID, data);
                            finishChat(customerID);
                        }
                    }
                    simpleDialog.showDialog(false);
                }).setNegativeButton(getString(R.string.cancel)).showDialog(true);
    }

    private void finishChat(int customerID) {
        // Chat keys use "p_" plus the store ID and "u_" plus the customer ID. For store 7 and
        // customer 42, the thread path is chat/messages/p_7_u_42.
        final String currentUserIDCode = "p_" + MyApp.appPref.getStoreID();
        final String receiverIDCode = "u_" + customerID;
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference deleteDatabaseReference = firebaseDatabase.getReference()
                .child("chat")
                .child("messages")
                .child(currentUserIDCode + "_" + receiverIDCode);
        if (deleteDatabaseReference != null) {
            // The message thread is deleted without waiting for the result, then the store's chat
            // list is read once.
            deleteDatabaseReference.removeValue();
        }
        DatabaseReference userDatabaseReference = firebaseDatabase.getReference()
                .child("chat")
                .child("users")
                .child(currentUserIDCode);
        if (userDatabaseReference != null) {
            userDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Removes only the first entry whose receiver_id matches. A missing
                    // receiver_id becomes "", which never matches because receiverIDCode always
                    // starts with "u_".
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        Object obj = snapshot.child("receiver_id").getValue();
                        String receiverID = "";
                        if (obj != null) {
                            receiverID = obj.toString();
                        }
                        if (receiverID.equals(receiverIDCode)) {
                            snapshot.getRef().removeValue();
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }
}
