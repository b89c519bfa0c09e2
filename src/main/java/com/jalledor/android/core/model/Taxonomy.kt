package com.jalledor.android.core.model

/**
 * A top-level category tree; root holds its first level of taxons.
 */
data class Taxonomy(val id: Int?, val name: String?, val root: Taxon)
