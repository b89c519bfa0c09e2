package com.jalledor.android.core.data.api.graphql.merchandising;

import c.a.a.j.e_2;
import c.a.a.j.i_2;
import c.a.a.j.j_2;
import c.a.a.j.k_2;
import c.a.a.j.m;
import c.a.a.j.n;
import c.a.a.j.o;
import c.a.a.j.p;
import c.a.a.j.q;
import c.a.a.j.t.f_2;
import c.a.a.j.t.g_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed wrapper for the BrandQuery GraphQL operation. The document text, the $responseFields
 * arrays, the constructors, the mappers and the marshallers all list the same fields and must
 * change together.
 */
public final class BrandQuery implements k_2<BrandQuery.Data, BrandQuery.Data, BrandQuery.Variables> {
  /**
   * Returned alongside QUERY_DOCUMENT as the operation's id, so keep the two in step whenever the
   * query text is edited.
   */
  public static final String OPERATION_ID = "15d0ade462044d4c915686d6e27efc0385ef4d205cf54256f52939378d2a0750";

  /**
   * Each selected field here has a matching $responseFields entry in Brand or Taxon with the same
   * name. A field added here but not there is never read.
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

  public static final j_2 OPERATION_NAME = new j_2() {
    @Override
    public String name() {
      // This string matches the name declared after "query" in QUERY_DOCUMENT.
      return "BrandQuery";
    }
  };

  private final BrandQuery.Variables variables;

  public BrandQuery(e_2<String> slug) {
    // The slug holder itself must not be null, because Variables reads slug.b directly.
    g_2.a(slug, "slug == null");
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
    // Data is both the raw and the wrapped type, so no conversion is done.
    return data;
  }

  @Override
  public BrandQuery.Variables variables() {
    return variables;
  }

  @Override
  public n<BrandQuery.Data> responseFieldMapper() {
    return new BrandQuery.Data.Mapper();
  }

  @Override
  public j_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * If build() is called without slug() or slugInput(), it uses this e_2.a() default.
     */
    private e_2<String> slug = e_2.a();

    Builder() {
    }

    public Builder slug(String slug) {
      // This wraps a plain string, whereas slugInput below stores a caller-built holder as it is.
      this.slug = e_2.a(slug);
      return this;
    }

    public Builder slugInput(e_2<String> slug) {
      this.slug = g_2.a(slug, "slug == null");
      return this;
    }

