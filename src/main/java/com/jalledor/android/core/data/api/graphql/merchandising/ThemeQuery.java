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

public final class ThemeQuery implements k_2<ThemeQuery.Data, ThemeQuery.Data, ThemeQuery.Variables> {
  public static final String OPERATION_ID = "896c790ae21a0b9b74f9e6a95071f71179cc9127beb086d78b178f466993f904";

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

  public static final j_2 OPERATION_NAME = new j_2() {
    @Override
    public String name() {
      return "ThemeQuery";
    }
  };

  private final ThemeQuery.Variables variables;

  public ThemeQuery(e_2<String> slug) {
    g_2.a(slug, "slug == null");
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
  public n<ThemeQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public j_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private e_2<String> slug = e_2.a();

    Builder() {
    }

    /**
     * A null slug is wrapped like any other value.
     */
    public Builder slug(String slug) {
      this.slug = e_2.a(slug);
      return this;
    }

    /**
     * The wrapper is stored as given, so its own b flag decides whether slug is sent at all.
     */
    public Builder slugInput(e_2<String> slug) {
      g_2.a(slug, "slug == null");
      this.slug = slug;
      return this;
    }

    public ThemeQuery build() {
      return new ThemeQuery(slug);
    }
  }

  public static final class Variables extends i_2.b_2 {
    private final e_2<String> slug;

    /**
     * The map keeps insertion order and is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(e_2<String> slug) {
      this.slug = slug;
      // The slug entry exists only when slug.b is set. The marshaller applies the same test, so
      // valueMap and the written variables stay in step.
      if (slug.b) {
        this.valueMap.put("slug", slug.a);
      }
    }

    public e_2<String> slug() {
      return slug;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the entries set in the constructor cannot be changed from
      // outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public c.a.a.j.f_2 marshaller() {
      return new c.a.a.j.f_2() {
        @Override
        public void marshal(c.a.a.j.g_2 writer) throws IOException {
          // This must use the same condition as the constructor. Otherwise the written variables
          // and valueMap() would disagree.
          if (slug.b) {
            writer.a("slug", (String) slug.a);
          }
        }
      };
    }
  }

  public static class Data implements i_2.a_2 {
    static final m[] $responseFields;

    static {
      // The theme field's slug argument names the $slug variable instead of a literal, matching
      // "theme(slug: $slug)" in QUERY_DOCUMENT.
      f_2 arguments = new f_2(1);
      f_2 slugArgument = new f_2(2);
      slugArgument.a("kind", "Variable");
      slugArgument.a("variableName", "slug");
      arguments.a("slug", slugArgument.a());
      $responseFields = new m[] {
        m.d("theme", "theme", arguments.a(), true, Collections.emptyList())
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
    public o marshaller() {
      return new o() {
        @Override
        public void marshal(q writer) {
          // An absent theme is written as null rather than calling a marshaller on it.
          writer.a($responseFields[0], theme != null ? theme.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching the string relies on every field being final. A concurrent first call may build it
      // twice, but both builds give equal strings.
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
        // A null theme is equal only to another Data whose theme is also null.
        return (this.theme == null) ? (that.theme == null) : this.theme.equals(that.theme);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is written to $hashCode before the volatile flag is set, so a thread that sees
      // the flag true also sees the hash. Two threads may both compute it, but they get the same
      // number.
      if (!$hashCodeMemoized) {
        // Each field is mixed in as h = h * 1000003 ^ fieldHash, with null counting as 0. With a
        // null theme the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (theme == null) ? 0 : theme.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements n<Data> {
      final Theme.Mapper themeFieldMapper = new Theme.Mapper();

      @Override
      public Data map(c.a.a.j.p reader) {
        final Theme theme = reader.a($responseFields[0], new p.d_2<Theme>() {
          @Override
          public Theme read(c.a.a.j.p reader) {
            return themeFieldMapper.map(reader);
          }
        });
        return new Data(theme);
      }
    }
  }

  public static class Theme {
    /**
     * Index order here is fixed: the Mapper reads and the marshaller writes by position, from 0
     * (__typename) to 6 (taxons). Reordering entries without updating both will put values into
     * the wrong fields.
     */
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

    public Theme(String __typename, String bannerImageUrl,
        String squareImageUrl, String message, String name,
        Integer id, List<Taxon> taxons) {
      // equals and hashCode call methods on __typename directly, so it is checked here.
      g_2.a(__typename, "__typename == null");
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
          writer.a($responseFields[6], taxons, new q.b_2() {
            @Override
            public void write(List list, q.a_2 listItemWriter) {
              for (Taxon $item : (List<Taxon>) list) {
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
        // __typename is dereferenced without a null test, so it must never be null. The other
        // fields may be null and are equal only to null.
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

    public static final class Mapper implements n<Theme> {
      final Taxon.Mapper taxonFieldMapper = new Taxon.Mapper();

      @Override
      public Theme map(c.a.a.j.p reader) {
        final String __typename = reader.c($responseFields[0]);
        final String bannerImageUrl = reader.c($responseFields[1]);
        final String squareImageUrl = reader.c($responseFields[2]);
        final String message = reader.c($responseFields[3]);
        final String name = reader.c($responseFields[4]);
        final Integer id = reader.a($responseFields[5]);
        // Each list element is mapped with the single taxonFieldMapper held by this Mapper.
        final List<Taxon> taxons = reader.a($responseFields[6], new p.c_2<Taxon>() {
          @Override
          public Taxon read(p.b_2 listItemReader) {
            return listItemReader.a(new p.d_2<Taxon>() {
              @Override
              public Taxon read(c.a.a.j.p reader) {
                return taxonFieldMapper.map(reader);
              }
            });
          }
        });
        // The arguments follow the constructor's parameter order, which differs from nothing else
        // only by coincidence with $responseFields; check both when adding a field.
        return new Theme(__typename, bannerImageUrl, squareImageUrl, message, name, id, taxons);
      }
    }
  }

  public static class Taxon {
    /**
     * Positions 0 to 3 are read by Taxon.Mapper and written by marshaller in this order, so all
     * three must change together.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Taxon(String __typename, Integer id, String name,
        Integer depth) {
      g_2.a(__typename, "__typename == null");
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

    public static final class Mapper implements n<Taxon> {
      @Override
      public Taxon map(c.a.a.j.p reader) {
        final String __typename = reader.c($responseFields[0]);
        final Integer id = reader.a($responseFields[1]);
        final String name = reader.c($responseFields[2]);
        final Integer depth = reader.a($responseFields[3]);
        return new Taxon(__typename, id, name, depth);
      }
    }
  }
}
