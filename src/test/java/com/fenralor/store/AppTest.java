package com.fenralor.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import storeserver.State;
import storeserver.StoreServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the job tests: the app runs under Robolectric and talks HTTP to the replacement
 * server from stubs/, started in-process on a free loopback port and restarted fresh for each test.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    private static StoreServer server;
    /** The JVM's locale, which the app's language choice replaces process-wide. */
    private static final Locale START_LOCALE = Locale.getDefault();
    protected State state;

    /**
     * Ends each test as the app would go on: ButterKnife enables clicks again on the next pass of
     * the main looper (its flag is static, shared with the next test), and the JVM's locale
     * returns.
     */
    @After
    public void endTest() {
        shadowOf(Looper.getMainLooper()).idle();
        Locale.setDefault(START_LOCALE);
    }

    @Before
    public void startServer() {
        if (server == null) {
            server = StoreServer.start(0);
            System.setProperty("store.api.url", server.url());
            System.setProperty("store.push.url", server.url() + "fcm/");
        } else {
            int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
            server.stop();
            server = StoreServer.start(port);
        }
        state = server.state;
        registerMedia(RuntimeEnvironment.getApplication());
    }

    /** The app's two raw resources, as a device's codecs would play them. */
    static void registerMedia(Context context) {
        for (String raw : new String[]{"" + R.raw.fast_join1, "" + R.raw.new_order_ring}) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /**
     * As on a device, the public Pictures folder (the app's camera file) lies in the external
     * storage that the FileProvider's external-path names (Robolectric keeps the two apart), and
     * the FileProvider forgets the roots it cached from an earlier test's folders.
     */
    protected static void sharePicturesWithFileProvider() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The session that a login of this store leaves in the app's preferences. */
    protected State.Store signIn(int storeId) {
        State.Store store = state.store(storeId);
        MyApp.appPref.setStoreID(store.id);
        MyApp.appPref.setAccessToken(store.accessToken);
        MyApp.appPref.setStoreServiceID(store.storeServiceId);
        MyApp.appPref.setStoreName(store.storeName);
        MyApp.appPref.setStoreEmail(store.email);
        MyApp.appPref.setStoreNumber(store.contactNumber);
        MyApp.appPref.setStoreOwnerName(store.providerName);
        MyApp.appPref.setStoreServiceCurrentStatus(store.serviceCurrentStatus);
        MyApp.appPref.setLoginType(store.loginType);
        return store;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the snackbar now shown in the activity's window, or null. */
    protected static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }
}
