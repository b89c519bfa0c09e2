/*
 * Builds one GraphQL product-feed request and turns its JSON reply into typed, immutable objects.
 * A caller fills a Builder, whose build() null-checks each Input wrapper and freezes all thirteen
 * of them in Variables. Variables offers the defined values both as a map and as a marshaller that
 * skips absent arguments; composeRequestBody hands this query, with QUERY_DOCUMENT and
 * OPERATION_ID, to OperationRequestBodyComposer. On the way back, parse passes the bytes to
 * SimpleOperationResponseParser, which drives Data.Mapper, and each Mapper reads its
 * $responseFields by index and hands nested objects to child mappers down through Products, Entry,
 * PageInfo and the Master and Variant wrappers around the VariantParts fragment. Every response
 * type can write itself back in the same field order, and it caches its toString and hashCode
 * after first use.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;

import com.jalledor.android.core.data.api.graphql.merchandising.fragment.VariantParts;
import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;
import com.jalledor.android.core.data.api.graphql.merchandising.type.EventParams;
import com.jalledor.android.core.data.api.graphql.merchandising.type.ProductSortOption;

import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.BufferedSource;

/**
 * Implements Query with Data as both the raw and the wrapped result type, which is why wrapData
 * returns its argument unchanged. Once constructed, an instance does not change: its only instance
 * state is the final Variables object built in the constructor.
 */
public final class ProductFeedQuery implements Query<ProductFeedQuery.Data, ProductFeedQuery.Data, ProductFeedQuery.Variables> {
  /**
   * Returned by operationId(), and so read by OperationRequestBodyComposer whenever
   * composeRequestBody builds a body from this query. The string is used exactly as written and is
   * never computed from the document here.
   */
  public static final String OPERATION_ID = "90a9da57ef897c8b6d67cbd45a0ba808611d4b9740f165126485bfebc25559e0";

  /**
   * The document text goes through QueryDocumentMinifier.a once, at class load. $imsStatus is not an argument of
   * products. It only reaches the VariantParts fragment, where it feeds the storeId argument of
   * imsStatus. $identifiedDc is used as a products argument, on inStock, totalOnHand and
   * calloutSticker of each entry, and again inside the fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query ProductFeedQuery($merchantId: Int, $page: Int, $sort: [ProductSortOption], $taxonIds: [Int], $filterType:String, $storeId:String, $brandId: Int, $themeId: Int, $keywords: String, $eventParams: EventParams, $identifiedDc: String, $imsStatus: String, $plp_v1: Boolean) {\n"
      + "  products(merchantId: $merchantId, page: $page, sort: $sort, taxonIds: $taxonIds, filterType:$filterType, storeId:$storeId, brandId: $brandId, themeId: $themeId, keywords: $keywords, eventParams: $eventParams, identifiedDc: $identifiedDc, plp_v1:$plp_v1) {\n"
      + "    __typename\n"
      + "    entries {\n"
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
      + "      bopisSla\n"
      + "      shipSla\n"
      + "      inStock(identifiedDc: $identifiedDc)\n"
      + "      totalOnHand(identifiedDc: $identifiedDc)\n"
      + "      calloutSticker(identifiedDc: $identifiedDc) {\n"
      + "        __typename\n"
      + "        backgroundColor\n"
      + "        text\n"
      + "      }\n"
      + "      captionSticker {\n"
      + "        __typename\n"
      + "        backgroundColor\n"
      + "        iconUrl\n"
      + "        text\n"
      + "      }\n"
      + "      promoCopy {\n"
      + "        __typename\n"
      + "        line1\n"
      + "        line2\n"
      + "      }\n"
      + "      bundleDefaultQuantity\n"
      + "      tileType\n"
      + "      master {\n"
      + "        __typename\n"
      + "        ...VariantParts\n"
      + "      }\n"
      + "      variants {\n"
      + "        __typename\n"
      + "        ...VariantParts\n"
      + "      }\n"
      + "      variantsOptionText\n"
      + "      maxProductPerOrder\n"
      + "      maxProductPerCustomer\n"
      + "      queryId\n"
      + "      queryIndex\n"
      + "    }\n"
      + "    pageInfo {\n"
      + "      __typename\n"
      + "      page\n"
      + "      pageCount\n"
      + "      pageSize\n"
      + "    }\n"
      + "    totalCount\n"
      + "  }\n"
      + "}\n"
      + "fragment VariantParts on Variant {\n"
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
      + "  inStock(identifiedDc: $identifiedDc)\n"
      + "  imsStatus(storeId: $imsStatus)\n"
      + "  totalOnHand(identifiedDc: $identifiedDc)\n"
      + "}");

  /**
   * A single shared anonymous OperationName. name() returns this same instance for every query
   * object, and the string it reports matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProductFeedQuery";
    }
  };

  /**
   * Built once in the constructor and handed out by variables(). Both the request marshaller and
   * valueMap come from this one object, so they always describe the same arguments.
   */
  private final Variables variables;

