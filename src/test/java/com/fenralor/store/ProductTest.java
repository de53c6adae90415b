/*
 * Robolectric tests that drive the store's product list screen and its add/edit form, then check
 * both the views and the server records in the shared `state` that the base class holds. Each test
 * signs in as a store and opens the list. It works rows through their views, or opens the form by
 * clicking, catching the started intent and launching the form from it. The main looper's clock
 * moves only when the tests move it, so nearly every helper idles it after acting. Saved results
 * are read back from `state.products` and `state.files` after the form finishes.
 */
package com.fenralor.store;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.store.activity.AddStoreProductActivity;
import com.fenralor.store.activity.ProductActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import storeserver.State;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product jobs: the list with its search, the on/off switch, delete, add and edit. */
@Config(qualifiers = "w360dp-h1600dp")
public class ProductTest extends AppTest {

    /** Runs the main looper over a few frames, so that clicks, binds and layouts take effect. */
    private static void settle() {
        // Advances the paused main looper's clock by three milliseconds and runs the tasks due in
        // that window; work scheduled further ahead stays queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3));
    }

    /** Opens the product list as the drawer does; its first request goes out after two seconds. */
    private ProductActivity openProducts(int storeId) {
        // Signing in comes first. The list then holds that store's products: store 1 and store 4
        // show different products and category counts in these tests.
        signIn(storeId);
        ProductActivity screen = launch(ProductActivity.class);
        // Without this idle the delayed first request would never run, because the looper's clock
        // does not move on its own.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // `rows` settles the looper on every call, so each check of this condition also lets
        // pending work run.
        waitFor("the product list", () -> !rows(screen).isEmpty());
        return screen;
    }

