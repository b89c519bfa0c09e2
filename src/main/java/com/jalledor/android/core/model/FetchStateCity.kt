/*
 * Maps a JSON reply of post code, country and matching places onto mutable nullable properties for
 * Gson. Each @SerializedName binds a JSON key to its property, and each place adds coordinates and
 * state fields.
 */
package com.jalledor.android.core.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FetchStateCity {
    /**
     * Keys containing spaces cannot be Kotlin identifiers, so this annotation supplies the exact
     * JSON name.
     */
    @SerializedName("country abbreviation")
    @Expose
    var countryAbbreviation: String? = null

    @SerializedName("places")
    @Expose
    var places: List<Place>? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("post code")
    @Expose
    var postCode: String? = null

    inner class Place {
        @SerializedName("longitude")
        @Expose
        var longitude: String? = null

        /**
         * Latitude and longitude stay strings, so callers must parse them before doing any numeric
         * work.
         */
        @SerializedName("latitude")
        @Expose
        var latitude: String? = null

        @SerializedName("place name")
        @Expose
        var placeName: String? = null

        @SerializedName("state abbreviation")
        @Expose
        var stateAbbreviation: String? = null

        @SerializedName("state")
        @Expose
        var state: String? = null

    }
}
