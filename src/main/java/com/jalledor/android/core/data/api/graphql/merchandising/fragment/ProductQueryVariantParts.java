/*
 * Holds one variant record selected by a GraphQL fragment, with its nested option values, images
 * and media assets, and converts it to and from Apollo's response reader and writer. Each class
 * keeps a static ResponseField array. Its Mapper reads a response in that array's index order into
 * a new instance with final fields, and its marshaller writes an instance back out in the same
 * order. Reading follows the same tree the fragment text selects: the outer Mapper passes each
 * list element or nested object to the nested class's Mapper, which may pass it on again, as
 * OptionValue does for OptionType. Every class requires a non-null __typename and caches its
 * toString and hashCode results on first use.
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

public class ProductQueryVariantParts {
  /**
   * Field descriptors in the order the Mapper reads them and the marshaller writes them. Both
   * refer to entries by index, so inserting or reordering an entry shifts every later index in
   * both places. The boolean before the conditions list marks whether a field may be null, and
   * only __typename has false. The three argument maps say the argument value comes from an
   * operation variable at request time rather than a literal. For imsStatus the argument is
   * storeId and the variable is named imsStatus, as in FRAGMENT_DEFINITION.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("displayPrice", "displayPrice", null, true, Collections.emptyList()),
      ResponseField.forCustomType("price", "price", null, true, CustomType.MONEY, Collections.emptyList()),
      ResponseField.forString("vendorItemNumber", "vendorItemNumber", null, true, Collections.emptyList()),
      ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
      ResponseField.forInt("totalOnHand", "totalOnHand", new UnmodifiableMapBuilder(1).put("identifiedDc", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList()),
      ResponseField.forBoolean("inStock", "inStock", new UnmodifiableMapBuilder(1).put("identifiedDc", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "identifiedDc").build()).build(), true, Collections.emptyList()),
      ResponseField.forString("imsStatus", "imsStatus", new UnmodifiableMapBuilder(1).put("storeId", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "imsStatus").build()).build(), true, Collections.emptyList()),
      ResponseField.forList("optionValues", "optionValues", null, true, Collections.emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.emptyList()),
      ResponseField.forList("mediaAssets", "mediaAssets", null, true, Collections.emptyList())
  };

  /**
   * Fragment text sent with the query. Its top-level selection lists the same thirteen fields as
   * $responseFields, and each nested block matches the fields of OptionValue, OptionType, Image,
   * MediaAsset, MediaAssetImage or Video. A change to one therefore needs the same change in the
   * others and in the matching Mapper. Any operation that spreads this fragment must declare the
   * $identifiedDc and $imsStatus variables it uses.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ProductQueryVariantParts on Variant {\n"
      + "  __typename\n"
      + "  name\n"
      + "  id\n"
      + "  displayPrice\n"
      + "  price\n"
      + "  vendorItemNumber\n"
      + "  sku\n"
      + "  totalOnHand(identifiedDc: $identifiedDc)\n"
      + "  inStock(identifiedDc: $identifiedDc)\n"
      + "  imsStatus(storeId: $imsStatus)\n"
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
      + "    mainImageUrl\n"
      + "  }\n"
      + "  mediaAssets {\n"
      + "    __typename\n"
      + "    type\n"
      + "    image {\n"
      + "      __typename\n"
      + "      mainImageUrl\n"
      + "    }\n"
      + "    video {\n"
      + "      __typename\n"
      + "      url\n"
      + "      thumbnailUrl\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Only field the constructor checks for null; equals and hashCode call methods on it directly
   * because of that.
   */
  final String __typename;

  final String name;

  final String id;

  final String displayPrice;

  /**
   * Read through the reader's custom-type handling for the MONEY scalar, so the Float here is
   * whatever the adapter registered for that type produces.
   */
  final Float price;

  final String vendorItemNumber;

  final String sku;

  /**
   * This field and inStock both come from fields taking the identifiedDc argument, so their values
   * depend on the variable supplied by the enclosing operation.
   */
  final Integer totalOnHand;

  final Boolean inStock;

  final String imsStatus;

  /**
   * All three lists may be null when the response holds null for them. Once toString or hashCode
   * has run, the cached results no longer follow later changes made to these lists.
   */
  final List<OptionValue> optionValues;

  final List<Image> images;

  final List<MediaAsset> mediaAssets;

  /**
   * Cached toString text, built on the first call. It is volatile so a value written by one thread
   * is seen by others; concurrent first calls at worst build the same text twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Kept apart from $hashCode instead of testing that field for zero, because zero is a possible
   * hash and would otherwise be recomputed on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Stores the arguments as given; the lists are assigned directly rather than copied, and only
   * __typename is validated.
   */
  public ProductQueryVariantParts(String __typename, String name, String id, String displayPrice, Float price, String vendorItemNumber, String sku, Integer totalOnHand, Boolean inStock, String imsStatus, List<OptionValue> optionValues, List<Image> images, List<MediaAsset> mediaAssets) {
    // Utils.checkNotNull fails with this message when a null type name is passed, so every other
    // method can rely on __typename being set.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.id = id;
    this.displayPrice = displayPrice;
    this.price = price;
    this.vendorItemNumber = vendorItemNumber;
    this.sku = sku;
    this.totalOnHand = totalOnHand;
    this.inStock = inStock;
    this.imsStatus = imsStatus;
    this.optionValues = optionValues;
    this.images = images;
    this.mediaAssets = mediaAssets;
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

  public String displayPrice() {
    return this.displayPrice;
  }

  public Float price() {
    return this.price;
  }

  public String vendorItemNumber() {
    return this.vendorItemNumber;
  }

  public String sku() {
    return this.sku;
  }

  public Integer totalOnHand() {
    return this.totalOnHand;
  }

  public Boolean inStock() {
    return this.inStock;
  }

  public String imsStatus() {
    return this.imsStatus;
  }

  public List<OptionValue> optionValues() {
    return this.optionValues;
  }

  public List<Image> images() {
    return this.images;
  }

  public List<MediaAsset> mediaAssets() {
    return this.mediaAssets;
  }

  /**
   * Returns a marshaller bound to this instance. Each call to marshal writes the thirteen fields
   * in $responseFields order and goes into list elements through their own marshallers.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], ProductQueryVariantParts.this.__typename);
        writer.writeString($responseFields[1], ProductQueryVariantParts.this.name);
        // id and price need the CustomTypeField cast because their descriptors were built with
        // forCustomType. writeCustom then converts the value through the adapter for ID or MONEY.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], ProductQueryVariantParts.this.id);
        writer.writeString($responseFields[3], ProductQueryVariantParts.this.displayPrice);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], ProductQueryVariantParts.this.price);
        writer.writeString($responseFields[5], ProductQueryVariantParts.this.vendorItemNumber);
        writer.writeString($responseFields[6], ProductQueryVariantParts.this.sku);
        writer.writeInt($responseFields[7], ProductQueryVariantParts.this.totalOnHand);
        writer.writeBoolean($responseFields[8], ProductQueryVariantParts.this.inStock);
        writer.writeString($responseFields[9], ProductQueryVariantParts.this.imsStatus);
        // For each list, the ListWriter callback walks the items and hands each element's
        // marshaller to the item writer, so nested objects are written with their own descriptors.
        writer.writeList($responseFields[10], ProductQueryVariantParts.this.optionValues, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((OptionValue) item).marshaller());
            }
          }
        });
        writer.writeList($responseFields[11], ProductQueryVariantParts.this.images, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
        writer.writeList($responseFields[12], ProductQueryVariantParts.this.mediaAssets, new ResponseWriter.ListWriter() {
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((MediaAsset) item).marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Builds the text once from all thirteen fields, formatting nested lists through their elements'
   * toString, and returns the cached text on later calls.
   */
  public String toString() {
    if (this.$toString == null) {
      this.$toString = "ProductQueryVariantParts{__typename=" + this.__typename + ", name=" + this.name + ", id=" + this.id + ", displayPrice=" + this.displayPrice + ", price=" + this.price + ", vendorItemNumber=" + this.vendorItemNumber + ", sku=" + this.sku + ", totalOnHand=" + this.totalOnHand + ", inStock=" + this.inStock + ", imsStatus=" + this.imsStatus + ", optionValues=" + this.optionValues + ", images=" + this.images + ", mediaAssets=" + this.mediaAssets + "}";
    }
    return this.$toString;
  }

  /**
   * Two instances are equal when __typename matches and every other field is either null in both
   * or equal by its own equals. Lists compare element by element, which uses the nested classes'
   * equals.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductQueryVariantParts) {
      ProductQueryVariantParts that = (ProductQueryVariantParts) o;
      // __typename needs no null check because the constructor rejects null.
      return (this.__typename.equals(that.__typename)) &&
          ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) &&
          ((this.id == null) ? (that.id == null) : this.id.equals(that.id)) &&
          ((this.displayPrice == null) ? (that.displayPrice == null) : this.displayPrice.equals(that.displayPrice)) &&
          ((this.price == null) ? (that.price == null) : this.price.equals(that.price)) &&
          ((this.vendorItemNumber == null) ? (that.vendorItemNumber == null) : this.vendorItemNumber.equals(that.vendorItemNumber)) &&
          ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku)) &&
          ((this.totalOnHand == null) ? (that.totalOnHand == null) : this.totalOnHand.equals(that.totalOnHand)) &&
          ((this.inStock == null) ? (that.inStock == null) : this.inStock.equals(that.inStock)) &&
          ((this.imsStatus == null) ? (that.imsStatus == null) : this.imsStatus.equals(that.imsStatus)) &&
          ((this.optionValues == null) ? (that.optionValues == null) : this.optionValues.equals(that.optionValues)) &&
          ((this.images == null) ? (that.images == null) : this.images.equals(that.images)) &&
          ((this.mediaAssets == null) ? (that.mediaAssets == null) : this.mediaAssets.equals(that.mediaAssets));
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and then XOR-ing in the field's hash, with
   * null counting as 0. The products wrap silently within the int range, and the result is
   * computed only once.
   */
  public int hashCode() {
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (this.name == null) ? 0 : this.name.hashCode();
      h *= 1000003;
      h ^= (this.id == null) ? 0 : this.id.hashCode();
      h *= 1000003;
      h ^= (this.displayPrice == null) ? 0 : this.displayPrice.hashCode();
      h *= 1000003;
      h ^= (this.price == null) ? 0 : this.price.hashCode();
      h *= 1000003;
      h ^= (this.vendorItemNumber == null) ? 0 : this.vendorItemNumber.hashCode();
      h *= 1000003;
      h ^= (this.sku == null) ? 0 : this.sku.hashCode();
      h *= 1000003;
      h ^= (this.totalOnHand == null) ? 0 : this.totalOnHand.hashCode();
      h *= 1000003;
      h ^= (this.inStock == null) ? 0 : this.inStock.hashCode();
      h *= 1000003;
      h ^= (this.imsStatus == null) ? 0 : this.imsStatus.hashCode();
      h *= 1000003;
      h ^= (this.optionValues == null) ? 0 : this.optionValues.hashCode();
      h *= 1000003;
      h ^= (this.images == null) ? 0 : this.images.hashCode();
      h *= 1000003;
      h ^= (this.mediaAssets == null) ? 0 : this.mediaAssets.hashCode();
      // The hash is stored before the flag is set, so a thread that reads the flag as true also
      // sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns a response reader positioned on a variant object into a ProductQueryVariantParts. The
   * three nested mappers are created once per Mapper and shared by every list element it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<ProductQueryVariantParts> {
    final ProductQueryVariantParts.OptionValue.Mapper optionValueFieldMapper = new ProductQueryVariantParts.OptionValue.Mapper();

    final ProductQueryVariantParts.Image.Mapper imageFieldMapper = new ProductQueryVariantParts.Image.Mapper();

    final ProductQueryVariantParts.MediaAsset.Mapper mediaAssetFieldMapper = new ProductQueryVariantParts.MediaAsset.Mapper();

    /**
     * Reads the fields in $responseFields order and passes them to the constructor, so a null
     * __typename ends in an exception there at the latest.
     */
    public ProductQueryVariantParts map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      // readCustomType is generic, so its result is cast on assignment: the ID adapter must yield
      // a String and the MONEY adapter a Float, or the assignment fails with a ClassCastException.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String displayPrice = reader.readString($responseFields[3]);
      final Float price = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      final String vendorItemNumber = reader.readString($responseFields[5]);
      final String sku = reader.readString($responseFields[6]);
      final Integer totalOnHand = reader.readInt($responseFields[7]);
      final Boolean inStock = reader.readBoolean($responseFields[8]);
      final String imsStatus = reader.readString($responseFields[9]);
      // readList calls the ListReader once per element. readObject then gives
      // optionValueFieldMapper a reader scoped to that element and yields one OptionValue per
      // entry.
      final List<OptionValue> optionValues = reader.readList($responseFields[10], new ResponseReader.ListReader<OptionValue>() {
        public ProductQueryVariantParts.OptionValue read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<OptionValue>() {
            public ProductQueryVariantParts.OptionValue read(ResponseReader reader) {
              return ProductQueryVariantParts.Mapper.this.optionValueFieldMapper.map(reader);
            }
          });
        }
      });
      // Same pattern as optionValues, producing one Image per element through imageFieldMapper.
      final List<Image> images = reader.readList($responseFields[11], new ResponseReader.ListReader<Image>() {
        public ProductQueryVariantParts.Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            public ProductQueryVariantParts.Image read(ResponseReader reader) {
              return ProductQueryVariantParts.Mapper.this.imageFieldMapper.map(reader);
            }
          });
        }
      });
      // Same pattern again; each MediaAsset mapper in turn reads that element's nested image and
      // video objects.
      final List<MediaAsset> mediaAssets = reader.readList($responseFields[12], new ResponseReader.ListReader<MediaAsset>() {
        public ProductQueryVariantParts.MediaAsset read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<MediaAsset>() {
            public ProductQueryVariantParts.MediaAsset read(ResponseReader reader) {
              return ProductQueryVariantParts.Mapper.this.mediaAssetFieldMapper.map(reader);
            }
          });
        }
      });
      // Arguments must follow the constructor's parameter order, which is also the $responseFields
      // order.
      return new ProductQueryVariantParts(__typename, name, id, displayPrice, price, vendorItemNumber, sku, totalOnHand, inStock, imsStatus, optionValues, images, mediaAssets);
    }
  }

  /**
   * One media entry with a type string and optional image and video objects, each read and written
   * through its own nested class.
   */
  public static class MediaAsset {
    /**
     * Entries 2 and 3 are object fields, so the Mapper reads them with readObject and the
     * marshaller writes them with writeObject instead of the string methods.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.emptyList()),
        ResponseField.forObject("image", "image", null, true, Collections.emptyList()),
        ResponseField.forObject("video", "video", null, true, Collections.emptyList())
    };

    final String __typename;

    final String type;

    final MediaAssetImage image;

    final Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; type, image and video may each be null.
     */
    public MediaAsset(String __typename, String type, MediaAssetImage image, Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.image = image;
      this.video = video;
    }

    public String __typename() {
      return this.__typename;
    }

    public String type() {
      return this.type;
    }

    public MediaAssetImage image() {
      return this.image;
    }

    public Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type);
          // The null test avoids calling marshaller() on a missing image; the writer then receives
          // null for that object field.
          writer.writeObject($responseFields[2], image != null ? image.marshaller() : null);
          // Same guard for video, so an asset with only an image still writes.
          writer.writeObject($responseFields[3], video != null ? video.marshaller() : null);
        }
      };
    }

    /**
     * Nested image and video appear through their own cached toString, or as null.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "MediaAsset{"
            + "__typename=" + __typename + ", "
            + "type=" + type + ", "
            + "image=" + image + ", "
            + "video=" + video
            + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MediaAsset) {
        MediaAsset that = (MediaAsset) o;
        return (this.__typename.equals(that.__typename)) && ((this.type == null) ? (that.type == null) : this.type.equals(that.type)) && ((this.image == null) ? (that.image == null) : this.image.equals(that.image)) && ((this.video == null) ? (that.video == null) : this.video.equals(that.video));
      }
      return false;
    }

    /**
     * Folds in the nested image and video hashes, which those objects compute once and cache
     * themselves.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.image == null) ? 0 : this.image.hashCode();
        h *= 1000003;
        h ^= (this.video == null) ? 0 : this.video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper each for image and video, reused for every media asset this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<MediaAsset> {
      final ProductQueryVariantParts.MediaAssetImage.Mapper mediaAssetImageFieldMapper = new ProductQueryVariantParts.MediaAssetImage.Mapper();

      final ProductQueryVariantParts.Video.Mapper videoFieldMapper = new ProductQueryVariantParts.Video.Mapper();

      public ProductQueryVariantParts.MediaAsset map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String type = reader.readString($responseFields[1]);
        // The field is optional, so image may come back null and is then passed on to the
        // constructor as null.
        final MediaAssetImage image = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<MediaAssetImage>() {
          public ProductQueryVariantParts.MediaAssetImage read(ResponseReader reader) {
            return mediaAssetImageFieldMapper.map(reader);
          }
        });
        final Video video = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Video>() {
          public ProductQueryVariantParts.Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        // Argument order matches the constructor: __typename, type, image, video.
        return new ProductQueryVariantParts.MediaAsset(__typename, type, image, video);
      }
    }
  }

  /**
   * Video part of a media asset: a URL and a thumbnail URL, both optional, next to the required
   * __typename.
   */
  public static class Video {
    /**
     * Index order shared by the Mapper and the marshaller below.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList()),
        ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    final String thumbnailUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; either URL may be null.
     */
    public Video(String __typename, String url, String thumbnailUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
      this.thumbnailUrl = thumbnailUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    public String url() {
      return this.url;
    }

    public String thumbnailUrl() {
      return this.thumbnailUrl;
    }

    /**
     * Writes the three strings in $responseFields order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
          writer.writeString($responseFields[2], thumbnailUrl);
        }
      };
    }

    /**
     * Built once and cached, like the outer class's text.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
            + "__typename=" + __typename + ", "
            + "url=" + url + ", "
            + "thumbnailUrl=" + thumbnailUrl
            + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename matches and each URL is null in both or equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Video) {
        Video that = (Video) o;
        return (this.__typename.equals(that.__typename)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)) && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl));
      }
      return false;
    }

    /**
     * Example with url and thumbnailUrl both null and T the hash of __typename: h goes 1, 1000003,
     * 1000003 ^ T, then that times 1000003 XOR 0, then times 1000003 again XOR 0, every product
     * wrapping in int range.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.thumbnailUrl == null) ? 0 : this.thumbnailUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three strings in array order and builds a Video; the constructor rejects a null
     * __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<Video> {
      public ProductQueryVariantParts.Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        final String thumbnailUrl = reader.readString($responseFields[2]);
        return new ProductQueryVariantParts.Video(__typename, url, thumbnailUrl);
      }
    }
  }

  /**
   * Image object nested inside a media asset. It has the same two fields as Image but is a
   * separate type, so under equals an instance of one is never equal to an instance of the other.
   */
  public static class MediaAssetImage {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("mainImageUrl", "mainImageUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String mainImageUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; mainImageUrl may be null.
     */
    public MediaAssetImage(String __typename, String mainImageUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mainImageUrl = mainImageUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Main image url
     */
    public String mainImageUrl() {
      return this.mainImageUrl;
    }

    /**
     * Writes __typename then mainImageUrl, matching array entries 0 and 1.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mainImageUrl);
        }
      };
    }

    /**
     * Built once and cached on the first call.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "Image1{"
            + "__typename=" + __typename + ", "
            + "mainImageUrl=" + mainImageUrl
            + "}";
      }
      return $toString;
    }

    /**
     * Equal only to another MediaAssetImage whose __typename matches and whose mainImageUrl is
     * null in both or equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MediaAssetImage) {
        MediaAssetImage that = (MediaAssetImage) o;
        return (this.__typename.equals(that.__typename)) && ((this.mainImageUrl == null) ? (that.mainImageUrl == null) : this.mainImageUrl.equals(that.mainImageUrl));
      }
      return false;
    }

    /**
     * Same fold as the other classes, over two fields; a null mainImageUrl contributes 0 after the
     * second multiply.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.mainImageUrl == null) ? 0 : this.mainImageUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings in array order; used by MediaAsset.Mapper for each asset's image
     * field.
     */
    public static final class Mapper implements ResponseFieldMapper<MediaAssetImage> {
      public ProductQueryVariantParts.MediaAssetImage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mainImageUrl = reader.readString($responseFields[1]);
        return new ProductQueryVariantParts.MediaAssetImage(__typename, mainImageUrl);
      }
    }
  }

  /**
   * Element of the variant's images list, holding a single optional mainImageUrl next to the
   * required __typename.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("mainImageUrl", "mainImageUrl", null, true, Collections.emptyList())
    };

    final String __typename;

    final String mainImageUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; mainImageUrl may be null.
     */
    public Image(String __typename, String mainImageUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mainImageUrl = mainImageUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Main image url
     */
    public String mainImageUrl() {
      return this.mainImageUrl;
    }

    /**
     * Writes the two strings in $responseFields order; called once per element by the outer
     * marshaller's images list writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mainImageUrl);
        }
      };
    }

    /**
     * Built once and cached on the first call.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
            + "__typename=" + __typename + ", "
            + "mainImageUrl=" + mainImageUrl
            + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename matches and mainImageUrl is null in both or equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return (this.__typename.equals(that.__typename)) && ((this.mainImageUrl == null) ? (that.mainImageUrl == null) : this.mainImageUrl.equals(that.mainImageUrl));
      }
      return false;
    }

    /**
     * Same fold as the other classes, over __typename and mainImageUrl.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.mainImageUrl == null) ? 0 : this.mainImageUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the two strings in array order; the outer Mapper calls it once per images element.
     */
    public static final class Mapper implements ResponseFieldMapper<Image> {
      public ProductQueryVariantParts.Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mainImageUrl = reader.readString($responseFields[1]);
        return new ProductQueryVariantParts.Image(__typename, mainImageUrl);
      }
    }
  }

  /**
   * One option value of the variant, with its own name and presentation plus a nested OptionType
   * for the option it belongs to.
   */
  public static class OptionValue {
    /**
     * The optionType entry at index 2 is an object field read with readObject; the rest are
     * strings.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forObject("optionType", "optionType", null, true, Collections.emptyList()),
        ResponseField.forString("presentation", "presentation", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    /**
     * May be null, since its descriptor is optional; marshalling and equals both handle that case.
     */
    final OptionType optionType;

    final String presentation;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; name, optionType and presentation may be null.
     */
    public OptionValue(String __typename, String name, OptionType optionType, String presentation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.optionType = optionType;
      this.presentation = presentation;
    }

    public String __typename() {
      return this.__typename;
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

    /**
     * Writes the four fields in array order, writing optionType through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          // The null test avoids calling marshaller() on a missing optionType and writes null for
          // that field instead.
          writer.writeObject($responseFields[2], optionType != null ? optionType.marshaller() : null);
          writer.writeString($responseFields[3], presentation);
        }
      };
    }

    /**
     * The nested optionType appears through its own cached toString, or as null.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "OptionValue{"
            + "__typename=" + __typename + ", "
            + "name=" + name + ", "
            + "optionType=" + optionType + ", "
            + "presentation=" + presentation
            + "}";
      }
      return $toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // optionType is compared with OptionType.equals, so two values with equal nested types and
      // equal strings are equal.
      if (o instanceof OptionValue) {
        OptionValue that = (OptionValue) o;
        return (this.__typename.equals(that.__typename)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.optionType == null) ? (that.optionType == null) : this.optionType.equals(that.optionType)) && ((this.presentation == null) ? (that.presentation == null) : this.presentation.equals(that.presentation));
      }
      return false;
    }

    /**
     * Includes the nested optionType hash, which OptionType computes once and caches.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.optionType == null) ? 0 : this.optionType.hashCode();
        h *= 1000003;
        h ^= (this.presentation == null) ? 0 : this.presentation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OptionValue> {
      /**
       * Created once per OptionValue.Mapper and reused for every option value it reads.
       */
      final ProductQueryVariantParts.OptionType.Mapper optionTypeFieldMapper = new ProductQueryVariantParts.OptionType.Mapper();

      /**
       * Reads name, then the nested optionType object, then presentation, in array order.
       */
      public ProductQueryVariantParts.OptionValue map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        // readObject hands optionTypeFieldMapper a reader scoped to the nested object; a null
        // optionType is passed to the constructor as null.
        final OptionType optionType = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<OptionType>() {
          public ProductQueryVariantParts.OptionType read(ResponseReader reader) {
            return optionTypeFieldMapper.map(reader);
          }
        });
        // presentation is read after optionType so that reads stay in array order.
        final String presentation = reader.readString($responseFields[3]);
        return new ProductQueryVariantParts.OptionValue(__typename, name, optionType, presentation);
      }
    }
  }

  /**
   * Option an option value belongs to, with an optional name and presentation next to the required
   * __typename.
   */
  public static class OptionType {
    /**
     * Index order shared by the Mapper and the marshaller below.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forString("presentation", "presentation", null, true, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String presentation;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; name and presentation may be null.
     */
    public OptionType(String __typename, String name, String presentation) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.presentation = presentation;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public String presentation() {
      return this.presentation;
    }

    /**
     * Writes the three strings in $responseFields order; called from OptionValue's marshaller when
     * optionType is present.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], presentation);
        }
      };
    }

    /**
     * Built once and cached on the first call.
     */
    public String toString() {
      if ($toString == null) {
        $toString = "OptionType{"
            + "__typename=" + __typename + ", "
            + "name=" + name + ", "
            + "presentation=" + presentation
            + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename matches and name and presentation are each null in both or equal.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OptionType) {
        OptionType that = (OptionType) o;
        return (this.__typename.equals(that.__typename)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.presentation == null) ? (that.presentation == null) : this.presentation.equals(that.presentation));
      }
      return false;
    }

    /**
     * Example with only __typename set and T its hash: h goes 1000003, then 1000003 ^ T, then
     * times 1000003 XOR 0 for name, then times 1000003 XOR 0 for presentation, wrapping in int
     * range.
     */
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.presentation == null) ? 0 : this.presentation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three strings in array order; used by OptionValue.Mapper for each value's
     * optionType field.
     */
    public static final class Mapper implements ResponseFieldMapper<OptionType> {
      public ProductQueryVariantParts.OptionType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String presentation = reader.readString($responseFields[2]);
        return new ProductQueryVariantParts.OptionType(__typename, name, presentation);
      }
    }
  }
}