    /** The list as shown: "# header" before the first product of each category, then names. */
    private static List<String> rows(ProductActivity screen) {
        // Settles first so that binds and layouts still queued are applied before the children are
        // read.
        settle();
        RecyclerView list = screen.findViewById(R.id.rv_productList);
        List<String> rows = new ArrayList<>();
        // The visibility check in the loop condition makes a hidden list yield an empty result
        // instead of stale children. Only attached children are read, and the tall screen set in
        // `@Config` keeps every row of these small lists attached.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.tv_product_header);
            // Only the first row of a category shows its header. For example, "Carabao Mango 1 kg"
            // follows "Banana (Lakatan) 1 kg" in the same category, so it adds no header line.
            if (header.getVisibility() == View.VISIBLE) {
                rows.add("# " + header.getText());
            }
            rows.add(text(row, R.id.tv_productName));
        }
        return rows;
    }

    /**
     * Searches only the attached children and does not settle, so callers must already have let
     * the list bind. A missing name fails the test with that name in the message.
     */
    private static View row(ProductActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_productList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_productName).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listGroupsProductsUnderCategoriesAndSearchesByName() {
        ProductActivity screen = openProducts(1);
        // Three categories in server order. Fruits and Vegetables holds three products and each of
        // the other two holds one.
        assertEquals(Arrays.asList("# Fruits and Vegetables", "Banana (Lakatan) 1 kg", "Carabao Mango 1 kg",
                "Fruit Basket", "# Dairy and Eggs", "Fresh Milk 1 L", "# Snacks", "Potato Chips 150 g"), rows(screen));
        // The milk row starts switched off, which the next test relies on.
        assertFalse(((SwitchCompat) row(screen, "Fresh Milk 1 L").findViewById(R.id.switch_productStatus)).isChecked());

        SearchView search = screen.findViewById(R.id.sv_search_product);
        // Passing false sets the text without submitting, so the list filters on the typed text
        // alone.
        search.setQuery("mango", false);
        // Two rows means one header and the one matching product.
        waitFor("the search result", () -> rows(screen).size() == 2);
        assertEquals(Arrays.asList("# Fruits and Vegetables", "Carabao Mango 1 kg"), rows(screen));

        // No product of store 1 matches, so the empty view replaces the list, and `rows` returns
        // nothing because the list is GONE.
        search.setQuery("pizza", false);
        waitFor("the empty view", () -> screen.findViewById(R.id.ll_layout_emptyRecord).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv_productList).getVisibility());
    }

    @Test
    public void switchOnAProductFromItsRow() {
        ProductActivity screen = openProducts(1);
        SwitchCompat milk = row(screen, "Fresh Milk 1 L").findViewById(R.id.switch_productStatus);
        milk.performClick();
        // The milk row is the server's product 103. The test waits for the server record to
        // change, not only the switch.
        waitFor("the server to switch the milk on", () -> state.product(103).status == 1);
        // The switch's checked state is read only after the server shows the change.
        assertTrue(milk.isChecked());
    }

    @Test
    public void deleteAProductAfterConfirming() {
        ProductActivity screen = openProducts(1);
        row(screen, "Potato Chips 150 g").findViewById(R.id.iv_productDelete).performClick();
        // The delete icon opens a confirmation dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to remove Potato Chips 150 g?", text(dialog.getWindow().getDecorView(), R.id.tv_dialogMessage));
        dialog.findViewById(R.id.btn_dialogPositive).performClick();
        waitFor("the list without the chips", () -> !rows(screen).contains("Potato Chips 150 g"));
        // The server no longer holds product 105, the chips.
        assertNull(state.product(105));
        // The chips were the only Snacks product, so that category's header goes with them.
        assertFalse(rows(screen).contains("# Snacks"));
    }

    private static void click(View view) {
        // Settling right after the click lets work posted by the click handler run before the
        // caller reads views.
        view.performClick();
        settle();
    }

    private static View root(Activity screen) {
        // The activity's content frame, so lookups under it search the screen's own layout.
        return screen.findViewById(android.R.id.content);
    }

    /** The row at this position of one of the form's lists (sizes, groups, options, toppings). */
    private static View formRow(Activity form, int listId, int position) {
        // A newly added row is bound only after layout, so settling first keeps the holder lookup
        // from returning null. The position must exist, or the call fails on a null holder.
        settle();
        return ((RecyclerView) form.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity form, int listId) {
        // Counts through the adapter, so rows not laid out are counted too.
        return ((RecyclerView) form.findViewById(listId)).getAdapter().getItemCount();
    }

    private static void choose(View root, int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        // The spinner delivers its selection callback later, so settling lets the form react to
        // the choice.
        settle();
    }

    /** Opens the form from the list's add button or a row's edit icon, and waits for its load. */
    private AddStoreProductActivity openForm(View button, int categories) {
        click(button);
        // The list started the form without running it. Launching from the captured intent gives
        // the form whatever the list put in it.
        Intent intent = nextStarted();
        assertEquals(AddStoreProductActivity.class.getName(), intent.getComponent().getClassName());
        AddStoreProductActivity form = launch(AddStoreProductActivity.class, intent);
        Spinner category = form.findViewById(R.id.spn_product_cat);
        // The category spinner gets its adapter only once the form's load finishes, so this marks
        // the form as ready.
        waitFor("the product form", () -> category.getAdapter() != null);
        // Store 4 has 2 categories and store 1 has 4, which callers pass here.
        assertEquals(categories, category.getAdapter().getCount());
        return form;
    }

    /** Picks a date, then a time, in the picker that the date field opens. */
    private static void pickDateTime(Activity form, int fieldId, int year, int month, int day, int hour, int minute) {
        click(form.findViewById(fieldId));
        // The date field opens a date picker first.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from zero, so callers pass 0 for January.
        date.updateDate(year, month, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a time picker, which is now the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A real JPEG photo of this size, noisy so that it does not shrink by itself. */
    private static byte[] jpeg(int width, int height) throws IOException {
        // An RGB image with no alpha channel, which ImageIO's JPEG writer can encode.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels on every run.
        Random random = new Random(7);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A random colour in every pixel keeps the JPEG large. The compression check then
                // shows the app shrank the file, not that the encoder did.
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Opens the camera/gallery sheet from the upload button, with the permissions granted. */
    private static void openPictureSheet(Activity form) throws ReflectiveOperationException {
        sharePicturesWithFileProvider();
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.tv_upload));
        // A full second lets the sheet finish moving to its expanded state before the assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(form.findViewById(R.id.bottom_sheet)).getState());
    }

    private static String sizes(State.Product p) {
        // Formats each size as name, price and weight, for example "Regular 399.0 500".
        return p.sizes.stream().map(z -> z.name + " " + z.amount + " " + z.productWeight).collect(Collectors.joining(", "));
    }

    private static String groups(State.Product p) {
        // Formats each group as name, type and max-min. A single-choice group prints as "Crust 1
        // -" because both of its limits are empty.
        return p.customizeCategories.stream().map(g -> g.name + " " + g.type + " " + g.max + "-" + g.min).collect(Collectors.joining(", "));
    }

    private static String choices(State.Product p, List<State.Choice> choices) {
        // Resolves each choice's group by id to its name, as in "Thin 15.0 in Crust". A choice
        // whose group is missing fails the test through `get()`.
        return choices.stream().map(c -> c.name + " " + c.amount + " in " + p.customizeCategories.stream()
                .filter(g -> g.id == c.categoryId).findFirst().get().name).collect(Collectors.joining(", "));
    }

    @Test
    public void addFormRefusesAMissingNameOrImage() {
        ProductActivity list = openProducts(4);
        AddStoreProductActivity form = openForm(list.findViewById(R.id.tv_add_product), 2);
        // Saving an empty form flags the name field first.
        click(form.findViewById(R.id.tv_save));
        assertEquals(form.getString(R.string.enter_product_nm), ((EditText) form.findViewById(R.id.et_product_name)).getError().toString());
        type(root(form), R.id.et_product_name, "Hawaiian Pizza");
        type(root(form), R.id.et_product_price, "399");
        click(form.findViewById(R.id.tv_save));
        // With a name and price typed, the save is still refused for lack of an image, and the
        // reason appears as a snackbar.
        assertEquals(form.getString(R.string.upload_product_img), snackbar(form));
        assertFalse(form.isFinishing());
        // Store 4 still has its three products, so nothing reached the server.
        assertEquals(3, state.products.stream().filter(p -> p.storeId == 4).count());
    }

    @Test
    public void addAFoodProductWithPhotoDiscountSizesAndAddOns() throws Exception {
        ProductActivity list = openProducts(4);
        AddStoreProductActivity form = openForm(list.findViewById(R.id.tv_add_product), 2);
        View root = root(form);
        type(root, R.id.et_product_name, "BBQ Chicken Pizza");
        type(root, R.id.et_product_desc, "Smoked chicken and onions.");
        type(root, R.id.et_product_price, "399");
        // The non-veg button is saved as food type 2.
        click(form.findViewById(R.id.rBtn_nonveg));
        // Status spinner position 1 is saved as status 0.
        choose(root, R.id.spn_product_status, 1);

        // Sizes: the first row takes the product's price, the next one its own.
        View regular = formRow(form, R.id.rv_product_size, 0);
        // The first size row is prefilled from the product price, 399.
        assertEquals("399", text(regular, R.id.et_price));
        type(regular, R.id.et_name, "Regular");
        type(regular, R.id.et_weight, "500");
        click(form.findViewById(R.id.tv_add_product_size));
        View large = formRow(form, R.id.rv_product_size, 1);
        type(large, R.id.et_name, "Large");
        type(large, R.id.et_price, "549");
        type(large, R.id.et_weight, "800");

        // An option group (single choice) and a topping group (several, at most 2).
        click(form.findViewById(R.id.tv_add_product_cat));
        type(formRow(form, R.id.rv_product_cat, 0), R.id.et_name, "Crust");
        click(form.findViewById(R.id.tv_add_product_cat));
        View extras = formRow(form, R.id.rv_product_cat, 1);
        type(extras, R.id.et_name, "Extras");
        click(extras.findViewById(R.id.rBtn_multi_choice));
        // Max 2 and min 0 are saved as "2-0".
        type(extras, R.id.et_max, "2");
        type(extras, R.id.et_min, "0");

        click(form.findViewById(R.id.tv_add_product_option));
        View thin = formRow(form, R.id.rv_product_option, 0);
        // Both choice rows pick spinner position 1, yet the saved result puts the option in Crust
        // and the topping in Extras.
        choose(thin, R.id.spn_product_cat, 1);
        type(thin, R.id.et_name, "Thin");
        type(thin, R.id.et_price, "15");
        click(form.findViewById(R.id.tv_add_product_topping));
        View cheese = formRow(form, R.id.rv_product_topping, 0);
        choose(cheese, R.id.spn_product_cat, 1);
        type(cheese, R.id.et_name, "Cheese");
        type(cheese, R.id.et_price, "40");

        // Discount type position 2 is saved as discount type 2 with amount 10.0.
        choose(root, R.id.spn_discount_type, 2);
        type(root, R.id.et_discount_amount, "10");
        // Month 0 and hour 10 come back from the server as January at 10:00:00, and the field
        // shows the weekday-first form asserted below.
        pickDateTime(form, R.id.et_product_start_date_txt, 2030, 0, 10, 10, 0);
        pickDateTime(form, R.id.et_product_end_date_txt, 2030, 0, 20, 18, 30);
        assertEquals("Thu, Jan 10 2030 10:00:00", text(root, R.id.et_product_start_date_txt));

        // The camera writes its photo into the file the app hands it.
        openPictureSheet(form);
        click(form.findViewById(R.id.btnPicSelectFromCamera));
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries the URI where the photo must be written.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = jpeg(1300, 1700);
        // Writes the photo where the camera would: a file in the public Pictures directory named
        // by that URI's last path segment.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), photo);
        // A capture that uses EXTRA_OUTPUT returns its photo in that file, so the result carries
        // no data intent.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the photo", () -> ((ImageView) form.findViewById(R.id.iv_product_img)).getDrawable() != null);

        click(form.findViewById(R.id.tv_save));
        // The form finishes only after the server accepts the save.
        waitFor("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new product is appended last on the server.
        State.Product p = state.products.get(state.products.size() - 1);
        // The category spinner was left at its default, which is saved as category 51.
        assertEquals("BBQ Chicken Pizza / Smoked chicken and onions. / 51 / 399.0 / food 2 / status 0",
                p.name + " / " + p.description + " / " + p.productCateId + " / " + p.amount + " / food " + p.foodType + " / status " + p.status);
        assertEquals("2 10.0 2030-01-10 10:00:00 2030-01-20 18:30:00",
                p.discountType + " " + p.discountAmount + " " + p.discountStartDateTime + " " + p.discountExpiryDateTime);
        assertEquals("Regular 399.0 500, Large 549.0 800", sizes(p));
        assertEquals("Crust 1 -, Extras 2 2-0", groups(p));
        assertEquals("Thin 15.0 in Crust", choices(p, p.options));
        assertEquals("Cheese 40.0 in Extras", choices(p, p.toppings));
        // Uploaded files are keyed by the product's image path.
        byte[] saved = state.files.get(p.image);
        assertNotNull(saved);
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(saved));
        // A narrower image in fewer bytes shows the app scaled and recompressed the 1300 by 1700
        // photo before upload.
        assertTrue("compressed: " + sent.getWidth() + "x" + sent.getHeight() + ", " + saved.length + " bytes",
                sent.getWidth() < 1300 && saved.length < photo.length);

        // Hands the form's result to the list, which then shows the new product.
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        waitFor("the new product in the list", () -> rows(list).contains("BBQ Chicken Pizza"));
    }

    @Test
    public void editAProductFromItsRowSavesChangedFieldsAndAddedAndDeletedRows() throws Exception {
        ProductActivity list = openProducts(4);
        AddStoreProductActivity form = openForm(row(list, "Margherita Pizza").findViewById(R.id.iv_productEdit), 2);
        View root = root(form);
        // The form fills its fields after its load, so the test waits for the name.
        waitFor("the product's fields", () -> text(root, R.id.et_product_name).equals("Margherita Pizza"));
        assertEquals("Tomato, mozzarella and basil. / 299", text(root, R.id.et_product_desc) + " / " + text(root, R.id.et_product_price));
        assertTrue(((RadioButton) form.findViewById(R.id.rBtn_veg)).isChecked());
        // Each of the four lists already holds a second row from the stored product.
        assertEquals("Large", text(formRow(form, R.id.rv_product_size, 1), R.id.et_name));
        assertEquals("Extra toppings", text(formRow(form, R.id.rv_product_cat, 1), R.id.et_name));
        assertEquals("Thick", text(formRow(form, R.id.rv_product_option, 1), R.id.et_name));
        assertEquals("Mushrooms", text(formRow(form, R.id.rv_product_topping, 1), R.id.et_name));

        type(root, R.id.et_product_desc, "Tomato, mozzarella, basil and olive oil.");
        click(form.findViewById(R.id.rBtn_nonveg));
        // Rows added: a size, a group and an option in it.
        click(form.findViewById(R.id.tv_add_product_size));
        // The new size lands at position 2, after the two stored sizes.
        View family = formRow(form, R.id.rv_product_size, 2);
        type(family, R.id.et_name, "Family");
        type(family, R.id.et_price, "599");
        type(family, R.id.et_weight, "1200");
        click(form.findViewById(R.id.tv_add_product_cat));
        type(formRow(form, R.id.rv_product_cat, 2), R.id.et_name, "Sauce");
        click(form.findViewById(R.id.tv_add_product_option));
        View garlic = formRow(form, R.id.rv_product_option, 2);
        // Group spinner position 2 picks Sauce, the group just added, as the saved choice shows.
        choose(garlic, R.id.spn_product_cat, 2);
        type(garlic, R.id.et_name, "Garlic");
        type(garlic, R.id.et_price, "25");
        // Rows deleted, two in each list, the second where the first one was.
        for (int[] deleted : new int[][]{{R.id.rv_product_size, 1}, {R.id.rv_product_option, 0},
                {R.id.rv_product_topping, 0}, {R.id.rv_product_cat, 0}}) {
            click(formRow(form, deleted[0], deleted[1]).findViewById(R.id.iv_delete));
            click(formRow(form, deleted[0], deleted[1]).findViewById(R.id.iv_delete));
        }
        // Counts after the deletions are sizes 1, groups 1, options 1 and toppings 0.
        assertEquals("1 1 1 0", count(form, R.id.rv_product_size) + " " + count(form, R.id.rv_product_cat) + " "
                + count(form, R.id.rv_product_option) + " " + count(form, R.id.rv_product_topping));

        // A new photo from the gallery.
        openPictureSheet(form);
        click(form.findViewById(R.id.btnPicSelectFromGallery));
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(form.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), jpeg(300, 400));
        // The gallery returns the picked file's URI as the result data.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The gallery photo is copied into a fixed file in Pictures named after the app.
        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JPEG_Temp_" + form.getString(R.string.app_name) + ".jpg");
        // The photo is written before its preview loads, and a save with no preview is refused.
        ImageView preview = form.findViewById(R.id.iv_product_img);
        waitFor("the picked photo", () -> photoFile.length() > 0 && preview.getDrawable() != null);

        click(form.findViewById(R.id.tv_save));
        waitFor("the form to close", form::isFinishing);
        State.Product p = state.product(401);
        assertEquals("Margherita Pizza / Tomato, mozzarella, basil and olive oil. / 299.0 / food 2",
                p.name + " / " + p.description + " / " + p.amount + " / food " + p.foodType);
        // The remaining size keeps its stored price of 299 and weight 0.
        assertEquals("Regular 299.0 0", sizes(p));
        // The kept size keeps id 4011, so it is updated in place.
        assertEquals(4011, p.sizes.get(0).id);
        // Only the added group survives.
        assertEquals("Sauce 1 -", groups(p));
        assertEquals("Garlic 25.0 in Sauce", choices(p, p.options));
        assertTrue(p.toppings.isEmpty());
        // The new upload gets a path under files/ named for product 401. The path itself is the
        // failure message.
        assertTrue(p.image, p.image.startsWith("files/product_401_"));
    }

    @Test
    public void editRefusesAnOptionPriceThatWasCleared() {
        ProductActivity list = openProducts(4);
        AddStoreProductActivity form = openForm(row(list, "Margherita Pizza").findViewById(R.id.iv_productEdit), 2);
        waitFor("the product's fields", () -> text(root(form), R.id.et_product_name).equals("Margherita Pizza"));
        // Clears the price of the second stored option, Thick.
        type(formRow(form, R.id.rv_product_option, 1), R.id.et_price, "");
        click(form.findViewById(R.id.tv_save));
        // The error sits on the row's TextInputLayout. `String.valueOf` turns a missing error into
        // "null", so the assertion fails cleanly.
        TextInputLayout field = formRow(form, R.id.rv_product_option, 1).findViewById(R.id.tv_price_txt);
        assertEquals(form.getString(R.string.enter_total_amount), String.valueOf(field.getError()));
        // The refused save keeps the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editAFoodProductsPriceKeepsItsSizesAndACategoryChangeIsSaved() {
        ProductActivity list = openProducts(4);
        AddStoreProductActivity form = openForm(row(list, "Margherita Pizza").findViewById(R.id.iv_productEdit), 2);
        View root = root(form);
        waitFor("the product's fields", () -> text(root, R.id.et_product_name).equals("Margherita Pizza"));
        // Changes only the product price on a food product.
        type(root, R.id.et_product_price, "319");
        settle();
        // Typing the price leaves both stored sizes in place.
        assertEquals(2, count(form, R.id.rv_product_size));
        assertEquals("Large", text(formRow(form, R.id.rv_product_size, 1), R.id.et_name));
        // Category spinner position 1 is saved as category 52.
        choose(root, R.id.spn_product_cat, 1);

        click(form.findViewById(R.id.tv_save));
        waitFor("the form to close", form::isFinishing);
        State.Product p = state.product(401);
        assertEquals("319.0 in 52", p.amount + " in " + p.productCateId);
        // Both sizes keep their own prices, 299 and 449, even though the product price changed to
        // 319.
        assertEquals("Regular 299.0 0, Large 449.0 0", sizes(p));
        // The second size keeps id 4012.
        assertEquals(4012, p.sizes.get(1).id);
    }

    @Test
    public void editAGroceryProductKeepsItsWholePriceAndSavesTheTypedStock() {
        ProductActivity list = openProducts(1);
        // Store 1 has four categories.
        AddStoreProductActivity form = openForm(row(list, "Fruit Basket").findViewById(R.id.iv_productEdit), 4);
        View root = root(form);
        // The stock field fills from the stored product, so its value marks the load as done.
        waitFor("the product's fields", () -> text(root, R.id.et_product_stock).equals("8"));
        // The price takes whole numbers, as the product's model holds it: the decimal point is refused.
        ((EditText) form.findViewById(R.id.et_product_price)).getText().append(".");
        ((EditText) form.findViewById(R.id.et_discount_amount)).getText().append(".");
        // The price still reads 500 and the discount field stays empty, so both refused the point.
        assertEquals("500 /", text(root, R.id.et_product_price) + " /" + text(root, R.id.et_discount_amount));
        // Replaces the stock of 8 with 12.
        type(root, R.id.et_product_stock, "12");

        click(form.findViewById(R.id.tv_save));
        waitFor("the form to close", form::isFinishing);
        // Product 104 is the Fruit Basket.
        State.Product p = state.product(104);
        // The price is saved unchanged as 500.0, with the typed stock of 12.
        assertEquals("500.0 / stock 12", p.amount + " / stock " + p.totalStockSize);
    }
}
