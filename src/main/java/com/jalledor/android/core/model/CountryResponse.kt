/*
 * Wraps the countries list of a countries response body.
 */
package com.jalledor.android.core.model

data class CountryResponse(val countries: List<Country>)
