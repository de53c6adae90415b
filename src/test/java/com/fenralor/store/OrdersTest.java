/*
 * Tests the order screens against the in-process server's orders for store 1. main() signs store 1
 * in and waits until the four tabs read "2 1 1 2", the server's starting lists. Each test then
 * acts through rows, buttons and dialogs and checks the server's state together with what the
 * screens show. The helpers lay out and scroll lists, open details from a row, find shown dialogs
 * and hand a details screen's result back to the main screen, so a test can follow an order across
 * the tabs.
 */
package com.fenralor.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.OrderHistoryActivity;
import com.fenralor.store.activity.SelectLanguageAndCurrency;
import com.fenralor.store.activity.ViewOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import storeserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs: the main screen's tabs, the status moves, details, history and the drawer. */
public class OrdersTest extends AppTest {

    /**
     * The four tab lists in the order counts reports them: new, accepted, processing, dispatched.
     */
    private static final int[] TABS = {R.id.rv_newOrders, R.id.rv_acceptedOrders, R.id.rv_processingOrders, R.id.rv_dispatchedOrders};

    /** Signs store 1 in and opens the main screen once its four tabs hold the server's lists. */
    private MainActivity main() {
        signIn(1);
        MainActivity main = launch(MainActivity.class);
        waitFor("the four tabs", () -> counts(main).equals("2 1 1 2"));
        return main;
    }

    /**
     * Joins the item counts of the four tabs with spaces, so "2 1 1 2" means two new orders, one
     * accepted, one processing and two dispatched; a list not found counts as -1, so the
     * comparison fails instead of throwing.
     */
    private static String counts(Activity main) {
        StringBuilder s = new StringBuilder();
        for (int id : TABS) {
            RecyclerView list = main.findViewById(id);
            s.append(s.length() > 0 ? " " : "").append(list == null ? -1 : list.getAdapter().getItemCount());
        }
        return s.toString();
    }

