/*
 * Shipment details read through getters only: tracking, selected shipping rate, tracking URL and
 * state. No setters exist, so these values can arrive only through reflective mapping.
 */
package com.jalledor.android.core.model;

public class Shipment {

    private String tracking;
    private ShippingRate selected_shipping_rate;
    private String tracking_url;
    private String state;

    public ShippingRate getSelected_shipping_rate() {
        return selected_shipping_rate;
    }

    public String getState() {
        return state;
    }

    /**
     * The field is named tracking_url, so the camelCase getter name has no effect on the JSON key.
     */
    public String getTrackingUrl() {
        return tracking_url;
    }

    /**
     * tracking has no getter, so this text is the only way the class exposes it.
     */
    @Override
    public String toString() {
        return "Shipment{" +
                ", tracking='" + tracking + '\'' +
                ", selected_shipping_rate=" + selected_shipping_rate +
                ", tracking_url='" + tracking_url + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
