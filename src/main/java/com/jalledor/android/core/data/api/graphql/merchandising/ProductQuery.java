/*
 * Describes a GraphQL product lookup for the Apollo runtime: the query text, five optional input
 * variables and a typed tree of response classes. A caller fills a Builder, whose Input fields
 * become a Variables object; Variables supplies both the valueMap and the marshaller that
 * composeRequestBody uses to write variables into the request. On the way back, parse passes the
 * bytes to SimpleOperationResponseParser, which takes responseFieldMapper(), and Data.Mapper
 * descends through Product.Mapper and the nested mappers, each reading fields by index from its
 * own $responseFields array. Every response class has a marshaller that writes the same fields
 * back in the same index order, plus memoized toString and hashCode. Master, Variant and Variant1
 * carry their content through the shared ProductQueryVariantParts fragment, read from the same
 * response object.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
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

import com.jalledor.android.core.data.api.graphql.merchandising.fragment.ProductQueryVariantParts;
import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;
import com.jalledor.android.core.data.api.graphql.merchandising.type.EventParams;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The operation the Apollo client executes; Data is both the raw and the wrapped result type, so
 * no conversion happens between parsing and the caller. An instance is immutable once built: its
 * only instance state is the Variables object fixed in the constructor, so one query object can be
 * composed and parsed repeatedly with the same inputs.
 */
public final class ProductQuery implements Query<ProductQuery.Data, ProductQuery.Data, ProductQuery.Variables> {
  /**
   * Returned by operationId() and placed in the request body by OperationRequestBodyComposer
   * whenever withOperationId is true. The no-document overloads of composeRequestBody send this
   * identifier instead of QUERY_DOCUMENT, so the receiving side must already know which document
   * it names.
   */
  public static final String OPERATION_ID = "9a9e09bf351650344df6547aef4190fb53821f138ff16d33e4e3fd497e10fa22";

  /**
   * Minified once, when the class is initialised, and returned unchanged by queryDocument(). The
   * fragment definition is appended after the operation, and it uses $identifiedDc and $imsStatus;
   * that is why the operation declares $imsStatus even though the product selection never uses it
   * directly. The selections here must stay in step with the $responseFields arrays below, because
   * the mappers read exactly those fields and in that order.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ProductQuery($id: Int, $slug: String, $eventParams: EventParams, $identifiedDc: String, $imsStatus: String) {\n"
        + "  product(id: $id, slug: $slug, eventParams: $eventParams, identifiedDc: $identifiedDc) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    description\n"
        + "    slug\n"
        + "    price\n"
        + "    displayPrice\n"
        + "    displayImage {\n"
        + "      __typename\n"
        + "      url\n"
        + "    }\n"
        + "    compareAtPrice\n"
        + "    hasVariants\n"
        + "    bopisSla\n"
        + "    shipSla\n"
        + "    inStock(identifiedDc: $identifiedDc)\n"
        + "    totalOnHand(identifiedDc: $identifiedDc)\n"
        + "    calloutSticker(identifiedDc: $identifiedDc) {\n"
        + "      __typename\n"
        + "      backgroundColor\n"
        + "      text\n"
        + "    }\n"
        + "    captionSticker {\n"
        + "      __typename\n"
        + "      backgroundColor\n"
        + "      iconUrl\n"
        + "      text\n"
        + "    }\n"
        + "    bundleDefaultQuantity\n"
        + "    tileType\n"
        + "    compareAtPolicy\n"
        + "    maxProductPerCustomer\n"
        + "    maxProductPerOrder\n"
        + "    tileProductVariants {\n"
        + "      __typename\n"
        + "      defaultQuantity\n"
        + "      displayPrice\n"
        + "      maxQuantity\n"
        + "      minQuantity\n"
        + "      price\n"
        + "      variant {\n"
        + "        __typename\n"
        + "        ...ProductQueryVariantParts\n"
        + "      }\n"
        + "      productDescription\n"
        + "      maxProductPerOrder\n"
        + "    }\n"
        + "    alsoFoundInBundles {\n"
        + "      __typename\n"
        + "      name\n"
        + "      displayPrice\n"
        + "      slug\n"
        + "      displayImage {\n"
        + "        __typename\n"
        + "        url\n"
        + "      }\n"
        + "      tileType\n"
        + "    }\n"
        + "    master {\n"
        + "      __typename\n"
        + "      ...ProductQueryVariantParts\n"
        + "    }\n"
        + "    variants {\n"
        + "      __typename\n"
        + "      ...ProductQueryVariantParts\n"
        + "    }\n"
        + "    queryId\n"
        + "    queryIndex\n"
        + "  }\n"
        + "}\n"
        + "fragment ProductQueryVariantParts on Variant {\n"
        + "  __typename\n"
        + "  name\n"
        + "  id\n"
        + "  displayPrice\n"
        + "  price\n"
        + "  vendorItemNumber\n"
        + "  sku\n"
        + "  totalOnHand(identifiedDc: $identifiedDc)\n"
        + "  inStock(identifiedDc: $identifiedDc)\n"
        + "  imsStatus(storeId: $imsStatus)\n"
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
        + "    mainImageUrl\n"
        + "  }\n"
        + "  mediaAssets {\n"
        + "    __typename\n"
        + "    type\n"
        + "    image {\n"
        + "      __typename\n"
        + "      mainImageUrl\n"
        + "    }\n"
        + "    video {\n"
        + "      __typename\n"
        + "      url\n"
        + "      thumbnailUrl\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); the string matches the operation name inside QUERY_DOCUMENT, and the
   * request composer and response handling identify the operation by it.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProductQuery";
    }
  };

  /**
   * Built once in the constructor and returned by variables() without a copy, so every request
   * composed from this query sends the same variable set.
   */
  private final ProductQuery.Variables variables;

