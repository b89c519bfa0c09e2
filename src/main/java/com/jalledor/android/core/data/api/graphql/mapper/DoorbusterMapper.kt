/*
 * Maps the active doorbuster query result into a Doorbuster model holding its colours, title,
 * terms, a product list, a promo pod and the promoted event id. Each product goes through
 * mapProduct, which pulls in its variants and master through mapVariant and mapMasterVariant and
 * its styling through mapDoorbusterTreament. mapPromoPod parses the expiry date with DateParser.
 * Because that parse can throw ParseException, both mapPromoPod and the top-level map declare it.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ActiveDoorbusterQuery
import com.jalledor.android.core.data.api.graphql.merchandising.fragment.VariantPartsDoor
import com.jalledor.android.core.model.Image
import com.jalledor.android.core.model.OptionType
import com.jalledor.android.core.model.OptionValue
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.doorbuster.Doorbuster
import com.jalledor.android.core.model.doorbuster.DoorbusterTreament
import com.jalledor.android.core.model.doorbuster.PromotedEventAsset
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.promo.PromoPod

import java.text.ParseException

import util.DateParser

class DoorbusterMapper {

    @Throws(ParseException::class)
    fun map(data: ActiveDoorbusterQuery.Data): Doorbuster {

        // A null activeDoorbuster() leaves every doorbuster field null, the product list empty and
        // the promo pod filled with nulls. homepageFeedTitle is read from the query data itself,
        // not from the doorbuster.
        return Doorbuster(
            backgroundColor = data.activeDoorbuster()?.backgroundColor(),
            products = mapProducts(data.activeDoorbuster()?.products()),
            terms = data.activeDoorbuster()?.terms(),
            termsColor = data.activeDoorbuster()?.termsColor(),
            title = data.activeDoorbuster()?.title(),
            titleColor = data.activeDoorbuster()?.titleColor(),
            promoPod = mapPromoPod(data.activeDoorbuster()?.promoPod()),
            homepageFeedTitle = data.homepageFeedTitle(),
            promotedEventId = data.activeDoorbuster()
                ?.promotedEvent()?.id()?.toInt()
        )
    }

    /**
     * Positions are 1-based and follow the query order, since each product's position is the list
     * size before it is added, plus one. With three products the positions are 1, 2 and 3.
     */
    fun mapProducts(products: List<ActiveDoorbusterQuery.Product>?): List<Product> {
        val productList: MutableList<Product> = arrayListOf()
        products?.forEach {
            val product: Product? = mapProduct(it)
            if (product != null) {
                product.setPosition(productList.size + 1)
                productList.add(product)
            }
        }
        return productList
    }

    /**
     * The parameter is nullable, but a null product throws at the inStock !!. A null inStock,
     * hasVariants or variants list also throws.
     */
    fun mapProduct(product: ActiveDoorbusterQuery.Product?): Product {
        return Product().apply {
            setId(product?.id()?.toInt())
            setName(product?.name())
            setDescription(product?.description())
            setDisplayPrice(product?.displayPrice())
            setDisplayImage(product?.displayImage()?.url())
            setPrice(product?.price().toString())
            setInStock(product?.inStock()!!)
            setHasVariants(product.hasVariants()!!)
            setTileType(product.tileType())
            setCompareAtPrice(product.compareAtPrice())
            setVariantsOptionText(product.variantsOptionText())
            var variants : ArrayList<Variant> = arrayListOf()
            // Variants are set only when at least one exists, so a product with an empty variant
            // list keeps whatever default the Product model has.
            if (! product.variants()?.isEmpty()!!) {
                for (v in product.variants()!!) {
                    variants.add(mapVariant(v))
                }
            }
            if (! variants.isEmpty()) {
                setVariants(variants)
            }

            if (product.master() != null) {
                setMaster(mapMasterVariant(product.master()!!))
            }
            var doorbusterTreatment : DoorbusterTreament? = null
            // A non-empty productName from the doorbuster treatment replaces the name set earlier
            // from the product. For example, a product named Blender with treatment name Blender
            // Deal ends up as Blender Deal, while an empty or null treatment name keeps the
            // original name.
            product.doorbusterTreatment()?.let {
                it.productName()?.let { productName ->
                    if (productName.isNotEmpty()) {
                        setName(productName)
                    }
                }
                doorbusterTreatment = mapDoorbusterTreament(it)
            }
            // The treatment is set on every product, as null when the query has none.
            setDoorbusterTreament(doorbusterTreatment)
            setMaxProductPerOrder(product.maxProductPerOrder())
            setQueryId(product.queryId())
            setQueryIndex(product.queryIndex())


        }
    }

    /**
     * Name, id, images, option values and stock come from the shared VariantPartsDoor fragment.
     * The promoted event asset comes from the variant itself and is null unless a wide image URL
     * exists.
     */
    fun mapVariant(variantQueryObject: ActiveDoorbusterQuery.Variant):  Variant {
        return Variant().apply {
            setName(variantQueryObject.fragments().variantPartsDoor().name())
            setId(variantQueryObject.fragments().variantPartsDoor().id()?.toInt())
            setImages(variantQueryObject.fragments().variantPartsDoor().images()?.map {
                Image(it.url())
            }.orEmpty())
            setPromotedEventAsset(variantQueryObject.promotedEventAssets()?.wideImageUrl()?.let {
                PromotedEventAsset(it)
            })
            val optionValues : MutableList<OptionValue> = arrayListOf()
            // Each option value gets its own OptionType, created even when the query's option type
            // is null; in that case its name and presentation stay null.
            variantQueryObject.fragments().variantPartsDoor().optionValues()?.let { optionsValueList ->
                if (! optionsValueList.isEmpty()) {
                    for (options in optionsValueList) {
                        var optionValue = OptionValue()
                        optionValue.setName(options.name())
                        optionValue.setPresentation(options.presentation())
                        var optionType = OptionType()
                        optionType.name = options.optionType()?.name()
                        optionType.presentation = options.optionType()?.presentation()
                        optionValue.setOptionType(optionType)
                        optionValues.add(optionValue)
                    }
                }
            }

            // option_values is always set, as an empty list when the fragment has no values or a
            // null list.
            setOption_values(optionValues)
            // The stock flag is set only when the fragment provides one; otherwise the Variant
            // keeps its default.
            variantQueryObject.fragments().variantPartsDoor().inStock()?.let {
                setIn_stock(it)
            }
        }

    }
    /**
     * Follows the same steps as mapVariant, applied to the master variant type, which carries the
     * same fragment and promoted event assets.
     */
    fun mapMasterVariant(masterQueryObject: ActiveDoorbusterQuery.Master):  Variant {
        return Variant().apply {
            setName(masterQueryObject.fragments().variantPartsDoor().name())
            setId(masterQueryObject.fragments().variantPartsDoor().id()?.toInt())
            setImages(masterQueryObject.fragments().variantPartsDoor().images()?.map {
                Image(it.url())
            }.orEmpty())
            setPromotedEventAsset(masterQueryObject.promotedEventAssets()?.wideImageUrl()?.let{
                PromotedEventAsset(it)
            } )

            val optionValues : MutableList<OptionValue> = arrayListOf()
            masterQueryObject.fragments().variantPartsDoor().optionValues() ?.let { optionsValueList ->
                if (! optionsValueList.isEmpty()) {
                    for (options in optionsValueList) {
                        var optionValue = OptionValue()
                        optionValue.setName(options.name())
                        optionValue.setPresentation(options.presentation())
                        var optionType = OptionType()
                        optionType.name = options.optionType()?.name()
                        optionType.presentation = options.optionType()?.presentation()
                        optionValue.setOptionType(optionType)
                        optionValues.add(optionValue)
                    }
                }
            }

            setOption_values(optionValues)

            masterQueryObject.fragments().variantPartsDoor().inStock()?.let {
                setIn_stock(it)
            }
        }

    }
    /**
     * Copies the three treatment colours; the product name override is applied in mapProduct, not
     * here.
     */
    fun mapDoorbusterTreament(doorbusterTreatmentQueryObject: ActiveDoorbusterQuery.DoorbusterTreatment) : DoorbusterTreament{
        return DoorbusterTreament(
            priceBackgroundColor = doorbusterTreatmentQueryObject.priceBackgroundColor(),
            priceColor = doorbusterTreatmentQueryObject.priceColor(),
            productNameColor = doorbusterTreatmentQueryObject.productNameColor(),
        )
    }

    /**
     * Always returns a PromoPod, with every field null when the query has no promo pod. expiresAt
     * is parsed only when present, so a null value never reaches DateParser.
     */
    @Throws(ParseException::class)
    fun mapPromoPod(promoPod: ActiveDoorbusterQuery.PromoPod?): PromoPod {
        return PromoPod(name = promoPod?.name(),
            url = promoPod?.url(),
            taxonDestinationId = promoPod?.taxonDestinationId(),
            viewableName = promoPod?.viewableName(),
            mobileImageUrl = promoPod?.mobileImageUrl(),
            hasTimer = promoPod?.hasTimer(),
            secondsUntilExpiration = promoPod?.secondsUntilExpiration(),
            expiresAt = (promoPod?.expiresAt())?.let {
                DateParser.parse(
                    it
                )
            }
        )
    }

}
