/*
 * Tests the app's first screens against the in-process server. The language screen's button stores
 * the chosen currency and applies the chosen language before it starts the splash. The splash
 * waits two seconds and then routes by session and by what the server answers about the saved
 * store, or shows a retry dialog when offline. The chooser plays its looping video and opens login
 * and sign-up. setOnline fakes the connectivity the screens check, and componentOf reads the class
 * an intent targets.
 */
package com.fenralor.store;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.fenralor.store.activity.LoginActivity;
import com.fenralor.store.activity.LoginSignUpActivity;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.OTPActivity;
import com.fenralor.store.activity.SelectLanguageAndCurrency;
import com.fenralor.store.activity.SignUpActivity;
import com.fenralor.store.activity.SplashActivity;
import com.fenralor.store.custom_view.TextureVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The language screen's button, the splash and the login/sign-up chooser. */
public class EntryTest extends AppTest {

    /**
     * Replaces the active network with a Wi-Fi one that is always available; its connected flag
     * and detailed state follow online, which is what the app's connectivity check sees.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    /**
     * Returns null when no activity was started, so a missing start fails an assertEquals with a
     * message instead of throwing a NullPointerException.
     */
    private static String componentOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Currency 1 stores "$" and language 1 gives the "fil" locale; the locale must reach later
     * screens, including the login, whose title turns Filipino, and the login must send the
     * currency to the server for store 1.
     */
    @Test
    public void languageAndCurrencyChosenAtTheLauncherReachTheScreensAndTheLogin() {
        SelectLanguageAndCurrency screen = launch(SelectLanguageAndCurrency.class);
        Spinner currencies = screen.findViewById(R.id.spn_selectCurrency);
        // The currency list comes from the server, so its adapter exists only after the answer.
        waitFor("the currency list", () -> currencies.getAdapter() != null);
        currencies.setSelection(1); // US dollar $
        ((Spinner) screen.findViewById(R.id.spn_selectLanguage)).setSelection(1);
        screen.findViewById(R.id.btn_selectLanAndCountry).performClick();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), componentOf(splash));
        assertTrue(screen.isFinishing());
        // A newly launched activity must carry the chosen language in its configuration.
        assertEquals("fil", launch(SplashActivity.class, splash).getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("$", MyApp.appPref.getStoreCurrency());
        assertEquals("Mag-log In", text(launch(LoginSignUpActivity.class).getWindow().getDecorView(), R.id.tv_login_foxjek));

        LoginActivity login = launch(LoginActivity.class);
        assertEquals("Mag-log In", text(login.getWindow().getDecorView(), R.id.tv_login));
        type(login.getWindow().getDecorView(), R.id.edt_email_login, "owner@freshbasket.example");
        type(login.getWindow().getDecorView(), R.id.edt_pass_login, "secret123");
        login.findViewById(R.id.tv_login).performClick();
        // The login answers asynchronously; a saved session marks it done.
        waitFor("the login", MyApp.appPref::isStoreLogin);
        assertEquals("$", state.store(1).selectCurrency);
    }

    /**
     * Started offline, the screen must not leave its full-screen progress showing; once back
     * online the button still opens the splash and stores the default "₱".
     */
    @Test
    public void languageScreenStartedOfflineLeavesNextUsable() {
        setOnline(false);
        SelectLanguageAndCurrency screen = launch(SelectLanguageAndCurrency.class);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_progressbar_full).getVisibility());
        setOnline(true);
        screen.findViewById(R.id.btn_selectLanAndCountry).performClick();
        assertEquals(SplashActivity.class.getName(), componentOf(nextStarted()));
        assertEquals("₱", MyApp.appPref.getStoreCurrency());
    }

    @Test
    public void splashOfflineRetriesAndCancels() {
        setOnline(false);
        SplashActivity splash = launch(SplashActivity.class);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, the splash must show the no-connection dialog.
        assertEquals(splash.getString(R.string.noConnection), text(dialog.getWindow().getDecorView(), R.id.tv_dialogMessage));

        setOnline(true);
        dialog.findViewById(R.id.btn_dialogPositive).performClick();
        assertFalse(dialog.isShowing());
        // Advancing the looper's clock by two seconds lets the splash's delayed step run after the
        // retry.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginSignUpActivity.class.getName(), componentOf(nextStarted()));

        setOnline(false);
        splash = launch(SplashActivity.class);
        // Cancel finishes the splash and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialogNegative).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * The delay is two seconds: nothing has started at 1900 ms, and the chooser starts once
     * another 100 ms brings the clock to 2000 ms.
     */
    @Test
    public void splashLoggedOutOpensChooserAfterTwoSeconds() {
        launch(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginSignUpActivity.class.getName(), componentOf(nextStarted()));
    }

    @Test
    public void splashRoutesLoggedInStoreAsServerAnswers() {
        signIn(1);
        launch(SplashActivity.class);
        // A one-element array lets the lambda store the intent it popped, since lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("main screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), componentOf(next[0]));

        // Store 3 is unverified with a code outstanding, so the splash routes it to the code
        // screen.
        signIn(3); // not verified, its code outstanding: the code screen
        launch(SplashActivity.class);
        waitFor("code screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(OTPActivity.class.getName(), componentOf(next[0]));

        state.store(3).otp = null; // not verified, no code outstanding: back to the chooser
        launch(SplashActivity.class);
        waitFor("chooser", () -> (next[0] = nextStarted()) != null);
        assertEquals(LoginSignUpActivity.class.getName(), componentOf(next[0]));

        signIn(1);
        // The server's token no longer matches the saved one, so the splash must end the session
        // and open the language screen.
        state.store(1).accessToken = "ended";
        launch(SplashActivity.class);
        waitFor("language screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(SelectLanguageAndCurrency.class.getName(), componentOf(next[0]));
        assertFalse(MyApp.appPref.isStoreLogin());
    }

    @Test
    public void chooserPlaysLoopingVideoAndOpensLoginAndSignUp() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every media player the app creates, to check that exactly one is made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LoginSignUpActivity chooser = launch(LoginSignUpActivity.class);
        // the compositor hands the view its surface once it is on screen
        TextureVideoView tvv = chooser.findViewById(R.id.tvv);
        // The surface is handed over by hand; after three seconds of looper time that one player
        // must be playing the fast_join1 resource.
        tvv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(chooser, Uri.parse("android.resource://" + chooser.getPackageName() + "/" + R.raw.fast_join1)), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        chooser.findViewById(R.id.tv_login_foxjek).performClick();
        assertEquals(LoginActivity.class.getName(), componentOf(nextStarted()));
        // Runs the main looper before the second click, because ButterKnife enables clicks again
        // only on its next pass.
        shadowOf(getMainLooper()).idle();
        chooser.findViewById(R.id.tv_signup_foxjek).performClick();
        assertEquals(SignUpActivity.class.getName(), componentOf(nextStarted()));
        assertFalse(chooser.isFinishing());
    }
}
