/*
 * Describes a stored payment card (id, expiry month and year, type, last digits, holder name,
 * address and email) plus a selection flag, and can travel between Android components inside a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * equals and hashCode both cover every field, including selected, so two cards that differ only in
 * selection are unequal.
 */
package com.jalledor.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CreditCard implements Parcelable {
    private Integer id;
    private String month;
    private String year;
    private String cc_type;
    private String last_digits;
    private String name;
    private Address address;
    private String email;

    /**
     * Package-private, and no method in this class reads or sets it outside equality, hashing and
     * parceling.
     */
    boolean selected;

    /**
     * Leaves every object field null and selected false.
     */
    public CreditCard() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCard that = (CreditCard) o;

        // The primitive flag is compared first. Each later field counts as equal when both sides
        // are null or when equals holds on them.
        if (selected != that.selected) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (month != null ? !month.equals(that.month) : that.month != null) return false;
        if (year != null ? !year.equals(that.year) : that.year != null) return false;
        if (cc_type != null ? !cc_type.equals(that.cc_type) : that.cc_type != null) return false;
        if (last_digits != null ? !last_digits.equals(that.last_digits) : that.last_digits != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Relies on Address.equals. If Address does not override it, this line compares object
        // identity.
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        return email != null ? email.equals(that.email) : that.email == null;
    }

    public String getCc_type() {
        return cc_type;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getLast_digits() {
        return last_digits;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, using the multiply-by-31 pattern. A
        // null field adds 0 and selected adds 1 or 0, so equal cards get equal hashes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (month != null ? month.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (cc_type != null ? cc_type.hashCode() : 0);
        result = 31 * result + (last_digits != null ? last_digits.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    public void setCc_type(String cc_type) {
        this.cc_type = cc_type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null id survives the round trip,
        // unlike a plain int write.
        dest.writeValue(this.id);
        dest.writeString(this.month);
        dest.writeString(this.year);
        dest.writeString(this.cc_type);
        dest.writeString(this.last_digits);
        dest.writeString(this.name);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.email);
        // Written as a single byte, 1 for true and 0 for false. The constructor reads any nonzero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Adding or moving a field on
     * only one side misaligns every read after it.
     */
    protected CreditCard(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.month = in.readString();
        this.year = in.readString();
        this.cc_type = in.readString();
        this.last_digits = in.readString();
        this.name = in.readString();
        // Passes the class loader of Address so the nested Parcelable can be located when it is
        // rebuilt.
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.email = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single cards and card arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
