// Stand-in for the store's backend server of the app's ApiInterface, for running and testing here:
// the state it works on. It is loaded from the plain JSON data file (stubs/server/data.json) at every
// start, so each start begins fresh; tests read and change these public fields directly.
package storeserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class State {

    /** Reads and writes the data file's snake_case keys into these camelCase fields. */
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, context) ->
                    Base64.getDecoder().decode(json.getAsString()))
            .create();

    public App app;
    public List<Named> serviceCategories = new ArrayList<>();
    public List<Named> productCategories = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Currency> currencies = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Files served under GET /<name>, e.g. "files/profile_1_2.jpg"; base64 in the data file. */
    public Map<String, byte[]> files = new LinkedHashMap<>();
    /** Every push the `send` endpoint was given, in order. */
    public List<Push> pushes = new ArrayList<>();
    /** The next id given to anything new (stores, products, their rows, orders, files). */
    public int nextId;

    private final transient Random random = new Random();

    public static class App {
        public String versionName;
        public int versionCode;
        /** 1: home tells an older app to update (update_app), and udpate-app says so. */
        public int forceUpdate;
    }

    /** A service category (serviceCatId 0) or a product category of one. */
    public static class Named {
        public int id;
        public int serviceCatId;
        public String name;
    }

    public static class Country {
        public int countryId;
        public String countryName;
        public String countryCode;
    }

    public static class Currency {
        public int currencyId;
        public String currencyName;
        public String currencySymbol;
    }

    public static class Store {
        public int id;
        public String email;
        public String password;
        public String contactNumber;
        public String selectCountryCode;
        public String loginType = "email";
        public String providerName;
        public int providerGender = 1;
        public String providerProfileImage = "";
        public String storeName;
        public String storeBanner = "";
        public int storeServiceId;
        /** 1 once the contact number is verified with the code. */
        public int storeVerified;
        /** The last code made for this store (verification or password reset), null once used. */
        public String otp;
        /** 0 awaiting approval, 1 approved, 2 rejected, 4 blocked; serviceMessage says why. */
        public int serviceStatus;
        public String serviceMessage = "";
        /** 1 online, 0 offline. */
        public int serviceCurrentStatus;
        /** null while logged out. */
        public String accessToken;
        public String deviceToken = "";
        public String appVersion = "";
        public String selectLanguage = "en";
        public String selectCurrency = "₱";
        /** The country code the app's language and currency screen sends. */
        public String appCountryCode = "";
        public int etaDeliveryTime = 30;
        public double serviceRadius = 5;
        public double orderMinAmount;
        public double packagingCharges;
        public List<Timing> storeTimings = new ArrayList<>();
        public double offerMinBillAmount;
        public double offerDiscount;
        /** 1 amount, 2 percentage. */
        public int offerDiscountType = 1;
    }

    public static class Timing {
        public String day;
        @SerializedName("isCheck")
        public boolean isCheck;
        public String openTime;
        public String closeTime;
    }

    public static class Customer {
        public int id;
        public String name;
        public String contact;
        public String image = "";
        public String fcmToken;
    }

    public static class Product {
        public int id;
        public int storeId;
        public int productCateId;
        public String name;
        public String description = "";
        public String image = "";
        /** 1 on, 0 off. */
        public int status = 1;
        /** 1 veg, 2 non-veg. */
        public int foodType = 1;
        public double amount;
        /** 0 none, 1 amount, 2 percentage. */
        public int discountType;
        public double discountAmount;
        public String discountStartDateTime = "";
        public String discountExpiryDateTime = "";
        public int totalStockSize;
        public int productWeight;
        public List<Size> sizes = new ArrayList<>();
        /** Option groups (type 1, one choice) and topping groups (type 2, several). */
        public List<Group> customizeCategories = new ArrayList<>();
        public List<Choice> options = new ArrayList<>();
        public List<Choice> toppings = new ArrayList<>();
    }

    public static class Size {
        public int id;
        public String name;
        public double amount;
        public int stockSize;
        public int productWeight;
    }

    public static class Group {
        public int id;
        public int type;
        public String name;
        public String max = "";
        public String min = "";
    }

    public static class Choice {
        public int id;
        public String name;
        public double amount;
        /** The Group it belongs to. */
        public int categoryId;
    }

    public static class Order {
        public int id;
        public String orderNo;
        public int storeId;
        public int customerId;
        /** 1 new, 2 accepted, 3 rejected, 4 cancelled, 5 processing, 6/7/8 dispatched, 9 complete. */
        public int orderStatus = 1;
        public String rejectedReason = "";
        /** yyyy-MM-dd HH:mm:ss; the data file may write the date as today, today-2, today+1 (so too the
         * schedule date and a product's discount dates). */
        public String orderDateTime;
        /** 1 scheduled for scheduleOrderDate (yyyy-MM-dd) at scheduleOrderTime. */
        public int orderType;
        public String scheduleOrderDate = "";
        public String scheduleOrderTime = "";
        /** 1 cash, 2 card, 3 wallet. */
        public int paymentType = 1;
        public List<Item> itemList = new ArrayList<>();
        public double orderDeliveryCost;
        public double orderPackagingCost;
        public double orderDiscountCost;
        public double referDiscount;
        public double orderTax;
        public String usedPromoCodeName = "";
        public double promoCodeDiscount;
        /** Worked out from the items and the costs above at load and when placed. */
        public double orderItemTotal;
        public double orderTotalPay;
        public String deliveryAddress = "";
        public String flatNo = "";
        public String landmark = "";
        public String additionalInfo = "";
        public String prescription = "";
        public String deliveryPersonName = "";
        public String deliveryPersonContactNo = "";
        public double deliveryPersonRating;
        public String deliveryPersonImage = "";
        public int orderDeliveryStatus;
        /** 1 once the store has been paid for the order. */
        public int storePaySettleStatus;

        /** Sums the items and the costs into orderItemTotal and orderTotalPay. */
        void total() {
            orderItemTotal = itemList.stream().mapToDouble(i -> i.priceForOne * i.quantity).sum();
            orderTotalPay = orderItemTotal + orderDeliveryCost + orderPackagingCost + orderTax
                    - orderDiscountCost - referDiscount - promoCodeDiscount;
        }

        /** One line naming the items, e.g. "2 x Banana, 1 x Mango". */
        String productList() {
            return itemList.stream().map(i -> i.quantity + " x " + i.productName)
                    .collect(Collectors.joining(", "));
        }
    }

    public static class Item {
        public String productName;
        public double priceForOne;
        public int quantity;
        public String addOns = "";
    }

    /** One push given to the `send` endpoint. */
    public static class Push {
        /** The token it is addressed to; null when the request named none. */
        public String to;
        public JsonObject data;
        public JsonObject notification;
        public String messageId;
    }

    /**
     * Loads the data file: the path in the system property store.data, else stubs/server/data.json
     * under the working directory, else data.json on the class path.
     */
    public static State load() {
        try {
            Path path = Paths.get(System.getProperty("store.data", "stubs/server/data.json"));
            InputStream in = Files.exists(path) ? Files.newInputStream(path)
                    : State.class.getResourceAsStream("/data.json");
            if (in == null) {
                throw new IllegalStateException("data file not found: " + path.toAbsolutePath());
            }
            State state;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                state = GSON.fromJson(reader, State.class);
            }
            state.settle();
            return state;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Resolves the relative dates, works out the order totals and the next free id. */
    private void settle() {
        int max = 0;
        for (Order o : orders) {
            o.orderDateTime = day(o.orderDateTime);
            o.scheduleOrderDate = day(o.scheduleOrderDate);
            o.total();
            max = Math.max(max, o.id);
        }
        for (Store s : stores) max = Math.max(max, s.id);
        for (Customer c : customers) max = Math.max(max, c.id);
        for (Named n : productCategories) max = Math.max(max, n.id);
        for (Product p : products) {
            max = Math.max(max, p.id);
            p.discountStartDateTime = day(p.discountStartDateTime);
            p.discountExpiryDateTime = day(p.discountExpiryDateTime);
            for (Size x : p.sizes) max = Math.max(max, x.id);
            for (Group x : p.customizeCategories) max = Math.max(max, x.id);
            for (Choice x : p.options) max = Math.max(max, x.id);
            for (Choice x : p.toppings) max = Math.max(max, x.id);
        }
        nextId = Math.max(nextId, max + 1);
    }

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?");

    /** "today-2 10:00:00" becomes the date two days before the load, e.g. "2025-05-08 10:00:00". */
    static String day(String text) {
        if (text == null) return "";
        Matcher m = TODAY.matcher(text);
        if (!m.lookingAt()) return text;
        LocalDate date = LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
        return date + text.substring(m.end());
    }

    public int newId() {
        return nextId++;
    }

    /** A new 4-digit code, kept on the store and printed, as the real backend would text it. */
    public String newOtp(Store s) {
        s.otp = String.format("%04d", random.nextInt(10000));
        System.out.println("storeserver: code " + s.otp + " for store " + s.id + " ("
                + s.selectCountryCode + " " + s.contactNumber + ")");
        return s.otp;
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public Store store(int id) {
        return stores.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    public Customer customer(int id) {
        return customers.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public Product product(int id) {
        return products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    public Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    public Named serviceCategory(int id) {
        return serviceCategories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public List<Push> pushesTo(String token) {
        return pushes.stream().filter(p -> token.equals(p.to)).collect(Collectors.toList());
    }
}
