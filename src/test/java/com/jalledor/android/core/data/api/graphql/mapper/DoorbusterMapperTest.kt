/*
 * Builds an ActiveDoorbusterQuery response as JSON text, parses it with the generated query class,
 * and runs DoorbusterMapper over the parsed data. product() renders one product from a template.
 * Two products are built: one whose treatment carries a name and one whose treatment name is null.
 * Together they show both outcomes of the name rule. The promo pod and the promoted event are
 * fixed in the outer JSON.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ActiveDoorbusterQuery
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * An active doorbuster answer is parsed by the app's own query class (VariantPartsDoor fragment
 * included) and mapped: products numbered from 1, the treatment's name replacing the product's,
 * and the promo pod's expiry read as a date.
 */
class DoorbusterMapperTest {

    /**
     * In a raw string, "$20.00" stays literal because a digit cannot start a template name, while
     * $id is substituted. A null treatmentName makes the let expression yield null, which the
     * template prints as the bare JSON null. product("1", "Big kettle") therefore gives id "1",
     * name "Kettle 1", master id "51" and productName "Big kettle".
     */
    private fun product(id: String, treatmentName: String?) = """
        {"__typename": "Product", "id": "$id", "name": "Kettle $id", "description": null, "price": 20,
         "displayPrice": "$20.00", "displayImage": null, "compareAtPrice": "$30.00", "hasVariants": false,
         "inStock": true, "tileType": null, "variantsOptionText": null, "variants": [],
         "master": {"__typename": "Variant", "name": "Kettle", "id": "5$id", "inStock": true,
           "optionValues": [], "images": [{"__typename": "Image", "url": "https://img/k.png"}],
           "promotedEventAssets": {"__typename": "Asset", "wideImageUrl": "https://img/wide.png"}},
         "doorbusterTreatment": {"__typename": "Treatment", "priceBackgroundColor": "#000",
           "priceColor": "#fff", "productNameColor": "#f00", "productName": ${treatmentName?.let { "\"$it\"" }}},
         "maxProductPerOrder": 2, "queryId": null, "queryIndex": null}"""

    @Test
    fun numbersProductsAndReadsThePromoPod() {
        val json = """{"data": {"homepageFeedTitle": "Today", "activeDoorbuster": {"__typename": "Doorbuster",
            "backgroundColor": "#123456", "terms": "While stocks last", "termsColor": null, "title": "Deals",
            "titleColor": null, "products": [${product("1", "Big kettle")}, ${product("2", null)}],
            "promoPod": {"__typename": "PromoPod", "name": "timer", "url": "/deals", "taxonDestinationId": 44,
              "viewableName": "Ends soon", "mobileImageUrl": "https://img/pod.png", "hasTimer": true,
              "secondsUntilExpiration": 60, "expiresAt": "2026-12-16T15:00:00Z"},
            "promotedEvent": {"__typename": "Event", "id": "9"}}}}"""

        // parse takes an okio ByteString, hence the encodeUtf8 conversion; data!! fails the test
        // if parsing produced no data.
        val data = ActiveDoorbusterQuery().parse(json.encodeUtf8()).data!!
        val doorbuster = DoorbusterMapper().map(data)

        assertEquals(listOf(1, 2), doorbuster.products!!.map { it.position })
        // Product 1's treatment name "Big kettle" replaces "Kettle 1". Product 2's treatment name
        // is null, so its own "Kettle 2" stays.
        assertEquals(listOf("Big kettle", "Kettle 2"), doorbuster.products!!.map { it.name })
        assertEquals("https://img/wide.png", doorbuster.products!![0].master.promotedEventAsset.wideImageUrl)
        // The event id arrives as the string "9" and comes out as the integer 9.
        assertEquals(9, doorbuster.promotedEventId)
        val pod = doorbuster.promoPod!!
        assertEquals(44, pod.taxonDestinationId)
        assertEquals("Ends soon", pod.viewableName)
        // The expected Date is a fixed epoch-millisecond instant. The parser must therefore honour
        // the trailing Z as UTC, rather than reading the time in the machine's zone.
        assertEquals(Date(1797433200000L), pod.expiresAt)
    }
}
