/*
 * Models a store-details JSON response that Gson reads into a list of results, each holding an
 * address, distance, status, timezone and weekly opening hours. @SerializedName links camelCase
 * JSON keys to these properties, and unannotated properties are matched by their exact names.
 * Hours holds one nullable object per weekday, and each of those holds a closed flag and an
 * optional list of intervals. getInstance picks one day by name and hands back its intervals only
 * when the list has entries.
 */
package com.jalledor.android.core.model.storedetails

import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper; result holds each store in the response and may be empty.
 */
data class StoreDetailsResponse(
    var result: List<Result>
)
{
    /**
     * One store. distance_miles, hours and timeZoneUtcOffset are nullable, so callers must handle
     * a store with no distance, no hours or no offset.
     */
    data class Result(
        var address: Address,
        @SerializedName("distanceMiles")
        var distance_miles: Double? = 0.0,
        var geomodifier: String,
        var hours: Hours?,
        var id: String,
        @SerializedName("pageUrl")
        var pageUrl: String,
        @SerializedName("storeStatus")
        var storeStatus: String,
        var timezone: String,
        @SerializedName("bopisEligible")
        var bopisEligible: Boolean,
        @SerializedName("timeZoneUtcOffset")
        var timeZoneUtcOffset: String?
    )
    {
        /**
         * Every field has an empty-string default, so one built in code without arguments has
         * blank text, yet each field is still typed nullable.
         */
        data class Address(
            var city: String? = "",
            @SerializedName("countryCode")
            var country_code: String? = "",
            var line1: String? = "",
            var line2: String? = "",
            @SerializedName("postalCode")
            var postal_code: String? = "",
            var region: String? = ""
        )

        /**
         * The seven weekdays are separate types of the same shape with no common supertype, which
         * is why getInstance returns Any? instead of a typed list.
         */
        data class Hours(
            var friday: Friday?,
            var monday: Monday?,
            var saturday: Saturday?,
            var sunday: Sunday?,
            var thursday: Thursday?,
            var tuesday: Tuesday?,
            var wednesday: Wednesday?
        )
        {
            // Open intervals of the given lowercase day name, or null when there are none
            fun getInstance(day: String): Any?
            {
                // Matching is case-sensitive, so "Monday" falls to else and gives null. An empty
                // list is also turned into null, so a missing day, a null list and no intervals
                // all look the same. A hit is a List<OpenInterval> that callers must cast back
                // from Any?.
                return  when(day){
                    "monday" -> if (this.monday?.open_intervals != null && this.monday!!.open_intervals!!.isNotEmpty()) this.monday!!.getOpenIntervals() else null
                    "tuesday" -> if (this.tuesday?.open_intervals != null && this.tuesday!!.open_intervals!!.isNotEmpty()) this.tuesday!!.getOpenIntervals() else null
                    "wednesday" -> if (this.wednesday?.open_intervals != null && this.wednesday!!.open_intervals!!.isNotEmpty()) this.wednesday!!.getOpenIntervals() else null
                    "thursday" ->if (this.thursday?.open_intervals != null && this.thursday!!.open_intervals!!.isNotEmpty()) this.thursday!!.getOpenIntervals() else null
                    "friday" -> if (this.friday?.open_intervals != null && this.friday!!.open_intervals!!.isNotEmpty()) this.friday!!.getOpenIntervals() else null
                    "saturday" -> if (this.saturday?.open_intervals != null && this.saturday!!.open_intervals!!.isNotEmpty()) this.saturday!!.getOpenIntervals() else null
                    "sunday"-> if (this.sunday?.open_intervals != null && this.sunday!!.open_intervals!!.isNotEmpty()) this.sunday!!.getOpenIntervals() else null
                    else -> null
                }
            }
            data class Friday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                /**
                 * Returns the stored list as it is, null included; getInstance checks it before
                 * calling here.
                 */
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            data class Monday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            /**
             * Start and end stay raw strings and are never parsed in this file. A day may list
             * several intervals, such as split hours.
             */
            data class OpenInterval(
                var end: String,
                var start: String
            )

            data class Saturday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            data class Sunday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            data class Thursday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            data class Tuesday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }

            data class Wednesday(
                var is_closed: Boolean,
                @SerializedName("openIntervals")
                var open_intervals: List<OpenInterval>?
            )
            {
                /**
                 * Same accessor as on the other six weekday types, called only from the matching
                 * branch of getInstance.
                 */
                fun getOpenIntervals(): List<OpenInterval>? = open_intervals
            }
        }
    }
}
