/*
 * Converts a GraphQL product feed result into the app's ProductResponse, Product and Variant
 * models. The Products overload fills the paging fields and passes each entry to the Entry
 * overload. That overload copies the scalar fields and builds stickers and promo copy only when
 * they are present. It then maps each variant, and the master, through the two variant methods.
 * Both variant methods read the same variantParts fragment and fill a Variant the same way,
 * differing only in the query type they accept. Each call builds new model objects and keeps no
 * state between calls.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ProductFeedQuery
import com.jalledor.android.core.model.Image
import com.jalledor.android.core.model.OptionType
import com.jalledor.android.core.model.OptionValue
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductResponse

class ProductFeedMapper {
    /**
     * Builds a Product through setter calls, passing most nullable query fields through unchanged.
     */
    fun map(productQueryObject: ProductFeedQuery.Entry): Product {
        val product = Product()

        // A null id stays null; otherwise it is converted to Int.
        product.setId(productQueryObject.id()?.toInt())
        product.setName(productQueryObject.name())
        product.setDescription(productQueryObject.description())
        product.setDisplayPrice(productQueryObject.displayPrice())
        product.setDisplayImage(productQueryObject.displayImage()?.url())
        // The string template turns the price into text, so a null price becomes the text "null"
        // rather than a null field.
        product.setPrice("${productQueryObject.price()}")
        // hasVariants must be non-null; a null value throws NullPointerException before any
        // Product is returned.
        product.setHasVariants(productQueryObject.hasVariants()!!)
        product.setTotalOnHand(productQueryObject.totalOnHand())
        product.setBundleDefaultQuantity(productQueryObject.bundleDefaultQuantity())
        product.setTileType(productQueryObject.tileType())
        product.setCompareAtPrice(productQueryObject.compareAtPrice())
        product.setVariantsOptionText(productQueryObject.variantsOptionText())
        product.setMaxProductPerOrder(productQueryObject.maxProductPerOrder())
        product.setMaxProductPerCustomer(productQueryObject.maxProductPerCustomer())
        product.setBopisSla(productQueryObject.bopisSla())
        product.setShipSla(productQueryObject.shipSla())
        product.setMaxProductPerCustomer(productQueryObject.maxProductPerCustomer())

        // Stickers is created only when at least one sticker exists, so a product with neither
        // sticker never gets setStickers called. Example: only a caption gives a Stickers with a
        // caption and no callout.
        var productStickers: Product.Stickers? = null
        val queryCalloutSticker = productQueryObject.calloutSticker()
        if (queryCalloutSticker != null) {
            val stickers = Product.Stickers()
            val callout = Product.Stickers.Callout()
            callout.setBackgroundColor(queryCalloutSticker.backgroundColor())
            callout.setText(queryCalloutSticker.text())
            stickers.setCallout(callout)
            productStickers = stickers
        }
        // The caption is added to the Stickers made for the callout if there was one; otherwise a
        // new Stickers is made here.
        val queryCaptionSticker = productQueryObject.captionSticker()
        if (queryCaptionSticker != null) {
            if (productStickers == null) {
                productStickers = Product.Stickers()
            }
            productStickers?.let { stickers ->
                val caption = Product.Stickers.Caption()
                caption.setText(queryCaptionSticker.text())
                caption.setBackgroundColor(queryCaptionSticker.backgroundColor())
                caption.setIconUrl(queryCaptionSticker.iconUrl())
                stickers.setCaption(caption)
            }
        }
        productStickers?.let { product.setStickers(it) }

        // Promo copy is set only when the query returned it, with both lines passed as they are.
        val queryPromoCopy = productQueryObject.promoCopy()
        if (queryPromoCopy != null) {
            product.setPromoCopy(Product.PromoCopy(queryPromoCopy.line1(), queryPromoCopy.line2()))
        }

        // Each variant goes through the Variant overload of map; the list is attached, as a new
        // ArrayList, only when it is non-empty.
        val variants = mutableListOf<Variant>()
        // The variants list must be non-null, because a null list makes the !! throw, while an
        // empty list just skips mapping.
        if (productQueryObject.variants()?.isNotEmpty()!!) {
            productQueryObject.variants()!!.forEach {
                variants.add(map(it))
            }
        }
        if (variants.isNotEmpty()) {
            product.setVariants(ArrayList(variants))
        }

        // The master is mapped separately through mapMasterVariant and left unset when absent.
        if (productQueryObject.master() != null) {
            product.setMaster(mapMasterVariant(productQueryObject.master()!!))
        }

        // The query id and index are copied unchanged onto the product.
        product.setQueryId(productQueryObject.queryId())
        product.setQueryIndex(productQueryObject.queryIndex())

        return product
    }

    /**
     * Builds a Variant from the master's variantParts fragment, using the same steps as the
     * Variant overload of map.
     */
    fun mapMasterVariant(productFeedQuery: ProductFeedQuery.Master): Variant {
        val variant = Variant()
        variant.setName(productFeedQuery.fragments().variantParts().name())
        variant.setId(productFeedQuery.fragments().variantParts().id()?.toInt())

        // A null image list yields an empty list, so images is never null on the Variant.
        val images = mutableListOf<Image>()
        productFeedQuery.fragments().variantParts().images()?.forEach {
            images.add(Image(it.url()))
        }
        variant.setImages(images)

        // Option values stay an empty list when the query gives null or none. Each value gets an
        // OptionType even when optionType is null, in which case its name and presentation are
        // null.
        val optionValues = mutableListOf<OptionValue>()
        if (productFeedQuery.fragments().variantParts().optionValues() != null &&
            productFeedQuery.fragments().variantParts().optionValues()!!.isNotEmpty()
        ) {
            productFeedQuery.fragments().variantParts().optionValues()!!.forEach {
                val optionVal = OptionValue()
                optionVal.setName(it.name())
                optionVal.setPresentation(it.presentation())
                val optType = OptionType()
                optType.name = it.optionType()?.name()
                optType.presentation = it.optionType()?.presentation()
                optionVal.setOptionType(optType)

                optionValues.add(optionVal)
            }
        }
        variant.setOption_values(optionValues)

        // In-stock and IMS status are set only when non-null, leaving whatever the Variant holds
        // by default otherwise.
        if (productFeedQuery.fragments().variantParts().inStock() != null) {
            variant.setIn_stock(productFeedQuery.fragments().variantParts().inStock()!!)
        }

        productFeedQuery.fragments().variantParts().imsStatus()?.let {
            variant.setImsStatus(it)
        }

        return variant
    }


    /**
     * Builds a paged ProductResponse; a missing pageInfo leaves the current page, page count and
     * page size null.
     */
    fun map(productFeedQuery: ProductFeedQuery.Products): ProductResponse {
        val response = ProductResponse()
        response.setCurrent_page(productFeedQuery.pageInfo()?.page())
        response.setTotal_count(productFeedQuery.totalCount())
        response.setPages(productFeedQuery.pageInfo()?.pageCount())
        response.setPer_page(productFeedQuery.pageInfo()?.pageSize())
        // entries must be non-null; each entry is mapped by the Entry overload, and order is kept.
        response.setProducts(productFeedQuery.entries()!!.map { map(it) } as MutableList<Product>)
        return response
    }

    /**
     * Same mapping as mapMasterVariant, but for feed variants; the null and empty cases behave the
     * same way.
     */
    fun map(productFeedQuery: ProductFeedQuery.Variant): Variant {
        val variant = Variant()
        variant.setName(productFeedQuery.fragments().variantParts().name())
        variant.setId(productFeedQuery.fragments().variantParts().id()?.toInt())

        val images = mutableListOf<Image>()
        productFeedQuery.fragments().variantParts().images()?.forEach {
            images.add(Image(it.url()))
        }
        variant.setImages(images)

        val optionValues = mutableListOf<OptionValue>()
        if (productFeedQuery.fragments().variantParts().optionValues() != null &&
            productFeedQuery.fragments().variantParts().optionValues()!!.isNotEmpty()
        ) {
            productFeedQuery.fragments().variantParts().optionValues()!!.forEach {
                val optionVal = OptionValue()
                optionVal.setName(it.name())
                optionVal.setPresentation(it.presentation())
                val optType = OptionType()
                optType.name = it.optionType()?.name()
                optType.presentation = it.optionType()?.presentation()
                optionVal.setOptionType(optType)

                optionValues.add(optionVal)
            }
        }
        variant.setOption_values(optionValues)

        if (productFeedQuery.fragments().variantParts().inStock() != null) {
            variant.setIn_stock(productFeedQuery.fragments().variantParts().inStock()!!)
        }

        productFeedQuery.fragments().variantParts().imsStatus()?.let {
            variant.setImsStatus(it)
        }

        return variant
    }
}
