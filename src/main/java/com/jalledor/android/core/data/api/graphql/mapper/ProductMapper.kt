/*
 * Converts one GraphQL product query result into the app's mutable Product model. Scalar fields
 * are copied directly, while stickers, tile variants, bundle cross-references, the master variant
 * and the variant list are passed to the helper methods below. Each call builds fresh model
 * objects and keeps no state between calls. The three variant helpers run the same steps on three
 * generated query types that all expose the productQueryVariantParts fragment: copy scalars,
 * collect images, build typed media assets, then build option values. Several non-null assertions
 * make a mapping throw NullPointerException when the server omits those fields.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ProductQuery
import com.jalledor.android.core.model.Image
import com.jalledor.android.core.model.OptionType
import com.jalledor.android.core.model.OptionValue
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.assets.ImageAsset
import com.jalledor.android.core.model.assets.MediaAsset
import com.jalledor.android.core.model.assets.VideoAsset
import com.jalledor.android.core.model.product.CrossBundleItem
import java.util.Locale

/**
 * Maps Product responses from graphql to the local model
 */
class ProductMapper {
    /**
     * Fields are set one after another on a new Product inside apply. hasVariants, inStock,
     * bopisSla and shipSla are asserted non-null, so a response missing any of them throws before
     * the rest of the product is mapped.
     */
    fun map(queryObject: ProductQuery.Product): com.jalledor.android.core.model.product.Product {
        return com.jalledor.android.core.model.product.Product().apply {
            // A null id leaves the model id null; otherwise the value is converted with toInt.
            id = queryObject.id()?.toInt()
            name = queryObject.name()
            description = queryObject.description()
            slug = queryObject.slug()
            // price is stored in its string form, so the model holds text rather than a number.
            price = queryObject.price().toString()
            displayPrice = queryObject.displayPrice()
            displayImage = queryObject.displayImage()?.url()
            isHasVariants = queryObject.hasVariants()!!
            isInStock = queryObject.inStock()!!
            bopisSla = queryObject.bopisSla()!!
            shipSla = queryObject.shipSla()!!
            totalOnHand = queryObject.totalOnHand()
            bundleDefaultQuantity = queryObject.bundleDefaultQuantity()
            compareAtPrice = queryObject.compareAtPrice()
            compareAtPolicy = queryObject.compareAtPolicy()
            maxProductPerOrder = queryObject.maxProductPerOrder()
            maxProductPerCustomer = queryObject.maxProductPerCustomer()
            tileType = queryObject.tileType()

            // The callout block must run before the caption block: it always assigns a new
            // Stickers holder, so running it second would discard a caption already set.
            queryObject.calloutSticker()?.let {
                stickers = com.jalledor.android.core.model.product.Product.Stickers().apply {
                    callout = mapCallout(it)
                }
            }

            queryObject.captionSticker()?.let {
                val caption = mapCaption(it)
                // When a callout was mapped, the caption is added to that same holder so both
                // stickers survive; without a callout, a fresh holder carries only the caption.
                // Example: a response with both stickers gives one Stickers with callout and
                // caption set.
                when (stickers != null) {
                    true -> stickers!!.caption = caption
                    false -> {
                        stickers = com.jalledor.android.core.model.product.Product.Stickers().apply {
                            this.caption = caption
                        }
                    }
                }
            }

            // A null or empty list leaves tileProductVariants at whatever Product() initializes it
            // to, instead of assigning an empty list; alsoFoundIn and variants below follow the
            // same rule.
            queryObject.tileProductVariants()?.let { variants ->
                if (variants.isNotEmpty()) {
                    tileProductVariants = variants.map { mapTileProductVariant(it) }
                }
            }

            queryObject.alsoFoundInBundles()?.let { items ->
                if (items.isNotEmpty()) {
                    alsoFoundIn = items.map { mapAlsoFoundIn(it) }
                }
            }

            queryObject.master()?.let { master ->
                this.master = mapMasterVariant(master)
            }

            queryObject.variants()?.let { variants ->
                if (variants.isNotEmpty()) {
                    // The mapped variants are copied into an ArrayList before assignment.
                    this.variants = ArrayList(variants.map { mapVariant(it) })
                }
            }

            queryId = queryObject.queryId()
            queryIndex = queryObject.queryIndex()
        }
    }

    /**
     * Builds a bundle cross-reference. A missing name, display price or slug becomes an empty
     * string, and the image is always wrapped as an IMAGE media asset even when its url is null.
     */
    fun mapAlsoFoundIn(queryObject: ProductQuery.AlsoFoundInBundle): CrossBundleItem {
        return CrossBundleItem(
                queryObject.name() ?: "",
                MediaAsset(
                        MediaAsset.Type.IMAGE,
                        queryObject.displayImage()?.url()
                ),
                queryObject.displayPrice() ?: "",
                queryObject.slug() ?: "",
                queryObject.tileType()
        )
    }

