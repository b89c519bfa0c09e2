// Stand-in for the legacy storefront API the app's RestClient calls (accounts, catalogue, orders and
// checkout, gift cards, store credits, invitations, store locator, configuration) and for the
// zip-code lookup, geolocation services and card-entry page beside it, none of which can be had
// here: answers over the data set stubs/backend/legacy.json, with sessions, accounts, orders,
// credits and invitations kept in memory. Its three GraphQL endpoints are handed on to LegacyGraphql.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Paths under /legacy/: api/... is the REST API (base URL http://host:port/legacy/api/), zip/{zip}
 * the zip-code lookup (base .../legacy/zip/), geo/geolocation/v1/geolocate the geolocation call
 * (base .../legacy/geo/), graphql/merchandising, graphql/v2 and graphql/sales the GraphQL servers.
 * A request names its account or guest order by the token parameter (query or form); sign-in and
 * sign-up issue an account's token, POST orders a guest order's token. CARD_PAGE is the card-entry
 * page, named by the x-spree-token or x-spree-order-token header.
 */
public final class LegacyBackend {
    static final String PREFIX = "/legacy/";
    /** The card-entry page the app's web view loads (at the host's root, not under PREFIX). */
    static final String CARD_PAGE = "/mobile_checkout/payment";

    private final Gson gson = new Gson();
    final JsonObject data;
    private final JsonObject main;
    private final LegacyGraphql graphql;
    final List<JsonObject> products = new ArrayList<>();
    /** Bundles: products of their own (found by id or slug, not in the catalogue's lists) made of catalogue variants. */
    final List<JsonObject> bundles = new ArrayList<>();
    final Map<Integer, JsonObject> variants = new HashMap<>();
    final Map<Integer, JsonObject> productOfVariant = new HashMap<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> credits = new ArrayList<>();
    private final List<JsonObject> invites = new ArrayList<>();
    private final Set<String> redeemedCodes = new HashSet<>();
    private int nextId = 100000;
    /** Scheme, host and port the current request came to, for the image URLs of the answers. */
    private String origin = "";
    /** The account the request names by its x-spree-token header, if any. */
    private JsonObject headerAccount;

