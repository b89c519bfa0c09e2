/*
 * Converts one GraphQL Variant selection into an immutable Java object and back again. A Mapper
 * reads each field from a ResponseReader and builds the object through the constructor, using
 * nested Mapper instances for the optionValues list, each value's optionType and the images list.
 * marshaller() does the reverse: it sends the same fields, in the same order, through a
 * ResponseWriter. Both directions share the static $responseFields arrays and address them by
 * index, so an entry's position links the reader, the writer and FRAGMENT_DEFINITION. At every
 * level only __typename is required, and any other value may be null.
 */
package com.jalledor.android.core.data.api.graphql.merchandising.fragment;

import com.apollographql.apollo.api.ResponseField;

import com.jalledor.android.core.data.api.graphql.merchandising.type.CustomType;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

/**
 * One Variant as selected by the VariantParts fragment of ProductFeedQuery. $responseFields,
 * FRAGMENT_DEFINITION, the marshaller and Mapper.map follow the same field order.
 */
public class VariantParts {
  /**
   * Field descriptors at indexes 0 to 7, which marshal and map refer to by position; inserting or
   * reordering an entry means shifting every later index in both methods. The fourth argument
   * marks a field optional, and here only __typename is declared required. The Variable maps name
   * operation variables: identifiedDc feeds the identifiedDc argument of both inStock and
   * totalOnHand, while the storeId argument of imsStatus takes the variable named imsStatus, as in
   * the query text below.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forList("optionValues", "optionValues", null, true, Collections.emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.emptyList()),
      ResponseField.forBoolean("inStock", "inStock", new UnmodifiableMapBuilder(1).put("identifiedDc", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList()),
      ResponseField.forString("imsStatus", "imsStatus", new UnmodifiableMapBuilder(1).put("storeId", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "imsStatus").build()).build(), true, Collections.emptyList()),
      ResponseField.forInt("totalOnHand", "totalOnHand", new UnmodifiableMapBuilder(1).put("identifiedDc", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList())
  };

  /**
   * Query text for this fragment; its selections and argument bindings must agree with
   * $responseFields, or the mapper will read keys that the query never requested.
   */
  public static final String FRAGMENT_DEFINITION = "fragment VariantParts on Variant {\n"
      + "  __typename\n"
      + "  name\n"
      + "  id\n"
      + "  optionValues {\n"
      + "    __typename\n"
      + "    name\n"
      + "    optionType {\n"
      + "      __typename\n"
      + "      name\n"
      + "      presentation\n"
      + "    }\n"
      + "    presentation\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    url\n"
      + "  }\n"
      + "  inStock(identifiedDc: $identifiedDc)\n"
      + "  imsStatus(storeId: $imsStatus)\n"
      + "  totalOnHand(identifiedDc: $identifiedDc)\n"
      + "}";

  /**
   * Required type name; the constructor throws if it is null, so every built instance carries one.
   */
  final String __typename;

  final String name;

  final String id;

  /**
   * May be null; the constructor stores the exact list it receives, without checking or copying
   * it, so later changes to that list show through optionValues().
   */
  final List<OptionValue> optionValues;

  final List<Image> images;

  final Boolean inStock;

  final String imsStatus;

  final Integer totalOnHand;