    /** The row at this position, scrolled into view as a user would. */
    private static View row(Activity screen, int listId, int position) {
        // Scrolls to the position and waits until the list has a view holder there; each attempt
        // advances the looper by 20 ms so the layout that the scroll posts can run.
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        waitFor("row " + position + " laid out", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so its work runs and ButterKnife enables clicks again before the next
     * one.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the list: the layout's refresh listener, as the swipe gesture calls it. */
    private static void pull(Activity screen, int id) throws Exception {
        SwipeRefreshLayout layout = screen.findViewById(id);
        // The refresh listener is private, so it is read by reflection and called directly; the
        // spinner is set showing first, as the gesture would, and the refresh test checks that the
        // app clears it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The order's details, opened from its row's View button, as the tab started them. */
    private ViewOrderActivity details(Activity main, int listId, int position) {
        // The View button starts the details, and the started intent is launched so the screen
        // gets the extras the tab sent; the full-screen progress going away shows the order has
        // loaded.
        click(row(main, listId, position), R.id.tv_order_view);
        Intent intent = nextStarted();
        assertEquals(ViewOrderActivity.class.getName(), intent.getComponent().getClassName());
        ViewOrderActivity details = launch(ViewOrderActivity.class, intent);
        waitFor("the order's details", () -> details.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        return details;
    }

    /** The dialog on screen that holds this view. */
    private static Dialog dialogWith(int id) {
        // Returns the first shown dialog that is still on screen and holds the view, or null when
        // none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The details screen's result handed back to the tab that opened it. */
    private static void returnResult(MainActivity main, ViewOrderActivity details) {
        // Takes the intent the main screen started for a result and delivers the details' result
        // code and data to it, as returning from the details would.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        idle();
    }

    /**
     * Builds one line per row, with the views' texts joined by "|" and "-" for a view not visible;
     * every row is scrolled into view first, so a list longer than the screen is read whole.
     */
    private static String lines(Activity screen, int listId, int... ids) {
        RecyclerView list = screen.findViewById(listId);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(screen, listId, i);
            for (int id : ids) {
                View v = row.findViewById(id);
                s.append(v.getVisibility() == View.VISIBLE ? text(row, id) : "-").append(id == ids[ids.length - 1] ? "\n" : "|");
            }
        }
        return s.toString();
    }

    /**
     * Each step moves one order on the server and pulls the tab it sits in: 1001 to status 2 turns
     * "2 1 1 2" into "1 2 1 2", 1003 to 5 gives "1 1 2 2", 1004 to 8 gives "1 1 1 3", and 1006 to
     * 9 leaves "1 1 1 2".
     */
    @Test
    public void mainScreenShowsTheServersListsAndEachTabRefreshes() throws Exception {
        MainActivity main = main();
        View first = row(main, R.id.rv_newOrders, 0);
        assertEquals("Order #ORD1002", text(first, R.id.tv_order_id));
        // The schedule text ends with the scheduled time after " / ".
        assertTrue(text(first, R.id.tv_schedule_order_detail_layout).endsWith(" / 10:00 AM"));
        assertEquals("Accept", text(first, R.id.tv_order_process));
        assertEquals("Start Processing", text(row(main, R.id.rv_acceptedOrders, 0), R.id.tv_order_process));
        int[] pulls = {R.id.sf_newOrder, R.id.sf_acceptedOrder, R.id.sf_processingOrder, R.id.sf_dispatchedOrder};
        String[] after = {"1 2 1 2", "1 1 2 2", "1 1 1 3", "1 1 1 2"};
        int[][] moves = {{1001, 2}, {1003, 5}, {1004, 8}, {1006, 9}};
        for (int i = 0; i < pulls.length; i++) {
            state.order(moves[i][0]).orderStatus = moves[i][1];
            pull(main, pulls[i]);
            String expected = after[i];
            waitFor("the lists after a pull", () -> counts(main).equals(expected));
        }
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.sf_dispatchedOrder)).isRefreshing());
    }

    @Test
    public void drawerShowsTheOwnerAndVersionAndOpensEachScreen() {
        MainActivity main = main();
        State.Store store = state.store(1);
        assertEquals(store.providerName, text(main.getWindow().getDecorView(), R.id.tv_nav_name));
        assertEquals("V1.2.21", text(main.getWindow().getDecorView(), R.id.tv_nav_version));
        // Each entry is reached by opening the drawer again from the toolbar icon, and must start
        // the screen at the same index in screens.
        int[] entries = {R.id.ll_nav_product, R.id.ll_nav_earning_orders, R.id.ll_nav_live_chat, R.id.ll_nav_profile,
                R.id.ll_nav_offers, R.id.ll_nav_pref, R.id.ll_nav_setting, R.id.ll_nav_changePassword};
        String[] screens = {"ProductActivity", "OrderHistoryActivity", "ChatHistoryActivity", "EditProfileActivity",
                "OfferActivity", "SelectLanguageAndCurrency", "SettingActivity", "ChangePasswordActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(main.getWindow().getDecorView(), R.id.iv_toolbar_back);
            click(main.getWindow().getDecorView(), entries[i]);
            assertEquals("com.fenralor.store.activity." + screens[i], nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void acceptFromTheRowMovesTheOrderToAccepted() {
        MainActivity main = main();
        // Row 1 of the new tab is order 1001; accepting it sets status 2 and moves it to the
        // accepted tab.
        click(row(main, R.id.rv_newOrders, 1), R.id.tv_order_process);
        waitFor("the accepted order", () -> counts(main).equals("1 2 1 2"));
        assertEquals(2, state.order(1001).orderStatus);
        assertTrue(lines(main, R.id.rv_acceptedOrders, R.id.tv_order_id).contains("ORD1001"));
    }

    @Test
    public void rejectFromTheRowNeedsAReason() {
        MainActivity main = main();
        click(row(main, R.id.rv_newOrders, 1), R.id.tv_order_reject);
        Dialog dialog = dialogWith(R.id.edt_dialog);
        // With no reason typed, the dialog stays open and the order stays new, status 1.
        click(dialog.getWindow().getDecorView(), R.id.btn_dialogPositive);
        assertTrue(dialog.isShowing());
        assertEquals(1, state.order(1001).orderStatus);
        type(dialog.getWindow().getDecorView(), R.id.edt_dialog, "Closing early today");
        // With a reason the dialog closes, the order gets status 3 and the server keeps the
        // reason.
        click(dialog.getWindow().getDecorView(), R.id.btn_dialogPositive);
        assertFalse(dialog.isShowing());
        waitFor("the rejected order to leave", () -> counts(main).equals("1 1 1 2"));
        assertEquals(3, state.order(1001).orderStatus);
        assertEquals("Closing early today", state.order(1001).rejectedReason);
        assertFalse(lines(main, R.id.rv_newOrders, R.id.tv_order_id).contains("ORD1001"));
    }

    @Test
    public void startProcessingFromTheRowMovesTheOrderToProcessing() {
        MainActivity main = main();
        // Starting processing on order 1003 sets status 5 and moves it from the accepted tab to
        // the processing tab.
        click(row(main, R.id.rv_acceptedOrders, 0), R.id.tv_order_process);
        waitFor("the processing order", () -> counts(main).equals("2 0 2 2"));
        assertEquals(5, state.order(1003).orderStatus);
        assertTrue(lines(main, R.id.rv_processingOrders, R.id.tv_order_id).contains("ORD1003"));
    }

    /**
     * The switch starts on because store 1 is online, status 1. Each change goes to the server and
     * the switch follows its answer: status 0 shows "Offline". Once the server's service id no
     * longer matches the app's saved one, the server refuses the change and the switch must go
     * back on.
     */
    @Test
    public void onlineSwitchChangesTheServersStateAndFollowsItsAnswer() {
        MainActivity main = main();
        SwitchCompat online = main.findViewById(R.id.switch_storeStatus);
        assertTrue(online.isChecked());
        online.performClick();
        waitFor("the store offline", () -> state.store(1).serviceCurrentStatus == 0
                && main.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        assertFalse(online.isChecked());
        assertEquals("Offline", text(main.getWindow().getDecorView(), R.id.tv_storeStatus));
        online.performClick();
        waitFor("the store online", () -> state.store(1).serviceCurrentStatus == 1);
        assertTrue(online.isChecked());
        waitFor("the answer", () -> main.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        state.store(1).storeServiceId++;
        online.performClick();
        waitFor("the refused change undone", online::isChecked);
    }

    @Test
    public void offlineSwitchHoldsWhenTheMainScreenIsBuiltAgain() {
        MainActivity main = main();
        main.findViewById(R.id.switch_storeStatus).performClick();
        waitFor("the store offline", () -> main.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
        // A newly built main screen reads the offline state back, so its switch starts off.
        MainActivity rebuilt = launch(MainActivity.class);
        assertEquals(0, state.store(1).serviceCurrentStatus);
        assertFalse(((SwitchCompat) rebuilt.findViewById(R.id.switch_storeStatus)).isChecked());
    }

    /**
     * The address is flat, landmark and street joined by ", "; with an empty flat the part is
     * dropped along with its separator.
     */
    @Test
    public void detailsJoinFlatLandmarkAndAddress() {
        MainActivity main = main();
        assertEquals("Unit 3B, Near the church, 12 Rizal Street, Makati",
                text(details(main, R.id.rv_newOrders, 1).getWindow().getDecorView(), R.id.tv_customerDeliveryAddress));
        state.order(1001).flatNo = "";
        assertEquals("Near the church, 12 Rizal Street, Makati",
                text(details(main, R.id.rv_newOrders, 1).getWindow().getDecorView(), R.id.tv_customerDeliveryAddress));
    }

    /**
     * Order 1002's invoice works out as 900 + 50 delivery + 20 packing − 90 discount = 880. After
     * accepting, the details show "Accepted" and offer "Start Processing". Handing the result back
     * moves the order from the new tab to the accepted tab, giving "1 2 1 2".
     */
    @Test
    public void detailsOfANewOrderShowItAndAcceptingUpdatesTheMainScreen() {
        MainActivity main = main();
        ViewOrderActivity details = details(main, R.id.rv_newOrders, 0);
        View screen = details.getWindow().getDecorView();
        assertEquals("Fruit Basket (Large)|x1|₱ 900.00|Gift wrap, Greeting card\n", lines(details, R.id.rv_viewOrderItems,
                R.id.tv_customer_orderedItemName, R.id.tv_customer_orderedItemQuantity, R.id.tv_customer_orderedItemAmount, R.id.tv_product_adOns));
        assertEquals("Item Total|₱ 900.00\nDelivery Charges|₱ 50.00\nPacking Charges|₱ 20.00\nDiscount|₱ 90.00\n",
                lines(details, R.id.rv_invoice, R.id.tv_key, R.id.tv_value));
        assertEquals("₱ 880.00", text(screen, R.id.tv_rideDetailTotalValue));
        assertEquals(state.customer(202).name, text(screen, R.id.tv_viewOrder_customerName));
        assertEquals("45 Mabini Avenue, Quezon City", text(screen, R.id.tv_customerDeliveryAddress));
        // The order's date is expected to be today, formatted with this pattern in US English.
        assertEquals(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.US).format(LocalDate.now()), text(screen, R.id.tv_customerOrderDate));
        assertEquals("09:40 AM", text(screen, R.id.tv_customerOrderTime));
        assertEquals("Card", text(screen, R.id.tv_viewOrderPaymentTypeValue));
        click(screen, R.id.tv_viewOrderDetail_positive);
        waitFor("the accepted order", () -> state.order(1002).orderStatus == 2 && "Accepted".equals(text(screen, R.id.tv_viewOrderStatus)));
        assertEquals("Start Processing", text(screen, R.id.tv_viewOrderDetail_positive));
        returnResult(main, details);
        assertEquals("1 2 1 2", counts(main));
    }

    @Test
    public void detailsShowTheDriverPrescriptionAndCopyTheBookingNumber() {
        MainActivity main = main();
        // The first dispatched order shows its delivery person and no action buttons; tapping the
        // booking id copies it and shows a toast.
        ViewOrderActivity dispatched = details(main, R.id.rv_dispatchedOrders, 0);
        View screen = dispatched.getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_viewDetail_deliveryPersonDetail).getVisibility());
        assertEquals("Nestor Aquino", text(screen, R.id.tv_viewOrder_deliveryPersonName));
        assertEquals(View.GONE, screen.findViewById(R.id.cl_viewDetailButtons).getVisibility());
        click(screen, R.id.cc_booking);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ORD1005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        ViewOrderActivity processing = details(main, R.id.rv_processingOrders, 0);
        // The processing order has a prescription, so its link shows and the dialog hides the "no
        // prescription" view.
        View prescription = processing.findViewById(R.id.ds_tv_delivery_prescription_link);
        assertEquals(View.VISIBLE, prescription.getVisibility());
        prescription.performClick();
        Dialog dialog = dialogWith(R.id.tv_viewPrescriptionClose);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_viewNoPrescription).getVisibility());
        click(dialog.getWindow().getDecorView(), R.id.tv_viewPrescriptionClose);
        assertFalse(dialog.isShowing());
    }

    /**
     * Order 1003 goes from accepted to processing, with the buttons still shown, and then to
     * dispatched, giving "2 0 1 3". Rejecting 1001 from the details asks for no reason: the server
     * gets the rejectReason string, the status reads "Cancelled", the buttons hide and the tabs
     * read "1 0 1 3".
     */
    @Test
    public void detailsStartProcessingAndReject() {
        MainActivity main = main();
        ViewOrderActivity accepted = details(main, R.id.rv_acceptedOrders, 0);
        click(accepted.getWindow().getDecorView(), R.id.tv_viewOrderDetail_positive);
        waitFor("the processing order", () -> state.order(1003).orderStatus == 5
                && "Processing".equals(text(accepted.getWindow().getDecorView(), R.id.tv_viewOrderStatus)));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.cl_viewDetailButtons).getVisibility());
        click(accepted.getWindow().getDecorView(), R.id.tv_viewOrderDetail_positive);
        waitFor("the dispatched order", () -> "Dispatched".equals(text(accepted.getWindow().getDecorView(), R.id.tv_viewOrderStatus)));
        returnResult(main, accepted);
        assertEquals("2 0 1 3", counts(main));

        ViewOrderActivity fresh = details(main, R.id.rv_newOrders, 1);
        click(fresh.getWindow().getDecorView(), R.id.tv_viewOrderDetail_negative);
        waitFor("the rejected order", () -> state.order(1001).orderStatus == 3
                && "Cancelled".equals(text(fresh.getWindow().getDecorView(), R.id.tv_viewOrderStatus)));
        assertEquals(main.getString(R.string.rejectReason), state.order(1001).rejectedReason);
        assertEquals(View.GONE, fresh.findViewById(R.id.cl_viewDetailButtons).getVisibility());
        returnResult(main, fresh);
        assertEquals("1 0 1 3", counts(main));
    }

