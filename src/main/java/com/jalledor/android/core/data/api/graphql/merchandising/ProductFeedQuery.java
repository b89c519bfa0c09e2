package com.jalledor.android.core.data.api.graphql.merchandising;

import c1.l_2;
import c1.o_2;
import c1.p_2;
import c1.q_2;
import c1.r_2;

import com.jalledor.android.core.data.api.graphql.merchandising.fragment.VariantParts;
import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;
import com.jalledor.android.core.data.api.graphql.merchandising.type.EventParams;
import com.jalledor.android.core.data.api.graphql.merchandising.type.ProductSortOption;

import e1.g_2;
import e1.h_2;
import e1.k_2;
import e1.m_2;
import e1.n_2;
import e1.s_2;
import e1.t_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import th.f_2;
import th.i_2;

/**
 * Query class for the products feed. It pairs the GraphQL text below with typed variables and
 * response mappers. Data serves as both the raw and the wrapped type, so wrapData returns its
 * argument unchanged.
 */
public final class ProductFeedQuery implements p_2<ProductFeedQuery.Data, ProductFeedQuery.Data, ProductFeedQuery.Variables> {
  /**
   * Returned verbatim by operationId(). Nothing in this class derives it from QUERY_DOCUMENT, so
   * editing the document text leaves this value as it is.
   */
  public static final String OPERATION_ID = "90a9da57ef897c8b6d67cbd45a0ba808611d4b9740f165126485bfebc25559e0";

