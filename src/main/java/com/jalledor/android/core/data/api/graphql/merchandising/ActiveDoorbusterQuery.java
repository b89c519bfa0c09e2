/*
 * Defines a GraphQL query with no variables that fetches the active doorbuster block and the
 * homepage feed title, and converts between the server's JSON and a tree of immutable value
 * classes. Outgoing, OperationRequestBodyComposer builds the request body from this object, using
 * QUERY_DOCUMENT and OPERATION_ID. Incoming, SimpleOperationResponseParser hands a ResponseReader
 * to Data.Mapper, which calls the nested Mapper of each object field down through
 * ActiveDoorbuster, Product, Variant, Master and their fragment holders. In every value class a
 * static $responseFields table is the shared contract: its Mapper reads the entries in index order
 * and its marshaller writes them back in the same order. Each value class caches toString and
 * hashCode in volatile fields, which works because every data field is final.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import com.jalledor.android.core.data.api.graphql.merchandising.fragment.VariantPartsDoor;
import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Query whose raw and wrapped data types are both Data, and whose variables are always the empty
 * set. An instance holds no per-request state, so it can be reused for any number of requests and
 * parses.
 */
public final class ActiveDoorbusterQuery implements Query<ActiveDoorbusterQuery.Data, ActiveDoorbusterQuery.Data, Operation.Variables> {
    /**
     * Returned unchanged by operationId(). This is a literal and is not computed from
     * QUERY_DOCUMENT, so an edit to the document leaves it as it is and the two have to be kept in
     * step by hand.
     */
    public static final String OPERATION_ID =
            "9eceacd1bdb329f039275d8943ade7e5e09f090eac4360ba1f7d7dc873437d48";

    /**
     * Minified once, when the class loads. The text holds the query and also the VariantPartsDoor
     * fragment definition, because the selection spreads that fragment inside both variants and
     * master. Each field name selected here must match a response key in the $responseFields
     * tables below, since the mappers look values up by those keys.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query ActiveDoorbusterQuery {\n"
                    + "  activeDoorbuster {\n"
                    + "    __typename\n"
                    + "    backgroundColor\n"
                    + "    products {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      name\n"
                    + "      description\n"
                    + "      price\n"
                    + "      displayPrice\n"
                    + "      displayImage {\n"
                    + "        __typename\n"
                    + "        url\n"
                    + "      }\n"
                    + "      compareAtPrice\n"
                    + "      hasVariants\n"
                    + "      inStock\n"
                    + "      tileType\n"
                    + "      variantsOptionText\n"
                    + "      variants {\n"
                    + "        __typename\n"
                    + "        ...VariantPartsDoor\n"
                    + "        promotedEventAssets {\n"
                    + "          __typename\n"
                    + "          wideImageUrl\n"
                    + "        }\n"
                    + "      }\n"
                    + "      master {\n"
                    + "        __typename\n"
                    + "        ...VariantPartsDoor\n"
                    + "        promotedEventAssets {\n"
                    + "          __typename\n"
                    + "          wideImageUrl\n"
                    + "        }\n"
                    + "      }\n"
                    + "      doorbusterTreatment {\n"
                    + "        __typename\n"
                    + "        priceBackgroundColor\n"
                    + "        priceColor\n"
                    + "        productNameColor\n"
                    + "        productName\n"
                    + "      }\n"
                    + "      maxProductPerOrder\n"
                    + "      queryId\n"
                    + "      queryIndex\n"
                    + "    }\n"
                    + "    terms\n"
                    + "    termsColor\n"
                    + "    title\n"
                    + "    titleColor\n"
                    + "    promoPod {\n"
                    + "      __typename\n"
                    + "      name\n"
                    + "      url\n"
                    + "      taxonDestinationId\n"
                    + "      viewableName\n"
                    + "      mobileImageUrl\n"
                    + "      hasTimer\n"
                    + "      secondsUntilExpiration\n"
                    + "      expiresAt\n"
                    + "    }\n"
                    + "    promotedEvent {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "    }\n"
                    + "  }\n"
                    + "  homepageFeedTitle\n"
                    + "}\n"
                    + "fragment VariantPartsDoor on Variant {\n"
                    + "  __typename\n"
                    + "  name\n"
                    + "  id\n"
                    + "  optionValues {\n"
                    + "    __typename\n"
                    + "    name\n"
                    + "    optionType {\n"
                    + "      __typename\n"
                    + "      name\n"
                    + "      presentation\n"
                    + "    }\n"
                    + "    presentation\n"
                    + "  }\n"
                    + "  images {\n"
                    + "    __typename\n"
                    + "    url\n"
                    + "  }\n"
                    + "  inStock\n"
                    + "}");

    /**
     * Single shared OperationName; its name matches the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // Must stay identical to the name after "query" in QUERY_DOCUMENT.
            return "ActiveDoorbusterQuery";
        }
    };

    /**
     * Always the library's empty variables, because the query declares no arguments and the
     * Builder offers no setters.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity, because Data serves as both the raw and the wrapped data type.
     */
    @Override
    public ActiveDoorbusterQuery.Data wrapData(ActiveDoorbusterQuery.Data data) {
        return data;
    }

