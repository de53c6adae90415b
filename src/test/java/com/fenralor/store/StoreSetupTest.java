/*
 * Exercises the store's own setup screens through their UI under Robolectric: offer, settings,
 * profile with camera and gallery photos, password change, and language and currency. Each test
 * signs in and opens a screen either directly or from MainActivity's drawer. It then types into
 * fields, presses buttons, and checks both the on-screen validation or snackbar and the test
 * server's State.Store for store 1. The click helper idles the main looper before each tap so that
 * pending loads and layout land first. fromDrawer leaves its MainActivity stopped in the main
 * field, so the profile test can restart it later and read the drawer again.
 */
package com.fenralor.store;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.store.activity.ChangePasswordActivity;
import com.fenralor.store.activity.EditProfileActivity;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.OfferActivity;
import com.fenralor.store.activity.SelectLanguageAndCurrency;
import com.fenralor.store.activity.SettingActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import storeserver.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offer, the settings, the profile, the password, the language and currency. */
public class StoreSetupTest extends AppTest {

    /**
     * Set only by fromDrawer; tests that open a screen directly leave it null.
     */
    private ActivityController<MainActivity> main;

    private static void click(View root, int id) {
        // Idling first lets pending loads and layout finish, so the view is bound before the tap.
        shadowOf(getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private static String error(View root, int id) {
        // Needs an error to be set; with none, getError is null and toString throws, failing the
        // test.
        return ((EditText) root.findViewById(id)).getError().toString();
    }

    /** A small real JPEG, as a camera or the gallery would hold it. */
    private static void writeJpeg(File file) throws Exception {
        // A 40 by 30 black RGB image. ImageIO.write returns false when no JPEG writer is
        // available, and the assert turns that into a failure.
        assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file));
    }

