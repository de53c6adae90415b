/*
 * Tests the chat as the app stores it in the Firebase database, with the test writing the
 * customer's side straight to the same paths. Each message is kept twice, under
 * chat/messages/p_1_u_N for the store and under u_N_p_1 for customer N. Each side has its own
 * conversation list under chat/users, and the customer's push token sits under chat/fcm_token.
 * Before each test the paths of customers 201 to 203 are cleared, and after it every chat screen
 * opened through openChat is destroyed. Pushes to a token are read back from the server's state
 * with pushesTo.
 */
package com.fenralor.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.store.activity.ChatHistoryActivity;
import com.fenralor.store.activity.ChattingActivity;
import com.fenralor.store.activity.MainActivity;
import com.fenralor.store.activity.ViewOrderActivity;
import com.fenralor.store.utils.OrderStatus;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.fenralor.store.PushTest.dbValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat, with the customer's app as another client of the same database. */
public class ChatTest extends AppTest {
    /**
     * Controllers of the chat screens opened through openChat, kept so closeChats can destroy
     * them; a test that closes one itself removes it from this list first.
     */
    private final List<ActivityController<?>> chats = new ArrayList<>();

    /**
     * Every path used by these tests is resolved from the database root, so a slash-separated path
     * such as "chat/users/p_1" reaches a nested node.
     */
    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /**
     * Clears before rather than after, so whatever an earlier test left at these paths cannot leak
     * into this one; 201 to 203 are the only customers the tests seed or chat with.
     */
    @Before
    public void cleanChatPaths() {
        db("chat/users/p_1").removeValue();
        for (int c = 201; c <= 203; c++) {
            db("chat/messages/p_1_u_" + c).removeValue();
            db("chat/messages/u_" + c + "_p_1").removeValue();
            db("chat/users/u_" + c).removeValue();
            db("chat/fcm_token/u_" + c).removeValue();
        }
        // Lets work queued on the main looper run before the test body starts.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void closeChats() {
        // The chat screen listens until destroyed; the database outlives the test.
        for (ActivityController<?> chat : chats) {
            chat.pause().stop().destroy();
        }
    }

    /**
     * The intent must target the chat screen; it is built through a controller rather than launch
     * so the controller can be kept for teardown.
     */
    private ChattingActivity openChat(Intent intent) {
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChattingActivity> chat = Robolectric.buildActivity(ChattingActivity.class, intent).setup();
        chats.add(chat);
        return chat.get();
    }

