/*
 * Runs a one-to-one chat between the store whose id is kept in MyApp.appPref and one counterpart,
 * over Firebase Realtime Database. initUI reads the counterpart from the launching Intent and
 * builds the adapter. It then attaches a live listener to the store's copy of the conversation;
 * each change rebuilds the whole message list and marks the counterpart's copy as seen. Sending
 * writes one message map to both per-direction message nodes, updates each side's conversation
 * entry under chat/users, and posts a push notification through ApiClient to the counterpart's FCM
 * token. The static isInChattingScreen flag tells whether the screen is in front.
 */
package com.fenralor.store.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fenralor.store.adapters.AdapterChatting;
import com.fenralor.store.models.chat.ModelChatting;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.FirebaseUpdateTokenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChattingActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_emptyRecord)
    TextView tvNotDataMessage;
    @BindView(R.id.tv_chat_with_name_chatting)
    TextView tvChatWithName;
    @BindView(R.id.tv_chat_with_services_name)
    TextView tvChatWithServicesName;
    @BindView(R.id.rv_main_chatting)
    RecyclerView rvMainChatting;
    @BindView(R.id.iv_chattingUserProfile)
    ImageView ivChattingUserProfile;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llNoData;

    @BindView(R.id.edt_msg_chatting)
    EditText edtMsg;

    private static final String TAG = "===chatting";
    /**
     * Each conversation is stored twice. refUserToChatWith under storeId_chatWithId is the store's
     * copy, which is read live. refChatWithToUser under chatWithId_storeId is the counterpart's
     * copy. For example, storeId p_12 and chatWithId u_7 give p_12_u_7 and u_7_p_12.
     */
    private DatabaseReference refUserToChatWith, refChatWithToUser;
    /**
     * Listener on refUserToChatWith, kept so onDestroy can detach it.
     */
    private ValueEventListener valueEventListener;
    /** The counterpart's token listener of getChatWithFCMToken, removed in onDestroy. */
    private ValueEventListener tokenListener;
    private List<ModelChatting> listChat;
    private ModelChatting modelChatting;
    private AdapterChatting adapterChatting;
    private FirebaseDatabase database;
    /**
     * Last text sent. The checkAndSetUser callbacks and getNotificationData read it later, so they
     * see whatever was sent most recently.
     */
    private String msg;
    /**
     * Built in getIntentData as p_ plus the stored store id.
     */
    private String storeId;
    private String storeName;
    /**
     * chatWithFCMToken comes from the Intent, or from the token listener when the screen is opened
     * from chat history.
     */
    private String chatWithId, chatWithFCMToken;
    private String chatWithName, chatWithImage, chatWithServicesName;
    /**
     * referenceUser and referenceChatWith point at chat/users/<id>, each side's list of
     * conversation entries that checkAndSetUser maintains.
     */
    private DatabaseReference referenceUser, referenceChatWith, refFcmToken;
    private NotificationManager mNotifyMgr;
    private boolean isFromChatNotification, isGetAllMessages;

    /**
     * Static so other classes can check it. It is set true in initialize and onResume, and cleared
     * in onPause and onBackPressed.
     */
    public static boolean isInChattingScreen;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        ButterKnife.bind(this);
        initUI();

    }

    /**
     * The order matters. getIntentData must run first because initialize, createDataBaseRef and
     * setChatWithData all read the ids and names it sets. setChatList must follow initialize so the
     * adapter exists.
     */
    private void initUI() {
        new FirebaseUpdateTokenUtil().execute();
        getIntentData();
        initialize();
        CommonUtil.clearNotification(this, 0);
        setToolbarData();
        createDataBaseRef();
        setChatWithData();
        setChatList();
    }


    /**
     * The loader stays visible until the first onDataChange or onCancelled of the message listener.
     */
    private void createDataBaseRef() {
        loadingVisibility(true,"");
        database = FirebaseDatabase.getInstance();
        refUserToChatWith = database.getReference().child("chat").child("messages")
                .child(storeId + "_" + chatWithId);

        refChatWithToUser = database.getReference().child("chat").child("messages")
                .child(chatWithId + "_" + storeId);

        referenceUser = database.getReference().child("chat").child("users")
                .child(storeId);
        referenceChatWith = database.getReference().child("chat").child("users")
                .child(chatWithId);
        refFcmToken = database.getReference().child("chat").child("fcm_token")
                .child(storeId);

        // Every change delivers the full child list, so the list is rebuilt from scratch instead
        // of appended to.
        valueEventListener = refUserToChatWith
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        listChat = new ArrayList<>();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {

                            // Each message child is expected to hold date, sender_id, message and
                            // sender_name, the keys sendMsg writes. The date is passed through
                            // CommonUtil.getCurrentTime before display.
                            String createdDate = child.child("date")
                                    .getValue()
                                    .toString();
                            modelChatting = new ModelChatting();
                            modelChatting.sender_id = child.child("sender_id")
                                    .getValue()
                                    .toString();
                            modelChatting.message = child.child("message")
                                    .getValue()
                                    .toString();
                            modelChatting.sender_name = child.child("sender_name")
                                    .getValue()
                                    .toString();

                            modelChatting.date = CommonUtil.getCurrentTime(createdDate);
                            // seen and seen_time are copied only when present; otherwise the model
                            // keeps its defaults.
                            if (child.child("seen").exists()) {
                                modelChatting.seen = (Boolean) (child.child("seen") != null
                                        ? child.child("seen")
                                        .getValue() : false);
                            }
                            if (child.child("seen_time").exists()) {
                                modelChatting.time = child.child("seen_time") != null
                                        ? child.child("seen_time")
                                        .getValue()
                                        .toString() : "";
                            }

                            listChat.add(modelChatting);
                        }
                        // Swaps the adapter's list reference, then a full notifyDataSetChanged
                        // redraws every row.
                        adapterChatting.listChat = listChat;
                        Log.d(TAG, "onDataChange: listSize===notify::" + listChat.size());
                        adapterChatting.notifyDataSetChanged();
                        // Runs on every snapshot, so messages that arrive while the screen is open
                        // are marked seen too.
                        setMessageToSeen();
                        // Position listChat.size() is one past the last index; with 5 messages it
                        // scrolls towards index 5.
                        rvMainChatting.smoothScrollToPosition(listChat.size());

                        loadingVisibility(false,"");

                        isGetAllMessages = true;
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A cancelled read hides the loader and shows its error text.
                        loadingVisibility(false, databaseError.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Firebase detaches a listener only from the location it was added to, so the token path
        // is rebuilt from chatWithId.
        if (refUserToChatWith != null)
            refUserToChatWith.removeEventListener(valueEventListener);
        if (tokenListener != null)
            FirebaseDatabase.getInstance().getReference().child("chat").child("fcm_token")
                    .child(chatWithId).removeEventListener(tokenListener);
    }

    /**
     * Keeps one conversation entry per pair under chat/users on both sides. In the store's list it
     * looks for children whose receiver_id equals chatWithId and refreshes their created_at and
     * last_message. If none matches, or the list is empty, it pushes a new entry with the
     * counterpart's name, picture and services. The counterpart's list is handled the same way,
     * with storeId and the store's details. Both reads are single-shot and run independently, and
     * a cancelled read is ignored.
     */
    private void checkAndSetUser() {

        referenceUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildrenCount() == 0) {
                    Log.d(TAG, "setUser===::if");
                    Map<String, String> map = new HashMap<>();
                    map.put("receiver_id", chatWithId);
                    map.put("receiver_name", chatWithName);
                    map.put("profile_picture", chatWithImage);
                    map.put("services", chatWithServicesName);
                    map.put("created_at", getCurrentDateAnsTime());
                    map.put("last_message", msg);

                    referenceUser.push().setValue(map);
                } else {
                    // If several entries share this receiver id, every one of them is refreshed.
                    boolean isExists = false;
                    for (DataSnapshot child : dataSnapshot.getChildren()) {

                        String receiverId = child.child("receiver_id")
                                .getValue()
                                .toString();

                        if (receiverId.equals(chatWithId)) {
                            isExists = true;
                            child.getRef().child("created_at").setValue(getCurrentDateAnsTime());
                            child.getRef().child("last_message").setValue(msg);
                        }
                    }
                    if (!isExists) {
                        Map<String, String> map = new HashMap<>();
                        map.put("receiver_id", chatWithId);
                        map.put("receiver_name", chatWithName);
                        map.put("profile_picture", chatWithImage);
                        map.put("services", chatWithServicesName);
                        map.put("created_at", getCurrentDateAnsTime());
                        map.put("last_message", msg);

                        referenceUser.push().setValue(map);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // Mirror of the block above for the counterpart's list. The entry describes the store, so
        // its details come from appPref, not from the Intent.
        referenceChatWith.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange: users=======" + dataSnapshot.toString());

                if (dataSnapshot.getChildrenCount() == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("receiver_id", storeId);
                    map.put("receiver_name", storeName);
                    map.put("profile_picture", MyApp.appPref.getStoreImage());
                    map.put("services", MyApp.appPref.getStoreServiceCatName());
                    map.put("created_at", getCurrentDateAnsTime());
                    map.put("last_message", msg);

                    referenceChatWith.push().setValue(map);

                } else {
                    boolean isExists = false;
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        String userId = child.child("receiver_id")
                                .getValue()
                                .toString();
                        if (userId.equals(storeId)) {
                            isExists = true;
                            child.getRef().child("created_at").setValue(getCurrentDateAnsTime());
                            child.getRef().child("last_message").setValue(msg);
                        }

                    }
                    if (!isExists) {
                        Map<String, String> map = new HashMap<>();
                        map.put("receiver_id", storeId);
                        map.put("receiver_name", storeName);
                        map.put("profile_picture", MyApp.appPref.getStoreImage());
                        map.put("services", MyApp.appPref.getStoreServiceCatName());
                        map.put("created_at", getCurrentDateAnsTime());
                        map.put("last_message", msg);

                        referenceChatWith.push().setValue(map);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }


    /**
     * Marks the counterpart's copy, chatWithId_storeId, in one read. Each child that has seen gets
     * seen set to true. If it also has an empty seen_time, that field is stamped with the current
     * time, so a time already set is kept. Children without seen are left alone, and sender_id is
     * not checked.
     */
    private void setMessageToSeen() {
        refChatWithToUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.d(TAG, "onDataChange: ==============" + dataSnapshot.getRef());
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    if (child.child("seen").exists()) {
                        if (child.child("seen_time").exists()) {
                            if (TextUtils.isEmpty(child.child("seen_time")
                                    .getValue()
                                    .toString()))
                                child.child("seen_time").getRef().setValue(getCurrentDateAnsTime());
                        }
                        child.child("seen").getRef().setValue(true);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * storeId must already be set by getIntentData, because the adapter receives it here.
     */
    private void initialize() {
        isInChattingScreen = true;
        listChat = new ArrayList<>();
        adapterChatting = new AdapterChatting(this, listChat, storeId);
    }

    private void setChatList() {
        rvMainChatting.setLayoutManager(new LinearLayoutManager(this));
        rvMainChatting.setAdapter(adapterChatting);

    }

    private void setChatWithData() {
        // A null or empty image skips Glide, leaving whatever the layout shows.
        if (!TextUtils.isEmpty(chatWithImage))
            Glide.with(getApplicationContext())
                    .load(chatWithImage)
                    .into(ivChattingUserProfile);
        tvChatWithName.setText(chatWithName);
        tvChatWithServicesName.setText(chatWithServicesName);
    }

    /**
     * There are three launch routes. From chat history the id string is used as is and the token
     * is fetched from Firebase. From a notification, both the id and the token arrive as strings.
     * Otherwise the id is an int prefixed with u_, so 7 gives u_7 and a missing extra gives u_0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // With no Intent every id and name stays null.
        if (intent != null) {
            boolean isFromChatHistory = intent.getBooleanExtra("keyIsFromChatHistory",
                    false);

            isFromChatNotification = intent.getBooleanExtra("keyIsFromChatNotification", false);
            storeId = "p_" + MyApp.appPref.getStoreID();
            storeName = MyApp.appPref.getStoreName();

            if (isFromChatHistory) {
                chatWithId = intent.getStringExtra("keyChatWithId");

                getChatWithFCMToken();
            } else if (isFromChatNotification) {

                chatWithId =
                        intent.getStringExtra("keyChatWithId");
                chatWithFCMToken = intent.getStringExtra("keyChatWithFCMToken");
            } else {
                chatWithId = "u_" + intent.getIntExtra("keyChatWithId", 0);

                chatWithFCMToken = intent.getStringExtra("keyChatWithFCMToken");
            }

            chatWithName = intent.getStringExtra("keyChatWithName");
            chatWithImage = intent.getStringExtra("keyChatWithImage");

            chatWithServicesName =
                    intent.getStringExtra("keyChatWithServicesName");
            Log.d(TAG, "getIntentData: uId::" + storeId);
        }
    }

    /**
     * The listener stays attached until onDestroy, so a changed token replaces chatWithFCMToken.
     * When the node has several children, the last one iterated wins.
     */
    private void getChatWithFCMToken() {
        tokenListener = FirebaseDatabase.getInstance().getReference().child("chat").child("fcm_token")
                .child(chatWithId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node only shows a snackbar, and chatWithFCMToken keeps its earlier
                // value, which is null on first load.
                if (dataSnapshot.getValue() != null)
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        chatWithFCMToken = child.getValue(String.class);
                        Log.d(TAG, "onDataChange: token===" + chatWithFCMToken);
                    }
                else {
                    CommonUtil.snackBarToast(tvToolbarTitle, "user not available");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void setToolbarData() {
        tvToolbarTitle.setText(getString(R.string.live_chat));
    }

    /**
     * A single handler serves both views and branches on the view id.
     */
    @OnClick({R.id.iv_send_msg_btn, R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_msg_btn:
                sendMsg();
                Log.d(TAG, "onClick: uId::" + chatWithId + " dId::" + storeId);
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Only an empty string is rejected. Whitespace-only text is sent, because TextUtils.isEmpty
     * checks only the length.
     */
    private void sendMsg() {
        msg = edtMsg.getText()
                .toString();
        if (!TextUtils.isEmpty(msg)) {
            edtMsg.getText()
                    .clear();
            // The same map goes to both copies under separate push keys, so one message has a
            // different key in each copy. seen starts false and seen_time starts empty, the state
            // setMessageToSeen looks for.
            Map<String, Object> map = new HashMap<>();
            map.put("sender_id", storeId);
            map.put("message", msg);
            map.put("sender_name", storeName);
            map.put("date", getCurrentDateAnsTime());
            map.put("seen", false);
            map.put("seen_time", "");

            refUserToChatWith.push().setValue(map);
            refChatWithToUser.push().setValue(map);
            // msg is set by now; checkAndSetUser writes it as last_message on both sides.
            checkAndSetUser();
            //notification will be send immediately
            callNotificationApi();
            Log.d(TAG, "sendMsg: click======");

        }
    }

    /**
     * Posts the JSON from getNotificationData as a text/plain body. The outcome is only logged, so
     * nothing changes in the UI either way.
     */
    private void callNotificationApi() {

        RequestBody requestData = RequestBody.create(MediaType.parse("text/plain"),
                getNotificationData());

        ApiClient.getFirebaseInterface()
                .callSendNotificationToChatWithUser(requestData)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        Log.d(TAG, "onResponse: ===sendNoti===" + response);
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        Log.d(TAG, "onFailure: sendNoti===" + t.getMessage());

                    }
                });

    }

    /**
     * Builds a payload addressed through to, using chatWithFCMToken. The same data object is
     * placed under both data and notification, so both keys carry identical fields. On
     * JSONException the partly built object is still returned.
     */
    private String getNotificationData() {
        JSONObject json = new JSONObject();
        try {
            Log.d(TAG, "getNotificationData: chatWithToken===" + chatWithFCMToken);
            // If the token is still null, JSONObject.put removes the key, so the body then has no
            // to field.
            json.put("to", chatWithFCMToken);
            JSONObject data = new JSONObject();
            data.put("user_id", storeId);
            Log.d(TAG, "getNotificationData: title===" + storeName);
            data.put("title", storeName);
            data.put("sound", "default");
            data.put("desc", msg);
            data.put("body", msg);
            data.put("user_img", MyApp.appPref.getStoreImage());
            data.put("user_service_name", MyApp.appPref.getStoreServiceCatName());
            data.put("user_fcm_token", MyApp.appPref.getFireBaseToken());


            json.put("data", data);

            json.put("notification", data);
        } catch (JSONException e) {
            Log.d(TAG, "getNotificationData: exception===" + e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "callNotificationApi: body=======" + json.toString());

        return json.toString();
    }

    /**
     * The msg parameter shadows the field. Hiding the loader with an empty message leaves the
     * no-data view as it was, while a non-empty one shows that view with the text. Showing the
     * loader never hides the no-data view.
     */
    private void loadingVisibility(boolean isLoad, String msg){
        if (isLoad){
            rlProgressbarFull.setVisibility(View.VISIBLE);
        }else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)){
                llNoData.setVisibility(View.VISIBLE);
                tvNotDataMessage.setText(msg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After a notification launch there is no chat history behind this screen, so MainActivity
        // is started in a cleared new task.
        if (isFromChatNotification) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        // Cleared after super.onBackPressed, alongside the clearing in onPause.
        isInChattingScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here so the flag is true whenever the screen returns to the front.
        isInChattingScreen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInChattingScreen = false;
    }

    /**
     * Local time as yyyy-MM-dd HH:mm:ss. Locale.US keeps Western digits whatever the device
     * locale. The string is used for message date, created_at and seen_time.
     */
    public String getCurrentDateAnsTime() {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(Calendar.getInstance()
                .getTime());
    }
}
