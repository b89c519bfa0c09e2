/*
 * Defines an Apollo GraphQL query that fetches promo pods, optionally filtered by a
 * displayHomepage flag, and turns the JSON response into immutable Data and PromoPod objects.
 * Callers build it through Builder or the constructor, which wraps the flag in an Input. Variables
 * records that flag in its valueMap and marshaller only when it is defined, so an absent flag is
 * left out of the request entirely. composeRequestBody serializes the operation. The parse
 * overloads hand the response to SimpleOperationResponseParser, which drives Data.Mapper; that
 * mapper reads the promoPods list and passes each element to PromoPod.Mapper.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class PromoPodsQuery implements Query<PromoPodsQuery.Data, PromoPodsQuery.Data, PromoPodsQuery.Variables> {
  /**
   * Fixed identifier handed out by operationId(); it is kept as an opaque string.
   */
  public static final String OPERATION_ID = "87e933801485248f946a91539f442859df09730d0d24a909ff2a44f41e1b2316";
  
  /**
   * Minified once, when the class loads. The selection set must stay in step with
   * PromoPod.$responseFields, because the mapper reads exactly those six fields by position.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query PromoPodsQuery($displayHomepage: Boolean) {\n"
      + "  promoPods(displayHomepage: $displayHomepage) {\n"
      + "    __typename\n"
      + "    name\n"
      + "    url\n"
      + "    taxonDestinationId\n"
      + "    viewableName\n"
      + "    mobileImageUrl\n"
      + "  }\n"
      + "}");
  
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PromoPodsQuery";
    }
  };
  
  private final Variables variables;
  
  /**
   * The Input wrapper itself must be non-null even when no value is wanted; pass Input.absent() to
   * omit the variable. A null wrapper fails immediately in the null check.
   */
  public PromoPodsQuery(Input<Boolean> displayHomepage) {
    Utils.checkNotNull(displayHomepage, "displayHomepage == null");
    variables = new Variables(displayHomepage);
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  @Override
  public Variables variables() {
    return variables;
  }
  
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; every Data.Mapper carries its own PromoPod.Mapper for
    // the list elements.
    return new Data.Mapper();
  }
  
  @Override
  public Data wrapData(Data data) {
    return data;
  }
  
  @Override
  public String operationId() {
    return OPERATION_ID;
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  /**
   * Every parse overload ends here. ByteString input is first copied into an okio Buffer, and the
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }
  
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }
  
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries is false and withQueryDocument is true, so the body carries the full
    // query text; use the three-argument overload to change either flag.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }
  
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
     * Starts absent, so calling build() without either setter leaves displayHomepage out of the
     * request rather than sending null.
     */
    private Input<Boolean> displayHomepage = Input.absent();
    
    Builder() {
    }
    
    public Builder displayHomepage(Boolean displayHomepage) {
      // fromNullable marks the input as defined even for null, so passing null sends an explicit
      // null value. This is different from the absent default.
      this.displayHomepage = Input.fromNullable(displayHomepage);
      return this;
    }
    
    /**
     * Lets callers supply a ready-made Input, including Input.absent() to reset the field; a null
     * wrapper is rejected.
     */
    public Builder displayHomepageInput(Input<Boolean> displayHomepage) {
      this.displayHomepage = Utils.checkNotNull(displayHomepage, "displayHomepage == null");
      return this;
    }
    
    public PromoPodsQuery build() {
      return new PromoPodsQuery(displayHomepage);
    }
  }
  
  public static final class Variables extends Operation.Variables {
    private final Input<Boolean> displayHomepage;
    
    /**
     * Insertion-ordered and filled only by the constructor; valueMap() exposes it as a read-only
     * view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    Variables(Input<Boolean> displayHomepage) {
      this.displayHomepage = displayHomepage;
      // Only a defined input is recorded. With an absent input the map stays empty, and the
      // marshaller below writes nothing either.
      if (displayHomepage.defined) {
        this.valueMap.put("displayHomepage", displayHomepage.value);
      }
    }
    
    public Input<Boolean> displayHomepage() {
      return displayHomepage;
    }
    
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          // Mirrors the constructor's defined check, so the serialized variables always match
          // valueMap. A defined null is written as a null boolean.
          if (displayHomepage.defined) {
            writer.writeBoolean("displayHomepage", displayHomepage.value);
          }
        }
      };
    }
  }
  
  public static class Data implements Operation.Data {
    /**
     * A single nullable list field. Its displayHomepage argument is a variable reference named
     * displayHomepage, not a literal, so its value comes from Variables when the request is sent.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("promoPods", "promoPods", new UnmodifiableMapBuilder<String, Object>(1)
        .put("displayHomepage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "displayHomepage")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };
    
    /**
     * May be null, since the response field is declared nullable.
     */
    final List<PromoPod> promoPods;
    
    /**
     * The cache fields below are filled lazily. Data's fields are final, so a second thread that
     * recomputes them gets the same value.
     */
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public Data(List<PromoPod> promoPods) {
      this.promoPods = promoPods;
    }
    
    public List<PromoPod> promoPods() {
      return this.promoPods;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The list is written through $responseFields[0], and each element delegates to its own
          // PromoPod marshaller. This keeps the output shape the same as what Data.Mapper reads.
          writer.writeList($responseFields[0], promoPods, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((PromoPod) item).marshaller());
              }
            }
          });
        }
      };
    }
    
    @Override
    public String toString() {
      // Built once and then reused; the list portion relies on the list's own toString, which
      // includes each PromoPod.
      if ($toString == null) {
        $toString = "Data{"
          + "promoPods=" + promoPods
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
        // Null-safe: two Data objects whose lists are both null compare equal.
        return ((this.promoPods == null) ? (that.promoPods == null) : this.promoPods.equals(that.promoPods));
      
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // Computed once. With a null list, h = 1 * 1000003 ^ 0 = 1000003. With an empty list,
      // List.hashCode is 1, so h = 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (promoPods == null) ? 0 : promoPods.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One instance is shared across all list elements, which works because PromoPod.Mapper keeps
       * no state between calls.
       */
      final PromoPod.Mapper promoPodFieldMapper = new PromoPod.Mapper();
      
      @Override
      public Data map(ResponseReader reader) {
        // Each list item is read as a nested object and mapped by promoPodFieldMapper. The
        // resulting list, or whatever readList returns, is stored unchanged in Data.
        final List<PromoPod> promoPods = reader.readList($responseFields[0], new ResponseReader.ListReader<PromoPod>() {
          @Override
          public PromoPod read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PromoPod>() {
              @Override
              public PromoPod read(ResponseReader reader) {
                return promoPodFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(promoPods);
      }
    }
  }
  
  public static class PromoPod {
    /**
     * The order matters: the marshaller and Mapper address these entries by index 0 to 5. Only
     * __typename is declared non-nullable. taxonDestinationId is read as an Int, and the rest are
     * read as strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<Condition>emptyList()),
      ResponseField.forInt("taxonDestinationId", "taxonDestinationId", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("viewableName", "viewableName", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("mobileImageUrl", "mobileImageUrl", null, true, Collections.<Condition>emptyList())
    };
    
    final String __typename;
    
    final String name;
    
    final String url;
    
    final Integer taxonDestinationId;
    
    final String viewableName;
    
    final String mobileImageUrl;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public PromoPod(String __typename, String name, String url, Integer taxonDestinationId, String viewableName, String mobileImageUrl) {
      // __typename is the only required value; a null here throws. Every other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.url = url;
      this.taxonDestinationId = taxonDestinationId;
      this.viewableName = viewableName;
      this.mobileImageUrl = mobileImageUrl;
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
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The write order follows the $responseFields indices, so reordering that array means
          // updating these indices as well.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], url);
          writer.writeInt($responseFields[3], taxonDestinationId);
          writer.writeString($responseFields[4], viewableName);
          writer.writeString($responseFields[5], mobileImageUrl);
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
          + "mobileImageUrl=" + mobileImageUrl
          + "}";
      }
      return $toString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PromoPod) {
        PromoPod that = (PromoPod) o;
        // __typename is compared directly because the constructor guarantees it is non-null. Every
        // other field uses a null-safe comparison, so two nulls count as equal.
        return ((this.__typename.equals(that.__typename)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.taxonDestinationId == null) ? (that.taxonDestinationId == null) : this.taxonDestinationId.equals(that.taxonDestinationId))
         && ((this.viewableName == null) ? (that.viewableName == null) : this.viewableName.equals(that.viewableName))
         && ((this.mobileImageUrl == null) ? (that.mobileImageUrl == null) : this.mobileImageUrl.equals(that.mobileImageUrl)));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      // For each field in turn, h is multiplied by 1000003 and then XORed with the field's hash,
      // with null contributing 0. Example: __typename "A" (hash 65) with all other fields null
      // starts at 1000003 ^ 65 = 1000066, then goes through five more multiplications, each
      // followed by ^ 0.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public static final class Mapper implements ResponseFieldMapper<PromoPod> {
      @Override
      public PromoPod map(ResponseReader reader) {
        // Reads by position in $responseFields. If that array is reordered without updating these
        // indices, values end up in the wrong fields, or the Int read lands on a string field.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String url = reader.readString($responseFields[2]);
        final Integer taxonDestinationId = reader.readInt($responseFields[3]);
        final String viewableName = reader.readString($responseFields[4]);
        final String mobileImageUrl = reader.readString($responseFields[5]);
        return new PromoPod(__typename, name, url, taxonDestinationId, viewableName, mobileImageUrl);
      }
    }
  }
}
