package com.jalledor.android.core.data.api.graphql.sales;

import c1.l_2;
import c1.o_2;
import c1.p_2;
import c1.q_2;
import c1.r_2;

import com.jalledor.android.core.data.api.graphql.sales.type.CustomType;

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

public final class CartQuery implements p_2<CartQuery.Data, CartQuery.Data, CartQuery.Variables> {
  /**
   * Same value as the literal returned by operationId(); the two are written out separately, so a
   * change to one has to be made to the other as well.
   */
  public static final String OPERATION_ID = "dc435d4a32a5f4b18d748ca5321ebae89d329d3cd6c933bf1df6eb977b6dc3a2";
  
  /**
   * Every selection here has a matching entry in a $responseFields array below, in the same order.
   * Adding or removing a field means changing the query text, that array, the marshaller and the
   * mapper together.
   */
  public static final String QUERY_DOCUMENT = k_2.a(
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
  
  public static final o_2 OPERATION_NAME = new o_2() {
    @Override public String name() {
      return "CartQuery";
    }
  };

  private final Variables variables;

  /**
   * The argument is the wrapper, not the raw string. Only the wrapper's b flag decides whether
   * guestToken is sent at all.
   */
  public CartQuery(l_2<String> guestToken) {
    t_2.b(guestToken, "guestToken == null");
    variables = new Variables(guestToken);
  }

  /**
   * A builder with no setter calls produces a query whose guestToken comes from l_2.a().
   */
  public static Builder builder() {
    return new Builder();
  }

  public i_2 composeRequestBody(c1.t_2 scalarTypeAdapters) {
    return h_2.a(this, false, true, scalarTypeAdapters);
  }

  @Override
  public o_2 name() {
    return OPERATION_NAME;
  }

  public q_2<Data> parse(th.h_2 source,
      c1.t_2 scalarTypeAdapters) throws IOException {
    return e1.q_2.b(source, this, scalarTypeAdapters);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public m_2<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Uses the same flags as the one-argument overload, with persisted queries off and the document
   * included, plus the default adapters c1.t_2.d_4.
   */
  public i_2 composeRequestBody() {
    return h_2.a(this, false, true, c1.t_2.d_4);
  }

  /**
   * Copies the body into a new f_2 and delegates to the source overload, so both overloads share
   * one parsing path.
   */
  public q_2<Data> parse(i_2 body,
      c1.t_2 scalarTypeAdapters) throws IOException {
    return parse(new f_2().s0(body), scalarTypeAdapters);
  }

  /**
   * Data is both the parsed type and the wrapped type, so no conversion is needed.
   */
  @Override
  public Data wrapData(CartQuery.Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, c1.t_2 scalarTypeAdapters) {
    return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public q_2<Data> parse(th.h_2 source) throws IOException {
    return parse(source, c1.t_2.d_4);
  }

  public q_2<Data> parse(i_2 body) throws IOException {
    return parse(body, c1.t_2.d_4);
  }

  /**
   * Must stay equal to OPERATION_ID.
   */
  @Override
  public String operationId() {
    return "dc435d4a32a5f4b18d748ca5321ebae89d329d3cd6c933bf1df6eb977b6dc3a2";
  }

  public static final class Builder {
    private l_2<String> guestToken = l_2.a();

    Builder() {
    }

    public Builder guestToken(String guestToken) {
      this.guestToken = l_2.b(guestToken);
      return this;
    }

    /**
     * Sets the input wrapper for {@code guestToken}.
     */
    public Builder guestTokenInput(l_2<String> guestToken) {
      this.guestToken = t_2.b(guestToken, "guestToken == null");
      return this;
    }

    public CartQuery build() {
      return new CartQuery(guestToken);
    }
  }

  public static final class Variables extends c1.n_2.c_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final l_2<String> guestToken;

    /**
     * The key is added only when guestToken.b is set. Otherwise the map stays empty and the
     * marshaller below writes nothing, so those two paths must keep using the same check.
     */
    Variables(l_2<String> guestToken) {
      this.guestToken = guestToken;
      if (guestToken.b) {
        this.valueMap.put("guestToken", guestToken.a);
      }
    }

    public l_2<String> guestToken() {
      return this.guestToken;
    }

    /**
     * Callers get a read-only view of the insertion-ordered map, not a copy. The map itself is
     * never changed after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public e1.f_2 marshaller() {
      return new e1.f_2() {
        @Override
        public void marshal(g_2 writer) throws IOException {
          if (guestToken.b) {
            writer.a("guestToken", (String) guestToken.a);
          }
        }
      };
    }
  }

  public static class Data implements c1.n_2.b_2 {
    /**
     * The argument object points at the variable by the name "guestToken". That name must match
     * both $guestToken in QUERY_DOCUMENT and the key used in Variables.
     */
    static final r_2[] $responseFields = {
      r_2.f("currentCart", "currentCart", new s_2<>(1)
        .b("guestToken", new s_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "guestToken")
        .a())
      .a(), true, Collections.emptyList())
    };

    final CurrentCart currentCart;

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
    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          // A null cart is written as an explicit null rather than being skipped.
          writer.d($responseFields[0], currentCart != null ? currentCart.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // This is a benign race: all fields are final, so concurrent first calls build equal strings
      // and either one may be kept.
      if ($toString == null) {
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
        return (this.currentCart == null) ? (that.currentCart == null) : this.currentCart.equals(that.currentCart);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag. A thread that sees the flag set therefore
      // also sees the finished value, and a race only recomputes the same number. For a null cart
      // the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (currentCart == null) ? 0 : currentCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<Data> {
      final CurrentCart.Mapper currentCartFieldMapper = new CurrentCart.Mapper();

      @Override
      public Data map(e1.o_2 reader) {
        final CurrentCart currentCart = reader.e($responseFields[0], new e1.o_2.c_2<CurrentCart>() {
          @Override
          public CurrentCart read(e1.o_2 reader) {
            return currentCartFieldMapper.map(reader);
          }
        });
        return new Data(currentCart);
      }
    }
  }

  public static class CurrentCart {
    /**
     * Marshaller and mapper read these entries by index, so reordering them changes which value
     * goes with which field. Entries 2 and 3 are built with CustomType.MONEY because both are
     * later cast to r_2.d_2.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("number", "number", null, true, Collections.emptyList()),
      r_2.b("total", "total", null, true, CustomType.MONEY, Collections.emptyList()),
      r_2.b("itemTotal", "itemTotal", null, true, CustomType.MONEY, Collections.emptyList()),
      r_2.d("totalQuantity", "totalQuantity", null, true, Collections.emptyList()),
      r_2.e("lineItems", "lineItems", null, true, Collections.emptyList())
    };

    final String __typename;

    final String number;

    final Float total;

    final Float itemTotal;

    final Integer totalQuantity;

    final List<LineItem> lineItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CurrentCart(String __typename, String number, Float total,
        Float itemTotal, Integer totalQuantity,
        List<LineItem> lineItems) {
      // equals and hashCode dereference __typename without a null check, so every instance must
      // carry a non-null one.
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], number);
          writer.a((r_2.d_2) $responseFields[2], total);
          writer.a((r_2.d_2) $responseFields[3], itemTotal);
          writer.c($responseFields[4], totalQuantity);
          // lineItems may be null. The callback is handed the same list, and its unchecked cast
          // relies on the elements being LineItem.
          writer.f($responseFields[5], lineItems, new e1.p_2.b_2() {
            @Override
            public void write(List items, e1.p_2.a_2 listItemWriter) {
              for (LineItem $item : (List<LineItem>) items) {
                listItemWriter.a($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
        // __typename is compared directly. Every other field may be null, and two nulls count as
        // equal.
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
      // The int arithmetic is allowed to overflow and wrap. The multiply-then-xor step is repeated
      // once per field in declaration order, so adding a field needs its own pair of lines here
      // and a matching clause in equals.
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

    public static final class Mapper implements m_2<CurrentCart> {
      /**
       * One nested mapper is created per parent mapper and reused for every list element.
       */
      final LineItem.Mapper lineItemFieldMapper = new LineItem.Mapper();

      @Override
      public CurrentCart map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String number = reader.g($responseFields[1]);
        // The (Float) cast only holds if the adapter registered for CustomType.MONEY yields a
        // Float. Any other type throws ClassCastException here, although null passes.
        final Float total = (Float) reader.d((r_2.d_2) $responseFields[2]);
        final Float itemTotal = (Float) reader.d((r_2.d_2) $responseFields[3]);
        final Integer totalQuantity = reader.c($responseFields[4]);
        // A missing or null list stays null and is not replaced by an empty list. Each element is
        // mapped by the shared lineItemFieldMapper.
        final List<LineItem> lineItems = reader.b($responseFields[5], new e1.o_2.b_2<LineItem>() {
          @Override
          public LineItem read(e1.o_2.a_2 listItemReader) {
            return listItemReader.a(new e1.o_2.c_2<LineItem>() {
              @Override
              public LineItem read(e1.o_2 reader) {
                return lineItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new CurrentCart(__typename, number, total, itemTotal, totalQuantity, lineItems);
      }
    }
  }

  public static class LineItem {
    /**
     * Marshaller and mapper read these seven entries by index, in the order of the lineItems
     * selection in QUERY_DOCUMENT. Changing the order moves values between fields.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.d("id", "id", null, true, Collections.emptyList()),
      r_2.d("variantId", "variantId", null, true, Collections.emptyList()),
      r_2.d("quantity", "quantity", null, true, Collections.emptyList()),
      r_2.g("singleDisplayAmount", "singleDisplayAmount", null, true, Collections.emptyList()),
      r_2.g("compareAtPrice", "compareAtPrice", null, true, Collections.emptyList()),
      r_2.f("variant", "variant", null, true, Collections.emptyList())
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
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.c($responseFields[1], id);
          writer.c($responseFields[2], variantId);
          writer.c($responseFields[3], quantity);
          writer.e($responseFields[4], singleDisplayAmount);
          writer.e($responseFields[5], compareAtPrice);
          // A null variant is written as an explicit null, in the same way as currentCart in Data.
          writer.d($responseFields[6], variant != null ? variant.marshaller() : null);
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
      // The hash follows the same scheme as CurrentCart: it is memoized behind a volatile flag
      // written after the value, with null fields contributing 0.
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

    public static final class Mapper implements m_2<LineItem> {
      final Variant.Mapper variantFieldMapper = new Variant.Mapper();

      @Override
      public LineItem map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final Integer id = reader.c($responseFields[1]);
        final Integer variantId = reader.c($responseFields[2]);
        final Integer quantity = reader.c($responseFields[3]);
        final String singleDisplayAmount = reader.g($responseFields[4]);
        final String compareAtPrice = reader.g($responseFields[5]);
        // The variant object is read with the shared variantFieldMapper and may come back null.
        final Variant variant = reader.e($responseFields[6], new e1.o_2.c_2<Variant>() {
          @Override
          public Variant read(e1.o_2 reader) {
            return variantFieldMapper.map(reader);
          }
        });
        return new LineItem(__typename, id, variantId, quantity, singleDisplayAmount, compareAtPrice, variant);
      }
    }
  }

  public static class Variant {
    /**
     * Indexes 0 to 2 are used positionally by the marshaller and the mapper below.
     */
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("name", "name", null, true, Collections.emptyList()),
      r_2.e("images", "images", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Variant(String __typename, String name,
        List<Image> images) {
      this.__typename = t_2.b(__typename, "__typename == null");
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

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], name);
          // The images list may be null. The callback casts the raw list and writes each Image
          // through its own marshaller.
          writer.f($responseFields[2], images, new e1.p_2.b_2() {
            @Override
            public void write(List items, e1.p_2.a_2 listItemWriter) {
              for (Image $item : (List<Image>) items) {
                listItemWriter.a($item.marshaller());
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
        h ^= (images == null) ? 0 : images.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<Variant> {
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public Variant map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String name = reader.g($responseFields[1]);
        // Each list element is read as a nested object by the shared imageFieldMapper. A null list
        // is kept as null.
        final List<Image> images = reader.b($responseFields[2], new e1.o_2.b_2<Image>() {
          @Override
          public Image read(e1.o_2.a_2 listItemReader) {
            return listItemReader.a(new e1.o_2.c_2<Image>() {
              @Override
              public Image read(e1.o_2 reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        return new Variant(__typename, name, images);
      }
    }
  }

  public static class Image {
    static final r_2[] $responseFields = {
      r_2.g("__typename", "__typename", null, false, Collections.emptyList()),
      r_2.g("miniUrl", "miniUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String miniUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Image(String __typename, String miniUrl) {
      this.__typename = t_2.b(__typename, "__typename == null");
      this.miniUrl = miniUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    public String miniUrl() {
      return this.miniUrl;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void marshal(e1.p_2 writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], miniUrl);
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
        return this.__typename.equals(that.__typename)
         && ((this.miniUrl == null) ? (that.miniUrl == null) : this.miniUrl.equals(that.miniUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Only two fields take part. For example, with miniUrl null the result is (1000003 ^
      // __typename.hashCode()) * 1000003 ^ 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (miniUrl == null) ? 0 : miniUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements m_2<Image> {
      @Override
      public Image map(e1.o_2 reader) {
        final String __typename = reader.g($responseFields[0]);
        final String miniUrl = reader.g($responseFields[1]);
        return new Image(__typename, miniUrl);
      }
    }
  }
}