    /**
     * A new Data.Mapper on each call. That mapper builds its child mappers once and then reuses
     * them for every element it reads.
     */
    @Override
    public ResponseFieldMapper<ActiveDoorbusterQuery.Data> responseFieldMapper() {
        return new ActiveDoorbusterQuery.Data.Mapper();
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Uses autoPersistQueries false and withQueryDocument true, going by the parameter names of
     * the three-argument overload below, so the full document is part of the body. The default
     * scalar adapters convert the ID, MONEY and DATETIME values.
     */
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The same flags as the no-argument overload, but the caller's adapters decide how the custom
     * scalars are written.
     */
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Passes both flags and the adapters straight to the composer without checking them.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Parses using the default scalar adapters. Any IOException raised while reading the source
     * reaches the caller.
     */
    public Response<ActiveDoorbusterQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The parser drives Data.Mapper through responseFieldMapper() and wraps the result in a
     * Response.
     */
    public Response<ActiveDoorbusterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Convenience overload for a response already held in memory, using the default adapters.
     */
    public Response<ActiveDoorbusterQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Writes the bytes into a fresh okio Buffer. Buffer is itself a BufferedSource, so the
     * source-based overload can read it without any further conversion.
     */
    public Response<ActiveDoorbusterQuery.Data> parse(ByteString byteString,
                                                      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Builder's constructor is package-private, so code outside this package obtains a Builder
     * through this method.
     */
    public static ActiveDoorbusterQuery.Builder builder() {
        return new ActiveDoorbusterQuery.Builder();
    }

    /**
     * Has nothing to configure, because the query takes no variables.
     */
    public static final class Builder {
        Builder() {
        }

        /**
         * Returns a new query each time. Instances differ only in identity, since the query class
         * does not override equals.
         */
        public ActiveDoorbusterQuery build() {
            return new ActiveDoorbusterQuery();
        }
    }

    /**
     * Root of a parsed response. Both top-level fields may be null, because their table entries
     * are marked optional.
     */
    public static class Data implements Operation.Data {
        /**
         * Index 0 is the activeDoorbuster object and index 1 is the homepageFeedTitle string. Both
         * are flagged optional (true), and the mapper and the marshaller below both address them
         * by these indices.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("activeDoorbuster", "activeDoorbuster", null, true, Collections.emptyList()),
                ResponseField.forString("homepageFeedTitle", "homepageFeedTitle", null, true, Collections.emptyList())
        };

        /**
         * Null when the server sent null for this field or left it out.
         */
        final ActiveDoorbusterQuery.ActiveDoorbuster activeDoorbuster;

        final String homepageFeedTitle;

        /**
         * Holds the cached toString result; it stays null until the first call.
         */
        private transient volatile String $toString;

        /**
         * Holds the cached hash. It is read only after $hashCodeMemoized is true.
         */
        private transient volatile int $hashCode;

        /**
         * A separate flag is kept because a computed hash can legitimately be 0, so 0 cannot serve
         * as the "not yet computed" marker.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Does no null checks, because both fields are optional.
         */
        public Data(ActiveDoorbusterQuery.ActiveDoorbuster activeDoorbuster, String homepageFeedTitle) {
            this.activeDoorbuster = activeDoorbuster;
            this.homepageFeedTitle = homepageFeedTitle;
        }

        public ActiveDoorbusterQuery.ActiveDoorbuster activeDoorbuster() {
            return this.activeDoorbuster;
        }

        public String homepageFeedTitle() {
            return this.homepageFeedTitle;
        }

        /**
         * Each call returns a new marshaller that captures this instance's fields. It writes them
         * in $responseFields order.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null child is written as a null object. Otherwise the child's own
                    // marshaller writes its fields nested under this key.
                    writer.writeObject($responseFields[0], activeDoorbuster != null ? activeDoorbuster.marshaller() : null);
                    writer.writeString($responseFields[1], homepageFeedTitle);
                }
            };
        }

        /**
         * Concatenation turns null fields into "null" and calls the nested objects' toString, and
         * those cache their own results. Two threads can race and both build the string, but they
         * build the same value, because every field is final.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "activeDoorbuster=" + activeDoorbuster + ", "
                        + "homepageFeedTitle=" + homepageFeedTitle
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            // Identity check lets the caller skip the field comparisons when both references are
            // the same object.
            if (o == this) {
                return true;
            }
            // An instanceof check, so any subclass of Data also qualifies, because Data is not
            // final.
            if (o instanceof ActiveDoorbusterQuery.Data) {
                ActiveDoorbusterQuery.Data that = (ActiveDoorbusterQuery.Data) o;
                // Each side is compared null-aware: two nulls are equal, and a null is never equal
                // to a non-null value.
                return ((this.activeDoorbuster == null) ? (that.activeDoorbuster == null) : this.activeDoorbuster.equals(that.activeDoorbuster))
                        && ((this.homepageFeedTitle == null) ? (that.homepageFeedTitle == null) : this.homepageFeedTitle.equals(that.homepageFeedTitle));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computes the hash once; later calls return the cached value.
            if (!$hashCodeMemoized) {
                // Starts at 1 and, for each field, multiplies by 1000003 and XORs in the field's
                // hash, with 0 for null. With both fields null: 1 * 1000003 = 1000003; XOR 0
                // leaves 1000003; 1000003 * 1000003 = 1000006000009, which wraps in int arithmetic
                // to -721379959; XOR 0 leaves -721379959.
                int h = 1;
                h *= 1000003;
                h ^= (activeDoorbuster == null) ? 0 : activeDoorbuster.hashCode();
                h *= 1000003;
                h ^= (homepageFeedTitle == null) ? 0 : homepageFeedTitle.hashCode();
                // The hash is stored before the flag is set. Because both are volatile, a thread
                // that sees the flag as true also sees the stored hash.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Builds Data from a ResponseReader positioned at the root of the response data.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for each nested activeDoorbuster it reads.
             */
            final ActiveDoorbusterQuery.ActiveDoorbuster.Mapper activeDoorbusterFieldMapper = new ActiveDoorbusterQuery.ActiveDoorbuster.Mapper();

            @Override
            public ActiveDoorbusterQuery.Data map(ResponseReader reader) {
                // Reads the object at index 0 and hands its nested reader to the child mapper. The
                // result may be null, because the field is optional.
                final ActiveDoorbusterQuery.ActiveDoorbuster activeDoorbuster = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.ActiveDoorbuster>() {
                    @Override
                    public ActiveDoorbusterQuery.ActiveDoorbuster read(ResponseReader reader) {
                        return activeDoorbusterFieldMapper.map(reader);
                    }
                });
                // Read after the object field, following the index order of the table.
                final String homepageFeedTitle = reader.readString($responseFields[1]);
                // The constructor runs no checks here, so both values may be null.
                return new ActiveDoorbusterQuery.Data(activeDoorbuster, homepageFeedTitle);
            }
        }
    }

    /**
     * The doorbuster block: colours, texts, a product list, a promo pod and a promoted event.
     * __typename is the only field whose constructor argument is checked for null.
     */
    public static class ActiveDoorbuster {
        /**
         * Nine entries; index 0 is the only one flagged non-optional (false). The Mapper and the
         * marshaller both use indices 0 to 8 directly, so reordering or inserting an entry means
         * changing both in step.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList()),
                ResponseField.forList("products", "products", null, true, Collections.emptyList()),
                ResponseField.forString("terms", "terms", null, true, Collections.emptyList()),
                ResponseField.forString("termsColor", "termsColor", null, true, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forString("titleColor", "titleColor", null, true, Collections.emptyList()),
                ResponseField.forObject("promoPod", "promoPod", null, true, Collections.emptyList()),
                ResponseField.forObject("promotedEvent", "promotedEvent", null, true, Collections.emptyList())
        };

        /**
         * Never null once the constructor has returned, because the constructor rejects null.
         */
        final String __typename;

        final String backgroundColor;

        /**
         * May be null when the field is absent or null. When present, it is the list the mapper
         * built, with one Product for each JSON element.
         */
        final List<ActiveDoorbusterQuery.Product> products;

        final String terms;

        final String termsColor;

        final String title;

        final String titleColor;

        final ActiveDoorbusterQuery.PromoPod promoPod;

        final ActiveDoorbusterQuery.PromotedEvent promotedEvent;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Stores the list reference as passed, without copying it. The caller must not change that
         * list afterwards, or the cached hash and string would no longer match the contents.
         */
        public ActiveDoorbuster(String __typename, String backgroundColor, List<ActiveDoorbusterQuery.Product> products, String terms, String termsColor, String title, String titleColor, ActiveDoorbusterQuery.PromoPod promoPod, ActiveDoorbusterQuery.PromotedEvent promotedEvent) {
            // checkNotNull throws with the message "__typename == null" when given null. Every
            // other argument is stored as is.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.backgroundColor = backgroundColor;
            this.products = products;
            this.terms = terms;
            this.termsColor = termsColor;
            this.title = title;
            this.titleColor = titleColor;
            this.promoPod = promoPod;
            this.promotedEvent = promotedEvent;
        }

        public String __typename() {
            return this.__typename;
        }

        public String backgroundColor() {
            return this.backgroundColor;
        }

        public List<ActiveDoorbusterQuery.Product> products() {
            return this.products;
        }

        public String terms() {
            return this.terms;
        }

        public String termsColor() {
            return this.termsColor;
        }

        public String title() {
            return this.title;
        }

        public String titleColor() {
            return this.titleColor;
        }

        public ActiveDoorbusterQuery.PromoPod promoPod() {
            return this.promoPod;
        }

        public ActiveDoorbusterQuery.PromotedEvent promotedEvent() {
            return this.promotedEvent;
        }

