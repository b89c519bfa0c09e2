// Stand-in for the app's three GraphQL servers (merchandising, v2, sales), which can't be had here:
// graphql-java runs the app's own query documents against the schemas beside this file
// (*.graphqls), with data fetchers over LegacyBackend's data set and orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.LegacyBackend.cents;
import static backend.LegacyBackend.money;
import static backend.LegacyBackend.stock;
import static backend.LegacyBackend.str;

final class LegacyGraphql {
    private final LegacyBackend backend;
    private final Map<String, GraphQL> engines = new HashMap<>();

    LegacyGraphql(LegacyBackend backend) {
        this.backend = backend;
        engines.put("merchandising", engine("merchandising", merchandising()));
        engines.put("v2", engine("v2", RuntimeWiring.newRuntimeWiring().type("Query", b -> b
            .dataFetcher("currentOrder", env -> {
                LegacyBackend.Order order = backend.currentOrder(token(env));
                return order == null ? null : map("totalQuantity", backend.quantity(order));
            })
            .dataFetcher("minAppVersion", env -> toJava(backend.data.getAsJsonObject("minAppVersion").get(env.getArgument("platform")))))));
        engines.put("sales", engine("sales", RuntimeWiring.newRuntimeWiring().scalar(MONEY)
            .type("Query", b -> b.dataFetcher("currentCart", env -> cart(token(env))))));
    }

    /** The order's guest token, or else the signed-in account's token (x-spree-token). */
    private static String token(DataFetchingEnvironment env) {
        String guestToken = env.getArgument("guestToken");
        return guestToken != null ? guestToken : env.getGraphQlContext().get("token");
    }

    /** {"data":..., "errors":...} for the request body {query, operationName, variables}; token: the caller's account (x-spree-token) or null. */
    Map<String, Object> execute(String endpoint, JsonObject request, String token) {
        GraphQL engine = engines.get(endpoint);
        if (engine == null) throw new LegacyBackend.Failure(404, "No GraphQL endpoint " + endpoint);
        Object variables = request.has("variables") ? toJava(request.get("variables")) : null;
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput().query(str(request, "query"))
            .operationName(str(request, "operationName"));
        if (token != null) input.graphQLContext(Map.of("token", token));
        if (variables instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> vars = (Map<String, Object>) variables;
            input.variables(vars);
        }
        return engine.execute(input.build()).toSpecification();
    }

    private static GraphQL engine(String name, RuntimeWiring.Builder wiring) {
        String dir = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")).toAbsolutePath().getParent().toString();
        try {
            String sdl = new String(Files.readAllBytes(Path.of(dir, name + ".graphqls")), StandardCharsets.UTF_8);
            return GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring.build())).build();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // --- merchandising -------------------------------------------------------------------------

    private RuntimeWiring.Builder merchandising() {
        JsonObject data = backend.data;
        return RuntimeWiring.newRuntimeWiring().scalar(MONEY).scalar(DATETIME)
            .type("Query", b -> b
                .dataFetcher("homepageFeedTitle", env -> str(data, "homepageFeedTitle"))
                .dataFetcher("defaultMenuSet", env -> toJava(data.get("menuSet")))
                .dataFetcher("fulfillmentDcs", env -> toJava(data.get("dcs")))
                .dataFetcher("promoPods", env -> promoPods(env.getArgument("displayHomepage")))
                .dataFetcher("activeDoorbuster", env -> doorbuster())
                .dataFetcher("brand", env -> brand("brands", "brand_id", env.getArgument("slug")))
                .dataFetcher("theme", env -> brand("themes", "theme_ids", env.getArgument("slug")))
                .dataFetcher("aggregations", this::aggregations)
                .dataFetcher("products", this::products)
                .dataFetcher("product", env -> {
                    Integer id = env.getArgument("id");
                    return product(backend.productBy(id != null ? String.valueOf(id) : env.getArgument("slug")), null, 0);
                })
                .dataFetcher("productSuggestions", this::suggestions))
            .type("Product", b -> b
                .dataFetcher("inStock", env -> stock(source(env), dc(env)) > 0)
                .dataFetcher("totalOnHand", env -> stock(source(env), dc(env)))
                .dataFetcher("calloutSticker", env -> callout(stock(source(env), dc(env)))))
            .type("Variant", b -> b
                .dataFetcher("inStock", env -> stock(source(env), dc(env)) > 0)
                .dataFetcher("totalOnHand", env -> stock(source(env), dc(env)))
                .dataFetcher("imsStatus", env -> env.getArgument("storeId") == null ? null
                    : backend.imsStatus(source(env), env.getArgument("storeId"))));
    }

