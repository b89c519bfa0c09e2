/*
 * Records where a product was shown (page type, position, page and component ids, query id and
 * index, component type) and moves that data through URI query parameters. Mapper.mapToUriBuilder
 * writes each non-null field as an htm_ctx_ parameter. Mapper.mapToProductContext reads those
 * parameters back from an Intent's data URI. The companion's mapToProductContext parses the same
 * parameters except the two query ones.
 */
package com.jalledor.android.core.model.product

import android.content.Intent
import android.net.Uri
import java.io.Serializable

class ProductContext @JvmOverloads constructor(
        val page: Page?,
        val position: Int?,
        val pageId: Int?,
        val componentId: Int? = null,
        val queryId: String? = null,
        val queryIndex: String? = null,
        val componentType: String = Component.FEED.value
) : Serializable {

    /**
     * pageType is the string written to and matched from htm_ctx_pgtype, and it can differ from
     * the constant's name, as with SHOP and "collection".
     */
    enum class Page(val pageType: String) {
        HOMEPAGE("homepage"),
        PDP("pdp_standalone"),
        DEPARTMENT("department"),
        CATEGORY("category"),
        SUBCATEGORY("subcategory"),
        MERCHANT("merchant"),
        FEATURED("featured"),
        SHOP("collection"),
        SPOTLIGHT("spotlight"),
        SEARCH("search"),
        BRAND_SEARCH("brand_search"),
        THEME_SEARCH("theme_search"),
        MERCHANT_SEARCH("merchant_search")
    }

    object Mapper {
        /**
         * Scans every value and compares pageType exactly, so case matters; an unmatched key such
         * as "Homepage" returns null instead of throwing.
         */
        fun getPageType(key: String): Page? {
            Page.values().forEach { if (it.pageType == (key)) { return it } }
            return null
        }

        /**
         * Appends to the given builder and returns that same builder. componentType is written
         * only together with a non-null page. For example, page SEARCH, position 3 and nothing
         * else set gives htm_ctx_pgtype=search, htm_ctx_cmptype=feed and htm_ctx_pos=3.
         */
        fun mapToUriBuilder(uriBuilder: Uri.Builder, productContext: ProductContext) : Uri.Builder{
            productContext.page?.let {
                uriBuilder.appendQueryParameter(PAGE_TYPE_PARAMETER, productContext.page.pageType)
                uriBuilder.appendQueryParameter(COMP_TYPE_PARAMETER, productContext.componentType)
            }
            productContext.position?.let {
                uriBuilder.appendQueryParameter(POS_PARAMETER, productContext.position.toString())
            }

            productContext.pageId?.let {
                uriBuilder.appendQueryParameter(PAGE_ID_PARAMETER, productContext.pageId.toString())
            }
            productContext.componentId?.let {
                uriBuilder.appendQueryParameter(COMP_ID_PARAMETER, productContext.componentId.toString())
            }
            productContext.queryId?.let {
                uriBuilder.appendQueryParameter("htm_ctx_query_id", productContext.queryId)
            }
            productContext.queryIndex?.let {
                uriBuilder.appendQueryParameter("htm_ctx_query_index", productContext.queryIndex)
            }
            return uriBuilder
        }

        /**
         * Inverse of mapToUriBuilder. The !! throws NullPointerException when the intent has no
         * data or no htm_ctx_pgtype. An unknown page type yields a null page. Integer.parseInt
         * throws NumberFormatException on non-integer text.
         */
        fun mapToProductContext(intent: Intent): ProductContext {
            val pt = intent.data?.getQueryParameter(PAGE_TYPE_PARAMETER)
            val pageType = getPageType(pt!!)
            val pos = intent.data?.getQueryParameter(POS_PARAMETER)
            val position = if (pos != null) Integer.parseInt(pos) else null
            val pgId = intent.data?.getQueryParameter(PAGE_ID_PARAMETER)
            val pageId = if (pgId != null) Integer.parseInt(pgId) else null
            val cmpId = intent.data?.getQueryParameter(COMP_ID_PARAMETER)
            val componentId = if (cmpId != null) Integer.parseInt(cmpId) else null
            // A missing component type falls back to "feed", the constructor default; any other
            // string is kept without checking it against Component.
            val ct = intent.data?.getQueryParameter(COMP_TYPE_PARAMETER) ?: Component.FEED.value
            val queryId = intent.data?.getQueryParameter("htm_ctx_query_id")
            val queryIndex = intent.data?.getQueryParameter("htm_ctx_query_index")

            return ProductContext(
                    pageType,
                    position,
                    pageId,
                    componentId,
                    queryId,
                    queryIndex,
                    ct
            )
        }
    }

    enum class Component(val value: String) {
        FEED("feed"),
        YMAL("ymal"),
        SHELF("shelf")
    }

    companion object {
        const val PAGE_TYPE_PARAMETER = "htm_ctx_pgtype"
        const val COMP_TYPE_PARAMETER = "htm_ctx_cmptype"
        const val POS_PARAMETER = "htm_ctx_pos"
        const val PAGE_ID_PARAMETER = "htm_ctx_pgid"
        const val COMP_ID_PARAMETER = "htm_ctx_cmpid"

        /**
         * Follows the same parsing and failure rules as Mapper.mapToProductContext, but it never
         * reads the query id or index, so both stay null after a round trip.
         */
        @JvmStatic
        fun mapToProductContext(intent: Intent): ProductContext{
            val pt = intent.data?.getQueryParameter(PAGE_TYPE_PARAMETER)
            val pageType = Mapper.getPageType(pt!!)
            val ct = intent.data?.getQueryParameter(COMP_TYPE_PARAMETER)
            val pos = intent.data?.getQueryParameter(POS_PARAMETER)
            val position = if (pos != null) Integer.parseInt(pos) else null
            val pgId = intent.data?.getQueryParameter(PAGE_ID_PARAMETER)
            val pageId = if (pgId != null) Integer.parseInt(pgId) else null
            val cmpId = intent.data?.getQueryParameter(COMP_ID_PARAMETER)
            val componentId = if (cmpId != null) Integer.parseInt(cmpId) else null

            return ProductContext(
                    pageType,
                    position,
                    pageId,
                    componentId,
                    componentType = ct ?: Component.FEED.value
            )
        }
    }

}
