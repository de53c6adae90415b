/*
 * Shows the store's chat list. It reads the Firebase node chat/users/p_<store ID> once and turns
 * each child into a ModelChatList, using empty strings for missing fields and dropping children
 * without a receiver ID. The list is then sorted newest first and handed to the adapter. A shimmer
 * placeholder runs until the read finishes; then either the list, an empty-history message or the
 * database error text is shown. Because data is read a single time, later changes in Firebase
 * appear only when the screen is opened again.
 */
package com.fenralor.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.AdapterChatHistory;
import com.fenralor.store.models.chat.ModelChatList;
import com.fenralor.store.models.chat.ModelChatting;
import com.fenralor.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity {

    private static final String TAG = "===chatHistory";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_emptyRecord)
    TextView tvNotDataMessage;
    @BindView(R.id.rv_chat_history)
    RecyclerView rvChatHistory;
    @BindView(R.id.shimmer_view)
    ShimmerFrameLayout shimmerView;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llNoData;

    //List
    private List<ModelChatList> listUsers;
    //Model
    private ModelChatting modelChatting;
    /**
     * Reassigned for each child in onDataChange; it carries nothing from one child to the next.
     */
    private ModelChatList modelChatList;
    //Provider Id
    private String provider_id;
    //Adapter
    private AdapterChatHistory adapterChatHistory;
    //Firebase
    private DatabaseReference refUsers, refMsgUserToChatWith;
    // Database
    private FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {

        // Shimmer starts before the list and the read are set up; the empty message passed here is
        // not used.
        loadingVisibility(true, "");

        tvToolbarTitle.setText(getString(R.string.chat_history));
        // Must run before setUserList, which hands the newly created list to the adapter.
        initialize();
        setUserList();

        createFirebaseRef();
    }

    private void setUserList() {
        rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        adapterChatHistory = new AdapterChatHistory(this, listUsers);
        rvChatHistory.setAdapter(adapterChatHistory);
    }

    private void initialize() {
        listUsers = new ArrayList<>();
        database = FirebaseDatabase.getInstance();
        // For store ID 42 this gives "p_42", the key under chat/users that holds the store's
        // conversations.
        provider_id = "p_" + MyApp.appPref.getStoreID();
        Log.d(TAG, "initialize: dId::" + MyApp.appPref.getStoreID());
    }

    private void createFirebaseRef() {
        // Ref and Listener for Users
        refUsers = database.getReference().child("chat")
                .child("users").child(provider_id);
        // A single-value listener reads the node once and is then removed, so no listener has to
        // be detached later.
        refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String noDataMsg = "";
                Log.d(TAG, "onDataChange: =========" + dataSnapshot.getRef());
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Log.d(TAG, "onDataChange: key::" + snapshot.getKey());
                    Object userId = snapshot.child("receiver_id").getValue();
                    Object userName = snapshot.child("receiver_name").getValue();
                    Object userProfile = snapshot.child("profile_picture").getValue();
                    Object userServices = snapshot.child("services").getValue();
                    Object userDateTime = snapshot.child("created_at").getValue();
                    Object lastMsg = snapshot.child("last_message").getValue();

                    // Each value is turned to text with toString, so numbers stored in Firebase
                    // also end up as strings.
                    String sUserId = userId != null ? userId.toString() : "";
                    String sUserName = userName != null ? userName.toString() : "";
                    String sUserProfile = userProfile != null ? userProfile.toString() : "";
                    String sUserServices = userServices != null ? userServices.toString() : "";
                    String sUserDateTime = userDateTime != null ? CommonUtil.getCurrentTime(userDateTime.toString()) : "";
                    String sLastMsg = lastMsg != null ? lastMsg.toString() : "";

                    modelChatList = new ModelChatList();
                    modelChatList.userId = sUserId;
                    modelChatList.userName = sUserName;
                    modelChatList.userProfile = sUserProfile;
                    modelChatList.userServicesName = sUserServices;
                    // userDateTime keeps the raw created_at text that the comparator sorts on,
                    // unlike lastMsgTime, which holds the text formatted by getCurrentTime.
                    modelChatList.userDateTime = userDateTime != null ? userDateTime.toString() : "";
                    modelChatList.lastMsg = sLastMsg;
                    // The last message time is the chat's creation time
                    modelChatList.lastMsgTime = sUserDateTime;

                    // A child without receiver_id is skipped, so it is neither listed nor counted
                    // against the empty message.
                    if (!TextUtils.isEmpty(sUserId)) {
                        listUsers.add(modelChatList);
                    }

                }
                // Sorting compares the saved created_at text ("yyyy-MM-dd HH:mm:ss", so text order
                // is time order), and then the list is reversed. Entries with "" sort first
                // ascending, so they end up last.
                if (listUsers != null) {
                    Collections.sort(listUsers, new CustomListDateTimeComparator());
                    Collections.reverse(listUsers);
                    // The empty message is chosen only when no child had a receiver ID, including
                    // when the node has no children at all.
                    if (listUsers.size() == 0) {
                        noDataMsg = getString(R.string.chat_history_empty);
                    }
                }
                // Reassigns the adapter's list before notifying, so the RecyclerView redraws all
                // rows from the sorted list.
                adapterChatHistory.listUsers = listUsers;
                adapterChatHistory.notifyDataSetChanged();
                loadingVisibility(false, noDataMsg);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: ===" + databaseError.getMessage());
                // The database error text is shown in the no-data layout in place of the list.
                loadingVisibility(false, databaseError.getMessage());
            }
        });
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbar_back) {
            onBackPressed();
        }
    }

    //CLass for sorting Date and Time
    public class CustomListDateTimeComparator implements Comparator<ModelChatList> {

        @Override
        public int compare(ModelChatList dateTime1, ModelChatList dateTime2) {
            // Would throw if either userDateTime were null; onDataChange rules that out by storing
            // "" for missing values.
            return dateTime1.userDateTime.compareTo(dateTime2.userDateTime);
        }
    }

    /**
     * While loading, the message is ignored; on finish, an empty message leaves the no-data layout
     * as it was, so a loaded list is shown without it.
     */
    private void loadingVisibility(boolean isLoad, String errorMsg) {
        if (isLoad) {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } else {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            if (!TextUtils.isEmpty(errorMsg)) {
                llNoData.setVisibility(View.VISIBLE);
                tvNotDataMessage.setText(errorMsg);
            }
        }
    }
}
