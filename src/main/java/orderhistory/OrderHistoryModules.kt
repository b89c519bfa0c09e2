package orderhistory

import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.OrderRepository
import com.jalledor.android.main.order.history.modern.OrderHistoryActivity
import di.Injector
import di.LegacyApi

/** Injection of the order history. */
object OrderHistoryModules {

    /** Gives the order history its presenter, over the orders API. */
    class OrderHistoryModule : Injector.Module<OrderHistoryActivity> {
        override fun inject(target: OrderHistoryActivity) {
            target.presenter = OrderHistoryPresenter(OrderRepository(LegacyApi.restClient(target),
                LegacyApi.graphql(target, R.string.graphql_v2_url), LegacyApi.graphql(target, R.string.graphql_sales_url),
                target.session, target))
        }
    }
}
