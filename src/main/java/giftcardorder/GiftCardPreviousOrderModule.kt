/*
 * Builds an order repository over the REST client and two GraphQL clients, one for the v2 endpoint
 * and one for sales, and passes it the activity's session and the activity itself.
 */
package giftcardorder

import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.OrderRepository
import com.jalledor.android.main.order.previous.GiftCardPreviousOrderActivity
import di.Injector
import di.LegacyApi

/** Gives the gift-card order screen its presenter, over the orders API. */
class GiftCardPreviousOrderModule : Injector.Module<GiftCardPreviousOrderActivity> {
    override fun inject(target: GiftCardPreviousOrderActivity) {
        target.presenter = GiftCardPreviousOrderPresenter(OrderRepository(LegacyApi.restClient(target),
            LegacyApi.graphql(target, R.string.graphql_v2_url), LegacyApi.graphql(target, R.string.graphql_sales_url),
            target.session, target))
    }
}
