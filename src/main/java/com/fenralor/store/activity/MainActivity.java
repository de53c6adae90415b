/*
 * The store's home screen. It shows four order tabs (new, accepted, processing, dispatched) filled
 * from one orders response, along with a navigation drawer, the order-notification ring, an update
 * prompt and an overlay-permission prompt. Order data comes in through getOrdersApiCall,
 * updateOrderStatus, onActivityResult and the fragments' callbacks. All of these funnel into
 * homeOrderResponse, which stores the four lists and pushes each one to its fragment. When a
 * notification launches the screen for an order, onCreate opens ViewOrderActivity first and defers
 * all setup until that screen returns RESULT_OK. A local "MyStoreData" broadcast refetches orders
 * while the screen lives, and the ring uses a static MediaPlayer shared across instances.
 */
package com.fenralor.store.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.adapters.ViewPagerAdapter;
import com.fenralor.store.custom_view.CustomTabLayout;
import com.fenralor.store.custom_view.SimpleDialog;
import com.fenralor.store.fragments.AcceptedOrderFragment;
import com.fenralor.store.fragments.DispatchedOrderFragment;
import com.fenralor.store.fragments.NewOrderFragment;
import com.fenralor.store.fragments.ProcessingOrderFragment;
import com.fenralor.store.interfaces.OrderActionInterface;
import com.fenralor.store.models.home_pojo.HomeModel;
import com.fenralor.store.models.home_pojo.Orders;
import com.fenralor.store.network.ApiClient;
import com.fenralor.store.utils.CallLogOutApiUtil;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.FirebaseUpdateTokenUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OrderActionInterface so the tab fragments can report status changes, their own
 * visibility, a new order list, or a pull-to-refresh back to this activity.
 */
public class MainActivity extends BaseActivity implements OrderActionInterface {

    private static final String TAG = "MainActivity";