  /**
   * Each argument is an Input wrapper rather than a raw value, so a caller can tell apart a
   * variable that is left out (absent) from one that is sent as an explicit null. Most callers use
   * builder(), which supplies Input.absent() for anything not set.
   */
  public ProductQuery(Input<Integer> id, Input<String> slug,
      Input<EventParams> eventParams, Input<String> identifiedDc, Input<String> imsStatus) {
    // These checks reject only a null wrapper; an Input that is absent, or defined with a null
    // value, passes. A null wrapper would otherwise fail later, when Variables reads its defined
    // flag.
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(slug, "slug == null");
    Utils.checkNotNull(eventParams, "eventParams == null");
    Utils.checkNotNull(identifiedDc, "identifiedDc == null");
    Utils.checkNotNull(imsStatus, "imsStatus == null");
    variables = new ProductQuery.Variables(id, slug, eventParams, identifiedDc, imsStatus);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Because Data is both type parameters of Query, the parsed data is handed through unchanged.
   */
  @Override
  public ProductQuery.Data wrapData(ProductQuery.Data data) {
    return data;
  }

  @Override
  public ProductQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper is returned on every call; its nested mapper fields are created with it,
   * so one parse never shares mapper objects with another.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets one only from
   * here.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Composes the request body for this query.
   *
   * @param scalarTypeAdapters adapters for custom scalars
   * @return the composed request body
   */
  @NotNull @Override public ByteString composeRequestBody(boolean withQueryDocument,
      boolean withOperationId, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // withQueryDocument decides whether QUERY_DOCUMENT is placed in the body and withOperationId
    // whether OPERATION_ID is; the variables are written by the marshaller from variables(). The
    // scalar adapters serialise any custom-typed variable values.
    return OperationRequestBodyComposer.compose(this, withQueryDocument, withOperationId, scalarTypeAdapters);
  }

  /**
   * Composes the request body for this query.
   *
   * @param scalarTypeAdapters adapters for custom scalars
   * @return the composed request body
   */
  @NotNull public ByteString composeRequestBody(
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Fixes the flags to no query text and operation identifier only, which is the shape the two
    // shorter overloads also send.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Every other parse overload ends here. The parser reads the JSON from source and builds Data
   * through responseFieldMapper(); custom scalars such as CustomType.ID and CustomType.MONEY are
   * converted by scalarTypeAdapters before Product.Mapper casts them to String and Float, so the
   * adapters passed in must produce those types.
   */
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Composes the request body for this query with the default scalar type adapters.
   *
   * @return the composed request body
   */
  @NotNull public ByteString composeRequestBody() {
    // Same body shape as the one-argument overload, but with ScalarTypeAdapters.DEFAULT, so only
    // the library's default adapters are available for custom-typed variable values.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Parses a GraphQL response read from {@link BufferedSource} into a {@link Response}.
   *
   * @param source streamed GraphQL response representation
   * @return parsed GraphQL operation response
   * @throws IOException if the source cannot be read
   */
  @NotNull public Response<Data> parse(
      @NotNull BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT; a response whose price value the default adapter does not
    // turn into a Float fails at the cast in Product.Mapper or TileProductVariant.Mapper, so
    // callers needing a MONEY adapter should use the two-argument form.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Parses a GraphQL response given as {@link ByteString} into a {@link Response}.
   *
   * @param responseBody GraphQL response representation
   * @return parsed GraphQL operation response
   * @throws IOException if the response cannot be read
   */
  @NotNull public Response<Data> parse(
      @NotNull ByteString responseBody) throws IOException {
    // Delegates to the ByteString overload with default adapters, which then wraps the bytes in a
    // Buffer.
    return parse(responseBody, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Parses a GraphQL response given as {@link ByteString} into a {@link Response}.
   *
   * @param responseBody GraphQL response representation
   * @param scalarTypeAdapters adapters for custom scalars
   * @return parsed GraphQL operation response
   * @throws IOException if the response cannot be read
   */
  @NotNull public Response<Data> parse(
      @NotNull ByteString responseBody,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The Buffer holds the response bytes and serves as the BufferedSource, so a ByteString
    // response and a streamed one go through the same parser path.
    return parse(new Buffer().write(responseBody), scalarTypeAdapters);
  }

  /**
   * Mutable collector for the five variables; it is not meant to be shared between threads, and
   * build() copies its current Inputs into a new immutable query, so later setter calls do not
   * affect a query already built.
   */
  public static final class Builder {
    /**
     * Every variable starts absent, so a Builder on which nothing is set builds a query whose
     * valueMap is empty and whose marshaller writes no variables at all.
     */
    private Input<Integer> id = Input.absent();

    private Input<String> slug = Input.absent();

    private Input<EventParams> eventParams = Input.absent();

    private Input<String> identifiedDc = Input.absent();

    private Input<String> imsStatus = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the Input as defined even when id is null, so id(null) sends an
     * explicit null rather than leaving the variable out; use idInput(Input.absent()) to omit it
     * again.
     */
    public ProductQuery.Builder id(@Nullable Integer id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * Takes a ready-made Input, which is the only way back to the absent state after a setter has
     * run; a null wrapper is rejected straight away instead of at build time.
     */
    public ProductQuery.Builder idInput(@NotNull Input<Integer> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    /**
     * As with id, slug(null) yields a defined Input holding null, so the request then carries slug
     * with a null value.
     */
    public ProductQuery.Builder slug(@Nullable String slug) {
      this.slug = Input.fromNullable(slug);
      return this;
    }

    public ProductQuery.Builder slugInput(@NotNull Input<String> slug) {
      this.slug = Utils.checkNotNull(slug, "slug == null");
      return this;
    }

    /**
     * The EventParams object is kept as it is; it is serialised later through its own marshaller
     * when the Variables marshaller runs.
     */
    public ProductQuery.Builder eventParams(@Nullable EventParams eventParams) {
      this.eventParams = Input.fromNullable(eventParams);
      return this;
    }

    public ProductQuery.Builder eventParamsInput(@NotNull Input<EventParams> eventParams) {
      this.eventParams = Utils.checkNotNull(eventParams, "eventParams == null");
      return this;
    }

    /**
     * identifiedDc is the one variable used in both the product arguments and several field
     * arguments (inStock, totalOnHand, calloutSticker and the fragment's stock fields), so setting
     * it changes more than the product lookup.
     */
    public ProductQuery.Builder identifiedDc(@Nullable String identifiedDc) {
      this.identifiedDc = Input.fromNullable(identifiedDc);
      return this;
    }

    public ProductQuery.Builder identifiedDcInput(@NotNull Input<String> identifiedDc) {
      this.identifiedDc = Utils.checkNotNull(identifiedDc, "identifiedDc == null");
      return this;
    }

    /**
     * imsStatus is referenced only by the fragment's imsStatus(storeId:) field; it has no effect
     * on which product is returned.
     */
    public ProductQuery.Builder imsStatus(@Nullable String imsStatus) {
      this.imsStatus = Input.fromNullable(imsStatus);
      return this;
    }

    public ProductQuery.Builder imsStatusInput(@NotNull Input<String> imsStatus) {
      this.imsStatus = Utils.checkNotNull(imsStatus, "imsStatus == null");
      return this;
    }

    /**
     * Passes the current Inputs to the public constructor, whose null checks cannot fail here
     * because the setters either wrap a value or check the Input they receive.
     */
    public ProductQuery build() {
      return new ProductQuery(id, slug, eventParams, identifiedDc, imsStatus);
    }
  }

  /**
   * Holds the five Inputs and presents them two ways: valueMap for lookups by name and marshaller
   * for writing them into the request body. Both include only defined Inputs, so an absent
   * variable is missing from the map and from the JSON alike.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Integer> id;

    private final Input<String> slug;

    private final Input<EventParams> eventParams;

    private final Input<String> identifiedDc;

    private final Input<String> imsStatus;

    /**
     * A LinkedHashMap keeps insertion order, which is the fixed order id, slug, eventParams,
     * identifiedDc, imsStatus from the constructor. It is transient, so Java serialisation of a
     * Variables object does not carry it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Integer> id, Input<String> slug,
        Input<EventParams> eventParams, Input<String> identifiedDc, Input<String> imsStatus) {
      this.id = id;
      this.slug = slug;
      this.eventParams = eventParams;
      this.identifiedDc = identifiedDc;
      this.imsStatus = imsStatus;
      // The defined test, not a null test, decides inclusion: an Input from fromNullable(null)
      // adds a key mapped to null. Example: a builder with only slug set to a value s gives
      // valueMap {slug=s}, while one with slug(null) gives {slug=null}, and one with nothing set
      // gives an empty map.
      if (id.defined) {
        this.valueMap.put("id", id.value);
      }
      if (slug.defined) {
        this.valueMap.put("slug", slug.value);
      }
      if (eventParams.defined) {
        this.valueMap.put("eventParams", eventParams.value);
      }
      if (identifiedDc.defined) {
        this.valueMap.put("identifiedDc", identifiedDc.value);
      }
      if (imsStatus.defined) {
        this.valueMap.put("imsStatus", imsStatus.value);
      }
    }

    public Input<Integer> id() {
      return id;
    }

    public Input<String> slug() {
      return slug;
    }

    public Input<EventParams> eventParams() {
      return eventParams;
    }

    public Input<String> identifiedDc() {
      return identifiedDc;
    }

    public Input<String> imsStatus() {
      return imsStatus;
    }

    /**
     * Callers get a read-only view of the internal map, so they cannot add or remove variables;
     * the view reflects the map, which is only written in the constructor.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * A new marshaller is created per call; it reads the final Input fields, so repeated calls
     * write identical output.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (id.defined) {
            // The casts rely on the Input type parameters; a defined Input with a null value
            // passes through the cast and is written as a null id.
            writer.writeInt("id", (Integer) id.value);
          }
          if (slug.defined) {
            writer.writeString("slug", (String) slug.value);
          }
          if (eventParams.defined) {
            // EventParams is written as a nested object through its own marshaller; a defined but
            // null value writes the key with a null object instead of calling a marshaller on
            // null.
            writer.writeObject("eventParams", eventParams.value != null ? ((EventParams) eventParams.value).marshaller() : null);
          }
          if (identifiedDc.defined) {
            writer.writeString("identifiedDc", (String) identifiedDc.value);
          }
          if (imsStatus.defined) {
            writer.writeString("imsStatus", (String) imsStatus.value);
          }
        }
      };
    }
  }

  /**
   * Root of the response tree; product is the only top-level field and may be null, for example
   * when nothing matches the given id or slug.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds each product argument to an operation variable by name ("kind"
     * Variable, "variableName" the variable), so the reader can resolve the actual values from the
     * query's variables rather than from literals. imsStatus is not listed because product does
     * not take it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("product", "product", new UnmodifiableMapBuilder(4)
      .put("id", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "id")
      .build())
      .put("slug", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "slug")
        .build())
      .put("eventParams", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "eventParams")
        .build())
      .put("identifiedDc", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "identifiedDc")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Nullable; read by Data.Mapper from $responseFields[0] and written back by the marshaller
     * through the same entry.
     */
    final ProductQuery.Product product;

    /**
     * Cache for toString(); transient so it is not serialised, volatile so a value written by one
     * thread is seen by another. The fields it is built from are final, so the cached text does
     * not go stale.
     */
    private transient volatile String $toString;

    /**
     * Memoized hash; a separate flag records whether it has been computed, because any int,
     * including 0, is a possible hash value.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable ProductQuery.Product product) {
      this.product = product;
    }

    @Nullable
    public ProductQuery.Product product() {
      return this.product;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null product writes a null object instead of calling product.marshaller(), mirroring
          // the nullable flag in $responseFields[0].
          writer.writeObject($responseFields[0], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; product's own toString is embedded, so the first call
      // also fills product's cache.
      if ($toString == null) {
        $toString = "Data{"
          + "product=" + product
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.Data) {
        ProductQuery.Data that = (ProductQuery.Data) o;
        // Two Data objects are equal when both products are null or when the products are equal
        // field by field.
        return ((this.product == null) ? (that.product == null) : this.product.equals(that.product));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1 and each field step multiplies by 1000003 then XORs in the field
      // hash, with 0 for null. Example: Data(null) gives 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        // The hash is stored before the flag is set, so a thread that sees the flag true also sees
        // the stored value, both fields being volatile.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point for parsing; SimpleOperationResponseParser calls map with a reader positioned on
     * the data object.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Product.Mapper is kept per Data.Mapper and reused by the ObjectReader below instead of
       * being created per read.
       */
      final ProductQuery.Product.Mapper productFieldMapper = new ProductQuery.Product.Mapper();

      @Override
      public ProductQuery.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the product value is present; a JSON null
        // leaves product null and the Data is still built.
        final ProductQuery.Product product = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Product>() {
          @Override
          public ProductQuery.Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        return new ProductQuery.Data(product);
      }
    }
  }

  /**
   * Immutable view of the product object. __typename is the only field that must be present; every
   * other field is nullable because each is declared nullable in $responseFields.
   */
  public static class Product {
    /**
     * The marshaller writes and the mapper reads these entries by position, so the index of each
     * entry (0 for __typename, 14 for calloutSticker, 24 for variants, 26 for queryIndex) is part
     * of the contract; inserting or moving an entry means updating both methods. The inStock,
     * totalOnHand and calloutSticker entries carry an identifiedDc argument bound to the variable
     * of that name, matching the selection in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.emptyList()),
      ResponseField.forCustomType("price", "price", null, true, CustomType.MONEY, Collections.emptyList()),
      ResponseField.forString("displayPrice", "displayPrice", null, true, Collections.emptyList()),
      ResponseField.forObject("displayImage", "displayImage", null, true, Collections.emptyList()),
      ResponseField.forString("compareAtPrice", "compareAtPrice", null, true, Collections.emptyList()),
      ResponseField.forBoolean("hasVariants", "hasVariants", null, true, Collections.emptyList()),
      ResponseField.forInt("bopisSla", "bopisSla", null, true, Collections.emptyList()),
      ResponseField.forString("shipSla", "shipSla", null, true, Collections.emptyList()),
      ResponseField.forBoolean("inStock", "inStock", new UnmodifiableMapBuilder(1)
      .put("identifiedDc", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "identifiedDc")
      .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forInt("totalOnHand", "totalOnHand", new UnmodifiableMapBuilder(1)
      .put("identifiedDc", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "identifiedDc")
      .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("calloutSticker", "calloutSticker", new UnmodifiableMapBuilder(1)
      .put("identifiedDc", new UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "identifiedDc")
      .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("captionSticker", "captionSticker", null, true, Collections.emptyList()),
      ResponseField.forInt("bundleDefaultQuantity", "bundleDefaultQuantity", null, true, Collections.emptyList()),
      ResponseField.forString("tileType", "tileType", null, true, Collections.emptyList()),
      ResponseField.forString("compareAtPolicy", "compareAtPolicy", null, true, Collections.emptyList()),
      ResponseField.forInt("maxProductPerCustomer", "maxProductPerCustomer", null, true, Collections.emptyList()),
      ResponseField.forInt("maxProductPerOrder", "maxProductPerOrder", null, true, Collections.emptyList()),
      ResponseField.forList("tileProductVariants", "tileProductVariants", null, true, Collections.emptyList()),
      ResponseField.forList("alsoFoundInBundles", "alsoFoundInBundles", null, true, Collections.emptyList()),
      ResponseField.forObject("master", "master", null, true, Collections.emptyList()),
      ResponseField.forList("variants", "variants", null, true, Collections.emptyList()),
      ResponseField.forString("queryId", "queryId", null, true, Collections.emptyList()),
      ResponseField.forString("queryIndex", "queryIndex", null, true, Collections.emptyList())
    };

    /**
     * Checked non-null in the constructor, so a response object lacking __typename makes the
     * mapper's constructor call throw.
     */
    final String __typename;

    /**
     * Read as CustomType.ID through the scalar adapters and cast to String in the mapper.
     */
    final String id;

    final String name;

    final String description;

    final String slug;

    /**
     * Read as CustomType.MONEY and cast to Float in the mapper, so its type depends on the adapter
     * registered for MONEY. Equality uses Float.equals, which treats two NaN values as equal and
     * 0.0f and -0.0f as different.
     */
    final Float price;

    final String displayPrice;

    final ProductQuery.DisplayImage displayImage;

    final String compareAtPrice;

    final Boolean hasVariants;

    final Integer bopisSla;

    final String shipSla;

    /**
     * Both inStock and totalOnHand are read with the identifiedDc argument, so the same product
     * queried with a different identifiedDc may carry different values here.
     */
    final Boolean inStock;

    final Integer totalOnHand;

    final ProductQuery.CalloutSticker calloutSticker;

    final ProductQuery.CaptionSticker captionSticker;

    final Integer bundleDefaultQuantity;

    final String tileType;

    final String compareAtPolicy;

    final Integer maxProductPerCustomer;

    final Integer maxProductPerOrder;

    /**
     * Nullable list; a null list is distinct from an empty one in equals and in the hash, where
     * null contributes 0 and an empty list contributes its List hashCode of 1.
     */
    final List<ProductQuery.TileProductVariant> tileProductVariants;

    final List<ProductQuery.AlsoFoundInBundle> alsoFoundInBundles;

    /**
     * Single object rather than a list; its content sits in Master.Fragments.
     */
    final ProductQuery.Master master;

    /**
     * The list element type is Variant1, kept distinct from Variant (used inside
     * TileProductVariant) even though both carry the same fragment.
     */
    final List<ProductQuery.Variant1> variants;

    final String queryId;

    final String queryIndex;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; the other arguments are stored as given, and the lists are
     * kept by reference.
     */
    public Product(@NotNull String __typename, @Nullable String id, @Nullable String name,
        @Nullable String description, @Nullable String slug, @Nullable Float price,
        @Nullable String displayPrice, @Nullable ProductQuery.DisplayImage displayImage,
        @Nullable String compareAtPrice, @Nullable Boolean hasVariants,
        @Nullable Integer bopisSla, @Nullable String shipSla, @Nullable Boolean inStock,
        @Nullable Integer totalOnHand, @Nullable ProductQuery.CalloutSticker calloutSticker,
        @Nullable ProductQuery.CaptionSticker captionSticker,
        @Nullable Integer bundleDefaultQuantity, @Nullable String tileType,
        @Nullable String compareAtPolicy, @Nullable Integer maxProductPerCustomer,
        @Nullable Integer maxProductPerOrder,
        @Nullable List<ProductQuery.TileProductVariant> tileProductVariants,
        @Nullable List<ProductQuery.AlsoFoundInBundle> alsoFoundInBundles,
        @Nullable ProductQuery.Master master, @Nullable List<ProductQuery.Variant1> variants,
        @Nullable String queryId, @Nullable String queryIndex) {
      // Utils.checkNotNull returns its argument, so the check and the assignment happen in one
      // step.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.description = description;
      this.slug = slug;
      this.price = price;
      this.displayPrice = displayPrice;
      this.displayImage = displayImage;
      this.compareAtPrice = compareAtPrice;
      this.hasVariants = hasVariants;
      this.bopisSla = bopisSla;
      this.shipSla = shipSla;
      this.inStock = inStock;
      this.totalOnHand = totalOnHand;
      this.calloutSticker = calloutSticker;
      this.captionSticker = captionSticker;
      this.bundleDefaultQuantity = bundleDefaultQuantity;
      this.tileType = tileType;
      this.compareAtPolicy = compareAtPolicy;
      this.maxProductPerCustomer = maxProductPerCustomer;
      this.maxProductPerOrder = maxProductPerOrder;
      this.tileProductVariants = tileProductVariants;
      this.alsoFoundInBundles = alsoFoundInBundles;
      this.master = master;
      this.variants = variants;
      this.queryId = queryId;
      this.queryIndex = queryIndex;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String id() {
      return this.id;
    }

    @Nullable public String name() {
      return this.name;
    }

    @Nullable public String description() {
      return this.description;
    }

    @Nullable public String slug() {
      return this.slug;
    }

    @Nullable public Float price() {
      return this.price;
    }

    @Nullable public String displayPrice() {
      return this.displayPrice;
    }

    @Nullable public ProductQuery.DisplayImage displayImage() {
      return this.displayImage;
    }

    @Nullable public String compareAtPrice() {
      return this.compareAtPrice;
    }

    @Nullable public Boolean hasVariants() {
      return this.hasVariants;
    }

    @Nullable public Integer bopisSla() {
      return this.bopisSla;
    }

    @Nullable public String shipSla() {
      return this.shipSla;
    }

    @Nullable public Boolean inStock() {
      return this.inStock;
    }

    @Nullable public Integer totalOnHand() {
      return this.totalOnHand;
    }

    @Nullable public ProductQuery.CalloutSticker calloutSticker() {
      return this.calloutSticker;
    }

    @Nullable public ProductQuery.CaptionSticker captionSticker() {
      return this.captionSticker;
    }

    @Nullable public Integer bundleDefaultQuantity() {
      return this.bundleDefaultQuantity;
    }

    @Nullable public String tileType() {
      return this.tileType;
    }

    @Nullable public String compareAtPolicy() {
      return this.compareAtPolicy;
    }

    @Nullable public Integer maxProductPerCustomer() {
      return this.maxProductPerCustomer;
    }

    @Nullable public Integer maxProductPerOrder() {
      return this.maxProductPerOrder;
    }

    @Nullable public List<ProductQuery.TileProductVariant> tileProductVariants() {
      return this.tileProductVariants;
    }

    @Nullable public List<ProductQuery.AlsoFoundInBundle> alsoFoundInBundles() {
      return this.alsoFoundInBundles;
    }

    @Nullable public ProductQuery.Master master() {
      return this.master;
    }

    @Nullable public List<ProductQuery.Variant1> variants() {
      return this.variants;
    }

    @Nullable public String queryId() {
      return this.queryId;
    }

    @Nullable public String queryIndex() {
      return this.queryIndex;
    }

    /**
     * Writes the 27 fields in the order of $responseFields, passing each entry with its value;
     * nested objects and list items go through their own marshallers, and null nested objects are
     * written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id and price were declared as custom types, so they are written through writeCustom
          // with a cast to CustomTypeField; the writer converts them with the scalar adapters.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], slug);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], price);
          writer.writeString($responseFields[6], displayPrice);
          writer.writeObject($responseFields[7], displayImage != null ? displayImage.marshaller() : null);
          writer.writeString($responseFields[8], compareAtPrice);
          writer.writeBoolean($responseFields[9], hasVariants);
          writer.writeInt($responseFields[10], bopisSla);
          writer.writeString($responseFields[11], shipSla);
          writer.writeBoolean($responseFields[12], inStock);
          writer.writeInt($responseFields[13], totalOnHand);
          writer.writeObject($responseFields[14], calloutSticker != null ? calloutSticker.marshaller() : null);
          writer.writeObject($responseFields[15], captionSticker != null ? captionSticker.marshaller() : null);
          writer.writeInt($responseFields[16], bundleDefaultQuantity);
          writer.writeString($responseFields[17], tileType);
          writer.writeString($responseFields[18], compareAtPolicy);
          writer.writeInt($responseFields[19], maxProductPerCustomer);
          writer.writeInt($responseFields[20], maxProductPerOrder);
          // The ListWriter runs only for a non-null list; each item is written as an object
          // through that item's marshaller, preserving list order.
          writer.writeList($responseFields[21], tileProductVariants, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final ProductQuery.TileProductVariant item : (List<ProductQuery.TileProductVariant>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[22], alsoFoundInBundles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final ProductQuery.AlsoFoundInBundle item : (List<ProductQuery.AlsoFoundInBundle>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Master is nullable and written as a single object, unlike variants just below, which
          // is a list of Variant1.
          writer.writeObject($responseFields[23], master != null ? master.marshaller() : null);
          writer.writeList($responseFields[24], variants, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final ProductQuery.Variant1 item : (List<ProductQuery.Variant1>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeString($responseFields[25], queryId);
          writer.writeString($responseFields[26], queryIndex);
        }
      };
    }

    /**
     * Built once and cached; nested objects and lists contribute their own toString text, so the
     * first call also fills those caches.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "slug=" + slug + ", "
          + "price=" + price + ", "
          + "displayPrice=" + displayPrice + ", "
          + "displayImage=" + displayImage + ", "
          + "compareAtPrice=" + compareAtPrice + ", "
          + "hasVariants=" + hasVariants + ", "
          + "bopisSla=" + bopisSla + ", "
          + "shipSla=" + shipSla + ", "
          + "inStock=" + inStock + ", "
          + "totalOnHand=" + totalOnHand + ", "
          + "calloutSticker=" + calloutSticker + ", "
          + "captionSticker=" + captionSticker + ", "
          + "bundleDefaultQuantity=" + bundleDefaultQuantity + ", "
          + "tileType=" + tileType + ", "
          + "compareAtPolicy=" + compareAtPolicy + ", "
          + "maxProductPerCustomer=" + maxProductPerCustomer + ", "
          + "maxProductPerOrder=" + maxProductPerOrder + ", "
          + "tileProductVariants=" + tileProductVariants + ", "
          + "alsoFoundInBundles=" + alsoFoundInBundles + ", "
          + "master=" + master + ", "
          + "variants=" + variants + ", "
          + "queryId=" + queryId + ", "
          + "queryIndex=" + queryIndex
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.Product) {
        ProductQuery.Product that = (ProductQuery.Product) o;
        // __typename is compared directly because the constructor guarantees it is non-null; every
        // other field uses a null-safe comparison in which two nulls count as equal. Lists compare
        // by element equals, which for these element types is the field-by-field equals defined
        // here.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.displayPrice == null) ? (that.displayPrice == null) : this.displayPrice.equals(that.displayPrice))
         && ((this.displayImage == null) ? (that.displayImage == null) : this.displayImage.equals(that.displayImage))
         && ((this.compareAtPrice == null) ? (that.compareAtPrice == null) : this.compareAtPrice.equals(that.compareAtPrice))
         && ((this.hasVariants == null) ? (that.hasVariants == null) : this.hasVariants.equals(that.hasVariants))
         && ((this.bopisSla == null) ? (that.bopisSla == null) : this.bopisSla.equals(that.bopisSla))
         && ((this.shipSla == null) ? (that.shipSla == null) : this.shipSla.equals(that.shipSla))
         && ((this.inStock == null) ? (that.inStock == null) : this.inStock.equals(that.inStock))
         && ((this.totalOnHand == null) ? (that.totalOnHand == null) : this.totalOnHand.equals(that.totalOnHand))
         && ((this.calloutSticker == null) ? (that.calloutSticker == null) : this.calloutSticker.equals(that.calloutSticker))
         && ((this.captionSticker == null) ? (that.captionSticker == null) : this.captionSticker.equals(that.captionSticker))
         && ((this.bundleDefaultQuantity == null) ? (that.bundleDefaultQuantity == null) : this.bundleDefaultQuantity.equals(that.bundleDefaultQuantity))
         && ((this.tileType == null) ? (that.tileType == null) : this.tileType.equals(that.tileType))
         && ((this.compareAtPolicy == null) ? (that.compareAtPolicy == null) : this.compareAtPolicy.equals(that.compareAtPolicy))
         && ((this.maxProductPerCustomer == null) ? (that.maxProductPerCustomer == null) : this.maxProductPerCustomer.equals(that.maxProductPerCustomer))
         && ((this.maxProductPerOrder == null) ? (that.maxProductPerOrder == null) : this.maxProductPerOrder.equals(that.maxProductPerOrder))
         && ((this.tileProductVariants == null) ? (that.tileProductVariants == null) : this.tileProductVariants.equals(that.tileProductVariants))
         && ((this.alsoFoundInBundles == null) ? (that.alsoFoundInBundles == null) : this.alsoFoundInBundles.equals(that.alsoFoundInBundles))
         && ((this.master == null) ? (that.master == null) : this.master.equals(that.master))
         && ((this.variants == null) ? (that.variants == null) : this.variants.equals(that.variants))
         && ((this.queryId == null) ? (that.queryId == null) : this.queryId.equals(that.queryId))
         && ((this.queryIndex == null) ? (that.queryIndex == null) : this.queryIndex.equals(that.queryIndex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR chain as Data, with 27 steps in declaration order; changing the
      // field order changes every hash, so the order must match the field list if stored hashes
      // are compared.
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
        h ^= (slug == null) ? 0 : slug.hashCode();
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
        h ^= (bopisSla == null) ? 0 : bopisSla.hashCode();
        h *= 1000003;
        h ^= (shipSla == null) ? 0 : shipSla.hashCode();
        h *= 1000003;
        h ^= (inStock == null) ? 0 : inStock.hashCode();
        h *= 1000003;
        h ^= (totalOnHand == null) ? 0 : totalOnHand.hashCode();
        h *= 1000003;
        h ^= (calloutSticker == null) ? 0 : calloutSticker.hashCode();
        h *= 1000003;
        h ^= (captionSticker == null) ? 0 : captionSticker.hashCode();
        h *= 1000003;
        h ^= (bundleDefaultQuantity == null) ? 0 : bundleDefaultQuantity.hashCode();
        h *= 1000003;
        h ^= (tileType == null) ? 0 : tileType.hashCode();
        h *= 1000003;
        h ^= (compareAtPolicy == null) ? 0 : compareAtPolicy.hashCode();
        h *= 1000003;
        h ^= (maxProductPerCustomer == null) ? 0 : maxProductPerCustomer.hashCode();
        h *= 1000003;
        h ^= (maxProductPerOrder == null) ? 0 : maxProductPerOrder.hashCode();
        h *= 1000003;
        h ^= (tileProductVariants == null) ? 0 : tileProductVariants.hashCode();
        h *= 1000003;
        h ^= (alsoFoundInBundles == null) ? 0 : alsoFoundInBundles.hashCode();
        h *= 1000003;
        h ^= (master == null) ? 0 : master.hashCode();
        h *= 1000003;
        h ^= (variants == null) ? 0 : variants.hashCode();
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
     * One mapper instance is kept for each nested type and reused for every object and list item
     * read during one map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      final ProductQuery.DisplayImage.Mapper displayImageFieldMapper = new ProductQuery.DisplayImage.Mapper();

      final ProductQuery.CalloutSticker.Mapper calloutStickerFieldMapper = new ProductQuery.CalloutSticker.Mapper();

      final ProductQuery.CaptionSticker.Mapper captionStickerFieldMapper = new ProductQuery.CaptionSticker.Mapper();

      final ProductQuery.TileProductVariant.Mapper tileProductVariantFieldMapper = new ProductQuery.TileProductVariant.Mapper();

      final ProductQuery.AlsoFoundInBundle.Mapper alsoFoundInBundleFieldMapper = new ProductQuery.AlsoFoundInBundle.Mapper();

      final ProductQuery.Master.Mapper masterFieldMapper = new ProductQuery.Master.Mapper();

      final ProductQuery.Variant1.Mapper variant1FieldMapper = new ProductQuery.Variant1.Mapper();

      @Override
      public ProductQuery.Product map(ResponseReader reader) {
        // Fields are read in the same index order as $responseFields. A missing __typename comes
        // back null and later makes the Product constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the adapter for CustomType.ID yields a String; another type raises
        // ClassCastException here.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String slug = reader.readString($responseFields[4]);
        // The cast assumes the MONEY adapter yields a Float; a null value passes through the cast
        // and leaves price null.
        final Float price = (Float) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String displayPrice = reader.readString($responseFields[6]);
        final ProductQuery.DisplayImage displayImage = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<DisplayImage>() {
          @Override
          public ProductQuery.DisplayImage read(ResponseReader reader) {
            return displayImageFieldMapper.map(reader);
          }
        });
        final String compareAtPrice = reader.readString($responseFields[8]);
        final Boolean hasVariants = reader.readBoolean($responseFields[9]);
        final Integer bopisSla = reader.readInt($responseFields[10]);
        final String shipSla = reader.readString($responseFields[11]);
        final Boolean inStock = reader.readBoolean($responseFields[12]);
        final Integer totalOnHand = reader.readInt($responseFields[13]);
        final ProductQuery.CalloutSticker calloutSticker = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<CalloutSticker>() {
          @Override
          public ProductQuery.CalloutSticker read(ResponseReader reader) {
            return calloutStickerFieldMapper.map(reader);
          }
        });
        final ProductQuery.CaptionSticker captionSticker = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<CaptionSticker>() {
          @Override
          public ProductQuery.CaptionSticker read(ResponseReader reader) {
            return captionStickerFieldMapper.map(reader);
          }
        });
        final Integer bundleDefaultQuantity = reader.readInt($responseFields[16]);
        final String tileType = reader.readString($responseFields[17]);
        final String compareAtPolicy = reader.readString($responseFields[18]);
        final Integer maxProductPerCustomer = reader.readInt($responseFields[19]);
        final Integer maxProductPerOrder = reader.readInt($responseFields[20]);
        // For a non-null list, the ListReader is invoked once per element and each element is
        // mapped as an object by the shared TileProductVariant mapper; a JSON null gives a null
        // list.
        final List<ProductQuery.TileProductVariant> tileProductVariants = reader.readList($responseFields[21], new ResponseReader.ListReader<TileProductVariant>() {
          @Override
          public ProductQuery.TileProductVariant read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<TileProductVariant>() {
              @Override
              public ProductQuery.TileProductVariant read(ResponseReader reader) {
                return tileProductVariantFieldMapper.map(reader);
              }
            });
          }
        });
        // Read like the other lists; this local holds the bundles and is passed to the constructor
        // in the alsoFoundInBundles position.
        List<ProductQuery.AlsoFoundInBundle> alsoLine = reader.readList($responseFields[22], new ResponseReader.ListReader<AlsoFoundInBundle>() {
          @Override
          public ProductQuery.AlsoFoundInBundle read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<AlsoFoundInBundle>() {
              @Override
              public ProductQuery.AlsoFoundInBundle read(ResponseReader reader) {
                return alsoFoundInBundleFieldMapper.map(reader);
              }
            });
          }
        });
        // master is one object read with the same ObjectReader pattern as displayImage; its mapper
        // reads the fragment fields from the same nested object.
        final ProductQuery.Master master = reader.readObject($responseFields[23], new ResponseReader.ObjectReader<Master>() {
          @Override
          public ProductQuery.Master read(ResponseReader reader) {
            return masterFieldMapper.map(reader);
          }
        });
        final List<ProductQuery.Variant1> variants = reader.readList($responseFields[24], new ResponseReader.ListReader<Variant1>() {
          @Override
          public ProductQuery.Variant1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Variant1>() {
              @Override
              public ProductQuery.Variant1 read(ResponseReader reader) {
                return variant1FieldMapper.map(reader);
              }
            });
          }
        });
        final String queryId = reader.readString($responseFields[25]);
        final String queryIndex = reader.readString($responseFields[26]);
        // The argument order must match the Product constructor exactly; several neighbours share
        // a type (for instance the String fields), so a swapped pair would compile and silently
        // misplace values.
        return new ProductQuery.Product(__typename, id, name, description, slug, price, displayPrice,
          displayImage, compareAtPrice, hasVariants, bopisSla, shipSla, inStock, totalOnHand,
          calloutSticker, captionSticker, bundleDefaultQuantity, tileType, compareAtPolicy,
          maxProductPerCustomer, maxProductPerOrder, tileProductVariants, alsoLine, master, variants,
          queryId, queryIndex);
      }
    }
  }

  /**
   * Image of the product itself; AlsoFoundInBundle uses the separate DisplayImage1 type for the
   * same shape, and the two are never equal to each other because equals checks the class with
   * instanceof.
   */
  public static class DisplayImage {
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
     * __typename is required and url optional, matching the nullable flags in $responseFields.
     */
    public DisplayImage(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String url() {
      return this.url;
    }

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
      if (o instanceof ProductQuery.DisplayImage) {
        ProductQuery.DisplayImage that = (ProductQuery.DisplayImage) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example for url null: h becomes 1000003, XOR the __typename hash, times 1000003, then XOR
      // 0 for url.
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
     * Reads __typename at index 0 and url at index 1; the reader is positioned on the displayImage
     * object by Product.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<DisplayImage> {
      @Override
      public ProductQuery.DisplayImage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new ProductQuery.DisplayImage(__typename, url);
      }
    }
  }

  /**
   * Sticker read with the identifiedDc argument at the product level, so its content can differ
   * with identifiedDc; all three fields are plain strings.
   */
  public static class CalloutSticker {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.emptyList())
    };

    final String __typename;

    final String backgroundColor;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CalloutSticker(@NotNull String __typename, @Nullable String backgroundColor,
        @Nullable String text) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.backgroundColor = backgroundColor;
      this.text = text;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String backgroundColor() {
      return this.backgroundColor;
    }

    @Nullable public String text() {
      return this.text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], backgroundColor);
          writer.writeString($responseFields[2], text);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The cached text lists fields in declaration order; it is built once because all fields
        // are final.
        $toString = "CalloutSticker{"
          + "__typename=" + __typename + ", "
          + "backgroundColor=" + backgroundColor + ", "
          + "text=" + text
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.CalloutSticker) {
        ProductQuery.CalloutSticker that = (ProductQuery.CalloutSticker) o;
        // null-safe comparison for backgroundColor and text; __typename is compared directly since
        // it cannot be null.
        return this.__typename.equals(that.__typename)
         && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor))
         && ((this.text == null) ? (that.text == null) : this.text.equals(that.text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CalloutSticker> {
      @Override
      public ProductQuery.CalloutSticker map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String backgroundColor = reader.readString($responseFields[1]);
        final String text = reader.readString($responseFields[2]);
        // Arguments follow the constructor order __typename, backgroundColor, text, which matches
        // the index order read just above.
        return new ProductQuery.CalloutSticker(__typename, backgroundColor, text);
      }
    }
  }

  /**
   * Same shape as CalloutSticker plus iconUrl, but requested without any argument, so it does not
   * vary with identifiedDc.
   */
  public static class CaptionSticker {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.emptyList()),
      ResponseField.forString("iconUrl", "iconUrl", null, true, Collections.emptyList()),
      ResponseField.forString("text", "text", null, true, Collections.emptyList())
    };

    final String __typename;

    final String backgroundColor;

    final String iconUrl;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CaptionSticker(@NotNull String __typename, @Nullable String backgroundColor,
        @Nullable String iconUrl, @Nullable String text) {
      // Only __typename is checked; a sticker with no text or colour is still valid.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.backgroundColor = backgroundColor;
      this.iconUrl = iconUrl;
      this.text = text;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String backgroundColor() {
      return this.backgroundColor;
    }

    @Nullable public String iconUrl() {
      return this.iconUrl;
    }

    @Nullable public String text() {
      return this.text;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], backgroundColor);
          writer.writeString($responseFields[2], iconUrl);
          writer.writeString($responseFields[3], text);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CaptionSticker{"
          + "__typename=" + __typename + ", "
          + "backgroundColor=" + backgroundColor + ", "
          + "iconUrl=" + iconUrl + ", "
          + "text=" + text
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.CaptionSticker) {
        ProductQuery.CaptionSticker that = (ProductQuery.CaptionSticker) o;
        return this.__typename.equals(that.__typename)
         && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor))
         && ((this.iconUrl == null) ? (that.iconUrl == null) : this.iconUrl.equals(that.iconUrl))
         && ((this.text == null) ? (that.text == null) : this.text.equals(that.text));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
        h *= 1000003;
        h ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
        h *= 1000003;
        h ^= (text == null) ? 0 : text.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CaptionSticker> {
      @Override
      public ProductQuery.CaptionSticker map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String backgroundColor = reader.readString($responseFields[1]);
        final String iconUrl = reader.readString($responseFields[2]);
        final String text = reader.readString($responseFields[3]);
        // Constructor order __typename, backgroundColor, iconUrl, text must match the reads above,
        // all of which are Strings.
        return new ProductQuery.CaptionSticker(__typename, backgroundColor, iconUrl, text);
      }
    }
  }

  /**
   * One entry of the product's tileProductVariants list: quantity limits, price and a nested
   * variant whose content is the shared fragment.
   */
  public static class TileProductVariant {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("defaultQuantity", "defaultQuantity", null, true, Collections.emptyList()),
      ResponseField.forString("displayPrice", "displayPrice", null, true, Collections.emptyList()),
      ResponseField.forInt("maxQuantity", "maxQuantity", null, true, Collections.emptyList()),
      ResponseField.forInt("minQuantity", "minQuantity", null, true, Collections.emptyList()),
      ResponseField.forCustomType("price", "price", null, true, CustomType.MONEY, Collections.emptyList()),
      ResponseField.forObject("variant", "variant", null, true, Collections.emptyList()),
      ResponseField.forString("productDescription", "productDescription", null, true, Collections.emptyList()),
      ResponseField.forInt("maxProductPerOrder", "maxProductPerOrder", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer defaultQuantity;

    final String displayPrice;

    final Integer maxQuantity;

    final Integer minQuantity;

    /**
     * Another CustomType.MONEY value, cast to Float by the mapper exactly as for Product.price.
     */
    final Float price;

    /**
     * Typed as Variant, not Variant1; both wrap ProductQueryVariantParts, but their equals methods
     * only accept their own class.
     */
    final ProductQuery.Variant variant;

    final String productDescription;

    final Integer maxProductPerOrder;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TileProductVariant(@NotNull String __typename, @Nullable Integer defaultQuantity,
        @Nullable String displayPrice, @Nullable Integer maxQuantity,
        @Nullable Integer minQuantity, @Nullable Float price,
        @Nullable ProductQuery.Variant variant, @Nullable String productDescription,
        @Nullable Integer maxProductPerOrder) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.defaultQuantity = defaultQuantity;
      this.displayPrice = displayPrice;
      this.maxQuantity = maxQuantity;
      this.minQuantity = minQuantity;
      this.price = price;
      this.variant = variant;
      this.productDescription = productDescription;
      this.maxProductPerOrder = maxProductPerOrder;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public Integer defaultQuantity() {
      return this.defaultQuantity;
    }

    @Nullable public String displayPrice() {
      return this.displayPrice;
    }

    @Nullable public Integer maxQuantity() {
      return this.maxQuantity;
    }

    @Nullable public Integer minQuantity() {
      return this.minQuantity;
    }

    @Nullable public Float price() {
      return this.price;
    }

    @Nullable public ProductQuery.Variant variant() {
      return this.variant;
    }

    @Nullable public String productDescription() {
      return this.productDescription;
    }

    @Nullable public Integer maxProductPerOrder() {
      return this.maxProductPerOrder;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written at indexes 0 to 8 in declaration order; price uses writeCustom
          // because index 5 is a custom-type field.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], defaultQuantity);
          writer.writeString($responseFields[2], displayPrice);
          writer.writeInt($responseFields[3], maxQuantity);
          writer.writeInt($responseFields[4], minQuantity);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], price);
          writer.writeObject($responseFields[6], variant != null ? variant.marshaller() : null);
          writer.writeString($responseFields[7], productDescription);
          writer.writeInt($responseFields[8], maxProductPerOrder);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TileProductVariant{"
          + "__typename=" + __typename + ", "
          + "defaultQuantity=" + defaultQuantity + ", "
          + "displayPrice=" + displayPrice + ", "
          + "maxQuantity=" + maxQuantity + ", "
          + "minQuantity=" + minQuantity + ", "
          + "price=" + price + ", "
          + "variant=" + variant + ", "
          + "productDescription=" + productDescription + ", "
          + "maxProductPerOrder=" + maxProductPerOrder
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.TileProductVariant) {
        ProductQuery.TileProductVariant that = (ProductQuery.TileProductVariant) o;
        return this.__typename.equals(that.__typename)
         && ((this.defaultQuantity == null) ? (that.defaultQuantity == null) : this.defaultQuantity.equals(that.defaultQuantity))
         && ((this.displayPrice == null) ? (that.displayPrice == null) : this.displayPrice.equals(that.displayPrice))
         && ((this.maxQuantity == null) ? (that.maxQuantity == null) : this.maxQuantity.equals(that.maxQuantity))
         && ((this.minQuantity == null) ? (that.minQuantity == null) : this.minQuantity.equals(that.minQuantity))
         && ((this.price == null) ? (that.price == null) : this.price.equals(that.price))
         && ((this.variant == null) ? (that.variant == null) : this.variant.equals(that.variant))
         && ((this.productDescription == null) ? (that.productDescription == null) : this.productDescription.equals(that.productDescription))
         && ((this.maxProductPerOrder == null) ? (that.maxProductPerOrder == null) : this.maxProductPerOrder.equals(that.maxProductPerOrder));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Nine-step hash chain in declaration order, with null numeric fields contributing 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (defaultQuantity == null) ? 0 : defaultQuantity.hashCode();
        h *= 1000003;
        h ^= (displayPrice == null) ? 0 : displayPrice.hashCode();
        h *= 1000003;
        h ^= (maxQuantity == null) ? 0 : maxQuantity.hashCode();
        h *= 1000003;
        h ^= (minQuantity == null) ? 0 : minQuantity.hashCode();
        h *= 1000003;
        h ^= (price == null) ? 0 : price.hashCode();
        h *= 1000003;
        h ^= (variant == null) ? 0 : variant.hashCode();
        h *= 1000003;
        h ^= (productDescription == null) ? 0 : productDescription.hashCode();
        h *= 1000003;
        h ^= (maxProductPerOrder == null) ? 0 : maxProductPerOrder.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TileProductVariant> {
      /**
       * One Variant mapper reused for every list element that this TileProductVariant mapper
       * reads.
       */
      final ProductQuery.Variant.Mapper variantFieldMapper = new ProductQuery.Variant.Mapper();

      @Override
      public ProductQuery.TileProductVariant map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer defaultQuantity = reader.readInt($responseFields[1]);
        final String displayPrice = reader.readString($responseFields[2]);
        final Integer maxQuantity = reader.readInt($responseFields[3]);
        final Integer minQuantity = reader.readInt($responseFields[4]);
        // Same Float cast rule as Product.price; the MONEY adapter must produce a Float.
        final Float price = (Float) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        // readObject gives null for a missing or null variant; otherwise Variant.Mapper reads
        // __typename and then the fragment from the same object.
        final ProductQuery.Variant variant = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Variant>() {
          @Override
          public ProductQuery.Variant read(ResponseReader reader) {
            return variantFieldMapper.map(reader);
          }
        });
        final String productDescription = reader.readString($responseFields[7]);
        final Integer maxProductPerOrder = reader.readInt($responseFields[8]);
        return new ProductQuery.TileProductVariant(__typename, defaultQuantity, displayPrice,
          maxQuantity, minQuantity, price, variant, productDescription, maxProductPerOrder);
      }
    }
  }

