/*
 * Defines a GraphQL query that fetches one theme by an optional slug, together with its list of
 * taxons, and converts between that query's JSON and typed objects using the Apollo runtime.
 * Callers build the query with Builder or the constructor. The slug is held in Variables, which
 * both exposes it as a map and writes it into the request body. A response is parsed through
 * Data.Mapper, which reads the theme object with Theme.Mapper, which in turn reads each taxon with
 * Taxon.Mapper. The marshallers run the same path in reverse, and each level's $responseFields
 * array is shared by its mapper and marshaller, so the indices they use must stay aligned.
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

public final class ThemeQuery implements Query<ThemeQuery.Data, ThemeQuery.Data, ThemeQuery.Variables> {
  /**
   * Returned unchanged by operationId(), which the Apollo runtime uses to identify this operation
   * to the server.
   */
  public static final String OPERATION_ID = "896c790ae21a0b9b74f9e6a95071f71179cc9127beb086d78b178f466993f904";

  /**
   * Sent as the query text when the request body includes the document. The field names and
   * nesting here must match the $responseFields arrays of Data, Theme and Taxon, since the mappers
   * read the response by those names.
   */
  public static final String QUERY_DOCUMENT = "query ThemeQuery($slug: String) {\n"
      + "  theme(slug: $slug) {\n"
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
   * A single anonymous constant, so name() hands out the same instance on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ThemeQuery";
    }
  };

  private final ThemeQuery.Variables variables;

  /**
   * Only the Input wrapper is checked for null. An absent Input, or one holding null, is accepted,
   * and Variables then decides whether slug is sent at all.
   */
  public ThemeQuery(Input<String> slug) {
    Utils.checkNotNull(slug, "slug == null");
    variables = new ThemeQuery.Variables(slug);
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
  public ThemeQuery.Data wrapData(ThemeQuery.Data data) {
    return data;
  }

  @Override
  public ThemeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ThemeQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ThemeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates to the library parser, which reads the JSON with the mapper returned by
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ThemeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ThemeQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters; this query's fields are only String and Int, so no custom
    // scalar mapping is involved.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ThemeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Composes with autoPersistQueries false and withQueryDocument true, so the full
    // QUERY_DOCUMENT text goes into the body. The no-argument overload below does the same with
    // the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so a build() with no slug call yields Variables with an empty valueMap and no
     * slug written into the request.
     */
    private Input<String> slug = Input.absent();

    Builder() {
    }

    public Builder slug(String slug) {
      // Input.fromNullable marks the input as defined even when slug is null, so slug(null) sends
      // an explicit null for the variable rather than leaving it out.
      this.slug = Input.fromNullable(slug);
      return this;
    }

    public Builder slugInput(Input<String> slug) {
      // Unlike slug(String), this takes the caller's Input as is, so passing Input.absent() clears
      // an earlier slug call.
      Utils.checkNotNull(slug, "slug == null");
      this.slug = slug;
      return this;
    }

    public ThemeQuery build() {
      return new ThemeQuery(slug);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> slug;

    /**
     * Insertion-ordered. valueMap() wraps it read-only on each call, so callers cannot change it,
     * but the view is not a copy.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> slug) {
      this.slug = slug;
      // The slug entry exists only when slug.defined is set. The marshaller applies the same test, so
      // valueMap and the written variables stay in step.
      if (slug.defined) {
        this.valueMap.put("slug", slug.value);
      }
    }

    public Input<String> slug() {
      return slug;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (slug.defined) {
            // slug is typed Input<String>, so the cast always succeeds. A defined Input with a
            // null value is written as an explicit null.
            writer.writeString("slug", (String) slug.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    static {
      // Builds the arguments of the theme field. slug maps to a reference of kind Variable named
      // slug, so the argument takes its value from this operation's variables rather than from a
      // literal.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder<String, Object> slugArgument = new UnmodifiableMapBuilder<>(2);
      slugArgument.put("kind", "Variable");
      slugArgument.put("variableName", "slug");
      arguments.put("slug", slugArgument.build());
      // The lone field is theme, marked optional by the fourth argument (true), so a response with
      // a null theme maps to a Data whose theme is null.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("theme", "theme", arguments.build(), true, Collections.emptyList())
      };
    }

    final Theme theme;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Theme theme) {
      this.theme = theme;
    }

    public Theme theme() {
      return theme;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of a marshaller when theme is null, so the writer records the
          // field as null.
          writer.writeObject($responseFields[0], theme != null ? theme.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached. The fields are final, so threads racing here compute equal strings,
      // and the volatile write publishes one of them.
      if ($toString == null) {
        $toString = "Data{"
          + "theme=" + theme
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
        return (this.theme == null) ? (that.theme == null) : this.theme.equals(that.theme);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with theme null, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
      // $hashCode is written before the volatile flag, so any thread that sees the flag set also
      // sees the finished hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (theme == null) ? 0 : theme.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Theme.Mapper is kept per Data.Mapper and reused for every theme read. It holds only a
       * Taxon.Mapper, which has no fields, so reuse carries no state between reads.
       */
      final Theme.Mapper themeFieldMapper = new Theme.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the callback a nested reader positioned on the theme object, and the
        // callback defers to Theme.Mapper.
        final Theme theme = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Theme>() {
          @Override
          public Theme read(ResponseReader reader) {
            return themeFieldMapper.map(reader);
          }
        });
        return new Data(theme);
      }
    }
  }

  public static class Theme {
    /**
     * Index order matters here. The marshaller and the Mapper address entries by position, and
     * each index is bound to a typed read or write, so inserting or reordering a field means
     * updating both. Only __typename is non-optional (false in the fourth argument).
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

    public Theme(String __typename, String bannerImageUrl,
        String squareImageUrl, String message, String name,
        Integer id, List<Taxon> taxons) {
      // __typename is the one required field. equals and hashCode call it without a null check and
      // rely on this check.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.bannerImageUrl = bannerImageUrl;
      this.squareImageUrl = squareImageUrl;
      this.message = message;
      this.name = name;
      this.id = id;
      this.taxons = taxons;
    }

    public String __typename() {
      return __typename;
    }

    public String bannerImageUrl() {
      return bannerImageUrl;
    }

    public String squareImageUrl() {
      return squareImageUrl;
    }

    public String message() {
      return message;
    }

    public String name() {
      return name;
    }

    public Integer id() {
      return id;
    }

    public List<Taxon> taxons() {
      return taxons;
    }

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
          // The ListWriter writes each Taxon through its own marshaller, mirroring how Mapper
          // reads the list. The raw List parameter is cast to List<Taxon> because it is the taxons
          // list passed in just before.
          writer.writeList($responseFields[6], taxons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Taxon $item : (List<Taxon>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Theme{"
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
      if (o instanceof Theme) {
        Theme that = (Theme) o;
        // Each nullable field counts as equal when both sides are null. taxons compares with
        // List.equals, which calls Taxon.equals element by element, in order.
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
      // Uses the same multiply-then-xor chain as Data, with one step per field in declaration
      // order, and a null field adds 0. Reordering the fields changes the hash but not equals.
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

    public static final class Mapper implements ResponseFieldMapper<Theme> {
      final Taxon.Mapper taxonFieldMapper = new Taxon.Mapper();

      @Override
      public Theme map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String bannerImageUrl = reader.readString($responseFields[1]);
        final String squareImageUrl = reader.readString($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer id = reader.readInt($responseFields[5]);
        // readList calls the ListReader once per element, and each element is read as an object
        // through the shared taxonFieldMapper.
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
        // The constructor rejects a null __typename, so a null value reaching this call makes it
        // throw rather than produce a Theme.
        return new Theme(__typename, bannerImageUrl, squareImageUrl, message, name, id, taxons);
      }
    }
  }

  public static class Taxon {
    /**
     * Same positional contract as Theme: indices 0 to 3 are used by both the marshaller and the
     * Mapper, each with the read or write that matches that field's type.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxon(String __typename, Integer id, String name,
        Integer depth) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.id = id;
      this.name = name;
      this.depth = depth;
    }

    public String __typename() {
      return __typename;
    }

    public Integer id() {
      return id;
    }

    public String name() {
      return name;
    }

    public Integer depth() {
      return depth;
    }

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
        // __typename is compared directly, relying on the constructor check. The other three
        // fields treat two nulls as equal.
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.depth == null ? that.depth == null : this.depth.equals(that.depth));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same chain as Theme over four fields, and it is cached the same way, with the flag written
      // after the hash.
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

    public static final class Mapper implements ResponseFieldMapper<Taxon> {
      @Override
      public Taxon map(ResponseReader reader) {
        // Reads in the same index order that the marshaller writes. Taxon.Mapper keeps no fields,
        // so one instance can serve every list element.
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final Integer depth = reader.readInt($responseFields[3]);
        return new Taxon(__typename, id, name, depth);
      }
    }
  }
}
