/*
 * Builds repositories and use cases for the older screens anew on every call; nothing is cached
 * here. The composite builders call the simpler ones again, so cartQuantities() gets order and
 * cart repositories separate from the ones inside its add-to-cart use case. The REST client is
 * shared through LegacyApi, which builds it once.
 */
package di

import android.content.Context
import com.jalledor.android.R
import com.jalledor.android.core.data.api.graphql.mapper.AggregationMapper
import com.jalledor.android.core.data.api.graphql.mapper.ProductFeedMapper
import com.jalledor.android.core.data.api.graphql.mapper.ProductSuggestionMapper
import com.jalledor.android.core.data.implementations.CartRepository
import com.jalledor.android.core.data.implementations.OrderRepository
import com.jalledor.android.core.data.implementations.ProductRepository
import com.jalledor.android.core.domain.AddItemToCartUseCase
import analytics.Tracker
import searchfeature.CartQuantities
import session.UserSession

/** The older screens' repositories, over LegacyApi's REST client and the three GraphQL endpoints. */
object LegacyData {

    /**
     * Each call builds a new Apollo client on the endpoint of the given URL setting.
     */
    private fun graphql(context: Context, urlId: Int) = LegacyApi.graphql(context, urlId)

    @JvmStatic
    fun productRepository(context: Context): com.jalledor.android.core.data.ProductRepository =
        ProductRepository(graphql(context, R.string.graphql_merchandising_url), AggregationMapper(),
            ProductFeedMapper(), ProductSuggestionMapper(), LegacyApi.restClient(context))

    /**
     * Orders use the REST client plus two GraphQL endpoints, v2 and sales. The repository gets the
     * application context rather than the caller's context.
     */
    @JvmStatic
    fun orderRepository(context: Context): com.jalledor.android.core.data.OrderRepository =
        OrderRepository(LegacyApi.restClient(context), graphql(context, R.string.graphql_v2_url),
            graphql(context, R.string.graphql_sales_url), UserSession.getInstance(context), context.applicationContext)

    @JvmStatic
    fun cartRepository(context: Context): com.jalledor.android.core.data.CartRepository =
        CartRepository(LegacyApi.restClient(context), UserSession.getInstance(context))

    /**
     * Builds fresh order and cart repositories of its own on each call.
     */
    @JvmStatic
    fun addItemToCartUseCase(context: Context) = AddItemToCartUseCase(orderRepository(context),
        cartRepository(context), Tracker.getInstance(), UserSession.getInstance(context))

    @JvmStatic
    fun cartQuantities(context: Context) = CartQuantities(orderRepository(context), cartRepository(context),
        addItemToCartUseCase(context), UserSession.getInstance(context))
}
