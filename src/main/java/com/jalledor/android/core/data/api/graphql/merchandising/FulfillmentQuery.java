/*
 * Describes a GraphQL query with no variables that asks for a list of fulfillment DC records, each
 * with a type name, name, code, latitude and longitude, and turns the response into immutable Java
 * objects. A caller creates the query through builder(), the Apollo client gets the request body
 * from composeRequestBody, and parse hands a response reader to Data.Mapper, which reads the list
 * and passes each element to FulfillmentDc.Mapper. The marshallers walk the same field tables in
 * the other direction to write the objects out. The order of entries in each $responseFields array
 * therefore ties reading, writing and constructor arguments together.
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

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class FulfillmentQuery implements Query<FulfillmentQuery.Data, FulfillmentQuery.Data, Operation.Variables> {
  /**
   * Must stay identical to the literal returned by operationId(); the two are kept separately, so
   * changing one without the other makes the constant and the reported identifier disagree.
   */
  public static final String OPERATION_ID = "8d3d31de7ae5f7c765f4972dc3f1202ea61a859003cafa86b8d54f2a9d654963";
  
  /**
   * Minified once at class load and shared by every instance through queryDocument(). A field
   * added to this text also needs an entry in the matching $responseFields table and mapper, or
   * the mapper never reads it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query FulfillmentQuery {\n  fulfillmentDcs {\n    __typename\n    name\n    code\n    latitude\n    longitude\n  }\n}");
  
  public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
        return "FulfillmentQuery";
      }
    };
  
  /**
   * The query declares no variables, so every instance shares the library's empty variables object
   * and all instances behave alike.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Sends the full query text (withQueryDocument true) with automatic persisted queries off; the
   * no-argument overload does the same with the default scalar adapters.
   */
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  /**
   * Every other parse overload ends here; the library parser drives responseFieldMapper() to build
   * Data and returns it inside a Response.
   */
  public Response<Data> parse(BufferedSource bufferedSource, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }
  
  @Override
  public Operation.Variables variables() {
    return this.variables;
  }
  
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
  
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an in-memory okio Buffer so the stream-based overload can read them.
    return parse((new Buffer()).write(byteString), scalarTypeAdapters);
  }
  
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }
  
  public Response<Data> parse(BufferedSource bufferedSource) throws IOException {
    return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
  }
  
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  public String operationId() {
    return "8d3d31de7ae5f7c765f4972dc3f1202ea61a859003cafa86b8d54f2a9d654963";
  }
  
  /**
   * Raw and wrapped data are both Data, so the value is returned unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }
  
  public static final class Builder {
    /**
     * Package-private, so callers go through builder(); with no variables there is nothing to set
     * before build().
     */
    Builder() {}
    
    public FulfillmentQuery build() {
      return new FulfillmentQuery();
    }
  }
  
  public static class Data implements Operation.Data {
    /**
     * Nullable list field (optional flag true) with no arguments or conditions; index 0 is read by
     * the Mapper and written by the marshaller.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forList("fulfillmentDcs", "fulfillmentDcs", null, true, Collections.emptyList()) };
    
    /**
     * The cache fields are volatile so a value stored by one thread is seen by others, and
     * transient so they are left out of serialization. Two threads may both compute the hash, but
     * each stores the same number.
     */
    private volatile transient int $hashCode;
    
    private volatile transient boolean $hashCodeMemoized;
    
    private volatile transient String $toString;
    
    final List<FulfillmentQuery.FulfillmentDc> fulfillmentDcs;
    
    public Data(List<FulfillmentQuery.FulfillmentDc> fulfillmentDcs) {
      this.fulfillmentDcs = fulfillmentDcs;
    }
    
    @Override
    public boolean equals(Object object) {
      if (object == this)
        return true; 
      if (object instanceof Data) {
        List<FulfillmentQuery.FulfillmentDc> list1 = this.fulfillmentDcs, list2 = ((Data)object).fulfillmentDcs;
        // Null-safe: two Data objects with null lists are equal, and a null list never equals a
        // non-null one.
        return (list1 == null) ? ((list2 == null)) : list1.equals(list2);
      } 
      return false;
    }
    
    public List<FulfillmentQuery.FulfillmentDc> fulfillmentDcs() {
      return this.fulfillmentDcs;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        List<FulfillmentQuery.FulfillmentDc> list = this.fulfillmentDcs;
        // Starts from 1000003 and XORs in the list hash, so a null list gives 1000003 ^ 0 =
        // 1000003. The flag is written after the value, so a thread that sees it set also reads
        // the stored hash.
        this.$hashCode = 1000003 ^ ((list == null) ? 0 : list.hashCode());
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Each element is written as a nested object through its own marshaller, mirroring how
            // the Mapper reads elements with readObject.
            writer.writeList(FulfillmentQuery.Data.$responseFields[0], FulfillmentQuery.Data.this.fulfillmentDcs, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                    Iterator<FulfillmentQuery.FulfillmentDc> iterator = list.iterator();
                    while (iterator.hasNext())
                      listItemWriter.writeObject(iterator.next().marshaller()); 
                  }
                });
          }
        };
    }
    
    @Override
    public String toString() {
      // Built on the first call and then reused; later calls return the stored text.
      if (this.$toString == null) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Data{fulfillmentDcs=");
        stringBuilder.append(this.fulfillmentDcs);
        stringBuilder.append("}");
        this.$toString = stringBuilder.toString();
      } 
      return this.$toString;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One element mapper is created per Data.Mapper and reused for every list item.
       */
      final FulfillmentQuery.FulfillmentDc.Mapper fulfillmentDcFieldMapper = new FulfillmentQuery.FulfillmentDc.Mapper();
      
      @Override
      public FulfillmentQuery.Data map(ResponseReader reader) {
        ResponseField responseField = FulfillmentQuery.Data.$responseFields[0];
        // readList walks the JSON array, and each item is read as an object and handed to the
        // shared element mapper.
        return new FulfillmentQuery.Data(reader.readList(responseField, new ResponseReader.ListReader<FulfillmentQuery.FulfillmentDc>() {
                @Override
                public FulfillmentQuery.FulfillmentDc read(ResponseReader.ListItemReader listItemReader) {
                  return listItemReader.readObject(new ResponseReader.ObjectReader<FulfillmentQuery.FulfillmentDc>() {
                        @Override
                        public FulfillmentQuery.FulfillmentDc read(ResponseReader itemReader) {
                          return FulfillmentQuery.Data.Mapper.this.fulfillmentDcFieldMapper.map(itemReader);
                        }
                      });
                }
              }));
      }
    }
  }
  
  public static class FulfillmentDc {
    /**
     * Indexes 0 to 4 are __typename, name, code, latitude and longitude, the order the Mapper
     * reads and the marshaller writes. Only __typename is non-optional, and latitude and longitude
     * are read as strings, not numbers.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forString("code", "code", null, true, Collections.emptyList()), ResponseField.forString("latitude", "latitude", null, true, Collections.emptyList()), ResponseField.forString("longitude", "longitude", null, true, Collections.emptyList()) };
    
    private volatile transient int $hashCode;
    
    private volatile transient boolean $hashCodeMemoized;
    
    private volatile transient String $toString;
    
    final String __typename;
    
    final String code;
    
    final String latitude;
    
    final String longitude;
    
    final String name;
    
    public FulfillmentDc(String __typename, String name, String code, String latitude, String longitude) {
      // Enforces the one non-optional field, so a null type name fails here rather than later in
      // equals or hashCode, which use it without a null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.code = code;
      this.latitude = latitude;
      this.longitude = longitude;
    }
    
    public String __typename() {
      return this.__typename;
    }
    
    public String code() {
      return this.code;
    }
    
    @Override
    public boolean equals(Object object) {
      boolean bool = true;
      if (object == this)
        return true; 
      if (object instanceof FulfillmentDc) {
        // __typename is compared directly because the constructor rules out null; the other fields
        // are compared null-safely in turn, and the first mismatch falls through to false.
        if (this.__typename.equals(((FulfillmentDc)object).__typename)) {
          String str1 = this.name, str2 = ((FulfillmentDc)object).name;
          if ((str1 == null) ? (str2 == null) : str1.equals(str2)) {
            str2 = this.code;
            str1 = ((FulfillmentDc)object).code;
            if ((str2 == null) ? (str1 == null) : str2.equals(str1)) {
              str2 = this.latitude;
              str1 = ((FulfillmentDc)object).latitude;
              if ((str2 == null) ? (str1 == null) : str2.equals(str1)) {
                String str = this.longitude;
                object = ((FulfillmentDc)object).longitude;
                if ((str == null) ? (object == null) : str.equals(object))
                  return bool; 
              } 
            } 
          } 
        } 
        return false;
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // 0xF4243 is 1000003 in hex, so the start is (typename hash ^ 1000003) * 1000003. Each
        // later field is XORed in (null counts as 0) and the total multiplied by 1000003 again,
        // except longitude, which is only XORed. Int multiplication wraps on overflow.
        int i = (this.__typename.hashCode() ^ 0xF4243) * 1000003;
        String str = this.name;
        i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
        str = this.code;
        i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
        str = this.latitude;
        i = (i ^ ((str == null) ? 0 : str.hashCode())) * 1000003;
        str = this.longitude;
        this.$hashCode = i ^ ((str == null) ? 0 : str.hashCode());
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public String latitude() {
      return this.latitude;
    }
    
    public String longitude() {
      return this.longitude;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes in the same index order the Mapper reads, one string per field.
            writer.writeString(FulfillmentQuery.FulfillmentDc.$responseFields[0], FulfillmentQuery.FulfillmentDc.this.__typename);
            writer.writeString(FulfillmentQuery.FulfillmentDc.$responseFields[1], FulfillmentQuery.FulfillmentDc.this.name);
            writer.writeString(FulfillmentQuery.FulfillmentDc.$responseFields[2], FulfillmentQuery.FulfillmentDc.this.code);
            writer.writeString(FulfillmentQuery.FulfillmentDc.$responseFields[3], FulfillmentQuery.FulfillmentDc.this.latitude);
            writer.writeString(FulfillmentQuery.FulfillmentDc.$responseFields[4], FulfillmentQuery.FulfillmentDc.this.longitude);
          }
        };
    }
    
    public String name() {
      return this.name;
    }
    
    @Override
    public String toString() {
      if (this.$toString == null) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FulfillmentDc{__typename=");
        stringBuilder.append(this.__typename);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", code=");
        stringBuilder.append(this.code);
        stringBuilder.append(", latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append("}");
        this.$toString = stringBuilder.toString();
      } 
      return this.$toString;
    }
    
    public static final class Mapper implements ResponseFieldMapper<FulfillmentDc> {
      @Override
      public FulfillmentQuery.FulfillmentDc map(ResponseReader reader) {
        ResponseField responseField = FulfillmentQuery.FulfillmentDc.$responseFields[0];
        String str = reader.readString(responseField);
        responseField = FulfillmentQuery.FulfillmentDc.$responseFields[1];
        String name = reader.readString(responseField);
        // Reads go by index. The five values reach the constructor as typename, name, code,
        // latitude, longitude, matching its parameter order, so reordering reads or arguments
        // would silently swap fields.
        String str1 = reader.readString(FulfillmentQuery.FulfillmentDc.$responseFields[2]), str2 = reader.readString(FulfillmentQuery.FulfillmentDc.$responseFields[3]);
        return new FulfillmentQuery.FulfillmentDc(str, name, str1, str2, reader.readString(FulfillmentQuery.FulfillmentDc.$responseFields[4]));
      }
    }
  }
}
