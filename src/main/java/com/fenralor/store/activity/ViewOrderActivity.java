/*
 * Shows one store order to the store and lets the store move it forward or reject it through the
 * server API. The order id, initial status and an action flag come from the launching intent; the
 * status drawn from the intent is replaced once the order detail is fetched. Each status change is
 * posted to the server and the detail is then fetched again, so the screen always redraws from
 * server data. `orderStatus`, `orderDetailModel`, `performActions` and `bookingNo` are shared
 * between the fetch callback, the button handlers and the chat helpers. When an order is completed
 * or cancelled, its chat records in Firebase are also removed.
 */
package com.fenralor.store.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterKeyValue;
import com.fenralor.store.adapters.AdapterOrderedItems;
import com.fenralor.store.custom_view.ViewPrescriptionDialog;
import com.fenralor.store.models.KeyValueModel;
import com.fenralor.store.models.home_pojo.HomeModel;
import com.fenralor.store.models.order_detail.ItemListItem;
import com.fenralor.store.models.order_detail.OrderDetailModel;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.ChangeOrderStatus;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.OrderStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOrderActivity extends BaseActivity {
    private static final String TAG = "ViewOrderActivity";
    /**
     * Static flag that is true from onStart until onStop. It shows whether this screen is
     * currently started.
     */
    public static boolean isViewOrderOpen;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.rv_viewOrderItems)
    RecyclerView rvViewOrderItems;
    @BindView(R.id.rv_invoice)
    RecyclerView rvInvoice;
    @BindView(R.id.card_viewDetail_deliveryPersonDetail)
    CardView cardViewDetailDeliveryPersonDetail;
    @BindView(R.id.cl_viewDetailButtons)
    ConstraintLayout clViewDetailButtons;
    @BindView(R.id.ll_viewOrderStatus)
    LinearLayout llViewOrderStatus;
    @BindView(R.id.iv_viewOrderStatus)
    ImageView ivViewOrderStatus;
    @BindView(R.id.tv_viewOrderStatus)
    TextView tvViewOrderStatus;
    @BindView(R.id.tv_viewOrder_customerName)
    TextView tvViewOrderCustomerName;
    @BindView(R.id.tv_viewOrderBookingId)
    TextView tvViewOrderBookingId;
    @BindView(R.id.tv_viewOrderPaymentTypeValue)
    TextView tvViewOrderPaymentTypeValue;
    @BindView(R.id.tv_viewOrderContact)
    TextView tvViewOrderContact;
    @BindView(R.id.tv_customerDeliveryAddress)
    TextView tvCustomerDeliveryAddress;
    @BindView(R.id.tv_customerOrderDate)
    TextView tvCustomerOrderDate;
    @BindView(R.id.tv_customerOrderTime)
    TextView tvCustomerOrderTime;
    @BindView(R.id.tv_viewOrderDetail_negative)
    TextView tvViewOrderDetailNegative;
    @BindView(R.id.tv_viewOrderDetail_positive)
    TextView tvViewOrderDetailPositive;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_viewOrderPaymentSettlementTitle)
    TextView tvPaymentSettlementTitle;
    @BindView(R.id.tv_viewOrderPaymentSettlementValue)
    TextView tvPaymentSettlementValue;
    @BindView(R.id.iv_customerImage)
    ImageView ivCustomerImage;
    @BindView(R.id.tv_viewOrder_deliveryPersonName)
    TextView tvViewOrderDeliveryPersonName;
    @BindView(R.id.tvAdditionalInfo)
    TextView tvAdditionalInfo;
    @BindView(R.id.clAdditionalInfo)
    ConstraintLayout clAdditionalInfo;
    @BindView(R.id.iv_deliveryPersonImage)
    ImageView ivDeliveryPersonImage;
    @BindView(R.id.rating_driverAccept)
    RatingBar ratingDriverAccept;
    @BindView(R.id.tv_viewOrderDeliveryPersonContact)
    TextView tvViewOrderDeliveryPersonContact;
    @BindView(R.id.tv_rideDetailTotalValue)
    TextView tvRideDetailTotalValue;
    @BindView(R.id.ds_tv_delivery_prescription_link)
    TextView dsTvDeliveryPrescriptionLink;
    @BindView(R.id.cl_schedule_order_layout)
    ConstraintLayout clScheduleOrderLayout;
    @BindView(R.id.tv_schedule_date)
    TextView tvScheduleDate;
    @BindView(R.id.tv_schedule_time)
    TextView tvScheduleTime;
    @BindView(R.id.card_chat)
    CardView cardChat;

    /**
     * Not shown as content. Its measured width is handed to the ordered-items adapter after each
     * layout pass, where it is used as the amount column width.
     */
    @BindView(R.id.tv_tempBarrierView)
    TextView tvTempBarrierView;

    private PopupMenu popupMenu;
    /**
     * The first format parses the server's order timestamp; the other two turn that parsed value
     * into separate display strings for the date and the time.
     */
    private SimpleDateFormat simpleDateTimeFormat, simpleDateFormat, simpleTimeFormat;
    private AdapterOrderedItems adapterOrderedItems;
    private AdapterKeyValue adapterKeyValue;
    /**
     * Stays 0 when the intent has no "OrderID" extra, and in that case onCreate makes no detail
     * request.
     */
    private int orderId;
    /**
     * Null until the first successful detail fetch. openChatActivity and the Firebase part of
     * finishChat return early while it is null.
     */
    private OrderDetailModel orderDetailModel;
    /**
     * Starts as the status passed in the intent and is overwritten with the server's status in
     * setOrderDetail. progressOrder reads it to choose the next transition.
     */
    private OrderStatus orderStatus;
    /**
     * Master switch for the action buttons: when false, setActionButtons hides the whole button
     * bar whatever status is shown.
     */
    private boolean performActions;
    /**
     * Holds the order number from the last loaded detail; the booking row copies it to the
     * clipboard.
     */
    private String bookingNo;
    private ViewPrescriptionDialog viewPrescriptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        // Binding has to happen before getIntentData, because getIntentData calls
        // setActionButtons, which uses bound views.
        ButterKnife.bind(this);
        getIntentData();
        // Runs after getIntentData because it draws the status read from the intent.
        initialization();

        if (orderId != 0) {
            getOrderDetail(orderId);
        }
        Log.d(TAG, "onCreate: " + MainActivity.mMediaPlayer);

    }

    @Override
    protected void onStart() {
        super.onStart();
        isViewOrderOpen = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isViewOrderOpen = false;
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is read exactly as spelled. When it is true, RESULT_OK is set right away, so
            // the caller gets OK even if the user leaves without acting.
            boolean isFromNotification = bundle.getBoolean("FormNotification");
            if (isFromNotification) {
                setResult(RESULT_OK);
            }
            orderStatus = (OrderStatus) bundle.getSerializable("OrderStatus");
            orderId = bundle.getInt("OrderID", 0);
            performActions = bundle.getBoolean("OrderPerformAction", false);
            // With a true flag and null labels this hides the button bar and the reject button
            // until a status is drawn.
            setActionButtons(performActions, null, null);
            CommonUtil.clearNotification(this, orderId);
        }
    }

    /**
     * A null status draws nothing and leaves the buttons as they were. The positive button gets
     * its default background first, so the green background used for NEW does not stay after the
     * order moves to another status.
     */
    private void orderStatus(OrderStatus orderStatus) {
        if (orderStatus != null) {
            tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_primary_bg_12));

            switch (orderStatus) {
                case NEW:
                    tvViewOrderDetailPositive.setBackground(getResources().getDrawable(R.drawable.main_top_left_green_fill_bg_12));
                    statusNew();
                    break;
                case ACCEPTED:
                    statusAccepted();
                    break;
                case PROCESSING:
                    statusProcessing();
                    break;
                case DISPATCHED:
                    statusDispatch();
                    break;
                case CANCELLED:
                    statusCancelled();
                    break;
                case COMPLETE:
                    statusComplete();
                    break;
            }
        }
    }

    /**
     * A new order gets both buttons: the positive one accepts and the negative one rejects.
     */
    private void statusNew() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_new_order, getString(R.string.newOrder));
        setActionButtons(true, getString(R.string.accept), getString(R.string.reject));
    }

    /**
     * Completed and cancelled orders also end the chat and leave no action buttons.
     */
    private void statusComplete() {
        finishChat();
        changeStatus(getResources().getColor(R.color.colorGreen), R.drawable.ic_accept_order, getString(R.string.completed));
        setActionButtons(false, null, null);
    }

    private void statusCancelled() {
        finishChat();
        changeStatus(getResources().getColor(R.color.colorReject), R.drawable.ic_cancel_order, getString(R.string.cancelled));
        setActionButtons(false, null, null);
    }

    /**
     * A dispatched order keeps its status badge but offers no further action from this screen.
     */
    private void statusDispatch() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_dispatched_order, getString(R.string.dispatched));
        setActionButtons(false, null, null);
    }

    /**
     * Processing offers one positive button, which sends the dispatch request through
     * progressOrder.
     */
    private void statusProcessing() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_processing_order, getString(R.string.processing));
        setActionButtons(true, getString(R.string.orderDispatch), null);
    }

    /**
     * Accepted offers one positive button, which starts processing through progressOrder.
     */
    private void statusAccepted() {
        changeStatus(getResources().getColor(R.color.colorYellow), R.drawable.ic_accept_order, getString(R.string.accepted));
        setActionButtons(true, getString(R.string.startProcess), null);
    }

    /**
     * `isSet` only controls whether the bar is visible; the positive label is set even when the
     * bar is hidden. A null negative label hides the reject button. For example, ACCEPTED passes
     * true, the start-process label and null, so the bar shows only the positive button.
     */
    private void setActionButtons(boolean isSet, String positiveButton, String negativeButton) {
        if (performActions) {
            clViewDetailButtons.setVisibility(isSet ? View.VISIBLE : View.GONE);
            if (negativeButton == null) {
                tvViewOrderDetailNegative.setVisibility(View.GONE);
            } else {
                tvViewOrderDetailNegative.setVisibility(View.VISIBLE);
                tvViewOrderDetailNegative.setText(negativeButton);
            }
            tvViewOrderDetailPositive.setText(positiveButton);
        } else {
            clViewDetailButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the chat card. When details are loaded, it also deletes the message node for
     * this store–customer pair and removes one entry from the store's chat user list.
     */
    private void finishChat() {
        cardChat.setVisibility(View.GONE);

        if (orderDetailModel == null) {
            return;
        }

        // The message node key joins the prefixed store id and the prefixed customer id with an
        // underscore. The same toId is matched against receiver_id below.
        String fromId = "p_" + MyApp.appPref.getStoreID();
        String toId = "u_" + orderDetailModel.getCustomerId();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference chatMessageChild = database.getReference().child("chat")
                .child("messages").child(fromId + "_" + toId);
        if (chatMessageChild != null) {
            chatMessageChild.removeValue();
        }

        DatabaseReference chatUserChild = database.getReference().child("chat").child("users").child(fromId);
        if (chatUserChild != null) {
            // Reads the store's chat user list once instead of keeping a listener attached.
            chatUserChild.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A child with no receiver_id is compared as an empty string, which never
                    // equals toId because toId always starts with the prefix. The loop removes
                    // only the first match.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        Object object = snapshot.child("receiver_id").getValue();
                        String receiverId = "";
                        if (object != null) {
                            receiverId = object.toString();
                        }
                        if (receiverId.equals(toId)) {
                            snapshot.getRef().removeValue();
                            break;
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    private void changeStatus(int color, int image, String status) {
        // SRC_IN keeps the background shape's alpha and fills it with the status colour.
        llViewOrderStatus.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        ivViewOrderStatus.setImageResource(image);
        tvViewOrderStatus.setText(status);
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.orderDetail));
        // Created before prepareOrderedItemList, which attaches it to the list.
        adapterOrderedItems = new AdapterOrderedItems();
        prepareOrderedItemList();
        viewPrescriptionDialog = new ViewPrescriptionDialog(this);

        adapterKeyValue = new AdapterKeyValue();
        rvInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvInvoice.setAdapter(adapterKeyValue);

        popupMenu = new PopupMenu(this, ivToolbarMore);
        popupMenu.inflate(R.menu.menu_cancel);
        popupMenu.setOnMenuItemClickListener(item -> {
            return true;
        });

        // Locale.US keeps the parse and the month and day names the same whatever the device
        // locale is.
        simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.US);
        simpleTimeFormat = new SimpleDateFormat("hh:mm aaa", Locale.US);

        ViewTreeObserver viewTreeObserver = tvTempBarrierView.getViewTreeObserver();
        // The listener is never removed, so it runs on every global layout and passes the latest
        // width to the adapter each time.
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            int width = tvTempBarrierView.getWidth();
            Log.d(TAG, "initialization: " + width);
            adapterOrderedItems.setAmountWidth(width);
        });

        // Draws the intent status at once, so the badge and buttons appear before the detail
        // request returns.
        orderStatus(orderStatus);

    }

    /**
     * Adds an invoice row only for positive amounts, so zero and negative values are left out. For
     * example, a delivery cost of 0 gives no delivery row, while 40 gives a row with the price
     * formatted with its currency.
     */
    private void setKeyValuePair(List<KeyValueModel> keyValueModelList, String key, double value) {
        if (value > 0) {
            keyValueModelList.add(new KeyValueModel(key, CommonUtil.getPriceWithCurrency(value)));
        }
    }

    private void prepareOrderedItemList() {
        rvViewOrderItems.setLayoutManager(new LinearLayoutManager(this));
        rvViewOrderItems.setAdapter(adapterOrderedItems);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_toolbar_more, R.id.ll_viewOrderChat,
            R.id.tv_viewOrderDetail_negative, R.id.tv_viewOrderDetail_positive, R.id.cc_booking,
            R.id.ds_tv_delivery_prescription_link})
    public void onClick(View view) {
        switch (view.getId()) {
            // Going back through the toolbar runs the overridden onBackPressed, which also stops
            // the ringtone.
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_more:
                popupMenu.show();
                break;
            case R.id.ll_viewOrderChat:
                openChatActivity();
                break;
            case R.id.tv_viewOrderDetail_negative:
                // Rejection always sends the fixed reason from resources.
                rejectOrder(orderId, getString(R.string.rejectReason));
                break;
            case R.id.tv_viewOrderDetail_positive:
                progressOrder();
                break;
            case R.id.cc_booking:
                // Copies whatever order number was last loaded.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", bookingNo);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ViewOrderActivity.this, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                break;
            case R.id.ds_tv_delivery_prescription_link:
                // The prescription image is given to the dialog earlier, in setPrescription.
                viewPrescriptionDialog.showDialog(true);
                break;
        }
    }

    /**
     * Does nothing before details are loaded. The store's own id and name go in the keyDriver
     * extras, and the customer fills the keyChatWith extras.
     */
    private void openChatActivity() {
        if (orderDetailModel == null) {
            return;
        }
        Intent intent = new Intent(this, ChattingActivity.class);
        String storeName = MyApp.appPref.getStoreName();

        intent.putExtra("keyDriverId", MyApp.appPref.getStoreID());
        intent.putExtra("keyDriverName", storeName);
        intent.putExtra("keyIsFromChatHistory", false);
        intent.putExtra("keyChatWithFCMToken", orderDetailModel.getCustomerFcmToken());
        intent.putExtra("keyChatWithId", orderDetailModel.getCustomerId());
        intent.putExtra("keyChatWithName", orderDetailModel.getCustomerName());
        intent.putExtra("keyChatWithImage", orderDetailModel.getCustomerImage());
        intent.putExtra("keyChatWithServicesName", getString(R.string.customer));
        startActivity(intent);
    }

    private void rejectOrder(int id, String message) {
        updateOrderStatus(id, ChangeOrderStatus.CHANGE_ORDER_REJECT, message);
    }

    /**
     * Maps the current status to the request that moves it one step on: NEW to accept, ACCEPTED to
     * start processing, PROCESSING to dispatch. Any other status sends nothing. The field itself
     * changes only when the refetched detail arrives.
     */
    private void progressOrder() {
        if (orderStatus == OrderStatus.NEW) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_ACCEPT, "");
        } else if (orderStatus == OrderStatus.ACCEPTED) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING, "");
        } else if (orderStatus == OrderStatus.PROCESSING) {
            updateOrderStatus(orderId, ChangeOrderStatus.CHANGE_ORDER_DISPATCH, "");
        }
    }

    /**
     * Shows the full-screen progress overlay and requests the detail with the stored store id,
     * token and service id. A usable body goes to setOrderDetail, which hides the overlay; an HTTP
     * error, an empty body or a network failure hides it and shows an error message.
     */
    private void getOrderDetail(int orderID) {
        showProgress(true, null);
        int id = MyApp.appPref.getStoreID();
        String token = MyApp.appPref.getAccessToken();
        int serviceId = MyApp.appPref.getStoreServiceID();
        Call<OrderDetailModel> call = ApiClient.getApiInterface().getOrderDetail(id, token, serviceId, orderID);
        call.enqueue(new Callback<OrderDetailModel>() {
            @Override
            public void onResponse(Call<OrderDetailModel> call, Response<OrderDetailModel> response) {
                if (response.isSuccessful()) {
                    orderDetailModel = response.body();
                    if (orderDetailModel != null) {
                        setOrderDetail(orderDetailModel);
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<OrderDetailModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * The overlay is hidden first. CommonUtil.apiStatus decides whether the body is usable; if it
     * is not, the server message is shown and nothing on screen is updated.
     */
    private void setOrderDetail(OrderDetailModel body) {
        Log.d(TAG, "setOrderDetail: " + body.toString());
        showProgress(false, null);
        int status = body.getStatus();
        String message = CommonUtil.getApiMsg(this, body.getMessageCode(), body.getMessage());
        if (CommonUtil.apiStatus(this, status, message, true)) {

            // Saving the server status here makes the next positive tap act on the real state, not
            // on the state passed in the intent.
            orderStatus = CommonUtil.checkOrderStatus(body.getOrderStatus());
            orderStatus(orderStatus);

            String customerImage = body.getCustomerImage();
            String customerName = body.getCustomerName();
            String customerMobileNumber = body.getCustomerContact();
            String deliveryAddress = body.getDeliveryAddress();
            String orderDate = body.getOrderDateTime();
            String orderNo = body.getOrderNo();

            double totalPay = body.getOrderTotalPay();
            String paymentType = CommonUtil.getPaymentType(this, body.getPaymentType());

            // The settlement rows appear only for completed orders; a settle status of 1 shows the
            // settled text, and any other value shows the unsettled text.
            if (orderStatus == OrderStatus.COMPLETE) {
                int paySettleStatus = body.getStorePaySettleStatus();
                if (paySettleStatus == 1) {
                    tvPaymentSettlementValue.setText(getResources().getString(R.string.settle));
                } else {
                    tvPaymentSettlementValue.setText(getResources().getString(R.string.unsettle));
                }
                tvPaymentSettlementTitle.setVisibility(View.VISIBLE);
                tvPaymentSettlementValue.setVisibility(View.VISIBLE);
            } else {
                tvPaymentSettlementTitle.setVisibility(View.GONE);
                tvPaymentSettlementValue.setVisibility(View.GONE);
            }

            // If parsing fails, the date and time labels keep their previous text.
            try {
                Date date = simpleDateTimeFormat.parse(orderDate);
                String orderDateString = simpleDateFormat.format(date);
                String orderTimeString = simpleTimeFormat.format(date);
                tvCustomerOrderDate.setText(orderDateString);
                tvCustomerOrderTime.setText(orderTimeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An image is loaded only when its URL is not empty; otherwise the view keeps what it
            // already shows.
            if (!TextUtils.isEmpty(customerImage)) {
                Glide.with(getApplicationContext()).load(customerImage).override(500, 0).into(ivCustomerImage);
            }
            tvViewOrderCustomerName.setText(customerName);
            tvViewOrderContact.setText(customerMobileNumber);
            String landMark = body.getLandmark();
            String flatNo = body.getFlatNo();
            // Flat number and landmark are each added with a trailing comma only when present. For
            // example, flat "12", an empty landmark and address "Main St" give "12, Main St".
            String completeAddress = "";
            if (!TextUtils.isEmpty(flatNo)) {
                completeAddress += flatNo + ", ";
            }

            if (!TextUtils.isEmpty(landMark)) {
                completeAddress += landMark + ", ";
            }
            completeAddress += deliveryAddress;

            tvCustomerDeliveryAddress.setText(completeAddress);
            String prescription = body.getPrescription();
            setPrescription(prescription);
            String driverName = body.getDeliveryPersonName();
            // The delivery person card is made visible only when a delivery person name is
            // present.
            if (!TextUtils.isEmpty(driverName)) {
                cardViewDetailDeliveryPersonDetail.setVisibility(View.VISIBLE);
                String driverContact = body.getDeliveryPersonContactNo();
                double driverRatings = body.getDeliveryPersonRating();
                String driverImage = body.getDeliveryPersonImage();

                // The rating arrives as a double and is narrowed to float for the RatingBar.
                ratingDriverAccept.setRating((float) driverRatings);
                tvViewOrderDeliveryPersonName.setText(driverName);
                tvViewOrderDeliveryPersonContact.setText(driverContact);
                if (!TextUtils.isEmpty(driverImage)) {
                    Glide.with(getApplicationContext()).load(driverImage).override(500, 0).into(ivDeliveryPersonImage);
                }
            }

            bookingNo = orderNo;
            tvViewOrderBookingId.setText(getString(R.string.bookingID) + " " + orderNo);
            tvRideDetailTotalValue.setText(CommonUtil.getPriceWithCurrency(totalPay));
            tvViewOrderPaymentTypeValue.setText(paymentType);

            // The promo row uses the promo code name itself as its label and is added only when
            // its discount is positive.
            String promoCodeName = body.getUsedPromoCodeName();
            double promoCodeDiscount = body.getPromoCodeDiscount();

            // Rows appear in the order they are added: item total, delivery, packing, discount,
            // refer discount, tax, promo.
            List<KeyValueModel> keyValueModelList = new ArrayList<>();

            setKeyValuePair(keyValueModelList, getString(R.string.itemTotal), body.getOrderItemTotal());
            setKeyValuePair(keyValueModelList, getString(R.string.deliveryCharges), body.getOrderDeliveryCost());
            setKeyValuePair(keyValueModelList, getString(R.string.packingCharges), body.getOrderPackagingCost());
            setKeyValuePair(keyValueModelList, getString(R.string.discount), body.getOrderDiscountCost());
            setKeyValuePair(keyValueModelList, getString(R.string.refer_discount), body.getReferDiscount());
            setKeyValuePair(keyValueModelList, getString(R.string.tax), body.getOrderTax());
            setKeyValuePair(keyValueModelList, promoCodeName, promoCodeDiscount);
            adapterKeyValue.update(keyValueModelList);

            List<ItemListItem> itemList = body.getItemList();
            adapterOrderedItems.updateData(itemList);

            String addInfo = body.getAdditionalInfo();
            if (!TextUtils.isEmpty(addInfo)) {
                clAdditionalInfo.setVisibility(View.VISIBLE);
                tvAdditionalInfo.setText(addInfo);
            } else {
                clAdditionalInfo.setVisibility(View.GONE);
            }

            // Type 1 shows the schedule block with the server's date and time strings as they are.
            // This method does not hide the block for other types.
            int orderType = body.getOrderType();
            if (orderType == 1) {
                clScheduleOrderLayout.setVisibility(View.VISIBLE);
                tvScheduleDate.setText(body.getScheduleOrderDate());
                tvScheduleTime.setText(body.getScheduleOrderTime());
            }
        } else {
            showProgress(false, message);
        }
    }

    /**
     * Empty or null prescriptions change nothing. Otherwise the dialog gets the image, and the
     * link's current text is underlined along its whole length.
     */
    private void setPrescription(String prescription) {
        if (!TextUtils.isEmpty(prescription)) {
            viewPrescriptionDialog.setPrescriptionImage(prescription);
            dsTvDeliveryPrescriptionLink.setVisibility(View.VISIBLE);
            String linkName = dsTvDeliveryPrescriptionLink.getText().toString();
            SpannableString spannableString = new SpannableString(linkName);
            spannableString.setSpan(new UnderlineSpan(), 0, linkName.length(), 0);
            dsTvDeliveryPrescriptionLink.setText(spannableString);
        }
    }

    /**
     * Posts the new status with the same stored credentials as the detail fetch and keeps the
     * overlay up while the request runs. On any successful reply the order detail is fetched
     * again, so the screen is redrawn from server state and not changed locally.
     */
    private void updateOrderStatus(int id, int updateStatus, String message) {
        int storeId = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int serviceId = MyApp.appPref.getStoreServiceID();
        showProgress(true, null);
        Call<HomeModel> call = ApiClient.getApiInterface().updateOrderStatus(storeId, accessToken, serviceId,
                id, updateStatus, message);
        call.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeModel body = response.body();
                    Log.d(TAG, "onResponse: " + body);
                    if (body != null) {
                        int status = body.getStatus();
                        String message = CommonUtil.getApiMsg(ViewOrderActivity.this, body.getMessageCode(), body.getMessage());
                        if (CommonUtil.apiStatus(ViewOrderActivity.this, status, message, true)) {
                            // Returns the response model to the caller under "OrderList", added to
                            // the intent that launched this screen.
                            setResult(RESULT_OK, getIntent().putExtra("OrderList", body));
                            // Accepting or rejecting the order silences the new-order ringtone
                            if (ChangeOrderStatus.CHANGE_ORDER_ACCEPT == updateStatus || ChangeOrderStatus.CHANGE_ORDER_REJECT == updateStatus) {
                                stopRing();
                            }
                            // The refetch shows the overlay again, and setOrderDetail redraws the
                            // status and buttons.
                            getOrderDetail(id);
                        } else {
                            // This local status shadows the enum field; the field is not changed
                            // here. Only server values 4 and 9 start a refetch.
                            int orderStatus = body.getOrderStatus();
                            if (orderStatus == 4 || orderStatus == 9) {
                                getOrderDetail(id);
                            }
                            // This hides the overlay and shows the message at once, even when the
                            // refetch above is still pending.
                            showProgress(false, message);
                        }
                    } else {
                        showProgress(false, getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showProgress(false, getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                showProgress(false, getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * An error is shown only when hiding the overlay; passing null just hides it without a
     * message.
     */
    private void showProgress(boolean isShow, String error) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (error != null) {
                CommonUtil.snackBarToast(tvToolbarTitle, error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the ringtone also stops when the screen closes
        // this way.
        stopRing();
    }


    /**
     * Works on the player kept statically in MainActivity. It stops, releases and clears the
     * player only if it is playing; a player that exists but is not playing is left as it is.
     */
    private void stopRing() {
        if (MainActivity.mMediaPlayer != null) {
            if (MainActivity.mMediaPlayer.isPlaying()) {
                MainActivity.mMediaPlayer.stop();
                MainActivity.mMediaPlayer.release();
                MainActivity.mMediaPlayer = null;
            }
        }

    }
}
