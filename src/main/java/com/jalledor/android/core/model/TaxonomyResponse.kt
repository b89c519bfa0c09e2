/*
 * Wraps the taxonomies list, each a category tree with a root.
 */
package com.jalledor.android.core.model

data class TaxonomyResponse(val taxonomies: List<Taxonomy>)