  /**
   * The document text goes through k_2.a once, at class load. $imsStatus is not an argument of
   * products. It only reaches the VariantParts fragment, where it feeds the storeId argument of
   * imsStatus. $identifiedDc is used as a products argument, on inStock, totalOnHand and
   * calloutSticker of each entry, and again inside the fragment.
   */
  public static final String QUERY_DOCUMENT = k_2.a("query ProductFeedQuery($merchantId: Int, $page: Int, $sort: [ProductSortOption], $taxonIds: [Int], $filterType:String, $storeId:String, $brandId: Int, $themeId: Int, $keywords: String, $eventParams: EventParams, $identifiedDc: String, $imsStatus: String, $plp_v1: Boolean) {\n"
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
   * A single shared name object serves every instance of this query.
   */
  public static final o_2 OPERATION_NAME = new o_2() {
    @Override
    public String name() {
      return "ProductFeedQuery";
    }
  };

  /**
   * Built once in the constructor and returned as-is by variables(), so every body composed from
   * one query object carries the same values.
   */
  private final Variables variables;

  /**
   * Each wrapper argument is passed to t_2.b with a "<name> == null" message before Variables is
   * built. Builder supplies l_2.a() for every field that was not set, so build() always has
   * thirteen wrappers to pass here.
   */
  public ProductFeedQuery(l_2<Integer> merchantId, l_2<Integer> page,
      l_2<List<ProductSortOption>> sort, l_2<List<Integer>> taxonIds,
      l_2<String> filterType, l_2<String> storeId, l_2<Integer> brandId,
      l_2<Integer> themeId, l_2<String> keywords, l_2<EventParams> eventParams,
      l_2<String> identifiedDc, l_2<String> imsStatus, l_2<Boolean> plp_v1) {
    t_2.b(merchantId, "merchantId == null");
    t_2.b(page, "page == null");
    t_2.b(sort, "sort == null");
    t_2.b(taxonIds, "taxonIds == null");
    t_2.b(filterType, "filterType == null");
    t_2.b(storeId, "storeId == null");
    t_2.b(brandId, "brandId == null");
    t_2.b(themeId, "themeId == null");
    t_2.b(keywords, "keywords == null");
    t_2.b(eventParams, "eventParams == null");
    t_2.b(identifiedDc, "identifiedDc == null");
    t_2.b(imsStatus, "imsStatus == null");
    t_2.b(plp_v1, "plp_v1 == null");
    // Variables keeps these same wrapper references; nothing is copied on the way.
    variables = new Variables(merchantId, page, sort, taxonIds, filterType, storeId, brandId, themeId, keywords, eventParams, identifiedDc, imsStatus, plp_v1);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ProductFeedQuery.Data wrapData(ProductFeedQuery.Data data) {
    return data;
  }

  @Override
  public ProductFeedQuery.Variables variables() {
    return variables;
  }

  @Override
  public m_2<ProductFeedQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public o_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as the three-argument form with autoPersistQueries false and withQueryDocument true, so
   * the full QUERY_DOCUMENT text is always included. The adapter set defaults to c1.t_2.d_4.
   */
  public i_2 composeRequestBody() {
    return h_2.a(this, false, true, c1.t_2.d_4);
  }

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, but lets the caller choose
   * the adapters used for the ID and MONEY custom scalars.
   */
  public i_2 composeRequestBody(c1.t_2 scalarTypeAdapters) {
    return h_2.a(this, false, true, scalarTypeAdapters);
  }

  @Override
  public i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      c1.t_2 scalarTypeAdapters) {
    return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Uses c1.t_2.d_4 as the adapter set, so the parsed id and price depend on what that set yields
   * for ID and MONEY.
   */
  public q_2<ProductFeedQuery.Data> parse(i_2 requestBody) throws IOException {
    return parse(requestBody, c1.t_2.d_4);
  }

  public q_2<ProductFeedQuery.Data> parse(i_2 requestBody,
      c1.t_2 scalarTypeAdapters) throws IOException {
    // The bytes are written into a fresh f_2 through s0 and then read back through the th.h_2
    // overload.
    return parse(new f_2().s0(requestBody), scalarTypeAdapters);
  }

  public q_2<ProductFeedQuery.Data> parse(th.h_2 source) throws IOException {
    return parse(source, c1.t_2.d_4);
  }

  public q_2<ProductFeedQuery.Data> parse(th.h_2 source,
      c1.t_2 scalarTypeAdapters) throws IOException {
    // All parse overloads end up here.
    return e1.q_2.b(source, this, scalarTypeAdapters);
  }

  /**
   * Fluent builder. Every field starts as l_2.a(), and each has two setters. The plain one takes a
   * value, which may be null at the Java level, and wraps it with l_2.b. The Input one takes a
   * wrapper and stores what t_2.b returns for it.
   */
  public static final class Builder {
    private l_2<Integer> merchantId = l_2.a();

    private l_2<Integer> page = l_2.a();

    private l_2<List<ProductSortOption>> sort = l_2.a();

    private l_2<List<Integer>> taxonIds = l_2.a();

    private l_2<String> filterType = l_2.a();

    private l_2<String> storeId = l_2.a();

    private l_2<Integer> brandId = l_2.a();

    private l_2<Integer> themeId = l_2.a();

    private l_2<String> keywords = l_2.a();

    private l_2<EventParams> eventParams = l_2.a();

    private l_2<String> identifiedDc = l_2.a();

    private l_2<String> imsStatus = l_2.a();

    private l_2<Boolean> plp_v1 = l_2.a();

    /**
     * Package-private; obtain instances through ProductFeedQuery.builder().
     */
    Builder() {
    }

    public Builder merchantId(Integer merchantId) {
      // The plain-value setters below all follow this pattern: wrap with l_2.b, store, return this
      // for chaining.
      this.merchantId = l_2.b(merchantId);
      return this;
    }

    public Builder merchantIdInput(l_2<Integer> merchantId) {
      // The Input setters below all store the wrapper as given, so the wrapper passed in is the
      // one that later reaches Variables.
      this.merchantId = t_2.b(merchantId, "merchantId == null");
      return this;
    }

    public Builder page(Integer page) {
      this.page = l_2.b(page);
      return this;
    }

    public Builder pageInput(l_2<Integer> page) {
      this.page = t_2.b(page, "page == null");
      return this;
    }

    public Builder sort(List<ProductSortOption> sort) {
      this.sort = l_2.b(sort);
      return this;
    }

    public Builder sortInput(l_2<List<ProductSortOption>> sort) {
      this.sort = t_2.b(sort, "sort == null");
      return this;
    }

    public Builder taxonIds(List<Integer> taxonIds) {
      this.taxonIds = l_2.b(taxonIds);
      return this;
    }

    public Builder taxonIdsInput(l_2<List<Integer>> taxonIds) {
      this.taxonIds = t_2.b(taxonIds, "taxonIds == null");
      return this;
    }

    public Builder filterType(String filterType) {
      this.filterType = l_2.b(filterType);
      return this;
    }

    public Builder filterTypeInput(l_2<String> filterType) {
      this.filterType = t_2.b(filterType, "filterType == null");
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = l_2.b(storeId);
      return this;
    }

    public Builder storeIdInput(l_2<String> storeId) {
      this.storeId = t_2.b(storeId, "storeId == null");
      return this;
    }

    public Builder brandId(Integer brandId) {
      this.brandId = l_2.b(brandId);
      return this;
    }

    public Builder brandIdInput(l_2<Integer> brandId) {
      this.brandId = t_2.b(brandId, "brandId == null");
      return this;
    }

    public Builder themeId(Integer themeId) {
      this.themeId = l_2.b(themeId);
      return this;
    }

    public Builder themeIdInput(l_2<Integer> themeId) {
      this.themeId = t_2.b(themeId, "themeId == null");
      return this;
    }

    public Builder keywords(String keywords) {
      this.keywords = l_2.b(keywords);
      return this;
    }

    public Builder keywordsInput(l_2<String> keywords) {
      this.keywords = t_2.b(keywords, "keywords == null");
      return this;
    }

    public Builder eventParams(EventParams eventParams) {
      this.eventParams = l_2.b(eventParams);
      return this;
    }

    public Builder eventParamsInput(l_2<EventParams> eventParams) {
      this.eventParams = t_2.b(eventParams, "eventParams == null");
      return this;
    }

    public Builder identifiedDc(String identifiedDc) {
      this.identifiedDc = l_2.b(identifiedDc);
      return this;
    }

    public Builder identifiedDcInput(l_2<String> identifiedDc) {
      this.identifiedDc = t_2.b(identifiedDc, "identifiedDc == null");
      return this;
    }

    public Builder imsStatus(String imsStatus) {
      this.imsStatus = l_2.b(imsStatus);
      return this;
    }

    public Builder imsStatusInput(l_2<String> imsStatus) {
      this.imsStatus = t_2.b(imsStatus, "imsStatus == null");
      return this;
    }

    public Builder plp_v1(Boolean plp_v1) {
      this.plp_v1 = l_2.b(plp_v1);
      return this;
    }

    public Builder plp_v1Input(l_2<Boolean> plp_v1) {
      this.plp_v1 = t_2.b(plp_v1, "plp_v1 == null");
      return this;
    }

    /**
     * Only wrapper references are handed over. Reassigning a builder field afterwards does not
     * affect queries already built, and the builder can be reused for further queries.
     */
    public ProductFeedQuery build() {
      return new ProductFeedQuery(merchantId, page, sort, taxonIds, filterType, storeId, brandId, themeId, keywords, eventParams, identifiedDc, imsStatus, plp_v1);
    }
  }

  /**
   * Holds the thirteen wrappers plus a name-to-value map of those whose .b flag is set. The map
   * and the marshaller both skip the others, so an unset variable never appears at all. A set
   * variable whose .a is null is still put in the map and still handed to the writer, with null as
   * its value.
   */
  public static final class Variables extends c1.n_2.c_2 {
    private final l_2<Integer> merchantId;

    private final l_2<Integer> page;

    private final l_2<List<ProductSortOption>> sort;

    private final l_2<List<Integer>> taxonIds;

    private final l_2<String> filterType;

    private final l_2<String> storeId;

    private final l_2<Integer> brandId;

    private final l_2<Integer> themeId;

    private final l_2<String> keywords;

    private final l_2<EventParams> eventParams;

    private final l_2<String> identifiedDc;

    private final l_2<String> imsStatus;

    private final l_2<Boolean> plp_v1;

    /**
     * LinkedHashMap keeps insertion order, which follows the order of the checks in the
     * constructor. transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(l_2<Integer> merchantId, l_2<Integer> page, l_2<List<ProductSortOption>> sort,
        l_2<List<Integer>> taxonIds, l_2<String> filterType, l_2<String> storeId,
        l_2<Integer> brandId, l_2<Integer> themeId, l_2<String> keywords,
        l_2<EventParams> eventParams, l_2<String> identifiedDc, l_2<String> imsStatus,
        l_2<Boolean> plp_v1) {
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
      if (merchantId.b) {
        this.valueMap.put("merchantId", merchantId.a);
      }
      if (page.b) {
        this.valueMap.put("page", page.a);
      }
      if (sort.b) {
        // The list is stored as given and holds ProductSortOption objects, while the marshaller
        // writes each item's rawValue(). Readers of valueMap therefore see the enum objects, not
        // the strings that go on the wire.
        this.valueMap.put("sort", sort.a);
      }
      if (taxonIds.b) {
        this.valueMap.put("taxonIds", taxonIds.a);
      }
      if (filterType.b) {
        this.valueMap.put("filterType", filterType.a);
      }
      if (storeId.b) {
        this.valueMap.put("storeId", storeId.a);
      }
      if (brandId.b) {
        this.valueMap.put("brandId", brandId.a);
      }
      if (themeId.b) {
        this.valueMap.put("themeId", themeId.a);
      }
      if (keywords.b) {
        this.valueMap.put("keywords", keywords.a);
      }
      if (eventParams.b) {
        this.valueMap.put("eventParams", eventParams.a);
      }
      if (identifiedDc.b) {
        this.valueMap.put("identifiedDc", identifiedDc.a);
      }
      if (imsStatus.b) {
        this.valueMap.put("imsStatus", imsStatus.a);
      }
      if (plp_v1.b) {
        this.valueMap.put("plp_v1", plp_v1.a);
      }
    }

    public l_2<Integer> merchantId() {
      return merchantId;
    }

    public l_2<Integer> page() {
      return page;
    }

    public l_2<List<ProductSortOption>> sort() {
      return sort;
    }

    public l_2<List<Integer>> taxonIds() {
      return taxonIds;
    }

    public l_2<String> filterType() {
      return filterType;
    }

    public l_2<String> storeId() {
      return storeId;
    }

    public l_2<Integer> brandId() {
      return brandId;
    }

    public l_2<Integer> themeId() {
      return themeId;
    }

    public l_2<String> keywords() {
      return keywords;
    }

    public l_2<EventParams> eventParams() {
      return eventParams;
    }

    public l_2<String> identifiedDc() {
      return identifiedDc;
    }

    public l_2<String> imsStatus() {
      return imsStatus;
    }

    public l_2<Boolean> plp_v1() {
      return plp_v1;
    }

    @Override
    public Map<String, Object> valueMap() {
      // This is a read-only view, not a copy. Any attempt to modify it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public e1.f_2 marshaller() {
      // Writes the same set of variables as valueMap, in the same order. The writer method follows
      // the value's type: b is used for Integer, a for String, c for lists, d for the EventParams
      // object and e for Boolean.
      return new e1.f_2() {
        @Override
        public void marshal(g_2 writer) throws IOException {
          if (merchantId.b) {
            writer.b("merchantId", merchantId.a);
          }
          if (page.b) {
            writer.b("page", page.a);
          }
          if (sort.b) {
            // A null list is written as null instead of being iterated. A null item inside the
            // list stays a null entry rather than being dereferenced for rawValue().
            writer.c("sort", sort.a != null ? new g_2.b_2() {
              @Override
              public void write(g_2.a_2 listItemWriter) throws IOException {
                for (ProductSortOption $item : sort.a) {
                  listItemWriter.a($item != null ? $item.rawValue() : null);
                }
              }
            } : null);
          }
          if (taxonIds.b) {
            writer.c("taxonIds", taxonIds.a != null ? new g_2.b_2() {
              @Override
              public void write(g_2.a_2 listItemWriter) throws IOException {
                // Items pass through as Integer, nulls included.
                for (Integer $item : taxonIds.a) {
                  listItemWriter.b($item);
                }
              }
            } : null);
          }
          if (filterType.b) {
            writer.a("filterType", filterType.a);
          }
          if (storeId.b) {
            writer.a("storeId", storeId.a);
          }
          if (brandId.b) {
            writer.b("brandId", brandId.a);
          }
          if (themeId.b) {
            writer.b("themeId", themeId.a);
          }
          if (keywords.b) {
            writer.a("keywords", keywords.a);
          }
          if (eventParams.b) {
            // A null EventParams is written as null; otherwise its own marshaller writes the
            // nested fields.
            writer.d("eventParams", eventParams.a != null ? eventParams.a.marshaller() : null);
          }
          if (identifiedDc.b) {
            writer.a("identifiedDc", identifiedDc.a);
          }
          if (imsStatus.b) {
            writer.a("imsStatus", imsStatus.a);
          }
          if (plp_v1.b) {
            writer.e("plp_v1", plp_v1.a);
          }
        }
      };
    }
  }

  /**
   * Root of the response, holding a single nullable products field.
   */
  public static class Data implements c1.n_2.b_2 {
    /**
     * The argument map lists twelve products arguments, each referring to the variable of the same
     * name. imsStatus is absent because the document does not pass it to products. Keep this map
     * in step with QUERY_DOCUMENT.
     */
    static final r_2[] $responseFields = {
      r_2.f("products", "products", new s_2<String, Object>(12)
        .b("merchantId", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "merchantId")
        .a())
        .b("page", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "page")
        .a())
        .b("sort", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "sort")
        .a())
        .b("taxonIds", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "taxonIds")
        .a())
        .b("filterType", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "filterType")
        .a())
        .b("storeId", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "storeId")
        .a())
        .b("brandId", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "brandId")
        .a())
        .b("themeId", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "themeId")
        .a())
        .b("keywords", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "keywords")
        .a())
        .b("eventParams", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "eventParams")
        .a())
        .b("identifiedDc", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "identifiedDc")
        .a())
        .b("plp_v1", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "plp_v1")
        .a())
      .a(), true, Collections.emptyList())
    };

    final Products products;

    /**
     * Memo fields for toString and hashCode. All data fields are final, so two threads making the
     * first call at once may each compute the value, but they arrive at the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Products products) {
      this.products = products;
    }

    public Products products() {
      return products;
    }

    @Override
    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          // A null products is written as null rather than dereferenced.
          writer.d($responseFields[0], products != null ? products.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.products == null) ? (that.products == null) : this.products.equals(that.products);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is used instead of treating 0 as "not computed", because 0 is a possible
      // hash. 1000003 ^ products.hashCode() is 0 when that hash is 1000003. With products null,
      // the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (products == null) ? 0 : products.hashCode();
        // $hashCode is written before the volatile flag, so a thread that sees the flag set also
        // sees the stored hash. Swapping these two lines could let another thread return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<Data> {
      /**
       * One nested mapper per Data.Mapper instance, reused for every products object that is read.
       */
      final Products.Mapper productsFieldMapper = new Products.Mapper();

      @Override
      public Data map(e1.o_2 reader) {
        // reader.e hands the nested reader to productsFieldMapper. The result goes straight to
        // Data, whose constructor accepts null.
        final Products products = reader.e($responseFields[0], new e1.o_2.c_2<Products>() {
          @Override
          public Products read(e1.o_2 reader) {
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
   * t_2.b.
   */
  public static class Products {
    /**
     * marshaller() and Mapper.map() address these entries by position, [0] to [3]. Inserting a
     * field means renumbering both.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.e("entries", "entries", null, true, Collections.emptyList()),
      r_2.f("pageInfo", "pageInfo", null, true, Collections.emptyList()),
      r_2.d("totalCount", "totalCount", null, true, Collections.emptyList())
    };

    final String __typename;

    final List<Entry> entries;

    final PageInfo pageInfo;

    final Integer totalCount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Products(String __typename, List<Entry> entries, PageInfo pageInfo,
        Integer totalCount) {
      this.__typename = t_2.b(__typename, "__typename == null");
      // The list is stored as given. Changing it after construction would leave the memoized
      // toString and hashCode stale.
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          // Each element is cast to Entry and dereferenced directly, so the list must not hold
          // null elements.
          writer.f($responseFields[1], entries, new e1.p_2.b_2() {
            @Override
            public void write(List items, e1.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.a(((Entry) item).marshaller());
              }
            }
          });
          writer.d($responseFields[2], pageInfo != null ? pageInfo.marshaller() : null);
          writer.c($responseFields[3], totalCount);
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
        // __typename is compared without a null guard because it is the field routed through t_2.b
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
      // Same scheme as Data.hashCode: one multiply-then-xor step per field, in declaration order,
      // giving (((1 * 1000003) ^ t) * 1000003) ^ e and so on. int overflow wraps silently.
      // Reordering the steps changes the hash values, but not which objects count as equal.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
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

    public static final class Mapper implements m_2<Products> {
      final Entry.Mapper entryFieldMapper = new Entry.Mapper();

      final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      @Override
      public Products map(e1.o_2 reader) {
        // Fields are read in the same order as $responseFields.
        final String __typename = reader.g($responseFields[0]);
        // Each list element gets its own object reader and is mapped through the shared
        // entryFieldMapper.
        final List<Entry> entries = reader.b($responseFields[1], new e1.o_2.b_2<Entry>() {
          @Override
          public Entry read(e1.o_2.a_2 listItemReader) {
            return listItemReader.a(new e1.o_2.c_2<Entry>() {
              @Override
              public Entry read(e1.o_2 reader) {
                return entryFieldMapper.map(reader);
              }
            });
          }
        });
        final PageInfo pageInfo = reader.e($responseFields[2], new e1.o_2.c_2<PageInfo>() {
          @Override
          public PageInfo read(e1.o_2 reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        final Integer totalCount = reader.c($responseFields[3]);
        return new Products(__typename, entries, pageInfo, totalCount);
      }
    }
  }

  /**
   * One product tile in the feed. Only __typename is non-nullable. id and price are custom scalars
   * (CustomType.ID and CustomType.MONEY); all other fields are plain nullable values.
   */
  public static class Entry {
    /**
     * 25 entries, addressed by position 0 to 24 in marshaller() and Mapper.map(). inStock,
     * totalOnHand and calloutSticker carry an identifiedDc argument map, which must match their
     * arguments in QUERY_DOCUMENT.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.b("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      r_2.g("name", "name", null, true, Collections.emptyList()),
      r_2.g("description", "description", null, true, Collections.emptyList()),
      r_2.b("price", "price", null, true, CustomType.MONEY, Collections.emptyList()),
      r_2.g("displayPrice", "displayPrice", null, true, Collections.emptyList()),
      r_2.f("displayImage", "displayImage", null, true, Collections.emptyList()),
      r_2.g("compareAtPrice", "compareAtPrice", null, true, Collections.emptyList()),
      r_2.a("hasVariants", "hasVariants", null, true, Collections.emptyList()),
      r_2.d("bopisSla", "bopisSla", null, true, Collections.emptyList()),
      r_2.g("shipSla", "shipSla", null, true, Collections.emptyList()),
      r_2.a("inStock", "inStock", new s_2<String, Object>(1)
        .b("identifiedDc", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "identifiedDc")
        .a())
      .a(), true, Collections.emptyList()),
      r_2.d("totalOnHand", "totalOnHand", new s_2<String, Object>(1)
        .b("identifiedDc", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "identifiedDc")
        .a())
      .a(), true, Collections.emptyList()),
      r_2.f("calloutSticker", "calloutSticker", new s_2<String, Object>(1)
        .b("identifiedDc", new s_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "identifiedDc")
        .a())
      .a(), true, Collections.emptyList()),
      r_2.f("captionSticker", "captionSticker", null, true, Collections.emptyList()),
      r_2.f("promoCopy", "promoCopy", null, true, Collections.emptyList()),
      r_2.d("bundleDefaultQuantity", "bundleDefaultQuantity", null, true, Collections.emptyList()),
      r_2.g("tileType", "tileType", null, true, Collections.emptyList()),
      r_2.f("master", "master", null, true, Collections.emptyList()),
      r_2.e("variants", "variants", null, true, Collections.emptyList()),
      r_2.g("variantsOptionText", "variantsOptionText", null, true, Collections.emptyList()),
      r_2.d("maxProductPerOrder", "maxProductPerOrder", null, true, Collections.emptyList()),
      r_2.d("maxProductPerCustomer", "maxProductPerCustomer", null, true, Collections.emptyList()),
      r_2.g("queryId", "queryId", null, true, Collections.emptyList()),
      r_2.g("queryIndex", "queryIndex", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    final String description;

    /**
     * MONEY is held as a Float, so amounts keep only float precision. For example, 19.99 is held
     * as about 19.98999977.
     */
    final Float price;

    final String displayPrice;

    final DisplayImage displayImage;

    final String compareAtPrice;

    final Boolean hasVariants;

    final Integer bopisSla;

    final String shipSla;

    final Boolean inStock;

    final Integer totalOnHand;

    final CalloutSticker calloutSticker;

    final CaptionSticker captionSticker;

    final PromoCopy promoCopy;

    final Integer bundleDefaultQuantity;

    final String tileType;

    final Master master;

    final List<Variant> variants;

    final String variantsOptionText;

    final Integer maxProductPerOrder;

    final Integer maxProductPerCustomer;

    final String queryId;

    final String queryIndex;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Entry(String __typename, String id, String name, String description, Float price,
        String displayPrice, DisplayImage displayImage, String compareAtPrice, Boolean hasVariants,
        Integer bopisSla, String shipSla, Boolean inStock, Integer totalOnHand,
        CalloutSticker calloutSticker, CaptionSticker captionSticker, PromoCopy promoCopy,
        Integer bundleDefaultQuantity, String tileType, Master master, List<Variant> variants,
        String variantsOptionText, Integer maxProductPerOrder, Integer maxProductPerCustomer,
        String queryId, String queryIndex) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          // id and price are custom-scalar fields. Their entries are cast to r_2.d_2 and written
          // through the overload that takes that type.
          writer.a((r_2.d_2) $responseFields[1], id);
          writer.e($responseFields[2], name);
          writer.e($responseFields[3], description);
          writer.a((r_2.d_2) $responseFields[4], price);
          writer.e($responseFields[5], displayPrice);
          writer.d($responseFields[6], displayImage != null ? displayImage.marshaller() : null);
          writer.e($responseFields[7], compareAtPrice);
          writer.g($responseFields[8], hasVariants);
          writer.c($responseFields[9], bopisSla);
          writer.e($responseFields[10], shipSla);
          writer.g($responseFields[11], inStock);
          writer.c($responseFields[12], totalOnHand);
          writer.d($responseFields[13], calloutSticker != null ? calloutSticker.marshaller() : null);
          writer.d($responseFields[14], captionSticker != null ? captionSticker.marshaller() : null);
          writer.d($responseFields[15], promoCopy != null ? promoCopy.marshaller() : null);
          writer.c($responseFields[16], bundleDefaultQuantity);
          writer.e($responseFields[17], tileType);
          writer.d($responseFields[18], master != null ? master.marshaller() : null);
          // Each element is cast to Variant and dereferenced directly, so the variants list must
          // not hold null elements.
          writer.f($responseFields[19], variants, new e1.p_2.b_2() {
            @Override
            public void write(List items, e1.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.a(((Variant) item).marshaller());
              }
            }
          });
          writer.e($responseFields[20], variantsOptionText);
          writer.c($responseFields[21], maxProductPerOrder);
          writer.c($responseFields[22], maxProductPerCustomer);
          writer.e($responseFields[23], queryId);
          writer.e($responseFields[24], queryIndex);
        }
      };
    }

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

    public static final class Mapper implements m_2<Entry> {
      final DisplayImage.Mapper displayImageFieldMapper = new DisplayImage.Mapper();

      final CalloutSticker.Mapper calloutStickerFieldMapper = new CalloutSticker.Mapper();

      final CaptionSticker.Mapper captionStickerFieldMapper = new CaptionSticker.Mapper();

      final PromoCopy.Mapper promoCopyFieldMapper = new PromoCopy.Mapper();

      final Master.Mapper masterFieldMapper = new Master.Mapper();

      final Variant.Mapper variantFieldMapper = new Variant.Mapper();

      @Override
      public Entry map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        // reader.d returns Object for custom scalars. The adapters in use must yield a String for
        // ID and a Float for MONEY, or these casts throw ClassCastException.
        final String id = (String) reader.d((r_2.d_2) $responseFields[1]);
        final String name = reader.g($responseFields[2]);
        final String description = reader.g($responseFields[3]);
        final Float price = (Float) reader.d((r_2.d_2) $responseFields[4]);
        final String displayPrice = reader.g($responseFields[5]);
        final DisplayImage displayImage = reader.e($responseFields[6], new e1.o_2.c_2<DisplayImage>() {
          @Override
          public DisplayImage read(e1.o_2 reader) {
            return displayImageFieldMapper.map(reader);
          }
        });
        final String compareAtPrice = reader.g($responseFields[7]);
        final Boolean hasVariants = reader.f($responseFields[8]);
        final Integer bopisSla = reader.c($responseFields[9]);
        final String shipSla = reader.g($responseFields[10]);
        final Boolean inStock = reader.f($responseFields[11]);
        final Integer totalOnHand = reader.c($responseFields[12]);
        final CalloutSticker calloutSticker = reader.e($responseFields[13], new e1.o_2.c_2<CalloutSticker>() {
          @Override
          public CalloutSticker read(e1.o_2 reader) {
            return calloutStickerFieldMapper.map(reader);
          }
        });
        final CaptionSticker captionSticker = reader.e($responseFields[14], new e1.o_2.c_2<CaptionSticker>() {
          @Override
          public CaptionSticker read(e1.o_2 reader) {
            return captionStickerFieldMapper.map(reader);
          }
        });
        final PromoCopy promoCopy = reader.e($responseFields[15], new e1.o_2.c_2<PromoCopy>() {
          @Override
          public PromoCopy read(e1.o_2 reader) {
            return promoCopyFieldMapper.map(reader);
          }
        });
        final Integer bundleDefaultQuantity = reader.c($responseFields[16]);
        final String tileType = reader.g($responseFields[17]);
        final Master master = reader.e($responseFields[18], new e1.o_2.c_2<Master>() {
          @Override
          public Master read(e1.o_2 reader) {
            return masterFieldMapper.map(reader);
          }
        });
        final List<Variant> variants = reader.b($responseFields[19], new e1.o_2.b_2<Variant>() {
          @Override
          public Variant read(e1.o_2.a_2 listItemReader) {
            return listItemReader.a(new e1.o_2.c_2<Variant>() {
              @Override
              public Variant read(e1.o_2 reader) {
                return variantFieldMapper.map(reader);
              }
            });
          }
        });
        final String variantsOptionText = reader.g($responseFields[20]);
        final Integer maxProductPerOrder = reader.c($responseFields[21]);
        final Integer maxProductPerCustomer = reader.c($responseFields[22]);
        final String queryId = reader.g($responseFields[23]);
        final String queryIndex = reader.g($responseFields[24]);
        // The argument order must match the constructor's 25 parameters. Many of them are Strings
        // or Integers, so swapping two of the same type still compiles.
        return new Entry(__typename, id, name, description, price, displayPrice, displayImage, compareAtPrice, hasVariants, bopisSla, shipSla, inStock, totalOnHand, calloutSticker, captionSticker, promoCopy, bundleDefaultQuantity, tileType, master, variants, variantsOptionText, maxProductPerOrder, maxProductPerCustomer, queryId, queryIndex);
      }
    }
  }

  /**
   * Image of an entry; url is the only field selected besides __typename.
   */
  public static class DisplayImage {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DisplayImage(String __typename, String url) {
      this.__typename = t_2.b(__typename, "__typename == null");
      this.url = url;
    }

    public String __typename() {
      return __typename;
    }

    public String url() {
      return url;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], url);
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

    public static final class Mapper implements m_2<DisplayImage> {
      @Override
      public DisplayImage map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String url = reader.g($responseFields[1]);
        return new DisplayImage(__typename, url);
      }
    }
  }

  /**
   * Sticker selected with the identifiedDc argument in the document. The class holds only the
   * returned strings, not the argument.
   */
  public static class CalloutSticker {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("backgroundColor", "backgroundColor", null, true, Collections.emptyList()),
      r_2.g("text", "text", null, true, Collections.emptyList())
    };

    final String __typename;

    final String backgroundColor;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CalloutSticker(String __typename, String backgroundColor, String text) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], backgroundColor);
          writer.e($responseFields[2], text);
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

    public static final class Mapper implements m_2<CalloutSticker> {
      @Override
      public CalloutSticker map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String backgroundColor = reader.g($responseFields[1]);
        final String text = reader.g($responseFields[2]);
        return new CalloutSticker(__typename, backgroundColor, text);
      }
    }
  }

  /**
   * Sticker selected without arguments, which has an iconUrl in addition to backgroundColor and
   * text.
   */
  public static class CaptionSticker {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("backgroundColor", "backgroundColor", null, true, Collections.emptyList()),
      r_2.g("iconUrl", "iconUrl", null, true, Collections.emptyList()),
      r_2.g("text", "text", null, true, Collections.emptyList())
    };

    final String __typename;

    final String backgroundColor;

    final String iconUrl;

    final String text;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CaptionSticker(String __typename, String backgroundColor, String iconUrl, String text) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], backgroundColor);
          writer.e($responseFields[2], iconUrl);
          writer.e($responseFields[3], text);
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

    public static final class Mapper implements m_2<CaptionSticker> {
      @Override
      public CaptionSticker map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String backgroundColor = reader.g($responseFields[1]);
        final String iconUrl = reader.g($responseFields[2]);
        final String text = reader.g($responseFields[3]);
        return new CaptionSticker(__typename, backgroundColor, iconUrl, text);
      }
    }
  }

  /**
   * Two optional lines of promotional text.
   */
  public static class PromoCopy {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("line1", "line1", null, true, Collections.emptyList()),
      r_2.g("line2", "line2", null, true, Collections.emptyList())
    };

    final String __typename;

    final String line1;

    final String line2;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PromoCopy(String __typename, String line1, String line2) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], line1);
          writer.e($responseFields[2], line2);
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

    public static final class Mapper implements m_2<PromoCopy> {
      @Override
      public PromoCopy map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String line1 = reader.g($responseFields[1]);
        final String line2 = reader.g($responseFields[2]);
        return new PromoCopy(__typename, line1, line2);
      }
    }
  }

  /**
   * The master variant of an entry. All its selections besides __typename come through the
   * VariantParts fragment.
   */
  public static class Master {
    /**
     * __typename appears twice. [0] is the field this class reads and writes; [1] is never
     * addressed in this class.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Master(String __typename, Fragments fragments) {
      this.__typename = t_2.b(__typename, "__typename == null");
      // Unlike the nested objects of Entry, fragments is required here. equals and hashCode
      // dereference it without a null guard.
      this.fragments = t_2.b(fragments, "fragments == null");
    }

    public String __typename() {
      return __typename;
    }

    public Fragments fragments() {
      return fragments;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          // The fragment's fields are written into the same writer as __typename, at the same
          // object level, not as a nested object.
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

    public static final class Mapper implements m_2<Master> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Master map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        // Fragments are mapped from the same reader that supplied __typename, because the
        // fragment's fields sit beside it in the response object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Master(__typename, fragments);
      }
    }

    /**
     * Holds the VariantParts data for this master.
     */
    public static class Fragments {
      final VariantParts variantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(VariantParts variantParts) {
        this.variantParts = t_2.b(variantParts, "variantParts == null");
      }

      public VariantParts variantParts() {
        return this.variantParts;
      }

      public n_2 marshaller() {
        return new n_2() {
          @Override
          public void marshal(e1.p_2 writer) {
            // The fragment writes through writer.b rather than under a field of $responseFields,
            // since it has no field name of its own.
            final n_2 variantPartsMarshaller = variantParts.marshaller();
            writer.b(variantPartsMarshaller);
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

      public static final class Mapper implements m_2<Fragments> {
        /**
         * The single __typename entry is passed to reader.a along with the VariantParts mapper.
         * Whatever reader.a returns, null included, goes unchanged to the Fragments constructor,
         * which passes it to t_2.b.
         */
        static final r_2[] $responseFields = {
          r_2.c("__typename", "__typename", Collections.emptyList())
        };

        final VariantParts.Mapper variantPartsFieldMapper = new VariantParts.Mapper();

        @Override
        public Fragments map(e1.o_2 reader) {
          VariantParts variantParts = reader.a($responseFields[0], new e1.o_2.c_2<VariantParts>() {
            @Override
            public VariantParts read(e1.o_2 reader) {
              return variantPartsFieldMapper.map(reader);
            }
          });
          return new Fragments(variantParts);
        }
      }
    }
  }

  /**
   * One element of an entry's variants list. It has the same shape and rules as Master.
   */
  public static class Variant {
    /**
     * Same layout as in Master: only [0] is addressed in this class.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Variant(String __typename, Fragments fragments) {
      this.__typename = t_2.b(__typename, "__typename == null");
      this.fragments = t_2.b(fragments, "fragments == null");
    }

    public String __typename() {
      return __typename;
    }

    public Fragments fragments() {
      return fragments;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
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

    public static final class Mapper implements m_2<Variant> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Variant map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Variant(__typename, fragments);
      }
    }

    /**
     * Holds the VariantParts data for this variant. It mirrors Master.Fragments line for line, so
     * a change to one should be made to both.
     */
    public static class Fragments {
      final VariantParts variantParts;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(VariantParts variantParts) {
        this.variantParts = t_2.b(variantParts, "variantParts == null");
      }

      public VariantParts variantParts() {
        return this.variantParts;
      }

      public n_2 marshaller() {
        return new n_2() {
          @Override
          public void marshal(e1.p_2 writer) {
            final n_2 variantPartsMarshaller = variantParts.marshaller();
            writer.b(variantPartsMarshaller);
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

      public static final class Mapper implements m_2<Fragments> {
        static final r_2[] $responseFields = {
          r_2.c("__typename", "__typename", Collections.emptyList())
        };

        final VariantParts.Mapper variantPartsFieldMapper = new VariantParts.Mapper();

        @Override
        public Fragments map(e1.o_2 reader) {
          VariantParts variantParts = reader.a($responseFields[0], new e1.o_2.c_2<VariantParts>() {
            @Override
            public VariantParts read(e1.o_2 reader) {
              return variantPartsFieldMapper.map(reader);
            }
          });
          return new Fragments(variantParts);
        }
      }
    }
  }

  /**
   * Paging information. page, pageCount and pageSize are stored as received. Nothing here checks
   * their range or relates them to the page variable that was sent.
   */
  public static class PageInfo {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.d("page", "page", null, true, Collections.emptyList()),
      r_2.d("pageCount", "pageCount", null, true, Collections.emptyList()),
      r_2.d("pageSize", "pageSize", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer page;

    final Integer pageCount;

    final Integer pageSize;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PageInfo(String __typename, Integer page, Integer pageCount, Integer pageSize) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.c($responseFields[1], page);
          writer.c($responseFields[2], pageCount);
          writer.c($responseFields[3], pageSize);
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

    public static final class Mapper implements m_2<PageInfo> {
      @Override
      public PageInfo map(e1.o_2 reader) {
        // All four fields are read in $responseFields order. Only __typename must be present for
        // the constructor's t_2.b step.
        final String __typename = reader.g($responseFields[0]);
        final Integer page = reader.c($responseFields[1]);
        final Integer pageCount = reader.c($responseFields[2]);
        final Integer pageSize = reader.c($responseFields[3]);
        return new PageInfo(__typename, page, pageCount, pageSize);
      }
    }
  }
}