  /**
   * Each wrapper argument is passed to Utils.b with a "<name> == null" message before Variables is
   * built. Builder supplies Input.absent() for every field that was not set, so build() always has
   * thirteen wrappers to pass here.
   */
  public ProductFeedQuery(Input<Integer> merchantId, Input<Integer> page,
      Input<List<ProductSortOption>> sort, Input<List<Integer>> taxonIds,
      Input<String> filterType, Input<String> storeId, Input<Integer> brandId,
      Input<Integer> themeId, Input<String> keywords, Input<EventParams> eventParams,
      Input<String> identifiedDc, Input<String> imsStatus, Input<Boolean> plp_v1) {
    // Rejects a null wrapper with a NullPointerException that carries the given message. An
    // Input.absent() wrapper is not null and passes, which is how optional arguments are left out.
    // All thirteen checks run before Variables is created, so a failure leaves no partly built
    // query behind.
    Utils.checkNotNull(merchantId, "merchantId == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(taxonIds, "taxonIds == null");
    Utils.checkNotNull(filterType, "filterType == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(brandId, "brandId == null");
    Utils.checkNotNull(themeId, "themeId == null");
    Utils.checkNotNull(keywords, "keywords == null");
    Utils.checkNotNull(eventParams, "eventParams == null");
    Utils.checkNotNull(identifiedDc, "identifiedDc == null");
    Utils.checkNotNull(imsStatus, "imsStatus == null");
    Utils.checkNotNull(plp_v1, "plp_v1 == null");
    // Argument order here must match the Variables constructor. Several of its thirteen parameters
    // share a type, so swapping two Input<String> or two Input<Integer> arguments would still
    // compile but would send values under the wrong variable names.
    variables = new Variables(merchantId, page, sort, taxonIds, filterType, storeId, brandId, themeId, keywords, eventParams, identifiedDc, imsStatus, plp_v1);
  }

  /**
   * Returns the fixed OPERATION_ID constant. The value is the same for every instance, whatever
   * variables it holds.
   */
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Returns the text that was already minified in the static initializer, so repeated calls do no
   * further work.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Because Data serves as both the raw and the wrapped type, no conversion is needed and the very
   * same object is returned.
   */
  @Override
  public ProductFeedQuery.Data wrapData(ProductFeedQuery.Data data) {
    return data;
  }

  /**
   * Returns the instance created in the constructor without rebuilding it. Its valueMap and
   * marshaller therefore always reflect the arguments given when this query was constructed.
   */
  @Override
  public ProductFeedQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a fresh Data.Mapper on each call, and with it a whole new tree of child mappers. The
   * parse overloads reach this method through SimpleOperationResponseParser when turning the
   * response's data object into Data.
   */
  @Override
  public ResponseFieldMapper<ProductFeedQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Returns the shared OPERATION_NAME instance.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The only public way to get a Builder, since the Builder constructor is package-private. Every
   * field of the new builder starts out absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as the three-argument form with autoPersistQueries false and withQueryDocument true, so
   * the full QUERY_DOCUMENT text is always included. The adapter set defaults to ScalarTypeAdapters.DEFAULT.
   */
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Uses the same flag values as the no-argument form but takes the caller's adapter set. That set
   * is handed on to the composer, which uses it for scalar conversion while the variables are
   * written.
   */
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Gives full control over both flags, which the other two overloads fix at false and true. All
   * three values go to OperationRequestBodyComposer unchanged, together with this query object.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT as the adapter set, so the parsed id and price depend on what that set yields
   * for ID and MONEY.
   */
  public Response<ProductFeedQuery.Data> parse(ByteString requestBody) throws IOException {
    return parse(requestBody, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Byte-string form for callers that already hold the whole reply. It ends in the same
   * SimpleOperationResponseParser call as the stream forms, so results do not depend on which
   * overload was used.
   */
  public Response<ProductFeedQuery.Data> parse(ByteString requestBody,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are written into a fresh Buffer through s0 and then read back through the BufferedSource
    // overload.
    return parse(new Buffer().write(requestBody), scalarTypeAdapters);
  }

  /**
   * Stream form with the DEFAULT adapter set. The parser reads from the given source directly,
   * with no copy into an intermediate Buffer.
   */
  public Response<ProductFeedQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<ProductFeedQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here. The parser maps the data section with the mapper from
    // responseFieldMapper() and returns a Response holding the mapped Data. An IOException from
    // the source propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Fluent builder. Every field starts as Input.absent(), and each has two setters. The plain one takes a
   * value, which may be null at the Java level, and wraps it with Input.b. The Input one takes a
   * wrapper and stores what Utils.b returns for it.
   */
  public static final class Builder {
    /**
     * Each field holds an Input wrapper rather than a raw value, so three states stay distinct. An
     * absent wrapper is left out of the request, a defined wrapper with a value is sent, and a
     * defined wrapper holding null is still written under its name by the marshaller.
     */
    private Input<Integer> merchantId = Input.absent();

    private Input<Integer> page = Input.absent();

    private Input<List<ProductSortOption>> sort = Input.absent();

    private Input<List<Integer>> taxonIds = Input.absent();

    private Input<String> filterType = Input.absent();

    private Input<String> storeId = Input.absent();

    private Input<Integer> brandId = Input.absent();

    private Input<Integer> themeId = Input.absent();

    private Input<String> keywords = Input.absent();

    private Input<EventParams> eventParams = Input.absent();

    private Input<String> identifiedDc = Input.absent();

    private Input<String> imsStatus = Input.absent();

    private Input<Boolean> plp_v1 = Input.absent();

    /**
     * Package-private, so code outside this package can obtain builders only through
     * ProductFeedQuery.builder().
     */
    Builder() {
    }

    public Builder merchantId(Integer merchantId) {
      // The plain-value setters below all follow this pattern: wrap with Input.fromNullable, store, return this
      // for chaining.
      this.merchantId = Input.fromNullable(merchantId);
      return this;
    }

    /**
     * Stores the wrapper itself, which lets a caller pass Input.absent() to undo an earlier
     * setter. Only a null wrapper is rejected.
     */
    public Builder merchantIdInput(Input<Integer> merchantId) {
      this.merchantId = Utils.checkNotNull(merchantId, "merchantId == null");
      return this;
    }

    public Builder page(Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder pageInput(Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    /**
     * When the body is written, each ProductSortOption in the list is sent as its rawValue()
     * string. A null element is written as null rather than dropped.
     */
    public Builder sort(List<ProductSortOption> sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    public Builder sortInput(Input<List<ProductSortOption>> sort) {
      this.sort = Utils.checkNotNull(sort, "sort == null");
      return this;
    }

    /**
     * When the body is written, the elements are sent one by one through writeInt, keeping their
     * order in the list.
     */
    public Builder taxonIds(List<Integer> taxonIds) {
      this.taxonIds = Input.fromNullable(taxonIds);
      return this;
    }

    public Builder taxonIdsInput(Input<List<Integer>> taxonIds) {
      this.taxonIds = Utils.checkNotNull(taxonIds, "taxonIds == null");
      return this;
    }

    public Builder filterType(String filterType) {
      this.filterType = Input.fromNullable(filterType);
      return this;
    }

    public Builder filterTypeInput(Input<String> filterType) {
      this.filterType = Utils.checkNotNull(filterType, "filterType == null");
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = Input.fromNullable(storeId);
      return this;
    }

    public Builder storeIdInput(Input<String> storeId) {
      this.storeId = Utils.checkNotNull(storeId, "storeId == null");
      return this;
    }

    public Builder brandId(Integer brandId) {
      this.brandId = Input.fromNullable(brandId);
      return this;
    }

    public Builder brandIdInput(Input<Integer> brandId) {
      this.brandId = Utils.checkNotNull(brandId, "brandId == null");
      return this;
    }

    public Builder themeId(Integer themeId) {
      this.themeId = Input.fromNullable(themeId);
      return this;
    }

    public Builder themeIdInput(Input<Integer> themeId) {
      this.themeId = Utils.checkNotNull(themeId, "themeId == null");
      return this;
    }

    public Builder keywords(String keywords) {
      this.keywords = Input.fromNullable(keywords);
      return this;
    }

    public Builder keywordsInput(Input<String> keywords) {
      this.keywords = Utils.checkNotNull(keywords, "keywords == null");
      return this;
    }

    /**
     * The EventParams object is not flattened here. When the body is written, its own marshaller
     * supplies the nested input fields.
     */
    public Builder eventParams(EventParams eventParams) {
      this.eventParams = Input.fromNullable(eventParams);
      return this;
    }

    public Builder eventParamsInput(Input<EventParams> eventParams) {
      this.eventParams = Utils.checkNotNull(eventParams, "eventParams == null");
      return this;
    }

    public Builder identifiedDc(String identifiedDc) {
      this.identifiedDc = Input.fromNullable(identifiedDc);
      return this;
    }

    public Builder identifiedDcInput(Input<String> identifiedDc) {
      this.identifiedDc = Utils.checkNotNull(identifiedDc, "identifiedDc == null");
      return this;
    }

    /**
     * Unlike the other builder fields, this one has no entry in the argument map of products in
     * Data.$responseFields. It is still written into the request variables like the rest.
     */
    public Builder imsStatus(String imsStatus) {
      this.imsStatus = Input.fromNullable(imsStatus);
      return this;
    }

    public Builder imsStatusInput(Input<String> imsStatus) {
      this.imsStatus = Utils.checkNotNull(imsStatus, "imsStatus == null");
      return this;
    }

    /**
     * Keeps the underscore name because the GraphQL variable is $plp_v1. The same key is used in
     * valueMap, in the marshaller and in the products argument map.
     */
    public Builder plp_v1(Boolean plp_v1) {
      this.plp_v1 = Input.fromNullable(plp_v1);
      return this;
    }

    public Builder plp_v1Input(Input<Boolean> plp_v1) {
      this.plp_v1 = Utils.checkNotNull(plp_v1, "plp_v1 == null");
      return this;
    }

    /**
     * Passes the current thirteen wrappers to the public constructor, which repeats the null
     * checks. build() can be called again after further setter calls to get another query object.
     */
    public ProductFeedQuery build() {
      return new ProductFeedQuery(merchantId, page, sort, taxonIds, filterType, storeId, brandId, themeId, keywords, eventParams, identifiedDc, imsStatus, plp_v1);
    }
  }

  /**
   * Holds the thirteen Input wrappers and a name-to-value map of the defined ones. Only the
   * ProductFeedQuery constructor creates instances, and nothing changes them afterwards. The map
   * and the marshaller below are two views of the same wrappers and must list the same names.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Fields keep the wrappers, not unwrapped values, so the accessors still let callers tell
     * through the defined flag whether an argument was set at all.
     */
    private final Input<Integer> merchantId;

    private final Input<Integer> page;

    private final Input<List<ProductSortOption>> sort;

    private final Input<List<Integer>> taxonIds;

    private final Input<String> filterType;

    private final Input<String> storeId;

    private final Input<Integer> brandId;

    private final Input<Integer> themeId;

    private final Input<String> keywords;

    private final Input<EventParams> eventParams;

    private final Input<String> identifiedDc;

    private final Input<String> imsStatus;

    private final Input<Boolean> plp_v1;

    /**
     * Insertion-ordered, so iteration follows the fixed order of the checks in the constructor,
     * not the order in which setters were called. Being transient, it is left out of Java
     * serialization of Variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, and called only from ProductFeedQuery's constructor after each wrapper has
     * passed its null check. That is why .defined is read below without a guard.
     */
    Variables(Input<Integer> merchantId, Input<Integer> page, Input<List<ProductSortOption>> sort,
        Input<List<Integer>> taxonIds, Input<String> filterType, Input<String> storeId,
        Input<Integer> brandId, Input<Integer> themeId, Input<String> keywords,
        Input<EventParams> eventParams, Input<String> identifiedDc, Input<String> imsStatus,
        Input<Boolean> plp_v1) {
      this.merchantId = merchantId;
      this.page = page;
      this.sort = sort;
      this.taxonIds = taxonIds;
      this.filterType = filterType;
      this.storeId = storeId;
      this.brandId = brandId;
      this.themeId = themeId;
      this.keywords = keywords;
      this.eventParams = eventParams;
      this.identifiedDc = identifiedDc;
      this.imsStatus = imsStatus;
      this.plp_v1 = plp_v1;
      // Only defined wrappers get a key. Example: builder().page(2).keywords("shoes").build()
      // leaves valueMap as {page=2, keywords=shoes}, and the other eleven names are missing
      // because their wrappers are absent.
      if (merchantId.defined) {
        this.valueMap.put("merchantId", merchantId.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (sort.defined) {
        this.valueMap.put("sort", sort.value);
      }
      if (taxonIds.defined) {
        this.valueMap.put("taxonIds", taxonIds.value);
      }
      if (filterType.defined) {
        this.valueMap.put("filterType", filterType.value);
      }
      if (storeId.defined) {
        this.valueMap.put("storeId", storeId.value);
      }
      if (brandId.defined) {
        this.valueMap.put("brandId", brandId.value);
      }
      if (themeId.defined) {
        this.valueMap.put("themeId", themeId.value);
      }
      if (keywords.defined) {
        this.valueMap.put("keywords", keywords.value);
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
      if (plp_v1.defined) {
        this.valueMap.put("plp_v1", plp_v1.value);
      }
    }

    /**
     * These accessors return the wrappers, not the values. Check defined to tell an argument that
     * was left out from one that was set.
     */
    public Input<Integer> merchantId() {
      return merchantId;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<List<ProductSortOption>> sort() {
      return sort;
    }

    public Input<List<Integer>> taxonIds() {
      return taxonIds;
    }

    public Input<String> filterType() {
      return filterType;
    }

    public Input<String> storeId() {
      return storeId;
    }

    public Input<Integer> brandId() {
      return brandId;
    }

    public Input<Integer> themeId() {
      return themeId;
    }

    public Input<String> keywords() {
      return keywords;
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

    public Input<Boolean> plp_v1() {
      return plp_v1;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the map filled in the constructor. Nothing writes to that
      // map after construction, so every call sees the same entries in the same order.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Creates a new marshaller on each call, and it reads the wrappers only when marshal runs. It
     * writes the same names in the same order as valueMap, each one only when defined, and picks
     * the writer method by GraphQL type: Int, String, Boolean, list or input object.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // A defined wrapper whose value is null still reaches writeInt, so the name is written
          // with a null value rather than left out. Only absent wrappers are skipped.
          if (merchantId.defined) {
            writer.writeInt("merchantId", merchantId.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          // Lists are written through a ListWriter callback rather than as a plain value. A
          // defined wrapper holding a null list passes a null ListWriter, so the name is still
          // written.
          if (sort.defined) {
            writer.writeList("sort", sort.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (ProductSortOption $item : sort.value) {
                  // Each sort option is written as the enum's rawValue string. A null element is
                  // written as null, so the positions of the other elements stay the same.
                  listItemWriter.writeString($item != null ? $item.rawValue() : null);
                }
              }
            } : null);
          }
          // Same pattern as sort. If the wrapper is defined but holds a null list, writeList
          // receives null instead of a ListWriter.
          if (taxonIds.defined) {
            writer.writeList("taxonIds", taxonIds.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (Integer $item : taxonIds.value) {
                  // Integer elements go through writeInt one at a time, and a null element is
                  // passed straight through.
                  listItemWriter.writeInt($item);
                }
              }
            } : null);
          }
          if (filterType.defined) {
            writer.writeString("filterType", filterType.value);
          }
          if (storeId.defined) {
            writer.writeString("storeId", storeId.value);
          }
          if (brandId.defined) {
            writer.writeInt("brandId", brandId.value);
          }
          if (themeId.defined) {
            writer.writeInt("themeId", themeId.value);
          }
          if (keywords.defined) {
            writer.writeString("keywords", keywords.value);
          }
          if (eventParams.defined) {
            // EventParams is a nested input object. Its own marshaller is handed to writeObject to
            // fill the object's fields, and a null value is written as null.
            writer.writeObject("eventParams", eventParams.value != null ? eventParams.value.marshaller() : null);
          }
          if (identifiedDc.defined) {
            writer.writeString("identifiedDc", identifiedDc.value);
          }
          if (imsStatus.defined) {
            writer.writeString("imsStatus", imsStatus.value);
          }
          if (plp_v1.defined) {
            // Last branch. Any variable added to QUERY_DOCUMENT needs a field, a constructor
            // argument, a valueMap put and a branch here so that the map and the request body
            // agree.
            writer.writeBoolean("plp_v1", plp_v1.value);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed result, holding the single products field of the query. Like every response
   * type below, it cannot change after construction, compares by value, and memoizes toString and
   * hashCode in volatile fields.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes how products is read and written. Its alias and name are both products, it is
     * nullable (the true flag), and the map records each of the twelve arguments as a reference to
     * the like-named variable rather than a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("products", "products", new UnmodifiableMapBuilder<String, Object>(12)
        .put("merchantId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "merchantId")
        .build())
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sort")
        .build())
        .put("taxonIds", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "taxonIds")
        .build())
        .put("filterType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filterType")
        .build())
        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "storeId")
        .build())
        .put("brandId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "brandId")
        .build())
        .put("themeId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "themeId")
        .build())
        .put("keywords", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "keywords")
        .build())
        .put("eventParams", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "eventParams")
        .build())
        .put("identifiedDc", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "identifiedDc")
        .build())
        .put("plp_v1", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "plp_v1")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response carries products as null. The accessor, marshaller, equals and
     * hashCode all allow for that.
     */
    final Products products;

    /**
     * Cache for toString. It is volatile so a string built by one thread is visible to others, and
     * transient so it is not serialized.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * $hashCode is meaningful only once this flag is true. The hash is written before the flag,
     * both fields are volatile, and so a thread that sees true also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check here, since products is allowed to be null.
     */
    public Data(Products products) {
      this.products = products;
    }

    public Products products() {
      return products;
    }

    /**
     * Writes products under its $responseFields entry and leaves the nested fields to the Products
     * marshaller. This is the reverse of Mapper.map.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], products != null ? products.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused after that. The fields are final, so the
      // cached text stays accurate, and two threads racing here simply build equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "products=" + products
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Data is not final, so instanceof also admits subclasses. A null o fails the instanceof
      // test and the method returns false.
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.products == null) ? (that.products == null) : this.products.equals(that.products);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: with products null, h = 1 * 1000003 ^ 0 = 1000003. The larger types repeat
      // the multiply-then-xor step once per field, and int overflow simply wraps as Java defines.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (products == null) ? 0 : products.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point of the read side, mapping the response's data object into Data. The child mapper
     * is created once per Mapper and reused for the products object.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Products.Mapper productsFieldMapper = new Products.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback receives a reader for the nested products object and hands it to
        // Products.Mapper. The result, which may be null, goes straight into the Data constructor.
        final Products products = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Products>() {
          @Override
          public Products read(ResponseReader reader) {
            return productsFieldMapper.map(reader);
          }
        });
        return new Data(products);
      }
    }
  }

  /**
   * The products payload: entries, paging info and a total. Only __typename is declared
   * non-nullable in $responseFields, and it is the only field the constructor routes through
   * Utils.b.
   */
  public static class Products {
    /**
     * Index order here is shared with marshaller() and Mapper.map: 0 __typename, 1 entries, 2
     * pageInfo, 3 totalCount. Inserting a field means shifting the indexes in both places.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("entries", "entries", null, true, Collections.emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, true, Collections.emptyList()),
      ResponseField.forInt("totalCount", "totalCount", null, true, Collections.emptyList())
    };

    /**
     * Required. The constructor rejects null, which lets equals and hashCode use this field
     * without null guards.
     */
    final String __typename;

    /**
     * Null when the response carries entries as null. Each element is built by Entry.Mapper.
     */
    final List<Entry> entries;

    final PageInfo pageInfo;

    final Integer totalCount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Products(String __typename, List<Entry> entries, PageInfo pageInfo,
        Integer totalCount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.entries = entries;
      this.pageInfo = pageInfo;
      this.totalCount = totalCount;
    }

    public String __typename() {
      return __typename;
    }

    public List<Entry> entries() {
      return entries;
    }

    public PageInfo pageInfo() {
      return pageInfo;
    }

    public Integer totalCount() {
      return totalCount;
    }

    /**
     * Writes the four fields in $responseFields order. entries go through a ListWriter that asks
     * each Entry for its marshaller, and pageInfo is written as null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], entries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // items is the entries list that was passed to writeList. Each element is cast back
              // to Entry to reach its marshaller.
              for (Object item : items) {
                listItemWriter.writeObject(((Entry) item).marshaller());
              }
            }
          });
          writer.writeObject($responseFields[2], pageInfo != null ? pageInfo.marshaller() : null);
          // totalCount is written as an Integer, so a null count stays null.
          writer.writeInt($responseFields[3], totalCount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Products{"
          + "__typename=" + __typename + ", "
          + "entries=" + entries + ", "
          + "pageInfo=" + pageInfo + ", "
          + "totalCount=" + totalCount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Products) {
        Products that = (Products) o;
        // __typename is compared without a null guard because it is the field routed through Utils.b
        // in the constructor. The other fields may be null and are compared null-safely.
        return (this.__typename.equals(that.__typename))
         && ((this.entries == null) ? (that.entries == null) : this.entries.equals(that.entries))
         && ((this.pageInfo == null) ? (that.pageInfo == null) : this.pageInfo.equals(that.pageInfo))
         && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // __typename is hashed without a null test because the constructor guarantees it. Worked
        // start: a __typename of "A" has hash 65, so the first step gives 1000003 ^ 65 = 999938.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (entries == null) ? 0 : entries.hashCode();
        h *= 1000003;
        h ^= (pageInfo == null) ? 0 : pageInfo.hashCode();
        h *= 1000003;
        h ^= (totalCount == null) ? 0 : totalCount.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Entry.Mapper and one PageInfo.Mapper for the lifetime of this mapper.
     * entryFieldMapper is reused for every element of entries.
     */
    public static final class Mapper implements ResponseFieldMapper<Products> {
      final Entry.Mapper entryFieldMapper = new Entry.Mapper();

      final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      /**
       * Reads the fields in index order and then builds Products. A null __typename makes the
       * constructor throw, which ends the whole parse.
       */
      @Override
      public Products map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element, in response order. Each element is read
        // as an object and mapped by the shared entryFieldMapper.
        final List<Entry> entries = reader.readList($responseFields[1], new ResponseReader.ListReader<Entry>() {
          @Override
          public Entry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Entry>() {
              @Override
              public Entry read(ResponseReader reader) {
                return entryFieldMapper.map(reader);
              }
            });
          }
        });
        final PageInfo pageInfo = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        // readInt yields a boxed Integer, so a null totalCount stays null.
        final Integer totalCount = reader.readInt($responseFields[3]);
        return new Products(__typename, entries, pageInfo, totalCount);
      }
    }
  }

  /**
   * One product entry of the feed, covering pricing, stock, stickers, promo text and variant data.
   * Entry.Mapper reads it and marshaller() writes it back, both driven by the twenty-five entries
   * of $responseFields.
   */
  public static class Entry {
    /**
     * Twenty-five fields, at indexes 0 to 24, in the same order as the entry selection in
     * QUERY_DOCUMENT. inStock, totalOnHand and calloutSticker carry an identifiedDc argument map
     * that refers to the identifiedDc variable. id and price are custom scalars tied to
     * CustomType.ID and CustomType.MONEY.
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
      ResponseField.forInt("bopisSla", "bopisSla", null, true, Collections.emptyList()),
      ResponseField.forString("shipSla", "shipSla", null, true, Collections.emptyList()),
      ResponseField.forBoolean("inStock", "inStock", new UnmodifiableMapBuilder<String, Object>(1)
        .put("identifiedDc", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "identifiedDc")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forInt("totalOnHand", "totalOnHand", new UnmodifiableMapBuilder<String, Object>(1)
        .put("identifiedDc", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "identifiedDc")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("calloutSticker", "calloutSticker", new UnmodifiableMapBuilder<String, Object>(1)
        .put("identifiedDc", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "identifiedDc")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("captionSticker", "captionSticker", null, true, Collections.emptyList()),
      ResponseField.forObject("promoCopy", "promoCopy", null, true, Collections.emptyList()),
      ResponseField.forInt("bundleDefaultQuantity", "bundleDefaultQuantity", null, true, Collections.emptyList()),
      ResponseField.forString("tileType", "tileType", null, true, Collections.emptyList()),
      ResponseField.forObject("master", "master", null, true, Collections.emptyList()),
      ResponseField.forList("variants", "variants", null, true, Collections.emptyList()),
      ResponseField.forString("variantsOptionText", "variantsOptionText", null, true, Collections.emptyList()),
      ResponseField.forInt("maxProductPerOrder", "maxProductPerOrder", null, true, Collections.emptyList()),
      ResponseField.forInt("maxProductPerCustomer", "maxProductPerCustomer", null, true, Collections.emptyList()),
      ResponseField.forString("queryId", "queryId", null, true, Collections.emptyList()),
      ResponseField.forString("queryIndex", "queryIndex", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * The ID custom scalar, held as a String. Mapper casts whatever the ID adapter returns to
     * String.
     */
    final String id;

    final String name;

    final String description;

    /**
     * The MONEY custom scalar, held as a Float. equals relies on Float.equals, which compares bit
     * patterns: NaN equals NaN, while 0.0f and -0.0f are unequal.
     */
    final Float price;

    final String displayPrice;

    final DisplayImage displayImage;

    /**
     * Unlike price, this is a plain String field, so no scalar adapter is involved in reading or
     * writing it.
     */
    final String compareAtPrice;

    final Boolean hasVariants;

    final Integer bopisSla;

    final String shipSla;

    /**
     * Requested with the identifiedDc argument, so the value depends on the identifiedDc variable
     * the query was built with. The same holds for totalOnHand and calloutSticker.
     */
    final Boolean inStock;

    final Integer totalOnHand;

    final CalloutSticker calloutSticker;

    final CaptionSticker captionSticker;

    final PromoCopy promoCopy;

    final Integer bundleDefaultQuantity;

    final String tileType;

    final Master master;

    /**
     * May be null. Each element is built by Variant.Mapper and carries VariantParts data.
     */
    final List<Variant> variants;

    final String variantsOptionText;

    final Integer maxProductPerOrder;

    final Integer maxProductPerCustomer;

    final String queryId;

    final String queryIndex;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The other twenty-four arguments may be null, which matches their
     * nullable flags in $responseFields.
     */
    public Entry(String __typename, String id, String name, String description, Float price,
        String displayPrice, DisplayImage displayImage, String compareAtPrice, Boolean hasVariants,
        Integer bopisSla, String shipSla, Boolean inStock, Integer totalOnHand,
        CalloutSticker calloutSticker, CaptionSticker captionSticker, PromoCopy promoCopy,
        Integer bundleDefaultQuantity, String tileType, Master master, List<Variant> variants,
        String variantsOptionText, Integer maxProductPerOrder, Integer maxProductPerCustomer,
        String queryId, String queryIndex) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.description = description;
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
      this.promoCopy = promoCopy;
      this.bundleDefaultQuantity = bundleDefaultQuantity;
      this.tileType = tileType;
      this.master = master;
      this.variants = variants;
      this.variantsOptionText = variantsOptionText;
      this.maxProductPerOrder = maxProductPerOrder;
      this.maxProductPerCustomer = maxProductPerCustomer;
      this.queryId = queryId;
      this.queryIndex = queryIndex;
    }

    public String __typename() {
      return __typename;
    }

    public String id() {
      return id;
    }

    public String name() {
      return name;
    }

    public String description() {
      return description;
    }

    public Float price() {
      return price;
    }

    public String displayPrice() {
      return displayPrice;
    }

    public DisplayImage displayImage() {
      return displayImage;
    }

    public String compareAtPrice() {
      return compareAtPrice;
    }

    public Boolean hasVariants() {
      return hasVariants;
    }

    public Integer bopisSla() {
      return bopisSla;
    }

    public String shipSla() {
      return shipSla;
    }

    public Boolean inStock() {
      return inStock;
    }

    public Integer totalOnHand() {
      return totalOnHand;
    }

    public CalloutSticker calloutSticker() {
      return calloutSticker;
    }

    public CaptionSticker captionSticker() {
      return captionSticker;
    }

    public PromoCopy promoCopy() {
      return promoCopy;
    }

    public Integer bundleDefaultQuantity() {
      return bundleDefaultQuantity;
    }

    public String tileType() {
      return tileType;
    }

    public Master master() {
      return master;
    }

    public List<Variant> variants() {
      return variants;
    }

    public String variantsOptionText() {
      return variantsOptionText;
    }

    public Integer maxProductPerOrder() {
      return maxProductPerOrder;
    }

    public Integer maxProductPerCustomer() {
      return maxProductPerCustomer;
    }

    public String queryId() {
      return queryId;
    }

    public String queryIndex() {
      return queryIndex;
    }

    /**
     * Writes all twenty-five fields by index, in $responseFields order. A nested object is written
     * as null when its field is null and through the child's own marshaller otherwise.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id and price are custom-scalar fields. Their entries are cast to ResponseField.CustomTypeField and written
          // through the overload that takes that type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          // price goes out through the MONEY custom field, so the scalar adapter set in use
          // decides how the Float is encoded.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], price);
          writer.writeString($responseFields[5], displayPrice);
          writer.writeObject($responseFields[6], displayImage != null ? displayImage.marshaller() : null);
          writer.writeString($responseFields[7], compareAtPrice);
          writer.writeBoolean($responseFields[8], hasVariants);
          writer.writeInt($responseFields[9], bopisSla);
          writer.writeString($responseFields[10], shipSla);
          writer.writeBoolean($responseFields[11], inStock);
          writer.writeInt($responseFields[12], totalOnHand);
          writer.writeObject($responseFields[13], calloutSticker != null ? calloutSticker.marshaller() : null);
          writer.writeObject($responseFields[14], captionSticker != null ? captionSticker.marshaller() : null);
          writer.writeObject($responseFields[15], promoCopy != null ? promoCopy.marshaller() : null);
          writer.writeInt($responseFields[16], bundleDefaultQuantity);
          writer.writeString($responseFields[17], tileType);
          writer.writeObject($responseFields[18], master != null ? master.marshaller() : null);
          // variants is written element by element through each Variant's marshaller, which in
          // turn writes the VariantParts fragment.
          writer.writeList($responseFields[19], variants, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Variant) item).marshaller());
              }
            }
          });
          writer.writeString($responseFields[20], variantsOptionText);
          writer.writeInt($responseFields[21], maxProductPerOrder);
          writer.writeInt($responseFields[22], maxProductPerCustomer);
          writer.writeString($responseFields[23], queryId);
          writer.writeString($responseFields[24], queryIndex);
        }
      };
    }

    /**
     * Covers all twenty-five fields. Nested objects and lists add their own toString output, so
     * the first call on an entry with many variants builds a long string.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Entry{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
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
          + "promoCopy=" + promoCopy + ", "
          + "bundleDefaultQuantity=" + bundleDefaultQuantity + ", "
          + "tileType=" + tileType + ", "
          + "master=" + master + ", "
          + "variants=" + variants + ", "
          + "variantsOptionText=" + variantsOptionText + ", "
          + "maxProductPerOrder=" + maxProductPerOrder + ", "
          + "maxProductPerCustomer=" + maxProductPerCustomer + ", "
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
      if (o instanceof Entry) {
        Entry that = (Entry) o;
        // Compares field by field in $responseFields order and stops at the first difference.
        // Lists compare element-wise through List.equals, so the same variants in a different
        // order make two entries unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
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
         && ((this.promoCopy == null) ? (that.promoCopy == null) : this.promoCopy.equals(that.promoCopy))
         && ((this.bundleDefaultQuantity == null) ? (that.bundleDefaultQuantity == null) : this.bundleDefaultQuantity.equals(that.bundleDefaultQuantity))
         && ((this.tileType == null) ? (that.tileType == null) : this.tileType.equals(that.tileType))
         && ((this.master == null) ? (that.master == null) : this.master.equals(that.master))
         && ((this.variants == null) ? (that.variants == null) : this.variants.equals(that.variants))
         && ((this.variantsOptionText == null) ? (that.variantsOptionText == null) : this.variantsOptionText.equals(that.variantsOptionText))
         && ((this.maxProductPerOrder == null) ? (that.maxProductPerOrder == null) : this.maxProductPerOrder.equals(that.maxProductPerOrder))
         && ((this.maxProductPerCustomer == null) ? (that.maxProductPerCustomer == null) : this.maxProductPerCustomer.equals(that.maxProductPerCustomer))
         && ((this.queryId == null) ? (that.queryId == null) : this.queryId.equals(that.queryId))
         && ((this.queryIndex == null) ? (that.queryIndex == null) : this.queryIndex.equals(that.queryIndex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-and-xor scheme over all twenty-five fields in declaration order.
      // A null field xors in 0 but still takes its multiply step.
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
        h ^= (promoCopy == null) ? 0 : promoCopy.hashCode();
        h *= 1000003;
        h ^= (bundleDefaultQuantity == null) ? 0 : bundleDefaultQuantity.hashCode();
        h *= 1000003;
        h ^= (tileType == null) ? 0 : tileType.hashCode();
        h *= 1000003;
        h ^= (master == null) ? 0 : master.hashCode();
        h *= 1000003;
        h ^= (variants == null) ? 0 : variants.hashCode();
        h *= 1000003;
        h ^= (variantsOptionText == null) ? 0 : variantsOptionText.hashCode();
        h *= 1000003;
        h ^= (maxProductPerOrder == null) ? 0 : maxProductPerOrder.hashCode();
        h *= 1000003;
        h ^= (maxProductPerCustomer == null) ? 0 : maxProductPerCustomer.hashCode();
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
     * Six child mappers, one per nested object or list type. Each is created once and reused for
     * every entry this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Entry> {
      final DisplayImage.Mapper displayImageFieldMapper = new DisplayImage.Mapper();

      final CalloutSticker.Mapper calloutStickerFieldMapper = new CalloutSticker.Mapper();

      final CaptionSticker.Mapper captionStickerFieldMapper = new CaptionSticker.Mapper();

      final PromoCopy.Mapper promoCopyFieldMapper = new PromoCopy.Mapper();

      final Master.Mapper masterFieldMapper = new Master.Mapper();

      final Variant.Mapper variantFieldMapper = new Variant.Mapper();

      @Override
      public Entry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID adapter's result is cast to String. An adapter that returns another type would
        // make this cast throw ClassCastException, which ends the parse.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        // Likewise, the MONEY adapter's output must be a Float for this cast to succeed.
        final Float price = (Float) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String displayPrice = reader.readString($responseFields[5]);
        // Nested objects use anonymous ObjectReader callbacks that forward the nested reader to
        // the matching child mapper. The same pattern repeats for both stickers, promoCopy and
        // master.
        final DisplayImage displayImage = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<DisplayImage>() {
          @Override
          public DisplayImage read(ResponseReader reader) {
            return displayImageFieldMapper.map(reader);
          }
        });
        final String compareAtPrice = reader.readString($responseFields[7]);
        final Boolean hasVariants = reader.readBoolean($responseFields[8]);
        final Integer bopisSla = reader.readInt($responseFields[9]);
        final String shipSla = reader.readString($responseFields[10]);
        final Boolean inStock = reader.readBoolean($responseFields[11]);
        final Integer totalOnHand = reader.readInt($responseFields[12]);
        final CalloutSticker calloutSticker = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<CalloutSticker>() {
          @Override
          public CalloutSticker read(ResponseReader reader) {
            return calloutStickerFieldMapper.map(reader);
          }
        });
        final CaptionSticker captionSticker = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<CaptionSticker>() {
          @Override
          public CaptionSticker read(ResponseReader reader) {
            return captionStickerFieldMapper.map(reader);
          }
        });
        final PromoCopy promoCopy = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<PromoCopy>() {
          @Override
          public PromoCopy read(ResponseReader reader) {
            return promoCopyFieldMapper.map(reader);
          }
        });
        final Integer bundleDefaultQuantity = reader.readInt($responseFields[16]);
        final String tileType = reader.readString($responseFields[17]);
        final Master master = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Master>() {
          @Override
          public Master read(ResponseReader reader) {
            return masterFieldMapper.map(reader);
          }
        });
        // Each variants element is read as an object and passed to the shared variantFieldMapper,
        // which reads the element's __typename and then its VariantParts fragment.
        final List<Variant> variants = reader.readList($responseFields[19], new ResponseReader.ListReader<Variant>() {
          @Override
          public Variant read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Variant>() {
              @Override
              public Variant read(ResponseReader reader) {
                return variantFieldMapper.map(reader);
              }
            });
          }
        });
        final String variantsOptionText = reader.readString($responseFields[20]);
        final Integer maxProductPerOrder = reader.readInt($responseFields[21]);
        final Integer maxProductPerCustomer = reader.readInt($responseFields[22]);
        final String queryId = reader.readString($responseFields[23]);
        final String queryIndex = reader.readString($responseFields[24]);
        // Argument order must match the constructor's twenty-five parameters. Many of them share
        // the String or Integer type, so a swap would compile and silently put values in the wrong
        // fields.
        return new Entry(__typename, id, name, description, price, displayPrice, displayImage, compareAtPrice, hasVariants, bopisSla, shipSla, inStock, totalOnHand, calloutSticker, captionSticker, promoCopy, bundleDefaultQuantity, tileType, master, variants, variantsOptionText, maxProductPerOrder, maxProductPerCustomer, queryId, queryIndex);
      }
    }
  }

  /**
   * Image reference for an entry, holding __typename and url. It follows the pattern shared by the
   * small types below: a required __typename, nullable strings, and a Mapper and marshaller that
   * walk $responseFields by index.
   */
  public static class DisplayImage {
    /**
     * Index 0 is __typename and index 1 is url. Both Mapper.map and marshaller() read these
     * entries by position.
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
     * __typename is required and checked, while url may be null.
     */
    public DisplayImage(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String __typename() {
      return __typename;
    }

    public String url() {
      return url;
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
      if (o instanceof DisplayImage) {
        DisplayImage that = (DisplayImage) o;
        return (this.__typename.equals(that.__typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Two steps of the hash scheme. With url null, the second step xors in 0 after the multiply.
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
     * Has no child mappers. It reads two strings in index order and builds the object.
     */
    public static final class Mapper implements ResponseFieldMapper<DisplayImage> {
      @Override
      public DisplayImage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new DisplayImage(__typename, url);
      }
    }
  }

  /**
   * Sticker data for an entry: backgroundColor and text, both nullable strings. The identifiedDc
   * argument belongs to the calloutSticker field of Entry, so nothing in this class refers to it.
   */
  public static class CalloutSticker {
    /**
     * Index 0 is __typename, 1 is backgroundColor and 2 is text, the order shared by the Mapper,
     * the marshaller and the constructor.
     */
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

    public CalloutSticker(String __typename, String backgroundColor, String text) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.backgroundColor = backgroundColor;
      this.text = text;
    }

    public String __typename() {
      return __typename;
    }

    public String backgroundColor() {
      return backgroundColor;
    }

    public String text() {
      return text;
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
      if (o instanceof CalloutSticker) {
        CalloutSticker that = (CalloutSticker) o;
        return (this.__typename.equals(that.__typename))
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

    /**
     * Reads the three fields in index order. A null __typename throws in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<CalloutSticker> {
      @Override
      public CalloutSticker map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String backgroundColor = reader.readString($responseFields[1]);
        final String text = reader.readString($responseFields[2]);
        return new CalloutSticker(__typename, backgroundColor, text);
      }
    }
  }

  /**
   * Like CalloutSticker with an added iconUrl, and requested without any argument.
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

    /**
     * Parameter order matches $responseFields indexes 0 to 3. The three values after __typename
     * are all Strings, so their order has to be kept by hand.
     */
    public CaptionSticker(String __typename, String backgroundColor, String iconUrl, String text) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.backgroundColor = backgroundColor;
      this.iconUrl = iconUrl;
      this.text = text;
    }

    public String __typename() {
      return __typename;
    }

    public String backgroundColor() {
      return backgroundColor;
    }

    public String iconUrl() {
      return iconUrl;
    }

    public String text() {
      return text;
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
      if (o instanceof CaptionSticker) {
        CaptionSticker that = (CaptionSticker) o;
        return (this.__typename.equals(that.__typename))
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
      public CaptionSticker map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String backgroundColor = reader.readString($responseFields[1]);
        final String iconUrl = reader.readString($responseFields[2]);
        final String text = reader.readString($responseFields[3]);
        return new CaptionSticker(__typename, backgroundColor, iconUrl, text);
      }
    }
  }

  /**
   * Two nullable text lines for an entry, plus the usual required __typename.
   */
  public static class PromoCopy {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("line1", "line1", null, true, Collections.emptyList()),
      ResponseField.forString("line2", "line2", null, true, Collections.emptyList())
    };

    final String __typename;

    final String line1;

    final String line2;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PromoCopy(String __typename, String line1, String line2) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.line1 = line1;
      this.line2 = line2;
    }

    public String __typename() {
      return __typename;
    }

    public String line1() {
      return line1;
    }

    public String line2() {
      return line2;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], line1);
          writer.writeString($responseFields[2], line2);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PromoCopy{"
          + "__typename=" + __typename + ", "
          + "line1=" + line1 + ", "
          + "line2=" + line2
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PromoCopy) {
        PromoCopy that = (PromoCopy) o;
        return (this.__typename.equals(that.__typename))
         && ((this.line1 == null) ? (that.line1 == null) : this.line1.equals(that.line1))
         && ((this.line2 == null) ? (that.line2 == null) : this.line2.equals(that.line2));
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
        h ^= (line1 == null) ? 0 : line1.hashCode();
        h *= 1000003;
        h ^= (line2 == null) ? 0 : line2.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads line1 and line2 after __typename, in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<PromoCopy> {
      @Override
      public PromoCopy map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String line1 = reader.readString($responseFields[1]);
        final String line2 = reader.readString($responseFields[2]);
        return new PromoCopy(__typename, line1, line2);
      }
    }
  }

  /**
   * The entry's master variant. It carries only __typename directly, and all of its variant data
   * comes from the VariantParts fragment held in Fragments. Variant below is built the same way
   * for each element of variants.
   */
  public static class Master {
    /**
     * The Mapper and the marshaller use index 0 for __typename. The fragment's own fields are
     * described by VariantParts, not by this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Required. The constructor rejects a null Fragments, so equals and hashCode use it without
     * guards.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Master(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return __typename;
    }

    public Fragments fragments() {
      return fragments;
    }

    /**
     * Writes __typename, then lets Fragments write the fragment's fields into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof Master) {
        Master that = (Master) o;
        // Both fields are non-null by construction, so neither comparison needs a null test.
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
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

    /**
     * Reads __typename, then runs the fragments mapper on the same reader, because the fragment's
     * fields sit in the same response object as __typename rather than under a field of their own.
     */
    public static final class Mapper implements ResponseFieldMapper<Master> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Master map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Master(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into master. Here that is only VariantParts, which must be
     * present.
     */
    public static class Fragments {
      final VariantParts variantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null VariantParts is rejected, so a master whose fragment could not be read fails at
       * this point.
       */
      public Fragments(VariantParts variantParts) {
        this.variantParts = Utils.checkNotNull(variantParts, "variantParts == null");
      }

      public VariantParts variantParts() {
        return this.variantParts;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment writes through writer.writeFragment rather than under a field of $responseFields,
            // since it has no field name of its own.
            final ResponseFieldMarshaller variantPartsMarshaller = variantParts.marshaller();
            writer.writeFragment(variantPartsMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "variantParts=" + variantParts
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.variantParts.equals(that.variantParts);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= variantParts.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The single __typename entry is passed to reader.a along with the VariantParts mapper.
         * Whatever reader.a returns, null included, goes unchanged to the Fragments constructor,
         * which passes it to Utils.b.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for each read.
         */
        final VariantParts.Mapper variantPartsFieldMapper = new VariantParts.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          VariantParts variantParts = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VariantParts>() {
            @Override
            public VariantParts read(ResponseReader reader) {
              return variantPartsFieldMapper.map(reader);
            }
          });
          return new Fragments(variantParts);
        }
      }
    }
  }

  /**
   * One element of an entry's variants list. It has the same shape as Master, with its own
   * Fragments and Mapper classes that read and write the VariantParts fragment in the same way.
   */
  public static class Variant {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a Variant cannot exist without its VariantParts data.
     */
    public Variant(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return __typename;
    }

    public Fragments fragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
      if (o instanceof Variant) {
        Variant that = (Variant) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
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
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      /**
       * Entry.Mapper's list reader calls this once per variants element. It reads __typename, then
       * the fragment from the same reader.
       */
      @Override
      public Variant map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Variant(__typename, fragments);
      }
    }

    /**
     * Separate from Master.Fragments even though the contents are identical. Its equals checks
     * instanceof against this class only, so a Master.Fragments and a Variant.Fragments are never
     * equal, even when they hold equal VariantParts.
     */
    public static class Fragments {
      final VariantParts variantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(VariantParts variantParts) {
        this.variantParts = Utils.checkNotNull(variantParts, "variantParts == null");
      }

      public VariantParts variantParts() {
        return this.variantParts;
      }

      /**
       * Writes the fragment with writeFragment, as Master.Fragments does.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller variantPartsMarshaller = variantParts.marshaller();
            writer.writeFragment(variantPartsMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "variantParts=" + variantParts
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.variantParts.equals(that.variantParts);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= variantParts.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final VariantParts.Mapper variantPartsFieldMapper = new VariantParts.Mapper();

        /**
         * The readFragment result goes straight to the constructor, which rejects null.
         */
        @Override
        public Fragments map(ResponseReader reader) {
          VariantParts variantParts = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VariantParts>() {
            @Override
            public VariantParts read(ResponseReader reader) {
              return variantPartsFieldMapper.map(reader);
            }
          });
          return new Fragments(variantParts);
        }
      }
    }
  }

