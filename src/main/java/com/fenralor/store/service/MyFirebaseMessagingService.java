/*
 * Receives push data messages for a logged-in store, turns their codes into title and body text in
 * the saved language, and posts one notification per order that opens MainActivity.
 * onMessageReceived checks the login state and the payload, then hands off to handleNow. handleNow
 * reads the payload fields and, for notification type 1, starts MainActivity right away and
 * broadcasts the same bundle locally. It then optionally loads an image with Glide before calling
 * sendNotification. The Bundle built in handleNow is shared with the Glide callbacks and filled
 * further by sendNotification. localBroadcastManager is set in onCreate, so setBroadcast depends
 * on onCreate having run first.
 */
package com.fenralor.store.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenralor.store.MyApp;
import com.fenralor.store.R;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.ViewOrderActivity;
import com.fenralor.store.utils.AppPref;
import com.fenralor.store.utils.CommonUtil;
import com.fenralor.store.utils.LocalizationUtil;
import com.fenralor.store.utils.OrderStatus;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Assigned in onCreate and used only through setBroadcast.
     */
    LocalBroadcastManager localBroadcastManager;

    /**
     * Overwritten on every handleNow call, so it holds the type of the most recently handled
     * message.
     */
    private int notificationType;

    @Override
    public void onCreate() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // True only when a nonzero store ID is saved, because isStoreLogin compares getStoreID
        // with 0.
        boolean isLogin = MyApp.appPref.isStoreLogin();
        Log.d(TAG, "onMessageReceived:lremoteMessage " + remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        // Only data messages are handled, and only while a store is logged in.
        if (isLogin && data != null) {

            // An empty data map is skipped, so a message that has no data fields posts nothing
            // from this service.
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                handleNow(remoteMessage);
            }
        }

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        // The token is only saved to local preferences here; nothing is sent over the network.
        sendRegistrationToServer(token);
    }

    /**
     * Every numeric payload field must be a decimal string. A non-numeric title_code,
     * message_code, notification_type, order_id, order_status or order_delivery_status makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        String strBroadcastAction = "MyStoreData";
        int orderId;
        int orderStatus;
        int deliveryStatus;
        Intent intent = new Intent(strBroadcastAction);

        Bundle bundle = new Bundle();
        // Resources from this context follow the saved language code ("en" when none is saved), so
        // getApiMsg resolves text for codes in the store's language.
        Context context = LocalizationUtil.setLocale(MyFirebaseMessagingService.this,
                MyApp.appPref.getLanguageCode());

        String titleCode = data.get("title_code");
        String messageCode = data.get("message_code");
        String defaultMsg = data.get("message");
        String msgTitle = "";
        String msgBody = "";

        // The title comes from title_code when it is present. The raw "message" field is passed as
        // the fallback text.
        if (!TextUtils.isEmpty(titleCode)) {
            msgTitle = CommonUtil.getApiMsg(context, Integer.parseInt(titleCode),
                    defaultMsg);
        }

        if (!TextUtils.isEmpty(messageCode)) {
            msgBody = CommonUtil.getApiMsg(context,
                    Integer.parseInt(messageCode), defaultMsg);
        } else {
            // Without message_code the body is the raw "message" field, which is null when the
            // payload lacks it.
            msgBody = defaultMsg;
        }

        // The raw "title" field is used when there is no title_code or the lookup gave empty text.
        // Example: {title:"New order", message:"Order 12"} with no codes gives the title "New
        // order" and the body "Order 12".
        if (TextUtils.isEmpty(msgTitle)) {
            msgTitle = data.get("title");
        }

        notificationType = getNotificationType(remoteMessage);
        // A missing order_id gives -1. That value later becomes the request code and the
        // notification id, so all messages without an id share one notification slot.
        orderId = getOrderId(remoteMessage);
        bundle.putInt("OrderID", orderId);

        // Types other than 1 and 2, including -1 for a missing notification_type, add no type
        // keys, but a notification is still posted below.
        switch (notificationType) {
            // order notification
            case 1:
                orderStatus = getOrderStatus(remoteMessage);
                bundle.putInt("NotificationType", notificationType);
                bundle.putInt("NotificationOrderStatus", orderStatus);
                bundle.putSerializable("OrderStatus",
                        OrderStatus.NEW);
                bundle.putInt("OrderID", orderId);
                bundle.putBoolean("FormNotification", true);
                bundle.putBoolean("OrderPerformAction", true);

                Log.d(TAG, "handleNow:isViewOrderOpen " + ViewOrderActivity.isViewOrderOpen);

                bundle.putBoolean("OrderPerformAction", true);
                // NEW_TASK is required to start an activity from a service context. Combined with
                // CLEAR_TASK, it clears the existing task so this MainActivity becomes its root.
                Intent orderDBIntent = new Intent(
                        MyFirebaseMessagingService.this, MainActivity.class);
                orderDBIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                orderDBIntent.putExtras(bundle);

                MyFirebaseMessagingService.this.startActivity(orderDBIntent);

                // The same bundle goes out as a local broadcast with action "MyStoreData", so
                // receivers registered in the app get the order keys as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                setBroadcast(intent);

                break;

            // order delivery status notification
            case 2:

                // Delivery-status messages only add their two keys. They start no activity and
                // send no broadcast.
                deliveryStatus = getDeliveryStatus(remoteMessage);
                bundle.putInt("NotificationType", notificationType);
                bundle.putInt("NotificationDeliveryStatus", deliveryStatus);

                break;
        }

        String imgUrl = "";

        // image_url is optional. Without it, or when it is empty, the notification is posted
        // immediately with no picture.
        if (data.containsKey("image_url")) {
            imgUrl = data.get("image_url");
        }

        Log.d(TAG, "sendNotification: " + imgUrl);

        // Copies are needed because msgBody and msgTitle are reassigned above, so the anonymous
        // Glide target cannot capture them directly.
        String msgBodyFinal = msgBody;
        String msgTitleFinal = msgTitle;
        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide loads the bitmap asynchronously. The notification is posted from
            // onResourceReady, or from onLoadFailed with no bitmap, so a broken image URL still
            // produces a notification.
            Glide.with(MyFirebaseMessagingService.this).
                    asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    sendNotification(msgTitleFinal, msgBodyFinal, orderId, bundle, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    sendNotification(msgTitleFinal, msgBodyFinal, orderId, bundle, null);
                }
            });

        } else {
            sendNotification(msgTitle, msgBody, orderId, bundle, null);
        }
    }

    /**
     * Stores the refreshed token in the app preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        new AppPref(this).setFireBaseToken(token);
    }

    /**
     * Adds order keys to the passed bundle in place and puts them into the intent's extras, where
     * MainActivity.getIntentData reads them.
     */
    private void sendNotification(String title, String messageBody, int order_id, Bundle bundle, Bitmap
            imgBitmap) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("OrderID", order_id);
        // These keys are written into the caller's bundle in place. A type-2 bundle therefore also
        // carries OrderStatus.NEW and the action flags.
        bundle.putSerializable("OrderStatus",
                OrderStatus.NEW);
        bundle.putInt("OrderID", order_id);
        bundle.putBoolean("OrderPerformAction", true);
        bundle.putBoolean("FormNotification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);

        // The order id as request code gives each order its own PendingIntent, so tapping a
        // notification opens its own order; FLAG_UPDATE_CURRENT refreshes a repeated order's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                order_id /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews notificationLargeView;
        notificationLargeView = new RemoteViews(getPackageName(), R.layout.custom_notification_expanded);
        notificationLargeView.setImageViewResource(R.id.image, R.drawable.ic_app_logo);
        notificationLargeView.setTextViewText(R.id.title, title);
        notificationLargeView.setTextViewText(R.id.text, messageBody);
        // This replaces the logo set above with the loaded bitmap, or with null when there is no
        // image.
        notificationLargeView.setImageViewBitmap(R.id.image, imgBitmap);

        RemoteViews notificationRemoteView;
        notificationRemoteView = new RemoteViews(getPackageName(), R.layout.custom_notification_collapse);
        notificationRemoteView.setImageViewResource(R.id.image, R.drawable.ic_app_logo);
        notificationRemoteView.setTextViewText(R.id.title, title);
        notificationRemoteView.setTextViewText(R.id.text, messageBody);
        // With an empty title, the title row is hidden in both layouts instead of showing a blank
        // line.
        if (TextUtils.isEmpty(title)) {
            notificationLargeView.setViewVisibility(R.id.title, View.GONE);
            notificationRemoteView.setViewVisibility(R.id.title, View.GONE);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id must match the channel created below on Android O and later, or the
        // notification is not shown there.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "default_notification_channel_id")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentText(messageBody)
                        .setAutoCancel(true).setColor(getResources().getColor(R.color.colorPrimary))
                        .setSound(soundUri)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);

        // The notify call below builds the notification again, after the visibility and title
        // changes that follow.
        notificationBuilder.setCustomContentView(notificationRemoteView)
                .setCustomBigContentView(notificationLargeView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .build();

        // Without a bitmap, the image slot of the expanded layout is hidden. With a bitmap, the
        // standard content title is also set when a title exists.
        if (imgBitmap == null) {
            notificationLargeView.setViewVisibility(R.id.image, View.GONE);
        } else {
            notificationBuilder.setContentText(messageBody);
            if (!TextUtils.isEmpty(title)) {
                notificationBuilder.setContentTitle(title);
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default_notification_channel_id",
                    "title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Using the order id as the notification id makes a later message for the same order
        // replace the earlier one. For example, two pushes for order 57 leave a single
        // notification.
        notificationManager.notify(order_id /* ID of notification */, notificationBuilder.build());
    }

    /**
     * This getter and the three below share one pattern: a missing key returns -1, and a present
     * value must parse as a decimal integer.
     */
    private int getNotificationType(RemoteMessage remoteMessage) {
        String strNotificationType = remoteMessage.getData().get("notification_type");
        return strNotificationType != null ? Integer.parseInt(strNotificationType) : -1;
    }

    private int getOrderStatus(RemoteMessage remoteMessage) {
        String strOrderStatus = remoteMessage.getData().get("order_status");
        return strOrderStatus != null ? Integer.parseInt(strOrderStatus) : -1;
    }

    private int getOrderId(RemoteMessage remoteMessage) {
        String strOrderId = remoteMessage.getData().get("order_id");
        return strOrderId != null ? Integer.parseInt(strOrderId) : -1;
    }

    private int getDeliveryStatus(RemoteMessage remoteMessage) {
        String strDeliveryStatus = remoteMessage.getData().get("order_delivery_status");
        return strDeliveryStatus != null ? Integer.parseInt(strDeliveryStatus) : -1;
    }

    private void setBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Returns true only if a running process reported by ActivityManager has exactly this app's
     * package name as its process name.
     */
    private boolean isAppOpen() {

        boolean isAppOpen = false;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (int i = 0; i < runningProcesses.size(); i++) {
            if (runningProcesses.get(i).processName.equals(
                    this.getPackageName())) {
                isAppOpen = true;
                break;
            }
        }
        return isAppOpen;
    }

    private void sendNotification(String title, String messageBody, int order_id, Bundle data) {
    }
}
