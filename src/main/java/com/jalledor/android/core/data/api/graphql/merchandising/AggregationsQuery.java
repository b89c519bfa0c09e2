/*
 * Implements Apollo's Query. The constructor wraps the five Input variables into Variables, which
 * builds the value map and marshals only the defined ones into the request body. That body is
 * composed with the query document and operation id. A response is parsed by
 * SimpleOperationResponseParser, which drives Data.Mapper, then Aggregation.Mapper for each list
 * element, then Option.Mapper for each option. The marshallers walk the same types back out. Every
 * reader and writer takes its ResponseField from the static $responseFields arrays by index, so
 * array order and read order must stay in step.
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
import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Fetches the filter groups (aggregations) of a product listing, narrowed by merchant, taxon,
 * taxon depths, brand and theme. Every variable is optional; an unset one is left out of the
 * request.
 */
public final class AggregationsQuery implements Query<AggregationsQuery.Data, AggregationsQuery.Data, AggregationsQuery.Variables> {
  /**
   * Minified before use. Its selection must match the $responseFields arrays below: aggregations
   * with name, taxonomyId and options, and each option's name, count and taxonId. __typename is
   * selected on every object because both mappers read it as a required field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query AggregationsQuery($merchantId: Int, $taxonId: Int, $depths: [Int], $brandId: Int, $themeId: Int) {\n"
      + "  aggregations(merchantId: $merchantId, taxonId: $taxonId, depths: $depths, brandId: $brandId, themeId: $themeId) {\n"
      + "    __typename\n"
      + "    name\n"
      + "    taxonomyId\n"
      + "    options {\n"
      + "      __typename\n"
      + "      name\n"
      + "      count\n"
      + "      taxonId\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Returned by operationId() and passed to the request composer with each request body.
   */
  public static final String OPERATION_ID = "821cf38e5f94c441d9be0cc0f0abaae2c29a61b40b2f97e841efa5efd058574a";

  /**
   * Its name matches the operation name in QUERY_DOCUMENT and is what name() returns.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AggregationsQuery";
    }
  };

  private final AggregationsQuery.Variables variables;

  public AggregationsQuery(Input<Integer> merchantId, Input<Integer> taxonId, Input<List<Integer>> depths,
      Input<Integer> brandId, Input<Integer> themeId) {
    // Every Input must be non-null, with Input.absent() for a variable that is left out. A null
    // one throws NullPointerException carrying the given message.
    variables = new AggregationsQuery.Variables(
        Utils.checkNotNull(merchantId, "merchantId == null"),
        Utils.checkNotNull(taxonId, "taxonId == null"),
        Utils.checkNotNull(depths, "depths == null"),
        Utils.checkNotNull(brandId, "brandId == null"),
        Utils.checkNotNull(themeId, "themeId == null"));
  }

  public static Builder builder() {
    // All five variables start absent, so build() with no setter called sends a request with no
    // variables.
    return new Builder();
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
  public AggregationsQuery.Data wrapData(AggregationsQuery.Data data) {
    // Data is both the response type and the wrapped type, so no conversion is needed.
    return data;
  }

  @Override
  public AggregationsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AggregationsQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<AggregationsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString overload wraps its bytes in a Buffer, and the overloads without adapters use
    // ScalarTypeAdapters.DEFAULT, so all four end here. Here the parser maps the data through
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AggregationsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<AggregationsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<AggregationsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The default body leaves automatic persisted queries off and includes the query document.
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

  public static final class Builder {
    /**
     * Absent until its setter is called.
     */
    private Input<Integer> merchantId = Input.absent();

    private Input<Integer> taxonId = Input.absent();

    private Input<List<Integer>> depths = Input.absent();

    private Input<Integer> brandId = Input.absent();

    private Input<Integer> themeId = Input.absent();

    Builder() {
    }

    public Builder merchantId(Integer merchantId) {
      // fromNullable marks the variable as defined even for null, so merchantId(null) sends
      // merchantId as JSON null. Only a setter that is never called leaves the variable out of the
      // request.
      this.merchantId = Input.fromNullable(merchantId);
      return this;
    }

    public Builder taxonId(Integer taxonId) {
      this.taxonId = Input.fromNullable(taxonId);
      return this;
    }

    public Builder depths(List<Integer> depths) {
      this.depths = Input.fromNullable(depths);
      return this;
    }

    public Builder brandId(Integer brandId) {
      this.brandId = Input.fromNullable(brandId);
      return this;
    }

    public Builder themeId(Integer themeId) {
      this.themeId = Input.fromNullable(themeId);
      return this;
    }