    public BrandQuery build() {
      return new BrandQuery(slug);
    }
  }

  public static class Taxon {
    /**
     * marshaller and Mapper address these entries by index, so reorder this array, the writer
     * calls and the reader calls together. __typename is the only entry passed false, and it is
     * the only field the constructor checks with a "== null" message.
     */
    static final m[] $responseFields = {
        m.e("__typename", "__typename", null, false, Collections.emptyList()),
        m.b("id", "id", null, true, Collections.emptyList()),
        m.e("name", "name", null, true, Collections.emptyList()),
        m.b("depth", "depth", null, true, Collections.emptyList())
    };

    final String __typename;

    final Integer id;

    final String name;

    final Integer depth;

    /**
     * These caches are transient so they are rebuilt rather than serialized. Because every field
     * is final, a cached value never goes stale. Two threads racing here both compute the same
     * result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxon(String __typename, Integer id, String name,
        Integer depth) {
      this.__typename = g_2.a(__typename, "__typename == null");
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

    public o marshaller() {
      return new o() {
        @Override
        public void marshal(q writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], id);
          writer.a($responseFields[2], name);
          writer.a($responseFields[3], depth);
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
        return this.__typename.equals(that.__typename)
         && (this.id == null ? that.id == null : this.id.equals(that.id))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.depth == null ? that.depth == null : this.depth.equals(that.depth));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Start at 1, then multiply by 1000003 and XOR in each field, with null counting as 0. For
        // example, a Data whose brand is null hashes to 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (depth == null) ? 0 : depth.hashCode();
        // The hash is written before the memoized flag. Since both are volatile, a thread that
        // sees the flag as true also sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements n<Taxon> {
      @Override
      public Taxon map(p reader) {
        final String __typename = reader.c($responseFields[0]);
        final Integer id = reader.a($responseFields[1]);
        final String name = reader.c($responseFields[2]);
        final Integer depth = reader.a($responseFields[3]);
        return new Taxon(__typename, id, name, depth);
      }
    }
  }

  public static class Brand {
    static final m[] $responseFields = {
        m.e("__typename", "__typename", null, false, Collections.emptyList()),
        m.e("bannerImageUrl", "bannerImageUrl", null, true, Collections.emptyList()),
        m.e("squareImageUrl", "squareImageUrl", null, true, Collections.emptyList()),
        m.e("message", "message", null, true, Collections.emptyList()),
        m.e("name", "name", null, true, Collections.emptyList()),
        m.b("id", "id", null, true, Collections.emptyList()),
        m.c("taxons", "taxons", null, true, Collections.emptyList())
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
      this.__typename = g_2.a(__typename, "__typename == null");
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

    public o marshaller() {
      return new o() {
        @Override
        public void marshal(q writer) {
          writer.a($responseFields[0], __typename);
          writer.a($responseFields[1], bannerImageUrl);
          writer.a($responseFields[2], squareImageUrl);
          writer.a($responseFields[3], message);
          writer.a($responseFields[4], name);
          writer.a($responseFields[5], id);
          // Each list element is cast to Taxon and written through its own marshaller, so the list
          // may hold only Taxon objects.
          writer.a($responseFields[6], taxons, new q.b_2() {
            @Override
            public void write(List items, q.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.a(((Taxon) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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

    public static final class Mapper implements n<Brand> {
      final BrandQuery.Taxon.Mapper taxonFieldMapper = new BrandQuery.Taxon.Mapper();

      @Override
      public Brand map(p reader) {
        final String __typename = reader.c($responseFields[0]);
        final String bannerImageUrl = reader.c($responseFields[1]);
        final String squareImageUrl = reader.c($responseFields[2]);
        final String message = reader.c($responseFields[3]);
        final String name = reader.c($responseFields[4]);
        final Integer id = reader.a($responseFields[5]);
        // Items are read one at a time through the single taxonFieldMapper held by this Mapper.
        final List<Taxon> taxons = reader.a($responseFields[6], new p.c_2<Taxon>() {
          @Override
          public Taxon read(p.b_2 listItemReader) {
            return listItemReader.a(new p.d_2<Taxon>() {
              @Override
              public Taxon read(p reader) {
                return taxonFieldMapper.map(reader);
              }
            });
          }
        });
        return new Brand(__typename, bannerImageUrl, squareImageUrl, message, name, id, taxons);
      }
    }
  }

  public static class Data implements i_2.a_2 {
    static final m[] $responseFields;

    static {
      // This builds the argument map for brand(slug: $slug). The "Variable" kind with variableName
      // "slug" makes the argument refer to the operation's $slug variable, not to a literal value.
      f_2 brandArgs = new f_2<>(1);
      f_2 slugArgs = new f_2<>(2);
      slugArgs.a("kind", "Variable");
      slugArgs.a("variableName", "slug");
      brandArgs.a("slug", slugArgs.a());
      $responseFields = new m[] {
        m.d("brand", "brand", brandArgs.a(), true, Collections.emptyList())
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

    public o marshaller() {
      return new o() {
        @Override
        public void marshal(q writer) {
          // A null brand is written as null instead of calling a marshaller on it.
          writer.a($responseFields[0], brand != null ? brand.marshaller() : null);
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
        return (this.brand == null ? that.brand == null : this.brand.equals(that.brand));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (brand == null) ? 0 : brand.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements n<Data> {
      final BrandQuery.Brand.Mapper brandFieldMapper = new BrandQuery.Brand.Mapper();

      @Override
      public Data map(p reader) {
        final Brand brand = reader.a($responseFields[0], new p.d_2<Brand>() {
          @Override
          public Brand read(p reader) {
            return brandFieldMapper.map(reader);
          }
        });
        return new Data(brand);
      }
    }
  }

  public static final class Variables extends i_2.b_2 {
    private final e_2<String> slug;

    /**
     * The map is filled only in the constructor. LinkedHashMap keeps the insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(e_2<String> slug) {
      this.slug = slug;
      // The slug key is added only when slug.b is true. Otherwise the map stays empty and no slug
      // variable is sent.
      if (slug.b) {
       this.valueMap.put("slug", slug.a);
      }
    }

    public e_2<String> slug() {
      return this.slug;
    }

    @Override
    public c.a.a.j.f_2 marshaller() {
      return new c.a.a.j.f_2() {
        @Override
        public void marshal(c.a.a.j.g_2 writer) throws IOException {
          // This uses the same condition as the constructor, so the written variables and valueMap
          // always agree.
          if (slug.b) {
            writer.a("slug", (String) slug.a);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot alter the stored variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
