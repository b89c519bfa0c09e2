/*
 * Describes one GraphQL query that takes no variables and fetches a default menu set, and turns
 * its JSON response into a tree of Java objects and back. The outer class supplies the operation
 * id, the minified query text and the name, builds request bodies through
 * OperationRequestBodyComposer, and parses response bytes through SimpleOperationResponseParser,
 * which drives Data.Mapper. Each nested class pairs a static $responseFields table with a Mapper
 * that reads those fields by index and a marshaller that writes them back in the same order.
 * Parsing descends from Data to DefaultMenuSet, then either through MenuGroup, LinkGroup and
 * LinkItem or through LinkGroup1 and LinkItem1. The value classes cache their toString and
 * hashCode on first use, so their contents must stay unchanged after construction.
 */
package com.jalledor.android.core.data.api.graphql.merchandising;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;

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
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class DefaultMenuSetQuery implements Query<DefaultMenuSetQuery.Data, DefaultMenuSetQuery.Data, Operation.Variables> {
  /**
   * Fixed, opaque identifier returned by operationId(). The request-body composer can send it with
   * or without the query text, so it has to stay paired with QUERY_DOCUMENT whenever the query
   * text changes.
   */
  public static final String OPERATION_ID = "8fb9a633cada6955dad0b83a13cd2bc9615e09e63a41d8c13530949e073f13dd";

  /**
   * The query is minified once, when the class initializes, and every call to queryDocument()
   * returns the same string. Each selection here must match a $responseFields entry in the nested
   * class that reads it. Adding a field therefore means editing this text, that table, the
   * constructor, marshaller, Mapper, equals, hashCode and toString together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query DefaultMenuSetQuery {\n"
      + "  defaultMenuSet {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "    menuGroups {\n"
      + "      __typename\n"
      + "      id\n"
      + "      layout\n"
      + "      mobileImageUrl\n"
      + "      desktopImageUrl\n"
      + "      name\n"
      + "      position\n"
      + "      title\n"
      + "      url\n"
      + "      linkGroups {\n"
      + "        __typename\n"
      + "        id\n"
      + "        container\n"
      + "        layout\n"
      + "        name\n"
      + "        position\n"
      + "        title\n"
      + "        url\n"
      + "        linkItems {\n"
      + "          __typename\n"
      + "          id\n"
      + "          mobileImageUrl\n"
      + "          desktopImageUrl\n"
      + "          name\n"
      + "          position\n"
      + "          subtitle\n"
      + "          title\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    linkGroups {\n"
      + "      __typename\n"
      + "      id\n"
      + "      container\n"
      + "      layout\n"
      + "      name\n"
      + "      position\n"
      + "      title\n"
      + "      url\n"
      + "      linkItems {\n"
      + "        __typename\n"
      + "        id\n"
      + "        mobileImageUrl\n"
      + "        desktopImageUrl\n"
      + "        name\n"
      + "        position\n"
      + "        subtitle\n"
      + "        title\n"
      + "        url\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared anonymous instance, so name() hands every caller the same object, and its
   * name() always returns the operation name used in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DefaultMenuSetQuery";
    }
  };

  /**
   * The query declares no arguments, so the library's shared empty-variables object is used and
   * never replaced.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns the empty variables. Request bodies built by composeRequestBody therefore carry no
   * variable values.
   */
  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper, with its own chain of child mappers, is built on each call, so separate
   * parses never share mapper instances.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The raw data type and the wrapped type are both Data, so the parsed result is passed through
   * unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Builder has nothing to set because the query takes no variables. build() simply returns a
   * fresh instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Its constructor is package-private, so code outside this package reaches it only through
   * DefaultMenuSetQuery.builder().
   */
  public static final class Builder {
    Builder() {
    }

    public DefaultMenuSetQuery build() {
      return new DefaultMenuSetQuery();
    }
  }

  /**
   * Uses the default scalar adapters, asks for no automatic persisted-query handling (false) and
   * includes the full query text (true), via the three-argument overload below.
   */
  public ByteString composeRequestBody() {
    return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Same flags as the no-argument form, but the given adapters are used to write custom scalar
   * values.
   */
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return composeRequestBody(false, true, scalarTypeAdapters);
  }

  /**
   * Reads the JSON response with the default scalar adapters. The IOException comes from reading
   * the source.
   */
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * SimpleOperationResponseParser reads the source using this operation's responseFieldMapper(),
   * so the result's data is a Data tree built by Data.Mapper. The adapters decide how custom
   * scalars such as the CustomType.ID fields are converted.
   */
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The bytes are copied into a new okio Buffer so they can be read as a BufferedSource, and
   * parsing is delegated to the source-based overload.
   */
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * All the shorter composeRequestBody forms end here. The composer receives this operation, so it
   * can read the id, query text, name and variables from the methods above.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  /**
   * Default implementation of Operation.Data and JSON marshalling of this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * May be null, because the response field is declared optional. Callers of defaultMenuSet()
     * must handle a missing menu set.
     */
    final DefaultMenuSet defaultMenuSet;

    public Data(DefaultMenuSet defaultMenuSet) {
      this.defaultMenuSet = defaultMenuSet;
    }

    public DefaultMenuSet defaultMenuSet() {
      return this.defaultMenuSet;
    }

    /**
     * Returns a fresh writer each call. It captures this instance's field, so writing it back
     * reproduces the parsed shape.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the menu set is null, a null marshaller is passed instead of calling
          // defaultMenuSet.marshaller(), which would throw on null. The writer then records the
          // field as null.
          writer.writeObject($responseFields[0], defaultMenuSet != null ? defaultMenuSet.marshaller() : null);
        }
      };
    }

    /**
     * Index 0 is the only field. The marshaller and Mapper both address it as $responseFields[0],
     * so the array order must match those call sites.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("defaultMenuSet", "defaultMenuSet", null, true, Collections.emptyList())
    };

    /**
     * Turns the top level of the response into Data by delegating the nested object to a
     * DefaultMenuSet.Mapper that is created once per Mapper and reused for each read.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final DefaultMenuSet.Mapper defaultMenuSetFieldMapper = new DefaultMenuSet.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader with a reader scoped to the defaultMenuSet object.
        // Child fields are resolved relative to that object, not the top level.
        final DefaultMenuSet defaultMenuSet = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DefaultMenuSet>() {
          @Override
          public DefaultMenuSet read(ResponseReader reader) {
            return defaultMenuSetFieldMapper.map(reader);
          }
        });

        return new Data(defaultMenuSet);
      }
    }

    /**
     * Built once and cached. For a missing menu set, the result is "Data{defaultMenuSet=null}".
     * Later calls return the same string even if the nested lists were changed in between.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "defaultMenuSet=" + defaultMenuSet
          + "}";
      }
      return $toString;
    }

    /**
     * Equal only to another Data whose menu sets are both null or equal by DefaultMenuSet.equals.
     * Any other type gives false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.defaultMenuSet == null) ? (that.defaultMenuSet == null) : this.defaultMenuSet.equals(that.defaultMenuSet));
      }
      return false;
    }

    /**
     * Worked example: with a null menu set, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 leaves
     * 1000003. With a set whose hash is S, the result is 1000003 ^ S. The result is stored once
     * and reused.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (defaultMenuSet == null) ? 0 : defaultMenuSet.hashCode();
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // sees the flag as true also sees the stored hash. Swapping these two lines could let a
        // reader return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * These caches are transient and volatile. Two threads may compute a value at the same time,
     * but both store the same result because every field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * Top-level object of the response. It holds a list of menu groups, and, separately, link groups
   * that sit directly under the set. Those link groups use the LinkGroup1 and LinkItem1 classes,
   * not LinkGroup and LinkItem, even though their fields are the same.
   */
  public static class DefaultMenuSet {
    /**
     * The only field declared non-optional in $responseFields. The constructor rejects null here,
     * so equals and hashCode can call __typename's methods without a null check.
     */
    final String __typename;

    final String id;

    final String name;

    /**
     * Stored by reference as given, with no copy, and may be null when the response omits it.
     */
    final List<MenuGroup> menuGroups;

    /**
     * Uses LinkGroup1 items. A LinkGroup from a MenuGroup is never equal to one of these, because
     * each equals method checks its own class.
     */
    final List<LinkGroup1> linkGroups;

    public DefaultMenuSet(String __typename, String id,
        String name, List<MenuGroup> menuGroups,
        List<LinkGroup1> linkGroups) {
      // Utils.checkNotNull throws NullPointerException with the message "__typename == null". A
      // response missing __typename therefore fails while mapping, not later.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.name = name;
      this.menuGroups = menuGroups;
      this.linkGroups = linkGroups;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public List<MenuGroup> menuGroups() {
      return this.menuGroups;
    }

    public List<LinkGroup1> linkGroups() {
      return this.linkGroups;
    }

    /**
     * Writes the five fields in the same order and at the same indices the Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // id is written through the custom-scalar path declared as CustomType.ID in
          // $responseFields[1]. The cast only succeeds because that entry was built with
          // forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          // Each list element supplies its own marshaller. This lets the nested MenuGroup objects
          // write their fields, including their own link-group lists, recursively.
          writer.writeList($responseFields[3], menuGroups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List passed in is cast to MenuGroup items. Every element is dereferenced,
              // so the list must not contain null entries.
              for (MenuGroup $item : (List<MenuGroup>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[4], linkGroups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LinkGroup1 $item : (List<LinkGroup1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * The true/false argument marks whether a field is optional: only __typename is required. The
     * index of each entry is the contract shared by map() and marshal().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forList("menuGroups", "menuGroups", null, true, Collections.emptyList()),
      ResponseField.forList("linkGroups", "linkGroups", null, true, Collections.emptyList())
    };

    /**
     * Holds one child mapper for each list type. Each child mapper is reused across all the
     * elements it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<DefaultMenuSet> {
      final MenuGroup.Mapper menuGroupFieldMapper = new MenuGroup.Mapper();

      final LinkGroup1.Mapper linkGroup1FieldMapper = new LinkGroup1.Mapper();

      /**
       * Reads scalar fields first, then both lists. Each list element is mapped by the matching
       * child mapper through a reader scoped to that element's JSON object.
       */
      @Override
      public DefaultMenuSet map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Returns the value produced by the scalar adapter registered for CustomType.ID. It is
        // typed as String here, so an adapter must yield a String for this field.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        // ListReader handles one element at a time. The nested readObject call hands each
        // element's object to menuGroupFieldMapper.
        final List<MenuGroup> menuGroups = reader.readList($responseFields[3], new ResponseReader.ListReader<MenuGroup>() {
          @Override
          public MenuGroup read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<MenuGroup>() {
              @Override
              public MenuGroup read(ResponseReader reader) {
                return menuGroupFieldMapper.map(reader);
              }
            });
          }
        });
        // Same pattern as the menu-group list, but for link groups that sit directly under the
        // set, mapped with LinkGroup1.Mapper.
        final List<LinkGroup1> linkGroups = reader.readList($responseFields[4], new ResponseReader.ListReader<LinkGroup1>() {
          @Override
          public LinkGroup1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LinkGroup1>() {
              @Override
              public LinkGroup1 read(ResponseReader reader) {
                return linkGroup1FieldMapper.map(reader);
              }
            });
          }
        });
        // Passing a null __typename here makes the constructor throw, so a malformed response
        // surfaces as an exception from map().
        return new DefaultMenuSet(__typename, id, name, menuGroups, linkGroups);
      }
    }

    /**
     * The string includes each list's own toString, so for large menus it covers every nested
     * group and item. It is built once and cached.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DefaultMenuSet{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "menuGroups=" + menuGroups + ", "
          + "linkGroups=" + linkGroups
          + "}";
      }
      return $toString;
    }

    /**
     * Compares fields in declaration order. Lists are compared with List.equals, which compares
     * elements in order, so the same groups in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DefaultMenuSet) {
        DefaultMenuSet that = (DefaultMenuSet) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.menuGroups == null) ? (that.menuGroups == null) : this.menuGroups.equals(that.menuGroups))
         && ((this.linkGroups == null) ? (that.linkGroups == null) : this.linkGroups.equals(that.linkGroups));
      }
      return false;
    }

    /**
     * Each step multiplies the running value by 1000003 and then XORs in one field's hash, with 0
     * for null. Worked example: with hash T for __typename and every other field null, after the
     * first step h = 1000003 ^ T, and the next four steps each multiply by 1000003 and XOR 0.
     */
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
        h ^= (menuGroups == null) ? 0 : menuGroups.hashCode();
        h *= 1000003;
        h ^= (linkGroups == null) ? 0 : linkGroups.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Same caching scheme as Data: computed at most once per thread race and never recomputed.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * One entry of the menuGroups list. It has its own layout, image URLs, position and text fields,
   * plus a nested list of LinkGroup objects.
   */
  public static class MenuGroup {
    final String __typename;

    final String id;

    final String layout;

    final String mobileImageUrl;

    final String desktopImageUrl;

    final String name;

    /**
     * Integer rather than int, so a missing position stays null. equals and hashCode treat null as
     * its own value.
     */
    final Integer position;

    final String title;

    final String url;

    /**
     * Holds LinkGroup, not LinkGroup1. The two group classes are kept apart even though their
     * fields match.
     */
    final List<LinkGroup> linkGroups;

    /**
     * Only __typename is checked. The other nine arguments, including the list, are stored as
     * given and may be null.
     */
    public MenuGroup(String __typename, String id, String layout,
        String mobileImageUrl, String desktopImageUrl,
        String name, Integer position, String title,
        String url, List<LinkGroup> linkGroups) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.layout = layout;
      this.mobileImageUrl = mobileImageUrl;
      this.desktopImageUrl = desktopImageUrl;
      this.name = name;
      this.position = position;
      this.title = title;
      this.url = url;
      this.linkGroups = linkGroups;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String layout() {
      return this.layout;
    }

    public String mobileImageUrl() {
      return this.mobileImageUrl;
    }

    public String desktopImageUrl() {
      return this.desktopImageUrl;
    }

    public String name() {
      return this.name;
    }

    public Integer position() {
      return this.position;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    public List<LinkGroup> linkGroups() {
      return this.linkGroups;
    }

    /**
     * Writes ten fields at indices 0 to 9. The order of these calls must match $responseFields and
     * map().
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], layout);
          writer.writeString($responseFields[3], mobileImageUrl);
          writer.writeString($responseFields[4], desktopImageUrl);
          writer.writeString($responseFields[5], name);
          // position goes through writeInt because $responseFields[6] was declared with forInt. A
          // null Integer is passed on to the writer as is.
          writer.writeInt($responseFields[6], position);
          writer.writeString($responseFields[7], title);
          writer.writeString($responseFields[8], url);
          // Delegates each nested LinkGroup to its own marshaller, which in turn writes that
          // group's link items.
          writer.writeList($responseFields[9], linkGroups, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LinkGroup $item : (List<LinkGroup>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Ten entries. Adding one requires updating the indices used in both marshal() and map(), or
     * fields will be written or read under the wrong names.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("layout", "layout", null, true, Collections.emptyList()),
      ResponseField.forString("mobileImageUrl", "mobileImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("desktopImageUrl", "desktopImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forList("linkGroups", "linkGroups", null, true, Collections.emptyList())
    };

    /**
     * Owns the LinkGroup.Mapper used for every element of this group's linkGroups list.
     */
    public static final class Mapper implements ResponseFieldMapper<MenuGroup> {
      final LinkGroup.Mapper linkGroupFieldMapper = new LinkGroup.Mapper();

      /**
       * Reads nine scalar fields, then the nested link-group list, and passes them all to the
       * constructor in the order it declares.
       */
      @Override
      public MenuGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String layout = reader.readString($responseFields[2]);
        final String mobileImageUrl = reader.readString($responseFields[3]);
        final String desktopImageUrl = reader.readString($responseFields[4]);
        final String name = reader.readString($responseFields[5]);
        // readInt reads the JSON number for position as an Integer, and null when it is missing.
        final Integer position = reader.readInt($responseFields[6]);
        final String title = reader.readString($responseFields[7]);
        final String url = reader.readString($responseFields[8]);
        // Each element's object is handed to linkGroupFieldMapper, which maps it and, through its
        // own child mapper, its link items.
        final List<LinkGroup> linkGroups = reader.readList($responseFields[9], new ResponseReader.ListReader<LinkGroup>() {
          @Override
          public LinkGroup read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LinkGroup>() {
              @Override
              public LinkGroup read(ResponseReader reader) {
                return linkGroupFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must follow the constructor's parameters exactly. Several are adjacent
        // Strings, so a swap would still compile.
        return new MenuGroup(__typename, id, layout, mobileImageUrl, desktopImageUrl, name, position, title, url, linkGroups);
      }
    }

    /**
     * Example output for a group with __typename X and every other field null:
     * "MenuGroup{__typename=X, id=null, layout=null, ...}", up to "linkGroups=null}".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MenuGroup{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "layout=" + layout + ", "
          + "mobileImageUrl=" + mobileImageUrl + ", "
          + "desktopImageUrl=" + desktopImageUrl + ", "
          + "name=" + name + ", "
          + "position=" + position + ", "
          + "title=" + title + ", "
          + "url=" + url + ", "
          + "linkGroups=" + linkGroups
          + "}";
      }
      return $toString;
    }

    /**
     * Worked case: two groups that differ only in position, 1 versus null, are unequal, because
     * 1.equals(null) is false. If both are null, the ternary yields true for that field.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MenuGroup) {
        MenuGroup that = (MenuGroup) o;
        // __typename is compared without a null check, which is safe only because the constructor
        // guarantees it is non-null.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.layout == null) ? (that.layout == null) : this.layout.equals(that.layout))
         && ((this.mobileImageUrl == null) ? (that.mobileImageUrl == null) : this.mobileImageUrl.equals(that.mobileImageUrl))
         && ((this.desktopImageUrl == null) ? (that.desktopImageUrl == null) : this.desktopImageUrl.equals(that.desktopImageUrl))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.linkGroups == null) ? (that.linkGroups == null) : this.linkGroups.equals(that.linkGroups));
      }
      return false;
    }

    /**
     * Ten multiply-and-XOR steps, one for each field in declaration order. Because the same fields
     * are used as in equals, equal groups always get equal hashes.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (mobileImageUrl == null) ? 0 : mobileImageUrl.hashCode();
        h *= 1000003;
        h ^= (desktopImageUrl == null) ? 0 : desktopImageUrl.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (linkGroups == null) ? 0 : linkGroups.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Cached string and hash are held per instance, and only the values computed on first use are
     * kept.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * A link group nested inside a MenuGroup. It carries a container value, display fields and a
   * list of LinkItem objects.
   */
  public static class LinkGroup {
    final String __typename;

    final String id;

    /**
     * Present only on link groups; menu groups have no container field.
     */
    final String container;

    final String layout;

    final String name;

    final Integer position;

    final String title;

    final String url;

    /**
     * Holds LinkItem entries, not LinkItem1, and may be null.
     */
    final List<LinkItem> linkItems;

    /**
     * Rejects a null __typename the same way the other value classes do. The other eight arguments
     * are kept as passed.
     */
    public LinkGroup(String __typename, String id, String container,
        String layout, String name, Integer position,
        String title, String url, List<LinkItem> linkItems) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.container = container;
      this.layout = layout;
      this.name = name;
      this.position = position;
      this.title = title;
      this.url = url;
      this.linkItems = linkItems;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String container() {
      return this.container;
    }

    public String layout() {
      return this.layout;
    }

    public String name() {
      return this.name;
    }

    public Integer position() {
      return this.position;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    public List<LinkItem> linkItems() {
      return this.linkItems;
    }

    /**
     * Writes nine fields. linkItems is last, at index 8, matching $responseFields and map().
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], container);
          writer.writeString($responseFields[3], layout);
          writer.writeString($responseFields[4], name);
          writer.writeInt($responseFields[5], position);
          writer.writeString($responseFields[6], title);
          writer.writeString($responseFields[7], url);
          // Every LinkItem in the list writes itself through its own marshaller. Null elements are
          // not allowed because each one is dereferenced.
          writer.writeList($responseFields[8], linkItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LinkItem $item : (List<LinkItem>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Same field set as LinkGroup1.$responseFields. If one table changes, the query text shows
     * that the other group selection has the same fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("container", "container", null, true, Collections.emptyList()),
      ResponseField.forString("layout", "layout", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forList("linkItems", "linkItems", null, true, Collections.emptyList())
    };

    /**
     * Owns the LinkItem.Mapper that is reused for every element of the linkItems list.
     */
    public static final class Mapper implements ResponseFieldMapper<LinkGroup> {
      final LinkItem.Mapper linkItemFieldMapper = new LinkItem.Mapper();

      /**
       * Reads the eight scalar fields, then the item list, and builds the group from them.
       */
      @Override
      public LinkGroup map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String container = reader.readString($responseFields[2]);
        final String layout = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer position = reader.readInt($responseFields[5]);
        final String title = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        // Each list element is read as an object and passed to linkItemFieldMapper, one item at a
        // time.
        final List<LinkItem> linkItems = reader.readList($responseFields[8], new ResponseReader.ListReader<LinkItem>() {
          @Override
          public LinkItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LinkItem>() {
              @Override
              public LinkItem read(ResponseReader reader) {
                return linkItemFieldMapper.map(reader);
              }
            });
          }
        });
        // A null __typename from the reader makes this constructor call throw.
        return new LinkGroup(__typename, id, container, layout, name, position, title, url, linkItems);
      }
    }

    /**
     * Includes linkItems through List.toString, so each item's cached string is embedded once this
     * string is first built.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkGroup{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "container=" + container + ", "
          + "layout=" + layout + ", "
          + "name=" + name + ", "
          + "position=" + position + ", "
          + "title=" + title + ", "
          + "url=" + url + ", "
          + "linkItems=" + linkItems
          + "}";
      }
      return $toString;
    }

    /**
     * Compared field by field, with lists compared by List.equals, which is order-sensitive. An
     * instance of LinkGroup1 with identical values still compares unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkGroup) {
        LinkGroup that = (LinkGroup) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.container == null) ? (that.container == null) : this.container.equals(that.container))
         && ((this.layout == null) ? (that.layout == null) : this.layout.equals(that.layout))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.linkItems == null) ? (that.linkItems == null) : this.linkItems.equals(that.linkItems));
      }
      return false;
    }

    /**
     * Same multiply-and-XOR scheme over nine fields. The last step mixes in the linkItems hash,
     * which depends on every item's own cached hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (container == null) ? 0 : container.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (linkItems == null) ? 0 : linkItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Transient, volatile caches that follow the store-hash-then-set-flag order used throughout
     * this file.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * A leaf in the MenuGroup branch. It holds only scalar fields, so its marshaller and Mapper have
   * no nested lists.
   */
  public static class LinkItem {
    final String __typename;

    final String id;

    final String mobileImageUrl;

    final String desktopImageUrl;

    final String name;

    final Integer position;

    final String subtitle;

    final String title;

    final String url;

    /**
     * Only __typename is validated. The id, image URLs, position and text fields may each be null.
     */
    public LinkItem(String __typename, String id,
        String mobileImageUrl, String desktopImageUrl,
        String name, Integer position, String subtitle,
        String title, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.mobileImageUrl = mobileImageUrl;
      this.desktopImageUrl = desktopImageUrl;
      this.name = name;
      this.position = position;
      this.subtitle = subtitle;
      this.title = title;
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String mobileImageUrl() {
      return this.mobileImageUrl;
    }

    public String desktopImageUrl() {
      return this.desktopImageUrl;
    }

    public String name() {
      return this.name;
    }

    public Integer position() {
      return this.position;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    /**
     * Writes nine scalar fields with no nested writers, in the same index order as
     * $responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], mobileImageUrl);
          writer.writeString($responseFields[3], desktopImageUrl);
          writer.writeString($responseFields[4], name);
          writer.writeInt($responseFields[5], position);
          writer.writeString($responseFields[6], subtitle);
          writer.writeString($responseFields[7], title);
          writer.writeString($responseFields[8], url);
        }
      };
    }

    /**
     * Unlike the group tables, this one has a subtitle field and no container or list field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("mobileImageUrl", "mobileImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("desktopImageUrl", "desktopImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    /**
     * Needs no child mapper because every field is scalar. A single instance is held by
     * LinkGroup.Mapper and used for all items.
     */
    public static final class Mapper implements ResponseFieldMapper<LinkItem> {
      /**
       * Each call reads one item's fields from the reader scoped to that item and returns a new
       * LinkItem.
       */
      @Override
      public LinkItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String mobileImageUrl = reader.readString($responseFields[2]);
        final String desktopImageUrl = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer position = reader.readInt($responseFields[5]);
        final String subtitle = reader.readString($responseFields[6]);
        final String title = reader.readString($responseFields[7]);
        final String url = reader.readString($responseFields[8]);
        // Of the nine constructor arguments, the six Strings after id keep the order
        // mobileImageUrl, desktopImageUrl, name, then subtitle, title, url, with position between
        // name and subtitle, matching the constructor.
        return new LinkItem(__typename, id, mobileImageUrl, desktopImageUrl, name, position, subtitle, title, url);
      }
    }

    /**
     * Computed on first call. For example, an item whose fields other than __typename are all null
     * prints each of them as "=null".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkItem{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "mobileImageUrl=" + mobileImageUrl + ", "
          + "desktopImageUrl=" + desktopImageUrl + ", "
          + "name=" + name + ", "
          + "position=" + position + ", "
          + "subtitle=" + subtitle + ", "
          + "title=" + title + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    /**
     * An equal LinkItem1 with identical values is not equal to this item, because the instanceof
     * check is class-specific.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkItem) {
        LinkItem that = (LinkItem) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.mobileImageUrl == null) ? (that.mobileImageUrl == null) : this.mobileImageUrl.equals(that.mobileImageUrl))
         && ((this.desktopImageUrl == null) ? (that.desktopImageUrl == null) : this.desktopImageUrl.equals(that.desktopImageUrl))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.subtitle == null) ? (that.subtitle == null) : this.subtitle.equals(that.subtitle))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Nine multiply-and-XOR steps. A field that is null adds 0 at its step, so it differs from a
     * field whose hash happens to be nonzero.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (mobileImageUrl == null) ? 0 : mobileImageUrl.hashCode();
        h *= 1000003;
        h ^= (desktopImageUrl == null) ? 0 : desktopImageUrl.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * First-use caches for this item, set once and then reused.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * A link group that sits directly under DefaultMenuSet. Its fields match LinkGroup, but it is a
   * separate class and its items are LinkItem1.
   */
  public static class LinkGroup1 {
    final String __typename;

    final String id;

    final String container;

    final String layout;

    final String name;

    final Integer position;

    final String title;

    final String url;

    /**
     * Holds LinkItem1 entries produced by LinkItem1.Mapper, and may be null.
     */
    final List<LinkItem1> linkItems;

    /**
     * Keeps the same contract as LinkGroup's constructor: __typename must be non-null and
     * everything else is stored as passed.
     */
    public LinkGroup1(String __typename, String id, String container,
        String layout, String name, Integer position,
        String title, String url, List<LinkItem1> linkItems) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.container = container;
      this.layout = layout;
      this.name = name;
      this.position = position;
      this.title = title;
      this.url = url;
      this.linkItems = linkItems;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String container() {
      return this.container;
    }

    public String layout() {
      return this.layout;
    }

    public String name() {
      return this.name;
    }

    public Integer position() {
      return this.position;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    public List<LinkItem1> linkItems() {
      return this.linkItems;
    }

    /**
     * Writes the eight scalars and then the item list, following the indices in $responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], container);
          writer.writeString($responseFields[3], layout);
          writer.writeString($responseFields[4], name);
          writer.writeInt($responseFields[5], position);
          writer.writeString($responseFields[6], title);
          writer.writeString($responseFields[7], url);
          // Delegates each LinkItem1 to its own marshaller. The list must not hold null entries,
          // since each is dereferenced.
          writer.writeList($responseFields[8], linkItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LinkItem1 $item : (List<LinkItem1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Index order here must match marshal() and map() in this class. It is independent of
     * LinkGroup's table, even though the contents are the same.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("container", "container", null, true, Collections.emptyList()),
      ResponseField.forString("layout", "layout", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList()),
      ResponseField.forList("linkItems", "linkItems", null, true, Collections.emptyList())
    };

    /**
     * Holds a single LinkItem1.Mapper, reused for every item in this group.
     */
    public static final class Mapper implements ResponseFieldMapper<LinkGroup1> {
      final LinkItem1.Mapper linkItem1FieldMapper = new LinkItem1.Mapper();

      /**
       * Reads fields by index in the same order as $responseFields, then maps the nested item
       * list.
       */
      @Override
      public LinkGroup1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String container = reader.readString($responseFields[2]);
        final String layout = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer position = reader.readInt($responseFields[5]);
        final String title = reader.readString($responseFields[6]);
        final String url = reader.readString($responseFields[7]);
        // Each element's object is passed to linkItem1FieldMapper, so items under these groups
        // become LinkItem1 objects.
        final List<LinkItem1> linkItems = reader.readList($responseFields[8], new ResponseReader.ListReader<LinkItem1>() {
          @Override
          public LinkItem1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LinkItem1>() {
              @Override
              public LinkItem1 read(ResponseReader reader) {
                return linkItem1FieldMapper.map(reader);
              }
            });
          }
        });
        // Builds the group from the values just read, and throws if __typename was missing.
        return new LinkGroup1(__typename, id, container, layout, name, position, title, url, linkItems);
      }
    }

    /**
     * The label starts with "LinkGroup1{", which makes it easy to tell these groups apart from
     * LinkGroup in logs.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkGroup1{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "container=" + container + ", "
          + "layout=" + layout + ", "
          + "name=" + name + ", "
          + "position=" + position + ", "
          + "title=" + title + ", "
          + "url=" + url + ", "
          + "linkItems=" + linkItems
          + "}";
      }
      return $toString;
    }

    /**
     * Requires a LinkGroup1 on the other side. Lists are compared element by element in order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkGroup1) {
        LinkGroup1 that = (LinkGroup1) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.container == null) ? (that.container == null) : this.container.equals(that.container))
         && ((this.layout == null) ? (that.layout == null) : this.layout.equals(that.layout))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.linkItems == null) ? (that.linkItems == null) : this.linkItems.equals(that.linkItems));
      }
      return false;
    }

    /**
     * Uses the same steps as LinkGroup.hashCode, so a LinkGroup and a LinkGroup1 with identical
     * values can share a hash while still being unequal.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (container == null) ? 0 : container.hashCode();
        h *= 1000003;
        h ^= (layout == null) ? 0 : layout.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (linkItems == null) ? 0 : linkItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Caches that are never reset. They reflect the lists as they were at the first call.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * Leaf item under LinkGroup1. It has the same nine scalar fields as LinkItem but is a distinct
   * class.
   */
  public static class LinkItem1 {
    final String __typename;

    final String id;

    final String mobileImageUrl;

    final String desktopImageUrl;

    final String name;

    final Integer position;

    final String subtitle;

    final String title;

    final String url;

    /**
     * Only __typename goes through Utils.checkNotNull. The other arguments may be null.
     */
    public LinkItem1(String __typename, String id,
        String mobileImageUrl, String desktopImageUrl,
        String name, Integer position, String subtitle,
        String title, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.mobileImageUrl = mobileImageUrl;
      this.desktopImageUrl = desktopImageUrl;
      this.name = name;
      this.position = position;
      this.subtitle = subtitle;
      this.title = title;
      this.url = url;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String mobileImageUrl() {
      return this.mobileImageUrl;
    }

    public String desktopImageUrl() {
      return this.desktopImageUrl;
    }

    public String name() {
      return this.name;
    }

    public Integer position() {
      return this.position;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    /**
     * Writes the nine scalars in table order. There are no nested lists to delegate.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], mobileImageUrl);
          writer.writeString($responseFields[3], desktopImageUrl);
          writer.writeString($responseFields[4], name);
          writer.writeInt($responseFields[5], position);
          writer.writeString($responseFields[6], subtitle);
          writer.writeString($responseFields[7], title);
          writer.writeString($responseFields[8], url);
        }
      };
    }

    /**
     * Nine scalar entries. id is the only custom-scalar field and __typename the only required
     * one.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("mobileImageUrl", "mobileImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("desktopImageUrl", "desktopImageUrl", null, true, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forString("subtitle", "subtitle", null, true, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    /**
     * Stateless apart from the shared $responseFields table, so one instance can map any number of
     * items.
     */
    public static final class Mapper implements ResponseFieldMapper<LinkItem1> {
      @Override
      public LinkItem1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String mobileImageUrl = reader.readString($responseFields[2]);
        final String desktopImageUrl = reader.readString($responseFields[3]);
        final String name = reader.readString($responseFields[4]);
        final Integer position = reader.readInt($responseFields[5]);
        final String subtitle = reader.readString($responseFields[6]);
        final String title = reader.readString($responseFields[7]);
        final String url = reader.readString($responseFields[8]);
        // The constructor's null check on __typename is the only validation applied to a mapped
        // item.
        return new LinkItem1(__typename, id, mobileImageUrl, desktopImageUrl, name, position, subtitle, title, url);
      }
    }

    /**
     * Prints the fields in declaration order, with "LinkItem1{" as the prefix, and is cached after
     * the first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LinkItem1{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "mobileImageUrl=" + mobileImageUrl + ", "
          + "desktopImageUrl=" + desktopImageUrl + ", "
          + "name=" + name + ", "
          + "position=" + position + ", "
          + "subtitle=" + subtitle + ", "
          + "title=" + title + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    /**
     * Field-by-field comparison that treats two nulls as equal. A LinkItem with the same values
     * still gives false.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LinkItem1) {
        LinkItem1 that = (LinkItem1) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.mobileImageUrl == null) ? (that.mobileImageUrl == null) : this.mobileImageUrl.equals(that.mobileImageUrl))
         && ((this.desktopImageUrl == null) ? (that.desktopImageUrl == null) : this.desktopImageUrl.equals(that.desktopImageUrl))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.subtitle == null) ? (that.subtitle == null) : this.subtitle.equals(that.subtitle))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Starts from 1 and runs nine multiply-by-1000003 and XOR steps in field order. The stored
     * result is reused on later calls.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (mobileImageUrl == null) ? 0 : mobileImageUrl.hashCode();
        h *= 1000003;
        h ^= (desktopImageUrl == null) ? 0 : desktopImageUrl.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (subtitle == null) ? 0 : subtitle.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The hash is published before the flag, which keeps concurrent readers from returning an
     * unset hash.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }
}