        /**
         * Returns a new marshaller on each call. It writes the nine fields in table order, and the
         * nested objects go through their own marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], backgroundColor);
                    // The ListWriter casts each element to Product and writes its marshaller. The
                    // list must therefore contain non-null Products, because a null element fails
                    // at the .marshaller() call.
                    writer.writeList($responseFields[2], products, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Iterates the raw List handed back by the writer, so each element
                            // needs the cast below.
                            for (Object items_item : items) {
                                listItemWriter.writeObject(((ActiveDoorbusterQuery.Product) items_item).marshaller());
                            }
                        }
                    });
                    writer.writeString($responseFields[3], terms);
                    writer.writeString($responseFields[4], termsColor);
                    writer.writeString($responseFields[5], title);
                    writer.writeString($responseFields[6], titleColor);
                    // promoPod and promotedEvent are each written as a null object when they are
                    // absent.
                    writer.writeObject($responseFields[7], promoPod != null ? promoPod.marshaller() : null);
                    writer.writeObject($responseFields[8], promotedEvent != null ? promotedEvent.marshaller() : null);
                }
            };
        }

        /**
         * Includes the whole products list, so the first call walks every Product and caches each
         * of their strings as well.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ActiveDoorbuster{"
                        + "__typename=" + __typename + ", "
                        + "backgroundColor=" + backgroundColor + ", "
                        + "products=" + products + ", "
                        + "terms=" + terms + ", "
                        + "termsColor=" + termsColor + ", "
                        + "title=" + title + ", "
                        + "titleColor=" + titleColor + ", "
                        + "promoPod=" + promoPod + ", "
                        + "promotedEvent=" + promotedEvent
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares all nine fields, following the same nesting as the constructor arguments.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.ActiveDoorbuster) {
                ActiveDoorbusterQuery.ActiveDoorbuster that = (ActiveDoorbusterQuery.ActiveDoorbuster) o;
                // __typename is compared without a null guard, because the constructor forbids
                // null.
                return this.__typename.equals(that.__typename)
                        && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor))
                        && ((this.products == null) ? (that.products == null) : this.products.equals(that.products))
                        && ((this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms))
                        && ((this.termsColor == null) ? (that.termsColor == null) : this.termsColor.equals(that.termsColor))
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                        && ((this.titleColor == null) ? (that.titleColor == null) : this.titleColor.equals(that.titleColor))
                        && ((this.promoPod == null) ? (that.promoPod == null) : this.promoPod.equals(that.promoPod))
                        && ((this.promotedEvent == null) ? (that.promotedEvent == null) : this.promotedEvent.equals(that.promotedEvent));
            }
            return false;
        }

        /**
         * Same multiply-by-1000003-then-XOR scheme as Data, applied over nine fields in
         * declaration order.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // No null guard is needed, because the constructor already rejects a null
                // __typename.
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
                h *= 1000003;
                // A List's hashCode combines its elements' hashes, so the first call also computes
                // each Product's cached hash.
                h ^= (products == null) ? 0 : products.hashCode();
                h *= 1000003;
                h ^= (terms == null) ? 0 : terms.hashCode();
                h *= 1000003;
                h ^= (termsColor == null) ? 0 : termsColor.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (titleColor == null) ? 0 : titleColor.hashCode();
                h *= 1000003;
                h ^= (promoPod == null) ? 0 : promoPod.hashCode();
                h *= 1000003;
                h ^= (promotedEvent == null) ? 0 : promotedEvent.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one ActiveDoorbuster from a reader positioned inside the activeDoorbuster object.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.ActiveDoorbuster> {
            /**
             * Shared across every element of the products list, within a single map call and
             * across calls.
             */
            final ActiveDoorbusterQuery.Product.Mapper productFieldMapper = new ActiveDoorbusterQuery.Product.Mapper();

            final ActiveDoorbusterQuery.PromoPod.Mapper promoPodFieldMapper = new ActiveDoorbusterQuery.PromoPod.Mapper();

            final ActiveDoorbusterQuery.PromotedEvent.Mapper promotedEventFieldMapper = new ActiveDoorbusterQuery.PromotedEvent.Mapper();

