package com.jalledor.android.data.remote

import com.jalledor.android.data.entity.AddressRequest
import com.jalledor.android.data.entity.CalculateTaxRequest
import com.jalledor.android.data.entity.CategoryRequest
import com.jalledor.android.data.entity.OrderRequest
import com.jalledor.android.data.entity.PaymentTransRequest
import com.jalledor.android.data.entity.PriceScannerRequest
import com.jalledor.android.data.entity.SessionTokenRequest
import com.jalledor.android.data.model.CartResponse
import com.jalledor.android.data.model.CartTaxResponse
import com.jalledor.android.data.model.FrontasticVersionResponse
import com.jalledor.android.data.model.MainCategories
import com.jalledor.android.data.model.OrderResponse
import com.jalledor.android.data.model.PaymentResponse
import com.jalledor.android.data.model.PaymentSessionResponse
import com.jalledor.android.data.model.PriceScannerResponse
import com.jalledor.android.data.model.SessionTokenResponse
import com.jalledor.android.data.model.StoreLocatorResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths starting with "/" resolve from the host root and drop any path in the base URL. The
 * relative "events" path keeps it. Each call suspends until its result arrives.
 */
interface ApiInterface {

    @POST("/frontastic/action/product/fetchNonHiddenCategories")
    suspend fun fetchMainCategories(@Body body: CategoryRequest): MainCategories

    /**
     * POST with no body. The server finds the cart without request data.
     */
    @POST("/frontastic/action/cart/getCart")
    suspend fun fetchCartDetails(): CartResponse

    @POST("/frontastic/action/cart/calculateTax")
    suspend fun calculateTax(@Body body: CalculateTaxRequest): CartTaxResponse

    @POST("/frontastic/action/cart/updateCart")
    suspend fun updateAddress(@Body body: AddressRequest): CartResponse

    @POST("/checkout/v1/payment/sessiontoken")
    suspend fun sessionToken(@Body body: SessionTokenRequest): SessionTokenResponse

    @POST("/frontastic/action/payment/getPaymentSession")
    suspend fun fetchPaymentSession(): PaymentSessionResponse

    @POST("/frontastic/action/payment/savePaymentTransaction")
    suspend fun updatePayment(@Body body: PaymentTransRequest): PaymentResponse

    /**
     * Wrapped in Response so the caller can read the status code and error body instead of getting
     * only the parsed order.
     */
    @POST("/frontastic/action/cart/checkout")
    suspend fun checkout(@Body body: OrderRequest): Response<OrderResponse>

    /**
     * Also wrapped in Response. Unit means no body content is used.
     */
    @POST("events")
    suspend fun postNewRelicEvent(@Body payload: Map<String, @JvmSuppressWildcards Any>): Response<Unit>

    @GET("/.api/getSdkDetails")
    suspend fun fetchFrontasticVersion(): FrontasticVersionResponse

    /**
     * A null zipcode is left out of the query. Latitude and longitude are always sent.
     */
    @GET("/api/storeLocator/v1/getStores")
    suspend fun getStores(@Query("latitude") queryLat: Double, @Query("longitude") queryLong: Double, @Query("zipcode") pincode: String?): StoreLocatorResponse

    @POST("/api/items/v1/getItemDetails")
    suspend fun fetchPriceInfo(@Body body: PriceScannerRequest): PriceScannerResponse

}
