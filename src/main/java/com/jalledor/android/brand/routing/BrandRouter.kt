package com.jalledor.android.brand.routing

import com.jalledor.android.R
import com.jalledor.android.brand.BrandActivity
import com.jalledor.android.brand.BrandPresenter
import com.jalledor.android.core.data.api.graphql.mapper.BrandMapper
import com.jalledor.android.core.data.implementations.BrandRepository
import di.Injector
import di.LegacyApi
import di.LegacyData

/** Where a brand link leads: the brand page of the link's last path segment ("/brands/glossy" is glossy). */
object BrandRouter {

    @JvmStatic
    fun route(link: String?): Injector.Module<BrandActivity> = Injector.Module { target ->
        val slug = link.orEmpty().trimEnd('/').substringAfterLast('/')
        val graphql = LegacyApi.graphql(target, R.string.graphql_merchandising_url)
        target.presenter = BrandPresenter(slug, BrandRepository(graphql, BrandMapper()),
            LegacyData.productRepository(target), target.session)
    }
}