            @Override
            public ActiveDoorbusterQuery.ActiveDoorbuster map(ResponseReader reader) {

                // The reads follow table indices 0 to 8 in order. A null __typename here makes the
                // constructor throw, at the end of this method.
                final String __typename = reader.readString($responseFields[0]);
                final String backgroundColor = reader.readString($responseFields[1]);
                // readList calls the ListReader once for each JSON element, and each element is
                // read as an object through productFieldMapper. The list is null when the field is
                // absent.
                final List<ActiveDoorbusterQuery.Product> products = reader.readList($responseFields[2], new ResponseReader.ListReader<ActiveDoorbusterQuery.Product>() {
                    @Override
                    public ActiveDoorbusterQuery.Product read(ResponseReader.ListItemReader listItemReader) {
                        // Each list item is itself a JSON object, so it is opened with readObject
                        // before the Product fields are mapped.
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ActiveDoorbusterQuery.Product>() {
                            @Override
                            public ActiveDoorbusterQuery.Product read(ResponseReader reader) {
                                return productFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The scalar fields after the list are read in table order, indices 3 to 6.
                final String terms = reader.readString($responseFields[3]);
                final String termsColor = reader.readString($responseFields[4]);
                final String title = reader.readString($responseFields[5]);
                final String titleColor = reader.readString($responseFields[6]);
                // Both trailing objects are optional, so either one may come back null.
                final ActiveDoorbusterQuery.PromoPod promoPod = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.PromoPod>() {
                    @Override
                    public ActiveDoorbusterQuery.PromoPod read(ResponseReader reader) {
                        return promoPodFieldMapper.map(reader);
                    }
                });
                final ActiveDoorbusterQuery.PromotedEvent promotedEvent = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.PromotedEvent>() {
                    @Override
                    public ActiveDoorbusterQuery.PromotedEvent read(ResponseReader reader) {
                        return promotedEventFieldMapper.map(reader);
                    }
                });
                // Constructor argument order matches the table order, except that the list and the
                // objects sit in their own positions, as declared.
                return new ActiveDoorbusterQuery.ActiveDoorbuster(__typename, backgroundColor, products, terms, termsColor, title, titleColor, promoPod, promotedEvent);
            }
        }
    }

    /**
     * One product tile. Prices, stock, variants, the master variant, display treatment and
     * per-order limit all arrive as nullable values; __typename is the only field checked for
     * null.
     */
    public static class Product {
        /**
         * Eighteen entries. Index 1 (id) and index 4 (price) are custom scalars using
         * CustomType.ID and CustomType.MONEY. The Mapper and the marshaller cast exactly those
         * indices to CustomTypeField.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("description", "description", null, true, Collections.emptyList()),
                ResponseField.forCustomType("price", "price", null, true, CustomType.MONEY, Collections.emptyList()),
                ResponseField.forString("displayPrice", "displayPrice", null, true, Collections.emptyList()),
                ResponseField.forObject("displayImage", "displayImage", null, true, Collections.emptyList()),
                ResponseField.forString("compareAtPrice", "compareAtPrice", null, true, Collections.emptyList()),
                ResponseField.forBoolean("hasVariants", "hasVariants", null, true, Collections.emptyList()),
                ResponseField.forBoolean("inStock", "inStock", null, true, Collections.emptyList()),
                ResponseField.forString("tileType", "tileType", null, true, Collections.emptyList()),
                ResponseField.forString("variantsOptionText", "variantsOptionText", null, true, Collections.emptyList()),
                ResponseField.forList("variants", "variants", null, true, Collections.emptyList()),
                ResponseField.forObject("master", "master", null, true, Collections.emptyList()),
                ResponseField.forObject("doorbusterTreatment", "doorbusterTreatment", null, true, Collections.emptyList()),
                ResponseField.forInt("maxProductPerOrder", "maxProductPerOrder", null, true, Collections.emptyList()),
                ResponseField.forString("queryId", "queryId", null, true, Collections.emptyList()),
                ResponseField.forString("queryIndex", "queryIndex", null, true, Collections.emptyList())
        };

        final String __typename;

        /**
         * Read through the ID custom-scalar adapter and stored as a String.
         */
        final String id;

        final String name;

        final String description;

        /**
         * MONEY scalar held as a Float. It is null when absent.
         */
        final Float price;

        final String displayPrice;

        final ActiveDoorbusterQuery.DisplayImage displayImage;

        final String compareAtPrice;

        /**
         * Boolean rather than boolean, so each flag has three states: true, false, or null when
         * absent.
         */
        final Boolean hasVariants;

        final Boolean inStock;

        final String tileType;

        final String variantsOptionText;

        /**
         * Each element carries its own fields plus the VariantPartsDoor fragment. The list may be
         * null.
         */
        final List<ActiveDoorbusterQuery.Variant> variants;

        final ActiveDoorbusterQuery.Master master;

        final ActiveDoorbusterQuery.DoorbusterTreatment doorbusterTreatment;

        /**
         * Integer, so null stands for a missing limit, as distinct from 0.
         */
        final Integer maxProductPerOrder;

        final String queryId;

        final String queryIndex;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename for null. The variants list reference is kept as passed, without
         * a copy.
         */
        public Product(String __typename, String id, String name, String description, Float price, String displayPrice, ActiveDoorbusterQuery.DisplayImage displayImage, String compareAtPrice, Boolean hasVariants, Boolean inStock, String tileType, String variantsOptionText, List<ActiveDoorbusterQuery.Variant> variants, ActiveDoorbusterQuery.Master master, ActiveDoorbusterQuery.DoorbusterTreatment doorbusterTreatment, Integer maxProductPerOrder, String queryId, String queryIndex) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
            this.name = name;
            this.description = description;
            this.price = price;
            this.displayPrice = displayPrice;
            this.displayImage = displayImage;
            this.compareAtPrice = compareAtPrice;
            this.hasVariants = hasVariants;
            this.inStock = inStock;
            this.tileType = tileType;
            this.variantsOptionText = variantsOptionText;
            this.variants = variants;
            this.master = master;
            this.doorbusterTreatment = doorbusterTreatment;
            this.maxProductPerOrder = maxProductPerOrder;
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

        public String description() {
            return this.description;
        }

        public Float price() {
            return this.price;
        }

        public String displayPrice() {
            return this.displayPrice;
        }

        public ActiveDoorbusterQuery.DisplayImage displayImage() {
            return this.displayImage;
        }

        public String compareAtPrice() {
            return this.compareAtPrice;
        }

        public Boolean hasVariants() {
            return this.hasVariants;
        }

        public Boolean inStock() {
            return this.inStock;
        }

        public String tileType() {
            return this.tileType;
        }

        public String variantsOptionText() {
            return this.variantsOptionText;
        }

        public List<ActiveDoorbusterQuery.Variant> variants() {
            return this.variants;
        }

        public ActiveDoorbusterQuery.Master master() {
            return this.master;
        }

        public ActiveDoorbusterQuery.DoorbusterTreatment doorbusterTreatment() {
            return this.doorbusterTreatment;
        }

        public Integer maxProductPerOrder() {
            return this.maxProductPerOrder;
        }

        public String queryId() {
            return this.queryId;
        }

        public String queryIndex() {
            return this.queryIndex;
        }

        /**
         * Writes the 18 fields in table order. Custom scalars go through writeCustom, so the
         * scalar adapters can encode them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast is valid only while index 1 remains a forCustomType entry. If the
                    // table changes that entry's kind, this line throws ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], name);
                    writer.writeString($responseFields[3], description);
                    // The price Float is handed to the MONEY adapter. A null value is passed
                    // through as is.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], price);
                    writer.writeString($responseFields[5], displayPrice);
                    writer.writeObject($responseFields[6], displayImage != null ? displayImage.marshaller() : null);
                    writer.writeString($responseFields[7], compareAtPrice);
                    writer.writeBoolean($responseFields[8], hasVariants);
                    writer.writeBoolean($responseFields[9], inStock);
                    writer.writeString($responseFields[10], tileType);
                    writer.writeString($responseFields[11], variantsOptionText);
                    // Each element is cast to Variant and marshalled in turn. The list must not
                    // contain null elements.
                    writer.writeList($responseFields[12], variants, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object items_item : items) {
                                listItemWriter.writeObject(((ActiveDoorbusterQuery.Variant) items_item).marshaller());
                            }
                        }
                    });
                    // master and doorbusterTreatment are each written as a null object when
                    // absent.
                    writer.writeObject($responseFields[13], master != null ? master.marshaller() : null);
                    writer.writeObject($responseFields[14], doorbusterTreatment != null ? doorbusterTreatment.marshaller() : null);
                    // writeInt takes the Integer directly, so a null limit is written as null.
                    writer.writeInt($responseFields[15], maxProductPerOrder);
                    writer.writeString($responseFields[16], queryId);
                    writer.writeString($responseFields[17], queryIndex);
                }
            };
        }

        /**
         * Covers every field, including the nested list, master and treatment, each of which
         * caches its own string.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Product{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "description=" + description + ", "
                        + "price=" + price + ", "
                        + "displayPrice=" + displayPrice + ", "
                        + "displayImage=" + displayImage + ", "
                        + "compareAtPrice=" + compareAtPrice + ", "
                        + "hasVariants=" + hasVariants + ", "
                        + "inStock=" + inStock + ", "
                        + "tileType=" + tileType + ", "
                        + "variantsOptionText=" + variantsOptionText + ", "
                        + "variants=" + variants + ", "
                        + "master=" + master + ", "
                        + "doorbusterTreatment=" + doorbusterTreatment + ", "
                        + "maxProductPerOrder=" + maxProductPerOrder + ", "
                        + "queryId=" + queryId + ", "
                        + "queryIndex=" + queryIndex
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares all 18 fields null-aware, except __typename, which the constructor makes
         * non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.Product) {
                ActiveDoorbusterQuery.Product that = (ActiveDoorbusterQuery.Product) o;
                return this.__typename.equals(that.__typename)
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                        && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
                        && ((this.displayPrice == null) ? (that.displayPrice == null) : this.displayPrice.equals(that.displayPrice))
                        && ((this.displayImage == null) ? (that.displayImage == null) : this.displayImage.equals(that.displayImage))
                        && ((this.compareAtPrice == null) ? (that.compareAtPrice == null) : this.compareAtPrice.equals(that.compareAtPrice))
                        && ((this.hasVariants == null) ? (that.hasVariants == null) : this.hasVariants.equals(that.hasVariants))
                        && ((this.inStock == null) ? (that.inStock == null) : this.inStock.equals(that.inStock))
                        && ((this.tileType == null) ? (that.tileType == null) : this.tileType.equals(that.tileType))
                        && ((this.variantsOptionText == null) ? (that.variantsOptionText == null) : this.variantsOptionText.equals(that.variantsOptionText))
                        && ((this.variants == null) ? (that.variants == null) : this.variants.equals(that.variants))
                        && ((this.master == null) ? (that.master == null) : this.master.equals(that.master))
                        && ((this.doorbusterTreatment == null) ? (that.doorbusterTreatment == null) : this.doorbusterTreatment.equals(that.doorbusterTreatment))
                        && ((this.maxProductPerOrder == null) ? (that.maxProductPerOrder == null) : this.maxProductPerOrder.equals(that.maxProductPerOrder))
                        && ((this.queryId == null) ? (that.queryId == null) : this.queryId.equals(that.queryId))
                        && ((this.queryIndex == null) ? (that.queryIndex == null) : this.queryIndex.equals(that.queryIndex));
            }
            return false;
        }

        /**
         * Eighteen rounds of multiply-by-1000003 and XOR, in declaration order. Float.hashCode
         * uses the same bit pattern as Float.equals, so hashing stays consistent with equality.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (price == null) ? 0 : price.hashCode();
                h *= 1000003;
                h ^= (displayPrice == null) ? 0 : displayPrice.hashCode();
                h *= 1000003;
                h ^= (displayImage == null) ? 0 : displayImage.hashCode();
                h *= 1000003;
                h ^= (compareAtPrice == null) ? 0 : compareAtPrice.hashCode();
                h *= 1000003;
                h ^= (hasVariants == null) ? 0 : hasVariants.hashCode();
                h *= 1000003;
                h ^= (inStock == null) ? 0 : inStock.hashCode();
                h *= 1000003;
                h ^= (tileType == null) ? 0 : tileType.hashCode();
                h *= 1000003;
                h ^= (variantsOptionText == null) ? 0 : variantsOptionText.hashCode();
                h *= 1000003;
                h ^= (variants == null) ? 0 : variants.hashCode();
                h *= 1000003;
                h ^= (master == null) ? 0 : master.hashCode();
                h *= 1000003;
                h ^= (doorbusterTreatment == null) ? 0 : doorbusterTreatment.hashCode();
                h *= 1000003;
                h ^= (maxProductPerOrder == null) ? 0 : maxProductPerOrder.hashCode();
                h *= 1000003;
                h ^= (queryId == null) ? 0 : queryId.hashCode();
                h *= 1000003;
                h ^= (queryIndex == null) ? 0 : queryIndex.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one Product from a reader positioned inside a products list element.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Product> {
            /**
             * The four child mappers are built once per Product.Mapper and reused for every
             * product in the list.
             */
            final ActiveDoorbusterQuery.DisplayImage.Mapper displayImageFieldMapper = new ActiveDoorbusterQuery.DisplayImage.Mapper();

            final ActiveDoorbusterQuery.Variant.Mapper variantFieldMapper = new ActiveDoorbusterQuery.Variant.Mapper();

            final ActiveDoorbusterQuery.Master.Mapper masterFieldMapper = new ActiveDoorbusterQuery.Master.Mapper();

            final ActiveDoorbusterQuery.DoorbusterTreatment.Mapper doorbusterTreatmentFieldMapper = new ActiveDoorbusterQuery.DoorbusterTreatment.Mapper();

            @Override
            public ActiveDoorbusterQuery.Product map(ResponseReader reader) {

                final String __typename = reader.readString($responseFields[0]);
                // readCustomType is generic, so the value's Java type is whatever the ID adapter
                // produces. It must be a String, or this assignment throws ClassCastException.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String name = reader.readString($responseFields[2]);
                final String description = reader.readString($responseFields[3]);
                // Likewise, the MONEY adapter must yield a Float for this assignment to succeed.
                final Float price = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
                final String displayPrice = reader.readString($responseFields[5]);
                final ActiveDoorbusterQuery.DisplayImage displayImage = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.DisplayImage>() {
                    @Override
                    public ActiveDoorbusterQuery.DisplayImage read(ResponseReader reader) {
                        return displayImageFieldMapper.map(reader);
                    }
                });
                final String compareAtPrice = reader.readString($responseFields[7]);
                // readBoolean returns a Boolean, which is null when the optional field is absent.
                final Boolean hasVariants = reader.readBoolean($responseFields[8]);
                final Boolean inStock = reader.readBoolean($responseFields[9]);
                final String tileType = reader.readString($responseFields[10]);
                final String variantsOptionText = reader.readString($responseFields[11]);
                // One Variant per JSON element, each read through variantFieldMapper. The list is
                // null when the field is absent.
                final List<ActiveDoorbusterQuery.Variant> variants = reader.readList($responseFields[12], new ResponseReader.ListReader<ActiveDoorbusterQuery.Variant>() {
                    @Override
                    public ActiveDoorbusterQuery.Variant read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ActiveDoorbusterQuery.Variant>() {
                            @Override
                            public ActiveDoorbusterQuery.Variant read(ResponseReader reader) {
                                return variantFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // master is a single object, not a list, and it has the same shape as a variant
                // element.
                final ActiveDoorbusterQuery.Master master = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.Master>() {
                    @Override
                    public ActiveDoorbusterQuery.Master read(ResponseReader reader) {
                        return masterFieldMapper.map(reader);
                    }
                });
                final ActiveDoorbusterQuery.DoorbusterTreatment doorbusterTreatment = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.DoorbusterTreatment>() {
                    @Override
                    public ActiveDoorbusterQuery.DoorbusterTreatment read(ResponseReader reader) {
                        return doorbusterTreatmentFieldMapper.map(reader);
                    }
                });
                // readInt yields an Integer, so an absent limit stays null and does not become 0.
                final Integer maxProductPerOrder = reader.readInt($responseFields[15]);
                final String queryId = reader.readString($responseFields[16]);
                final String queryIndex = reader.readString($responseFields[17]);
                // Arguments follow the declaration order of the fields.
                return new ActiveDoorbusterQuery.Product(__typename, id, name, description, price, displayPrice, displayImage, compareAtPrice, hasVariants, inStock, tileType, variantsOptionText, variants, master, doorbusterTreatment, maxProductPerOrder, queryId, queryIndex);
            }
        }
    }

    /**
     * An image reference holding just a URL, which may be null.
     */
    public static class DisplayImage {
        /**
         * Two entries: the required __typename and an optional url.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList())
        };

        final String __typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws here. A null url is accepted.
         */
        public DisplayImage(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
        }

        public String __typename() {
            return this.__typename;
        }

        public String url() {
            return this.url;
        }

        /**
         * Writes __typename, then url.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], url);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DisplayImage{"
                        + "__typename=" + __typename + ", "
                        + "url=" + url
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // An instanceof check against DisplayImage only. An object of another class with the
            // same fields is never equal.
            if (o instanceof ActiveDoorbusterQuery.DisplayImage) {
                ActiveDoorbusterQuery.DisplayImage that = (ActiveDoorbusterQuery.DisplayImage) o;
                return this.__typename.equals(that.__typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        /**
         * Example with __typename "a" (String hash 97) and a null url: 1 * 1000003 = 1000003; XOR
         * 97 gives 999970; 999970 * 1000003 wraps to -754380058; XOR 0 leaves -754380058.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless, because DisplayImage has no nested objects.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.DisplayImage> {
            @Override
            public ActiveDoorbusterQuery.DisplayImage map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readString($responseFields[1]);
                return new ActiveDoorbusterQuery.DisplayImage(__typename, url);
            }
        }
    }

    /**
     * One entry of a product's variants list. Its own fields are __typename and
     * promotedEventAssets; everything that comes from the VariantPartsDoor fragment is held in
     * fragments.
     */
    public static class Variant {
        /**
         * Three entries, the third repeating __typename. This class reads and writes only indices
         * 0 and 1 directly; the fragment is handled through Fragments.Mapper and its own table.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("promotedEventAssets", "promotedEventAssets", null, true, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String __typename;

        final ActiveDoorbusterQuery.PromotedEventAssets promotedEventAssets;

        /**
         * Never null, because the constructor rejects null fragments.
         */
        private final ActiveDoorbusterQuery.Variant.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both __typename and fragments are required. promotedEventAssets may be null.
         */
        public Variant(String __typename, ActiveDoorbusterQuery.PromotedEventAssets promotedEventAssets,
                       ActiveDoorbusterQuery.Variant.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.promotedEventAssets = promotedEventAssets;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ActiveDoorbusterQuery.PromotedEventAssets promotedEventAssets() {
            return this.promotedEventAssets;
        }

        public ActiveDoorbusterQuery.Variant.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the Variant's own fields, then lets the fragment write its fields into the same
         * writer, so they land in the same JSON object rather than under a nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], promotedEventAssets != null ? promotedEventAssets.marshaller() : null);
                    // Runs the fragment's marshaller at once against the current writer. It is not
                    // wrapped in writeObject.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Variant{"
                        + "__typename=" + __typename + ", "
                        + "promotedEventAssets=" + promotedEventAssets + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares __typename, the optional assets, and the fragment holder, which in turn
         * compares the VariantPartsDoor values.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.Variant) {
                ActiveDoorbusterQuery.Variant that = (ActiveDoorbusterQuery.Variant) o;
                // Neither __typename nor fragments needs a null guard, because both are checked in
                // the constructor.
                return this.__typename.equals(that.__typename)
                        && ((this.promotedEventAssets == null) ? (that.promotedEventAssets == null) : this.promotedEventAssets.equals(that.promotedEventAssets))
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Three rounds, the last folding in the fragment holder's own cached hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (promotedEventAssets == null) ? 0 : promotedEventAssets.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one Variant and its fragment from the same reader.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Variant> {
            final ActiveDoorbusterQuery.PromotedEventAssets.Mapper promotedEventAssetsFieldMapper = new ActiveDoorbusterQuery.PromotedEventAssets.Mapper();

            /**
             * Reused for every Variant this mapper reads.
             */
            final ActiveDoorbusterQuery.Variant.Fragments.Mapper fragmentsFieldMapper = new ActiveDoorbusterQuery.Variant.Fragments.Mapper();

            @Override
            public ActiveDoorbusterQuery.Variant map(ResponseReader reader) {

                // __typename and promotedEventAssets are read first, from indices 0 and 1.
                final String __typename = reader.readString($responseFields[0]);
                final ActiveDoorbusterQuery.PromotedEventAssets promotedEventAssets = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.PromotedEventAssets>() {
                    @Override
                    public ActiveDoorbusterQuery.PromotedEventAssets read(ResponseReader reader) {
                        return promotedEventAssetsFieldMapper.map(reader);
                    }
                });
                // Called with the same reader instead of through readObject, because the
                // fragment's fields sit in the same JSON object as the variant's own fields.
                final ActiveDoorbusterQuery.Variant.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new ActiveDoorbusterQuery.Variant(__typename, promotedEventAssets, fragments);
            }
        }

