/*
 * Holds one postal address with its ids, names, contact details and resolved state and country,
 * and moves it across a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with matching methods: nullable Integers go through writeValue and readValue,
 * strings through writeString and readString, and State and Country as Serializable objects. A new
 * field has to be added at the same position in both.
 */
package com.jalledor.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A bill or ship address of an order or a card. Parcelable because CreditCard parcels it.
 */
public class Address implements Parcelable {
    /**
     * No setter; among the shown code only the Parcel constructor sets it.
     */
    private Integer id;
    private String firstname;
    private String lastname;
    /**
     * full_name has no setter and is not built from firstname and lastname here; it holds whatever
     * was read in.
     */
    private String full_name;
    private String address1;
    private String address2;
    private String city;
    private String zipcode;
    private String phone;
    private String email;
    /**
     * The ids and the State and Country objects are separate fields; setting one does not update
     * the other.
     */
    private Integer state_id;
    private Integer country_id;
    private State state;
    private Country country;

    /**
     * Leaves every field null.
     */
    public Address() {
    }

    public Integer getId() { return id; }
    public String getFirstname() { return firstname; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public String getLastname() { return lastname; }
    public void setLastname(String lastname) { this.lastname = lastname; }
    public String getFull_name() { return full_name; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZipcode() { return zipcode; }
    public void setZipcode(String zipcode) { this.zipcode = zipcode; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public Integer getState_id() { return state_id; }
    public void setState_id(Integer state_id) { this.state_id = state_id; }
    public Integer getCountry_id() { return country_id; }
    public void setCountry_id(Integer country_id) { this.country_id = country_id; }
    public State getState() { return state; }
    public void setState(State state) { this.state = state; }
    public Country getCountry() { return country; }

    @Override
    public int describeContents() {
        // 0: nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null id survives and reads back as null.
        dest.writeValue(this.id);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.full_name);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.zipcode);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeValue(this.state_id);
        dest.writeValue(this.country_id);
        // State and Country go in through Java serialization, which needs both classes to be
        // Serializable.
        dest.writeSerializable(this.state);
        dest.writeSerializable(this.country);
    }

    protected Address(Parcel in) {
        // Reads in exactly the write order; one mismatch shifts every later field.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.full_name = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.zipcode = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.state_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.country_id = (Integer) in.readValue(Integer.class.getClassLoader());
        // readSerializable gives null back where null was written.
        this.state = (State) in.readSerializable();
        this.country = (Country) in.readSerializable();
    }

    /**
     * Parcelable requires this static field; the system calls createFromParcel to rebuild an
     * Address.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
