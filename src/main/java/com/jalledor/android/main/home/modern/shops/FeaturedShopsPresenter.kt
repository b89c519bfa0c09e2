package com.jalledor.android.main.home.modern.shops

import base.BasePresenter
import com.jalledor.android.core.data.ShopRepository
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads the featured shop rows of a page (all of them without one) and opens what a tapped shop,
 * group or product links to.
 */
class FeaturedShopsPresenter(private val shopRepository: ShopRepository, private val page: String? = null) :
    BasePresenter<FeaturedShopsView>() {

    override fun attachView(view: FeaturedShopsView) {
        super.attachView(view)
        load()
    }

    fun load() {
        addDisposable(shopRepository.getFeaturedShops(page).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groups -> this.view?.showFeaturedShops(groups.toMutableList()) }, { this.view?.showError() }))
    }

    fun onProductClicked(product: Product) {
        view?.openProduct(product)
    }

    /** A one-up or banner row stands for its one shop. */
    fun onGroupClicked(group: FeaturedShopGroup) {
        group.shops.firstOrNull()?.let { onShopClicked(it) }
    }

    fun onGridShopClicked(shop: FeaturedShop) = onShopClicked(shop)

    fun onIconShopClicked(shop: FeaturedShop) = onShopClicked(shop)

    /** A department (level 1 taxon) opens its own page, a deeper taxon the level 2 page. */
    fun onShopClicked(shop: FeaturedShop) {
        val view = view ?: return
        when (shop.linkType) {
            "shop" -> view.openShopLink(shop.link)
            "theme" -> view.openThemeLink(shop.link)
            "brand" -> view.openBrand(shop.link)
            "spotlight" -> view.openSpotlightTaxon(shop.link)
            "categories" -> view.openCategories()
            "taxonomy" -> shop.taxonomy?.let { view.openTaxonomy(it) }
            "taxon" -> shop.taxon?.let { if (it.level == 1) view.openTaxonLevel1(it) else view.openTaxonLevel2(it) }
        }
    }
}