    private String dc(DataFetchingEnvironment env) {
        String dc = env.getArgument("identifiedDc");
        return dc == null || dc.isEmpty() ? backend.data.get("defaultDc").getAsString() : dc;
    }

    private static JsonObject source(DataFetchingEnvironment env) {
        Map<String, Object> source = env.getSource();
        return (JsonObject) source.get("_source");
    }

    /** Low stock calls out how many are left; none left calls out sold out. */
    private Map<String, Object> callout(int left) {
        if (left > backend.data.get("lowStock").getAsInt()) return null;
        Map<String, Object> sticker = new LinkedHashMap<>();
        sticker.put("backgroundColor", left == 0 ? "#777777" : "#FF8800");
        sticker.put("text", left == 0 ? "Sold out" : "Only " + left + " left");
        sticker.put("line1", left == 0 ? "Sold" : "Only " + left);
        sticker.put("line2", left == 0 ? "out" : "left");
        return sticker;
    }

    /** Filters, sort options (in order of precedence) and page of the request. */
    private Map<String, Object> products(DataFetchingEnvironment env) {
        String store = "bopis".equals(env.getArgument("filterType")) ? env.getArgument("storeId") : null;
        List<JsonObject> found = backend.find(env.getArgument("merchantId"), env.getArgument("taxonIds"),
            env.getArgument("brandId"), env.getArgument("themeId"), env.getArgument("keywords"), store);
        List<String> sort = env.getArgument("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<JsonObject> order = null;
            for (String option : sort) order = order == null ? backend.order(option) : order.thenComparing(backend.order(option));
            found.sort(order);
        }
        Integer page = env.getArgument("page");
        int size = backend.data.get("pageSize").getAsInt();
        int at = page == null || page < 1 ? 1 : page;
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("page", at);
        pageInfo.put("pageCount", LegacyBackend.pages(found.size(), size));
        pageInfo.put("pageSize", size);
        Map<String, Object> out = entries(LegacyBackend.page(found, at, size), (at - 1) * size);
        out.put("pageInfo", pageInfo);
        out.put("totalCount", found.size());
        return out;
    }

    /** Other products sharing the most taxons with the product, best sellers first among equals. */
    private Map<String, Object> suggestions(DataFetchingEnvironment env) {
        JsonObject of = backend.productBy(env.getArgument("id"));
        Integer count = env.getArgument("count");
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> shared = new HashMap<>();
        for (JsonObject p : backend.products) {
            int n = 0;
            for (JsonElement t : p.getAsJsonArray("taxon_ids")) if (of.getAsJsonArray("taxon_ids").contains(t)) n++;
            if (p != of && n > 0) {
                found.add(p);
                shared.put(p, n);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> shared.get(p)).reversed().thenComparing(backend.order("BEST_SELLERS")));
        int limit = count != null ? count : backend.data.get("suggestionCount").getAsInt();
        return entries(found.subList(0, Math.min(limit, found.size())), 0);
    }

    private Map<String, Object> entries(List<JsonObject> products, int offset) {
        String queryId = UUID.randomUUID().toString();
        List<Object> entries = new ArrayList<>();
        for (JsonObject p : products) entries.add(product(p, queryId, offset + entries.size() + 1));
        return map("entries", entries);
    }

