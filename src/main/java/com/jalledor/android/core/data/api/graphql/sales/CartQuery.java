/*
 * Describes a GraphQL query for the current cart, keyed by an optional guest token, and turns the
 * JSON reply into immutable nested objects: Data holds CurrentCart, which holds LineItem entries,
 * each with a Variant and its Image list. A query is made through the constructor or Builder, and
 * Variables decides whether guestToken is sent at all. The composeRequestBody overloads all call
 * OperationRequestBodyComposer, and the parse overloads all reach SimpleOperationResponseParser,
 * which reads the reply through Data.Mapper and its nested mappers. Each nested class keeps a
 * $responseFields array that its marshaller and Mapper read by index in the same order, and caches
 * toString and hashCode on first use.
 */
package com.jalledor.android.core.data.api.graphql.sales;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;

import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;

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
 * Data fills both the raw and the wrapped data slot, which is why wrapData can return its argument
 * unchanged.
 */
public final class CartQuery implements Query<CartQuery.Data, CartQuery.Data, CartQuery.Variables> {
  /**
   * operationId() returns its own copy of this literal instead of this constant, so the two must
   * be edited together or they will disagree.
   */
  public static final String OPERATION_ID = "dc435d4a32a5f4b18d748ca5321ebae89d329d3cd6c933bf1df6eb977b6dc3a2";
  
  /**
   * Built once at class load. A field added to this selection is not read unless the matching
   * $responseFields array and Mapper are extended too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query CartQuery($guestToken: String) {\n"
      + "  currentCart(guestToken: $guestToken) {\n"
      + "    __typename\n"
      + "    number\n"
      + "    total\n"
      + "    itemTotal\n"
      + "    totalQuantity\n"
      + "    lineItems {\n"
      + "      __typename\n"
      + "      id\n"
      + "      variantId\n"
      + "      quantity\n"
      + "      singleDisplayAmount\n"
      + "      compareAtPrice\n"
      + "      variant {\n"
      + "        __typename\n"
      + "        name\n"
      + "        images {\n"
      + "          __typename\n"
      + "          miniUrl\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );
  
  /**
   * One shared anonymous instance with a fixed name, returned by name() for every CartQuery.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "CartQuery";
    }
  };

  /**
   * Built once in the constructor; variables() hands back this same instance on every call.
   */
  private final Variables variables;

  public CartQuery(Input<String> guestToken) {
    // Only the wrapper must be non-null: an absent Input leaves the variable out of the request,
    // while a defined Input with a null value sends it as null.
    Utils.checkNotNull(guestToken, "guestToken == null");
    variables = new Variables(guestToken);
  }