    /** Signs in as a login would, and taps the item of the main screen's drawer. */
    private Intent fromDrawer(int item, Class<? extends Activity> expected) {
        signIn(1);
        // Country code 63 and gender 2 are preset; the profile test later sees the code sent as
        // +63.
        MyApp.appPref.setCountryCode(63);
        MyApp.appPref.setStoreOwnerGender(2);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View drawer = main.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, drawer.findViewById(item).getVisibility());
        click(drawer, item);
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Pausing and stopping mimic leaving the main screen while the next one runs; the profile
        // test restarts it afterwards.
        main.pause().stop();
        return intent;
    }

    @Test
    public void offerLoadsAndIsUpdated() {
        signIn(1);
        OfferActivity screen = launch(OfferActivity.class);
        View ui = screen.getWindow().getDecorView();
        Spinner type = ui.findViewById(R.id.spn_offerType);
        // The stored amounts come back as doubles, so the fields show 500.0 and 10.0.
        waitFor("the offer", () -> text(ui, R.id.edt_offer_minBillAmount).equals("500.0"));
        assertEquals("10.0", text(ui, R.id.edt_offerDiscount));
        assertEquals("Percentage (%)", type.getSelectedItem());

        // A percentage over 100 is refused on the form.
        type(ui, R.id.edt_offerDiscount, "150");
        click(ui, R.id.tv_offerUpdate);
        assertEquals("The discount cannot be more than 100%", error(ui, R.id.edt_offerDiscount));
        type(ui, R.id.edt_offerDiscount, "."); // no number
        click(ui, R.id.tv_offerUpdate);
        assertEquals("Please enter the amount", error(ui, R.id.edt_offerDiscount));

        type(ui, R.id.edt_offer_minBillAmount, "800");
        type(ui, R.id.edt_offerDiscount, "50");
        // Index 0 of the type spinner is the amount type, which the server stores as discount type
        // 1.
        type.setSelection(0);
        click(ui, R.id.tv_offerUpdate);
        waitFor("the message", () -> "Offer updated successfully".equals(snackbar(screen)));
        State.Store store = state.store(1);
        assertEquals(1, store.offerDiscountType);
        assertEquals(800, store.offerMinBillAmount, 0);
        assertEquals(50, store.offerDiscount, 0);
        assertEquals("Amount (₱)", type.getSelectedItem());
    }

    @Test
    public void settingsLoadAndAreSavedWithAmountsOverAThousand() {
        signIn(1);
        // Set on the server before launch so the loaded minimum is over a thousand and needs a
        // grouping comma.
        state.store(1).orderMinAmount = 1500;
        SettingActivity screen = launch(SettingActivity.class);
        View ui = screen.getWindow().getDecorView();
        // Amounts show the currency symbol, a space, grouping commas and two decimals.
        waitFor("the settings", () -> text(ui, R.id.edt_settingOMA).equals("₱ 1,500.00"));
        assertEquals("₱ 20.00", text(ui, R.id.edt_settingPackagingCharges));
        Spinner time = ui.findViewById(R.id.spn_EDT);
        Spinner radius = ui.findViewById(R.id.spn_STR);
        assertEquals("30 min", time.getSelectedItem());
        assertEquals("5.0 Km", radius.getSelectedItem());
        RecyclerView days = ui.findViewById(R.id.rv_settingDayList);
        // Idled so the RecyclerView lays out its seven day rows; getChildAt then reads row 0 as
        // the first day and row 6 as Sunday.
        shadowOf(getMainLooper()).idle();
        assertEquals(7, days.getChildCount());
        CheckBox sunday = days.getChildAt(6).findViewById(R.id.chk_settingOpenDay);
        assertEquals("Sunday", sunday.getText().toString());
        assertFalse(sunday.isChecked());
        assertEquals("08:00 AM", text(days.getChildAt(0), R.id.tv_settingOpeningTime));

        // Index 4 of the time spinner saves 45 minutes and index 3 of the radius spinner saves 10
        // km, as the asserts below show.
        time.setSelection(4);
        radius.setSelection(3);
        type(ui, R.id.edt_settingPackagingCharges, "₱ 10.3.5"); // a second decimal point
        click(ui, R.id.tv_settingSave);
        assertEquals("Please enter the amount", error(ui, R.id.edt_settingPackagingCharges));
        // The symbol and the space are accepted in the input, and the decimal part .5 is kept.
        type(ui, R.id.edt_settingPackagingCharges, "₱ 1035.5");
        sunday.setChecked(true);
        click(days.getChildAt(0), R.id.tv_settingOpeningTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime followed by the positive button fires the dialog's set listener, just as a
        // user's pick would.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("07:30 AM", text(days.getChildAt(0), R.id.tv_settingOpeningTime));

        click(ui, R.id.tv_settingSave);
        waitFor("the message", () -> "Settings updated successfully".equals(snackbar(screen)));
        State.Store store = state.store(1);
        assertEquals(45, store.etaDeliveryTime);
        assertEquals(10, store.serviceRadius, 0);
        // The unchanged minimum comes back as 1500, so the formatted "1,500.00" text is parsed
        // back correctly when saving.
        assertEquals(1500, store.orderMinAmount, 0);
        assertEquals(1035.5, store.packagingCharges, 0);
        assertEquals("07:30 AM", store.storeTimings.get(0).openTime);
        assertTrue(store.storeTimings.get(6).isCheck);
        // After saving, the field is formatted again, so 1035.5 shows as 1,035.50.
        assertEquals("₱ 1,035.50", text(ui, R.id.edt_settingPackagingCharges));
    }

    @Test
    public void profileWithCameraPhotoIsSavedAndTheDrawerShowsTheName() throws Exception {
        // The profile is opened from the drawer so the drawer's name can be checked after coming
        // back.
        EditProfileActivity screen = launch(EditProfileActivity.class, fromDrawer(R.id.ll_nav_profile, EditProfileActivity.class));
        View ui = screen.getWindow().getDecorView();
        assertEquals("Maria Santos", text(ui, R.id.edt_editProfile_fullName));
        assertTrue(((RadioButton) ui.findViewById(R.id.rBtn_female)).isChecked());
        // The picker sheet stays out of sight until the photo is to be changed.
        View sheet = ui.findViewById(R.id.bottom_sheet);
        shadowOf(getMainLooper()).idle();
        // A top equal to the parent's height means the sheet is laid out entirely below the
        // visible area.
        assertEquals(((ViewGroup) sheet.getParent()).getHeight(), sheet.getTop());
        sharePicturesWithFileProvider();
        // Camera and storage permissions are granted up front, so the picker goes straight to its
        // intents instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ui, R.id.tv_editProfile_changePic);
        shadowOf(getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());

        click(ui, R.id.btnPicSelectFromCamera);
        // The camera is started for a result, so its intent is read from the screen's own result
        // queue rather than from nextStarted.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its picture where the FileProvider's "pictures" path points.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("pictures", output.getPathSegments().get(0));
        // The picture is written to the public pictures directory under the URI's last segment,
        // where the screen reads it back when the result arrives.
        writeJpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // RESULT_OK with no data intent matches a camera that wrote straight to EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        type(ui, R.id.edt_editProfile_fullName, "Maria Cruz");
        type(ui, R.id.edt_editProfile_email, "maria@freshbasket.example");
        type(ui, R.id.edt_editProfile_contactNo, "9175550000");
        ((RadioButton) ui.findViewById(R.id.rBtn_male)).setChecked(true);
        click(ui, R.id.btn_editProfile);
        waitFor("the message", () -> "Profile updated successfully".equals(snackbar(screen)));
        State.Store store = state.store(1);
        assertEquals("Maria Cruz", store.providerName);
        assertEquals("maria@freshbasket.example", store.email);
        assertEquals("9175550000", store.contactNumber);
        // Country code 63 from fromDrawer is sent with a leading plus sign.
        assertEquals("+63", store.selectCountryCode);
        assertEquals(1, store.providerGender);
        // The server keeps uploaded files by their saved name; a non-empty entry shows that the
        // photo bytes arrived.
        assertTrue(state.files.get(store.providerProfileImage).length > 0);
        assertEquals("maria@freshbasket.example", MyApp.appPref.getStoreEmail());
        assertEquals("9175550000", MyApp.appPref.getStoreNumber());
        assertEquals(1, MyApp.appPref.getStoreOwnerGender());
        assertTrue(MyApp.appPref.getStoreOwnerImage().endsWith(store.providerProfileImage));

        screen.onBackPressed();
        // Restarting the stopped main screen must show the new name in the drawer.
        main.restart().resume();
        assertEquals("Maria Cruz", text(main.get().getWindow().getDecorView(), R.id.tv_nav_name));
    }

    @Test
    public void profilePhotoFromTheGalleryIsUploaded() throws Exception {
        signIn(1);
        // The same presets as fromDrawer, but the profile screen is launched without the main
        // screen.
        MyApp.appPref.setCountryCode(63);
        MyApp.appPref.setStoreOwnerGender(2);
        EditProfileActivity screen = launch(EditProfileActivity.class);
        View ui = screen.getWindow().getDecorView();
        sharePicturesWithFileProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ui, R.id.tv_editProfile_changePic);
        click(ui, R.id.btnPicSelectFromGallery);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // The picked file comes back as a file URI in the result's data, in the same place a
        // gallery returns its URI.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked photo is decoded and kept in the app's picture file for the upload.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Decoding and copying finish later, so the pictures directory is polled until it holds a
        // non-empty file.
        waitFor("the picked photo", () -> pictures.listFiles(f -> f.isFile() && f.length() > 0).length > 0);

        click(ui, R.id.btn_editProfile);
        State.Store store = state.store(1);
        // The upload is asynchronous, so the store's image name is polled until the server sets
        // it.
        waitFor("the saved photo", () -> !store.providerProfileImage.isEmpty());
        assertTrue(state.files.get(store.providerProfileImage).length > 0);
    }

    @Test
    public void passwordIsChangedAfterTheFormAndServerChecks() {
        // The mismatched confirmation is caught on the form, and nothing is sent. A wrong old
        // password is refused by the server, which keeps the old one. The right password saves the
        // new one and empties the old-password field.
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class, fromDrawer(R.id.ll_nav_changePassword, ChangePasswordActivity.class));
        View ui = screen.getWindow().getDecorView();
        type(ui, R.id.edt_oldPassword, "secret123");
        type(ui, R.id.edt_newPassword, "newpass1");
        type(ui, R.id.edt_confirmPassword, "newpass2");
        click(ui, R.id.tv_changePassword);
        assertEquals("The passwords do not match", error(ui, R.id.edt_confirmPassword));

        type(ui, R.id.edt_oldPassword, "wrongpass");
        type(ui, R.id.edt_confirmPassword, "newpass1");
        click(ui, R.id.tv_changePassword);
        waitFor("the server's message", () -> "The old password is wrong.".equals(snackbar(screen)));
        assertEquals("secret123", state.store(1).password);

        type(ui, R.id.edt_oldPassword, "secret123");
        click(ui, R.id.tv_changePassword);
        waitFor("the message", () -> "Password changed successfully".equals(snackbar(screen)));
        assertEquals("newpass1", state.store(1).password);
        assertEquals("", text(ui, R.id.edt_oldPassword));
    }

    @Test
    public void languageAndCurrencyChangedFromTheDrawerReachTheServer() {
        // Opens language and currency from the drawer. An offline tap must change nothing, and an
        // online tap must save both choices on the server and in preferences.
        Intent intent = fromDrawer(R.id.ll_nav_pref, SelectLanguageAndCurrency.class);
        SelectLanguageAndCurrency screen = launch(SelectLanguageAndCurrency.class, intent);
        View ui = screen.getWindow().getDecorView();
        Spinner currencies = ui.findViewById(R.id.spn_selectCurrency);
        waitFor("the currency list", () -> currencies.getAdapter() != null);
        assertEquals("Update", text(ui, R.id.btn_selectLanAndCountry));
        currencies.setSelection(3); // Euro €
        ((Spinner) ui.findViewById(R.id.spn_selectLanguage)).setSelection(1);
        EntryTest.setOnline(false); // not sent, so the currency stays
        click(ui, R.id.btn_selectLanAndCountry);
        assertEquals("₱", MyApp.appPref.getStoreCurrency());
        EntryTest.setOnline(true);
        click(ui, R.id.btn_selectLanAndCountry);
        // On success the screen finishes and starts MainActivity, so the test waits for
        // isFinishing before reading the start.
        waitFor("the main screen", screen::isFinishing);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The toast is already in the chosen language, so the locale switched before the toast was
        // shown.
        assertEquals("Na-update ang mga kagustuhan", ShadowToast.getTextOfLatestToast());
        State.Store store = state.store(1);
        assertEquals("fil", store.selectLanguage);
        assertEquals("€", store.selectCurrency);
        assertEquals("€", MyApp.appPref.getStoreCurrency());
        // The preset country code is sent along as the app country code.
        assertEquals("+63", store.appCountryCode);
        MainActivity reopened = launch(MainActivity.class, next);
        // The reopened main screen's configuration carries the saved language code.
        assertEquals("fil", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