    private Map<String, Object> product(JsonObject p, String queryId, int index) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_source", p);
        for (String field : new String[] {"id", "name", "description", "slug"}) out.put(field, str(p, field));
        long price = backend.priceCents(p);
        out.put("price", price / 100.0);
        out.put("displayPrice", money(price));
        out.put("displayImage", image(p.getAsJsonArray("variants").get(0).getAsJsonObject()));
        out.put("compareAtPrice", str(p, "compare_at"));
        out.put("compareAtPolicy", "compare_at");
        out.put("hasVariants", p.getAsJsonArray("variants").size() > 1);
        out.put("bopisSla", p.get("bopis_sla").getAsInt());
        out.put("shipSla", str(p, "ship_sla"));
        long compareAt = cents(Double.parseDouble(str(p, "compare_at").replace("$", "")));
        if (compareAt > price) {
            out.put("captionSticker", map("text", "Save " + (100 - price * 100 / compareAt) + "%"));
            out.put("promoCopy", map("line1", "Compare at " + str(p, "compare_at")));
        }
        out.put("bundleDefaultQuantity", 1);
        out.put("tileType", str(p, "tile_type"));
        out.put("maxProductPerOrder", p.get("max_per_order").getAsInt());
        out.put("maxProductPerCustomer", p.get("max_per_customer").getAsInt());
        List<Object> items = new ArrayList<>();
        if (p.has("items")) {
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                int variantId = item.get("variant_id").getAsInt();
                JsonObject of = backend.productOfVariant.get(variantId);
                long itemPrice = cents(backend.variants.get(variantId).get("price").getAsDouble());
                Map<String, Object> tile = map("defaultQuantity", item.get("default_quantity").getAsInt());
                tile.put("displayPrice", money(itemPrice));
                tile.put("maxQuantity", item.get("max").getAsInt());
                tile.put("minQuantity", item.get("min").getAsInt());
                tile.put("price", itemPrice / 100.0);
                tile.put("variant", variant(of, backend.variants.get(variantId)));
                tile.put("productDescription", str(of, "description"));
                tile.put("maxProductPerOrder", of.get("max_per_order").getAsInt());
                items.add(tile);
            }
        }
        out.put("tileProductVariants", items);
        out.put("alsoFoundInBundles", bundlesHolding(p));
        List<Object> variants = new ArrayList<>();
        for (JsonElement v : p.getAsJsonArray("variants")) variants.add(variant(p, v.getAsJsonObject()));
        out.put("master", variants.get(0));
        out.put("variants", variants);
        out.put("variantsOptionText", variants.size() > 1 ? variants.size() + " options" : null);
        out.put("queryId", queryId);
        out.put("queryIndex", queryId == null ? null : String.valueOf(index));
        return out;
    }

    /** The bundles whose items hold one of the product's variants. */
    private List<Object> bundlesHolding(JsonObject p) {
        List<Object> out = new ArrayList<>();
        for (JsonObject bundle : backend.bundles) {
            boolean holds = false;
            for (JsonElement item : bundle.getAsJsonArray("items")) {
                holds |= backend.productOfVariant.get(item.getAsJsonObject().get("variant_id").getAsInt()) == p;
            }
            if (!holds) continue;
            Map<String, Object> b = map("name", str(bundle, "name"));
            b.put("displayPrice", money(backend.priceCents(bundle)));
            b.put("slug", str(bundle, "slug"));
            b.put("displayImage", image(bundle.getAsJsonArray("variants").get(0).getAsJsonObject()));
            b.put("tileType", str(bundle, "tile_type"));
            out.add(b);
        }
        return out;
    }

    private Map<String, Object> variant(JsonObject p, JsonObject v) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_source", v);
        out.put("id", str(v, "id"));
        out.put("name", str(v, "name"));
        out.put("sku", str(v, "sku"));
        out.put("vendorItemNumber", "V-" + str(v, "sku"));
        long price = cents(v.get("price").getAsDouble());
        out.put("price", price / 100.0);
        out.put("displayPrice", money(price));
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> option : v.getAsJsonObject("options").entrySet()) {
            Map<String, Object> value = map("name", option.getValue().getAsString());
            value.put("presentation", option.getValue().getAsString());
            Map<String, Object> type = map("name", option.getKey().toLowerCase(Locale.US));
            type.put("presentation", option.getKey());
            value.put("optionType", type);
            values.add(value);
        }
        out.put("optionValues", values);
        List<Object> images = new ArrayList<>();
        images.add(image(v));
        out.put("images", images);
        Map<String, Object> asset = map("type", "image");
        asset.put("image", image(v));
        List<Object> assets = new ArrayList<>();
        assets.add(asset);
        out.put("mediaAssets", assets);
        out.put("promotedEventAssets", map("wideImageUrl", backend.imageUrl(v).replace(".png", "-wide.png")));
        return out;
    }

    private Map<String, Object> image(JsonObject variant) {
        String url = backend.imageUrl(variant);
        Map<String, Object> image = map("url", url);
        image.put("mainImageUrl", url);
        image.put("miniUrl", url.replace(".png", "-mini.png"));
        return image;
    }

    /** The doorbuster's products still in stock at the default distribution centre. */
    private Map<String, Object> doorbuster() {
        JsonObject door = backend.data.getAsJsonObject("doorbuster");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : new String[] {"backgroundColor", "terms", "termsColor", "title", "titleColor"}) out.put(field, str(door, field));
        List<Object> products = new ArrayList<>();
        String dc = backend.data.get("defaultDc").getAsString();
        for (JsonElement id : door.getAsJsonArray("product_ids")) {
            JsonObject p = backend.productBy(id.getAsString());
            if (stock(p, dc) == 0) continue;
            Map<String, Object> product = product(p, null, 0);
            Map<String, Object> treatment = map("priceBackgroundColor", str(door, "backgroundColor"));
            treatment.put("priceColor", str(door, "titleColor"));
            treatment.put("productNameColor", str(door, "titleColor"));
            treatment.put("productName", str(p, "name").toUpperCase(Locale.US));
            product.put("doorbusterTreatment", treatment);
            products.add(product);
        }
        if (products.isEmpty()) return null;
        out.put("products", products);
        for (Object pod : promoPods(null)) {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) pod;
            if (p.get("name").equals(str(door, "promoPod"))) out.put("promoPod", p);
        }
        out.put("promotedEvent", map("id", str(door, "promotedEvent")));
        return out;
    }

    /** Pods not expired, only those for the homepage when asked; a pod with an end runs a timer. */
    private List<Object> promoPods(Boolean displayHomepage) {
        List<Object> out = new ArrayList<>();
        Instant now = Instant.now();
        for (JsonElement e : backend.data.getAsJsonArray("promoPods")) {
            JsonObject pod = e.getAsJsonObject();
            if (displayHomepage != null && pod.get("displayHomepage").getAsBoolean() != displayHomepage) continue;
            String expires = str(pod, "expiresAt");
            if (expires != null && !now.isBefore(Instant.parse(expires))) continue;
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) toJava(pod);
            p.put("hasTimer", expires != null);
            p.put("secondsUntilExpiration", expires == null ? null : (int) (Instant.parse(expires).getEpochSecond() - now.getEpochSecond()));
            out.add(p);
        }
        return out;
    }

    /** The brand or theme with the category taxons its products are in. */
    private Map<String, Object> brand(String kind, String productField, String slug) {
        for (JsonElement e : backend.data.getAsJsonArray(kind)) {
            JsonObject brand = e.getAsJsonObject();
            if (!str(brand, "slug").equals(slug)) continue;
            @SuppressWarnings("unchecked") Map<String, Object> out = (Map<String, Object>) toJava(brand);
            out.remove("slug");
            int id = brand.get("id").getAsInt();
            List<Object> taxons = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : backend.find(null, null, kind.equals("brands") ? id : null, kind.equals("themes") ? id : null, null, null)) {
                for (JsonElement t : p.getAsJsonArray("taxon_ids")) {
                    JsonObject taxon = backend.taxonBy("id", t.getAsString());
                    if (taxon.get("taxonomy_id").getAsInt() != 1 || seen.contains(t.getAsString())) continue;
                    seen.add(t.getAsString());
                    Map<String, Object> m = map("id", taxon.get("id").getAsInt());
                    m.put("name", str(taxon, "name"));
                    m.put("depth", backend.depth(taxon));
                    taxons.add(m);
                }
            }
            out.put("taxons", taxons);
            return out;
        }
        return null;
    }

    /** Per taxonomy, the taxons at the asked depths (default 1) with how many matching products each
     * holds; taxons holding none are left out. */
    private List<Object> aggregations(DataFetchingEnvironment env) {
        List<Integer> taxon = new ArrayList<>();
        taxon.add(env.getArgument("taxonId"));
        List<JsonObject> found = backend.find(env.getArgument("merchantId"), taxon, env.getArgument("brandId"),
            env.getArgument("themeId"), null, null);
        List<Integer> depths = env.getArgument("depths");
        if (depths == null || depths.isEmpty()) depths = List.of(1);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("taxonomies")) {
            JsonObject taxonomy = e.getAsJsonObject();
            List<Object> options = new ArrayList<>();
            for (JsonElement t : backend.data.getAsJsonArray("taxons")) {
                JsonObject candidate = t.getAsJsonObject();
                if (!str(candidate, "taxonomy_id").equals(str(taxonomy, "id")) || !depths.contains(backend.depth(candidate))) continue;
                int count = 0;
                for (JsonObject p : found) {
                    boolean in = false;
                    for (JsonElement id : p.getAsJsonArray("taxon_ids")) in |= backend.subtree(candidate.get("id").getAsInt()).contains(id.getAsInt());
                    if (in) count++;
                }
                if (count == 0) continue;
                Map<String, Object> option = map("name", str(candidate, "name"));
                option.put("count", count);
                option.put("taxonId", str(candidate, "id"));
                options.add(option);
            }
            if (options.isEmpty()) continue;
            Map<String, Object> aggregation = map("name", str(taxonomy, "name"));
            aggregation.put("taxonomyId", str(taxonomy, "id"));
            aggregation.put("options", options);
            out.add(aggregation);
        }
        return out;
    }

    // --- sales ---------------------------------------------------------------------------------

    private Map<String, Object> cart(String guestToken) {
        LegacyBackend.Order order = backend.currentOrder(guestToken);
        if (order == null) return null;
        Map<String, Object> out = map("number", order.number);
        out.put("total", backend.totalCents(order) / 100.0);
        out.put("itemTotal", backend.itemCents(order) / 100.0);
        out.put("totalQuantity", backend.quantity(order));
        List<Object> lines = new ArrayList<>();
        for (LegacyBackend.Line line : order.lines) {
            JsonObject v = backend.variants.get(line.variantId);
            JsonObject p = backend.productOfVariant.get(line.variantId);
            Map<String, Object> l = map("id", line.id);
            l.put("variantId", line.variantId);
            l.put("quantity", line.quantity);
            l.put("singleDisplayAmount", money(cents(v.get("price").getAsDouble())));
            l.put("compareAtPrice", str(p, "compare_at"));
            Map<String, Object> variant = map("name", str(p, "name") + " - " + str(v, "name"));
            List<Object> images = new ArrayList<>();
            images.add(image(v));
            variant.put("images", images);
            l.put("variant", variant);
            lines.add(l);
        }
        out.put("lineItems", lines);
        return out;
    }

    // --- helpers -------------------------------------------------------------------------------

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** JSON as maps, lists, strings, booleans and numbers (whole numbers as Integer). */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) m.put(entry.getKey(), toJava(entry.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) l.add(toJava(item));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        return e.getAsString();
    }

    /** Money goes out as a number of dollars. */
    private static final GraphQLScalarType MONEY = GraphQLScalarType.newScalar().name("Money").coercing(new Coercing<Double, Double>() {
        @Override
        public Double serialize(Object value, GraphQLContext context, Locale locale) {
            return ((Number) value).doubleValue();
        }

        @Override
        public Double parseValue(Object value, GraphQLContext context, Locale locale) {
            return ((Number) value).doubleValue();
        }

        @Override
        public Double parseLiteral(Value<?> value, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return value instanceof IntValue ? ((IntValue) value).getValue().doubleValue() : ((FloatValue) value).getValue().doubleValue();
        }
    }).build();

    /** Datetime goes out as ISO-8601 text. */
    private static final GraphQLScalarType DATETIME = GraphQLScalarType.newScalar().name("Datetime").coercing(new Coercing<String, String>() {
        @Override
        public String serialize(Object value, GraphQLContext context, Locale locale) {
            return value.toString();
        }

        @Override
        public String parseValue(Object value, GraphQLContext context, Locale locale) {
            return value.toString();
        }

        @Override
        public String parseLiteral(Value<?> value, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return ((StringValue) value).getValue();
        }
    }).build();
}
