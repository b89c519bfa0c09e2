/*
 * Describes a GraphQL query with no variables that fetches a single nullable string, the homepage
 * feed title, and maps the response into an immutable Data holder. builder() creates the query,
 * composeRequestBody produces the request body, and parse routes the response through Data.Mapper,
 * which reads the one field listed in $responseFields. The marshaller writes the title back
 * through the same table entry. Equality, hash and text form all derive from that one string, and
 * the hash and text are cached after first use.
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

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class HomepageFeedTitleQuery implements Query<HomepageFeedTitleQuery.Data, HomepageFeedTitleQuery.Data, Operation.Variables> {
  /**
   * Must match the literal returned by operationId(); the two are kept separately, so both change
   * together.
   */
  public static final String OPERATION_ID = "3785882563511ad8cc9c935c4d3c05d267ef6c11428128516d174d1bc4297d8c";
  
  /**
   * The operation name in this text starts lowercase, as does OPERATION_NAME below, while the
   * class name is capitalized.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query homepageFeedTitleQuery {\n  homepageFeedTitle\n}");
  
  public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
        return "homepageFeedTitleQuery";
      }
    };
  
  /**
   * No variables are declared, so the library's shared empty variables object is used.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;
  
  public static Builder builder() {
    return new Builder();
  }
  
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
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
  
  /**
   * Same choices as the adapter-taking overload: full query text included, automatic persisted
   * queries off, default scalar adapters.
   */
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
  
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and delegates to the stream overload, which calls the
    // library parser with responseFieldMapper().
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
    return "3785882563511ad8cc9c935c4d3c05d267ef6c11428128516d174d1bc4297d8c";
  }
  
  @Override
  public Data wrapData(Data data) {
    return data;
  }
  
  public static final class Builder {
    Builder() {}
    
    public HomepageFeedTitleQuery build() {
      return new HomepageFeedTitleQuery();
    }
  }
  
  public static class Data implements Operation.Data {
    /**
     * Single optional string field with no arguments; index 0 is shared by the Mapper and the
     * marshaller.
     */
    static final ResponseField[] $responseFields = new ResponseField[] { ResponseField.forString("homepageFeedTitle", "homepageFeedTitle", null, true, Collections.emptyList()) };
    
    private volatile transient int $hashCode;
    
    private volatile transient boolean $hashCodeMemoized;
    
    private volatile transient String $toString;
    
    final String homepageFeedTitle;
    
    public Data(String homepageFeedTitle) {
      this.homepageFeedTitle = homepageFeedTitle;
    }
    
    @Override
    public boolean equals(Object object) {
      if (object == this)
        return true; 
      if (object instanceof Data) {
        String str1 = this.homepageFeedTitle, str2 = ((Data)object).homepageFeedTitle;
        // Two null titles are equal; a null and a non-null title never are.
        return (str1 == null) ? ((str2 == null)) : str1.equals(str2);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        String str = this.homepageFeedTitle;
        // A null title hashes to 1000003 ^ 0 = 1000003; any other title XORs its string hash into
        // 1000003. The flag is written after the value, so a thread that sees it set reads the
        // stored hash.
        this.$hashCode = 1000003 ^ ((str == null) ? 0 : str.hashCode());
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public String homepageFeedTitle() {
      return this.homepageFeedTitle;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(HomepageFeedTitleQuery.Data.$responseFields[0], HomepageFeedTitleQuery.Data.this.homepageFeedTitle);
          }
        };
    }
    
    @Override
    public String toString() {
      // Computed on the first call and cached; two threads may both build it, but both produce the
      // same text.
      if (this.$toString == null) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Data{homepageFeedTitle=");
        stringBuilder.append(this.homepageFeedTitle);
        stringBuilder.append("}");
        this.$toString = stringBuilder.toString();
      } 
      return this.$toString;
    }
    
    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public HomepageFeedTitleQuery.Data map(ResponseReader reader) {
        // The field is marked optional, so a null title is accepted and stored as it is.
        String str = reader.readString(HomepageFeedTitleQuery.Data.$responseFields[0]);
        return new HomepageFeedTitleQuery.Data(str);
      }
    }
  }
}