  /**
   * A builder with no setter calls produces a query whose guestToken comes from Input.absent().
   */
  public static Builder builder() {
    return new Builder();
  }

  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags turn automatic persisted queries off and include the query document in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the reply through this query's responseFieldMapper, so Data.Mapper and its
    // nested mappers decide how the JSON becomes objects.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new Data.Mapper on each call; its constructor also creates the CurrentCart mapper, which
    // in turn creates the mappers below it.
    return new Data.Mapper();
  }

  /**
   * Uses the same flags as the one-argument overload, with persisted queries off and the document
   * included, plus the default adapters ScalarTypeAdapters.DEFAULT.
   */
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Copies the body into a new Buffer and delegates to the source overload, so both overloads share
   * one parsing path.
   */
  public Response<Data> parse(ByteString body,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(body), scalarTypeAdapters);
  }

  @Override
  public Data wrapData(CartQuery.Data data) {
    // Identity, because the query's data type and its wrapped type are the same class.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // The other composeRequestBody overloads pass false and true for these two flags; only this
    // one lets the caller choose them.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public Response<Data> parse(BufferedSource source) throws IOException {
    // Same as the two-argument form but with ScalarTypeAdapters.DEFAULT, so the MONEY casts in
    // CurrentCart.Mapper depend on what those default adapters return.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<Data> parse(ByteString body) throws IOException {
    // Uses the default adapters and then follows the ByteString path, which buffers the body
    // before parsing.
    return parse(body, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return "dc435d4a32a5f4b18d748ca5321ebae89d329d3cd6c933bf1df6eb977b6dc3a2";
  }

  /**
   * Collects guestToken before build(); the builder is not consumed, so it can produce several
   * queries.
   */
  public static final class Builder {
    /**
     * Starts absent, so a query built with no setter call omits guestToken from both valueMap and
     * the marshalled variables.
     */
    private Input<String> guestToken = Input.absent();

    Builder() {
    }

    public Builder guestToken(String guestToken) {
      // Input.fromNullable marks the input as defined even for null. Passing null therefore sends
      // guestToken with a null value instead of leaving it out, as the absent default would.
      this.guestToken = Input.fromNullable(guestToken);
      return this;
    }

    /**
     * Sets the input wrapper for {@code guestToken}.
     */
    public Builder guestTokenInput(Input<String> guestToken) {
      // Rejects a null wrapper here, at the setter, instead of later in the constructor, which
      // repeats the same check.
      this.guestToken = Utils.checkNotNull(guestToken, "guestToken == null");
      return this;
    }

    public CartQuery build() {
      // Each call builds a separate query around the builder's current Input.
      return new CartQuery(guestToken);
    }
  }

  /**
   * Holds the single optional variable. valueMap() and marshaller() both test the same defined
   * flag, so the two views of the variables always agree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient. It holds at most one entry and is filled once in the
     * constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<String> guestToken;

    Variables(Input<String> guestToken) {
      this.guestToken = guestToken;
      // An undefined Input adds nothing, so valueMap() is empty; a defined null adds the key with
      // a null value.
      if (guestToken.defined) {
        this.valueMap.put("guestToken", guestToken.value);
      }
    }

    public Input<String> guestToken() {
      return this.guestToken;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the backing map is never changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller on each call, reading the final guestToken field, so it writes the same
      // value on every use.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (guestToken.defined) {
            // The cast matches the Input<String> type; a defined null value is written as a null
            // string.
            writer.writeString("guestToken", (String) guestToken.value);
          }
        }
      };
    }
  }

  /**
   * Root of the reply, with one nullable field for the cart.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's guestToken argument to the operation variable named
     * guestToken. That name must match the key that Variables writes, or the server receives an
     * unbound variable. The true flag marks currentCart as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("currentCart", "currentCart", new UnmodifiableMapBuilder<String, Object>(1)
        .put("guestToken", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "guestToken")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the reply has no cart; marshaller, equals and hashCode all handle that case.
     */
    final CurrentCart currentCart;

    /**
     * Lazy caches. They are volatile so other threads see them, and transient so they are not
     * serialized. Because the fields are final, a cached value cannot go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CurrentCart currentCart) {
      this.currentCart = currentCart;
    }

    public CurrentCart currentCart() {
      return this.currentCart;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null cart is written as a null object instead of calling a marshaller.
          writer.writeObject($responseFields[0], currentCart != null ? currentCart.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on the first call and reused; a second thread may rebuild it concurrently, but
        // both produce the same text.
        $toString = "Data{"
          + "currentCart=" + currentCart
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
        // Null-safe comparison: two Data objects with null carts are equal.
        return (this.currentCart == null) ? (that.currentCart == null) : this.currentCart.equals(that.currentCart);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is used because a computed hash could legitimately be 0, which the int
      // cache alone could not tell apart from "not yet computed".
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: with a null cart, h becomes 1 * 1000003 ^ 0 = 1000003.
        h ^= (currentCart == null) ? 0 : currentCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final CurrentCart.Mapper currentCartFieldMapper = new CurrentCart.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested ObjectReader hands the cart's sub-reader to CurrentCart.Mapper, which builds
        // the whole subtree.
        final CurrentCart currentCart = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CurrentCart>() {
          @Override
          public CurrentCart read(ResponseReader reader) {
            return currentCartFieldMapper.map(reader);
          }
        });
        return new Data(currentCart);
      }
    }
  }

  /**
   * The cart itself: number, two MONEY totals, quantity and its line items. Only __typename is
   * required.
   */
  public static class CurrentCart {
    /**
     * Marshaller and mapper read these entries by index, so reordering them changes which value
     * goes with which field. Entries 2 and 3 are built with CustomType.MONEY because both are
     * later cast to ResponseField.CustomTypeField.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("number", "number", null, true, Collections.emptyList()),
      ResponseField.forCustomType("total", "total", null, true, CustomType.MONEY, Collections.emptyList()),
      ResponseField.forCustomType("itemTotal", "itemTotal", null, true, CustomType.MONEY, Collections.emptyList()),
      ResponseField.forInt("totalQuantity", "totalQuantity", null, true, Collections.emptyList()),
      ResponseField.forList("lineItems", "lineItems", null, true, Collections.emptyList())
    };

    /**
     * Required; the constructor rejects null, so equals and hashCode can use it without a null
     * check.
     */
    final String __typename;

    final String number;

    /**
     * Filled from a MONEY custom value that the mapper casts to Float.
     */
    final Float total;

    final Float itemTotal;

    final Integer totalQuantity;

    /**
     * Null when the reply has no lineItems; an empty list is a separate, non-null case.
     */
    final List<LineItem> lineItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CurrentCart(String __typename, String number, Float total,
        Float itemTotal, Integer totalQuantity,
        List<LineItem> lineItems) {
      // If a reply lacks __typename, the mapper's constructor call fails here with a
      // NullPointerException.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.number = number;
      this.total = total;
      this.itemTotal = itemTotal;
      this.totalQuantity = totalQuantity;
      this.lineItems = lineItems;
    }

    public String __typename() {
      return this.__typename;
    }

    public String number() {
      return this.number;
    }

    public Float total() {
      return this.total;
    }

    public Float itemTotal() {
      return this.itemTotal;
    }

    public Integer totalQuantity() {
      return this.totalQuantity;
    }

    public List<LineItem> lineItems() {
      return this.lineItems;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], number);
          // The cast depends on entry 2 having been built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], total);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], itemTotal);
          writer.writeInt($responseFields[4], totalQuantity);
          // The ListWriter hands each line item's own marshaller to the list item writer, in list
          // order.
          writer.writeList($responseFields[5], lineItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast; items is the lineItems list passed to writeList just above.
              for (LineItem $item : (List<LineItem>) items) {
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
        // Calls each LineItem's toString through the list, so the first call renders the whole
        // subtree.
        $toString = "CurrentCart{"
          + "__typename=" + __typename + ", "
          + "number=" + number + ", "
          + "total=" + total + ", "
          + "itemTotal=" + itemTotal + ", "
          + "totalQuantity=" + totalQuantity + ", "
          + "lineItems=" + lineItems
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CurrentCart) {
        CurrentCart that = (CurrentCart) o;
        // __typename is compared directly because the constructor guarantees it is non-null; each
        // other field uses a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && ((this.itemTotal == null) ? (that.itemTotal == null) : this.itemTotal.equals(that.itemTotal))
         && ((this.totalQuantity == null) ? (that.totalQuantity == null) : this.totalQuantity.equals(that.totalQuantity))
         && ((this.lineItems == null) ? (that.lineItems == null) : this.lineItems.equals(that.lineItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field, so field order matters:
      // swapping two steps changes the result. A null field contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        h ^= (itemTotal == null) ? 0 : itemTotal.hashCode();
        h *= 1000003;
        h ^= (totalQuantity == null) ? 0 : totalQuantity.hashCode();
        h *= 1000003;
        h ^= (lineItems == null) ? 0 : lineItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CurrentCart> {
      /**
       * One LineItem mapper per CurrentCart mapper, reused for each list element.
       */
      final LineItem.Mapper lineItemFieldMapper = new LineItem.Mapper();

      @Override
      public CurrentCart map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String number = reader.readString($responseFields[1]);
        // The adapter used for CustomType.MONEY must return a Float, or this cast throws
        // ClassCastException.
        final Float total = (Float) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Float itemTotal = (Float) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Integer totalQuantity = reader.readInt($responseFields[4]);
        // Each element is read as an object and passed to LineItem.Mapper; the reader returns the
        // list in reply order.
        final List<LineItem> lineItems = reader.readList($responseFields[5], new ResponseReader.ListReader<LineItem>() {
          @Override
          public LineItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LineItem>() {
              @Override
              public LineItem read(ResponseReader reader) {
                return lineItemFieldMapper.map(reader);
              }
            });
          }
        });
        // Field order here must match the constructor's parameter list, since several parameters
        // share a type.
        return new CurrentCart(__typename, number, total, itemTotal, totalQuantity, lineItems);
      }
    }
  }

  /**
   * One cart line. Unlike the cart totals, its prices arrive as plain strings.
   */
  public static class LineItem {
    /**
     * Indices 0 to 6 are fixed: the marshaller and Mapper both address entries by position.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("id", "id", null, true, Collections.emptyList()),
      ResponseField.forInt("variantId", "variantId", null, true, Collections.emptyList()),
      ResponseField.forInt("quantity", "quantity", null, true, Collections.emptyList()),
      ResponseField.forString("singleDisplayAmount", "singleDisplayAmount", null, true, Collections.emptyList()),
      ResponseField.forString("compareAtPrice", "compareAtPrice", null, true, Collections.emptyList()),
      ResponseField.forObject("variant", "variant", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer id;

    final Integer variantId;

    final Integer quantity;

    final String singleDisplayAmount;

    final String compareAtPrice;

    final Variant variant;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LineItem(String __typename, Integer id, Integer variantId,
        Integer quantity, String singleDisplayAmount,
        String compareAtPrice, Variant variant) {
      // __typename is the only required field; each other field may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.variantId = variantId;
      this.quantity = quantity;
      this.singleDisplayAmount = singleDisplayAmount;
      this.compareAtPrice = compareAtPrice;
      this.variant = variant;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer id() {
      return this.id;
    }

    public Integer variantId() {
      return this.variantId;
    }

    public Integer quantity() {
      return this.quantity;
    }

    public String singleDisplayAmount() {
      return this.singleDisplayAmount;
    }

    public String compareAtPrice() {
      return this.compareAtPrice;
    }

    public Variant variant() {
      return this.variant;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], id);
          writer.writeInt($responseFields[2], variantId);
          writer.writeInt($responseFields[3], quantity);
          writer.writeString($responseFields[4], singleDisplayAmount);
          writer.writeString($responseFields[5], compareAtPrice);
          // A null variant is written as a null object.
          writer.writeObject($responseFields[6], variant != null ? variant.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LineItem{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "variantId=" + variantId + ", "
          + "quantity=" + quantity + ", "
          + "singleDisplayAmount=" + singleDisplayAmount + ", "
          + "compareAtPrice=" + compareAtPrice + ", "
          + "variant=" + variant
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineItem) {
        LineItem that = (LineItem) o;
        // Seven fields are compared, with the same null handling as CurrentCart.equals.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.variantId == null) ? (that.variantId == null) : this.variantId.equals(that.variantId))
         && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity))
         && ((this.singleDisplayAmount == null) ? (that.singleDisplayAmount == null) : this.singleDisplayAmount.equals(that.singleDisplayAmount))
         && ((this.compareAtPrice == null) ? (that.compareAtPrice == null) : this.compareAtPrice.equals(that.compareAtPrice))
         && ((this.variant == null) ? (that.variant == null) : this.variant.equals(that.variant));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mixing as CurrentCart, over seven fields in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (variantId == null) ? 0 : variantId.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        h *= 1000003;
        h ^= (singleDisplayAmount == null) ? 0 : singleDisplayAmount.hashCode();
        h *= 1000003;
        h ^= (compareAtPrice == null) ? 0 : compareAtPrice.hashCode();
        h *= 1000003;
        h ^= (variant == null) ? 0 : variant.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LineItem> {
      /**
       * Created once and reused for every line item this mapper reads.
       */
      final Variant.Mapper variantFieldMapper = new Variant.Mapper();

      @Override
      public LineItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer id = reader.readInt($responseFields[1]);
        final Integer variantId = reader.readInt($responseFields[2]);
        // Integer fields stay boxed, so a missing quantity remains null instead of becoming 0.
        final Integer quantity = reader.readInt($responseFields[3]);
        final String singleDisplayAmount = reader.readString($responseFields[4]);
        final String compareAtPrice = reader.readString($responseFields[5]);
        // The nested variant object is delegated to Variant.Mapper.
        final Variant variant = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Variant>() {
          @Override
          public Variant read(ResponseReader reader) {
            return variantFieldMapper.map(reader);
          }
        });
        // id, variantId and quantity are all Integer, so swapping them here would compile but
        // misassign values.
        return new LineItem(__typename, id, variantId, quantity, singleDisplayAmount, compareAtPrice, variant);
      }
    }
  }

  /**
   * Product variant of a line: a name and a list of images.
   */
  public static class Variant {
    /**
     * Index 2 is read as a list of objects by both the marshaller and the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Variant(String __typename, String name,
        List<Image> images) {
      // Only __typename is checked; name and images may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.images = images;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public List<Image> images() {
      return this.images;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // Each Image is written through its own marshaller, in list order.
          writer.writeList($responseFields[2], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast; items is the images list passed to writeList.
              for (Image $item : (List<Image>) items) {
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
        $toString = "Variant{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "images=" + images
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
        // The list is compared with List.equals, so image order affects equality.
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.images == null) ? (that.images == null) : this.images.equals(that.images));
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
        // The list hash depends on each Image's hashCode, which is cached per image.
        h ^= (images == null) ? 0 : images.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Variant> {
      /**
       * Reused for each element of the images list.
       */
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public Variant map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // Each list element is read as an object and built by Image.Mapper.
        final List<Image> images = reader.readList($responseFields[2], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        return new Variant(__typename, name, images);
      }
    }
  }

  /**
   * The leaf of the tree. It has no nested objects, so its Mapper needs no child mapper.
   */
  public static class Image {
    /**
     * Two entries: the required __typename and a nullable miniUrl string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("miniUrl", "miniUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String miniUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, String miniUrl) {
      // Same required-typename rule as the other nested classes.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.miniUrl = miniUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    public String miniUrl() {
      return this.miniUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], miniUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "miniUrl=" + miniUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        // __typename is compared directly; miniUrl is compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.miniUrl == null) ? (that.miniUrl == null) : this.miniUrl.equals(that.miniUrl));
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
        // Worked example: with miniUrl null, h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ 0.
        h ^= (miniUrl == null) ? 0 : miniUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        // Reads by index 0 and 1; a missing __typename fails in the constructor on the next line.
        final String __typename = reader.readString($responseFields[0]);
        final String miniUrl = reader.readString($responseFields[1]);
        return new Image(__typename, miniUrl);
      }
    }
  }
}
