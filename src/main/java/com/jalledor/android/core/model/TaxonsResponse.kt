/*
 * Wraps the taxons list of a taxons response body.
 */
package com.jalledor.android.core.model

data class TaxonsResponse(val taxons: List<Taxon>)