    /**
     * Copies the callout's background color and text with no defaults, so null values pass
     * through.
     */
    fun mapCallout(queryObject: ProductQuery.CalloutSticker): com.jalledor.android.core.model.product.Product.Stickers.Callout {
        return com.jalledor.android.core.model.product.Product.Stickers.Callout().apply {
            backgroundColor = queryObject.backgroundColor()
            text = queryObject.text()
        }
    }

    /**
     * Copies the caption's background color, icon url and text with no defaults, so null values
     * pass through.
     */
    fun mapCaption(queryObject: ProductQuery.CaptionSticker): com.jalledor.android.core.model.product.Product.Stickers.Caption {
        return com.jalledor.android.core.model.product.Product.Stickers.Caption().apply {
            backgroundColor = queryObject.backgroundColor()
            iconUrl = queryObject.iconUrl()
            text = queryObject.text()
        }
    }

    /**
     * Maps the master variant from its shared fragment. inStock is asserted non-null and throws
     * NullPointerException when absent; a null id stays null, and other values are converted with
     * toInt.
     */
    fun mapMasterVariant(queryObject: ProductQuery.Master): Variant {
        return Variant().apply {
            name = queryObject.fragments().productQueryVariantParts().name()
            id = queryObject.fragments().productQueryVariantParts().id()?.toInt()
            display_price = queryObject.fragments().productQueryVariantParts().displayPrice()
            price = queryObject.fragments().productQueryVariantParts().price().toString()
            sku = queryObject.fragments().productQueryVariantParts().sku()
            vendorItemNumber = queryObject.fragments().productQueryVariantParts().vendorItemNumber()
            imsStatus = queryObject.fragments().productQueryVariantParts().imsStatus()
            total_on_hand = queryObject.fragments().productQueryVariantParts().totalOnHand()
            in_stock = queryObject.fragments().productQueryVariantParts().inStock()!!

            // Images and media assets are always assigned a list by this mapping, an empty one
            // when the response has none.
            val images = arrayListOf<Image>()
            queryObject.fragments().productQueryVariantParts().images()?.forEach {
                images.add(Image(it.mainImageUrl()))
            }
            this.images = images

            val assets = ArrayList<MediaAsset>()
            queryObject.fragments().productQueryVariantParts().mediaAssets()?.forEach {
                // Entries without a type are skipped. The type is uppercased and resolved with
                // MediaAsset.Type.valueOf, so a name matching no enum constant throws
                // IllegalArgumentException, and a constant other than IMAGE or VIDEO adds nothing.
                // Example: "video" becomes VIDEO and yields a VideoAsset with the thumbnail and
                // video url.
                if (it.type() != null) {
                    when {
                        MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.IMAGE -> {
                            assets.add(ImageAsset(it.image()?.mainImageUrl()))
                        }
                        MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.VIDEO -> {
                            assets.add(VideoAsset(it.video()?.thumbnailUrl(), it.video()?.url()))
                        }
                    }
                }
            }
            this.assets = assets

            // Null or empty option values give an empty list. Each OptionValue carries the option
            // type's presentation twice: flat in option_type_presentation, and nested in an
            // OptionType that also holds the type name.
            val optionValues = arrayListOf<OptionValue>()
            if(queryObject?.fragments()?.productQueryVariantParts()?.optionValues() != null && queryObject.fragments().productQueryVariantParts().optionValues()!!.isNotEmpty()) {
                queryObject.fragments().productQueryVariantParts().optionValues()!!.forEach {
                    optionValues.add(
                        OptionValue().apply {
                            name = it.name()
                            presentation = it.presentation()
                            option_type_presentation = it.optionType()?.presentation()
                            optionType = OptionType().apply {
                                name = it.optionType()?.name()
                                presentation = it.optionType()?.presentation()
                            }
                        }
                    )
                }
            }
            option_values = optionValues
        }
    }

    /**
     * Builds a tile variant. A missing variant id or default quantity falls back to 0, while
     * minQuantity and maxQuantity pass through unchanged. variant()!! throws when the nested
     * variant is absent, and the final constructor argument is a fixed 0.
     */
    fun mapTileProductVariant(queryObject: ProductQuery.TileProductVariant): com.jalledor.android.core.model.product.TileProductVariant {
        return com.jalledor.android.core.model.product.TileProductVariant(
                queryObject.variant()?.fragments()?.productQueryVariantParts()?.id()?.toInt() ?: 0,
                queryObject.defaultQuantity()?.toInt() ?: 0,
                queryObject.minQuantity(),
                queryObject.maxQuantity(),
                mapVariantForTileProductVariant(queryObject.variant()!!),
                queryObject.displayPrice(),
                queryObject.price()?.toDouble(),
                queryObject.productDescription(),
                queryObject.maxProductPerOrder(),
                0
        )
    }

