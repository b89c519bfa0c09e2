// Stand-in for the request handling of the app's backend servers (not to be had here): answers the
// endpoints of com.jalledor.android.data.remote.ApiInterface from the data set, with carts, payment
// sessions, one-time tokens and orders kept in memory; paths under /legacy/ go to LegacyBackend.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The cart of a request is found by its frontastic-session header or cookie; a request without one
 * uses the guest session, whose cart starts with the data set's guestCart lines. Every answer
 * carries the session in the frontastic-session header.
 */
public final class BackendDispatcher extends Dispatcher {
    private static final String SESSION = "frontastic-session";
    private static final double EARTH_RADIUS_MILES = 3958.8;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonObject> productsByUpc = new HashMap<>();
    private final Map<String, JsonObject> storesByKey = new LinkedHashMap<>();
    private final Map<String, Cart> carts = new HashMap<>();
    /** aurusSessionID -> frontastic session whose cart it pays for. */
    private final Map<String, String> paymentSessions = new HashMap<>();
    /** one-time token -> aurusSessionID it was issued in. */
    private final Map<String, String> oneTimeTokens = new HashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final List<JsonObject> events = new ArrayList<>();
    public final String guestSession = UUID.randomUUID().toString();
    private long nextNumber = 10000001L;
    public final LegacyBackend legacy;

    BackendDispatcher(JsonObject data, JsonObject legacyData) {
        this.data = data;
        this.legacy = new LegacyBackend(legacyData, data);
        for (JsonElement p : data.getAsJsonArray("products")) {
            productsByUpc.put(upcKey(str(p.getAsJsonObject(), "upc")), p.getAsJsonObject());
        }
        for (JsonElement s : data.getAsJsonArray("stores")) {
            storesByKey.put(str(s.getAsJsonObject(), "key"), s.getAsJsonObject());
        }
        JsonObject guest = data.getAsJsonObject("guestCart");
        Cart cart = newCart(str(guest, "store"));
        for (JsonElement line : guest.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            cart.lines.merge(upcKey(str(l, "upc")), l.get("quantity").getAsInt(), Integer::sum);
        }
        carts.put(guestSession, cart);
    }

    static final class Cart {
        final String id = UUID.randomUUID().toString();
        String key;
        String store;
        int version = 1;
        final Map<String, Integer> lines = new LinkedHashMap<>();
        String email;
        JsonElement billing;
        JsonElement shipping;
        Long taxedCents;
        String paymentId;
        String paidToken;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String session = session(request);
        String text = request.getBody().readUtf8();
        if (path.startsWith(LegacyBackend.PREFIX) || path.equals(LegacyBackend.CARD_PAGE)) return legacy.dispatch(request, text);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        MockResponse response;
        switch (path) {
            case "/frontastic/action/product/fetchNonHiddenCategories": response = categories(body); break;
            case "/frontastic/action/cart/getCart": response = json(cartJson(cart(session))); break;
            case "/frontastic/action/cart/updateCart": response = updateCart(cart(session), body); break;
            case "/frontastic/action/cart/calculateTax": response = calculateTax(cart(session), body); break;
            case "/frontastic/action/payment/getPaymentSession": response = paymentSession(session); break;
            case "/checkout/v1/payment/sessiontoken": response = sessionToken(body); break;
            case "/frontastic/action/payment/savePaymentTransaction": response = savePayment(body); break;
            case "/frontastic/action/cart/checkout": response = checkout(session, body); break;
            case "/.api/getSdkDetails": response = json(object("version", data.get("sdkVersion"))); break;
            case "/api/storeLocator/v1/getStores": response = stores(url); break;
            case "/api/items/v1/getItemDetails": response = item(body); break;
            default:
                if (path.endsWith("/events") && request.getMethod().equals("POST")) {
                    events.add(body);
                    response = json(new JsonObject());
                } else {
                    response = error(404, "No such endpoint: " + request.getMethod() + " " + path);
                }
        }
        return response.setHeader(SESSION, session);
    }

    // --- catalogue -----------------------------------------------------------------------------

    /** A tree of the data set's categories; onlyNotHidden drops hidden ones with their children. */
    private MockResponse categories(JsonObject request) {
        boolean onlyNotHidden = request.has("onlyNotHidden") && request.get("onlyNotHidden").getAsBoolean();
        int limit = request.has("limit") && !request.get("limit").isJsonNull() ? request.get("limit").getAsInt() : 0;
        JsonArray items = children(null, "", onlyNotHidden, 1);
        JsonArray limited = new JsonArray();
        for (JsonElement item : items) {
            if (limit > 0 && limited.size() >= limit) break;
            limited.add(item);
        }
        return json(object("items", limited));
    }