    /**
     * Types the text into the input, taps send, then idles the main looper so the click's work
     * runs before the caller checks the database or the server.
     */
    private static void send(ChattingActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.edt_msg_chatting)).setText(message);
        chat.findViewById(R.id.iv_send_msg_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The fields a chat message carries; seen is an Object so the same helper writes a Boolean
     * flag, and seen_time is the empty string while unread.
     */
    private static Map<String, Object> message(String senderId, String text, Object seen, String seenTime) {
        Map<String, Object> m = new HashMap<>();
        m.put("sender_id", senderId);
        m.put("sender_name", "Customer");
        m.put("message", text);
        m.put("date", "2026-01-05 10:15:00");
        m.put("seen", seen);
        m.put("seen_time", seenTime);
        return m;
    }

    /** What the customer's app holds after chatting with store 1: messages and both user lists. */
    private static void seedChat(int customerId, String name, String lastMessage, String at) {
        // The same message goes into both directions under separate push keys, as the customer's
        // app would write it.
        db("chat/messages/p_1_u_" + customerId).push().setValue(message("u_" + customerId, lastMessage, false, ""));
        db("chat/messages/u_" + customerId + "_p_1").push().setValue(message("u_" + customerId, lastMessage, false, ""));
        Map<String, Object> user = new HashMap<>();
        user.put("receiver_id", "u_" + customerId);
        user.put("receiver_name", name);
        user.put("services", "Customer");
        user.put("created_at", at);
        user.put("last_message", lastMessage);
        // The store's list gets an entry pointing at the customer; receiver_name and last_message
        // fill the history row, and created_at gives its time, so 11:30:00 is shown as "11:30 AM".
        db("chat/users/p_1").push().setValue(user);
        // The token is stored as "fcm-customer-N", the value the tests pass to pushesTo to find
        // the store's pushes to that customer.
        db("chat/fcm_token/u_" + customerId + "/fcm_token").setValue("fcm-customer-" + customerId);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A removed or never-written path yields no Map, so it counts as 0; that is how the removal
     * waits detect a deleted chat.
     */
    private static int messages(String path) {
        Object value = dbValue(path);
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> children(String path) {
        Object value = dbValue(path);
        // A missing path gives an empty map, so callers can iterate or count without a null check.
        return value instanceof Map ? (Map<String, Map<String, Object>>) value : new HashMap<>();
    }

    /**
     * Asserts that the path holds exactly one child, with the path as the failure message, and
     * returns that child's fields.
     */
    private static Map<String, Object> only(String path) {
        Map<String, Map<String, Object>> all = children(path);
        assertEquals(path, 1, all.size());
        return all.values().iterator().next();
    }

    /**
     * Opens the order's details as a tab would, with status, id and the perform-action flag, and
     * waits until the booking id ends with the server's order number, which shows the details have
     * loaded.
     */
    private ViewOrderActivity openOrder(int orderId, OrderStatus status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOrderActivity.class);
        intent.putExtra("OrderStatus", status);
        intent.putExtra("OrderID", orderId);
        intent.putExtra("OrderPerformAction", true);
        ViewOrderActivity order = launch(ViewOrderActivity.class, intent);
        waitFor("the order's details", () -> text(order.findViewById(android.R.id.content), R.id.tv_viewOrderBookingId)
                .endsWith(state.order(orderId).orderNo));
        return order;
    }

    /**
     * The list is not laid out on its own in this environment, so it is measured and laid out into
     * fixed 1000 by 2000 bounds first; a position outside those bounds has no view holder and
     * fails with a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Order 1001's customer is 201, so the chat opened from its details writes to p_1_u_201 and
     * pushes to that customer's seeded token.
     */
    @Test
    public void chatWithTheCustomerFromOrderDetails() {
        signIn(1);
        ViewOrderActivity order = openOrder(1001, OrderStatus.NEW);
        order.findViewById(R.id.ll_viewOrderChat).performClick();
        ChattingActivity chat = openChat(nextStarted());
        assertEquals("Juan dela Cruz", text(chat.findViewById(android.R.id.content), R.id.tv_chat_with_name_chatting));

        // The empty send comes first; the later checks for exactly one push and exactly one stored
        // message show that it wrote nothing.
        send(chat, "");
        send(chat, "Your order is being packed");
        // Waited for rather than asserted, because the server receives the push on its own
        // threads.
        waitFor("the push to the customer", () -> state.pushesTo("fcm-customer-201").size() == 1);
        assertEquals("Your order is being packed", state.pushesTo("fcm-customer-201").get(0).data.get("body").getAsString());
        assertEquals("Your order is being packed", only("chat/messages/p_1_u_201").get("message"));
        assertEquals("Your order is being packed", only("chat/messages/u_201_p_1").get("message"));
        // Both conversation lists are written: the store's entry points at u_201, and the
        // customer's entry points back at p_1 with the last message.
        assertEquals("u_201", only("chat/users/p_1").get("receiver_id"));
        assertEquals("Your order is being packed", only("chat/users/u_201").get("last_message"));
        assertEquals("p_1", only("chat/users/u_201").get("receiver_id"));
        RecyclerView list = chat.findViewById(R.id.rv_main_chatting);
        waitFor("the message listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Your order is being packed", text(row(list, 0), R.id.tv_user_chat));
        // The seen label stays hidden until the customer marks the store's message read.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_user_seen).getVisibility());

        // The customer's app reads the store's message, then answers.
        String storeMessage = children("chat/messages/p_1_u_201").keySet().iterator().next();
        // The time is written before the flag, so an update that already shows seen as true also
        // carries its time.
        db("chat/messages/p_1_u_201/" + storeMessage + "/seen_time").setValue("2026-01-05 14:05:00");
        db("chat/messages/p_1_u_201/" + storeMessage + "/seen").setValue(true);
        // The answer arrives unread in both directions; the open chat must mark the customer's
        // copy as seen, which the last wait checks.
        db("chat/messages/u_201_p_1").push().setValue(message("u_201", "Thank you!", false, ""));
        db("chat/messages/p_1_u_201").push().setValue(message("u_201", "Thank you!", false, ""));

        waitFor("the answer listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Thank you!", text(row(list, 1), R.id.tv_chat_with));
        // The seen time 14:05:00 is shown in 12-hour form after the seen string and three spaces,
        // giving "02:05 PM".
        assertEquals(getString(R.string.seen) + "   02:05 PM", text(row(list, 0), R.id.tv_user_seen));
        waitFor("the answer marked seen", () -> children("chat/messages/u_201_p_1").values().stream()
                .allMatch(m -> Boolean.TRUE.equals(m.get("seen"))));
    }

    /**
     * Two conversations are seeded; the later one, with the later created_at, must be listed
     * first.
     */
    @Test
    public void chatHistoryListsConversationsAndOpensOne() {
        signIn(1);
        seedChat(202, "Ana Reyes", "Is it ready?", "2026-01-05 09:00:00");
        seedChat(203, "Carlo Mendoza", "Please call me", "2026-01-05 11:30:00");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_nav_live_chat).performClick();
        Intent intent = nextStarted();
        assertEquals(ChatHistoryActivity.class.getName(), intent.getComponent().getClassName());
        ChatHistoryActivity history = launch(ChatHistoryActivity.class, intent);

        RecyclerView list = history.findViewById(R.id.rv_chat_history);
        waitFor("the conversations", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Carlo Mendoza", text(row(list, 0), R.id.tv_chatHistory_userName));
        assertEquals("Please call me", text(row(list, 0), R.id.tv_chatHistory_lastMessage));
        assertEquals("11:30 AM", text(row(list, 0), R.id.tv_chatHistory_activateTime));
        assertEquals("Ana Reyes", text(row(list, 1), R.id.tv_chatHistory_userName));
        // A row that showed another chat's picture, bound to a chat without one.
        ImageView picture = row(list, 0).findViewById(R.id.iv_chatHistory_userProfile);
        // A drawable from another chat is left in the reused row and the row is bound again;
        // binding must replace it when the chat has no picture.
        picture.setImageDrawable(new ColorDrawable(Color.RED));
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertFalse(picture.getDrawable() instanceof ColorDrawable);

        // Row 1 is the earlier conversation, customer 202's, so its chat and its token are used
        // from here on.
        row(list, 1).performClick();
        ChattingActivity chat = openChat(nextStarted());
        RecyclerView messages = chat.findViewById(R.id.rv_main_chatting);
        waitFor("the conversation", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Is it ready?", text(row(messages, 0), R.id.tv_chat_with));
        send(chat, "Ready in ten minutes");
        waitFor("the push to the customer's saved token", () -> state.pushesTo("fcm-customer-202").size() == 1);
        // Taking the controller out of chats also keeps closeChats from destroying this screen a
        // second time.
        chats.remove(0).pause().stop().destroy(); // a closed chat no longer follows the token
        db("chat/fcm_token/u_202").removeValue();
        // Removing the token after the screen is closed must not bring up a snackbar.
        assertNull(snackbar(chat));
    }

    /**
     * Rejecting order 1002 with a reason removes only its customer's chat: customer 203's list
     * entry and message stay.
     */
    @Test
    public void rejectingFromTheRowRemovesThatOrdersChat() {
        signIn(1);
        seedChat(202, "Ana Reyes", "Is it ready?", "2026-01-05 09:00:00");
        seedChat(203, "Carlo Mendoza", "Please call me", "2026-01-05 11:30:00");
        MainActivity main = launch(MainActivity.class);
        RecyclerView newOrders = main.findViewById(R.id.rv_newOrders);
        waitFor("the new orders", () -> newOrders.getAdapter().getItemCount() == 2);
        // The row order of the two new orders is not fixed here, so the row whose id ends with
        // 1002's order number is chosen.
        int row = text(row(newOrders, 0), R.id.tv_order_id).endsWith(state.order(1002).orderNo) ? 0 : 1;
        row(newOrders, row).findViewById(R.id.tv_order_reject).performClick();
        // The reason dialog's root is reached through its input, so the input and its button are
        // found in the same window.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edt_dialog).getRootView();
        type(dialog, R.id.edt_dialog, "Closed early");
        dialog.findViewById(R.id.btn_dialogPositive).performClick();

        // Status 3 is the server's value for a rejected order.
        waitFor("the order rejected", () -> state.order(1002).orderStatus == 3);
        waitFor("the chat removed", () -> messages("chat/messages/p_1_u_202") == 0);
        assertEquals("u_203", only("chat/users/p_1").get("receiver_id"));
        assertEquals(1, messages("chat/messages/p_1_u_203"));
    }

    /**
     * Rejecting from the details' negative button removes the chat and hides the chat card; an
     * order that is already complete has its seeded chat removed just by being opened.
     */
    @Test
    public void orderCancelledOrCompleteInDetailsRemovesItsChat() {
        signIn(1);
        seedChat(201, "Juan dela Cruz", "Where is my order?", "2026-01-05 09:00:00");
        ViewOrderActivity order = openOrder(1001, OrderStatus.NEW);
        order.findViewById(R.id.tv_viewOrderDetail_negative).performClick();
        waitFor("the order rejected", () -> state.order(1001).orderStatus == 3);
        // Both the message path and the store's conversation list must be empty, since the list
        // held only this customer's entry.
        waitFor("the chat removed", () -> messages("chat/messages/p_1_u_201") == 0 && messages("chat/users/p_1") == 0);
        assertEquals(View.GONE, order.findViewById(R.id.card_chat).getVisibility());

        seedChat(202, "Ana Reyes", "Thanks", "2026-01-05 09:00:00");
        openOrder(1008, OrderStatus.COMPLETE);
        waitFor("the chat removed", () -> messages("chat/messages/p_1_u_202") == 0 && messages("chat/users/p_1") == 0);
    }

    /**
     * Reads strings from the application's resources, so the seen label matches the app's current
     * locale.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
