/*
 * Parses a hand-written ProductFeedQuery response and maps its products field with
 * ProductFeedMapper. The response is one page holding two products. variant() and entry() are JSON
 * templates. entry() embeds a fixed out-of-stock master variant "10" and takes its variants list
 * as ready-made JSON text. This lets the test give one product a single variant and the other an
 * empty list.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ProductFeedQuery
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A product feed answer is parsed by the app's own query class (VariantParts fragment included)
 * and mapped to the local model.
 */
class ProductFeedMapperTest {

    /**
     * Each variant gets an image URL built from its id and exactly one size option, so single()
     * works in the assertions below.
     */
    private fun variant(id: String, name: String, inStock: Boolean) = """
        {"__typename": "Variant", "name": "$name", "id": "$id", "inStock": $inStock, "imsStatus": "A",
         "totalOnHand": 4, "images": [{"__typename": "Image", "url": "https://img/$id.png"}],
         "optionValues": [{"__typename": "OptionValue", "name": "size", "presentation": "Large",
           "optionType": {"__typename": "OptionType", "name": "size", "presentation": "Size"}}]}"""

    /**
     * The variants parameter is spliced in verbatim, so it must already be a JSON array, such as
     * "[]" or a bracketed variant().
     */
    private fun entry(id: String, variants: String) = """
        {"__typename": "Product", "id": "$id", "name": "Lamp $id", "description": null, "price": 12.5,
         "displayPrice": "$12.50", "displayImage": {"__typename": "Image", "url": "https://img/p$id.png"},
         "compareAtPrice": null, "hasVariants": true, "bopisSla": 2, "shipSla": "3 days", "inStock": true,
         "totalOnHand": 9, "calloutSticker": null, "captionSticker": null, "promoCopy": null,
         "bundleDefaultQuantity": null, "tileType": "standard", "master": ${variant("10", "Master", false)},
         "variants": $variants, "variantsOptionText": null, "maxProductPerOrder": 3,
         "maxProductPerCustomer": null, "queryId": "q1", "queryIndex": "products"}"""

    @Test
    fun mapsPageAndProductsInFeedOrder() {
        // Product 7 has one in-stock variant, "11" named "Red". Product 8 has an empty list, and
        // the final assertion relies on that.
        val json = """{"data": {"products": {"__typename": "ProductPage",
            "entries": [${entry("7", "[${variant("11", "Red", true)}]")}, ${entry("8", "[]")}],
            "pageInfo": {"__typename": "PageInfo", "page": 2, "pageCount": 5, "pageSize": 2},
            "totalCount": 10}}}"""

        // The query is built with its builder before parsing, and products() is the generated
        // accessor for the field of the same name.
        val data = ProductFeedQuery.builder().build().parse(json.encodeUtf8()).data!!
        val response = ProductFeedMapper().map(data.products()!!)

        // page 2, pageCount 5 and totalCount 10 map to current_page, pages and total_count, in
        // that order below.
        assertEquals(2, response.current_page)
        assertEquals(5, response.pages)
        assertEquals(10, response.total_count)
        assertEquals(listOf(7, 8), response.products.map { it.id })

        val lamp = response.products[0]
        // The numeric price 12.5 becomes the string "12.5", with no currency formatting.
        assertEquals("12.5", lamp.price)
        assertEquals("q1", lamp.queryId)
        val red = lamp.variants.single()
        // The string id "11" maps to the integer 11.
        assertEquals(11, red.id)
        assertTrue(red.in_stock)
        assertEquals("https://img/11.png", red.images.single().url)
        assertEquals("Large", red.option_values.single().presentation)
        assertEquals("Size", red.option_values.single().optionType.presentation)
        assertEquals("Master", lamp.master.name)

        // A product whose variant list comes back empty keeps no variant list at all.
        assertNull(response.products[1].variants)
    }
}