    public AggregationsQuery build() {
      // Passes each Input as it stands, absent or defined.
      return new AggregationsQuery(merchantId, taxonId, depths, brandId, themeId);
    }
  }

  /**
   * Holds the five Inputs the request sends. marshaller() reads these Inputs directly, not
   * valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Integer> merchantId;

    private final Input<Integer> taxonId;

    private final Input<List<Integer>> depths;

    private final Input<Integer> brandId;

    private final Input<Integer> themeId;

    /**
     * Transient and filled once in the constructor. The LinkedHashMap keeps the declaration order,
     * and only defined variables enter it, so with just taxonId set to 12 it holds taxonId=12
     * alone.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Integer> merchantId, Input<Integer> taxonId, Input<List<Integer>> depths,
        Input<Integer> brandId, Input<Integer> themeId) {
      this.merchantId = merchantId;
      this.taxonId = taxonId;
      this.depths = depths;
      this.brandId = brandId;
      this.themeId = themeId;
      if (merchantId.defined) {
        this.valueMap.put("merchantId", merchantId.value);
      }
      if (taxonId.defined) {
        this.valueMap.put("taxonId", taxonId.value);
      }
      if (depths.defined) {
        this.valueMap.put("depths", depths.value);
      }
      if (brandId.defined) {
        this.valueMap.put("brandId", brandId.value);
      }
      if (themeId.defined) {
        this.valueMap.put("themeId", themeId.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; writes through it throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined variables as the value map, each under its variable name.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (merchantId.defined) {
            writer.writeInt("merchantId", merchantId.value);
          }
          if (taxonId.defined) {
            writer.writeInt("taxonId", taxonId.value);
          }
          if (depths.defined) {
            // A defined but null list is written as null; otherwise each element is written as an
            // int.
            writer.writeList("depths", depths.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (Integer $item : depths.value) {
                  listItemWriter.writeInt($item);
                }
              }
            } : null);
          }
          if (brandId.defined) {
            writer.writeInt("brandId", brandId.value);
          }
          if (themeId.defined) {
            writer.writeInt("themeId", themeId.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable list field whose arguments each refer to an operation variable by name,
     * resolved against this query's variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("aggregations", "aggregations", new UnmodifiableMapBuilder<String, Object>(5)
        .put("merchantId", variable("merchantId"))
        .put("taxonId", variable("taxonId"))
        .put("depths", variable("depths"))
        .put("brandId", variable("brandId"))
        .put("themeId", variable("themeId"))
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Builds the kind/variableName map Apollo uses for a variable reference.
     */
    private static Map<String, Object> variable(String name) {
      return new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", name)
          .build();
    }

    /**
     * Kept as read. The field is declared optional, so this may be null.
     */
    final List<Aggregation> aggregations;

    public Data(List<Aggregation> aggregations) {
      this.aggregations = aggregations;
    }

    public List<Aggregation> aggregations() {
      return this.aggregations;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list back out with each element's own marshaller, the reverse of Mapper.
          writer.writeList($responseFields[0], aggregations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Aggregation) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Aggregation.Mapper serves every element of the list.
       */
      final Aggregation.Mapper aggregationFieldMapper = new Aggregation.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list element is read as an object and handed to the shared Aggregation.Mapper.
        final List<Aggregation> aggregations = reader.readList($responseFields[0], new ResponseReader.ListReader<Aggregation>() {
          @Override
          public Aggregation read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Aggregation>() {
              @Override
              public Aggregation read(ResponseReader reader) {
                return aggregationFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(aggregations);
      }
    }
  }

  public static class Aggregation {
    /**
     * The index order here is the order Mapper and the marshaller use: 0 is __typename, required;
     * 1 is name, 2 is taxonomyId as the ID custom type, and 3 is options, all three nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("taxonomyId", "taxonomyId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("options", "options", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final String taxonomyId;

    final List<Option> options;

    public Aggregation(String __typename, String name, String taxonomyId, List<Option> options) {
      // A response without __typename fails here with NullPointerException.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.taxonomyId = taxonomyId;
      this.options = options;
    }

    public String name() {
      return this.name;
    }

    public String taxonomyId() {
      return this.taxonomyId;
    }

    public List<Option> options() {
      return this.options;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // The cast holds because index 2 was built by forCustomType; reordering the array would
          // break it.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], taxonomyId);
          // options is written like Data's list, each element through its own marshaller.
          writer.writeList($responseFields[3], options, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Option) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Aggregation> {
      /**
       * One Option.Mapper, created with this mapper, reads every option.
       */
      final Option.Mapper optionFieldMapper = new Option.Mapper();

      @Override
      public Aggregation map(ResponseReader reader) {
        // Reads in array order; taxonomyId comes back as a String through the ID scalar adapter.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String taxonomyId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final List<Option> options = reader.readList($responseFields[3], new ResponseReader.ListReader<Option>() {
          @Override
          public Option read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Option>() {
              @Override
              public Option read(ResponseReader reader) {
                return optionFieldMapper.map(reader);
              }
            });
          }
        });
        return new Aggregation(__typename, name, taxonomyId, options);
      }
    }
  }

  public static class Option {
    /**
     * Same layout as Aggregation's: index 0 is __typename, required, then name, count as a
     * nullable Integer, and taxonId as the ID custom type.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("taxonId", "taxonId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    final Integer count;

    final String taxonId;

    public Option(String __typename, String name, Integer count, String taxonId) {
      // As in Aggregation, a missing __typename throws here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.count = count;
      this.taxonId = taxonId;
    }

    public String name() {
      return this.name;
    }

    public Integer count() {
      return this.count;
    }

    public String taxonId() {
      return this.taxonId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeInt($responseFields[2], count);
          // The cast holds because index 3 was built by forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], taxonId);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Option> {
      @Override
      public Option map(ResponseReader reader) {
        // Reads the four fields in the array's index order.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final Integer count = reader.readInt($responseFields[2]);
        final String taxonId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new Option(__typename, name, count, taxonId);
      }
    }
  }
}
