/*
 * One shipping rate; cost stays a string as received.
 */
package com.jalledor.android.core.model

data class ShippingRate(val id: Int?, val name: String?, val cost: String?)
