/*
 * Each call builds new repository instances. The ones that need a session all get it from
 * UserSession.getInstance on the application context.
 */
package com.jalledor.android.checkout

import android.content.Context
import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.CartRepository
import com.jalledor.android.core.data.implementations.FetchCityStateRepository
import com.jalledor.android.core.data.implementations.GiftCardRepository
import com.jalledor.android.core.data.implementations.OrderRepository
import com.jalledor.android.core.data.implementations.PaymentClientTokenRepository
import com.jalledor.android.core.data.implementations.StatesRepository
import di.LegacyApi
import session.UserSession

/** The repositories the checkout screens' presenters use, over the app's legacy clients. */
object CheckoutData {

    @JvmStatic
    fun session(context: Context): UserSession = UserSession.getInstance(context.applicationContext)

    @JvmStatic
    fun orders(context: Context) = OrderRepository(LegacyApi.restClient(context),
        LegacyApi.graphql(context, R.string.graphql_v2_url), LegacyApi.graphql(context, R.string.graphql_sales_url),
        session(context), context.applicationContext)

    @JvmStatic
    fun cart(context: Context) = CartRepository(LegacyApi.restClient(context), session(context))

    @JvmStatic
    fun paymentClientToken(context: Context) = PaymentClientTokenRepository(LegacyApi.restClient(context), session(context))

    @JvmStatic
    fun giftCards(context: Context) = GiftCardRepository(LegacyApi.restClient(context), session(context))

    /**
     * The states repository takes no session.
     */
    @JvmStatic
    fun states(context: Context) = StatesRepository(LegacyApi.restClient(context))

    /**
     * City and state lookups by zip go through the zip client, not the REST client.
     */
    @JvmStatic
    fun cityState(context: Context) = FetchCityStateRepository(LegacyApi.zipClient(context))
}