    private JsonArray children(String parentId, String parentPath, boolean onlyNotHidden, int level) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            boolean hidden = c.has("isHidden") && c.get("isHidden").getAsBoolean();
            if (!equal(str(c, "parentId"), parentId) || (onlyNotHidden && hidden)) continue;
            String path = parentPath + "/" + str(c, "slug");
            JsonObject out = new JsonObject();
            out.addProperty("type", "category");
            out.addProperty("id", str(c, "id"));
            out.addProperty("categoryId", str(c, "id"));
            if (parentId != null) out.addProperty("parentId", parentId);
            out.addProperty("key", str(c, "key"));
            out.addProperty("name", str(c, "name"));
            out.addProperty("slug", str(c, "slug"));
            out.addProperty("path", path);
            JsonObject custom = new JsonObject();
            custom.addProperty("isHidden", hidden);
            custom.addProperty("isPublished", true);
            if (c.has("customTextColor")) custom.add("customTextColor", c.get("customTextColor"));
            out.add("customFields", custom);
            if (c.has("color")) out.add("color", c.get("color"));
            // The app's models go three levels deep.
            JsonArray sub = level < 3 ? children(str(c, "id"), path, onlyNotHidden, level + 1) : new JsonArray();
            out.addProperty("childCount", sub.size());
            if (level < 3) out.add("subCategories", sub);
            result.add(out);
        }
        return result;
    }

    /** The price of a UPC at a store; an unknown UPC, or one the store doesn't sell, gives an
     * empty item (empty upc), which the app shows as not found. */
    private MockResponse item(JsonObject request) {
        String store = str(request, "storeNumber");
        JsonObject product = productsByUpc.get(upcKey(str(request, "barCodeValue")));
        Long cents = product == null ? null : price(product, store);
        if (cents == null) return json(new JsonObject());
        JsonObject out = new JsonObject();
        for (String field : new String[] {"upc", "sku", "rmsSku", "itemName", "styleName", "slug", "productDetail"}) {
            out.add(field, product.get(field));
        }
        out.addProperty("price", money(cents));
        out.addProperty("storeNumber", store);
        out.addProperty("imageUrl", "");
        out.add("secondaryImages", new JsonArray());
        return json(out);
    }

    // --- stores --------------------------------------------------------------------------------

    /** Stores within the search radius of the zip code (when the data set knows it) or else of the
     * given location, nearest first; store is the nearest, or null when none is in reach. */
    private MockResponse stores(HttpUrl url) {
        double lat;
        double lon;
        String zip = url.queryParameter("zipcode");
        JsonObject zips = data.getAsJsonObject("zipCodes");
        if (zip != null && zips.has(zip.trim())) {
            JsonArray at = zips.getAsJsonArray(zip.trim());
            lat = at.get(0).getAsDouble();
            lon = at.get(1).getAsDouble();
        } else {
            try {
                lat = Double.parseDouble(url.queryParameter("latitude"));
                lon = Double.parseDouble(url.queryParameter("longitude"));
            } catch (RuntimeException e) {
                return error(400, "latitude and longitude are required");
            }
        }
        double radius = data.get("searchRadiusMiles").getAsDouble();
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject store : storesByKey.values()) {
            JsonObject location = store.getAsJsonObject("location");
            double miles = distanceMiles(lat, lon,
                location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
            if (miles > radius) continue;
            JsonObject copy = store.deepCopy();
            copy.addProperty("distanceMiles", Math.round(miles * 100) / 100.0);
            near.add(copy);
        }
        near.sort(Comparator.comparingDouble(s -> s.get("distanceMiles").getAsDouble()));
        JsonArray closest = new JsonArray();
        for (JsonObject store : near.subList(0, Math.min(near.size(), data.get("maxStores").getAsInt()))) {
            closest.add(store);
        }
        JsonObject out = new JsonObject();
        out.add("store", near.isEmpty() ? null : near.get(0));
        out.add("closestStores", closest);
        return json(out);
    }

    static double distanceMiles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    // --- cart and checkout ---------------------------------------------------------------------

    private MockResponse updateCart(Cart cart, JsonObject request) {
        if (request.has("billing")) cart.billing = request.get("billing");
        if (request.has("shipping")) cart.shipping = request.get("shipping");
        if (request.has("account") && request.get("account").isJsonObject()) {
            cart.email = str(request.getAsJsonObject("account"), "email");
        }
        cart.version++;
        // New addresses call for a new tax calculation.
        cart.taxedCents = null;
        return json(cartJson(cart));
    }

    /** Tax at the rate of the shipping state, else of the session zip code's state, else of the
     * store's state; inventory is valid when the store (sessionDC, else the cart's) has every line
     * in stock. */
    private MockResponse calculateTax(Cart cart, JsonObject request) {
        String dc = str(request, "sessionDC");
        String store = dc != null && storesByKey.containsKey(dc) ? dc : cart.store;
        String state = cart.shipping != null && cart.shipping.isJsonObject()
            ? str(cart.shipping.getAsJsonObject(), "state") : null;
        String zip = str(request, "sessionZipCode");
        if (isEmpty(state) && zip != null && zip.length() >= 2) {
            state = str(data.getAsJsonObject("zipStates"), zip.substring(0, 2));
        }
        if (isEmpty(state)) state = str(storesByKey.get(store).getAsJsonObject("address"), "state");
        JsonObject rates = data.getAsJsonObject("taxRates");
        double rate = rates.has(state) ? rates.get(state).getAsDouble() : 0.0;
        long subtotal = subtotal(cart);
        cart.taxedCents = subtotal + Math.round(subtotal * rate);
        JsonObject out = new JsonObject();
        out.add("cart", cartJson(cart));
        out.add("inventory", object("isValid", gson.toJsonTree(inStock(cart, store))));
        return json(out);
    }

    private MockResponse paymentSession(String session) {
        if (cart(session).lines.isEmpty()) return error(400, "The cart is empty");
        String id = UUID.randomUUID().toString().replace("-", "");
        paymentSessions.put(id, session);
        return json(object("aurusSessionID", gson.toJsonTree(id)));
    }

    /** Issues a one-time token for the wallet card when the payment session was issued for the
     * cart named by orderNumber and a wallet token came with it; otherwise a declining code. */
    private MockResponse sessionToken(JsonObject request) {
        JsonObject out = new JsonObject();
        String aurusId = str(request, "aurusSessionId");
        String owner = aurusId == null ? null : paymentSessions.get(aurusId);
        JsonObject token = request.has("paymentToken") && request.get("paymentToken").isJsonObject()
            ? request.getAsJsonObject("paymentToken") : null;
        if (owner == null) {
            return json(declined(out, "10001", "Unknown payment session"));
        }
        if (!equal(cart(owner).key, str(request, "orderNumber"))) {
            return json(declined(out, "10002", "Order number does not match the cart"));
        }
        if (token == null || isEmpty(str(token, "signedMessage"))) {
            return json(declined(out, "10003", "Wallet payment token missing"));
        }
        String oneTimeToken = UUID.randomUUID().toString().replace("-", "");
        oneTimeTokens.put(oneTimeToken, aurusId);
        JsonObject card = data.getAsJsonObject("walletCard");
        out.addProperty("oneTimeToken", oneTimeToken);
        out.add("maskedCardNumber", card.get("maskedCardNumber"));
        out.add("cardExpiryDate", card.get("cardExpiryDate"));
        out.add("cardType", card.get("cardType"));
        out.addProperty("responseText", "Approved");
        out.addProperty("responseCode", "00000");
        return json(out);
    }

    private static JsonObject declined(JsonObject out, String code, String text) {
        out.addProperty("responseCode", code);
        out.addProperty("responseText", text);
        return out;
    }

    /** Saves the payment on the cart when the one-time token was issued in the transaction's
     * payment session and the cart's tax is calculated. */
    private MockResponse savePayment(JsonObject request) {
        JsonObject transaction = request.has("transaction") && request.get("transaction").isJsonObject()
            ? request.getAsJsonObject("transaction") : new JsonObject();
        String oneTimeToken = str(transaction, "one_time_token");
        String aurusId = oneTimeToken == null ? null : oneTimeTokens.get(oneTimeToken);
        if (aurusId == null || !aurusId.equals(str(transaction, "sessionId"))) {
            return error(400, "Unknown payment token");
        }
        Cart cart = cart(paymentSessions.get(aurusId));
        if (cart.taxedCents == null) return error(400, "Tax is not calculated for the cart");
        cart.paymentId = "P" + nextNumber++;
        cart.paidToken = oneTimeToken;
        return json(object("paymentId", gson.toJsonTree(cart.paymentId)));
    }

    /** Places the order when the cart is paid with the transaction's token, the amount is the
     * cart's taxed total and the store has the lines in stock; the session gets a new cart. */
    private MockResponse checkout(String session, JsonObject request) {
        Cart cart = cart(session);
        JsonObject transaction = request.has("transaction") && request.get("transaction").isJsonObject()
            ? request.getAsJsonObject("transaction") : new JsonObject();
        JsonObject details = request.has("details") && request.get("details").isJsonObject()
            ? request.getAsJsonObject("details") : new JsonObject();
        if (cart.paidToken == null || !cart.paidToken.equals(str(transaction, "one_time_token"))) {
            return error(402, "The cart is not paid");
        }
        Long amount = details.has("amount") && !details.get("amount").isJsonNull() ? details.get("amount").getAsLong() : null;
        if (amount == null || amount.longValue() != cart.taxedCents) {
            return error(400, "The amount does not match the cart total");
        }
        if (!inStock(cart, cart.store)) return error(409, "Some items are out of stock");
        JsonObject order = cartJson(cart);
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            JsonObject stock = productsByUpc.get(line.getKey()).getAsJsonObject("stock");
            stock.addProperty(cart.store, stock.get(cart.store).getAsInt() - line.getValue());
            JsonObject l = new JsonObject();
            l.add("upc", productsByUpc.get(line.getKey()).get("upc"));
            l.addProperty("quantity", line.getValue());
            lines.add(l);
        }
        order.add("lineItems", lines);
        order.addProperty("paymentId", cart.paymentId);
        order.addProperty("orderNumber", cart.key);
        orders.put(cart.key, order);
        oneTimeTokens.remove(cart.paidToken);
        carts.put(session, newCart(cart.store));
        return json(object("orderNumber", gson.toJsonTree(cart.key)));
    }

    private JsonObject cartJson(Cart cart) {
        JsonObject out = new JsonObject();
        out.addProperty("cartId", cart.id);
        out.addProperty("key", cart.key);
        out.addProperty("cartVersion", String.valueOf(cart.version));
        out.add("sum", sum(subtotal(cart)));
        if (cart.email != null) out.addProperty("email", cart.email);
        if (cart.billing != null) out.add("billingAddress", cart.billing);
        if (cart.shipping != null) out.add("shippingAddress", cart.shipping);
        if (cart.taxedCents != null) out.add("taxed", object("grossAmount", sum(cart.taxedCents)));
        return out;
    }

    private JsonObject sum(long cents) {
        JsonObject sum = new JsonObject();
        sum.addProperty("fractionDigits", 2);
        sum.addProperty("centAmount", cents);
        sum.add("currencyCode", data.get("currencyCode"));
        return sum;
    }

    private long subtotal(Cart cart) {
        long total = 0;
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            Long cents = price(productsByUpc.get(line.getKey()), cart.store);
            total += (cents == null ? 0 : cents) * line.getValue();
        }
        return total;
    }

    private boolean inStock(Cart cart, String store) {
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            JsonObject stock = productsByUpc.get(line.getKey()).getAsJsonObject("stock");
            if (!stock.has(store) || stock.get(store).getAsInt() < line.getValue()) return false;
        }
        return true;
    }

    private Cart cart(String session) {
        return carts.computeIfAbsent(session, s -> newCart(storesByKey.keySet().iterator().next()));
    }

    private Cart newCart(String store) {
        Cart cart = new Cart();
        cart.key = String.valueOf(nextNumber++);
        cart.store = store;
        return cart;
    }

    // --- helpers -------------------------------------------------------------------------------

    private String session(RecordedRequest request) {
        String session = request.getHeader(SESSION);
        String cookies = request.getHeader("Cookie");
        if (isEmpty(session) && cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION)) session = pair[1];
            }
        }
        // The app keeps a missing header as the text "null".
        return isEmpty(session) || session.equals("null") ? guestSession : session;
    }

    private static Long price(JsonObject product, String store) {
        JsonObject prices = product.getAsJsonObject("prices");
        return store != null && prices.has(store) ? prices.get(store).getAsLong() : null;
    }

    private static String money(long cents) {
        return String.format("$%d.%02d", cents / 100, cents % 100);
    }

    /** UPC-A, EAN-13 and GTIN-14 forms of one code differ only in leading zeros. */
    private static String upcKey(String code) {
        String digits = code == null ? "" : code.trim();
        int i = 0;
        while (i < digits.length() - 1 && digits.charAt(i) == '0') i++;
        return digits.substring(i);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private MockResponse json(JsonObject body) {
        return new MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private MockResponse error(int code, String message) {
        return json(object("message", gson.toJsonTree(message))).setResponseCode(code);
    }
}
