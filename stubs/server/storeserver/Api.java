// Stand-in for the store's backend server of the app's ApiInterface, for running and testing here:
// the POST api/store/<name> endpoints, each working on the State and answering with the JSON keys the
// app's models read. The envelope is status (1 done, 0 refused, 4 unknown token), message and
// message_code; every answer is HTTP 200.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import storeserver.State.Choice;
import storeserver.State.Group;
import storeserver.State.Named;
import storeserver.State.Order;
import storeserver.State.Product;
import storeserver.State.Size;
import storeserver.State.Store;
import storeserver.StoreServer.Req;
import storeserver.StoreServer.Upload;

class Api {

    private final State state;
    private final StoreServer server;
    /** Endpoints called without a session. */
    private final Map<String, Function<Req, JsonObject>> open = new HashMap<>();
    /** Endpoints that need store_id + access_token; they get the store. */
    private final Map<String, BiFunction<Store, Req, JsonObject>> authed = new HashMap<>();

    Api(State state, StoreServer server) {
        this.state = state;
        this.server = server;
        open.put("login", this::login);
        open.put("register", this::register);
        open.put("forgot-password-request", this::forgotRequest);
        open.put("forgot-change-password", this::forgotChange);
        open.put("country-and-currency-list", this::countries);
        open.put("udpate-app", this::updateApp);
        // an unverified contact with a code outstanding is sent to verify it (status 2)
        authed.put("check-service-status", (s, r) -> s.storeVerified == 0 && s.otp != null
                ? envelope(2, "Please verify your phone number with the code sent to it.", 67)
                : auth(s, "Store status", 10));
        authed.put("social-required-field", this::requiredField);
        authed.put("contact-verification", this::verify);
        authed.put("resend-otp-verification", this::resend);
        authed.put("logout", this::logout);
        authed.put("change-password", this::changePassword);
        authed.put("edit-profile", this::editProfile);
        authed.put("update-current-status", this::currentStatus);
        authed.put("update-country-and-currency", this::countryAndCurrency);
        authed.put("get-and-update-settings", this::settings);
        authed.put("get-and-update-offer", this::offer);
        authed.put("home", this::home);
        authed.put("order-details", this::orderDetails);
        authed.put("order-history", this::orderHistory);
        authed.put("update-order-status", this::updateOrderStatus);
        authed.put("product-list", this::productList);
        authed.put("update-product-status", this::productStatus);
        authed.put("add-edit-product-detail", this::addEditProduct);
        authed.put("update-product-detail", this::updateProduct);
        authed.put("delete-product", this::deleteProduct);
    }

    /** The answer of one endpoint; null for a name it does not have. */
    JsonObject call(String name, Req r) {
        if (open.containsKey(name)) {
            return open.get(name).apply(r);
        }
        if (!authed.containsKey(name)) {
            return null;
        }
        Store s = state.store(r.integer("store_id"));
        if (s == null || s.accessToken == null || !s.accessToken.equals(r.string("access_token"))) {
            return envelope(4, "Your session has ended. Please log in again.", 4);
        }
        if (r.has("store_service_id") && r.integer("store_service_id") != s.storeServiceId) {
            return envelope(0, "This store does not offer that service.", 5);
        }
        return authed.get(name).apply(s, r);
    }

    static JsonObject envelope(int status, String message, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.addProperty("message_code", code);
        return o;
    }

    /** A kept file's full URL ("" for none). */
    private String link(String file) {
        if (file == null || file.isEmpty()) return "";
        return file.startsWith("http") ? file : server.url() + file;
    }