    /**
     * Request code for ViewOrderActivity; onActivityResult matches it to decide whether to apply a
     * returned order list and run initialization.
     */
    public static final int ACTIVITY_CODE = 102;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_nav_name)
    TextView tvNavName;
    @BindView(R.id.ll_nav_changePassword)
    LinearLayout llNavChangePassword;
    @BindView(R.id.tv_nav_version)
    TextView tvNavVersion;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView tvHeaderLayout;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_nav_imageView)
    ImageView ivNavImageView;

    /**
     * Stays null until the first setupViewPager call; after that it makes later setupViewPager
     * calls return early, so repeated initialization reuses the same pages.
     */
    private ViewPagerAdapter adapter;
    /**
     * The four fragment references are null until setupViewPager. onTabVisible compares against
     * them by identity, and homeOrderResponse pushes lists into them.
     */
    private NewOrderFragment newOrderFragment;
    private AcceptedOrderFragment acceptedOrderFragment;
    private ProcessingOrderFragment processingOrderFragment;
    private DispatchedOrderFragment dispatchedOrderFragment;
    /**
     * Lists from the last response that CommonUtil.apiStatus accepted. They stay null before the
     * first one, so a tab made visible earlier receives null.
     */
    private List<Orders>
            pendingOrders, acceptedOrders, processingOrder, dispatchedOrder;
    /**
     * Static, so one player outlives any single instance of this activity. mediaPayerIni builds a
     * new one only while this is null, and ViewOrderActivity.stopRing sets it back to null after
     * releasing it.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Created in initialization and reused by both goForUpdate and showLogoutDialog, each of which
     * reconfigures its title, buttons and listener before showing it.
     */
    private SimpleDialog simpleDialog;
    /**
     * The overlay-permission dialog built in showPermissionDialog. It is kept so that
     * onActivityResult can dismiss it once the permission is granted.
     */
    private AlertDialog alertDialog;
    /**
     * Distinct from ACTIVITY_CODE so onActivityResult can tell a return from the overlay settings
     * screen apart from a return from ViewOrderActivity.
     */
    private final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 12345;
    /**
     * playStoreVCode is the version the server reports and appVName is the installed version name.
     * Both are set in getOrdersApiCall's response and read again in onResume.
     */
    private String playStoreVCode, appVName;
    /**
     * Server flag that starts at 0. Only the value 1 enables the version comparison, so onResume
     * does nothing about updates before the first successful response.
     */
    private int updateApp = 0;
    /**
     * Assigned only inside initialization's null check, so the receiver is registered at most once
     * per instance; onDestroy unregisters only when it was set.
     */
    LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // When the launch carries a notification order, getIntentData has already started
        // ViewOrderActivity. Setup then waits for onActivityResult, and the overlay check is
        // skipped on this launch.
        boolean isOpenOrder = getIntentData();
        if (isOpenOrder) return;
        initialization();
        checkSystemAlertWindowPermission();
    }

    /**
     * Builds the shared player once, prepared on the ring stream so that playRing can start it
     * whatever the ring volume is then. Looping is applied only when the ring stream volume is not
     * zero. An IOException from the data source or prepare is logged and the player object is kept.
     */
    private void mediaPayerIni() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            final Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.new_order_ring);

            try {
                mMediaPlayer.setDataSource(this, alarmSound);
                final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mMediaPlayer.prepare();
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    mMediaPlayer.setLooping(true);
                }
            } catch (IOException e) {
                Log.d(TAG, "mediaPayerIni: ================================ " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when OrderID is above 0 and FormNotification is true. A missing OrderID
     * reads as 0 and returns false. For example, OrderID 42 with FormNotification false also
     * returns false and leads to normal setup.
     */
    private boolean getIntentData() {
        Bundle extras = getIntent().getExtras();
        Log.d(TAG, "getIntentData:extras " + extras);
        if (extras != null) {
            Log.d(TAG, "getIntentData:extras " + extras);
            if (extras != null) {
                int orderID = extras.getInt("OrderID");
                Log.d(TAG, "getIntentData:orderID " + orderID);
                extras.putAll(extras);
                if (orderID > 0) {
                    boolean fromNotification = extras.getBoolean("FormNotification");
                    if (fromNotification) {
                        Log.d(TAG, "getIntentData:fromNotification ");
                        fromNotification(extras);
                    }
                    return fromNotification;
                }
            }
        }
        return false;
    }

    /**
     * A missing NotificationOrderStatus defaults to 0, so only status 1 rings before the order
     * screen opens.
     */
    private void fromNotification(Bundle extras) {
        int statusType = extras.getInt("NotificationOrderStatus", 0);
        Log.d(TAG, "fromNotification: " + statusType);
        if (statusType == 1) {
            playRing();
        }
        Log.d(TAG, "fromNotification: " + (mMediaPlayer != null && mMediaPlayer.isPlaying()));
        Intent intent = new Intent(getApplicationContext(), ViewOrderActivity.class);
        Bundle bundle = new Bundle();
        // Copies every extra into a fresh bundle, so ViewOrderActivity receives the same keys,
        // including OrderID.
        bundle.putAll(extras);
        intent.putExtras(bundle);
        // Started for result so that returning from the order screen reaches onActivityResult,
        // which then runs the deferred initialization.
        startActivityForResult(intent, ACTIVITY_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the update prompt each time the screen comes back to the foreground while the
        // server flag is 1 and the installed version is older, so leaving for the store page does
        // not clear the prompt.
        if (updateApp == 1) {
            if (compareVersions(appVName, playStoreVCode) < 0) {
                goForUpdate();
            }
        }
        // Re-read from preferences on every resume so changes made in the profile screen appear in
        // the drawer header.
        String imageUrl = MyApp.appPref.getStoreOwnerImage();
        String name = MyApp.appPref.getStoreOwnerName();
        tvNavName.setText(name);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getApplicationContext())
                    .load(imageUrl)
                    .error(R.drawable.store_user)
                    .override(500, 0)
                    .into(ivNavImageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        // Only a RESULT_OK return from ViewOrderActivity refreshes anything. A returned HomeModel
        // is applied at once, before initialization triggers a fresh fetch.
        if (requestCode == ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Serializable orderList = data.getSerializableExtra("OrderList");
                    Log.d(TAG, "onActivityResult: " + orderList);
                    if (orderList != null) {
                        homeOrderResponse((HomeModel) orderList);
                    }
                }
                // On a notification launch this is the first full setup. On later returns,
                // setupViewPager and the receiver registration skip themselves, but the token
                // update, the drawer toggle, the dialog object and the order fetch all run again.
                initialization();
            }
        }
        Log.d(TAG, "onActivityResult: ================="+requestCode);
        Log.d(TAG, "onActivityResult: ================="+resultCode);

        // A return from the overlay settings screen: if the permission is still missing, the
        // delayed prompt is scheduled again; otherwise any prompt still showing is closed.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                checkSystemAlertWindowPermission();
            } else {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because a notification launch that never reached initialization has no
        // registered receiver.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mMessageReceiver);
        }
    }

    private void initialization() {
        simpleDialog = new SimpleDialog(MainActivity.this);
        tvHeaderLayout.setVisibility(View.GONE);
        clTitle.setVisibility(View.VISIBLE);
        // Runs on every initialization, so it repeats after each successful return from
        // ViewOrderActivity.
        FirebaseUpdateTokenUtil firebaseUpdateTokenUtil = new FirebaseUpdateTokenUtil();
        firebaseUpdateTokenUtil.execute();
        // The toggle gets no toolbar; it only syncs drawer state, and the drawer is opened from
        // the iv_toolbar_back click instead.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Builds the shared ring player ahead of time so a later playRing can start it without
        // preparing.
        mediaPayerIni();

        // The change-password entry stays visible only for the "email" login type.
        if(!MyApp.appPref.getLoginType().equals("email")){
            llNavChangePassword.setVisibility(View.GONE);
        }

        prepareToolbar();
        // The pages are created before the fetch starts, so the response finds non-null fragments
        // to push its lists into.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tvNavVersion.setText(CommonUtil.getVersionCodeAndName());
        getOrdersApiCall();
        // Prevents a second registration when initialization runs again after onActivityResult.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("MyStoreData"));
        }
    }

    /**
     * Acts only on NotificationType 1, refetching orders each time. Status 1 also selects the
     * first tab and, unless ViewOrderActivity is already open, rings; the fresh MainActivity that
     * the push service starts opens the order. Missing keys default to -1 and match nothing.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent);
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                int notificationType = extras.getInt("NotificationType", -1);
                if (notificationType == 1) {
                    int statusType = extras.getInt("NotificationOrderStatus", -1);
                    // The fetch is asynchronous, so the tabs refresh only when the response
                    // arrives, after the tab switch and the ring below.
                    getOrdersApiCall();
                    if (statusType == 1) {
                        focusTab(0);
                        if (!ViewOrderActivity.isViewOrderOpen) {
                            Log.d(TAG, "onReceive:fromNotification ");
                            playRing();
                        }
                    }
                }
            }
        }
    };

    private void prepareToolbar() {
        tvHeaderLayout.setText(getString(R.string.storeApp));
        tvHeaderLayout.setGravity(Gravity.CENTER);
        ivToolbarBack.setImageResource(R.drawable.ic_drawer);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Keeps the existing adapter and fragments when initialization repeats, so the references
        // used by onTabVisible and homeOrderResponse stay valid.
        if (adapter != null) return;
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        newOrderFragment = new NewOrderFragment();
        acceptedOrderFragment = new AcceptedOrderFragment();
        processingOrderFragment = new ProcessingOrderFragment();
        dispatchedOrderFragment = new DispatchedOrderFragment();
        // The order of addFragment sets the tab indices: 0 is new, 1 accepted, 2 processing, 3
        // dispatched. The receiver's focusTab(0) relies on this.
        adapter.addFragment(newOrderFragment, getString(R.string.tabNew));
        adapter.addFragment(acceptedOrderFragment, getString(R.string.tabAccepted));
        adapter.addFragment(processingOrderFragment, getString(R.string.tabProcessing));
        adapter.addFragment(dispatchedOrderFragment, getString(R.string.tabDisPatched));
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the three off-screen pages, so no page is destroyed while swiping
        // and each fragment can still receive updateData.
        viewPager.setOffscreenPageLimit(4);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.ll_nav_profile, R.id.ll_nav_product, R.id.ll_nav_offers
            , R.id.ll_nav_earning_orders, R.id.ll_nav_pref, R.id.ll_nav_setting, R.id.ll_nav_live_chat
            , R.id.ll_nav_logOut, R.id.ll_nav_changePassword, R.id.ll_nav_liveOrder, R.id.rl_progressbar_full})
    public void onClick(View view) {
        // Bound ids with no case here, ll_nav_liveOrder and rl_progressbar_full, only reach the
        // drawer-closing step at the end.
        switch (view.getId()) {
            case R.id.ll_nav_profile:
                Intent profilIntent = new Intent(MainActivity.this, EditProfileActivity.class);
                startActivity(profilIntent);
                break;
            case R.id.ll_nav_product:
                Intent productdIntent = new Intent(MainActivity.this, ProductActivity.class);
                startActivity(productdIntent);
                break;
            case R.id.ll_nav_offers:
                Intent offerIntent = new Intent(MainActivity.this, OfferActivity.class);
                startActivity(offerIntent);
                break;
            case R.id.ll_nav_changePassword:
                Intent changePasswordIntent = new Intent(MainActivity.this, ChangePasswordActivity.class);
                startActivity(changePasswordIntent);
                break;
            case R.id.ll_nav_earning_orders:
                Intent orderHistory = new Intent(MainActivity.this, OrderHistoryActivity.class);
                startActivity(orderHistory);
                break;
            case R.id.iv_toolbar_back:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_nav_pref:
                Intent in = new Intent(this, SelectLanguageAndCurrency.class);
                in.putExtra("isTrue", true);
                startActivity(in);
                break;
            case R.id.ll_nav_setting:
                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.ll_nav_live_chat:
                Intent intent = new Intent(MainActivity.this, ChatHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_nav_logOut:
                showLogoutDialog();
                break;
        }
        // Runs after every click, so choosing any drawer entry also closes the drawer behind the
        // opened screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Fetches all four order lists using the store id, token and service id from preferences, plus
     * the fixed argument 1 and the installed app version.
     */
    private void getOrdersApiCall() {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getOrdersApiCall: " + " storeID " + storeID + " storeServiceID " + storeServiceId);
        Call<HomeModel> ordersCall = ApiClient.getApiInterface().getOrders(storeID,
                accessToken, storeServiceId, 1, CommonUtil.getInstalledAppVersion(this));
        ordersCall.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeModel homeModel = response.body();
                    if (homeModel != null) {
                        // The update fields are stored before the lists are applied, so onResume
                        // can repeat the same version check later.
                        updateApp = homeModel.getUpdateApp();
                        playStoreVCode = homeModel.getAppVersion();
                        appVName = checkAppVersionCode();
                        Log.d(TAG, "onResponse: ======================" + "updateApp " + updateApp);
                        Log.d(TAG, "onResponse: ======================" + "playStoreVCode " + playStoreVCode);
                        Log.d(TAG, "onResponse: ======================" + "appVCode " + appVName);

                        homeOrderResponse(homeModel);

                        if (updateApp == 1) {
                            if (compareVersions(appVName, playStoreVCode) < 0) {
                                goForUpdate();
                            }
                        }
                    } else {
                        // A successful HTTP status with an empty body is treated like a server
                        // error; showSnapToast also blanks every tab.
                        showSnapToast(getResources().getString(R.string.api_Server_error));
                    }
                    Log.d(TAG, "onResponse: " + homeModel);
                } else {
                    showSnapToast(getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                showSnapToast(getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * Returns an empty string if the package lookup fails. compareVersions then reads that as
     * version 0, so with the flag set, any server version such as "1.0" triggers the prompt.
     */
    private String checkAppVersionCode() {
        String versionName = "";
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.2.10" is newer than "1.2.9"; a
     * missing part counts as 0. Below 0 means a is older than b.
     */
    private static int compareVersions(String a, String b) {
        // split never yields an empty array for these inputs, since "".split gives one empty
        // element, which the "0" prefix below turns into 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digits are stripped and "0" is prefixed, so "2b" parses as 2 and "" as 0. For
            // example, "1.2" against "1.2.1" compares 0 with 1 at the third part and returns -1.
            int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * The dialog has no negative button and cannot be cancelled, so the only way out is the
     * positive button, which opens the app's store page.
     */
    private void goForUpdate() {
        simpleDialog.setTitle(getString(R.string.txt_update_available))
                .setMessage(getString(R.string.txt_update_available_message))
                .setPositiveButton(getString(R.string.ok))
                .setNegativeButton(null)
                .setCancelable(false)
                .setButtonClickListener((isPositive, data) -> {
                    if (isPositive) {
                        // Hides the dialog before leaving; onResume shows it again if the
                        // installed version is still older when the user returns.
                        simpleDialog.showDialog(false);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }).showDialog(true);
    }

    /**
     * Sends one order's new status along with the rejection reason; the response carries the full
     * order lists, which replace the current tabs.
     */
    private void updateOrderStatus(int orderId, int updateStatus, String rejectedReason) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceId = MyApp.appPref.getStoreServiceID();

        Call<HomeModel> ordersCall = ApiClient.getApiInterface()
                .updateOrderStatus(storeID, accessToken, storeServiceId, orderId, updateStatus, rejectedReason);

        ordersCall.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeModel homeModel = response.body();
                    Log.d(TAG, "onResponse: " + homeModel);
                    if (homeModel != null) {
                        homeOrderResponse(homeModel);
                    } else {
                        showSnapToast(getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showSnapToast(getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                showSnapToast(getResources().getString(R.string.api_fail_error));
            }
        });
    }

    @Override
    public void onStatusChange(int orderId, int updateStatus, String rejectedReason) {
        Log.d(TAG, "onStatusChange:  updateStatus=> " + updateStatus + " rejectedReason=> " + rejectedReason + " orderId=> " + orderId);
        updateOrderStatus(orderId, updateStatus, rejectedReason);
    }

    @Override
    public void onTabVisible(Fragment fragment) {
        if (fragment == newOrderFragment) {
            newOrderFragment.updateData(pendingOrders);
        }
        if (fragment == acceptedOrderFragment) {
            acceptedOrderFragment.updateData(acceptedOrders);
        }
        if (fragment == processingOrderFragment) {
            processingOrderFragment.updateData(processingOrder);
        }
        if (fragment == dispatchedOrderFragment) {
            dispatchedOrderFragment.updateData(dispatchedOrder);
        }
    }

    @Override
    public void onOrderListChange(HomeModel homeModel) {
        if (homeModel != null) {
            homeOrderResponse(homeModel);
        }
    }

    @Override
    public void onOrderRefreshed() {
        getOrdersApiCall();
    }

    private void homeOrderResponse(HomeModel body) {
        Log.d(TAG, "homeOrderResponse: " + body.toString());
        int status = body.getStatus();
        String apiMsg = CommonUtil.getApiMsg(this, body.getMessageCode(), body.getMessage());
        // CommonUtil.apiStatus decides whether the body counts as success; only then are all four
        // stored lists replaced together.
        if (CommonUtil.apiStatus(this, status, apiMsg, true)) {
            pendingOrders = body.getPendingOrders();
            acceptedOrders = body.getAcceptedOrders();
            processingOrder = body.getProcessingOrder();
            dispatchedOrder = body.getDispatchedOrder();
            Log.d(TAG, "onResponse:pendingOrders " + pendingOrders);
            Log.d(TAG, "onResponse:acceptedOrders " + acceptedOrders);
            Log.d(TAG, "onResponse:processingOrder " + processingOrder);
            Log.d(TAG, "onResponse:dispatchedOrder " + dispatchedOrder);
            // Each push is null-checked because onActivityResult can call this before
            // setupViewPager has created the fragments.
            if (newOrderFragment != null) {
                newOrderFragment.updateData(pendingOrders);
            }
            if (acceptedOrderFragment != null) {
                acceptedOrderFragment.updateData(acceptedOrders);
            }
            if (processingOrderFragment != null) {
                processingOrderFragment.updateData(processingOrder);
            }
            if (dispatchedOrderFragment != null) {
                dispatchedOrderFragment.updateData(dispatchedOrder);
            }
        } else {
            int orderStatus = body.getOrderStatus();
            // For order statuses 9 and 5 the current tabs are kept, fresh lists are fetched, and
            // the message is shown. Any other status goes through showSnapToast, which also blanks
            // every tab.
            if (orderStatus == 9 || orderStatus == 5) {
                getOrdersApiCall();
                CommonUtil.snackBarToast(tvHeaderLayout, apiMsg);
            } else {
                showSnapToast(apiMsg);
            }
        }

    }

    /**
     * Every error message shown through here also clears all four tabs.
     */
    private void showSnapToast(String message) {
        CommonUtil.snackBarToast(tvHeaderLayout, message);
        orderListError();
    }

    private void orderListError() {
        // Passes null rather than empty lists; the stored list fields keep their old values, so a
        // later onTabVisible hands them back.
        newOrderFragment.updateData(null);
        acceptedOrderFragment.updateData(null);
        processingOrderFragment.updateData(null);
        dispatchedOrderFragment.updateData(null);
    }

    private void focusTab(int tabNo) {
        // getTabAt returns null for an index past the last tab, so an out-of-range index does
        // nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(tabNo);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Rebuilds the shared player if stopRing released it. Unlike mediaPayerIni, looping is forced
     * on here whatever the ring volume is.
     */
    private void playRing() {
        if (mMediaPlayer == null) {
            mediaPayerIni();
        }
        Log.d(TAG, "playRing:playing " + mMediaPlayer.isPlaying());
        Log.d(TAG, "playRing:mpay " + mMediaPlayer);
        if (mMediaPlayer != null) {
            // Starts only when the player is not already playing, so repeated status-1
            // notifications neither restart nor stack the sound.
            if (!mMediaPlayer.isPlaying()) {
                Log.d(TAG, "playRing: start");
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
        }
        Log.d(TAG, "playRing:playing " + mMediaPlayer.isPlaying());
    }

    private void showLogoutDialog() {
        // Offline, the dialog is never shown and a snackbar is anchored on the progress overlay
        // instead.
        if (CommonUtil.isOnline(this)) {
            simpleDialog.setTitle(getString(R.string.logout)).setMessage(getString(R.string.log_out_dialog_title))
                    .setPositiveButton(getString(R.string.logout))
                    .setNegativeButton(getString(R.string.cancel))
                    .setInputFiled(null)
                    .setButtonClickListener((isPositive, data) -> {
                        if (isPositive) {
                            // The logout utility gets the full-screen progress overlay to show
                            // while its request runs.
                            CallLogOutApiUtil callLogOutApiUtil = new CallLogOutApiUtil(this, rlProgressbarFull);
                            callLogOutApiUtil.callLogOutApi();
                        }
                        // Runs for either button, so cancelling and confirming both close the
                        // dialog.
                        simpleDialog.showDialog(false);
                    }).setNegativeButton(getString(R.string.cancel)).showDialog(true);
        } else {
            CommonUtil.snackBarToast(rlProgressbarFull, getString(R.string.internet_conn_lost_title));
        }
    }

    private void checkSystemAlertWindowPermission() {
        // Before API 23 nothing is shown. On API 23 and above the prompt is posted one second
        // later through a Handler on the main thread.
        if (!CommonUtil.checkAlertWindowPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new Handler().postDelayed(this::showPermissionDialog, 1000);
            }
        }
    }

    /**
     * Inflated into a non-cancelable dialog with a transparent window background, so only the
     * Access button closes it.
     */
    private void showPermissionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_permission, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Log.d(TAG, "showPermissionDialog: ");
        alertDialog.show();

        ((Button) view.findViewById(R.id.btn_Access)).setOnClickListener(v -> {
            alertDialog.dismiss();
            String manufacturer = Build.MANUFACTURER;
            // Lower-casing with Locale.ROOT keeps the manufacturer comparison independent of the
            // device language.
            if ("xiaomi".equals(manufacturer.toLowerCase(Locale.ROOT))) {
                try {
                    // Any exception from the vendor-specific route is logged and swallowed; the
                    // standard overlay settings screen is not opened in that case.
                    applyMiuiPermission(this);
                } catch (Exception e) {
                    Log.d("TAG", "checkPermission:====== " + e.getMessage());
                }
            } else {
                // Opened for result so onActivityResult can check the permission again when the
                // user comes back.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        });
    }

    /**
     * Runs the getprop shell command and returns its first output line, or null when the command
     * fails with an IOException or prints nothing.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.d(TAG, "Unable to read system property " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.d(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public void applyMiuiPermission(Activity activity) {
        // A failed property read gives -1, which takes the fallback branch.
        int miuiVersion = getMiuiVersion();
        Log.d(TAG, "applyMiuiPermission: " + miuiVersion);
        // Versions 7 and 8 open different permission-editor activities in the vendor security app;
        // every other value uses the standard overlay settings screen on API 23 and above.
        if (miuiVersion == 7) {
            goToMiuiPermissionActivity_V7(activity);
        } else {
            if (miuiVersion == 8) {
                // The vendor screens are started with plain startActivity, so returning from them
                // does not reach onActivityResult and the permission is not rechecked there.
                goToMiuiPermissionActivity_V8(activity);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                }
                Log.d(TAG, "this is a special MIUI rom version, its version code " + miuiVersion);
            }
        }
    }

    private void goToMiuiPermissionActivity_V7(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checked first so startActivity cannot throw ActivityNotFoundException when the vendor
        // app or activity is absent.
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    /**
     * True only when at least one activity resolves the intent with MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentAvailable(Intent intent, Context context) {
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private void goToMiuiPermissionActivity_V8(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    private int getMiuiVersion() {
        // The value is expected to be one leading character followed by a number: "V8" gives 8 and
        // "V10" gives 10, which goes to the fallback.
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (version != null) {
            try {
                // An empty or non-numeric value throws inside substring or parseInt; the exception
                // is caught and the method returns -1.
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                Log.d(TAG, "get miui version code error, version : " + version);
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
        return -1;
    }
}