  /**
   * Paging data for the products result: page, pageCount and pageSize, all nullable Integers.
   * Nothing here checks them against each other, so a page beyond pageCount is stored exactly as
   * given.
   */
  public static class PageInfo {
    /**
     * Index order 0 to 3 is shared with marshaller() and Mapper.map.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("page", "page", null, true, Collections.emptyList()),
      ResponseField.forInt("pageCount", "pageCount", null, true, Collections.emptyList()),
      ResponseField.forInt("pageSize", "pageSize", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer page;

    final Integer pageCount;

    final Integer pageSize;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The paging values stay boxed Integers, so a missing value
     * remains null instead of becoming 0.
     */
    public PageInfo(String __typename, Integer page, Integer pageCount, Integer pageSize) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.page = page;
      this.pageCount = pageCount;
      this.pageSize = pageSize;
    }

    public String __typename() {
      return __typename;
    }

    public Integer page() {
      return page;
    }

    public Integer pageCount() {
      return pageCount;
    }

    public Integer pageSize() {
      return pageSize;
    }

    /**
     * Writes the three Integers exactly as held, null included.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], page);
          writer.writeInt($responseFields[2], pageCount);
          writer.writeInt($responseFields[3], pageSize);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo{"
          + "__typename=" + __typename + ", "
          + "page=" + page + ", "
          + "pageCount=" + pageCount + ", "
          + "pageSize=" + pageSize
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        return (this.__typename.equals(that.__typename))
         && ((this.page == null) ? (that.page == null) : this.page.equals(that.page))
         && ((this.pageCount == null) ? (that.pageCount == null) : this.pageCount.equals(that.pageCount))
         && ((this.pageSize == null) ? (that.pageSize == null) : this.pageSize.equals(that.pageSize));
      }
      return false;
    }

    /**
     * Integer.valueOf(0).hashCode() is 0, so a null page and a page of 0 produce the same hash.
     * equals still tells them apart.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        h *= 1000003;
        h ^= (pageCount == null) ? 0 : pageCount.hashCode();
        h *= 1000003;
        h ^= (pageSize == null) ? 0 : pageSize.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        // All four fields are read in $responseFields order. Only __typename must be present for
        // the constructor's Utils.checkNotNull step.
        final String __typename = reader.readString($responseFields[0]);
        final Integer page = reader.readInt($responseFields[1]);
        final Integer pageCount = reader.readInt($responseFields[2]);
        final Integer pageSize = reader.readInt($responseFields[3]);
        return new PageInfo(__typename, page, pageCount, pageSize);
      }
    }
  }
}