    /** Keeps an uploaded file under files/<prefix>_<id>.<ext> and returns that name. */
    private String keep(String prefix, Upload upload) {
        String ext = upload.filename.contains(".")
                ? upload.filename.substring(upload.filename.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String name = "files/" + prefix + "_" + state.newId() + "." + ext;
        state.files.put(name, upload.bytes);
        return name;
    }

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    private Store byEmail(String email) {
        return state.stores.stream().filter(s -> s.email != null && !email.isEmpty()
                && s.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Store byPhone(String phone, String code) {
        return state.stores.stream().filter(s -> s.contactNumber != null && !digits(phone).isEmpty()
                && digits(s.contactNumber).equals(digits(phone))
                && (code.isEmpty() || code.equals(s.selectCountryCode))).findFirst().orElse(null);
    }

    // ---- accounts -------------------------------------------------------------------------

    /** The whole AuthModel: the app stores all of it and routes on it. */
    private JsonObject auth(Store s, String message, int code) {
        JsonObject o = envelope(1, message, code);
        Named service = state.serviceCategory(s.storeServiceId);
        o.addProperty("store_id", s.id);
        o.addProperty("access_token", s.accessToken);
        o.addProperty("store_verified", s.storeVerified);
        o.addProperty("email", s.email);
        o.addProperty("contact_number", s.contactNumber);
        o.addProperty("select_country_code", s.selectCountryCode);
        o.addProperty("login_type", s.loginType);
        o.addProperty("service_status", s.serviceStatus);
        o.addProperty("service_message", s.serviceMessage);
        o.addProperty("store_service_id", s.storeServiceId);
        o.addProperty("service_category_name", service == null ? "" : service.name);
        o.addProperty("service_current_status", s.serviceCurrentStatus);
        o.addProperty("store_name", s.storeName);
        o.addProperty("store_banner", link(s.storeBanner));
        o.addProperty("provider_name", s.providerName);
        o.addProperty("provider_profile_image", link(s.providerProfileImage));
        o.addProperty("provider_gender", s.providerGender);
        return o;
    }

    /** Logs in by e-mail, or by phone with its country code, and issues a new token. */
    private JsonObject login(Req r) {
        String id = r.string("email");
        Store s = byEmail(id);
        if (s == null) {
            s = byPhone(id, r.string("select_country_code"));
        }
        if (s == null || !s.password.equals(r.string("password"))) {
            return envelope(0, "The login details are wrong.", 11);
        }
        s.accessToken = state.newToken();
        s.loginType = r.has("login_type") ? r.string("login_type") : "email";
        s.deviceToken = r.string("device_token");
        s.appVersion = r.string("app_version");
        if (r.has("select_language")) s.selectLanguage = r.string("select_language");
        if (r.has("select_currency")) s.selectCurrency = r.string("select_currency");
        return auth(s, "Logged in.", 12);
    }

    private JsonObject register(Req r) {
        String email = r.string("email");
        String phone = r.string("contact_number");
        String code = r.string("select_country_code");
        if (r.string("name").isEmpty() || !email.contains("@") || digits(phone).isEmpty()
                || !code.matches("\\+\\d+") || r.string("password").length() < 6) {
            return envelope(0, "Name, e-mail, phone with country code and a password of six or more characters are needed.", 13);
        }
        if (byEmail(email) != null || byPhone(phone, code) != null) {
            return envelope(0, "This e-mail or phone number is already registered.", 14);
        }
        Store s = new Store();
        s.id = state.newId();
        s.email = email;
        s.password = r.string("password");
        s.contactNumber = phone;
        s.selectCountryCode = code;
        s.providerName = r.string("name");
        s.providerGender = r.integer("gender") == 2 ? 2 : 1;
        s.storeName = s.providerName;
        s.storeServiceId = state.serviceCategories.get(0).id;
        s.serviceMessage = "Your store is waiting for approval.";
        s.deviceToken = r.string("device_token");
        s.appVersion = r.string("app_version");
        if (r.has("select_language")) s.selectLanguage = r.string("select_language");
        if (r.has("select_currency")) s.selectCurrency = r.string("select_currency");
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            State.Timing t = new State.Timing();
            t.day = day;
            t.openTime = "09:00 AM";
            t.closeTime = "09:00 PM";
            s.storeTimings.add(t);
        }
        s.accessToken = state.newToken();
        state.stores.add(s);
        state.newOtp(s);
        return auth(s, "Registered. Enter the code sent to your phone.", 15);
    }

    /** Saves the e-mail and phone a login answer lacked; a new phone needs a new code. */
    private JsonObject requiredField(Store s, Req r) {
        String email = r.string("email");
        String phone = r.string("contact_number");
        String code = r.string("select_country_code");
        if (!email.contains("@") || digits(phone).isEmpty() || !code.matches("\\+\\d+")) {
            return envelope(0, "An e-mail and a phone number with its country code are needed.", 16);
        }
        Store other = byEmail(email);
        Store otherPhone = byPhone(phone, code);
        if ((other != null && other != s) || (otherPhone != null && otherPhone != s)) {
            return envelope(0, "This e-mail or phone number is already registered.", 14);
        }
        boolean newPhone = !phone.equals(s.contactNumber) || !code.equals(s.selectCountryCode);
        s.email = email;
        s.contactNumber = phone;
        s.selectCountryCode = code;
        if (newPhone) {
            s.storeVerified = 0;
            state.newOtp(s);
        }
        return auth(s, "Saved.", 17);
    }

    private JsonObject verify(Store s, Req r) {
        if (s.otp == null || !s.otp.equals(r.string("otp"))) {
            return envelope(0, "The code is wrong.", 18);
        }
        s.otp = null;
        s.storeVerified = 1;
        return envelope(1, "Your phone number is verified. " + s.serviceMessage, 19);
    }

    private JsonObject resend(Store s, Req r) {
        state.newOtp(s);
        return envelope(1, "A new code has been sent.", 20);
    }

    private JsonObject forgotRequest(Req r) {
        Store s = byPhone(r.string("contact_number"), r.string("select_country_code"));
        if (s == null) {
            return envelope(0, "No store is registered with this phone number.", 21);
        }
        state.newOtp(s);
        JsonObject o = envelope(1, "A code has been sent to your phone.", 22);
        o.addProperty("store_id", s.id);
        return o;
    }

    /** The code from forgot-password-request and a new password: a login with a new token. */
    private JsonObject forgotChange(Req r) {
        Store s = state.store(r.integer("store_id"));
        if (s == null || s.otp == null || !s.otp.equals(r.string("otp"))) {
            return envelope(0, "The code is wrong.", 18);
        }
        if (r.string("new_password").length() < 6) {
            return envelope(0, "The password needs six or more characters.", 23);
        }
        s.otp = null;
        s.password = r.string("new_password");
        s.accessToken = state.newToken();
        s.appVersion = r.string("app_version");
        return auth(s, "Your password has been changed.", 24);
    }

    /** A wrong old password is refused with 0, and the token stays as it is. */
    private JsonObject changePassword(Store s, Req r) {
        if (!s.password.equals(r.string("old_password"))) {
            return envelope(0, "The old password is wrong.", 25);
        }
        if (r.string("new_password").length() < 6) {
            return envelope(0, "The password needs six or more characters.", 23);
        }
        s.password = r.string("new_password");
        return envelope(1, "Your password has been changed.", 24);
    }

    private JsonObject logout(Store s, Req r) {
        s.accessToken = null;
        s.deviceToken = "";
        return envelope(1, "Logged out.", 26);
    }

    private JsonObject editProfile(Store s, Req r) {
        String email = r.string("email");
        String phone = r.string("contact_number");
        String code = r.string("select_country_code");
        if (r.string("name").isEmpty() || !email.contains("@") || digits(phone).isEmpty() || !code.matches("\\+\\d+")) {
            return envelope(0, "Name, e-mail and a phone number with its country code are needed.", 27);
        }
        Store other = byEmail(email);
        Store otherPhone = byPhone(phone, code);
        if ((other != null && other != s) || (otherPhone != null && otherPhone != s)) {
            return envelope(0, "This e-mail or phone number is already registered.", 14);
        }
        s.providerName = r.string("name");
        s.providerGender = r.integer("gender") == 2 ? 2 : 1;
        s.email = email;
        s.contactNumber = phone;
        s.selectCountryCode = code;
        if (r.files.containsKey("profile_image")) {
            s.providerProfileImage = keep("profile_" + s.id, r.files.get("profile_image"));
        }
        JsonObject o = envelope(1, "Your profile has been saved.", 28);
        o.addProperty("provider_name", s.providerName);
        o.addProperty("provider_gender", s.providerGender);
        o.addProperty("provider_profile_image", link(s.providerProfileImage));
        o.addProperty("email", s.email);
        o.addProperty("contact_number", s.contactNumber);
        o.addProperty("select_country_code", s.selectCountryCode);
        return o;
    }

    // ---- store set-up ---------------------------------------------------------------------

    /** Online (1) or offline (0); the answer's store_current_status is what is now held. */
    private JsonObject currentStatus(Store s, Req r) {
        int to = r.integer("update_status");
        if (to != 0 && to != 1) {
            return envelope(0, "The status is 1 (online) or 0 (offline).", 29);
        }
        s.serviceCurrentStatus = to;
        JsonObject o = envelope(1, to == 1 ? "Your store is online." : "Your store is offline.", 30);
        o.addProperty("store_current_status", s.serviceCurrentStatus);
        return o;
    }

    private JsonObject countries(Req r) {
        JsonObject o = envelope(1, "Countries and currencies", 31);
        o.add("country_list", State.GSON.toJsonTree(state.countries));
        o.add("currency_list", State.GSON.toJsonTree(state.currencies));
        return o;
    }

    private JsonObject countryAndCurrency(Store s, Req r) {
        String currency = r.string("select_currency");
        if (state.currencies.stream().noneMatch(c -> c.currencySymbol.equals(currency))) {
            return envelope(0, "Unknown currency.", 32);
        }
        s.selectLanguage = r.string("select_language");
        s.appCountryCode = r.string("select_country_code");
        s.selectCurrency = currency;
        return envelope(1, "Language and currency saved.", 33);
    }

    /** The latest version's code; update_app is 1 while updating is required. */
    private JsonObject updateApp(Req r) {
        JsonObject o = envelope(1, "Latest version", 34);
        o.addProperty("app_version", state.app.versionCode);
        o.addProperty("update_app", state.app.forceUpdate);
        return o;
    }

    /** Loads (is_update 0) or saves (1) delivery time, radius, amounts and the opening days. */
    private JsonObject settings(Store s, Req r) {
        String message = "Settings";
        if (r.integer("is_update") == 1) {
            if (r.number("eta_delivery_time") <= 0 || r.number("service_radius") <= 0
                    || r.number("order_min_amount") < 0 || r.number("packaging_charges") < 0) {
                return envelope(0, "The settings need positive values.", 35);
            }
            if (r.has("store_timing")) {
                List<State.Timing> timings = State.GSON.fromJson(r.string("store_timing"),
                        new TypeToken<List<State.Timing>>() { }.getType());
                if (timings == null || timings.size() != 7) {
                    return envelope(0, "The opening hours need all seven days.", 36);
                }
                s.storeTimings = timings;
            }
            s.etaDeliveryTime = r.integer("eta_delivery_time");
            s.serviceRadius = r.number("service_radius");
            s.orderMinAmount = r.number("order_min_amount");
            s.packagingCharges = r.number("packaging_charges");
            message = "Settings saved.";
        }
        JsonObject o = envelope(1, message, 37);
        o.addProperty("eta_delivery_time", s.etaDeliveryTime);
        o.addProperty("service_radius", s.serviceRadius);
        o.addProperty("order_min_amount", s.orderMinAmount);
        o.addProperty("packaging_charges", s.packagingCharges);
        o.add("store_timings", State.GSON.toJsonTree(s.storeTimings));
        return o;
    }

    /** Loads (is_update 0) or saves (1) the store-wide offer: type 1 amount, 2 percentage. */
    private JsonObject offer(Store s, Req r) {
        String message = "Offer";
        if (r.integer("is_update") == 1) {
            double min = r.number("offer_min_bill_amount");
            double discount = r.number("offer_discount");
            int type = r.integer("offer_discount_type");
            if (min < 0 || discount < 0 || (type != 1 && type != 2) || (type == 2 && discount > 100)) {
                return envelope(0, "The offer needs amounts of 0 or more and a percentage of at most 100.", 38);
            }
            s.offerMinBillAmount = min;
            s.offerDiscount = discount;
            s.offerDiscountType = type;
            message = "Offer saved.";
        }
        JsonObject o = envelope(1, message, 39);
        o.addProperty("offer_min_bill_amount", s.offerMinBillAmount);
        o.addProperty("offer_discount", s.offerDiscount);
        o.addProperty("offer_discount_type", s.offerDiscountType);
        return o;
    }

    // ---- orders ---------------------------------------------------------------------------

    private List<Order> orders(Store s, Predicate<Order> which) {
        return state.orders.stream().filter(o -> o.storeId == s.id && which.test(o))
                .sorted(Comparator.comparing((Order o) -> o.orderDateTime).reversed())
                .collect(Collectors.toList());
    }

    /** One row of the main screen's tabs and of the history. */
    private JsonObject row(Order o) {
        State.Customer c = state.customer(o.customerId);
        JsonObject j = new JsonObject();
        j.addProperty("order_id", o.id);
        j.addProperty("order_no", o.orderNo);
        j.addProperty("order_status", o.orderStatus);
        j.addProperty("order_date_time", o.orderDateTime);
        j.addProperty("customer_id", o.customerId);
        j.addProperty("customer_name", c == null ? "" : c.name);
        j.addProperty("total_amount", o.orderTotalPay);
        j.addProperty("payment_type", o.paymentType);
        j.addProperty("order_product_list", o.productList());
        j.addProperty("order_type", o.orderType);
        j.addProperty("schedule_order_date", o.scheduleOrderDate);
        j.addProperty("schedule_order_time", o.scheduleOrderTime);
        j.addProperty("schedule_order_date_time", (o.scheduleOrderDate + " " + o.scheduleOrderTime).trim());
        j.addProperty("delivery_address", o.deliveryAddress);
        return j;
    }

    private JsonArray rows(List<Order> orders) {
        JsonArray a = new JsonArray();
        orders.forEach(o -> a.add(row(o)));
        return a;
    }

    /** The main screen's four lists: new (1), accepted (2), processing (5), dispatched (6, 7, 8). */
    private JsonObject lists(Store s, JsonObject o) {
        o.add("pending_orders", rows(orders(s, x -> x.orderStatus == 1)));
        o.add("accepted_orders", rows(orders(s, x -> x.orderStatus == 2)));
        o.add("processing_order", rows(orders(s, x -> x.orderStatus == 5)));
        o.add("dispatched_order", rows(orders(s, x -> x.orderStatus >= 6 && x.orderStatus <= 8)));
        return o;
    }

    /** True when version a (e.g. "1.2.30") is newer than b ("1.2.21"), part by part. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private JsonObject home(Store s, Req r) {
        if (!r.string("app_version").isEmpty()) s.appVersion = r.string("app_version");
        JsonObject o = lists(s, envelope(1, "Orders", 40));
        o.addProperty("app_version", state.app.versionName);
        o.addProperty("update_app", state.app.forceUpdate == 1 && newer(state.app.versionName, r.string("app_version")) ? 1 : 0);
        return o;
    }

    /** Accept 1→2, reject 1→3 (with a reason), start processing 2→5, dispatch 5→8; no other move. */
    private JsonObject updateOrderStatus(Store s, Req r) {
        Order o = state.order(r.integer("order_id"));
        int from = o == null || o.storeId != s.id ? 0 : o.orderStatus;
        int to = r.integer("update_status");
        boolean allowed = (from == 1 && (to == 2 || to == 3)) || (from == 2 && to == 5) || (from == 5 && to == 8);
        String reason = r.string("rejected_reason");
        JsonObject refused = null;
        if (from == 0) {
            refused = envelope(0, "Order not found.", 41);
        } else if (!allowed) {
            refused = envelope(0, "This order can no longer be moved to that status.", 42);
        } else if (to == 3 && reason.isEmpty()) {
            refused = envelope(0, "Give a reason for rejecting the order.", 43);
        }
        if (refused != null) {
            refused.addProperty("order_status", from);
            return lists(s, refused);
        }
        o.orderStatus = to;
        if (to == 3) o.rejectedReason = reason;
        String[] done = {"", "", "Order accepted.", "Order rejected.", "", "Order is being processed.", "", "", "Order dispatched."};
        JsonObject answer = lists(s, envelope(1, done[to], 70 + to));
        answer.addProperty("order_status", to);
        return answer;
    }

    private JsonObject orderDetails(Store s, Req r) {
        Order o = state.order(r.integer("order_id"));
        if (o == null || o.storeId != s.id) {
            return envelope(0, "Order not found.", 41);
        }
        State.Customer c = state.customer(o.customerId);
        JsonObject j = row(o);
        for (Map.Entry<String, JsonElement> e : envelope(1, "Order details", 52).entrySet()) {
            j.add(e.getKey(), e.getValue());
        }
        j.remove("total_amount");
        j.addProperty("customer_image", c == null ? "" : link(c.image));
        j.addProperty("customer_contact", c == null ? "" : c.contact);
        j.addProperty("customer_fcm_token", c == null ? "" : c.fcmToken);
        j.addProperty("flat_no", o.flatNo);
        j.addProperty("landmark", o.landmark);
        j.addProperty("additional_info", o.additionalInfo);
        j.addProperty("prescription", link(o.prescription));
        j.addProperty("rejected_reason", o.rejectedReason);
        j.addProperty("order_item_total", o.orderItemTotal);
        j.addProperty("order_delivery_cost", o.orderDeliveryCost);
        j.addProperty("order_packaging_cost", o.orderPackagingCost);
        j.addProperty("order_discount_cost", o.orderDiscountCost);
        j.addProperty("refer_discount", o.referDiscount);
        j.addProperty("order_tax", o.orderTax);
        j.addProperty("used_promo_code_name", o.usedPromoCodeName);
        j.addProperty("promo_code_discount", o.promoCodeDiscount);
        j.addProperty("order_total_pay", o.orderTotalPay);
        j.addProperty("store_pay_settle_status", o.storePaySettleStatus);
        j.addProperty("order_delivery_status", o.orderDeliveryStatus);
        j.addProperty("delivery_person_name", o.deliveryPersonName);
        j.addProperty("delivery_person_contact_no", o.deliveryPersonContactNo);
        j.addProperty("delivery_person_rating", o.deliveryPersonRating);
        j.addProperty("delivery_person_image", link(o.deliveryPersonImage));
        j.add("item_list", State.GSON.toJsonTree(o.itemList));
        return j;
    }

    /** filter_type: 1 today, 2 last 7 days, 3 this month, 4 this year, 5 upcoming, 0 all. */
    private JsonObject orderHistory(Store s, Req r) {
        LocalDate today = LocalDate.now();
        int filter = r.integer("filter_type");
        List<Order> list = orders(s, o -> {
            LocalDate d = LocalDate.parse(o.orderDateTime.substring(0, 10));
            switch (filter) {
                case 1: return d.equals(today);
                case 2: return !d.isBefore(today.minusDays(6)) && !d.isAfter(today);
                case 3: return d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
                case 4: return d.getYear() == today.getYear();
                case 5: return o.orderType == 1 && !o.scheduleOrderDate.isEmpty()
                        && !LocalDate.parse(o.scheduleOrderDate).isBefore(today);
                default: return true;
            }
        });
        JsonObject j = envelope(1, "Order history", 53);
        j.add("order_history", rows(list));
        j.addProperty("pending_order", list.stream().filter(o -> List.of(1, 2, 5, 6, 7, 8).contains(o.orderStatus)).count());
        j.addProperty("completed_order", list.stream().filter(o -> o.orderStatus == 9).count());
        j.addProperty("canceled order", list.stream().filter(o -> o.orderStatus == 3 || o.orderStatus == 4).count());
        j.addProperty("pending_payments", list.stream().filter(o -> o.orderStatus == 9 && o.storePaySettleStatus != 1)
                .mapToDouble(o -> o.orderTotalPay).sum());
        return j;
    }

    // ---- products -------------------------------------------------------------------------

    private List<Named> productCategories(Store s) {
        return state.productCategories.stream().filter(c -> c.serviceCatId == s.storeServiceId)
                .collect(Collectors.toList());
    }

    private Product ownProduct(Store s, Req r) {
        Product p = state.product(r.integer("product_id"));
        return p != null && p.storeId == s.id ? p : null;
    }

    /** The store's products under their categories, by a part of the name (search_product). */
    private JsonObject productList(Store s, Req r) {
        String search = r.string("search_product").toLowerCase();
        JsonArray list = new JsonArray();
        for (Named c : productCategories(s)) {
            JsonArray products = new JsonArray();
            for (Product p : state.products) {
                if (p.storeId == s.id && p.productCateId == c.id && p.name.toLowerCase().contains(search)) {
                    JsonObject j = new JsonObject();
                    j.addProperty("product_id", p.id);
                    j.addProperty("product_name", p.name);
                    j.addProperty("product_status", p.status);
                    products.add(j);
                }
            }
            if (products.size() > 0) {
                JsonObject j = new JsonObject();
                j.addProperty("category_name", c.name);
                j.addProperty("category_id", c.id);
                j.add("products", products);
                list.add(j);
            }
        }
        JsonObject o = envelope(1, list.size() > 0 ? "Products" : "No products found.", 54);
        o.add("product_list", list);
        return o;
    }

    private JsonObject productStatus(Store s, Req r) {
        Product p = ownProduct(s, r);
        int to = r.integer("product_status");
        if (p == null || (to != 0 && to != 1)) {
            return envelope(0, "Product not found.", 55);
        }
        p.status = to;
        return envelope(1, to == 1 ? "Product switched on." : "Product switched off.", 56);
    }

    private JsonObject deleteProduct(Store s, Req r) {
        Product p = ownProduct(s, r);
        if (p == null) {
            return envelope(0, "Product not found.", 55);
        }
        state.products.remove(p);
        return envelope(1, "Product deleted.", 57);
    }

    /** Whole numbers as "120", others as "120.5": the app shows these texts in its fields. */
    private static String text(double n) {
        return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    /** The product form: categories to choose from, and with product_id the product with its rows. */
    private JsonObject addEditProduct(Store s, Req r) {
        Product p = null;
        if (r.integer("product_id") != 0 && (p = ownProduct(s, r)) == null) {
            return envelope(0, "Product not found.", 55);
        }
        JsonObject o = envelope(1, "Product", 58);
        JsonArray categories = new JsonArray();
        for (Named c : productCategories(s)) {
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("name", c.name);
            categories.add(j);
        }
        o.add("product_categories", categories);
        Named service = state.serviceCategory(s.storeServiceId);
        JsonObject sc = new JsonObject();
        sc.addProperty("id", s.storeServiceId);
        sc.addProperty("name", service == null ? "" : service.name);
        o.add("service_category", sc);
        JsonArray groups = new JsonArray(), sizes = new JsonArray(), options = new JsonArray(), toppings = new JsonArray();
        o.add("category_list", groups);
        o.add("size_list", sizes);
        o.add("options_list", options);
        o.add("toppings_list", toppings);
        if (p == null) {
            return o;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("store_id", p.storeId);
        d.addProperty("name", p.name);
        d.addProperty("slug", p.name.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
        d.addProperty("description", p.description);
        d.addProperty("image", link(p.image));
        d.addProperty("status", p.status);
        d.addProperty("product_cate_id", p.productCateId);
        d.addProperty("food_type", p.foodType);
        d.addProperty("amount", Math.round(p.amount));
        d.addProperty("discount_type", p.discountType);
        d.addProperty("discount_amount", Math.round(p.discountAmount));
        d.addProperty("discount_start_date_time", p.discountStartDateTime);
        d.addProperty("discount_expiry_date_time", p.discountExpiryDateTime);
        d.addProperty("total_stock_size", p.totalStockSize);
        d.addProperty("product_weight", p.productWeight);
        o.add("product_details", d);
        for (Group g : p.customizeCategories) {
            JsonObject j = new JsonObject();
            j.addProperty("id", g.id);
            j.addProperty("type", g.type);
            j.addProperty("name", g.name);
            j.addProperty("max", g.max);
            j.addProperty("min", g.min);
            j.addProperty("is_deleted", 0);
            groups.add(j);
        }
        for (Size z : p.sizes) {
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(z.id));
            j.addProperty("name", z.name);
            j.addProperty("amount", text(z.amount));
            j.addProperty("stock_size", String.valueOf(z.stockSize));
            j.addProperty("product_weight", String.valueOf(z.productWeight));
            j.addProperty("is_deleted", 0);
            sizes.add(j);
        }
        for (Choice c : p.options) options.add(choice(p, c));
        for (Choice c : p.toppings) toppings.add(choice(p, c));
        return o;
    }

    private JsonObject choice(Product p, Choice c) {
        Group g = p.customizeCategories.stream().filter(x -> x.id == c.categoryId).findFirst().orElse(null);
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("name", c.name);
        j.addProperty("amount", text(c.amount));
        j.addProperty("category_id", c.categoryId);
        j.addProperty("category_name", g == null ? "" : g.name);
        j.addProperty("is_deleted", 0);
        j.addProperty("is_first", false);
        return j;
    }

    /** The rows of a JSON list part that are not flagged deleted. */
    private static List<JsonObject> kept(Req r, String part) {
        List<JsonObject> rows = new ArrayList<>();
        String text = r.string(part);
        if (!text.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject j = e.getAsJsonObject();
                if (!j.has("is_deleted") || j.get("is_deleted").getAsInt() == 0) rows.add(j);
            }
        }
        return rows;
    }

    private static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString().trim() : "";
    }

    private static double num(JsonObject j, String key) {
        String v = str(j, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An existing row's id when the row is the product's own, else a new id. */
    private int rowId(List<Integer> own, double id) {
        return id > 0 && own.contains((int) id) ? (int) id : state.newId();
    }

    /**
     * Adds (product_id 0) or saves a product. Each JSON list part is the product's whole new set of
     * rows: rows flagged is_deleted are dropped, rows with an id of this product keep it, others are
     * new. An option or topping names its group; the image part, when sent, replaces the image.
     */
    private JsonObject updateProduct(Store s, Req r) {
        Product p = new Product();
        if (r.integer("product_id") != 0 && (p = ownProduct(s, r)) == null) {
            return envelope(0, "Product not found.", 55);
        }
        int category = r.integer("product_cate_id");
        if (r.string("product_name").isEmpty()) {
            return envelope(0, "Enter the product's name.", 59);
        }
        if (productCategories(s).stream().noneMatch(c -> c.id == category)) {
            return envelope(0, "Choose the product's category.", 60);
        }
        int discountType = r.integer("discount_type");
        double discount = discountType == 0 ? 0 : r.number("discount_amount");
        if (r.number("product_amount") <= 0 || discount < 0 || (discountType == 2 && discount > 100)) {
            return envelope(0, "Enter a price, and a discount of at most 100 percent.", 61);
        }
        String start = discountType == 0 ? "" : r.string("discount_start_date_time");
        String end = discountType == 0 ? "" : r.string("discount_expiry_date_time");
        if (discountType != 0 && (start.isEmpty() || end.isEmpty() || end.compareTo(start) < 0)) {
            return envelope(0, "A discount needs a start and a later end.", 62);
        }
        final Product old = p;
        List<Group> groups = new ArrayList<>();
        for (JsonObject j : kept(r, "customize_category")) {
            Group g = new Group();
            g.id = rowId(old.customizeCategories.stream().map(x -> x.id).collect(Collectors.toList()), num(j, "id"));
            g.type = (int) num(j, "type") == 2 ? 2 : 1;
            g.name = str(j, "name");
            g.max = str(j, "max");
            g.min = str(j, "min");
            if (g.name.isEmpty()) return envelope(0, "Each option or topping group needs a name.", 63);
            groups.add(g);
        }
        List<Size> sizes = new ArrayList<>();
        for (JsonObject j : kept(r, "size")) {
            Size z = new Size();
            z.id = rowId(old.sizes.stream().map(x -> x.id).collect(Collectors.toList()), num(j, "id"));
            z.name = str(j, "name");
            z.amount = num(j, "amount");
            z.stockSize = (int) num(j, "stock_size");
            z.productWeight = (int) num(j, "product_weight");
            if (z.name.isEmpty()) return envelope(0, "Each size needs a name.", 64);
            sizes.add(z);
        }
        List<Choice> options = new ArrayList<>(), toppings = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            List<Choice> into = type == 1 ? options : toppings;
            List<Choice> before = type == 1 ? old.options : old.toppings;
            for (JsonObject j : kept(r, type == 1 ? "options" : "toppings")) {
                String groupName = str(j, "category");
                int groupType = type;
                Group g = groups.stream().filter(x -> x.type == groupType && x.name.equals(groupName)).findFirst().orElse(null);
                Choice c = new Choice();
                c.id = rowId(before.stream().map(x -> x.id).collect(Collectors.toList()), num(j, "id"));
                c.name = str(j, "name");
                c.amount = num(j, "amount");
                if (c.name.isEmpty() || g == null) {
                    return envelope(0, "Each option and topping needs a name and a group of its kind.", 65);
                }
                c.categoryId = g.id;
                into.add(c);
            }
        }
        p.name = r.string("product_name");
        p.description = r.string("description");
        p.productCateId = category;
        p.amount = r.number("product_amount");
        p.discountType = discountType;
        p.discountAmount = discount;
        p.discountStartDateTime = start;
        p.discountExpiryDateTime = end;
        p.status = r.integer("status") == 0 ? 0 : 1;
        p.foodType = r.integer("food_type") == 2 ? 2 : 1;
        p.productWeight = r.integer("product_weight");
        p.totalStockSize = r.integer("total_stock_size");
        p.customizeCategories = groups;
        p.sizes = sizes;
        p.options = options;
        p.toppings = toppings;
        if (p.id == 0) {
            p.id = state.newId();
            p.storeId = s.id;
            state.products.add(p);
        }
        if (r.files.containsKey("product_image")) {
            p.image = keep("product_" + p.id, r.files.get("product_image"));
        }
        return envelope(1, "Product saved.", 66);
    }
}