    LegacyBackend(JsonObject data, JsonObject main) {
        this.data = data;
        this.main = main;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.add(p);
            for (JsonElement v : p.getAsJsonArray("variants")) {
                variants.put(v.getAsJsonObject().get("id").getAsInt(), v.getAsJsonObject());
                productOfVariant.put(v.getAsJsonObject().get("id").getAsInt(), p);
            }
        }
        for (JsonElement e : data.getAsJsonArray("bundles")) bundles.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("accounts")) accounts.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("storeCredits")) credits.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("invites")) invites.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order(str(o, "number"), str(o, "token"));
            order.dc = data.get("defaultDc").getAsString();
            order.userId = o.get("user_id").getAsInt();
            order.state = str(o, "state");
            order.completedAt = str(o, "completed_at");
            order.email = str(o, "email");
            if (o.has("bill_address")) order.billAddress = address(o.getAsJsonObject("bill_address"));
            if (o.has("ship_address")) order.shipAddress = address(o.getAsJsonObject("ship_address"));
            if (o.has("card_id")) order.cardId = o.get("card_id").getAsInt();
            if (o.has("gift_card_amount")) order.giftCardCents = cents(o.get("gift_card_amount").getAsDouble());
            for (JsonElement d : data.getAsJsonObject("giftCards").getAsJsonArray("designs")) {
                if (o.has("gift_card_design") && str(d.getAsJsonObject(), "id").equals(str(o, "gift_card_design"))) order.giftCardDesign = d.getAsJsonObject();
            }
            for (JsonElement l : o.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                order.lines.add(new Line(line.get("id").getAsInt(), line.get("variant_id").getAsInt(), line.get("quantity").getAsInt()));
            }
            orders.put(order.number, order);
        }
        graphql = new LegacyGraphql(this);
    }

    public static final class Order {
        final String number;
        final String token;
        Integer userId;
        String state = "cart";
        String email;
        String dc;
        String completedAt;
        String coupon;
        int couponAdjustmentId;
        Integer cardId;
        JsonElement payment;
        Long giftCardCents;
        JsonObject giftCardDesign;
        long creditUsedCents;
        JsonObject billAddress;
        JsonObject shipAddress;
        final List<Line> lines = new ArrayList<>();

        Order(String number, String token) {
            this.number = number;
            this.token = token;
        }
    }

    static final class Line {
        final int id;
        final int variantId;
        int quantity;
        String channel = "ship";
        final Map<String, String> context = new LinkedHashMap<>();

        Line(int id, int variantId, int quantity) {
            this.id = id;
            this.variantId = variantId;
            this.quantity = quantity;
        }
    }

    MockResponse dispatch(RecordedRequest request, String text) {
        HttpUrl url = request.getRequestUrl();
        String path = String.join("/", url.pathSegments()).substring(PREFIX.length() - 1);
        origin = url.scheme() + "://" + url.host() + ":" + url.port();
        headerAccount = accountOf(request.getHeader("x-spree-token"));
        String method = request.getMethod();
        String type = request.getHeader("Content-Type");
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
            ? form(text) : new HashMap<>();
        JsonObject body = !form.isEmpty() || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        Params q = new Params(url, form);
        try {
            if (url.encodedPath().equals(CARD_PAGE)) return cardPage(request, q);
            if (path.startsWith("graphql/")) {
                // GraphQL answers keep their nulls.
                return json(new JsonObject()).setBody(new com.google.gson.GsonBuilder().serializeNulls().create()
                    .toJson(graphql.execute(path.substring("graphql/".length()), body, request.getHeader("x-spree-token"))));
            }
            if (path.startsWith("zip/")) return zip(path.substring("zip/".length()));
            if (path.equals("geo/geolocation/v1/geolocate") && method.equals("POST")) {
                // MockWebServer does not tell the caller's address; on loopback it is the server's own.
                return geolocate(q.get("key"), url.host());
            }
            if (path.startsWith("api/")) return api(method, path.substring("api/".length()).split("/"), q, body);
        } catch (Failure f) {
            return error(f.code, f.getMessage());
        } catch (NumberFormatException e) {
            return error(400, "Not a number: " + e.getMessage());
        } catch (ArrayIndexOutOfBoundsException e) {
            return error(404, "No such endpoint: " + method + " " + url.encodedPath());
        }
        return error(404, "No such endpoint: " + method + " " + url.encodedPath());
    }

    private MockResponse api(String method, String[] p, Params q, JsonObject body) {
        String head = p[0];
        boolean get = method.equals("GET");
        switch (head) {
            case "sign_in": return json(signIn(q.get("email"), q.get("password")));
            case "sign_up": return json(signUp(q, body));
            case "password_resets": return json(object("success", accountByEmail(q.get("email")) != null));
            case "users":
                JsonObject user = user(q.get("token"), Integer.valueOf(p[1]));
                if (p.length == 3 && p[2].equals("credit_cards")) return json(creditCards(user, q.get("cc_type")));
                if (method.equals("PUT")) updateUser(user, body.getAsJsonObject("user"));
                return json(userJson(user));
            case "countries": return json(object("countries", data.get("countries")));
            case "states": return json(object("states", data.get("states")));
            case "v2":
                if (p[1].equals("features")) {
                    JsonObject f = object("features", data.get("features"));
                    f.add("feature_experiments", data.get("featureExperiments"));
                    return json(f);
                }
                return storeLocations(p[2], q);
            case "payment_methods": return json(data.getAsJsonObject("paymentMethod"));
            case "payment_client_token": return json(paymentClientToken(q.get("token")));
            case "promo_banner": return json(promoBanners(q.get("utm_code")));
            case "app_home": return json(appHome(q.get("version")));
            case "impressions": return json(impressions(q.get("tab")));
            case "collections": return json(collection(join(p, 1)));
            case "featured_shops": return json(featuredShops(q.get("page")));
            case "categories": return json(taxonJson(taxonBy("permalink", join(p, 1)), true));
            case "taxons": return p.length == 1 ? json(taxons(q)) : json(taxonJson(taxonBy("id", p[1]), true));
            case "taxonomies": return json(taxonomies(p));
            case "products":
                if (p.length == 2) return json(productJson(productBy(p[1]), data.get("defaultDc").getAsString()));
                return json(productFeed(q));
            case "store_credits": return json(storeCredits(q));
            case "invites": return json(get ? invitation(account(q.get("token"))) : sendInvites(q));
            case "gift_cards": return json(redeem(q.get("token"), q.get("redemption_code")));
            case "gift_card_orders":
                if (get) return json(object("gift_cards", giftCardOptions()));
                if (p.length == 1) return json(orderJson(giftCardOrder(q.get("token"), body), false));
                return json(orderJson(updateOrder(order(p[1], q.get("token")), body.getAsJsonObject("order")), false));
            case "checkouts": return json(orderJson(checkout(order(p[1], q.get("token")), p.length == 3 ? p[2] : "", body), false));
            case "orders": return orders(method, p, q, body);
            default: return error(404, "No such endpoint: " + method + " " + String.join("/", p));
        }
    }

    // --- accounts ------------------------------------------------------------------------------

    private JsonObject signIn(String email, String password) {
        JsonObject account = accountByEmail(email);
        if (account == null) throw new Failure(404, "We couldn't find an account with that email.");
        if (!str(account, "password").equals(password)) throw new Failure(401, "Invalid email or password.");
        if (account.has("verified") && !account.get("verified").getAsBoolean()) throw new Failure(403, "Please confirm your email address first.");
        return session(account);
    }

    /** A new account from the body's user, or the account the Facebook or Google token belongs to. */
    private JsonObject signUp(Params q, JsonObject body) {
        for (String provider : new String[] {"facebook", "google"}) {
            String token = q.get(provider.equals("facebook") ? "fb_auth_token" : "google_auth_token");
            if (token == null) continue;
            for (JsonObject account : accounts) {
                if (token.equals(str(account, provider))) return session(account);
            }
            throw new Failure(401, "The " + provider + " sign-in could not be verified.");
        }
        JsonObject user = body.getAsJsonObject("user");
        String email = str(user, "email");
        String password = str(user, "password");
        if (isEmpty(email) || !email.contains("@")) throw new Failure(422, "Email is invalid");
        if (accountByEmail(email) != null) throw new Failure(422, "Email has already been taken");
        if (password == null || password.length() < 6) throw new Failure(422, "Password is too short (minimum is 6 characters)");
        if (user.has("password_confirmation") && !password.equals(str(user, "password_confirmation"))) {
            throw new Failure(422, "Password confirmation doesn't match Password");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", nextId++);
        for (String field : new String[] {"email", "password", "first_name", "last_name", "gender"}) account.add(field, user.get(field));
        accounts.add(account);
        return session(account);
    }

    private JsonObject session(JsonObject account) {
        String token = "ut-" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        JsonObject out = userJson(account);
        out.addProperty("token", token);
        return out;
    }

    private JsonObject userJson(JsonObject account) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "email", "first_name", "last_name", "gender", "notification_preferences"}) out.add(field, account.get(field));
        out.addProperty("store_credits", plain(activeCreditCents(account.get("id").getAsInt())));
        out.addProperty("invite_code_url", str(data, "inviteLink") + account.get("id").getAsInt());
        return out;
    }

    private void updateUser(JsonObject account, JsonObject user) {
        String password = str(user, "password");
        if (!isEmpty(password)) {
            if (password.length() < 6) throw new Failure(422, "Password is too short (minimum is 6 characters)");
            if (!password.equals(str(user, "password_confirmation"))) throw new Failure(422, "Password confirmation doesn't match Password");
            account.addProperty("password", password);
        }
        String email = str(user, "email");
        if (email != null && !email.equals(str(account, "email")) && accountByEmail(email) != null) {
            throw new Failure(422, "Email has already been taken");
        }
        for (String field : new String[] {"email", "first_name", "last_name", "gender"}) {
            if (user.has(field) && !user.get(field).isJsonNull()) account.add(field, user.get(field));
        }
        // Preferences the request does not send keep their values.
        if (user.has("notification_preferences") && user.get("notification_preferences").isJsonObject()) {
            JsonObject kept = account.has("notification_preferences") ? account.getAsJsonObject("notification_preferences") : new JsonObject();
            for (Map.Entry<String, JsonElement> sent : user.getAsJsonObject("notification_preferences").entrySet()) {
                if (!sent.getValue().isJsonNull()) kept.add(sent.getKey(), sent.getValue());
            }
            account.add("notification_preferences", kept);
        }
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject account : accounts) {
            if (str(account, "email").equalsIgnoreCase(email == null ? "" : email.trim())) return account;
        }
        return null;
    }

    /** The signed-in account of the token, or null. */
    JsonObject accountOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    private JsonObject account(String token) {
        JsonObject account = accountOf(token);
        if (account == null) throw new Failure(401, "You need to sign in or sign up before continuing.");
        return account;
    }

    private JsonObject user(String token, int id) {
        JsonObject account = account(token);
        if (account.get("id").getAsInt() != id) throw new Failure(401, "You are not authorized to perform that action.");
        return account;
    }

    private JsonObject creditCards(JsonObject account, String type) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("creditCards")) {
            JsonObject card = e.getAsJsonObject();
            boolean typeMatches = isEmpty(type) || type.equals("all") || type.equalsIgnoreCase(str(card, "cc_type"));
            if (account.get("id").equals(card.get("user_id")) && typeMatches) {
                JsonObject c = card.deepCopy();
                c.remove("user_id");
                c.add("email", account.get("email"));
                cards.add(c);
            }
        }
        JsonObject out = object("credit_cards", cards);
        out.addProperty("count", cards.size());
        out.addProperty("pages", 1);
        out.addProperty("current_pages", 1);
        return out;
    }

    /**
     * GET: a card form for the account or guest order of the request's header, which the form hands
     * on in a hidden field. POST: saves the card (to the account, and as a guest order's card) and
     * redirects with success=1, or with error when the number or expiry is invalid.
     */
    private MockResponse cardPage(RecordedRequest request, Params q) {
        boolean get = request.getMethod().equals("GET");
        String header = (get ? request.getHeader("x-spree-token") : q.get("x-spree-token")) != null ? "x-spree-token" : "x-spree-order-token";
        String token = get ? request.getHeader(header) : q.get(header);
        JsonObject account = header.equals("x-spree-token") ? accountOf(token) : null;
        Order order = header.equals("x-spree-order-token") && !isEmpty(token) ? orderByToken(token) : null;
        if (account == null && order == null) {
            return new MockResponse().setResponseCode(401).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><p>You need to sign in or sign up before continuing.</p></body></html>");
        }
        if (get) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html>\n"
                + "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Add a card</title></head><body>\n"
                + "<form method=\"post\" action=\"" + CARD_PAGE + "\">\n"
                + "<input type=\"hidden\" name=\"" + header + "\" value=\"" + token + "\">\n"
                + "<label>Name on card <input name=\"name\" autocomplete=\"cc-name\" required></label>\n"
                + "<label>Card number <input name=\"number\" inputmode=\"numeric\" autocomplete=\"cc-number\" required></label>\n"
                + "<label>Month (MM) <input name=\"month\" inputmode=\"numeric\" autocomplete=\"cc-exp-month\" required></label>\n"
                + "<label>Year (YYYY) <input name=\"year\" inputmode=\"numeric\" autocomplete=\"cc-exp-year\" required></label>\n"
                + "<label>CVC <input name=\"cvc\" inputmode=\"numeric\" autocomplete=\"cc-csc\" required></label>\n"
                + "<button type=\"submit\">Save card</button>\n</form></body></html>\n");
        }
        String number = q.get("number") == null ? "" : q.get("number").replaceAll("[ -]", "");
        String brand = number.matches("\\d{12,19}") && luhn(number) ? brand(number) : null;
        if (brand == null) return redirect("error=invalid_number");
        if (!(q.get("month") + "/" + q.get("year")).matches("\\d{1,2}/(\\d{2}){1,2}")) return redirect("error=invalid_expiry");
        int month = Integer.parseInt(q.get("month"));
        int year = Integer.parseInt(q.get("year")) % 100 + 2000;
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) return redirect("error=invalid_expiry");
        JsonObject card = new JsonObject();
        card.addProperty("id", nextId++);
        if (account != null) card.add("user_id", account.get("id"));
        else if (order.userId != null) card.addProperty("user_id", order.userId);
        card.addProperty("cc_type", brand);
        card.addProperty("last_digits", number.substring(number.length() - 4));
        card.addProperty("month", String.format(Locale.US, "%02d", month));
        card.addProperty("year", String.valueOf(year));
        card.addProperty("name", q.get("name"));
        data.getAsJsonArray("creditCards").add(card);
        if (order != null) order.cardId = card.get("id").getAsInt();
        return redirect("success=1");
    }

    private static MockResponse redirect(String query) {
        return new MockResponse().setResponseCode(302).setHeader("Location", CARD_PAGE + "?" + query);
    }

    /** The Luhn check digit holds. */
    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }

    /** The card brand of the number's leading digits, or null for one not taken. */
    private static String brand(String number) {
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "visa";
        if (four >= 5100 && four < 5600 || four >= 2221 && four < 2721) return "master";
        if (number.startsWith("34") || number.startsWith("37")) return "american_express";
        if (number.startsWith("6011") || number.startsWith("65") || four >= 6440 && four < 6500) return "discover";
        return null;
    }

    private JsonObject paymentClientToken(String token) {
        if (accountOf(token) == null && orderByToken(token) == null) throw new Failure(401, "Unknown token");
        JsonObject out = new JsonObject();
        out.addProperty("client_token", "ct-" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)));
        out.add("payment_method_id", data.getAsJsonObject("paymentMethod").get("payment_method_id"));
        return out;
    }

    // --- credits, invitations, gift cards ------------------------------------------------------

    private long activeCreditCents(int userId) {
        long cents = 0;
        for (JsonObject c : credits) {
            if (c.get("user_id").getAsInt() == userId) cents += cents(c.get("amount").getAsDouble() - c.get("amount_used").getAsDouble());
        }
        return cents;
    }

    /** The account's credits in the state asked for (active: some amount left; redeemed: used up),
     * newest first, per_page at a time. */
    private JsonObject storeCredits(Params q) {
        int userId = account(q.get("token")).get("id").getAsInt();
        boolean active = !"redeemed".equals(q.get("state"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : credits) {
            boolean left = c.get("amount").getAsDouble() > c.get("amount_used").getAsDouble();
            if (c.get("user_id").getAsInt() == userId && left == active) found.add(c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "created_at")).reversed());
        int perPage = q.integer("per_page", 10);
        int page = q.integer("page", 1);
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, page, perPage)) {
            JsonObject out = c.deepCopy();
            out.addProperty("amount_authorized", 0.0);
            out.add("currency", main.get("currencyCode"));
            out.add("updated_at", c.get("created_at"));
            list.add(out);
        }
        JsonObject out = object("store_credits", list);
        out.addProperty("count", list.size());
        out.addProperty("current_page", page);
        out.addProperty("pages", pages(found.size(), perPage));
        out.addProperty("total_count", found.size());
        return out;
    }

    private JsonObject invitation(JsonObject account) {
        int userId = account.get("id").getAsInt();
        double credit = data.get("inviteCredit").getAsDouble();
        JsonArray list = new JsonArray();
        int pending = 0;
        int accepted = 0;
        for (JsonObject invite : invites) {
            if (invite.get("referer_id").getAsInt() != userId) continue;
            boolean isAccepted = str(invite, "status").equals("accepted");
            if (isAccepted) accepted++; else pending++;
            JsonObject out = invite.deepCopy();
            out.addProperty("status_translation", isAccepted ? "Accepted" : "Pending");
            out.addProperty("credit_received", money(isAccepted ? cents(credit) : 0));
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("credit_potential", money(cents(credit) * pending));
        out.addProperty("credit_received", money(cents(credit) * accepted));
        out.add("invites", list);
        return out;
    }

    /** Invites each address of the comma-separated email list that has no account and no invite yet. */
    private JsonObject sendInvites(Params q) {
        JsonObject account = account(q.get("token"));
        String emails = q.get("email");
        if (isEmpty(emails)) throw new Failure(422, "Email can't be blank");
        for (String raw : emails.split("[,;\\s]+")) {
            String email = raw.trim().toLowerCase(Locale.US);
            if (email.isEmpty()) continue;
            if (!email.contains("@")) throw new Failure(422, email + " is not a valid email");
            if (accountByEmail(email) != null) throw new Failure(422, email + " already has an account");
            boolean known = false;
            for (JsonObject invite : invites) known |= str(invite, "referee_email").equals(email);
            if (known) continue;
            JsonObject invite = new JsonObject();
            invite.addProperty("id", nextId++);
            invite.add("referer_id", account.get("id"));
            invite.addProperty("referee_email", email);
            invite.addProperty("referee_id", 0);
            invite.addProperty("status", "pending");
            invite.addProperty("date_sent", now().toString());
            invite.addProperty("message", q.get("message"));
            invites.add(invite);
        }
        return invitation(account);
    }

    /** A gift card code not yet redeemed becomes store credit of its amount. */
    private JsonObject redeem(String token, String code) {
        JsonObject account = account(token);
        String wanted = code == null ? "" : code.trim().toUpperCase(Locale.US);
        for (JsonElement e : data.getAsJsonObject("giftCards").getAsJsonArray("codes")) {
            JsonObject card = e.getAsJsonObject();
            if (!str(card, "code").equals(wanted)) continue;
            if (!redeemedCodes.add(wanted)) throw new Failure(422, "This gift card has already been redeemed.");
            JsonObject credit = new JsonObject();
            credit.addProperty("id", nextId++);
            credit.add("user_id", account.get("id"));
            credit.add("amount", card.get("amount"));
            credit.addProperty("amount_used", 0.0);
            credit.addProperty("memo", "Gift card " + wanted);
            credit.addProperty("created_at", now().toString());
            credit.addProperty("expires_on", now().plusSeconds(365L * 24 * 3600).toString());
            credit.addProperty("category", "Gift Card");
            credits.add(credit);
            JsonObject out = new JsonObject();
            out.add("amount", card.get("amount"));
            out.addProperty("formatted_amount", money(cents(card.get("amount").getAsDouble())));
            return out;
        }
        throw new Failure(422, "The gift card code is not valid.");
    }

    private JsonObject giftCardOptions() {
        JsonObject out = data.getAsJsonObject("giftCards").deepCopy();
        out.remove("codes");
        return out;
    }

    /** An order for one gift card of the chosen amount, within the custom amount bounds. */
    private Order giftCardOrder(String token, JsonObject body) {
        JsonObject account = account(token);
        JsonObject card = body.getAsJsonObject("gift_card");
        JsonObject options = data.getAsJsonObject("giftCards");
        double amount = card == null || !card.has("amount") ? 0 : card.get("amount").getAsDouble();
        if (amount < options.get("min_custom_amount").getAsDouble() || amount > options.get("max_custom_amount").getAsDouble()) {
            throw new Failure(422, "The amount must be between " + money(cents(options.get("min_custom_amount").getAsDouble()))
                + " and " + money(cents(options.get("max_custom_amount").getAsDouble())));
        }
        if (isEmpty(str(card, "recipient_email"))) throw new Failure(422, "Recipient email can't be blank");
        Order order = newOrder();
        order.userId = account.get("id").getAsInt();
        order.email = str(account, "email");
        order.giftCardCents = cents(amount);
        // The design the card names by its variant_id, else the first one.
        for (JsonElement e : options.getAsJsonArray("designs")) {
            JsonObject design = e.getAsJsonObject();
            if (order.giftCardDesign == null || str(design, "id").equals(str(card, "variant_id"))) order.giftCardDesign = design;
        }
        return order;
    }

    // --- configuration and content -------------------------------------------------------------

    /** Banners running now whose utm codes include the code (or that name none). */
    private JsonObject promoBanners(String utm) {
        JsonObject promo = data.getAsJsonObject("promo");
        Instant now = Instant.now();
        JsonArray list = new JsonArray();
        for (JsonElement e : promo.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject();
            Instant starts = Instant.parse(str(banner, "starts_at"));
            Instant expires = Instant.parse(str(banner, "expires_at"));
            JsonArray codes = banner.getAsJsonArray("utm_codes");
            boolean forCode = codes.size() == 0 || (utm != null && codes.contains(new com.google.gson.JsonPrimitive(utm)));
            if (now.isBefore(starts) || !now.isBefore(expires) || !forCode) continue;
            JsonObject out = banner.deepCopy();
            out.remove("utm_codes");
            out.addProperty("seconds_until_expiration", expires.getEpochSecond() - now.getEpochSecond());
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("mystery_promo_prize", promo.get("mystery_promo_prize"));
        out.add("autoplay_speed", promo.get("autoplay_speed"));
        out.add("promo_banner", list);
        return out;
    }

    /** The tabs of the highest configured version not above the one asked for. */
    private JsonObject appHome(String version) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("appHome")) {
            JsonObject home = e.getAsJsonObject();
            if (compareVersions(str(home, "version"), version == null ? "0" : version) <= 0
                && (best == null || compareVersions(str(home, "version"), str(best, "version")) > 0)) best = home;
        }
        if (best == null) throw new Failure(404, "No home tabs for version " + version);
        JsonObject out = new JsonObject();
        out.add("start_index", best.get("start_index"));
        out.add("tabs", best.get("tabs"));
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonObject impressions(String tab) {
        JsonArray results = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("impressions")) {
            if (str(e.getAsJsonObject(), "tab").equals(tab)) results.add(e);
        }
        return object("results", results);
    }

    private JsonObject collection(String name) {
        for (JsonElement e : data.getAsJsonArray("collections")) {
            JsonObject shop = e.getAsJsonObject();
            if (!str(shop, "name").equals(name)) continue;
            JsonObject out = taxonJson(taxonBy("id", str(shop, "taxon_id")), true);
            out.add("spotlights", shop.get("spotlights"));
            out.add("banner_image", shop.get("banner_image"));
            // The shop's tabs are named under it: collections/<shop>/<tab>.
            for (JsonElement tab : out.getAsJsonArray("taxons")) {
                String permalink = str(tab.getAsJsonObject(), "permalink");
                tab.getAsJsonObject().addProperty("permalink", "collections/" + name + permalink.substring(permalink.lastIndexOf('/')));
            }
            return out;
        }
        // A spotlight names a taxon by its permalink.
        return taxonJson(taxonBy("permalink", name), true);
    }

    /** The featured shop rows of a page (all with none), each shop with the taxon or taxonomy it links to, and each shelf with its products. */
    private JsonArray featuredShops(String page) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("featuredShops")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            JsonArray pages = group.remove("pages").getAsJsonArray();
            if (page != null && !pages.contains(new com.google.gson.JsonPrimitive(page))) continue;
            for (JsonElement s : group.getAsJsonArray("shops")) {
                JsonObject shop = s.getAsJsonObject();
                if (shop.has("taxon_id")) shop.add("taxon", taxonJson(taxonBy("id", str(shop, "taxon_id")), false));
                if (shop.has("taxonomy_id")) shop.add("taxonomy", taxonomies(new String[] {"taxonomies", str(shop, "taxonomy_id")}));
            }
            JsonArray products = new JsonArray();
            if (group.has("product_ids")) {
                for (JsonElement id : group.getAsJsonArray("product_ids")) products.add(productJson(productBy(id.getAsString()), data.get("defaultDc").getAsString()));
            }
            group.add("products", products);
            groups.add(group);
        }
        return groups;
    }

    // --- taxons --------------------------------------------------------------------------------

    JsonObject taxonBy(String field, String value) {
        for (JsonElement e : data.getAsJsonArray("taxons")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        throw new Failure(404, "No taxon with " + field + " " + value);
    }

    List<JsonObject> childrenOf(int id) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("taxons")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("parent_id") && t.get("parent_id").getAsInt() == id) children.add(t);
        }
        return children;
    }

    int depth(JsonObject taxon) {
        return taxon.has("parent_id") ? 1 + depth(taxonBy("id", str(taxon, "parent_id"))) : 0;
    }

    /** The taxon with all taxons below it. */
    Set<Integer> subtree(int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        for (JsonObject child : childrenOf(id)) ids.addAll(subtree(child.get("id").getAsInt()));
        return ids;
    }

    private JsonObject taxonJson(JsonObject taxon, boolean withChildren) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "name", "permalink", "parent_id", "taxonomy_id"}) out.add(field, taxon.get(field));
        out.addProperty("level", depth(taxon));
        String pretty = str(taxon, "name");
        for (JsonObject t = taxon; t.has("parent_id"); ) {
            t = taxonBy("id", str(t, "parent_id"));
            pretty = str(t, "name") + " -> " + pretty;
        }
        out.addProperty("pretty_name", pretty);
        JsonArray children = new JsonArray();
        if (withChildren) {
            for (JsonObject child : childrenOf(taxon.get("id").getAsInt())) children.add(taxonJson(child, true));
        }
        out.add("taxons", children);
        return out;
    }

    /** Taxons holding the merchant's products: the parent's children, or (without_children) all of
     * them without their subtrees. */
    private JsonObject taxons(Params q) {
        Integer merchant = q.integer("merchant_id", null);
        Integer parent = q.integer("parent_id", null);
        boolean withoutChildren = "true".equals(q.get("without_children"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("taxons")) {
            JsonObject t = e.getAsJsonObject();
            if (parent != null && (!t.has("parent_id") || t.get("parent_id").getAsInt() != parent)) continue;
            if (merchant != null && find(merchant, subtree(t.get("id").getAsInt()), null, null, null, null).isEmpty()) continue;
            list.add(taxonJson(t, !withoutChildren));
        }
        return object("taxons", list);
    }

    private JsonElement taxonomies(String[] p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("taxonomies")) {
            JsonObject t = e.getAsJsonObject();
            if (p.length >= 2 && !str(t, "id").equals(p[1])) continue;
            if (p.length == 4) {
                JsonObject taxon = taxonBy("id", p[3]);
                if (!str(taxon, "taxonomy_id").equals(p[1])) throw new Failure(404, "No taxon " + p[3] + " in taxonomy " + p[1]);
                return taxonJson(taxon, true);
            }
            JsonObject out = new JsonObject();
            out.add("id", t.get("id"));
            out.add("name", t.get("name"));
            out.add("root", taxonJson(taxonBy("id", str(t, "root")), true));
            if (p.length == 2) return out;
            list.add(out);
        }
        if (p.length >= 2) throw new Failure(404, "No taxonomy " + p[1]);
        return object("taxonomies", list);
    }

    // --- products ------------------------------------------------------------------------------

    JsonObject productBy(String idOrSlug) {
        for (JsonObject p : products) {
            if (str(p, "id").equals(idOrSlug) || str(p, "slug").equals(idOrSlug)) return p;
        }
        for (JsonObject p : bundles) {
            if (str(p, "id").equals(idOrSlug) || str(p, "slug").equals(idOrSlug)) return p;
        }
        throw new Failure(404, "No product " + idOrSlug);
    }

    /** Products matching every filter given: merchant (the catalogue's own id stands for all), any of the taxons (with their subtrees),
     * brand, theme, every word of the keywords (in name or description), stock at the store. */
    List<JsonObject> find(Integer merchant, Collection<Integer> taxons, Integer brand, Integer theme, String keywords, String store) {
        Set<Integer> taxonIds = new HashSet<>();
        if (taxons != null) for (Integer t : taxons) if (t != null) taxonIds.addAll(subtree(t));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            if (merchant != null && merchant != data.get("catalogMerchantId").getAsInt() && p.get("merchant_id").getAsInt() != merchant) continue;
            if (brand != null && (!p.has("brand_id") || p.get("brand_id").getAsInt() != brand)) continue;
            if (theme != null && !p.getAsJsonArray("theme_ids").contains(new com.google.gson.JsonPrimitive(theme))) continue;
            if (!taxonIds.isEmpty()) {
                boolean in = false;
                for (JsonElement t : p.getAsJsonArray("taxon_ids")) in |= taxonIds.contains(t.getAsInt());
                if (!in) continue;
            }
            if (!matches(p, keywords)) continue;
            if (store != null && stock(p, store) == 0) continue;
            found.add(p);
        }
        return found;
    }

    private static boolean matches(JsonObject p, String keywords) {
        if (isEmpty(keywords)) return true;
        String text = (str(p, "name") + " " + str(p, "description")).toLowerCase(Locale.US);
        for (String word : keywords.toLowerCase(Locale.US).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) return false;
        }
        return true;
    }

    /** Sorting by one of the GraphQL ProductSortOption names. */
    Comparator<JsonObject> order(String option) {
        switch (option) {
            case "PRICE_ASC": return Comparator.comparingLong(this::priceCents);
            case "PRICE_DESC": return Comparator.comparingLong(this::priceCents).reversed();
            case "NEW_ARRIVALS":
            case "AVAILABLE_ON_DESC": return Comparator.comparing((JsonObject p) -> str(p, "available_on")).reversed();
            case "BEST_SELLERS": return Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
            case "HOMEPAGE_POSITION": return Comparator.comparingInt(p -> p.get("position").getAsInt());
            default: throw new Failure(400, "Unknown sort " + option);
        }
    }

    private JsonObject productFeed(Params q) {
        List<Integer> taxons = new ArrayList<>();
        taxons.add(q.integer("taxon_id", null));
        List<JsonObject> found = find(q.integer("merchant_id", null), taxons, null, null, null, null);
        String field = q.get("order_params[order]");
        boolean desc = "desc".equalsIgnoreCase(q.get("order_params[direction]"));
        if (!isEmpty(field)) {
            String option = field.equals("price") ? (desc ? "PRICE_DESC" : "PRICE_ASC")
                : field.equals("available_on") || field.equals("created_at") ? "NEW_ARRIVALS"
                : field.equals("sales") || field.equals("best_sellers") ? "BEST_SELLERS" : "HOMEPAGE_POSITION";
            Comparator<JsonObject> c = order(option);
            boolean naturallyDesc = option.equals("NEW_ARRIVALS") || option.equals("BEST_SELLERS");
            if (!option.startsWith("PRICE") && desc != naturallyDesc) c = c.reversed();
            found.sort(c);
        }
        int size = data.get("pageSize").getAsInt();
        int page = q.integer("page", 1);
        String dc = data.get("defaultDc").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject p : page(found, page, size)) list.add(productJson(p, dc));
        JsonObject out = new JsonObject();
        out.addProperty("current_page", page);
        out.addProperty("total_count", found.size());
        out.addProperty("pages", pages(found.size(), size));
        out.addProperty("per_page", size);
        out.add("products", list);
        return out;
    }

    long priceCents(JsonObject product) {
        long min = Long.MAX_VALUE;
        for (JsonElement v : product.getAsJsonArray("variants")) min = Math.min(min, cents(v.getAsJsonObject().get("price").getAsDouble()));
        return min;
    }

    static int stock(JsonObject variantOrProduct, String place) {
        if (variantOrProduct.has("variants")) {
            int total = 0;
            for (JsonElement v : variantOrProduct.getAsJsonArray("variants")) total += stock(v.getAsJsonObject(), place);
            return total;
        }
        JsonObject stock = variantOrProduct.getAsJsonObject("stock");
        return place != null && stock.has(place) ? stock.get(place).getAsInt() : 0;
    }

    String imsStatus(JsonObject variant, String store) {
        int n = stock(variant, store);
        return n == 0 ? "OUT_OF_STOCK" : n <= data.get("lowStock").getAsInt() ? "LOW_STOCK" : "IN_STOCK";
    }

    String imageUrl(JsonObject productOrVariant) {
        return origin + "/img/" + str(productOrVariant, "sku") + ".png";
    }

    private JsonObject productJson(JsonObject p, String dc) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "name", "description", "slug"}) out.add(field, p.get(field));
        long price = priceCents(p);
        out.addProperty("price", plain(price));
        out.addProperty("displayPrice", money(price));
        out.addProperty("has_variants", p.getAsJsonArray("variants").size() > 1);
        JsonArray variantList = new JsonArray();
        for (JsonElement v : p.getAsJsonArray("variants")) variantList.add(variantJson(v.getAsJsonObject(), dc));
        out.add("master", variantList.get(0));
        out.add("variants", variantList);
        out.add("max_product_per_order", p.get("max_per_order"));
        out.add("max_product_per_customer", p.get("max_per_customer"));
        out.addProperty("in_stock", stock(p, dc) > 0);
        out.addProperty("total_on_hand", stock(p, dc));
        out.addProperty("display_image", imageUrl(p.getAsJsonArray("variants").get(0).getAsJsonObject()));
        out.add("bopis_sla", p.get("bopis_sla"));
        out.add("ship_sla", p.get("ship_sla"));
        out.add("tile_type", p.get("tile_type"));
        out.add("compareAtPrice", p.get("compare_at"));
        return out;
    }

    private JsonObject variantJson(JsonObject v, String dc) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "name", "sku"}) out.add(field, v.get(field));
        long price = cents(v.get("price").getAsDouble());
        out.addProperty("price", plain(price));
        out.addProperty("display_price", money(price));
        out.addProperty("in_stock", stock(v, dc) > 0);
        out.addProperty("total_on_hand", stock(v, dc));
        JsonArray images = new JsonArray();
        images.add(object("url", gson.toJsonTree(imageUrl(v))));
        out.add("images", images);
        JsonArray values = new JsonArray();
        for (Map.Entry<String, JsonElement> option : v.getAsJsonObject("options").entrySet()) {
            JsonObject value = new JsonObject();
            value.add("name", option.getValue());
            value.add("presentation", option.getValue());
            value.addProperty("option_type_presentation", option.getKey());
            JsonObject type = new JsonObject();
            type.addProperty("name", option.getKey().toLowerCase(Locale.US));
            type.addProperty("presentation", option.getKey());
            value.add("option_type", type);
            values.add(value);
        }
        out.add("option_values", values);
        return out;
    }

    // --- orders --------------------------------------------------------------------------------

    private MockResponse orders(String method, String[] p, Params q, JsonObject body) {
        String token = q.get("token");
        if (p.length == 1) {
            if (!method.equals("POST")) throw new Failure(404, "No such endpoint: " + method + " orders");
            Order order = newOrder();
            JsonObject account = token != null ? accountOf(token) : headerAccount;
            if (account != null) {
                order.userId = account.get("id").getAsInt();
                order.email = str(account, "email");
            }
            return json(orderJson(order, false));
        }
        if (p[1].equals("current")) {
            Order current = currentOrder(token);
            if (current == null) return new MockResponse().setResponseCode(204);
            if (!isEmpty(q.get("identified_dc"))) current.dc = q.get("identified_dc");
            return json(orderJson(current, "true".equals(q.get("fulfilment_data"))));
        }
        if (p[1].equals("mine")) return json(myOrders(account(token), q));
        if (p.length == 3 && p[2].equals("merge")) return json(orderJson(merge(p[1]), false));
        // change_fulfil names the order by the order_token of its body too.
        boolean byBody = p.length == 3 && p[2].equals("change_fulfil") && str(body, "order_token") != null;
        Order order = order(p[1], byBody ? str(body, "order_token") : token);
        if (p.length == 2 && method.equals("GET")) {
            if (!isEmpty(q.get("identified_dc"))) order.dc = q.get("identified_dc");
            return json(orderJson(order, "true".equals(q.get("fulfilment_data"))));
        }
        if (p.length == 2) {
            // The coupon removal body is {"order":{"opt_in_plan_id":null}}; both go through here.
            JsonObject update = body.getAsJsonObject("order");
            return json(orderJson(updateOrder(order, update), false));
        }
        editable(order);
        switch (p[2]) {
            case "line_items":
                if (p.length == 4 && p[3].equals("batch")) {
                    JsonArray added = new JsonArray();
                    for (JsonElement item : body.getAsJsonArray("line_items")) {
                        added.add(lineJson(order, addLine(order, item.getAsJsonObject(), new HashMap<>())));
                    }
                    return json(added);
                }
                if (p.length == 3) {
                    Map<String, String> context = new LinkedHashMap<>();
                    for (String name : q.url.queryParameterNames()) if (name.startsWith("htm_ctx_")) context.put(name, q.get(name));
                    return json(lineJson(order, addLine(order, body, context)));
                }
                Line line = line(order, Integer.parseInt(p[3]));
                if (method.equals("DELETE")) {
                    order.lines.remove(line);
                    return new MockResponse().setResponseCode(204);
                }
                setQuantity(order, line, body.get("quantity").getAsInt());
                return json(lineJson(order, line));
            case "adjustments":
                if (order.coupon == null || order.couponAdjustmentId != Integer.parseInt(p[3])) throw new Failure(404, "No adjustment " + p[3]);
                order.coupon = null;
                return new MockResponse().setResponseCode(204);
            case "apply_coupon_code": return json(applyCoupon(order, q.get("coupon_code")));
            case "change_fulfil": return json(orderJson(changeFulfil(order, body), "true".equals(q.get("fulfilment_data"))));
            default: return error(404, "No such endpoint: orders/" + String.join("/", p));
        }
    }

    private Order newOrder() {
        Order order = new Order("R" + nextId++, "ot-" + UUID.randomUUID().toString().replace("-", ""));
        order.dc = data.get("defaultDc").getAsString();
        orders.put(order.number, order);
        return order;
    }

    /** The order, if the token is its own or its account's. */
    private Order order(String number, String token) {
        Order order = orders.get(number);
        if (order == null) throw new Failure(404, "No order " + number);
        JsonObject account = accountOf(token);
        boolean owner = account != null && order.userId != null && order.userId == account.get("id").getAsInt();
        if (!owner && !order.token.equals(token)) throw new Failure(401, "You are not authorized to perform that action.");
        return order;
    }

    Order orderByToken(String token) {
        for (Order order : orders.values()) if (order.token.equals(token)) return order;
        return null;
    }

    /** The open order of a guest token, or the account's latest open order. */
    Order currentOrder(String token) {
        Order byToken = orderByToken(token);
        if (byToken != null) return isOpen(byToken) ? byToken : null;
        JsonObject account = accountOf(token);
        Order latest = null;
        for (Order order : orders.values()) {
            if (account != null && order.userId != null && order.userId == account.get("id").getAsInt() && isOpen(order) && order.giftCardCents == null) latest = order;
        }
        return latest;
    }

    private static boolean isOpen(Order order) {
        return !order.state.equals("complete") && !order.state.equals("canceled");
    }

    private void editable(Order order) {
        if (!isOpen(order)) throw new Failure(422, "The order can no longer be changed.");
    }

    /**
     * Other open orders of the same account move their lines into this one. A guest order goes into
     * the open order of the account that x-spree-token names, or becomes that account's order.
     */
    private Order merge(String number) {
        Order order = orders.get(number);
        if (order == null) throw new Failure(404, "No order " + number);
        editable(order);
        if (order.userId == null && headerAccount != null) {
            order.userId = headerAccount.get("id").getAsInt();
            order.email = str(headerAccount, "email");
            for (Order other : orders.values()) {
                if (other != order && order.userId.equals(other.userId) && isOpen(other) && other.giftCardCents == null) return merge(other.number);
            }
        }
        if (order.userId == null) return order;
        for (Order other : new ArrayList<>(orders.values())) {
            if (other == order || !isOpen(other) || other.giftCardCents != null || !order.userId.equals(other.userId)) continue;
            for (Line line : other.lines) {
                JsonObject item = new JsonObject();
                item.addProperty("variant_id", line.variantId);
                item.addProperty("quantity", line.quantity);
                addLine(order, item, line.context);
            }
            other.state = "canceled";
        }
        return order;
    }

    private JsonObject myOrders(JsonObject account, Params q) {
        String state = q.get("q[state_eq]");
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId != null && order.userId == account.get("id").getAsInt() && (isEmpty(state) || order.state.equals(state))) found.add(0, order);
        }
        int size = data.get("pageSize").getAsInt();
        int page = q.integer("page", 1);
        JsonArray list = new JsonArray();
        for (Order order : page(found, page, size)) list.add(orderJson(order, false));
        JsonObject out = object("orders", list);
        out.addProperty("count", list.size());
        out.addProperty("current_page", page);
        out.addProperty("pages", pages(found.size(), size));
        return out;
    }

    private Line line(Order order, int id) {
        for (Line line : order.lines) if (line.id == id) return line;
        throw new Failure(404, "No line item " + id);
    }

    /** Adds the item's quantity of its variant, to the line already holding the variant if any. */
    private Line addLine(Order order, JsonObject item, Map<String, String> context) {
        int variantId = item.has("variant_id") && !item.get("variant_id").isJsonNull() ? item.get("variant_id").getAsInt() : -1;
        if (!variants.containsKey(variantId)) throw new Failure(404, "No variant " + variantId);
        int quantity = item.has("quantity") && !item.get("quantity").isJsonNull() ? item.get("quantity").getAsInt() : 1;
        for (Line line : order.lines) {
            if (line.variantId == variantId) {
                setQuantity(order, line, line.quantity + quantity);
                return line;
            }
        }
        Line line = new Line(nextId++, variantId, 0);
        setQuantity(order, line, quantity);
        line.context.putAll(context);
        order.lines.add(line);
        return line;
    }

    /** Within the product's per-order limit and the stock of the order's distribution centre; 0
     * removes the line. */
    private void setQuantity(Order order, Line line, int quantity) {
        JsonObject product = productOfVariant.get(line.variantId);
        if (quantity <= 0) {
            order.lines.remove(line);
            return;
        }
        int limit = product.get("max_per_order").getAsInt();
        if (quantity > limit) throw new Failure(422, "You can only buy " + limit + " of " + str(product, "name") + " per order.");
        if (quantity > stock(variants.get(line.variantId), order.dc)) {
            throw new Failure(422, str(product, "name") + " is out of stock.");
        }
        line.quantity = quantity;
    }

    private JsonObject applyCoupon(Order order, String code) {
        JsonObject out = new JsonObject();
        String wanted = code == null ? "" : code.trim().toUpperCase(Locale.US);
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!str(coupon, "code").equals(wanted)) continue;
            if (itemCents(order) < cents(coupon.get("minimum").getAsDouble())) {
                out.addProperty("error", "This coupon needs an order of at least " + money(cents(coupon.get("minimum").getAsDouble())) + ".");
                out.addProperty("successful", false);
                return out;
            }
            order.coupon = wanted;
            order.couponAdjustmentId = nextId++;
            out.addProperty("success", "The coupon code was successfully applied to your order.");
            out.addProperty("successful", true);
            return out;
        }
        out.addProperty("error", "The coupon code you entered doesn't exist. Please try again.");
        out.addProperty("successful", false);
        return out;
    }

    private Order changeFulfil(Order order, JsonObject body) {
        Line line = line(order, body.get("line_id").getAsInt());
        if (line.variantId != body.get("variant").getAsInt()) throw new Failure(422, "The line does not hold that variant.");
        String channel = str(body, "selected_channel");
        if (!"ship".equals(channel) && !"bopis".equals(channel)) throw new Failure(422, "Unknown channel " + channel);
        line.channel = channel;
        return order;
    }

    /** Email, addresses, line quantities (line_items_attributes), payment and the coupon removal
     * (opt_in_plan_id) from an order update. */
    private Order updateOrder(Order order, JsonObject update) {
        editable(order);
        if (update == null) return order;
        if (update.has("email") && !update.get("email").isJsonNull()) order.email = str(update, "email");
        if (update.has("bill_address_attributes") && update.get("bill_address_attributes").isJsonObject()) {
            order.billAddress = address(update.getAsJsonObject("bill_address_attributes"));
        }
        if (update.has("ship_address_attributes") && update.get("ship_address_attributes").isJsonObject()) {
            order.shipAddress = address(update.getAsJsonObject("ship_address_attributes"));
        }
        if (update.has("line_items_attributes") && update.get("line_items_attributes").isJsonArray()) {
            for (JsonElement e : update.getAsJsonArray("line_items_attributes")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("id") && !item.get("id").isJsonNull()) {
                    setQuantity(order, line(order, item.get("id").getAsInt()), item.get("quantity").getAsInt());
                } else {
                    addLine(order, item, new HashMap<>());
                }
            }
        }
        if (update.has("existing_card") && !update.get("existing_card").isJsonNull()) {
            int card = update.get("existing_card").getAsInt();
            boolean own = false;
            for (JsonElement e : data.getAsJsonArray("creditCards")) {
                JsonObject c = e.getAsJsonObject();
                own |= c.get("id").getAsInt() == card && order.userId != null && c.has("user_id") && c.get("user_id").getAsInt() == order.userId;
            }
            if (!own) throw new Failure(422, "Unknown credit card");
            order.cardId = card;
        }
        if (update.has("payments_attributes") && update.get("payments_attributes").isJsonArray()
            && update.getAsJsonArray("payments_attributes").size() > 0) {
            order.payment = update.get("payments_attributes");
        }
        if (update.has("opt_in_plan_id")) order.coupon = null;
        return order;
    }

    private JsonObject address(JsonObject given) {
        for (String field : new String[] {"firstname", "lastname", "city", "zipcode"}) {
            if (isEmpty(str(given, field))) throw new Failure(422, "Address " + field + " can't be blank");
        }
        JsonObject out = given.deepCopy();
        out.addProperty("id", nextId++);
        JsonObject state = stateOf(given);
        if (state != null) out.add("state", state);
        out.addProperty("full_name", str(given, "firstname") + " " + str(given, "lastname"));
        for (JsonElement e : data.getAsJsonArray("countries")) {
            if (str(e.getAsJsonObject(), "id").equals(str(given, "country_id"))) out.add("country", e);
        }
        return out;
    }

    private JsonObject stateOf(JsonObject address) {
        if (address == null) return null;
        String id = str(address, "state_id");
        if (id == null && address.has("state") && address.get("state").isJsonObject()) id = str(address.getAsJsonObject("state"), "id");
        for (JsonElement e : data.getAsJsonArray("states")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static final String[] STATES = {"cart", "address", "delivery", "payment", "confirm", "complete"};

    /** advance moves one step when the order has what the next step needs; complete places it
     * from confirm, taking stock and store credit; a bare PUT updates it. */
    private Order checkout(Order order, String action, JsonObject body) {
        if (action.isEmpty()) return updateOrder(order, body.getAsJsonObject("order"));
        editable(order);
        if (action.equals("advance")) {
            int at = java.util.Arrays.asList(STATES).indexOf(order.state);
            String next = STATES[Math.min(at + 1, 4)];
            if (order.lines.isEmpty() && order.giftCardCents == null) throw new Failure(422, "Your cart is empty.");
            if (next.equals("address") && isEmpty(order.email)) throw new Failure(422, "Email can't be blank");
            if (next.equals("delivery") && (order.shipAddress == null || order.billAddress == null) && order.giftCardCents == null) {
                throw new Failure(422, "Please enter a shipping and billing address.");
            }
            if (next.equals("confirm") && order.cardId == null && order.payment == null && balanceCents(order) > 0) {
                throw new Failure(422, "Please choose a payment method.");
            }
            order.state = next;
            return order;
        }
        if (!action.equals("complete")) throw new Failure(404, "No checkout step " + action);
        if (!order.state.equals("confirm")) throw new Failure(422, "The order is not ready to be placed (" + order.state + ").");
        for (Line line : order.lines) {
            JsonObject variant = variants.get(line.variantId);
            if (stock(variant, order.dc) < line.quantity) throw new Failure(422, str(productOfVariant.get(line.variantId), "name") + " is out of stock.");
        }
        long credit = creditAppliedCents(order);
        order.creditUsedCents = credit;
        for (Line line : order.lines) {
            JsonObject stock = variants.get(line.variantId).getAsJsonObject("stock");
            stock.addProperty(order.dc, stock.get(order.dc).getAsInt() - line.quantity);
        }
        for (JsonObject c : credits) {
            if (credit == 0 || order.userId == null || c.get("user_id").getAsInt() != order.userId) continue;
            long left = cents(c.get("amount").getAsDouble() - c.get("amount_used").getAsDouble());
            long used = Math.min(left, credit);
            c.addProperty("amount_used", (cents(c.get("amount_used").getAsDouble()) + used) / 100.0);
            credit -= used;
        }
        order.state = "complete";
        order.completedAt = now().toString();
        return order;
    }

    // --- order totals --------------------------------------------------------------------------

    long lineCents(Line line) {
        return cents(variants.get(line.variantId).get("price").getAsDouble()) * line.quantity;
    }

    long itemCents(Order order) {
        long total = order.giftCardCents == null ? 0 : order.giftCardCents;
        for (Line line : order.lines) total += lineCents(line);
        return total;
    }

    private long promoCents(Order order) {
        if (order.coupon == null) return 0;
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (str(coupon, "code").equals(order.coupon)) return -Math.round(itemCents(order) * coupon.get("percent").getAsDouble() / 100);
        }
        return 0;
    }

    /** Free for pickup-only orders, gift cards and orders of freeOver or more. */
    private long shipCents(Order order) {
        JsonObject shipping = data.getAsJsonObject("shipping");
        boolean shipped = false;
        for (Line line : order.lines) shipped |= line.channel.equals("ship");
        long items = itemCents(order);
        return !shipped || items >= cents(shipping.get("freeOver").getAsDouble()) ? 0 : cents(shipping.get("rate").getAsDouble());
    }

    /** At the rate of the shipping address's state (data.json taxRates). */
    private long taxCents(Order order) {
        JsonObject state = stateOf(order.shipAddress);
        JsonObject rates = main.getAsJsonObject("taxRates");
        if (state == null || !rates.has(str(state, "abbr"))) return 0;
        return Math.round((itemCents(order) + promoCents(order)) * rates.get(str(state, "abbr")).getAsDouble());
    }

    long totalCents(Order order) {
        return itemCents(order) + promoCents(order) + shipCents(order) + taxCents(order);
    }

    /** Open orders of an account use its credit up to their total; placed ones keep what they used. */
    private long creditAppliedCents(Order order) {
        if (!isOpen(order)) return order.creditUsedCents;
        return order.userId == null ? 0 : Math.min(activeCreditCents(order.userId), totalCents(order));
    }

    private long balanceCents(Order order) {
        return totalCents(order) - creditAppliedCents(order);
    }

    int quantity(Order order) {
        int n = 0;
        for (Line line : order.lines) n += line.quantity;
        return n;
    }

    JsonObject orderJson(Order order, boolean fulfilment) {
        JsonObject out = new JsonObject();
        out.addProperty("number", order.number);
        out.addProperty("token", order.token);
        out.addProperty("state", order.state);
        out.addProperty("email", order.email);
        out.addProperty("completed_at", order.completedAt);
        long items = itemCents(order);
        long promo = promoCents(order);
        long ship = shipCents(order);
        long tax = taxCents(order);
        long total = items + promo + ship + tax;
        long credit = creditAppliedCents(order);
        out.addProperty("total", plain(total));
        out.addProperty("subtotal", plain(items));
        out.addProperty("ship_total", plain(ship));
        out.addProperty("tax_total", plain(tax));
        out.addProperty("display_tax_total", money(tax));
        out.addProperty("jalledor_item_total", money(items));
        out.addProperty("jalledor_subtotal", money(items + promo));
        out.addProperty("jalledor_ship_total", plain(ship));
        out.addProperty("jalledor_ship_value", plain(ship));
        out.addProperty("jalledor_promo_adjustments_total", plain(promo));
        long freeOver = cents(data.getAsJsonObject("shipping").get("freeOver").getAsDouble());
        JsonObject banner = new JsonObject();
        banner.addProperty("progress", Math.min(1.0, items / (double) freeOver));
        banner.addProperty("line1", items >= freeOver ? "Your order ships free" : "Add " + money(freeOver - items) + " for free shipping");
        out.add("cart_banner", banner);
        long minimum = cents(data.get("minimumOrder").getAsDouble());
        out.addProperty("minimum_amount", items >= minimum);
        out.addProperty("minimum_amount_display_value", money(minimum));
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("creditCards")) {
            if (order.cardId == null || e.getAsJsonObject().get("id").getAsInt() != order.cardId) continue;
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.remove("user_id");
            card.addProperty("email", order.email);
            cards.add(card);
        }
        out.add("credit_cards", cards);
        out.addProperty("covered_by_store_credit", credit > 0 && credit == total);
        out.addProperty("display_total_applicable_store_credit", money(credit));
        out.addProperty("order_total_after_store_credit", plain(total - credit));
        out.addProperty("display_order_total_after_store_credit", money(total - credit));
        out.addProperty("total_quantity", quantity(order));
        out.addProperty("gift_card", order.giftCardCents != null);
        out.addProperty("oms_identified_dc", order.dc);
        if (order.billAddress != null) out.add("bill_address", order.billAddress);
        if (order.shipAddress != null) out.add("ship_address", order.shipAddress);
        JsonArray lines = new JsonArray();
        if (order.giftCardCents != null) lines.add(giftCardLineJson(order));
        boolean bopisOnly = !order.lines.isEmpty();
        for (Line line : order.lines) {
            lines.add(lineJson(order, line));
            bopisOnly &= line.channel.equals("bopis");
        }
        out.addProperty("bopis_only", bopisOnly);
        out.add("line_items", lines);
        JsonArray adjustments = new JsonArray();
        if (order.coupon != null) {
            JsonObject adjustment = new JsonObject();
            adjustment.addProperty("id", order.couponAdjustmentId);
            adjustment.addProperty("label", "Promotion (" + order.coupon + ")");
            adjustment.addProperty("display_amount", money(promo));
            adjustment.addProperty("source_type", "Spree::PromotionAction");
            adjustment.addProperty("auto_applied", false);
            adjustments.add(adjustment);
        }
        out.add("adjustments", adjustments);
        if (order.userId != null) {
            int completed = 0;
            for (Order o : orders.values()) if (order.userId.equals(o.userId) && o.state.equals("complete")) completed++;
            out.addProperty("completed_order_count", completed);
        }
        if (fulfilment) {
            JsonObject data = new JsonObject();
            data.addProperty("identified_dc", order.dc);
            data.addProperty("ship_count", countChannel(order, "ship"));
            data.addProperty("bopis_count", countChannel(order, "bopis"));
            out.add("fulfilment_data", data);
        }
        return out;
    }

    private static int countChannel(Order order, String channel) {
        int n = 0;
        for (Line line : order.lines) if (line.channel.equals(channel)) n++;
        return n;
    }

    /** The one line of a gift card order: the card's amount, in its design. */
    private JsonObject giftCardLineJson(Order order) {
        JsonObject out = new JsonObject();
        out.addProperty("id", 0);
        out.addProperty("quantity", 1);
        out.addProperty("price", plain(order.giftCardCents));
        out.addProperty("single_display_amount", money(order.giftCardCents));
        out.addProperty("total", plain(order.giftCardCents));
        JsonObject variant = new JsonObject();
        variant.add("id", order.giftCardDesign.get("id"));
        variant.addProperty("name", "Gift card " + money(order.giftCardCents));
        JsonArray assets = new JsonArray();
        JsonObject asset = new JsonObject();
        asset.addProperty("type", "Image");
        asset.add("source_url", order.giftCardDesign.get("large_image_url"));
        assets.add(asset);
        variant.add("assets", assets);
        out.add("variant", variant);
        return out;
    }

    private JsonObject lineJson(Order order, Line line) {
        JsonObject product = productOfVariant.get(line.variantId);
        JsonObject variant = variants.get(line.variantId);
        JsonObject out = new JsonObject();
        out.addProperty("id", line.id);
        out.addProperty("variant_id", line.variantId);
        out.add("product_id", product.get("id"));
        out.addProperty("quantity", line.quantity);
        long price = cents(variant.get("price").getAsDouble());
        out.addProperty("price", plain(price));
        out.addProperty("single_display_amount", money(price));
        out.addProperty("total", plain(lineCents(line)));
        out.add("compareAtPrice", product.get("compare_at"));
        out.add("max_product_per_order", product.get("max_per_order"));
        out.add("max_product_per_customer", product.get("max_per_customer"));
        out.addProperty("fulfil_channel", line.channel);
        out.addProperty("product_state", "active");
        JsonObject v = variantJson(variant, order.dc);
        v.addProperty("name", str(product, "name") + " - " + str(variant, "name"));
        out.add("variant", v);
        return out;
    }

    // --- stores, zip codes, geolocation --------------------------------------------------------

    /** nearby: whether a store of data.json is within its search radius of the location ("lat,lng"
     * or a zip code); storedetails: those stores nearest first, only pickup stores when instafilter
     * says bopis, and only stores holding the sku when one is given. */
    private MockResponse storeLocations(String kind, Params q) {
        double[] at = location(q.get("location"));
        double radius = main.get("searchRadiusMiles").getAsDouble();
        String sku = q.get("sku");
        JsonObject variant = null;
        if (!isEmpty(sku)) {
            for (JsonObject v : variants.values()) if (str(v, "sku").equals(sku)) variant = v;
            if (variant == null) throw new Failure(404, "No sku " + sku);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : main.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject l = store.getAsJsonObject("location");
            double miles = BackendDispatcher.distanceMiles(at[0], at[1], l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble());
            if (miles > radius) continue;
            if ("bopis".equalsIgnoreCase(q.get("instafilter")) && !store.get("bopisEligible").getAsBoolean()) continue;
            if (variant != null && stock(variant, str(store, "key")) == 0) continue;
            JsonObject a = store.getAsJsonObject("address");
            JsonObject address = new JsonObject();
            address.add("city", a.get("city"));
            address.add("countryCode", a.get("country"));
            address.add("line1", a.get("streetName"));
            address.addProperty("line2", "");
            address.add("postalCode", a.get("postalCode"));
            address.add("region", a.get("state"));
            JsonObject out = new JsonObject();
            out.add("address", address);
            out.addProperty("distanceMiles", Math.round(miles * 100) / 100.0);
            out.add("geomodifier", a.get("city"));
            out.add("id", store.get("key"));
            out.addProperty("pageUrl", "stores/" + str(store, "key"));
            out.addProperty("storeStatus", "OPEN");
            out.add("timezone", store.get("timeZone"));
            out.add("bopisEligible", store.get("bopisEligible"));
            out.add("timeZoneUtcOffset", store.get("timezoneOffset"));
            found.add(out);
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distanceMiles").getAsDouble()));
        if (kind.equals("nearby")) return json(object("result", gson.toJsonTree(!found.isEmpty())));
        JsonArray list = new JsonArray();
        for (JsonObject s : found) list.add(s);
        return json(object("result", list));
    }

    private double[] location(String location) {
        String given = location == null ? "" : location.trim();
        JsonObject zips = main.getAsJsonObject("zipCodes");
        if (zips.has(given)) return new double[] {zips.getAsJsonArray(given).get(0).getAsDouble(), zips.getAsJsonArray(given).get(1).getAsDouble()};
        String[] parts = given.split(",");
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new Failure(400, "location must be a zip code or latitude,longitude");
        }
    }

    private MockResponse zip(String zip) {
        JsonObject places = data.getAsJsonObject("zipPlaces");
        JsonObject zips = main.getAsJsonObject("zipCodes");
        if (!places.has(zip)) return json(new JsonObject()).setResponseCode(404);
        JsonObject place = places.getAsJsonObject(zip);
        JsonObject state = null;
        for (JsonElement e : data.getAsJsonArray("states")) if (str(e.getAsJsonObject(), "abbr").equals(str(place, "state"))) state = e.getAsJsonObject();
        JsonObject p = new JsonObject();
        p.add("place name", place.get("place"));
        p.add("state", state.get("name"));
        p.add("state abbreviation", state.get("abbr"));
        // A zip that has a place but no coordinates in the data set gets empty latitude and
        // longitude strings in this stub, whereas the zip-code service gives coordinates with each
        // place it returns.
        p.addProperty("latitude", zips.has(zip) ? zips.getAsJsonArray(zip).get(0).getAsString() : "");
        p.addProperty("longitude", zips.has(zip) ? zips.getAsJsonArray(zip).get(1).getAsString() : "");
        JsonArray list = new JsonArray();
        list.add(p);
        JsonObject out = new JsonObject();
        out.addProperty("post code", zip);
        out.addProperty("country", "United States");
        out.addProperty("country abbreviation", "US");
        out.add("places", list);
        return json(out);
    }

    /** The location known for the caller's address, for a known API key. */
    private MockResponse geolocate(String key, String caller) {
        JsonObject geo = data.getAsJsonObject("geolocation");
        if (key == null || !geo.getAsJsonArray("keys").contains(new com.google.gson.JsonPrimitive(key))) {
            // A missing or unknown key gets this stub's own error shape here, a message string in
            // error and in errors.base. The geolocation service also answers 400, but its error is
            // an object holding a code, a message and a list of errors.
            return error(400, "API key not valid. Please pass a valid API key.");
        }
        // The request body is never read, so any cell towers, Wi-Fi access points or considerIp
        // flag the caller sends change nothing. The location comes from the caller's address
        // alone, whereas the geolocation service uses those signals when they are sent.
        String address = caller.equals("localhost") ? "127.0.0.1" : caller;
        if (!geo.getAsJsonObject("byAddress").has(address)) return error(404, "No location for " + address);
        JsonArray at = geo.getAsJsonObject("byAddress").getAsJsonArray(address);
        JsonObject location = new JsonObject();
        location.add("lat", at.get(0));
        location.add("lng", at.get(1));
        JsonObject out = object("location", location);
        // The accuracy is always 1000 metres in this stub, whatever location is returned, whereas
        // the geolocation service reports the radius of its own estimate.
        out.addProperty("accuracy", 1000.0);
        return json(out);
    }

    // --- helpers -------------------------------------------------------------------------------

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Query parameters, then form fields. */
    static final class Params {
        final HttpUrl url;
        final Map<String, String> form;

        Params(HttpUrl url, Map<String, String> form) {
            this.url = url;
            this.form = form;
        }

        String get(String name) {
            String value = url.queryParameter(name);
            return value != null ? value : form.get(name);
        }

        Integer integer(String name, Integer fallback) {
            String value = get(name);
            try {
                return isEmpty(value) ? fallback : Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                throw new Failure(400, name + " must be a number");
            }
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    /** The time to the second, as the app's dates are written. */
    private static Instant now() {
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    static long cents(double dollars) {
        return Math.round(dollars * 100);
    }

    static String plain(long cents) {
        return String.format(Locale.US, "%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    static String money(long cents) {
        return cents < 0 ? "-$" + plain(-cents) : "$" + plain(cents);
    }

    private static String join(String[] parts, int from) {
        return String.join("/", java.util.Arrays.copyOfRange(parts, from, parts.length));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    private MockResponse json(Object body) {
        return new MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    /** The error shape the app reads: a message in error and in errors.base. */
    private MockResponse error(int code, String message) {
        JsonObject out = object("error", message);
        JsonArray base = new JsonArray();
        base.add(message);
        out.add("errors", object("base", base));
        return json(out).setResponseCode(code);
    }
}