        /**
         * Holds the single VariantPartsDoor fragment spread in the variants selection.
         */
        public static class Fragments {
            /**
             * Required. The constructor rejects null.
             */
            final VariantPartsDoor variantPartsDoor;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Throws with the message "variantPartsDoor == null" when given null.
             */
            public Fragments(VariantPartsDoor variantPartsDoor) {
                this.variantPartsDoor = Utils.checkNotNull(variantPartsDoor, "variantPartsDoor == null");
            }

            public VariantPartsDoor variantPartsDoor() {
                return this.variantPartsDoor;
            }

            /**
             * Writes the fragment's fields at the current level by using writeFragment.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The fragment's marshaller supplies the field values; writeFragment keeps
                        // them at the same level instead of opening a nested object.
                        writer.writeFragment(variantPartsDoor.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "variantPartsDoor=" + variantPartsDoor
                            + "}";
                }
                return $toString;
            }

            /**
             * Two holders are equal exactly when their VariantPartsDoor values are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                // Matches only Variant.Fragments, so it is never equal to a Master.Fragments even
                // when the wrapped fragments match.
                if (o instanceof ActiveDoorbusterQuery.Variant.Fragments) {
                    ActiveDoorbusterQuery.Variant.Fragments that = (ActiveDoorbusterQuery.Variant.Fragments) o;
                    return this.variantPartsDoor.equals(that.variantPartsDoor);
                }
                return false;
            }

            /**
             * One round over the fragment's hash.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= variantPartsDoor.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Maps the fragment spread into a Fragments holder.
             */
            public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Variant.Fragments> {
                /**
                 * A fragment entry keyed on __typename, used by readFragment to read the fragment
                 * from the enclosing object.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                /**
                 * Created once per Fragments.Mapper and reused.
                 */
                final VariantPartsDoor.Mapper variantPartsDoorFieldMapper = new VariantPartsDoor.Mapper();

                @Override
                public ActiveDoorbusterQuery.Variant.Fragments map(ResponseReader reader) {
                    // readFragment gives the nested reader to VariantPartsDoor.Mapper. If it
                    // yields null, the constructor below throws.
                    VariantPartsDoor variantPartsDoor = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VariantPartsDoor>() {
                        @Override
                        public VariantPartsDoor read(ResponseReader reader) {
                            return variantPartsDoorFieldMapper.map(reader);
                        }
                    });
                    return new ActiveDoorbusterQuery.Variant.Fragments(variantPartsDoor);
                }
            }
        }
    }

    /**
     * Assets of a promoted event as attached to a variant entry; it holds a single optional wide
     * image URL.
     */
    public static class PromotedEventAssets {
        /**
         * Two entries: the required __typename and an optional wideImageUrl.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("wideImageUrl", "wideImageUrl", null, true, Collections.emptyList())
        };

        final String __typename;

        final String wideImageUrl;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws. A null wideImageUrl is kept.
         */
        public PromotedEventAssets(String __typename, String wideImageUrl) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.wideImageUrl = wideImageUrl;
        }

        public String __typename() {
            return this.__typename;
        }

        public String wideImageUrl() {
            return this.wideImageUrl;
        }

        /**
         * Writes __typename, then wideImageUrl.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], wideImageUrl);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotedEventAssets{"
                        + "__typename=" + __typename + ", "
                        + "wideImageUrl=" + wideImageUrl
                        + "}";
            }
            return $toString;
        }

        /**
         * Matches only PromotedEventAssets, not PromotedEventAssets1, even though the two have
         * identical fields.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.PromotedEventAssets) {
                ActiveDoorbusterQuery.PromotedEventAssets that = (ActiveDoorbusterQuery.PromotedEventAssets) o;
                return this.__typename.equals(that.__typename)
                        && ((this.wideImageUrl == null) ? (that.wideImageUrl == null) : this.wideImageUrl.equals(that.wideImageUrl));
            }
            return false;
        }

        /**
         * Two rounds, with 0 standing in for a null URL.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (wideImageUrl == null) ? 0 : wideImageUrl.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless two-field reader.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.PromotedEventAssets> {
            @Override
            public ActiveDoorbusterQuery.PromotedEventAssets map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String wideImageUrl = reader.readString($responseFields[1]);
                return new ActiveDoorbusterQuery.PromotedEventAssets(__typename, wideImageUrl);
            }
        }
    }

    /**
     * The master variant of a product. It has the same shape as Variant, but is a separate type
     * whose assets use PromotedEventAssets1.
     */
    public static class Master {
        /**
         * Three entries, as in Variant. Only indices 0 and 1 are read and written directly here;
         * the fragment is handled through Master.Fragments.Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("promotedEventAssets", "promotedEventAssets", null, true, Collections.emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String __typename;

        /**
         * May be null. Its type is PromotedEventAssets1, so it cannot be assigned from a Variant's
         * assets.
         */
        final ActiveDoorbusterQuery.PromotedEventAssets1 promotedEventAssets;

        private final ActiveDoorbusterQuery.Master.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename and fragments are required; promotedEventAssets may be null.
         */
        public Master(String __typename, ActiveDoorbusterQuery.PromotedEventAssets1 promotedEventAssets,
                      ActiveDoorbusterQuery.Master.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.promotedEventAssets = promotedEventAssets;
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ActiveDoorbusterQuery.PromotedEventAssets1 promotedEventAssets() {
            return this.promotedEventAssets;
        }

        public ActiveDoorbusterQuery.Master.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the own fields, then the fragment's fields at the same level through the fragment
         * marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], promotedEventAssets != null ? promotedEventAssets.marshaller() : null);
                    // Writes straight into the current writer, so the fragment's fields join this
                    // object rather than nesting under a key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Master{"
                        + "__typename=" + __typename + ", "
                        + "promotedEventAssets=" + promotedEventAssets + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares __typename, the optional assets, then the fragment holder.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A Master is never equal to a Variant, because this instanceof check names Master
            // only.
            if (o instanceof ActiveDoorbusterQuery.Master) {
                ActiveDoorbusterQuery.Master that = (ActiveDoorbusterQuery.Master) o;
                return this.__typename.equals(that.__typename)
                        && ((this.promotedEventAssets == null) ? (that.promotedEventAssets == null) : this.promotedEventAssets.equals(that.promotedEventAssets))
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        /**
         * Same three-round scheme as Variant. An equal-looking Variant can still hash differently,
         * because its fields come from different classes.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (promotedEventAssets == null) ? 0 : promotedEventAssets.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads a Master and its fragment from a reader positioned inside the master object.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Master> {
            /**
             * Reused for every master read by this mapper.
             */
            final ActiveDoorbusterQuery.PromotedEventAssets1.Mapper promotedEventAssets1FieldMapper = new ActiveDoorbusterQuery.PromotedEventAssets1.Mapper();

            final ActiveDoorbusterQuery.Master.Fragments.Mapper fragmentsFieldMapper = new ActiveDoorbusterQuery.Master.Fragments.Mapper();

            @Override
            public ActiveDoorbusterQuery.Master map(ResponseReader reader) {

                // Own fields first, then the fragment, in the same order as the marshaller writes
                // them.
                final String __typename = reader.readString($responseFields[0]);
                final ActiveDoorbusterQuery.PromotedEventAssets1 promotedEventAssets = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ActiveDoorbusterQuery.PromotedEventAssets1>() {
                    @Override
                    public ActiveDoorbusterQuery.PromotedEventAssets1 read(ResponseReader reader) {
                        return promotedEventAssets1FieldMapper.map(reader);
                    }
                });
                // Uses the same reader, because the fragment's fields are siblings of the master's
                // own fields.
                final ActiveDoorbusterQuery.Master.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new ActiveDoorbusterQuery.Master(__typename, promotedEventAssets, fragments);
            }
        }

        /**
         * Holds the VariantPartsDoor fragment spread in the master selection. It is a separate
         * type from Variant.Fragments.
         */
        public static class Fragments {
            final VariantPartsDoor variantPartsDoor;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Throws when given null, so every Master carries a fragment value.
             */
            public Fragments(VariantPartsDoor variantPartsDoor) {
                this.variantPartsDoor = Utils.checkNotNull(variantPartsDoor, "variantPartsDoor == null");
            }

            public VariantPartsDoor variantPartsDoor() {
                return this.variantPartsDoor;
            }

            /**
             * Emits the fragment's fields at the current level.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        writer.writeFragment(variantPartsDoor.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "variantPartsDoor=" + variantPartsDoor
                            + "}";
                }
                return $toString;
            }

            /**
             * Equal exactly when the wrapped fragments are equal; it never matches
             * Variant.Fragments.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ActiveDoorbusterQuery.Master.Fragments) {
                    ActiveDoorbusterQuery.Master.Fragments that = (ActiveDoorbusterQuery.Master.Fragments) o;
                    return this.variantPartsDoor.equals(that.variantPartsDoor);
                }
                return false;
            }

            /**
             * One round over the fragment's hash, memoized like the other classes.
             */
            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= variantPartsDoor.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Same approach as Variant.Fragments.Mapper, with its own table and fragment mapper.
             */
            public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.Master.Fragments> {
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                final VariantPartsDoor.Mapper variantPartsDoorFieldMapper = new VariantPartsDoor.Mapper();

                @Override
                public ActiveDoorbusterQuery.Master.Fragments map(ResponseReader reader) {
                    // A null result from the fragment mapper would make the constructor below
                    // throw.
                    VariantPartsDoor variantPartsDoor = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VariantPartsDoor>() {
                        @Override
                        public VariantPartsDoor read(ResponseReader reader) {
                            return variantPartsDoorFieldMapper.map(reader);
                        }
                    });
                    return new ActiveDoorbusterQuery.Master.Fragments(variantPartsDoor);
                }
            }
        }
    }

    /**
     * Assets of a promoted event as attached to the master variant. It has the same fields as
     * PromotedEventAssets but is a distinct type.
     */
    public static class PromotedEventAssets1 {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("wideImageUrl", "wideImageUrl", null, true, Collections.emptyList())
        };

        final String __typename;

        final String wideImageUrl;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws. A null wideImageUrl is kept.
         */
        public PromotedEventAssets1(String __typename, String wideImageUrl) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.wideImageUrl = wideImageUrl;
        }

        public String __typename() {
            return this.__typename;
        }

        public String wideImageUrl() {
            return this.wideImageUrl;
        }

        /**
         * Writes __typename, then wideImageUrl.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], wideImageUrl);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotedEventAssets1{"
                        + "__typename=" + __typename + ", "
                        + "wideImageUrl=" + wideImageUrl
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Matches only PromotedEventAssets1.
            if (o instanceof ActiveDoorbusterQuery.PromotedEventAssets1) {
                ActiveDoorbusterQuery.PromotedEventAssets1 that = (ActiveDoorbusterQuery.PromotedEventAssets1) o;
                return this.__typename.equals(that.__typename)
                        && ((this.wideImageUrl == null) ? (that.wideImageUrl == null) : this.wideImageUrl.equals(that.wideImageUrl));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two rounds, with 0 standing in for a null URL.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (wideImageUrl == null) ? 0 : wideImageUrl.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless two-field reader.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.PromotedEventAssets1> {
            @Override
            public ActiveDoorbusterQuery.PromotedEventAssets1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String wideImageUrl = reader.readString($responseFields[1]);
                return new ActiveDoorbusterQuery.PromotedEventAssets1(__typename, wideImageUrl);
            }
        }
    }

    /**
     * Display overrides for a product tile: colours for the price and name, and an alternate
     * product name. Every value is an optional string.
     */
    public static class DoorbusterTreatment {
        /**
         * Five entries; only __typename is flagged non-optional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("priceBackgroundColor", "priceBackgroundColor", null, true, Collections.emptyList()),
                ResponseField.forString("priceColor", "priceColor", null, true, Collections.emptyList()),
                ResponseField.forString("productNameColor", "productNameColor", null, true, Collections.emptyList()),
                ResponseField.forString("productName", "productName", null, true, Collections.emptyList())
        };

        final String __typename;

        final String priceBackgroundColor;

        final String priceColor;

        final String productNameColor;

        final String productName;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; the four display strings may be null.
         */
        public DoorbusterTreatment(String __typename, String priceBackgroundColor, String priceColor, String productNameColor, String productName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.priceBackgroundColor = priceBackgroundColor;
            this.priceColor = priceColor;
            this.productNameColor = productNameColor;
            this.productName = productName;
        }

        public String __typename() {
            return this.__typename;
        }

        public String priceBackgroundColor() {
            return this.priceBackgroundColor;
        }

        public String priceColor() {
            return this.priceColor;
        }

        public String productNameColor() {
            return this.productNameColor;
        }

        public String productName() {
            return this.productName;
        }

        /**
         * Writes the five strings in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], priceBackgroundColor);
                    writer.writeString($responseFields[2], priceColor);
                    writer.writeString($responseFields[3], productNameColor);
                    writer.writeString($responseFields[4], productName);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DoorbusterTreatment{"
                        + "__typename=" + __typename + ", "
                        + "priceBackgroundColor=" + priceBackgroundColor + ", "
                        + "priceColor=" + priceColor + ", "
                        + "productNameColor=" + productNameColor + ", "
                        + "productName=" + productName
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares the four optional strings null-aware, after the required __typename.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.DoorbusterTreatment) {
                ActiveDoorbusterQuery.DoorbusterTreatment that = (ActiveDoorbusterQuery.DoorbusterTreatment) o;
                return this.__typename.equals(that.__typename)
                        && ((this.priceBackgroundColor == null) ? (that.priceBackgroundColor == null) : this.priceBackgroundColor.equals(that.priceBackgroundColor))
                        && ((this.priceColor == null) ? (that.priceColor == null) : this.priceColor.equals(that.priceColor))
                        && ((this.productNameColor == null) ? (that.productNameColor == null) : this.productNameColor.equals(that.productNameColor))
                        && ((this.productName == null) ? (that.productName == null) : this.productName.equals(that.productName));
            }
            return false;
        }

        /**
         * Five rounds in declaration order.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (priceBackgroundColor == null) ? 0 : priceBackgroundColor.hashCode();
                h *= 1000003;
                h ^= (priceColor == null) ? 0 : priceColor.hashCode();
                h *= 1000003;
                h ^= (productNameColor == null) ? 0 : productNameColor.hashCode();
                h *= 1000003;
                h ^= (productName == null) ? 0 : productName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless; the reads follow table order.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.DoorbusterTreatment> {
            @Override
            public ActiveDoorbusterQuery.DoorbusterTreatment map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String priceBackgroundColor = reader.readString($responseFields[1]);
                final String priceColor = reader.readString($responseFields[2]);
                final String productNameColor = reader.readString($responseFields[3]);
                final String productName = reader.readString($responseFields[4]);
                return new ActiveDoorbusterQuery.DoorbusterTreatment(__typename, priceBackgroundColor, priceColor, productNameColor, productName);
            }
        }
    }

    /**
     * A promotional pod: name, link, destination id, image, and timer data. __typename is the only
     * field checked for null.
     */
    public static class PromoPod {
        /**
         * Nine entries. Index 8 (expiresAt) is a DATETIME custom scalar, and the mapper and the
         * marshaller cast exactly that index to CustomTypeField.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("name", "name", null, true, Collections.emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.emptyList()),
                ResponseField.forInt("taxonDestinationId", "taxonDestinationId", null, true, Collections.emptyList()),
                ResponseField.forString("viewableName", "viewableName", null, true, Collections.emptyList()),
                ResponseField.forString("mobileImageUrl", "mobileImageUrl", null, true, Collections.emptyList()),
                ResponseField.forBoolean("hasTimer", "hasTimer", null, true, Collections.emptyList()),
                ResponseField.forInt("secondsUntilExpiration", "secondsUntilExpiration", null, true, Collections.emptyList()),
                ResponseField.forCustomType("expiresAt", "expiresAt", null, true, CustomType.DATETIME, Collections.emptyList())
        };

        final String __typename;

        final String name;

        final String url;

        /**
         * Integer, so a missing destination stays null and does not become 0.
         */
        final Integer taxonDestinationId;

        final String viewableName;

        final String mobileImageUrl;

        final Boolean hasTimer;

        /**
         * Kept as delivered when the response was parsed. The object is immutable, so this value
         * does not count down afterwards.
         */
        final Integer secondsUntilExpiration;

        /**
         * DATETIME scalar stored as a String. The adapter used at parse time must produce a
         * String, or the mapper's assignment fails.
         */
        final String expiresAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Checks only __typename for null; all other arguments are stored as passed.
         */
        public PromoPod(String __typename, String name, String url, Integer taxonDestinationId, String viewableName, String mobileImageUrl, Boolean hasTimer, Integer secondsUntilExpiration, String expiresAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.name = name;
            this.url = url;
            this.taxonDestinationId = taxonDestinationId;
            this.viewableName = viewableName;
            this.mobileImageUrl = mobileImageUrl;
            this.hasTimer = hasTimer;
            this.secondsUntilExpiration = secondsUntilExpiration;
            this.expiresAt = expiresAt;
        }

        public String __typename() {
            return this.__typename;
        }

        public String name() {
            return this.name;
        }

        public String url() {
            return this.url;
        }

        public Integer taxonDestinationId() {
            return this.taxonDestinationId;
        }

        public String viewableName() {
            return this.viewableName;
        }

        public String mobileImageUrl() {
            return this.mobileImageUrl;
        }

        public Boolean hasTimer() {
            return this.hasTimer;
        }

        public Integer secondsUntilExpiration() {
            return this.secondsUntilExpiration;
        }

        public String expiresAt() {
            return this.expiresAt;
        }

        /**
         * Writes the nine fields in table order, using writeInt for the Integer fields and
         * writeCustom for expiresAt.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                    writer.writeString($responseFields[2], url);
                    // A null Integer is passed through as is.
                    writer.writeInt($responseFields[3], taxonDestinationId);
                    writer.writeString($responseFields[4], viewableName);
                    writer.writeString($responseFields[5], mobileImageUrl);
                    writer.writeBoolean($responseFields[6], hasTimer);
                    writer.writeInt($responseFields[7], secondsUntilExpiration);
                    // The cast holds only while index 8 remains a forCustomType entry.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], expiresAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromoPod{"
                        + "__typename=" + __typename + ", "
                        + "name=" + name + ", "
                        + "url=" + url + ", "
                        + "taxonDestinationId=" + taxonDestinationId + ", "
                        + "viewableName=" + viewableName + ", "
                        + "mobileImageUrl=" + mobileImageUrl + ", "
                        + "hasTimer=" + hasTimer + ", "
                        + "secondsUntilExpiration=" + secondsUntilExpiration + ", "
                        + "expiresAt=" + expiresAt
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares the eight optional fields null-aware, after the required __typename.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.PromoPod) {
                ActiveDoorbusterQuery.PromoPod that = (ActiveDoorbusterQuery.PromoPod) o;
                return this.__typename.equals(that.__typename)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
                        && ((this.taxonDestinationId == null) ? (that.taxonDestinationId == null) : this.taxonDestinationId.equals(that.taxonDestinationId))
                        && ((this.viewableName == null) ? (that.viewableName == null) : this.viewableName.equals(that.viewableName))
                        && ((this.mobileImageUrl == null) ? (that.mobileImageUrl == null) : this.mobileImageUrl.equals(that.mobileImageUrl))
                        && ((this.hasTimer == null) ? (that.hasTimer == null) : this.hasTimer.equals(that.hasTimer))
                        && ((this.secondsUntilExpiration == null) ? (that.secondsUntilExpiration == null) : this.secondsUntilExpiration.equals(that.secondsUntilExpiration))
                        && ((this.expiresAt == null) ? (that.expiresAt == null) : this.expiresAt.equals(that.expiresAt));
            }
            return false;
        }

        /**
         * Nine rounds in declaration order. Integer and Boolean hashes come from their wrapper
         * classes.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                h *= 1000003;
                h ^= (taxonDestinationId == null) ? 0 : taxonDestinationId.hashCode();
                h *= 1000003;
                h ^= (viewableName == null) ? 0 : viewableName.hashCode();
                h *= 1000003;
                h ^= (mobileImageUrl == null) ? 0 : mobileImageUrl.hashCode();
                h *= 1000003;
                h ^= (hasTimer == null) ? 0 : hasTimer.hashCode();
                h *= 1000003;
                h ^= (secondsUntilExpiration == null) ? 0 : secondsUntilExpiration.hashCode();
                h *= 1000003;
                h ^= (expiresAt == null) ? 0 : expiresAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless. It reads each of the nine fields by its table index, in order.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.PromoPod> {
            @Override
            public ActiveDoorbusterQuery.PromoPod map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String name = reader.readString($responseFields[1]);
                final String url = reader.readString($responseFields[2]);
                // readInt returns null for an absent value.
                final Integer taxonDestinationId = reader.readInt($responseFields[3]);
                final String viewableName = reader.readString($responseFields[4]);
                final String mobileImageUrl = reader.readString($responseFields[5]);
                final Boolean hasTimer = reader.readBoolean($responseFields[6]);
                final Integer secondsUntilExpiration = reader.readInt($responseFields[7]);
                // readCustomType is generic, so the DATETIME adapter's result must be a String for
                // this assignment to succeed.
                final String expiresAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
                return new ActiveDoorbusterQuery.PromoPod(__typename, name, url, taxonDestinationId, viewableName, mobileImageUrl, hasTimer, secondsUntilExpiration, expiresAt);
            }
        }
    }

    /**
     * Reference to a promoted event, carrying only its id.
     */
    public static class PromotedEvent {
        /**
         * Two entries; index 1 is an ID custom scalar.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList())
        };

        final String __typename;

        /**
         * Read through the ID adapter and stored as a String. It may be null.
         */
        final String id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws; a null id is accepted.
         */
        public PromotedEvent(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = id;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        /**
         * Writes __typename, then the id through the ID adapter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast depends on index 1 being a forCustomType entry.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PromotedEvent{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id
                        + "}";
            }
            return $toString;
        }

        /**
         * Compares __typename, then the optional id.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ActiveDoorbusterQuery.PromotedEvent) {
                ActiveDoorbusterQuery.PromotedEvent that = (ActiveDoorbusterQuery.PromotedEvent) o;
                return this.__typename.equals(that.__typename)
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
            }
            return false;
        }

        /**
         * Two rounds, with 0 standing in for a null id.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (id == null) ? 0 : id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless two-field reader.
         */
        public static final class Mapper implements ResponseFieldMapper<ActiveDoorbusterQuery.PromotedEvent> {
            @Override
            public ActiveDoorbusterQuery.PromotedEvent map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The ID adapter must yield a String here, or the assignment throws
                // ClassCastException.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new ActiveDoorbusterQuery.PromotedEvent(__typename, id);
            }
        }
    }
}
