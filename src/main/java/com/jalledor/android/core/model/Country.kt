package com.jalledor.android.core.model

data class Country(val id: Int, val name: String?, val iso: String?)
