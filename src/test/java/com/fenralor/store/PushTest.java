/*
 * Drives the store app's push handling under Robolectric. Each test places an order on the test
 * server or uses fixed ids, then hands a data-only RemoteMessage straight to a freshly created
 * MyFirebaseMessagingService and drains the main looper. It then inspects the shadow notification
 * manager, the queue of started activities and the static MediaPlayer on MainActivity. Because the
 * ring and the open-order flag are static, quiet resets them before every test. Started intents
 * are read in order through nextStarted, and openedOrder walks that queue until it reaches a
 * ViewOrderActivity start. Token refresh, an offline start-up and a helper that reads the database
 * as another client complete the checks.
 */
package com.fenralor.store;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.ViewOrderActivity;
import com.fenralor.store.service.MyFirebaseMessagingService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push, delivered as Firebase delivers it, to the app's messaging service. */
public class PushTest extends AppTest {

    @Before
    public void quiet() {
        // The ring and the open-order flag are static; earlier tests may have left them set.
        MainActivity.mMediaPlayer = null;
        ViewOrderActivity.isViewOrderOpen = false;
    }

    /** A customer's app places an order; answers its id. */
    private int placeOrder(int customerId) throws Exception {
        // Form body for the place-order call. The items field is a JSON array, URL-encoded into
        // one value: one product with quantity two, for store 1 and the given customer.
        String form = "store_id=1&customer_id=" + customerId + "&items="
                + URLEncoder.encode("[{\"product_id\":101,\"quantity\":2}]", "UTF-8");
        // The base URL comes from the store.api.url system property and must end with a slash,
        // since the path is appended directly. If the property is unset, the string starts with
        // "null" and building the URL throws.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("store.api.url")
                + "customer/place-order").openConnection();
        // Output must be enabled before getOutputStream, and writing a body turns the request into
        // a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a refused order fails the test here
        // rather than during parsing.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply must be a JSON object with an integer order_id. If the field is missing, get
        // returns null and getAsInt throws.
        return JsonParser.parseString(body).getAsJsonObject().get("order_id").getAsInt();
    }

    /**
     * Creates a real service instance through Robolectric so its onCreate runs, then delivers the
     * message synchronously. Type is the notification_type field, 1 or 2 in the tests below; the
     * status fields are fixed at 1 and 2.
     */
    private static void push(int type, int orderId) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("store@fcm.googleapis.com")
                .addData("notification_type", String.valueOf(type))
                .addData("order_id", String.valueOf(orderId))
                .addData("order_status", "1")
                .addData("order_delivery_status", "2")
                .addData("title", "New order")
                .addData("message", "Order " + orderId + " is waiting")
                .build());
        // Idling the main looper runs any work the service posted to the main thread before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Shadow of the application's NotificationManager, which keeps posted notifications by id; the
     * tests look them up by order id.
     */
    private static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static boolean ringing() {
        // Null-checked because quiet clears the static player; a player that exists but is stopped
        // counts as silent.
        return MainActivity.mMediaPlayer != null && MainActivity.mMediaPlayer.isPlaying();
    }

    /**
     * Skips started intents until one targets ViewOrderActivity, failing if the queue runs out
     * first. It then launches that screen and waits until the booking id view ends with the order
     * number held in the server's state.
     */
    private ViewOrderActivity openedOrder(int orderId) {
        Intent open = nextStarted();
        while (open != null && !ViewOrderActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = nextStarted();
        }
        assertNotNull("the order opened", open);
        ViewOrderActivity order = launch(ViewOrderActivity.class, open);
        waitFor("the order's details", () -> text(order.getWindow().getDecorView(), R.id.tv_viewOrderBookingId)
                .endsWith(state.order(orderId).orderNo));
        return order;
    }

    @Test
    public void newOrderPushNotifiesRingsAndOpensOrderUntilAccepted() throws Exception {
        // Full new-order flow: the notification uses the collapsed custom layout, the push starts
        // MainActivity, which rings, the order screen opens, and accepting the order sets status 2
        // and silences the ring.
        Context app = RuntimeEnvironment.getApplication();
        signIn(1);
        int orderId = placeOrder(202);
        push(1, orderId);

        // The notification id is the order id, so each order gets its own notification.
        Notification n = notifications().getNotification(orderId);
        assertEquals(R.layout.custom_notification_collapse, n.contentView.getLayoutId());
        // The RemoteViews are inflated into a throwaway parent so the title and text views can be
        // read.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("New order", text(shown, R.id.title));
        assertEquals("Order " + orderId + " is waiting", text(shown, R.id.text));

        Intent start = nextStarted();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        launch(MainActivity.class, start);
        assertTrue(ringing());
        // The literal is first checked to name a raw resource; the player must then be reading
        // that same resource through an android.resource URI of this package.
        assertEquals("raw", app.getResources().getResourceTypeName(2131755041));
        assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/2131755041")),
                shadowOf(MainActivity.mMediaPlayer).getDataSource());

        ViewOrderActivity order = openedOrder(orderId);
        order.findViewById(R.id.tv_viewOrderDetail_positive).performClick();
        waitFor("the order accepted", () -> state.order(orderId).orderStatus == 2);
        // The ring stops asynchronously, so it is polled rather than asserted at once.
        waitFor("the ring stopped", () -> !ringing());
    }

    @Test
    public void pushWhileMainScreenIsOpenOpensTheOrderOnceAndRingsUntilRejected() throws Exception {
        signIn(1);
        // The ringer is silent as the player is built; as on a device, an unprepared one won't start.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        // EMULATE makes the shadow player act as a real one does in an invalid state, so starting
        // an unprepared player is not reported as playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView newOrders = old.get().findViewById(R.id.rv_newOrders);
        // Store 1 begins with two new orders; a third shows only after the push triggers a
        // refetch.
        waitFor("the new orders", () -> newOrders.getAdapter().getItemCount() == 2);
        int orderId = placeOrder(203);
        // Discards one start already queued before the push, so the starts read afterwards come
        // from the push.
        nextStarted();
        push(1, orderId);

        waitFor("the lists fetched again", () -> newOrders.getAdapter().getItemCount() == 3);
        assertTrue(ringing());
        Intent fresh = nextStarted();
        assertEquals(MainActivity.class.getName(), fresh.getComponent().getClassName());
        assertNull("the old screen opens no order", nextStarted());
        launch(MainActivity.class, fresh);
        // Destroying the old screen must not stop the ring, because the player is static and
        // shared between instances.
        old.destroy();
        assertTrue(ringing());
        ViewOrderActivity order = openedOrder(orderId);
        assertNull(nextStarted());
        order.findViewById(R.id.tv_viewOrderDetail_negative).performClick();
        // Status 3 after the negative button, like 2 after the positive one, is how the server
        // records the choice.
        waitFor("the order rejected", () -> state.order(orderId).orderStatus == 3);
        waitFor("the ring stopped", () -> !ringing());
    }

    @Test
    public void deliveryPushOnlyNotifiesAndLoggedOutPushDoesNothing() {
        // No one is signed in yet, so this push must post nothing and start nothing.
        push(1, 1001);
        assertTrue(notifications().getAllNotifications().isEmpty());
        assertNull(nextStarted());

        signIn(1);
        push(2, 1003);
        // The delivery push only posts a notification whose tap intent carries 2 under
        // NotificationDeliveryStatus; a result of -1 would mean the extra is missing.
        assertEquals(2, shadowOf(notifications().getNotification(1003).contentIntent).getSavedIntent()
                .getIntExtra("NotificationDeliveryStatus", -1));
        assertNull(nextStarted());
        assertFalse(ringing());
    }

    @Test
    public void tappingEachNotificationOpensItsOwnOrder() {
        signIn(1);
        push(1, 1001);
        push(1, 1002);
        for (int orderId : new int[]{1001, 1002}) {
            Intent tap = shadowOf(notifications().getNotification(orderId).contentIntent).getSavedIntent();
            // Drains every queued start so openedOrder sees only what the tap caused.
            while (nextStarted() != null) {
                // the pushes' own starts of the main screen
            }
            launch(MainActivity.class, tap);
            openedOrder(orderId);
            assertNull(notifications().getNotification(orderId));
        }
    }

    @Test
    public void newTokenIsSavedAndWrittenToTheDatabase() {
        signIn(1);
        // onNewToken is called directly. The token is saved to preferences at once but reaches the
        // database only after MainActivity runs, under the path for signed-in store 1.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-store-new");
        assertEquals("fcm-store-new", MyApp.appPref.getFireBaseToken());

        launch(MainActivity.class);
        waitFor("the token in the database", () -> "fcm-store-new".equals(dbValue("chat/fcm_token/p_1/fcm_token")));
    }

    @Test
    public void appStartsOfflineWithTheSavedLanguage() {
        // The language is saved and the network removed before onCreate runs again. Start-up must
        // apply the locale with no network and still leave FCM auto-init enabled.
        MyApp.appPref.setLanguageCode("fil");
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(getMainLooper()).idle();
        assertEquals("fil", Locale.getDefault().getLanguage());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
    }

    /** The value at path, as another client of the database reads it. */
    static Object dbValue(String path) {
        // A one-element array lets the anonymous listener store a result that the method then
        // returns.
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener is delivered on the main looper, so idling runs it before returning. A
        // cancelled read leaves null.
        shadowOf(getMainLooper()).idle();
        return value[0];
    }
}