    @Test
    public void historyFiltersCountsAndOpensAnOrder() {
        signIn(1);
        OrderHistoryActivity history = launch(OrderHistoryActivity.class);
        View screen = history.getWindow().getDecorView();
        RecyclerView rows = history.findViewById(R.id.rv_orderHistory);
        // The history's default filter lists four orders; the counters read pending, completed,
        // cancelled and pending payment.
        waitFor("today's orders", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("4 0 0 ₱ 0.00", counters(screen));
        Spinner filter = history.findViewById(R.id.spn_history);
        // Filter 5 lists all ten orders with their counters; filter 3 is "Upcoming", which holds
        // only order 1002, still new, so its details offer Accept.
        filter.setSelection(5);
        waitFor("all orders", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("6 2 2 ₱ 570.00", counters(screen));
        String all = lines(history, R.id.rv_orderHistory, R.id.tv_order_id, R.id.tv_viewOrderStatus);
        assertTrue(all, all.contains("Order #ORD1009|Cancelled\n") && all.contains("Order #ORD1007|Completed\n"));
        filter.setSelection(3);
        waitFor("upcoming orders", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Upcoming", filter.getSelectedItem().toString());
        row(history, R.id.rv_orderHistory, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(ViewOrderActivity.class.getName(), intent.getComponent().getClassName());
        ViewOrderActivity details = launch(ViewOrderActivity.class, intent);
        waitFor("the order", () -> text(details.getWindow().getDecorView(), R.id.tv_viewOrderBookingId).endsWith("ORD1002"));
        assertEquals("Accept", text(details.getWindow().getDecorView(), R.id.tv_viewOrderDetail_positive));
    }

    /**
     * Joins the four counters with spaces, for example "6 2 2 ₱ 570.00".
     */
    private static String counters(View screen) {
        return text(screen, R.id.tv_pendingOrdersValue) + " " + text(screen, R.id.tv_completeValue) + " "
                + text(screen, R.id.tv_cancelOrdersValue) + " " + text(screen, R.id.tv_pendingPaymentValue);
    }

    @Test
    public void updatePromptWhenTheServerAsksForANewerVersion() {
        // The app shows "V1.2.21", so the prompt appears only if the parts are compared as
        // numbers, 10 being above 2; compared as text, "1.10.0" sorts below "1.2.21".
        state.app.versionName = "1.10.0";
        signIn(1);
        MainActivity main = launch(MainActivity.class);
        waitFor("the update prompt", () -> dialogWith(R.id.tv_dialogTitle) != null);
        View prompt = dialogWith(R.id.tv_dialogTitle).getWindow().getDecorView();
        assertEquals(main.getString(R.string.txt_update_available), text(prompt, R.id.tv_dialogTitle));
        // The positive button opens the app's store listing for its package with a view intent.
        click(prompt, R.id.btn_dialogPositive);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenralor.store", store.getDataString());
    }

    @Test
    public void overlayPermissionIsAskedForWhenMissing() {
        // With overlays not allowed, the main screen shows an access prompt within a second; its
        // button closes the prompt and asks for the overlay setting for this package, for a
        // result.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog prompt = dialogWith(R.id.btn_Access);
        click(prompt.getWindow().getDecorView(), R.id.btn_Access);
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.fenralor.store", settings.getDataString());
    }

    @Test
    public void logoutEndsTheTokenClearsTheSessionAndOpensTheLanguageScreen() {
        MainActivity main = main();
        click(main.getWindow().getDecorView(), R.id.ll_nav_logOut);
        click(dialogWith(R.id.btn_dialogPositive).getWindow().getDecorView(), R.id.btn_dialogPositive);
        // Each check pops one started intent, so any intents started before the language screen
        // are skipped until it appears.
        waitFor("the language screen", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(SelectLanguageAndCurrency.class.getName());
        });
        // Logging out must end the token on the server and clear the saved store id to 0.
        assertNull(state.store(1).accessToken);
        assertEquals(0, MyApp.appPref.getStoreID());
    }
}