  /**
   * Only __typename is checked: Utils.checkNotNull throws a NullPointerException with the message
   * "__typename == null". Every other argument, including both lists, is stored as given.
   */
  public VariantParts(String __typename, String name, String id, List<OptionValue> optionValues, List<Image> images, Boolean inStock, String imsStatus, Integer totalOnHand) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.id = id;
    this.optionValues = optionValues;
    this.images = images;
    this.inStock = inStock;
    this.imsStatus = imsStatus;
    this.totalOnHand = totalOnHand;
  }

  public String __typename() {
    return this.__typename;
  }

  public String name() {
    return this.name;
  }

  public String id() {
    return this.id;
  }

  public List<OptionValue> optionValues() {
    return this.optionValues;
  }

  public List<Image> images() {
    return this.images;
  }

  public Boolean inStock() {
    return this.inStock;
  }

  public String imsStatus() {
    return this.imsStatus;
  }

  public Integer totalOnHand() {
    return this.totalOnHand;
  }

  /**
   * Returns a new callback on each call; the callback reads this object's fields only when marshal
   * runs and writes them in $responseFields order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        // The cast holds because index 2 was built with forCustomType, and writeCustom lets the ID
        // custom type's adapter convert the string.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
        // The ListWriter only hands each element's own marshaller to the item writer, so every
        // OptionValue in turn writes its nested optionType.
        writer.writeList($responseFields[3], optionValues, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((OptionValue) item).marshaller());
            }
          }
        });
        writer.writeList($responseFields[4], images, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        // The three stock fields are written without argument values; those bindings live in
        // descriptors 5 to 7.
        writer.writeBoolean($responseFields[5], inStock);
        writer.writeString($responseFields[6], imsStatus);
        writer.writeInt($responseFields[7], totalOnHand);
      }
    };
  }

  /**
   * Builds a VariantParts from a reader. The nested mappers are created once per Mapper instance,
   * keep no state between calls, and are reused for every list item.
   */
  public static final class Mapper implements ResponseFieldMapper<VariantParts> {
    final OptionValue.Mapper optionValueFieldMapper = new OptionValue.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    public VariantParts map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      // Each list element is read as an object and passed to optionValueFieldMapper, so a variant
      // with three option values makes three OptionValue.Mapper.map calls, each on that item's own
      // reader.
      final List<OptionValue> optionValues = reader.readList($responseFields[3], new ResponseReader.ListReader<OptionValue>() {
        public OptionValue read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<OptionValue>() {
            public OptionValue read(ResponseReader reader) {
              return optionValueFieldMapper.map(reader);
            }
          });
        }
      });
      final List<Image> images = reader.readList($responseFields[4], new ResponseReader.ListReader<Image>() {
        public Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            public Image read(ResponseReader reader) {
              return imageFieldMapper.map(reader);
            }
          });
        }
      });
      final Boolean inStock = reader.readBoolean($responseFields[5]);
      final String imsStatus = reader.readString($responseFields[6]);
      final Integer totalOnHand = reader.readInt($responseFields[7]);
      // If the reader yields a null __typename, this constructor call throws, so map fails instead
      // of returning a partial object.
      return new VariantParts(__typename, name, id, optionValues, images, inStock, imsStatus, totalOnHand);
    }
  }

  /**
   * An option value nested in a variant. It has no __typename accessor, but its marshaller still
   * keeps the type name and writes it back.
   */
  public static class OptionValue {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forObject("optionType", "optionType", null, true, Collections.emptyList()),
        ResponseField.forString("presentation", "presentation", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final OptionType optionType;

    final String presentation;

    public OptionValue(String __typename, String name, OptionType optionType, String presentation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.optionType = optionType;
      this.presentation = presentation;
    }

    public String name() {
      return this.name;
    }

    public OptionType optionType() {
      return this.optionType;
    }

    public String presentation() {
      return this.presentation;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // optionType is optional. A null one is written as a null object, which avoids calling
          // marshaller() on null and throwing.
          writer.writeObject($responseFields[2], optionType != null ? optionType.marshaller() : null);
          writer.writeString($responseFields[3], presentation);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<OptionValue> {
      final OptionType.Mapper optionTypeFieldMapper = new OptionType.Mapper();

      public OptionValue map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // readObject gives the nested mapper a reader scoped to the optionType object; one
        // optionTypeFieldMapper serves every option value this Mapper reads.
        final OptionType optionType = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<OptionType>() {
          public OptionType read(ResponseReader reader) {
            return optionTypeFieldMapper.map(reader);
          }
        });
        final String presentation = reader.readString($responseFields[3]);
        return new OptionValue(__typename, name, optionType, presentation);
      }
    }
  }

  /**
   * The option type of an option value; beyond __typename it carries only name and presentation,
   * read and written at indexes 1 and 2.
   */
  public static class OptionType {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forString("presentation", "presentation", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String presentation;

    public OptionType(String __typename, String name, String presentation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.presentation = presentation;
    }

    public String name() {
      return this.name;
    }

    public String presentation() {
      return this.presentation;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], presentation);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<OptionType> {
      public OptionType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String presentation = reader.readString($responseFields[2]);
        return new OptionType(__typename, name, presentation);
      }
    }
  }

  /**
   * An image of a variant, holding only its url beside the required type name.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    public Image(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new Image(__typename, url);
      }
    }
  }
}
