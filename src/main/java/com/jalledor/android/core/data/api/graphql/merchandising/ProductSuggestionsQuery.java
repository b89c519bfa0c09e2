/*
 * Defines a GraphQL query operation for the Apollo runtime that asks for product suggestions tied
 * to a required id, with optional count, eventParams and identifiedDc variables. A caller builds
 * it through Builder or the constructor, and both freeze the inputs into a Variables object. The
 * runtime then calls composeRequestBody to send the query document and variables, and parse to
 * turn the JSON reply into a Data tree. Parsing runs down a chain of mappers, Data.Mapper to
 * ProductSuggestions.Mapper to Entry.Mapper to the DisplayImage and CalloutSticker mappers, and
 * each reads fields by index from its class's $responseFields array. The matching marshallers
 * write the same arrays back in the same order, and every response class is immutable and caches
 * its toString and hashCode on first use.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;
import com.jalledor.android.core.data.api.graphql.merchandising.type.EventParams;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class ProductSuggestionsQuery implements Query<ProductSuggestionsQuery.Data, ProductSuggestionsQuery.Data, ProductSuggestionsQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); the request body composer can send it in place
     * of the full document, for example when persisted queries are enabled.
     */
    public static final String OPERATION_ID = "64800a29268f46ca48e2a1e35c399e3899a206b1e1bb523f5df0ee576b0d3307";
    /**
     * Minified once when the class loads. Every field and argument named here must match an entry
     * in the nested $responseFields arrays, or the reader will not find the value. The
     * identifiedDc variable is passed twice: to the top-level productSuggestions field and to each
     * entry's calloutSticker, so one value drives both.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query ProductSuggestionsQuery($id: ID!, $count:Int, $eventParams: EventParams, $identifiedDc: String) {\n  productSuggestions(id: $id, count: $count, eventParams: $eventParams, identifiedDc: $identifiedDc) {\n    __typename\n    entries {\n      __typename\n      id\n      name\n      price\n      displayPrice\n      displayImage {\n        __typename\n        url\n      }\n      calloutSticker(identifiedDc: $identifiedDc) {\n        __typename\n        backgroundColor\n        line1\n        line2\n        text\n      }\n      compareAtPrice\n      tileType\n      queryId\n      queryIndex\n    }\n  }\n}");
    /**
     * Constant name handed to the runtime by name(); it matches the operation name written in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ProductSuggestionsQuery";
        }
    };
    /**
     * Set once in the constructor and never replaced, so every request body composed from this
     * query carries the same variables.
     */
    private final ProductSuggestionsQuery.Variables variables;

    /**
     * The id must be non-null. The three Input wrappers must also be non-null, but each may be
     * absent, and an absent input is left out of the sent variables entirely. Builder supplies
     * absent inputs by default, so it is the usual way to call this.
     */
    public ProductSuggestionsQuery(String id, Input<Integer> count, Input<EventParams> eventParams, Input<String> identifiedDc) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(count, "count == null");
        Utils.checkNotNull(eventParams, "eventParams == null");
        Utils.checkNotNull(identifiedDc, "identifiedDc == null");
        variables = new ProductSuggestionsQuery.Variables(id, count, eventParams, identifiedDc);
    }

    /**
     * The returned Builder starts with every optional input absent and no id; build() fails until
     * id(...) has been called.
     */
    public static ProductSuggestionsQuery.Builder builder() {
        return new ProductSuggestionsQuery.Builder();
    }

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so this overload always sends
     * the full document text together with the variables.
     */
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The parser reads the response envelope and hands the data object to responseFieldMapper();
     * the ScalarTypeAdapters given here decide how the ID and MONEY custom scalars are converted.
     */
    public Response<ProductSuggestionsQuery.Data> parse(BufferedSource bufferedSource, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * A new mapper tree is built on every call. Each Mapper creates its child mappers in field
     * initializers, so nothing is shared between two parses.
     */
    public ResponseFieldMapper<ProductSuggestionsQuery.Data> responseFieldMapper() {
        return new ProductSuggestionsQuery.Data.Mapper();
    }

    /**
     * Uses the default scalar adapters. Entry.Mapper casts the MONEY value to Float, so these
     * adapters must produce a Float for price.
     */
    public ByteString composeRequestBody() {
        return this.composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    public Response<ProductSuggestionsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return this.parse((new Buffer()).write(byteString), scalarTypeAdapters);
    }

    public ProductSuggestionsQuery.Variables variables() {
        return this.variables;
    }

    /**
     * Lets the caller choose both flags. With autoPersistQueries true and withQueryDocument false,
     * the body can name the operation by OPERATION_ID alone.
     */
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public Response<ProductSuggestionsQuery.Data> parse(BufferedSource source) throws IOException {
        return this.parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public Response<ProductSuggestionsQuery.Data> parse(ByteString byteString) throws IOException {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Returns the value unchanged, because this query declares Data as both its data type and its
     * wrapped type.
     */
    public ProductSuggestionsQuery.Data wrapData(ProductSuggestionsQuery.Data data) {
        return data;
    }

    /**
     * One callout sticker on an entry, read from the calloutSticker object. line1 and line2 are
     * marked deprecated but are still read, written, compared and hashed like the other fields.
     */
    public static class CalloutSticker {
        /**
         * The order of this array is the contract between Mapper.map and marshaller(): index 0 is
         * __typename, and 1 to 4 are backgroundColor, line1, line2 and text. The fourth argument
         * to forString is the optional flag, so only __typename is required and the rest may be
         * null.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", (Map)null, false, Collections.emptyList()), ResponseField.forString("backgroundColor", "backgroundColor", (Map)null, true, Collections.emptyList()), ResponseField.forString("line1", "line1", (Map)null, true, Collections.emptyList()), ResponseField.forString("line2", "line2", (Map)null, true, Collections.emptyList()), ResponseField.forString("text", "text", (Map)null, true, Collections.emptyList())};
        final String __typename;
        final String backgroundColor;
        @Deprecated
        final String line1;
        @Deprecated
        final String line2;
        final String text;
        /**
         * Lazily filled caches. They are transient so they are not serialized, and volatile so a
         * value written by one thread is seen by others. Because all data fields are final, a race
         * only computes the same result twice.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public CalloutSticker(String __typename, String backgroundColor, @Deprecated String line1, @Deprecated String line2, String text) {
            // Rejects a missing __typename, which is the only required field. Every other field
            // may be null, and equals and hashCode handle null for those fields.
            this.__typename = (String) Utils.checkNotNull(__typename, "__typename == null");
            this.backgroundColor = backgroundColor;
            this.line1 = line1;
            this.line2 = line2;
            this.text = text;
        }

        public String __typename() {
            return this.__typename;
        }

        public String backgroundColor() {
            return this.backgroundColor;
        }

        @Deprecated
        public String line1() {
            return this.line1;
        }

        @Deprecated
        public String line2() {
            return this.line2;
        }

        public String text() {
            return this.text;
        }

        /**
         * A new marshaller is built on each call. It writes the five fields in $responseFields
         * order, so a reader using the same array gets back an equal CalloutSticker.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CalloutSticker.$responseFields[0], CalloutSticker.this.__typename);
                    writer.writeString(CalloutSticker.$responseFields[1], CalloutSticker.this.backgroundColor);
                    writer.writeString(CalloutSticker.$responseFields[2], CalloutSticker.this.line1);
                    writer.writeString(CalloutSticker.$responseFields[3], CalloutSticker.this.line2);
                    writer.writeString(CalloutSticker.$responseFields[4], CalloutSticker.this.text);
                }
            };
        }

        /**
         * Built once and reused. This is valid only because every field is final, so the text can
         * never go stale.
         */
        public String toString() {
            if(this.$toString == null) {
                this.$toString = "CalloutSticker{__typename=" + this.__typename + ", backgroundColor=" + this.backgroundColor + ", line1=" + this.line1 + ", line2=" + this.line2 + ", text=" + this.text + "}";
            }

            return this.$toString;
        }

        /**
         * The labeled blocks encode the result. Breaking out of `equal` skips `result = false` and
         * sets true, while falling through to the end of `equal` sets false. Two stickers are
         * equal only if __typename matches and all four nullable fields are equal or both null.
         */
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                boolean result;
                decided: {
                    equal: {
                        if(o instanceof ProductSuggestionsQuery.CalloutSticker) {
                            ProductSuggestionsQuery.CalloutSticker that = (ProductSuggestionsQuery.CalloutSticker)o;
                            // __typename is compared without a null check because the constructor
                            // never lets it be null.
                            if(this.__typename.equals(that.__typename) && (this.backgroundColor == null?that.backgroundColor == null:this.backgroundColor.equals(that.backgroundColor)) && (this.line1 == null?that.line1 == null:this.line1.equals(that.line1)) && (this.line2 == null?that.line2 == null:this.line2.equals(that.line2))) {
                                if(this.text == null) {
                                    if(that.text == null) {
                                        break equal;
                                    }
                                } else if(this.text.equals(that.text)) {
                                    break equal;
                                }
                            }
                        }

                        result = false;
                        break decided;
                    }

                    result = true;
                }

                return result;
            }
        }

        /**
         * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
         * the field's hash, using 0 for null. For example, two stickers with the same __typename
         * and text but different backgroundColor produce different values at the second step. Int
         * overflow wraps silently, and that is expected.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.backgroundColor == null?0:this.backgroundColor.hashCode();
                h *= 1000003;
                h ^= this.line1 == null?0:this.line1.hashCode();
                h *= 1000003;
                h ^= this.line2 == null?0:this.line2.hashCode();
                h *= 1000003;
                h ^= this.text == null?0:this.text.hashCode();
                // The hash is stored before the flag is set. Because both fields are volatile, a
                // thread that sees $hashCodeMemoized true also sees the finished $hashCode.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads the sticker fields from the current response object, in the order given by
         * $responseFields.
         */
        public static final class Mapper implements ResponseFieldMapper<ProductSuggestionsQuery.CalloutSticker> {
            public Mapper() {
            }

            public ProductSuggestionsQuery.CalloutSticker map(ResponseReader reader) {
                String __typename = reader.readString(ProductSuggestionsQuery.CalloutSticker.$responseFields[0]);
                String backgroundColor = reader.readString(ProductSuggestionsQuery.CalloutSticker.$responseFields[1]);
                String line1 = reader.readString(ProductSuggestionsQuery.CalloutSticker.$responseFields[2]);
                String line2 = reader.readString(ProductSuggestionsQuery.CalloutSticker.$responseFields[3]);
                String text = reader.readString(ProductSuggestionsQuery.CalloutSticker.$responseFields[4]);
                // Any field missing from the response comes back as null here. A null __typename
                // makes the constructor fail, which aborts parsing of this sticker.
                return new ProductSuggestionsQuery.CalloutSticker(__typename, backgroundColor, line1, line2, text);
            }
        }
    }

    /**
     * The image attached to an entry, holding only its __typename and an optional url.
     */
    public static class DisplayImage {
        /**
         * Index 0 is the required __typename and index 1 the optional url; the mapper and the
         * marshaller both depend on this order.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", (Map)null, false, Collections.emptyList()), ResponseField.forString("url", "url", (Map)null, true, Collections.emptyList())};
        final String __typename;
        final String url;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public DisplayImage(String __typename, String url) {
            // Only __typename is checked; url may be null and is handled as null in equals and
            // hashCode.
            this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String __typename() {
            return this.__typename;
        }

        public String url() {
            return this.url;
        }

        /**
         * Writes both fields in array order, so a DisplayImage written and read back compares
         * equal to the original.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductSuggestionsQuery.DisplayImage.$responseFields[0], ProductSuggestionsQuery.DisplayImage.this.__typename);
                    writer.writeString(ProductSuggestionsQuery.DisplayImage.$responseFields[1], ProductSuggestionsQuery.DisplayImage.this.url);
                }
            };
        }

        /**
         * Cached after the first call; this is valid because both fields are final.
         */
        public String toString() {
            if(this.$toString == null) {
                this.$toString = "DisplayImage{__typename=" + this.__typename + ", url=" + this.url + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                boolean result;
                decided: {
                    if(o instanceof ProductSuggestionsQuery.DisplayImage) {
                        ProductSuggestionsQuery.DisplayImage that = (ProductSuggestionsQuery.DisplayImage)o;
                        if(this.__typename.equals(that.__typename) && (this.url == null?that.url == null:this.url.equals(that.url))) {
                            result = true;
                            break decided;
                        }
                    }

                    result = false;
                }

                return result;
            }
        }

        @Override
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.url == null?0:this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ProductSuggestionsQuery.DisplayImage> {
            public Mapper() {
            }

            /**
             * The reader hands this mapper only the nested image object, so the indexes used here
             * refer to this class's own array.
             */
            public ProductSuggestionsQuery.DisplayImage map(ResponseReader reader) {
                String __typename = reader.readString(ProductSuggestionsQuery.DisplayImage.$responseFields[0]);
                String url = reader.readString(ProductSuggestionsQuery.DisplayImage.$responseFields[1]);
                return new ProductSuggestionsQuery.DisplayImage(__typename, url);
            }
        }
    }

    /**
     * One suggested product tile, with identity, pricing, image, sticker and query-tracking
     * fields. Entry.Mapper builds it, and ProductSuggestions holds entries in response order.
     */
    public static class Entry {
        /**
         * Eleven fields in a fixed order, and marshaller() and Mapper.map use the same indexes. id
         * (index 1) and price (index 3) are custom scalars of types ID and MONEY. displayImage (5)
         * and calloutSticker (6) are objects, and calloutSticker's argument map names identifiedDc
         * as a reference to the operation variable of that name, not a literal value. Only
         * __typename is required.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", (Map)null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", (Map)null, true, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", (Map)null, true, Collections.emptyList()), ResponseField.forCustomType("price", "price", (Map)null, true, CustomType.MONEY, Collections.emptyList()), ResponseField.forString("displayPrice", "displayPrice", (Map)null, true, Collections.emptyList()), ResponseField.forObject("displayImage", "displayImage", (Map)null, true, Collections.emptyList()), ResponseField.forObject("calloutSticker", "calloutSticker", (Map)(new UnmodifiableMapBuilder(1)).put("identifiedDc", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList()), ResponseField.forString("compareAtPrice", "compareAtPrice", (Map)null, true, Collections.emptyList()), ResponseField.forString("tileType", "tileType", (Map)null, true, Collections.emptyList()), ResponseField.forString("queryId", "queryId", (Map)null, true, Collections.emptyList()), ResponseField.forString("queryIndex", "queryIndex", (Map)null, true, Collections.emptyList())};
        final String __typename;
        final String id;
        final String name;
        /**
         * Holds whatever the MONEY scalar adapter returned, cast to Float, and it is null when the
         * response has no price.
         */
        final Float price;
        final String displayPrice;
        final ProductSuggestionsQuery.DisplayImage displayImage;
        final ProductSuggestionsQuery.CalloutSticker calloutSticker;
        final String compareAtPrice;
        final String tileType;
        final String queryId;
        final String queryIndex;

        /**
         * Only __typename is required; every other argument, including the nested objects, may be
         * null.
         */
        public Entry(String __typename, String id, String name, Float price, String displayPrice, ProductSuggestionsQuery.DisplayImage displayImage, ProductSuggestionsQuery.CalloutSticker calloutSticker, String compareAtPrice, String tileType, String queryId, String queryIndex) {
            this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.name = name;
            this.price = price;
            this.displayPrice = displayPrice;
            this.displayImage = displayImage;
            this.calloutSticker = calloutSticker;
            this.compareAtPrice = compareAtPrice;
            this.tileType = tileType;
            this.queryId = queryId;
            this.queryIndex = queryIndex;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public Float price() {
            return this.price;
        }

        public String displayPrice() {
            return this.displayPrice;
        }

        public ProductSuggestionsQuery.DisplayImage displayImage() {
            return this.displayImage;
        }

        public ProductSuggestionsQuery.CalloutSticker calloutSticker() {
            return this.calloutSticker;
        }

        public String compareAtPrice() {
            return this.compareAtPrice;
        }

        public String tileType() {
            return this.tileType;
        }

        public String queryId() {
            return this.queryId;
        }

        public String queryIndex() {
            return this.queryIndex;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[0], ProductSuggestionsQuery.Entry.this.__typename);
                    // The cast is needed because writeCustom takes a CustomTypeField, which is
                    // what forCustomType created at index 1. The scalar adapter for ID turns the
                    // String back into response form.
                    writer.writeCustom((ResponseField.CustomTypeField)ProductSuggestionsQuery.Entry.$responseFields[1], ProductSuggestionsQuery.Entry.this.id);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[2], ProductSuggestionsQuery.Entry.this.name);
                    writer.writeCustom((ResponseField.CustomTypeField)ProductSuggestionsQuery.Entry.$responseFields[3], ProductSuggestionsQuery.Entry.this.price);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[4], ProductSuggestionsQuery.Entry.this.displayPrice);
                    // A nested object is written through its own marshaller, and a null object is
                    // written as null instead of calling marshaller() on it.
                    writer.writeObject(ProductSuggestionsQuery.Entry.$responseFields[5], ProductSuggestionsQuery.Entry.this.displayImage != null?ProductSuggestionsQuery.Entry.this.displayImage.marshaller():null);
                    writer.writeObject(ProductSuggestionsQuery.Entry.$responseFields[6], ProductSuggestionsQuery.Entry.this.calloutSticker != null?ProductSuggestionsQuery.Entry.this.calloutSticker.marshaller():null);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[7], ProductSuggestionsQuery.Entry.this.compareAtPrice);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[8], ProductSuggestionsQuery.Entry.this.tileType);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[9], ProductSuggestionsQuery.Entry.this.queryId);
                    writer.writeString(ProductSuggestionsQuery.Entry.$responseFields[10], ProductSuggestionsQuery.Entry.this.queryIndex);
                }
            };
        }

        /**
         * These caches are declared after marshaller(), but where they sit in the class has no
         * effect. They work like the caches in CalloutSticker.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public String toString() {
            if(this.$toString == null) {
                // Nested objects appear through their own cached toString, so the text shows the
                // full entry tree.
                this.$toString = "Entry{__typename=" + this.__typename + ", id=" + this.id + ", name=" + this.name + ", price=" + this.price + ", displayPrice=" + this.displayPrice + ", displayImage=" + this.displayImage + ", calloutSticker=" + this.calloutSticker + ", compareAtPrice=" + this.compareAtPrice + ", tileType=" + this.tileType + ", queryId=" + this.queryId + ", queryIndex=" + this.queryIndex + "}";
            }

            return this.$toString;
        }

        /**
         * Unlike the other classes, this version returns directly from each branch. Breaking out
         * of `equal` reaches `result = true`, and every other path returns false.
         */
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                boolean result;
                equal: {
                    if(o instanceof ProductSuggestionsQuery.Entry) {
                        ProductSuggestionsQuery.Entry that = (ProductSuggestionsQuery.Entry)o;
                        // displayImage and calloutSticker are compared with their own equals,
                        // which compares field by field, so two entries with separately parsed but
                        // identical stickers are equal. price uses Float.equals, so NaN equals NaN
                        // and 0.0f differs from -0.0f.
                        if(this.__typename.equals(that.__typename) && (this.id == null?that.id == null:this.id.equals(that.id)) && (this.name == null?that.name == null:this.name.equals(that.name)) && (this.price == null?that.price == null:this.price.equals(that.price)) && (this.displayPrice == null?that.displayPrice == null:this.displayPrice.equals(that.displayPrice)) && (this.displayImage == null?that.displayImage == null:this.displayImage.equals(that.displayImage)) && (this.calloutSticker == null?that.calloutSticker == null:this.calloutSticker.equals(that.calloutSticker)) && (this.compareAtPrice == null?that.compareAtPrice == null:this.compareAtPrice.equals(that.compareAtPrice)) && (this.tileType == null?that.tileType == null:this.tileType.equals(that.tileType)) && (this.queryId == null?that.queryId == null:this.queryId.equals(that.queryId))) {
                            if(this.queryIndex == null) {
                                if(that.queryIndex == null) {
                                    break equal;
                                }
                            } else if(this.queryIndex.equals(that.queryIndex)) {
                                break equal;
                            }
                        }

                        result = false;
                        return result;
                    }

                    result = false;
                    return result;
                }

                result = true;
                return result;
            }
        }

        /**
         * Uses the same 1000003 multiply-XOR chain over all eleven fields in declaration order.
         * Nested objects contribute their own memoized hashes, so the hash agrees with equals.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id == null?0:this.id.hashCode();
                h *= 1000003;
                h ^= this.name == null?0:this.name.hashCode();
                h *= 1000003;
                h ^= this.price == null?0:this.price.hashCode();
                h *= 1000003;
                h ^= this.displayPrice == null?0:this.displayPrice.hashCode();
                h *= 1000003;
                h ^= this.displayImage == null?0:this.displayImage.hashCode();
                h *= 1000003;
                h ^= this.calloutSticker == null?0:this.calloutSticker.hashCode();
                h *= 1000003;
                h ^= this.compareAtPrice == null?0:this.compareAtPrice.hashCode();
                h *= 1000003;
                h ^= this.tileType == null?0:this.tileType.hashCode();
                h *= 1000003;
                h ^= this.queryId == null?0:this.queryId.hashCode();
                h *= 1000003;
                h ^= this.queryIndex == null?0:this.queryIndex.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Holds one DisplayImage mapper and one CalloutSticker mapper, and reuses them for every
         * entry it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<ProductSuggestionsQuery.Entry> {
            final ProductSuggestionsQuery.DisplayImage.Mapper displayImageFieldMapper = new ProductSuggestionsQuery.DisplayImage.Mapper();
            final ProductSuggestionsQuery.CalloutSticker.Mapper calloutStickerFieldMapper = new ProductSuggestionsQuery.CalloutSticker.Mapper();

            public Mapper() {
            }

            public ProductSuggestionsQuery.Entry map(ResponseReader reader) {
                String __typename = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[0]);
                // readCustomType passes the raw value through the ID adapter; the cast requires
                // that adapter to yield a String.
                String id = (String)reader.readCustomType((ResponseField.CustomTypeField)ProductSuggestionsQuery.Entry.$responseFields[1]);
                String name = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[2]);
                // The cast requires the MONEY adapter in the ScalarTypeAdapters given to parse to
                // produce a Float, or parsing fails here.
                Float price = (Float)reader.readCustomType((ResponseField.CustomTypeField)ProductSuggestionsQuery.Entry.$responseFields[3]);
                String displayPrice = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[4]);
                // The object reader is called only for a present object, and hands the nested
                // reader to the shared DisplayImage mapper. A null object in the response gives a
                // null displayImage.
                ProductSuggestionsQuery.DisplayImage displayImage = (ProductSuggestionsQuery.DisplayImage)reader.readObject(ProductSuggestionsQuery.Entry.$responseFields[5], new ResponseReader.ObjectReader<ProductSuggestionsQuery.DisplayImage>() {
                    public ProductSuggestionsQuery.DisplayImage read(ResponseReader reader) {
                        return Mapper.this.displayImageFieldMapper.map(reader);
                    }
                });
                // Reads the sticker the same way as the image. Its identifiedDc argument is
                // resolved from the operation's variables.
                ProductSuggestionsQuery.CalloutSticker calloutSticker = (ProductSuggestionsQuery.CalloutSticker)reader.readObject(ProductSuggestionsQuery.Entry.$responseFields[6], new ResponseReader.ObjectReader<ProductSuggestionsQuery.CalloutSticker>() {
                    public ProductSuggestionsQuery.CalloutSticker read(ResponseReader reader) {
                        return Mapper.this.calloutStickerFieldMapper.map(reader);
                    }
                });
                String compareAtPrice = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[7]);
                String tileType = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[8]);
                String queryId = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[9]);
                String queryIndex = reader.readString(ProductSuggestionsQuery.Entry.$responseFields[10]);
                // The argument order must match the constructor's parameter order exactly. Many of
                // the parameters are Strings, so a swap here would still compile.
                return new ProductSuggestionsQuery.Entry(__typename, id, name, price, displayPrice, displayImage, calloutSticker, compareAtPrice, tileType, queryId, queryIndex);
            }
        }
    }

    /**
     * The productSuggestions object: a required __typename plus an optional list of entries kept
     * in the order the response gives them.
     */
    public static class ProductSuggestions {
        /**
         * entries is declared with forList and optional true, so a missing list is stored as null,
         * not as an empty list.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", (Map)null, false, Collections.emptyList()), ResponseField.forList("entries", "entries", (Map)null, true, Collections.emptyList())};
        final String __typename;
        final List<ProductSuggestionsQuery.Entry> entries;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public ProductSuggestions(String __typename, List<ProductSuggestionsQuery.Entry> entries) {
            this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            // The list is stored as given, without a copy.
            this.entries = entries;
        }

        public String __typename() {
            return this.__typename;
        }

        public List<ProductSuggestionsQuery.Entry> entries() {
            return this.entries;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ProductSuggestionsQuery.ProductSuggestions.$responseFields[0], ProductSuggestionsQuery.ProductSuggestions.this.__typename);
                    // The ListWriter walks the entries in order and writes each one as an object
                    // through that entry's marshaller, so the written list keeps the parsed order.
                    writer.writeList(ProductSuggestionsQuery.ProductSuggestions.$responseFields[1], ProductSuggestionsQuery.ProductSuggestions.this.entries, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                ProductSuggestionsQuery.Entry item = (ProductSuggestionsQuery.Entry)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "ProductSuggestions{__typename=" + this.__typename + ", entries=" + this.entries + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                boolean result;
                decided: {
                    if(o instanceof ProductSuggestionsQuery.ProductSuggestions) {
                        ProductSuggestionsQuery.ProductSuggestions that = (ProductSuggestionsQuery.ProductSuggestions)o;
                        // entries uses List.equals, which compares element by element in order.
                        // The same entries in a different order are not equal.
                        if(this.__typename.equals(that.__typename) && (this.entries == null?that.entries == null:this.entries.equals(that.entries))) {
                            result = true;
                            break decided;
                        }
                    }

                    result = false;
                }

                return result;
            }
        }

        /**
         * entries contributes List.hashCode, which is built from each Entry's memoized hash, or 0
         * when the list is null.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.entries == null?0:this.entries.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ProductSuggestionsQuery.ProductSuggestions> {
            final ProductSuggestionsQuery.Entry.Mapper entryFieldMapper = new ProductSuggestionsQuery.Entry.Mapper();

            public Mapper() {
            }

            /**
             * The ListReader is called once per element. Each element is read as an object and
             * mapped through the one shared Entry.Mapper.
             */
            public ProductSuggestionsQuery.ProductSuggestions map(ResponseReader reader) {
                String __typename = reader.readString(ProductSuggestionsQuery.ProductSuggestions.$responseFields[0]);
                List<ProductSuggestionsQuery.Entry> entries = reader.readList(ProductSuggestionsQuery.ProductSuggestions.$responseFields[1], new ResponseReader.ListReader<ProductSuggestionsQuery.Entry>() {
                    public ProductSuggestionsQuery.Entry read(ResponseReader.ListItemReader listItemReader) {
                        return (ProductSuggestionsQuery.Entry)listItemReader.readObject(new ResponseReader.ObjectReader<ProductSuggestionsQuery.Entry>() {
                            public ProductSuggestionsQuery.Entry read(ResponseReader reader) {
                                return Mapper.this.entryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new ProductSuggestionsQuery.ProductSuggestions(__typename, entries);
            }
        }
    }

    /**
     * The root of the parsed response, holding the single productSuggestions object.
     * SimpleOperationResponseParser builds it through Data.Mapper.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map ties each of the four arguments (id, count, eventParams and
         * identifiedDc) to the operation variable of the same name, with kind "Variable". Renaming
         * a variable means updating both this map and QUERY_DOCUMENT.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forObject("productSuggestions", "productSuggestions", (Map)(new UnmodifiableMapBuilder(4)).put("id", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "id").build()).put("count", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "count").build()).put("eventParams", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "eventParams").build()).put("identifiedDc", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList())};
        final ProductSuggestionsQuery.ProductSuggestions productSuggestions;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * productSuggestions is optional and may be null, for example when the response has no
         * such object.
         */
        public Data(ProductSuggestionsQuery.ProductSuggestions productSuggestions) {
            this.productSuggestions = productSuggestions;
        }

        public ProductSuggestionsQuery.ProductSuggestions productSuggestions() {
            return this.productSuggestions;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes null when productSuggestions is absent, and otherwise writes the
                    // whole nested tree through the chained marshallers.
                    writer.writeObject(ProductSuggestionsQuery.Data.$responseFields[0], ProductSuggestionsQuery.Data.this.productSuggestions != null?ProductSuggestionsQuery.Data.this.productSuggestions.marshaller():null);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Data{productSuggestions=" + this.productSuggestions + "}";
            }

            return this.$toString;
        }

        /**
         * Two Data objects are equal when both productSuggestions are null or when they are deeply
         * equal. Every other path falls through to result = false.
         */
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                boolean result;
                equal: {
                    if(o instanceof ProductSuggestionsQuery.Data) {
                        ProductSuggestionsQuery.Data that = (ProductSuggestionsQuery.Data)o;
                        if(this.productSuggestions == null) {
                            if(that.productSuggestions == null) {
                                break equal;
                            }
                        } else if(this.productSuggestions.equals(that.productSuggestions)) {
                            break equal;
                        }
                    }

                    result = false;
                    return result;
                }

                result = true;
                return result;
            }
        }

        /**
         * The single field is folded in with the same multiply-XOR step, using 0 for null.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.productSuggestions == null?0:this.productSuggestions.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * The entry point for parsing. Its field initializer creates the ProductSuggestions
         * mapper, which in turn creates the Entry, DisplayImage and CalloutSticker mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<ProductSuggestionsQuery.Data> {
            final ProductSuggestionsQuery.ProductSuggestions.Mapper productSuggestionsFieldMapper = new ProductSuggestionsQuery.ProductSuggestions.Mapper();

            public Mapper() {
            }

            public ProductSuggestionsQuery.Data map(ResponseReader reader) {
                ProductSuggestionsQuery.ProductSuggestions productSuggestions = (ProductSuggestionsQuery.ProductSuggestions)reader.readObject(ProductSuggestionsQuery.Data.$responseFields[0], new ResponseReader.ObjectReader<ProductSuggestionsQuery.ProductSuggestions>() {
                    public ProductSuggestionsQuery.ProductSuggestions read(ResponseReader reader) {
                        return Mapper.this.productSuggestionsFieldMapper.map(reader);
                    }
                });
                return new ProductSuggestionsQuery.Data(productSuggestions);
            }
        }
    }

    /**
     * Holds the inputs and a valueMap of only the variables that will actually be sent. Both
     * valueMap() and marshaller() skip every input whose defined flag is false.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;
        private final Input<Integer> count;
        private final Input<EventParams> eventParams;
        private final Input<String> identifiedDc;
        /**
         * A LinkedHashMap keeps insertion order: id, then count, eventParams and identifiedDc as
         * each is present. It is transient, so it is not serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        /**
         * Package-private, and reached only through ProductSuggestionsQuery's constructor, which
         * has already rejected a null id or a null Input wrapper. Reading .defined relies on that
         * check.
         */
        Variables(String id, Input<Integer> count, Input<EventParams> eventParams, Input<String> identifiedDc) {
            this.id = id;
            this.count = count;
            this.eventParams = eventParams;
            this.identifiedDc = identifiedDc;
            // id is always put first. For example, a query built with id "42" and count 5 only
            // gives the valueMap {id=42, count=5}, with no entry for the absent eventParams or
            // identifiedDc.
            this.valueMap.put("id", id);
            // Only a defined input is added. A defined input can still carry a null value, and
            // then the key is present with a null value.
            if(count.defined) {
                this.valueMap.put("count", count.value);
            }

            if(eventParams.defined) {
                this.valueMap.put("eventParams", eventParams.value);
            }

            if(identifiedDc.defined) {
                this.valueMap.put("identifiedDc", identifiedDc.value);
            }

        }

        public String id() {
            return this.id;
        }

        public Input<Integer> count() {
            return this.count;
        }

        public Input<EventParams> eventParams() {
            return this.eventParams;
        }

        public Input<String> identifiedDc() {
            return this.identifiedDc;
        }

        /**
         * Writes the variables for the request body: id always, through the ID custom type, and
         * the others only when defined. This matches the keys in valueMap.
         */
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("id", CustomType.ID, ProductSuggestionsQuery.Variables.this.id);
                    if(ProductSuggestionsQuery.Variables.this.count.defined) {
                        // count.value may be null when defined. writeInt then receives null, and
                        // whatever the writer produces for a null Integer is what gets sent.
                        writer.writeInt("count", (Integer)ProductSuggestionsQuery.Variables.this.count.value);
                    }

                    if(ProductSuggestionsQuery.Variables.this.eventParams.defined) {
                        // A defined but null eventParams is written with a null marshaller;
                        // otherwise EventParams writes its own fields.
                        writer.writeObject("eventParams", ProductSuggestionsQuery.Variables.this.eventParams.value != null?((EventParams)ProductSuggestionsQuery.Variables.this.eventParams.value).marshaller():null);
                    }

                    if(ProductSuggestionsQuery.Variables.this.identifiedDc.defined) {
                        writer.writeString("identifiedDc", (String)ProductSuggestionsQuery.Variables.this.identifiedDc.value);
                    }

                }
            };
        }

        /**
         * Returns a read-only view of the map. The map is filled only in the constructor, so the
         * view never changes afterwards.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Collects the inputs before build(). It starts with every optional input absent, so any
     * setter that is never called leaves that variable out of the request.
     */
    public static final class Builder {
        private String id;
        private Input<Integer> count;
        private Input<EventParams> eventParams;
        private Input<String> identifiedDc;

        Builder() {
            // Absent by default, which means the variable is not sent at all, as opposed to being
            // sent as null.
            this.count = Input.absent();
            this.eventParams = Input.absent();
            this.identifiedDc = Input.absent();
        }

        /**
         * The value is not checked until build(), so setting null here fails only at that point.
         */
        public ProductSuggestionsQuery.Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Wraps a plain, possibly null value with Input.fromNullable, which marks it as set.
         */
        public ProductSuggestionsQuery.Builder count(Integer count) {
            this.count = Input.fromNullable(count);
            return this;
        }

        /**
         * Takes a ready-made Input, so a caller can pass Input.absent() to undo an earlier
         * count(...) call. A null wrapper is rejected here, not at build().
         */
        public ProductSuggestionsQuery.Builder countInput(Input<Integer> count) {
            this.count = (Input)Utils.checkNotNull(count, "count == null");
            return this;
        }

        /**
         * Wraps a plain, possibly null EventParams with Input.fromNullable.
         */
        public ProductSuggestionsQuery.Builder eventParams(EventParams eventParams) {
            this.eventParams = Input.fromNullable(eventParams);
            return this;
        }

        /**
         * Takes a ready-made Input, including an absent one; a null wrapper is rejected here.
         */
        public ProductSuggestionsQuery.Builder eventParamsInput(Input<EventParams> eventParams) {
            this.eventParams = (Input)Utils.checkNotNull(eventParams, "eventParams == null");
            return this;
        }

        /**
         * Wraps a plain, possibly null value with Input.fromNullable; the same value also feeds
         * each entry's calloutSticker argument.
         */
        public ProductSuggestionsQuery.Builder identifiedDc(String identifiedDc) {
            this.identifiedDc = Input.fromNullable(identifiedDc);
            return this;
        }

        /**
         * Takes a ready-made Input, including an absent one; a null wrapper is rejected here.
         */
        public ProductSuggestionsQuery.Builder identifiedDcInput(Input<String> identifiedDc) {
            this.identifiedDc = (Input)Utils.checkNotNull(identifiedDc, "identifiedDc == null");
            return this;
        }

        /**
         * Fails if id was never set. Each call builds a new query from the current fields, so one
         * builder can produce several queries, and a later setter call changes only queries built
         * after it.
         */
        public ProductSuggestionsQuery build() {
            Utils.checkNotNull(this.id, "id == null");
            return new ProductSuggestionsQuery(this.id, this.count, this.eventParams, this.identifiedDc);
        }
    }
}
