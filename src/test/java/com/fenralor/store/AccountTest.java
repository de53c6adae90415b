/*
 * Drives the account screens under Robolectric against a server state whose stores the tests read
 * and change. Each test launches a screen, types into fields and clicks. It then waits for the
 * next started activity, waits for a snackbar text found by walking the view tree, or checks
 * errors set on fields. Server-side effects are checked through state.store(n), and saved local
 * values through MyApp.appPref. launch, type, waitFor, nextStarted and signIn come from the
 * AppTest base.
 */
package com.fenralor.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenralor.store.activity.ApprovalActivity;
import com.fenralor.store.activity.LoginActivity;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.OTPActivity;
import com.fenralor.store.activity.RequiredAccInfoActivity;
import com.fenralor.store.activity.SelectLanguageAndCurrency;
import com.fenralor.store.activity.SignUpActivity;
import com.fenralor.store.activity.SplashActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import storeserver.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, forgotten password, sign-up, the code screen, required information and the approval screen. */
public class AccountTest extends AppTest {

    /** Whether a snackbar with this text is shown in the window of this view. */
    private static boolean shows(View view, String message) {
        // A snackbar is recognised by the material snackbar_text id, and its text must match in
        // full.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return message.equals(((TextView) view).getText().toString());
        }
        // Depth-first search, where the first match anywhere below the view ends it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitForMessage(View root, String message) {
        waitFor("the message " + message, () -> shows(root, message));
    }

    /** The next screen the app opens, which must be of this class. */
    private static Intent waitForScreen(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // The condition stores each polled intent, so the one that ended the wait stays for the
        // class check. An intent for another class fails the assertion; it is not skipped.
        waitFor(type.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static LoginActivity login(String id, String password) {
        // Each call launches a fresh LoginActivity, so several logins in one test run on separate
        // screens.
        LoginActivity screen = launch(LoginActivity.class);
        ((CountryCodePicker) screen.findViewById(R.id.ccp_login)).setCountryForPhoneCode(63);
        type(screen.getWindow().getDecorView(), R.id.edt_email_login, id);
        type(screen.getWindow().getDecorView(), R.id.edt_pass_login, password);
        screen.findViewById(R.id.tv_login).performClick();
        return screen;
    }

    @Test
    public void loginRoutesAsServerAnswers() {
        login("owner@freshbasket.example", "secret123");
        waitForScreen(MainActivity.class);
        assertEquals(1, MyApp.appPref.getStoreID());
        // The token changes on login: it must differ from the seeded token-store-1 and equal the
        // one the app saved.
        assertNotEquals("token-store-1", state.store(1).accessToken);
        assertEquals(state.store(1).accessToken, MyApp.appPref.getAccessToken());

        login("9172345678", "secret123"); // by phone; waiting for approval
        Intent approval = waitForScreen(ApprovalActivity.class);
        // The approval screen receives the store's server message as the statusMessage extra.
        assertEquals(state.store(2).serviceMessage, approval.getStringExtra("statusMessage"));

        login("new@sarisari.example", "secret123"); // not verified
        waitForScreen(OTPActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        View form = login("owner@freshbasket.example", "wrong-one").getWindow().getDecorView();
        waitForMessage(form, "The login details are wrong.");
        // An unchanged token and no started screen show that the failed login gave no new session.
        assertEquals("token-store-1", state.store(1).accessToken);
        assertNull(nextStarted());
    }

    @Test
    public void emptyLoginFieldsAreRefused() {
        LoginActivity screen = login("", "secret123");
        View form = screen.getWindow().getDecorView();
        // The empty id is caught at the click itself, since the error is checked with no wait.
        assertEquals(screen.getString(R.string.enter_phone_num), ((TextView) form.findViewById(R.id.edt_email_login)).getError());

        type(form, R.id.edt_email_login, "owner@freshbasket.example");
        type(form, R.id.edt_pass_login, "");
        // Runs the queued main-looper work from the earlier click and typing before the next
        // click.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.tv_login).performClick();
        assertEquals(screen.getString(R.string.enterPassword), ((TextView) form.findViewById(R.id.edt_pass_login)).getError());
        shadowOf(getMainLooper()).idle();
        // A hidden progress overlay and an unchanged token check that no login request went out.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_progressbar_full).getVisibility());
        assertEquals("token-store-1", state.store(1).accessToken);
    }

    @Test
    public void forgottenPasswordSetsNewPasswordAndLogsIn() {
        LoginActivity screen = launch(LoginActivity.class);
        screen.findViewById(R.id.tv_loginForgotPassword).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((CountryCodePicker) ask.findViewById(R.id.ccp_forgotPass)).setCountryForPhoneCode(63);
        type(ask.getWindow().getDecorView(), R.id.edt_forgotPassContact, "9171234567");
        ask.findViewById(R.id.tv_simple_dialog_positive).performClick();
        // Sending the number opens a second dialog, so the wait ends when the latest dialog is no
        // longer the first one.
        waitFor("the new password dialog", () -> ShadowDialog.getLatestDialog() != ask);

        Dialog change = ShadowDialog.getLatestDialog();
        View form = change.getWindow().getDecorView();
        // The old-password field takes the code that the server stored for store 1.
        type(form, R.id.tiedt_editChangePass_old, state.store(1).otp);
        type(form, R.id.tiedt_editChangePass_new, "fresh456");
        type(form, R.id.tiedt_editChangePass_confirm, "fresh457");
        change.findViewById(R.id.tv_simple_dialog_positive).performClick();
        // A confirm field that differs from the new password is flagged at once.
        assertEquals(screen.getString(R.string.passwordNotMatch), ((TextView) form.findViewById(R.id.tiedt_editChangePass_confirm)).getError());

        type(form, R.id.tiedt_editChangePass_confirm, "fresh456");
        shadowOf(getMainLooper()).idle();
        change.findViewById(R.id.tv_simple_dialog_positive).performClick();
        waitForScreen(MainActivity.class);
        // After a matching confirm, the new password is saved on the server and the app logs in
        // with the new token.
        assertEquals("fresh456", state.store(1).password);
        assertEquals(state.store(1).accessToken, MyApp.appPref.getAccessToken());
    }

    /** The sign-up form filled but for gender and terms. */
    private static View signUpForm(SignUpActivity screen, String phone) {
        View form = screen.getWindow().getDecorView();
        type(form, R.id.edt_fullName, "Rosa Reyes");
        type(form, R.id.edt_email, "rosa@bakery.example");
        type(form, R.id.edt_password, "bread123");
        type(form, R.id.edt_confirm_pass, "bread123");
        type(form, R.id.edt_contact_num, phone);
        return form;
    }

    @Test
    public void signUpReachesCodeScreen() {
        SignUpActivity screen = launch(SignUpActivity.class);
        // The helper leaves gender and terms to each test.
        View form = signUpForm(screen, "9175550101");
        ((CountryCodePicker) screen.findViewById(R.id.ccp_signup)).setCountryForPhoneCode(63);
        screen.findViewById(R.id.rBtn_female).performClick();
        screen.findViewById(R.id.checkbox_terms_condi_sign_up).performClick();
        screen.findViewById(R.id.tv_sign_up).performClick();
        waitForScreen(OTPActivity.class);

        // The store id that the app saved after sign-up picks the new store in the server state.
        State.Store store = state.store(MyApp.appPref.getStoreID());
        assertEquals("rosa@bakery.example", store.email);
        assertEquals("+63", store.selectCountryCode);
        // Clicking the female button gives providerGender 2 on the server.
        assertEquals(2, store.providerGender);
        // The new store starts unverified, with a code already issued.
        assertEquals(0, store.storeVerified);
        assertNotNull(store.otp);
    }

    @Test
    public void badSignUpFormIsStoppedByItsChecks() {
        SignUpActivity screen = launch(SignUpActivity.class);
        // A number with a leading 0 is rejected as an invalid contact number.
        View form = signUpForm(screen, "09175550101");
        screen.findViewById(R.id.tv_sign_up).performClick();
        assertEquals(screen.getString(R.string.invalidContactNumber), ((TextView) form.findViewById(R.id.edt_contact_num)).getError());

        type(form, R.id.edt_contact_num, "9175550101");
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.tv_sign_up).performClick(); // terms not agreed
        waitForMessage(form, screen.getString(R.string.agreeTermsConditions));
        // The store count stays at 4, so neither click created a store.
        assertEquals(4, state.stores.size());
        assertNull(nextStarted());
    }

    @Test
    public void codeIsResentAndVerified() {
        signIn(3);
        OTPActivity screen = launch(OTPActivity.class);
        View form = screen.getWindow().getDecorView();
        screen.findViewById(R.id.btn_verify_otp_SU).performClick();
        // Verifying with all boxes empty shows the enter_otp message.
        waitForMessage(form, screen.getString(R.string.enter_otp));

        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.tv_resend_otp).performClick();
        waitForMessage(form, screen.getString(R.string.resend_otp_success_msg));
        // The resend replaces the code, so it is read only after the resend message appears.
        String code = state.store(3).otp;
        int[] boxes = {R.id.edt_otp_1, R.id.edt_otp_2, R.id.edt_otp_3, R.id.edt_otp_4};
        // Pasting the whole code into the empty first box keeps only its first digit there.
        type(form, R.id.edt_otp_1, code); // pasted into the empty first box
        assertEquals(code.substring(0, 1), text(form, R.id.edt_otp_1));
        // Each box then gets one digit in turn.
        for (int i = 0; i < 4; i++) {
            type(form, boxes[i], code.substring(i, i + 1));
        }
        // After the last digit the soft keyboard must be hidden.
        assertFalse(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        screen.findViewById(R.id.btn_verify_otp_SU).performClick();
        Intent approval = waitForScreen(ApprovalActivity.class);
        assertTrue(approval.getStringExtra("statusMessage").startsWith("Your phone number is verified."));
        // Verification sets storeVerified to 1 on the server.
        assertEquals(1, state.store(3).storeVerified);
    }

    @Test
    public void missingEmailIsAskedForSavedAndRoutesOn() {
        // An empty email on store 2 makes its login route to the required-info screen.
        state.store(2).email = "";
        login("9172345678", "secret123");
        Intent ask = waitForScreen(RequiredAccInfoActivity.class);
        // The screen is launched with the intent the app sent, so its extras reach it.
        RequiredAccInfoActivity screen = launch(RequiredAccInfoActivity.class, ask);
        View form = screen.getWindow().getDecorView();
        assertEquals("9172345678", text(form, R.id.edt_contact_num_req_info));
        // The contact number is filled from the login and cannot be edited.
        assertFalse(form.findViewById(R.id.edt_contact_num_req_info).isFocusable());
        type(form, R.id.edt_email_req_info, "shop@cornershop.example");
        ((CountryCodePicker) screen.findViewById(R.id.ccp_req_info)).setCountryForPhoneCode(63);
        screen.findViewById(R.id.tv_submit_req_info).performClick();
        waitForScreen(ApprovalActivity.class);
        assertEquals("shop@cornershop.example", state.store(2).email);
        assertEquals("shop@cornershop.example", MyApp.appPref.getStoreEmail());
    }

    @Test
    public void approvalShowsServerMessageAndLogsOut() {
        signIn(2);
        launch(SplashActivity.class);
        // For a signed-in store that awaits approval, the splash screen starts ApprovalActivity,
        // and that intent launches it here.
        ApprovalActivity screen = launch(ApprovalActivity.class, waitForScreen(ApprovalActivity.class));
        assertEquals(state.store(2).serviceMessage, text(screen.getWindow().getDecorView(), R.id.tv_approvalMessage));
        screen.findViewById(R.id.btn_approvalLogout).performClick();
        waitForScreen(SelectLanguageAndCurrency.class);
        // Logging out clears the login flag and goes back to language selection.
        assertFalse(MyApp.appPref.isStoreLogin());
    }
}