    /**
     * Runs the same steps as mapMasterVariant on each entry of the product's variants list,
     * including the inStock assertion and the media type lookup.
     */
    fun mapVariant(queryObject: ProductQuery.Variant1): Variant {
        return Variant().apply {
                name = queryObject.fragments().productQueryVariantParts().name()
                id = queryObject.fragments().productQueryVariantParts().id()?.toInt()
                display_price = queryObject.fragments().productQueryVariantParts().displayPrice()
                price = queryObject.fragments().productQueryVariantParts().price().toString()
                sku = queryObject.fragments().productQueryVariantParts().sku()
                vendorItemNumber = queryObject.fragments().productQueryVariantParts().vendorItemNumber()
                imsStatus = queryObject.fragments().productQueryVariantParts().imsStatus()
                total_on_hand = queryObject.fragments().productQueryVariantParts().totalOnHand()
                in_stock = queryObject.fragments().productQueryVariantParts().inStock()!!

                val images = arrayListOf<Image>()
                queryObject.fragments().productQueryVariantParts().images()?.forEach {
                    images.add(Image(it.mainImageUrl()))
                }
                this.images = images

                val assets = arrayListOf<MediaAsset>()
                queryObject.fragments().productQueryVariantParts().mediaAssets()?.forEach {
                    if (it.type() != null) {
                        when {
                            MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.IMAGE -> {
                                assets.add(ImageAsset(it.image()?.mainImageUrl()))
                            }
                            MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.VIDEO -> {
                                assets.add(VideoAsset(it.video()?.thumbnailUrl(), it.video()?.url()))
                            }
                        }
                    }
                }
                this.assets = assets

                val optionValues = arrayListOf<OptionValue>()
                if(queryObject?.fragments()?.productQueryVariantParts()?.optionValues() != null && queryObject.fragments().productQueryVariantParts().optionValues()!!.isNotEmpty()) {
                    queryObject.fragments().productQueryVariantParts().optionValues()!!.forEach {
                        optionValues.add(
                            OptionValue().apply {
                                name = it.name()
                                presentation = it.presentation()
                                option_type_presentation = it.optionType()?.presentation()
                                optionType = OptionType().apply {
                                    name = it.optionType()?.name()
                                    presentation = it.optionType()?.presentation()
                                }
                            }
                        )
                    }
                }
                option_values = optionValues
            }
    }

    /**
     * Runs the same steps as mapMasterVariant on the variant nested in a tile product variant; it
     * is called from mapTileProductVariant.
     */
    fun mapVariantForTileProductVariant(queryObject: ProductQuery.Variant): Variant {
        return Variant().apply {
            name = queryObject.fragments().productQueryVariantParts().name()
            id = queryObject.fragments().productQueryVariantParts().id()?.toInt()
            display_price = queryObject.fragments().productQueryVariantParts().displayPrice()
            price = queryObject.fragments().productQueryVariantParts().price().toString()
            sku = queryObject.fragments().productQueryVariantParts().sku()
            vendorItemNumber = queryObject.fragments().productQueryVariantParts().vendorItemNumber()
            imsStatus = queryObject.fragments().productQueryVariantParts().imsStatus()
            total_on_hand = queryObject.fragments().productQueryVariantParts().totalOnHand()
            in_stock = queryObject.fragments().productQueryVariantParts().inStock()!!

            val images = arrayListOf<Image>()
            queryObject.fragments().productQueryVariantParts().images()?.forEach {
                images.add(Image(it.mainImageUrl()))
            }
            this.images = images

            val assets = arrayListOf<MediaAsset>()
            queryObject.fragments().productQueryVariantParts().mediaAssets()?.forEach {
                if (it.type() != null) {
                    when {
                        MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.IMAGE -> {
                            assets.add(ImageAsset(it.image()?.mainImageUrl()))
                        }
                        MediaAsset.Type.valueOf(it.type().toString().uppercase(Locale.getDefault())) == MediaAsset.Type.VIDEO -> {
                            assets.add(VideoAsset(it.video()?.thumbnailUrl(), it.video()?.url()))
                        }
                    }
                }
            }
            this.assets = assets

            val optionValues = arrayListOf<OptionValue>()
            if(queryObject?.fragments()?.productQueryVariantParts()?.optionValues() != null && queryObject.fragments().productQueryVariantParts().optionValues()!!.isNotEmpty()) {
                queryObject.fragments().productQueryVariantParts().optionValues()!!.forEach {
                    optionValues.add(
                        OptionValue().apply {
                            name = it.name()
                            presentation = it.presentation()
                            option_type_presentation = it.optionType()?.presentation()
                            optionType = OptionType().apply {
                                name = it.optionType()?.name()
                                presentation = it.optionType()?.presentation()
                            }
                        }
                    )
                }
            }
            option_values = optionValues
        }
    }
}
