package vd

import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.OrderRepository
import com.jalledor.android.main.order.previous.PreviousOrderDetailActivity
import di.Injector
import di.LegacyApi

/** Injection of the order detail. */
object OrderDetailModule {

    /** Gives the order detail its presenter for this order number, over the orders API. */
    class Builder(private val orderNumber: String) : Injector.Module<PreviousOrderDetailActivity> {
        override fun inject(target: PreviousOrderDetailActivity) {
            target.presenter = PreviousOrderDetailPresenter(OrderRepository(LegacyApi.restClient(target),
                LegacyApi.graphql(target, R.string.graphql_v2_url), LegacyApi.graphql(target, R.string.graphql_sales_url),
                target.session, target), orderNumber)
        }
    }
}
