/*
 * Describes one GraphQL query for an Apollo client that fetches a brand by an optional slug, with
 * its image URLs, message, name, id and taxons. Callers build it through Builder, which passes an
 * Input slug to the constructor, where Variables records it both for the value map and for the
 * request marshaller. The runtime takes the query document, operation id and variables to compose
 * the request body. On reply it runs Data.Mapper, which reads the brand object through
 * Brand.Mapper and each taxon through Taxon.Mapper. The value classes have final fields, cache
 * their toString and hashCode, and write themselves back through marshallers in the same field
 * order used for reading.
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class BrandQuery implements Query<BrandQuery.Data, BrandQuery.Data, BrandQuery.Variables> {
  public static final String OPERATION_ID = "15d0ade462044d4c915686d6e27efc0385ef4d205cf54256f52939378d2a0750";

  /**
   * Sent when a request body is composed with the document included; its field names must match
   * the $responseFields arrays below, because the mappers read the response by those names.
   */
  public static final String QUERY_DOCUMENT = "query BrandQuery($slug: String) {\n"
      + "  brand(slug: $slug) {\n"
      + "    __typename\n"
      + "    bannerImageUrl\n"
      + "    squareImageUrl\n"
      + "    message\n"
      + "    name\n"
      + "    id\n"
      + "    taxons {\n"
      + "      __typename\n"
      + "      id\n"
      + "      name\n"
      + "      depth\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Shared instance returned by name(), reporting this operation as BrandQuery.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BrandQuery";
    }
  };

  /**
   * Built once in the constructor and returned by variables() on every call.
   */
  private final BrandQuery.Variables variables;

  /**
   * Public entry that bypasses Builder; the Input alone decides whether a slug variable is sent.
   */
  public BrandQuery(Input<String> slug) {
    // The slug holder itself must not be null, because Variables reads slug.defined directly.
    Utils.checkNotNull(slug, "slug == null");
    variables = new BrandQuery.Variables(slug);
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
  public BrandQuery.Data wrapData(BrandQuery.Data data) {
    return data;
  }

  @Override
  public BrandQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BrandQuery.Data> responseFieldMapper() {
    return new BrandQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<BrandQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BrandQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<BrandQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<BrandQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Composes with automatic query persisting off and the query document included, so the body
    // carries the full QUERY_DOCUMENT text; the no-argument overload below does the same with the
    // default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller set both flags that the other two overloads fix at false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * If build() is called without slug() or slugInput(), it uses this Input.absent() default.
     */
    private Input<String> slug = Input.absent();

    /**
     * Package-private, so outside code obtains a Builder only through BrandQuery.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the slug as defined even when it is null, so slug(null) sends an
     * explicit null slug, whereas keeping the default sends no slug at all.
     */
    public Builder slug(String slug) {
      this.slug = Input.fromNullable(slug);
      return this;
    }

    /**
     * Takes the Input as given, which lets a caller pass Input.absent() to reset the slug; a null
     * Input is rejected immediately with a NullPointerException.
     */
    public Builder slugInput(Input<String> slug) {
      this.slug = Utils.checkNotNull(slug, "slug == null");
      return this;
    }

    /**
     * Each call creates a new query from the current slug, so one builder can produce several
     * queries.
     */
    public BrandQuery build() {
      return new BrandQuery(slug);
    }
  }

  /**
   * One taxon entry of the brand; its fields are read and written by position in $responseFields,
   * so the array order, the Mapper and the marshaller must change together.
   */
  public static class Taxon {
    /**
     * __typename is the only field marked non-optional, matching the null check in the
     * constructor; id and depth are read as Int and name as String.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forInt("depth", "depth", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer id;

    final String name;

    final Integer depth;

    /**
     * Lazy caches: transient keeps them out of serialization, and volatile makes a computed value
     * visible to other threads; two threads racing here both compute the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxon(String __typename, Integer id, String name,
        Integer depth) {
      // A missing __typename fails here with a NullPointerException, while the other three fields
      // may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.depth = depth;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public Integer depth() {
      return this.depth;
    }

    /**
     * Writes the four fields in the same order the Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeInt($responseFields[3], depth);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Taxon{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "depth=" + depth
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Taxon) {
        Taxon that = (Taxon) o;
        // __typename is compared directly because the constructor guarantees it is not null; the
        // other fields count as equal when both sides are null.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.depth == null ? that.depth == null : this.depth.equals(that.depth));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is used because 0 is a valid hash. Starting from 1, each field multiplies
      // h by 1000003 and XORs in that field's hash, or 0 when it is null. The flag is set after
      // $hashCode, so a thread that sees it true also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (depth == null) ? 0 : depth.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields in $responseFields order and passes them straight to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Taxon> {
      @Override
      public Taxon map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final Integer depth = reader.readInt($responseFields[3]);
        return new Taxon(__typename, id, name, depth);
      }
    }
  }

  /**
   * The brand object of the response: six scalar fields plus an optional list of Taxon.
   */
  public static class Brand {
    /**
     * The taxons entry is declared as a list; the Mapper's ListReader turns its items into Taxon
     * objects, and the marshaller's ListWriter writes them back.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, Collections.emptyList()),
        ResponseField.forString("squareImageUrl", "squareImageUrl", null, true, Collections.emptyList()),
        ResponseField.forString("message", "message", null, true, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
        ResponseField.forList("taxons", "taxons", null, true, Collections.emptyList())
    };

    final String __typename;

    final String bannerImageUrl;

    final String squareImageUrl;

    final String message;

    final String name;

    final Integer id;

    final List<Taxon> taxons;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Brand(String __typename, String bannerImageUrl,
        String squareImageUrl, String message, String name,
        Integer id, List<Taxon> taxons) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.bannerImageUrl = bannerImageUrl;
      this.squareImageUrl = squareImageUrl;
      this.message = message;
      this.name = name;
      this.id = id;
      this.taxons = taxons;
    }

    public String __typename() {
      return this.__typename;
    }

    public String bannerImageUrl() {
      return this.bannerImageUrl;
    }

    public String squareImageUrl() {
      return this.squareImageUrl;
    }

    public String message() {
      return this.message;
    }

    public String name() {
      return this.name;
    }

    public Integer id() {
      return this.id;
    }

    public List<Taxon> taxons() {
      return this.taxons;
    }

    /**
     * Writes the six scalars in array order, then the taxons list, where each item is cast to
     * Taxon and written through that taxon's own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], bannerImageUrl);
          writer.writeString($responseFields[2], squareImageUrl);
          writer.writeString($responseFields[3], message);
          writer.writeString($responseFields[4], name);
          writer.writeInt($responseFields[5], id);
          writer.writeList($responseFields[6], taxons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast item by item, so an element that is not a Taxon throws
              // ClassCastException here.
              for (Object item : items) {
                listItemWriter.writeObject(((Taxon) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // taxons is rendered through List.toString, which calls each Taxon's cached toString.
        $toString = "Brand{"
          + "__typename=" + __typename + ", "
          + "bannerImageUrl=" + bannerImageUrl + ", "
          + "squareImageUrl=" + squareImageUrl + ", "
          + "message=" + message + ", "
          + "name=" + name + ", "
          + "id=" + id + ", "
          + "taxons=" + taxons
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Brand) {
        Brand that = (Brand) o;
        // taxons equality uses List.equals, which compares the items in order with Taxon.equals.
        return this.__typename.equals(that.__typename)
         && (this.bannerImageUrl == null ? that.bannerImageUrl == null : this.bannerImageUrl.equals(that.bannerImageUrl))
         && (this.squareImageUrl == null ? that.squareImageUrl == null : this.squareImageUrl.equals(that.squareImageUrl))
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.taxons == null ? that.taxons == null : this.taxons.equals(that.taxons));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Taxon.hashCode over seven fields; taxons contributes List.hashCode, which
      // combines each Taxon's cached hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (bannerImageUrl == null) ? 0 : bannerImageUrl.hashCode();
        h *= 1000003;
        h ^= (squareImageUrl == null) ? 0 : squareImageUrl.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (taxons == null) ? 0 : taxons.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Brand> {
      /**
       * One Taxon mapper is created per Brand.Mapper and reused for every list item.
       */
      final BrandQuery.Taxon.Mapper taxonFieldMapper = new BrandQuery.Taxon.Mapper();

      @Override
      public Brand map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String bannerImageUrl = reader.readString($responseFields[1]);
        final String squareImageUrl = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer id = reader.readInt($responseFields[5]);
        // Each list element is read as an object and handed to taxonFieldMapper, so the result
        // lists Taxon objects in response order.
        final List<Taxon> taxons = reader.readList($responseFields[6], new ResponseReader.ListReader<Taxon>() {
          @Override
          public Taxon read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Taxon>() {
              @Override
              public Taxon read(ResponseReader reader) {
                return taxonFieldMapper.map(reader);
              }
            });
          }
        });
        return new Brand(__typename, bannerImageUrl, squareImageUrl, message, name, id, taxons);
      }
    }
  }

  /**
   * Root of the response, holding the query's single optional brand field.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    static {
      // Builds the argument map {slug: {kind: Variable, variableName: slug}}, which mirrors
      // brand(slug: $slug) in QUERY_DOCUMENT and tells the runtime that the argument comes from
      // the slug variable rather than a literal.
      UnmodifiableMapBuilder<String, Object> brandArgs = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder<String, Object> slugArgs = new UnmodifiableMapBuilder<>(2);
      slugArgs.put("kind", "Variable");
      slugArgs.put("variableName", "slug");
      brandArgs.put("slug", slugArgs.build());
      // brand is declared optional, so Data may hold a null brand.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("brand", "brand", brandArgs.build(), true, Collections.emptyList())
      };
    }

    final Brand brand;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Brand brand) {
      this.brand = brand;
    }

    public Brand brand() {
      return this.brand;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null brand is written as null instead of calling marshaller() on it.
          writer.writeObject($responseFields[0], brand != null ? brand.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "brand=" + brand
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
        // Two Data are equal when both brands are null or when the brands are equal.
        return (this.brand == null ? that.brand == null : this.brand.equals(that.brand));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field, h is 1 * 1000003 XOR the brand hash; for a null brand that gives 1000003 ^
      // 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (brand == null) ? 0 : brand.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final BrandQuery.Brand.Mapper brandFieldMapper = new BrandQuery.Brand.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the brand object to brandFieldMapper, and its result goes straight into
        // Data.
        final Brand brand = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Brand>() {
          @Override
          public Brand read(ResponseReader reader) {
            return brandFieldMapper.map(reader);
          }
        });
        return new Data(brand);
      }
    }
  }

  /**
   * Holds the query's variables in two forms, the map returned by valueMap() and a marshaller that
   * writes the request's variables; both include slug under the same defined test.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> slug;

    /**
     * transient, so only slug itself is part of serialized state; LinkedHashMap keeps insertion
     * order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> slug) {
      this.slug = slug;
      // The slug key is added only when slug.defined is true. Otherwise the map stays empty and no slug
      // variable is sent.
      if (slug.defined) {
       this.valueMap.put("slug", slug.value);
      }
    }

    public Input<String> slug() {
      return this.slug;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Matches the valueMap rule; a defined slug whose value is null is still passed to
          // writeString.
          if (slug.defined) {
            writer.writeString("slug", (String) slug.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables, yet the view follows
      // the internal map.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
