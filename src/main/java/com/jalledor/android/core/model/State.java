package com.jalledor.android.core.model;

import java.io.Serializable;

/**
 * One state of the address form. Serializable so an Address can parcel it.
 */
public class State implements Serializable {
    private Integer id;
    private String name;
    private String abbr;
    private Integer country_id;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbbr() {
        return abbr;
    }

    public Integer getCountry_id() {
        return country_id;
    }
}
