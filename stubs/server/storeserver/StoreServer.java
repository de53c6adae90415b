// Stand-in for the store's backend server of the app's ApiInterface, for running and testing here:
// the HTTP side (JDK HttpServer on 127.0.0.1). It answers POST api/store/<name> (see Api), the chat
// push POST fcm/send, one route a customer's app would use to place an order
// (POST customer/place-order), and GET for the files it keeps (uploaded images).
// Run: StoreServer <port> (default 8080); tests: StoreServer.start(0).
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StoreServer {

    public final State state;
    private final HttpServer http;
    private final Api api;

    private StoreServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(state, this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0: a free one) with a fresh copy of the data file's state. */
    public static StoreServer start(int port) {
        try {
            return new StoreServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:<port>/"; the app's store.api.url, and with "fcm/" its store.push.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("storeserver: the store's backend stand-in runs at " + server.url()
                + " (push: " + server.url() + "fcm/)");
    }

    /** A request's text fields and file parts. */
    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String string(String key) {
            String value = fields.get(key);
            return value == null ? "" : value.trim();
        }

        boolean has(String key) {
            return fields.containsKey(key);
        }

        /** Lenient: "", "30.0" and "1.0E7" are all numbers. */
        double number(String key) {
            String value = string(key);
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        }

        int integer(String key) {
            return (int) number(key);
        }
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] file;
            synchronized (state) {
                file = state.files.get(path);
            }
            if ("GET".equals(ex.getRequestMethod()) && file != null) {
                String name = path.toLowerCase();
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                        : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                        : "application/octet-stream");
                send(ex, 200, file);
                return;
            }
            JsonObject answer = null;
            if ("POST".equals(ex.getRequestMethod())) {
                synchronized (state) {
                    if (path.startsWith("api/store/")) {
                        answer = api.call(path.substring("api/store/".length()), parse(ex, body));
                    } else if (path.equals("fcm/send")) {
                        answer = push(new String(body, StandardCharsets.UTF_8));
                    } else if (path.equals("customer/place-order")) {
                        answer = placeOrder(parse(ex, body));
                    }
                }
            }
            if (answer == null) {
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                send(ex, 404, ("no such route: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, Api.envelope(0, "Bad request: " + e.getMessage(), 99).toString()
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads an application/x-www-form-urlencoded (UTF-8) or multipart/form-data body. */
    static Req parse(HttpExchange ex, byte[] body) {
        Req req = new Req();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, boundary, req);
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                req.fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return req;
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        // With a CRLF in front, every delimiter reads "\r\n--boundary".
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, delimiter, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.matches("(?s).*\\bfilename=\"[^\"]*\".*")) {
                Upload upload = new Upload();
                upload.filename = headers.replaceAll("(?s).*\\bfilename=\"([^\"]*)\".*", "$1");
                upload.bytes = content;
                req.files.put(name, upload);
            } else {
                req.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The chat push (legacy FCM send): kept addressed to its `to`, answered as FCM does. */
    private JsonObject push(String body) {
        // Unlike FCM's legacy send, which answers 401 when the Authorization header lacks a valid
        // server key and 400 for a body that is not valid JSON, this stub reads no headers. It
        // stores every request in state.pushes and delivers nothing. A parse failure falls through
        // to handle's catch and comes back as HTTP 200 with the error envelope.
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        State.Push push = new State.Push();
        push.to = request.has("to") && !request.get("to").isJsonNull() ? request.get("to").getAsString() : null;
        push.data = object(request.get("data"));
        push.notification = object(request.get("notification"));
        push.messageId = "0:" + state.newId();
        state.pushes.add(push);
        JsonObject answer = new JsonObject();
        // FCM gives each send its own unique multicast_id. Here it is the running count of stored
        // pushes, so the third push answers 3.
        answer.addProperty("multicast_id", state.pushes.size());
        answer.addProperty("success", push.to == null ? 0 : 1);
        answer.addProperty("failure", push.to == null ? 1 : 0);
        answer.addProperty("canonical_ids", 0);
        JsonObject result = new JsonObject();
        if (push.to == null) {
            result.addProperty("error", "MissingRegistration");
        } else {
            result.addProperty("message_id", push.messageId);
        }
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("results", results);
        return answer;
    }

    private static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * A customer's new order, as the customer's app would place it. Form fields: store_id,
     * customer_id, items (JSON [{"product_id":101,"quantity":2,"add_ons":"..."}], a size by
     * "size_id"), and optionally payment_type, order_type with schedule_order_date (yyyy-MM-dd)
     * and schedule_order_time, delivery_cost, delivery_address, flat_no, landmark, additional_info.
     * It prices the items from the store's products and applies the store's packing charge and
     * offer. Answers {status, message, order_id, order_no}.
     */
    private JsonObject placeOrder(Req r) {
        State.Store store = state.store(r.integer("store_id"));
        State.Customer customer = state.customer(r.integer("customer_id"));
        if (store == null || customer == null) {
            return Api.envelope(0, "Unknown store or customer", 80);
        }
        State.Order order = new State.Order();
        for (JsonElement e : JsonParser.parseString(r.string("items")).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            State.Product product = state.product(line.get("product_id").getAsInt());
            if (product == null || product.storeId != store.id || product.status != 1) {
                return Api.envelope(0, "Product not available: " + line.get("product_id"), 81);
            }
            State.Item item = new State.Item();
            item.productName = product.name;
            item.priceForOne = product.amount;
            if (line.has("size_id")) {
                int sizeId = line.get("size_id").getAsInt();
                State.Size size = product.sizes.stream().filter(x -> x.id == sizeId).findFirst().orElse(null);
                if (size == null) {
                    return Api.envelope(0, "Unknown size: " + sizeId, 82);
                }
                item.productName = product.name + " (" + size.name + ")";
                item.priceForOne = size.amount;
            }
            item.quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            item.addOns = line.has("add_ons") ? line.get("add_ons").getAsString() : "";
            order.itemList.add(item);
        }
        if (order.itemList.isEmpty()) {
            return Api.envelope(0, "An order needs items", 83);
        }
        order.id = state.newId();
        order.orderNo = "ORD" + order.id;
        order.storeId = store.id;
        order.customerId = customer.id;
        order.orderDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        order.paymentType = r.has("payment_type") ? r.integer("payment_type") : 1;
        order.orderType = r.integer("order_type");
        order.scheduleOrderDate = r.string("schedule_order_date");
        order.scheduleOrderTime = r.string("schedule_order_time");
        order.deliveryAddress = r.string("delivery_address");
        order.flatNo = r.string("flat_no");
        order.landmark = r.string("landmark");
        order.additionalInfo = r.string("additional_info");
        order.orderDeliveryCost = r.number("delivery_cost");
        order.orderPackagingCost = store.packagingCharges;
        order.total();
        if (store.offerDiscount > 0 && order.orderItemTotal >= store.offerMinBillAmount) {
            order.orderDiscountCost = store.offerDiscountType == 2
                    ? order.orderItemTotal * store.offerDiscount / 100 : store.offerDiscount;
            order.total();
        }
        state.orders.add(order);
        JsonObject answer = Api.envelope(1, "Order placed", 84);
        answer.addProperty("order_id", order.id);
        answer.addProperty("order_no", order.orderNo);
        return answer;
    }
}