  /**
   * One bundle listed under the product's alsoFoundInBundles; its image is a DisplayImage1.
   */
  public static class AlsoFoundInBundle {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("displayPrice", "displayPrice", null, true, Collections.emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.emptyList()),
      ResponseField.forObject("displayImage", "displayImage", null, true, Collections.emptyList()),
      ResponseField.forString("tileType", "tileType", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String displayPrice;

    final String slug;

    /**
     * DisplayImage1 has the same fields as DisplayImage but is a separate class, so mapping and
     * equality never mix the two.
     */
    final ProductQuery.DisplayImage1 displayImage;

    final String tileType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AlsoFoundInBundle(@NotNull String __typename, @Nullable String name,
        @Nullable String displayPrice, @Nullable String slug,
        @Nullable ProductQuery.DisplayImage1 displayImage, @Nullable String tileType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.displayPrice = displayPrice;
      this.slug = slug;
      this.displayImage = displayImage;
      this.tileType = tileType;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String name() {
      return this.name;
    }

    @Nullable public String displayPrice() {
      return this.displayPrice;
    }

    @Nullable public String slug() {
      return this.slug;
    }

    @Nullable public ProductQuery.DisplayImage1 displayImage() {
      return this.displayImage;
    }

    @Nullable public String tileType() {
      return this.tileType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], displayPrice);
          writer.writeString($responseFields[3], slug);
          // Nested image written as an object only when present; null writes a null object.
          writer.writeObject($responseFields[4], displayImage != null ? displayImage.marshaller() : null);
          writer.writeString($responseFields[5], tileType);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AlsoFoundInBundle{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "displayPrice=" + displayPrice + ", "
          + "slug=" + slug + ", "
          + "displayImage=" + displayImage + ", "
          + "tileType=" + tileType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.AlsoFoundInBundle) {
        ProductQuery.AlsoFoundInBundle that = (ProductQuery.AlsoFoundInBundle) o;
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.displayPrice == null) ? (that.displayPrice == null) : this.displayPrice.equals(that.displayPrice))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.displayImage == null) ? (that.displayImage == null) : this.displayImage.equals(that.displayImage))
         && ((this.tileType == null) ? (that.tileType == null) : this.tileType.equals(that.tileType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (displayPrice == null) ? 0 : displayPrice.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (displayImage == null) ? 0 : displayImage.hashCode();
        h *= 1000003;
        h ^= (tileType == null) ? 0 : tileType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AlsoFoundInBundle> {
      /**
       * Kept per AlsoFoundInBundle mapper and reused for each bundle in the list.
       */
      final ProductQuery.DisplayImage1.Mapper displayImage1FieldMapper = new ProductQuery.DisplayImage1.Mapper();
      @Override
      public ProductQuery.AlsoFoundInBundle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String displayPrice = reader.readString($responseFields[2]);
        final String slug = reader.readString($responseFields[3]);
        final ProductQuery.DisplayImage1 displayImage = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<DisplayImage1>() {
          @Override
          public ProductQuery.DisplayImage1 read(ResponseReader reader) {
            return displayImage1FieldMapper.map(reader);
          }
        });
        final String tileType = reader.readString($responseFields[5]);
        // Arguments follow the index order of the reads above: name, displayPrice, slug, then the
        // image and tileType.
        return new ProductQuery.AlsoFoundInBundle(__typename, name, displayPrice, slug, displayImage, tileType);
      }
    }
  }


  /**
   * Image of a bundle, read from alsoFoundInBundles entries; field handling is identical to
   * DisplayImage.
   */
  public static class DisplayImage1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DisplayImage1(@NotNull String __typename, @Nullable String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String url() {
      return this.url;
    }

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
        $toString = "DisplayImage1{"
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
      if (o instanceof ProductQuery.DisplayImage1) {
        ProductQuery.DisplayImage1 that = (ProductQuery.DisplayImage1) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example for url null: ((1 * 1000003) ^ typenameHash) * 1000003, then XOR 0.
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

    public static final class Mapper implements ResponseFieldMapper<DisplayImage1> {
      @Override
      public ProductQuery.DisplayImage1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new ProductQuery.DisplayImage1(__typename, url);
      }
    }
  }

  /**
   * Variant inside a TileProductVariant; apart from __typename its data lives in the
   * ProductQueryVariantParts fragment, reached through fragments().
   */
  public static class Variant {
    /**
     * Only entry 0 is read and written by this class; the fragment fields are handled by
     * Fragments.Mapper through its own array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Required; the constructor rejects null, so a Variant always has fragment data.
     */
    private final ProductQuery.Variant.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Variant(@NotNull String __typename,
        @NotNull ProductQuery.Variant.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public ProductQuery.Variant.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same object as __typename rather than into
          // a nested one, matching how the fragment is spread in QUERY_DOCUMENT.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Variant{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.Variant) {
        ProductQuery.Variant that = (ProductQuery.Variant) o;
        // Both fields are non-null by construction, so they are compared without null checks.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Variant> {
      final ProductQuery.Variant.Fragments.Mapper fragmentsFieldMapper = new ProductQuery.Variant.Fragments.Mapper();

      @Override
      public ProductQuery.Variant map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader, still positioned on the variant object, is handed to the fragments
        // mapper, so the fragment fields are read at the same level as __typename.
        final ProductQuery.Variant.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ProductQuery.Variant(__typename, fragments);
      }
    }

    /**
     * Holds the one fragment spread on this selection; the wrapper keeps fragment data apart from
     * the selection's own fields.
     */
    public static class Fragments {
      final ProductQueryVariantParts productQueryVariantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductQueryVariantParts productQueryVariantParts) {
        this.productQueryVariantParts = Utils.checkNotNull(productQueryVariantParts, "productQueryVariantParts == null");
      }

      @NotNull public ProductQueryVariantParts productQueryVariantParts() {
        return this.productQueryVariantParts;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's output into the enclosing object that the outer
            // marshaller is writing.
            writer.writeFragment(productQueryVariantParts.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productQueryVariantParts=" + productQueryVariantParts
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductQuery.Variant.Fragments) {
          ProductQuery.Variant.Fragments that = (ProductQuery.Variant.Fragments) o;
          return this.productQueryVariantParts.equals(that.productQueryVariantParts);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Single-step hash: 1000003 XOR the fragment's hash.
          h ^= productQueryVariantParts.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field with no type conditions, keyed on __typename; readFragment uses it to
         * read the fragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ProductQueryVariantParts.Mapper productQueryVariantPartsFieldMapper = new ProductQueryVariantParts.Mapper();

        @Override
        public ProductQuery.Variant.Fragments map(ResponseReader reader) {
          // If readFragment yields null, the Fragments constructor's null check throws, so a
          // variant object always ends up with fragment data or parsing fails.
          final ProductQueryVariantParts productQueryVariantParts = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductQueryVariantParts>() {
            @Override
            public ProductQueryVariantParts read(ResponseReader reader) {
              return productQueryVariantPartsFieldMapper.map(reader);
            }
          });
          return new ProductQuery.Variant.Fragments(productQueryVariantParts);
        }
      }
    }
  }

  /**
   * Element type of the product's variants list; same structure as Variant, but a distinct class
   * so the two never compare equal.
   */
  public static class Variant1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final ProductQuery.Variant1.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Variant1(@NotNull String __typename,
        @NotNull ProductQuery.Variant1.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public ProductQuery.Variant1.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then spreads the fragment fields into the same object.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Variant1{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.Variant1) {
        ProductQuery.Variant1 that = (ProductQuery.Variant1) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Variant1> {
      final ProductQuery.Variant1.Fragments.Mapper fragmentsFieldMapper = new ProductQuery.Variant1.Fragments.Mapper();
      @Override
      public ProductQuery.Variant1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the same reader as __typename, so the fragment fields come from this variant
        // object.
        final ProductQuery.Variant1.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ProductQuery.Variant1(__typename, fragments);
      }
    }


    /**
     * Wraps the fragment for Variant1; identical handling to Variant.Fragments.
     */
    public static class Fragments {
      final ProductQueryVariantParts productQueryVariantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductQueryVariantParts productQueryVariantParts) {
        this.productQueryVariantParts = Utils.checkNotNull(productQueryVariantParts, "productQueryVariantParts == null");
      }

      @NotNull public ProductQueryVariantParts productQueryVariantParts() {
        return this.productQueryVariantParts;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(productQueryVariantParts.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productQueryVariantParts=" + productQueryVariantParts
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductQuery.Variant1.Fragments) {
          ProductQuery.Variant1.Fragments that = (ProductQuery.Variant1.Fragments) o;
          return this.productQueryVariantParts.equals(that.productQueryVariantParts);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productQueryVariantParts.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ProductQueryVariantParts.Mapper productQueryVariantPartsFieldMapper = new ProductQueryVariantParts.Mapper();
        @Override
        public ProductQuery.Variant1.Fragments map(ResponseReader reader) {
          // A null fragment result makes the constructor below throw, the same rule as in
          // Variant.Fragments.
          final ProductQueryVariantParts productQueryVariantParts = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductQueryVariantParts>() {
            @Override
            public ProductQueryVariantParts read(ResponseReader reader) {
              return productQueryVariantPartsFieldMapper.map(reader);
            }
          });
          return new ProductQuery.Variant1.Fragments(productQueryVariantParts);
        }
      }
    }
  }

  /**
   * The product's master variant; a single nullable object at Product index 23, carrying the same
   * fragment as the variants.
   */
  public static class Master {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Declared with the unqualified name Fragments, which inside Master resolves to
     * Master.Fragments, not the Fragments classes of Variant or Variant1.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Master(@NotNull String __typename,
        @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment fields land in the same object as __typename, as with Variant and
          // Variant1.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Master{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductQuery.Master) {
        ProductQuery.Master that = (ProductQuery.Master) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Master> {
      /**
       * Fragments.Mapper here is Master.Fragments.Mapper by the same name resolution as the
       * fragments field.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ProductQuery.Master map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader stays on the master object, so the fragment fields are read beside
        // __typename.
        final ProductQuery.Master.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ProductQuery.Master(__typename, fragments);
      }
    }

    /**
     * Holds the fragment for Master; equality and hash depend only on the fragment object.
     */
    public static class Fragments {
      final ProductQueryVariantParts productQueryVariantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProductQueryVariantParts productQueryVariantParts) {
        this.productQueryVariantParts = Utils.checkNotNull(productQueryVariantParts, "productQueryVariantParts == null");
      }

      @NotNull public ProductQueryVariantParts productQueryVariantParts() {
        return this.productQueryVariantParts;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(productQueryVariantParts.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productQueryVariantParts=" + productQueryVariantParts
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductQuery.Master.Fragments) {
          ProductQuery.Master.Fragments that = (ProductQuery.Master.Fragments) o;
          return this.productQueryVariantParts.equals(that.productQueryVariantParts);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productQueryVariantParts.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ProductQueryVariantParts.Mapper productQueryVariantPartsFieldMapper = new ProductQueryVariantParts.Mapper();

        @Override
        public ProductQuery.Master.Fragments map(ResponseReader reader) {
          // readFragment uses the single __typename fragment field from this Mapper's own array;
          // the ObjectReader delegates to the shared fragment mapper.
          final ProductQueryVariantParts productQueryVariantParts = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProductQueryVariantParts>() {
            @Override
            public ProductQueryVariantParts read(ResponseReader reader) {
              return productQueryVariantPartsFieldMapper.map(reader);
            }
          });
          // Creates Master.Fragments; a null fragment here makes the null check throw and aborts
          // mapping of the whole response.
          return new Fragments(productQueryVariantParts);
        }
      }

    }
  }
}
