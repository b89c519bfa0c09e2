package com.jalledor.android.core.data.api.graphql.merchandising.type;

import c1.l_2;
import c1.m_2;

import e1.f_2;
import e1.g_2;
import e1.t_2;

import java.io.IOException;

/**
 * Immutable set of eleven optional string parameters. Instances come only from Builder, because
 * the constructor is package-private.
 */
public final class EventParams implements m_2 {
  private final l_2<String> htmCtxCmpid;

  private final l_2<String> htmCtxCmptype;

  private final l_2<String> htmCtxPgid;

  private final l_2<String> htmCtxPgtype;

  private final l_2<String> htmCtxPos;

  private final l_2<String> htmCtxQueryid;

  private final l_2<String> htmCtxQueryindex;

  private final l_2<String> htmCtxUtmCampaign;

  private final l_2<String> htmCtxUtmCampaignCookie;

  private final l_2<String> htmCtxUtmSource;

  private final l_2<String> htmCtxUtmSourceCookie;

  /**
   * Caches the hash. All fields are final, so once it is computed it never goes stale.
   */
  private volatile transient int hashCode;

  private volatile transient boolean hashCodeMemoized;

  /**
   * Stores the wrappers as given. Builder fills in l_2.a() for any field the caller never set.
   */
  EventParams(l_2<String> htmCtxCmpid, l_2<String> htmCtxCmptype,
      l_2<String> htmCtxPgid, l_2<String> htmCtxPgtype, l_2<String> htmCtxPos,
      l_2<String> htmCtxQueryid, l_2<String> htmCtxQueryindex,
      l_2<String> htmCtxUtmCampaign, l_2<String> htmCtxUtmCampaignCookie,
      l_2<String> htmCtxUtmSource, l_2<String> htmCtxUtmSourceCookie) {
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
   * Returns the wrapper's a value whether or not b is set, so this cannot tell an unset field from
   * one set to the same value.
   */
  public String htmCtxCmpid() {
    return this.htmCtxCmpid.a;
  }

  public String htmCtxCmptype() {
    return this.htmCtxCmptype.a;
  }

  public String htmCtxPgid() {
    return this.htmCtxPgid.a;
  }

  public String htmCtxPgtype() {
    return this.htmCtxPgtype.a;
  }

  public String htmCtxPos() {
    return this.htmCtxPos.a;
  }

  public String htmCtxQueryid() {
    return this.htmCtxQueryid.a;
  }

  public String htmCtxQueryindex() {
    return this.htmCtxQueryindex.a;
  }

  public String htmCtxUtmCampaign() {
    return this.htmCtxUtmCampaign.a;
  }

  public String htmCtxUtmCampaignCookie() {
    return this.htmCtxUtmCampaignCookie.a;
  }

  public String htmCtxUtmSource() {
    return this.htmCtxUtmSource.a;
  }

  public String htmCtxUtmSourceCookie() {
    return this.htmCtxUtmSourceCookie.a;
  }

  @Override
  public f_2 marshaller() {
    // Writes only fields whose b flag is set. A field the caller never set is left out of the
    // output entirely.
    return new f_2() {
      @Override
      public void marshal(g_2 writer) throws IOException {
        if (htmCtxCmpid.b) {
          writer.a("htmCtxCmpid", htmCtxCmpid.a);
        }
        if (htmCtxCmptype.b) {
          writer.a("htmCtxCmptype", htmCtxCmptype.a);
        }
        if (htmCtxPgid.b) {
          writer.a("htmCtxPgid", htmCtxPgid.a);
        }
        if (htmCtxPgtype.b) {
          writer.a("htmCtxPgtype", htmCtxPgtype.a);
        }
        if (htmCtxPos.b) {
          writer.a("htmCtxPos", htmCtxPos.a);
        }
        if (htmCtxQueryid.b) {
          writer.a("htmCtxQueryid", htmCtxQueryid.a);
        }
        if (htmCtxQueryindex.b) {
          writer.a("htmCtxQueryindex", htmCtxQueryindex.a);
        }
        if (htmCtxUtmCampaign.b) {
          writer.a("htmCtxUtmCampaign", htmCtxUtmCampaign.a);
        }
        if (htmCtxUtmCampaignCookie.b) {
          writer.a("htmCtxUtmCampaignCookie", htmCtxUtmCampaignCookie.a);
        }
        if (htmCtxUtmSource.b) {
          writer.a("htmCtxUtmSource", htmCtxUtmSource.a);
        }
        if (htmCtxUtmSourceCookie.b) {
          writer.a("htmCtxUtmSourceCookie", htmCtxUtmSourceCookie.a);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventParams) {
      EventParams that = (EventParams) o;
      // Compares the wrappers rather than the strings, so fields are equal only if both the b flag
      // state and the value match. This must cover the same fields as hashCode.
      return this.htmCtxCmpid.equals(that.htmCtxCmpid) && this.htmCtxCmptype.equals(that.htmCtxCmptype) && this.htmCtxPgid.equals(that.htmCtxPgid) && this.htmCtxPgtype.equals(that.htmCtxPgtype) && this.htmCtxPos.equals(that.htmCtxPos) && this.htmCtxQueryid.equals(that.htmCtxQueryid) && this.htmCtxQueryindex.equals(that.htmCtxQueryindex) && this.htmCtxUtmCampaign.equals(that.htmCtxUtmCampaign) && this.htmCtxUtmCampaignCookie.equals(that.htmCtxUtmCampaignCookie) && this.htmCtxUtmSource.equals(that.htmCtxUtmSource) && this.htmCtxUtmSourceCookie.equals(that.htmCtxUtmSourceCookie);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash here. That is harmless, because the result is
    // deterministic.
    if (!hashCodeMemoized) {
      // Starting from 1 and multiplying first, the value is already 1000003 before the first XOR.
      // Overflow simply wraps in int arithmetic.
      int h = 1;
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
      // hashCode must be written before the volatile flag. A thread that sees the flag as true is
      // then guaranteed to see the finished hash, not 0.
      hashCode = h;
      hashCodeMemoized = true;
    }
    return hashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts as l_2.a() and is replaced only by the setters. That means build() works
   * with no setters called.
   */
  public static final class Builder {
    private l_2<String> htmCtxCmpid = l_2.a();

    private l_2<String> htmCtxCmptype = l_2.a();

    private l_2<String> htmCtxPgid = l_2.a();

    private l_2<String> htmCtxPgtype = l_2.a();

    private l_2<String> htmCtxPos = l_2.a();

    private l_2<String> htmCtxQueryid = l_2.a();

    private l_2<String> htmCtxQueryindex = l_2.a();

    private l_2<String> htmCtxUtmCampaign = l_2.a();

    private l_2<String> htmCtxUtmCampaignCookie = l_2.a();

    private l_2<String> htmCtxUtmSource = l_2.a();

    private l_2<String> htmCtxUtmSourceCookie = l_2.a();

    Builder() {
    }

    /**
     * Wraps the plain string with l_2.b, which is the path that marks the field for marshalling.
     */
    public Builder htmCtxCmpid(String htmCtxCmpid) {
      this.htmCtxCmpid = l_2.b(htmCtxCmpid);
      return this;
    }

    public Builder htmCtxCmptype(String htmCtxCmptype) {
      this.htmCtxCmptype = l_2.b(htmCtxCmptype);
      return this;
    }

    public Builder htmCtxPgid(String htmCtxPgid) {
      this.htmCtxPgid = l_2.b(htmCtxPgid);
      return this;
    }

    public Builder htmCtxPgtype(String htmCtxPgtype) {
      this.htmCtxPgtype = l_2.b(htmCtxPgtype);
      return this;
    }

    public Builder htmCtxPos(String htmCtxPos) {
      this.htmCtxPos = l_2.b(htmCtxPos);
      return this;
    }

    public Builder htmCtxQueryid(String htmCtxQueryid) {
      this.htmCtxQueryid = l_2.b(htmCtxQueryid);
      return this;
    }

    public Builder htmCtxQueryindex(String htmCtxQueryindex) {
      this.htmCtxQueryindex = l_2.b(htmCtxQueryindex);
      return this;
    }

    public Builder htmCtxUtmCampaign(String htmCtxUtmCampaign) {
      this.htmCtxUtmCampaign = l_2.b(htmCtxUtmCampaign);
      return this;
    }

    public Builder htmCtxUtmCampaignCookie(String htmCtxUtmCampaignCookie) {
      this.htmCtxUtmCampaignCookie = l_2.b(htmCtxUtmCampaignCookie);
      return this;
    }

    public Builder htmCtxUtmSource(String htmCtxUtmSource) {
      this.htmCtxUtmSource = l_2.b(htmCtxUtmSource);
      return this;
    }

    public Builder htmCtxUtmSourceCookie(String htmCtxUtmSourceCookie) {
      this.htmCtxUtmSourceCookie = l_2.b(htmCtxUtmSourceCookie);
      return this;
    }

    /**
     * Stores the caller's wrapper itself instead of wrapping a string. The message names the field
     * for the null check.
     */
    public Builder htmCtxCmpidInput(l_2<String> htmCtxCmpid) {
      this.htmCtxCmpid = t_2.b(htmCtxCmpid, "htmCtxCmpid == null");
      return this;
    }

    public Builder htmCtxCmptypeInput(l_2<String> htmCtxCmptype) {
      this.htmCtxCmptype = t_2.b(htmCtxCmptype, "htmCtxCmptype == null");
      return this;
    }

    public Builder htmCtxPgidInput(l_2<String> htmCtxPgid) {
      this.htmCtxPgid = t_2.b(htmCtxPgid, "htmCtxPgid == null");
      return this;
    }

    public Builder htmCtxPgtypeInput(l_2<String> htmCtxPgtype) {
      this.htmCtxPgtype = t_2.b(htmCtxPgtype, "htmCtxPgtype == null");
      return this;
    }

    public Builder htmCtxPosInput(l_2<String> htmCtxPos) {
      this.htmCtxPos = t_2.b(htmCtxPos, "htmCtxPos == null");
      return this;
    }

    public Builder htmCtxQueryidInput(l_2<String> htmCtxQueryid) {
      this.htmCtxQueryid = t_2.b(htmCtxQueryid, "htmCtxQueryid == null");
      return this;
    }

    public Builder htmCtxQueryindexInput(l_2<String> htmCtxQueryindex) {
      this.htmCtxQueryindex = t_2.b(htmCtxQueryindex, "htmCtxQueryindex == null");
      return this;
    }

    public Builder htmCtxUtmCampaignInput(l_2<String> htmCtxUtmCampaign) {
      this.htmCtxUtmCampaign = t_2.b(htmCtxUtmCampaign, "htmCtxUtmCampaign == null");
      return this;
    }

    public Builder htmCtxUtmCampaignCookieInput(l_2<String> htmCtxUtmCampaignCookie) {
      this.htmCtxUtmCampaignCookie = t_2.b(htmCtxUtmCampaignCookie, "htmCtxUtmCampaignCookie == null");
      return this;
    }

    public Builder htmCtxUtmSourceInput(l_2<String> htmCtxUtmSource) {
      this.htmCtxUtmSource = t_2.b(htmCtxUtmSource, "htmCtxUtmSource == null");
      return this;
    }

    public Builder htmCtxUtmSourceCookieInput(l_2<String> htmCtxUtmSourceCookie) {
      this.htmCtxUtmSourceCookie = t_2.b(htmCtxUtmSourceCookie, "htmCtxUtmSourceCookie == null");
      return this;
    }

    /**
     * Each call builds a new instance from the current fields, so one Builder can produce several
     * objects.
     */
    public EventParams build() {
      return new EventParams(htmCtxCmpid, htmCtxCmptype, htmCtxPgid, htmCtxPgtype, htmCtxPos, htmCtxQueryid, htmCtxQueryindex, htmCtxUtmCampaign, htmCtxUtmCampaignCookie, htmCtxUtmSource, htmCtxUtmSourceCookie);
    }
  }
}
