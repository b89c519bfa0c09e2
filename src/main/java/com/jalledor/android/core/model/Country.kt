package com.jalledor.android.core.model

/** Serializable so an Address can parcel it. */
data class Country(val id: Int, val name: String?, val iso: String?) : java.io.Serializable
