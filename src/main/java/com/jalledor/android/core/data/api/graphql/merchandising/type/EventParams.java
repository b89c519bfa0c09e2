/*
 * Holds up to eleven optional string parameters as an immutable GraphQL input object and
 * serialises them for a request. Callers fill a Builder, where every field starts absent and
 * setters replace it with a wrapped value. build() then hands the wrappers to the package-private
 * constructor. The marshaller later writes only wrappers marked defined, so fields never set are
 * left out of the payload. The accessors unwrap the stored value, equality compares all eleven
 * wrappers, and the hash is computed once and cached.
 */
package com.jalledor.android.core.data.api.graphql.merchandising.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class EventParams implements InputType {
  /**
   * Each field is an Input wrapper whose defined flag separates an omitted field from a set one;
   * through Builder none of these wrappers is ever null.
   */
  private final Input<String> htmCtxCmpid;

  private final Input<String> htmCtxCmptype;

  private final Input<String> htmCtxPgid;

  private final Input<String> htmCtxPgtype;

  private final Input<String> htmCtxPos;

  private final Input<String> htmCtxQueryid;

  private final Input<String> htmCtxQueryindex;

  private final Input<String> htmCtxUtmCampaign;

  private final Input<String> htmCtxUtmCampaignCookie;

  private final Input<String> htmCtxUtmSource;

  private final Input<String> htmCtxUtmSourceCookie;

  /**
   * Cached result of hashCode(), filled on the first call; 0 is a legitimate hash, so
   * hashCodeMemoized tracks whether the cache is valid instead of a comparison with 0.
   */
  private volatile transient int hashCode;

  /**
   * Written after hashCode, so a thread that reads true through this volatile also sees the
   * finished hash.
   */
  private volatile transient boolean hashCodeMemoized;

  /**
   * Stores the wrappers as given. Builder fills in Input.absent() for any field the caller never set.
   */
  EventParams(Input<String> htmCtxCmpid, Input<String> htmCtxCmptype,
      Input<String> htmCtxPgid, Input<String> htmCtxPgtype, Input<String> htmCtxPos,
      Input<String> htmCtxQueryid, Input<String> htmCtxQueryindex,
      Input<String> htmCtxUtmCampaign, Input<String> htmCtxUtmCampaignCookie,
      Input<String> htmCtxUtmSource, Input<String> htmCtxUtmSourceCookie) {
    this.htmCtxCmpid = htmCtxCmpid;
    this.htmCtxCmptype = htmCtxCmptype;
    this.htmCtxPgid = htmCtxPgid;
    this.htmCtxPgtype = htmCtxPgtype;
    this.htmCtxPos = htmCtxPos;
    this.htmCtxQueryid = htmCtxQueryid;
    this.htmCtxQueryindex = htmCtxQueryindex;
    this.htmCtxUtmCampaign = htmCtxUtmCampaign;
    this.htmCtxUtmCampaignCookie = htmCtxUtmCampaignCookie;
    this.htmCtxUtmSource = htmCtxUtmSource;
    this.htmCtxUtmSourceCookie = htmCtxUtmSourceCookie;
  }

  /**
   * Returns only the wrapped value, so an absent field and one explicitly set to null both read as
   * null here; only the marshaller sees the difference.
   */
  public String htmCtxCmpid() {
    return this.htmCtxCmpid.value;
  }

  public String htmCtxCmptype() {
    return this.htmCtxCmptype.value;
  }

  public String htmCtxPgid() {
    return this.htmCtxPgid.value;
  }

  public String htmCtxPgtype() {
    return this.htmCtxPgtype.value;
  }

  public String htmCtxPos() {
    return this.htmCtxPos.value;
  }

  public String htmCtxQueryid() {
    return this.htmCtxQueryid.value;
  }

  public String htmCtxQueryindex() {
    return this.htmCtxQueryindex.value;
  }

  public String htmCtxUtmCampaign() {
    return this.htmCtxUtmCampaign.value;
  }

  public String htmCtxUtmCampaignCookie() {
    return this.htmCtxUtmCampaignCookie.value;
  }

  public String htmCtxUtmSource() {
    return this.htmCtxUtmSource.value;
  }

  public String htmCtxUtmSourceCookie() {
    return this.htmCtxUtmSourceCookie.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Creates a fresh marshaller on each call; it captures this instance and reads the final
    // fields when marshal runs, so its output reflects the values fixed at build time.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in declaration order, and each one is guarded by defined: an absent
        // wrapper is skipped entirely rather than sent as null.
        if (htmCtxCmpid.defined) {
          // The value can be null here when the builder received null, which writes an explicit
          // null for the field.
          writer.writeString("htmCtxCmpid", htmCtxCmpid.value);
        }
        if (htmCtxCmptype.defined) {
          writer.writeString("htmCtxCmptype", htmCtxCmptype.value);
        }
        if (htmCtxPgid.defined) {
          writer.writeString("htmCtxPgid", htmCtxPgid.value);
        }
        if (htmCtxPgtype.defined) {
          writer.writeString("htmCtxPgtype", htmCtxPgtype.value);
        }
        if (htmCtxPos.defined) {
          writer.writeString("htmCtxPos", htmCtxPos.value);
        }
        if (htmCtxQueryid.defined) {
          writer.writeString("htmCtxQueryid", htmCtxQueryid.value);
        }
        if (htmCtxQueryindex.defined) {
          writer.writeString("htmCtxQueryindex", htmCtxQueryindex.value);
        }
        if (htmCtxUtmCampaign.defined) {
          writer.writeString("htmCtxUtmCampaign", htmCtxUtmCampaign.value);
        }
        if (htmCtxUtmCampaignCookie.defined) {
          writer.writeString("htmCtxUtmCampaignCookie", htmCtxUtmCampaignCookie.value);
        }
        if (htmCtxUtmSource.defined) {
          writer.writeString("htmCtxUtmSource", htmCtxUtmSource.value);
        }
        if (htmCtxUtmSourceCookie.defined) {
          writer.writeString("htmCtxUtmSourceCookie", htmCtxUtmSourceCookie.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut; otherwise a null or foreign-type argument fails instanceof and falls
    // through to false.
    if (o == this) {
      return true;
    }
    if (o instanceof EventParams) {
      EventParams that = (EventParams) o;
      // Compares the wrappers rather than the unwrapped values, stopping at the first mismatch in
      // declaration order.
      return this.htmCtxCmpid.equals(that.htmCtxCmpid) && this.htmCtxCmptype.equals(that.htmCtxCmptype) && this.htmCtxPgid.equals(that.htmCtxPgid) && this.htmCtxPgtype.equals(that.htmCtxPgtype) && this.htmCtxPos.equals(that.htmCtxPos) && this.htmCtxQueryid.equals(that.htmCtxQueryid) && this.htmCtxQueryindex.equals(that.htmCtxQueryindex) && this.htmCtxUtmCampaign.equals(that.htmCtxUtmCampaign) && this.htmCtxUtmCampaignCookie.equals(that.htmCtxUtmCampaignCookie) && this.htmCtxUtmSource.equals(that.htmCtxUtmSource) && this.htmCtxUtmSourceCookie.equals(that.htmCtxUtmSourceCookie);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both see false and compute at the same time, but they derive the same number
    // from the final fields, so the race only repeats work.
    if (!hashCodeMemoized) {
      int h = 1;
      // Each field gets a multiply-then-xor step: starting from h = 1, the first step gives
      // 1000003, then the first wrapper's hash is xored in, and int overflow simply wraps.
      h *= 1000003;
      h ^= htmCtxCmpid.hashCode();
      h *= 1000003;
      h ^= htmCtxCmptype.hashCode();
      h *= 1000003;
      h ^= htmCtxPgid.hashCode();
      h *= 1000003;
      h ^= htmCtxPgtype.hashCode();
      h *= 1000003;
      h ^= htmCtxPos.hashCode();
      h *= 1000003;
      h ^= htmCtxQueryid.hashCode();
      h *= 1000003;
      h ^= htmCtxQueryindex.hashCode();
      h *= 1000003;
      h ^= htmCtxUtmCampaign.hashCode();
      h *= 1000003;
      h ^= htmCtxUtmCampaignCookie.hashCode();
      h *= 1000003;
      h ^= htmCtxUtmSource.hashCode();
      h *= 1000003;
      h ^= htmCtxUtmSourceCookie.hashCode();
      // The hash is stored before the flag, so a reader that sees the flag set never reads an
      // unfilled cache.
      hashCode = h;
      hashCodeMemoized = true;
    }
    return hashCode;
  }

  /**
   * Each call returns an independent builder with every field absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts as Input.absent() and is replaced only by the setters. That means build() works
   * with no setters called.
   */
  public static final class Builder {
    private Input<String> htmCtxCmpid = Input.absent();

    private Input<String> htmCtxCmptype = Input.absent();

    private Input<String> htmCtxPgid = Input.absent();

    private Input<String> htmCtxPgtype = Input.absent();

    private Input<String> htmCtxPos = Input.absent();

    private Input<String> htmCtxQueryid = Input.absent();

    private Input<String> htmCtxQueryindex = Input.absent();

    private Input<String> htmCtxUtmCampaign = Input.absent();

    private Input<String> htmCtxUtmCampaignCookie = Input.absent();

    private Input<String> htmCtxUtmSource = Input.absent();

    private Input<String> htmCtxUtmSourceCookie = Input.absent();

    Builder() {
    }

    /**
     * Wraps the plain string with Input.b, which is the path that marks the field for marshalling.
     */
    public Builder htmCtxCmpid(String htmCtxCmpid) {
      // Input.fromNullable marks the field defined even for a null argument, so passing null sends
      // an explicit null instead of leaving the field out.
      this.htmCtxCmpid = Input.fromNullable(htmCtxCmpid);
      return this;
    }

    public Builder htmCtxCmptype(String htmCtxCmptype) {
      this.htmCtxCmptype = Input.fromNullable(htmCtxCmptype);
      return this;
    }

    public Builder htmCtxPgid(String htmCtxPgid) {
      this.htmCtxPgid = Input.fromNullable(htmCtxPgid);
      return this;
    }

    public Builder htmCtxPgtype(String htmCtxPgtype) {
      this.htmCtxPgtype = Input.fromNullable(htmCtxPgtype);
      return this;
    }

    public Builder htmCtxPos(String htmCtxPos) {
      this.htmCtxPos = Input.fromNullable(htmCtxPos);
      return this;
    }

    public Builder htmCtxQueryid(String htmCtxQueryid) {
      this.htmCtxQueryid = Input.fromNullable(htmCtxQueryid);
      return this;
    }

    public Builder htmCtxQueryindex(String htmCtxQueryindex) {
      this.htmCtxQueryindex = Input.fromNullable(htmCtxQueryindex);
      return this;
    }

    public Builder htmCtxUtmCampaign(String htmCtxUtmCampaign) {
      this.htmCtxUtmCampaign = Input.fromNullable(htmCtxUtmCampaign);
      return this;
    }

    public Builder htmCtxUtmCampaignCookie(String htmCtxUtmCampaignCookie) {
      this.htmCtxUtmCampaignCookie = Input.fromNullable(htmCtxUtmCampaignCookie);
      return this;
    }

    public Builder htmCtxUtmSource(String htmCtxUtmSource) {
      this.htmCtxUtmSource = Input.fromNullable(htmCtxUtmSource);
      return this;
    }

    public Builder htmCtxUtmSourceCookie(String htmCtxUtmSourceCookie) {
      this.htmCtxUtmSourceCookie = Input.fromNullable(htmCtxUtmSourceCookie);
      return this;
    }

    public Builder htmCtxCmpidInput(Input<String> htmCtxCmpid) {
      // Stores the wrapper as given and rejects only a null wrapper through checkNotNull; passing
      // Input.absent() here resets the field to omitted.
      this.htmCtxCmpid = Utils.checkNotNull(htmCtxCmpid, "htmCtxCmpid == null");
      return this;
    }

    public Builder htmCtxCmptypeInput(Input<String> htmCtxCmptype) {
      this.htmCtxCmptype = Utils.checkNotNull(htmCtxCmptype, "htmCtxCmptype == null");
      return this;
    }

    public Builder htmCtxPgidInput(Input<String> htmCtxPgid) {
      this.htmCtxPgid = Utils.checkNotNull(htmCtxPgid, "htmCtxPgid == null");
      return this;
    }

    public Builder htmCtxPgtypeInput(Input<String> htmCtxPgtype) {
      this.htmCtxPgtype = Utils.checkNotNull(htmCtxPgtype, "htmCtxPgtype == null");
      return this;
    }

    public Builder htmCtxPosInput(Input<String> htmCtxPos) {
      this.htmCtxPos = Utils.checkNotNull(htmCtxPos, "htmCtxPos == null");
      return this;
    }

    public Builder htmCtxQueryidInput(Input<String> htmCtxQueryid) {
      this.htmCtxQueryid = Utils.checkNotNull(htmCtxQueryid, "htmCtxQueryid == null");
      return this;
    }

    public Builder htmCtxQueryindexInput(Input<String> htmCtxQueryindex) {
      this.htmCtxQueryindex = Utils.checkNotNull(htmCtxQueryindex, "htmCtxQueryindex == null");
      return this;
    }

    public Builder htmCtxUtmCampaignInput(Input<String> htmCtxUtmCampaign) {
      this.htmCtxUtmCampaign = Utils.checkNotNull(htmCtxUtmCampaign, "htmCtxUtmCampaign == null");
      return this;
    }

    public Builder htmCtxUtmCampaignCookieInput(Input<String> htmCtxUtmCampaignCookie) {
      this.htmCtxUtmCampaignCookie = Utils.checkNotNull(htmCtxUtmCampaignCookie, "htmCtxUtmCampaignCookie == null");
      return this;
    }

    public Builder htmCtxUtmSourceInput(Input<String> htmCtxUtmSource) {
      this.htmCtxUtmSource = Utils.checkNotNull(htmCtxUtmSource, "htmCtxUtmSource == null");
      return this;
    }

    public Builder htmCtxUtmSourceCookieInput(Input<String> htmCtxUtmSourceCookie) {
      this.htmCtxUtmSourceCookie = Utils.checkNotNull(htmCtxUtmSourceCookie, "htmCtxUtmSourceCookie == null");
      return this;
    }

    public EventParams build() {
      // Passes the current wrappers by reference; later setter calls replace builder fields rather
      // than change the wrappers, so an already built object is unaffected and the builder can be
      // reused.
      return new EventParams(htmCtxCmpid, htmCtxCmptype, htmCtxPgid, htmCtxPgtype, htmCtxPos, htmCtxQueryid, htmCtxQueryindex, htmCtxUtmCampaign, htmCtxUtmCampaignCookie, htmCtxUtmSource, htmCtxUtmSourceCookie);
    }
  }
}
