package com.jalledor.android.core.data

import com.jalledor.android.core.data.api.model.LineItemsRequest
import com.jalledor.android.core.model.CountryResponse
import com.jalledor.android.core.model.CouponResponse
import com.jalledor.android.core.model.CreditCardResponse
import com.jalledor.android.core.model.Features
import com.jalledor.android.core.model.FetchStateCity
import com.jalledor.android.core.model.GeoLocationResponse
import com.jalledor.android.core.model.GiftCardSuccess
import com.jalledor.android.core.model.GiftCardsResponse
import com.jalledor.android.core.model.GiftCardsSubmit
import com.jalledor.android.core.model.Invitation
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.NearbyStoreResponse
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentMethod
import com.jalledor.android.core.model.PromoBannerResponse
import com.jalledor.android.core.model.ResetPasswordResponse
import com.jalledor.android.core.model.Shop
import com.jalledor.android.core.model.StateResponse
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.TaxonomyResponse
import com.jalledor.android.core.model.TaxonsResponse
import com.jalledor.android.core.model.content.AppHomeResponse
import com.jalledor.android.core.model.content.ImpressionTemplatesResponse
import com.jalledor.android.core.model.credit.StoreCreditResponse
import com.jalledor.android.core.model.order.ChangeFulfillInput
import com.jalledor.android.core.model.order.EditLineItemRequestBody
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import com.jalledor.android.core.model.order.OrdersResponse
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductResponse
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest

import hh.h0_2

import io.reactivex.b_2
import io.reactivex.h_2
import io.reactivex.m_2
import io.reactivex.v_2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RestClient {
	companion object {

		/**
		 * The part of CACHE_RESPONSE_HEADER before the colon must stay equal to this name.
		 */
		const val CACHE_RESPONSE_HEADER_NAME = "cache_response"
		const val CACHE_RESPONSE_HEADER = "cache_response:true"
	}


	/**
	 * The Facebook and Google sign-up calls share the sign_up path and differ only in which form
	 * field carries the token.
	 */
	@FormUrlEncoded
	@POST("sign_up")
	fun signUpFacebook(
			@Field("fb_auth_token") token: String
	): m_2<User>

	@FormUrlEncoded
	@POST("sign_up")
	fun signUpGoogle(
			@Field("google_auth_token") token: String
	): m_2<User>

	/**
	 * Sends a serialized body instead of form fields.
	 */
	@POST("sign_up")
	fun signUpEmail(
			@Body signUp: UserRequest
	): m_2<User>

	/**
	 * Form-encoded, so the email and password travel in the request body, not the URL.
	 */
	@FormUrlEncoded
	@POST("sign_in")
	fun signInEmail(
			@Field("email") email: String,
			@Field("password") password: String
	): m_2<User>

	@GET("categories/{permalink}")
	fun getPermalinkTaxon(
			@Path("permalink") permalink: String
	): m_2<Taxon>

	/**
	 * A null id throws instead of requesting a path with "null" in it.
	 */
	@GET("users/{user_id}")
	fun getUser(
			@Path("user_id") id: Int?, @Query("token") token: String): m_2<User>

	@GET("promo_banner")
	fun getPromoBanner(@Query("utm_code") utmCode: String): m_2<PromoBannerResponse>

	@GET
	fun getProducts(@Url url: String, @Query("page") page: Int?,
	                @Query("order_params[order]") orderParamsOrder: String,
	                @Query("order_params[direction]") orderParamsDirection: String): m_2<ProductResponse>

	/**
	 * taxon_id is a String here but an Int? in getMerchantProducts. A null merchantId leaves the
	 * filter out.
	 */
	@GET("products")
	fun getProductFeed(@Query("page") page: Int?,
	                   @Query("order_params[order]") orderParamsOrder: String,
	                   @Query("order_params[direction]") orderParamsDirection: String,
	                   @Query("taxon_id") taxon_id: String,
	                   @Query("merchant_id") merchantId: Int?): m_2<ProductResponse>

	@GET("products")
	fun getMerchantProducts(@Query("token") token: String,
	                        @Query("merchant_id") merchantId: Int,
	                        @Query("taxon_id") taxonId: Int?,
	                        @Query("page") page: Int,
	                        @Query("order_params[order]") orderParamsOrder: String,
	                        @Query("order_params[direction]") orderParamsDirection: String): m_2<ProductResponse>

	/**
	 * POST with no body. The key travels in the query string.
	 */
	@POST("geolocation/v1/geolocate")
	fun getGeolocation(@Query("key") apiKey: String): m_2<GeoLocationResponse>

	/**
	 * Every call tagged with CACHE_RESPONSE_HEADER sends the request header cache_response:true.
	 */
	@GET("taxons")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonsByParentTaxonId(@Query("merchant_id") merchantId: Int,
	                             @Query("parent_id") taxonId: Int): v_2<TaxonsResponse>

	@GET("taxons")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getMerchantTaxons(@Query("merchant_id") merchantId: Int
	                      , @Query("without_children") withoutChildren: Boolean): v_2<TaxonsResponse>

	@GET("taxons/{id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxon(@Path("id") id: Int?): m_2<Taxon>

	@GET("taxonomies/{taxonomy_id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomy(@Path("taxonomy_id") id: Int?): m_2<Taxonomy>

	@GET("taxonomies/{taxonomy_id}/taxons/{taxons_id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomyTaxons(@Path("taxonomy_id") id: Int?, @Path("taxons_id") taxon: Int?): m_2<Taxon>

	@GET("taxonomies")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomies(): m_2<TaxonomyResponse>

	/**
	 * Creates an order from an empty request.
	 */
	@POST("orders")
	fun setOrder(): v_2<Order>

	/**
	 * fulfilData is sent as "true" or "false". A null token or dc leaves that parameter out.
	 */
	@GET("orders/current")
	fun getLastOrder(@Query("token") token: String?,
	                 @Query("identified_dc") dc: String?,
	                 @Query("fulfilment_data") fulfilData: Boolean): h_2<Order>

	@FormUrlEncoded
	@POST("payment_client_token")
	fun retrievePaymentClientToken(@Field("token") token: String): m_2<PaymentClientToken>

	@GET("payment_methods/worldpay")
	fun getPaymentMethod(): m_2<PaymentMethod>

	@GET("v2/features")
	fun getFeatures(): m_2<Features>

	/**
	 * Every tracking context value is non-null, so each htm_ctx parameter is always sent, even
	 * when empty.
	 */
	@POST("orders/{number}/line_items")
	fun addItem(@Path("number") number: String,
	            @Query("token") token: String,
	            @Query("htm_ctx_pgtype") pgtype: String,
	            @Query("htm_ctx_cmptype") cmptype: String,
	            @Query("htm_ctx_pos") pos: String,
	            @Query("htm_ctx_pgid") pgid: String,
	            @Query("htm_ctx_cmpid") cmpid: String,
	            @Query("htm_ctx_query_id") htmQueryId: String,
	            @Query("htm_ctx_query_index") htmQueryIndex: String,
	            @Body lineItem: LineItem): m_2<LineItem>

	/**
	 * Batch form of addItem that carries no tracking parameters. The created items come back as a
	 * list.
	 */
	@POST("orders/{number}/line_items/batch")
	fun addItems(@Path("number") number: String,
	             @Query("token") token: String,
	             @Body lineItemsRequest: LineItemsRequest): m_2<MutableList<LineItem>>

	/**
	 * Same endpoint as getGuestOrder. This variant sends only the token.
	 */
	@GET("orders/{number}")
	fun getCurrentOrder(@Path("number") orderNumber: String, @Query("token") token: String?): m_2<Order>

	/**
	 * Sends only the order number, with no token and no body.
	 */
	@POST("orders/{number}/merge")
	fun getMergeOrder(@Path("number") orderNumber: String): m_2<Order>

	/**
	 * fulfilData is always sent. A null token or dc is omitted.
	 */
	@GET("orders/{number}")
	fun getGuestOrder(@Path("number") orderNumber: String,
	                  @Query("token") token: String?,
	                  @Query("identified_dc") dc: String?,
	                  @Query("fulfilment_data") fulfilData: Boolean): h_2<Order>

	@POST("orders/{number}/change_fulfil")
	fun changeFulfil(@Path("number") orderNumber: String,
	                 @Query("token") token: String?,
	                 @Query("fulfilment_data") fulfilData: Boolean,
	                 @Body changeFulfillInput: ChangeFulfillInput): h_2<Order>

	/**
	 * Both ids are path segments and must be non-null. A null token is omitted.
	 */
	@DELETE("orders/{number}/line_items/{line_item_id}")
	fun removeItem(@Path("number") number: String,
	               @Path("line_item_id") line_id: String,
	               @Query("token") token: String?): b_2

	@GET("orders/mine")
	fun getOrders(@Query("q[state_eq]") state: String,
	              @Query("page") page: Int,
	              @Query("token") token: String): m_2<OrdersResponse>

	/**
	 * PUT with form fields. A null token is dropped from the form.
	 */
	@FormUrlEncoded
	@PUT("orders/{number}/apply_coupon_code")
	fun applyCouponCode(@Path("number") orderNumber: String,
	                    @Field("coupon_code") couponCode: String,
	                    @Field("token") token: String?): m_2<CouponResponse>

	@FormUrlEncoded
	@PUT("checkouts/{number}/advance")
	fun advanceCheckout(@Path("number") orderNumber: String, @Field("token") token: String?): m_2<Order>

	/**
	 * btnRef is non-null, so it is always part of the form.
	 */
	@FormUrlEncoded
	@PUT("checkouts/{number}/complete")
	fun checkOutComplete(@Path("number") orderNumber: String,
	                     @Field("token") token: String?,
	                     @Field("btn_ref") btnRef: String): m_2<Order>

	/**
	 * This and the other updateOrder share one PUT and are told apart only by body type.
	 * updateMultipleItems builds the same request as this overload.
	 */
	@PUT("orders/{order_number}")
	fun updateOrder(@Path("order_number") orderNumber: String,
	                @Query("token") token: String?,
	                @Body orderResponse: OrderResponse): m_2<Order>

	@PUT("orders/{number}")
	fun updateMultipleItems(@Path("number") orderNumber: String,
	                        @Query("token") token: String?,
	                        @Body orderResponse: OrderResponse): m_2<Order>

	@GET("users/{user_id}/credit_cards")
	fun getAllCreditCards(@Path("user_id") id: Int?,
	                      @Query("cc_type") ccType: String,
	                      @Query("token") token: String): m_2<CreditCardResponse>

	@GET("countries")
	fun getCountries(): m_2<CountryResponse>

	@GET("states")
	fun getStates(): m_2<StateResponse>

	@PUT("users/{user_id}")
	fun updateUser(@Path("user_id") userId: Int?,
	               @Query("token") token: String,
	               @Body userRequest: UserRequest): m_2<User>

	@PUT("checkouts/{order_number}")
	fun updateCheckout(@Path("order_number") number: String,
	                   @Query("token") token: String?,
	                   @Body orderResponse: OrderResponse): m_2<Order>

	/**
	 * perPage is always sent, while a null page is omitted.
	 */
	@GET("store_credits")
	fun getStoreCredits(@Query("token") token: String,
	                    @Query("state") state: String,
	                    @Query("per_page") perPage: Int,
	                    @Query("page") page: Int?): m_2<StoreCreditResponse>

	/**
	 * The relative path is only the zip code, resolved against the base URL.
	 */
	@GET("{zipcode}")
	fun getStateCity(@Path("zipcode") zipCode: String): m_2<FetchStateCity>

	@PUT("orders/{order_number}/line_items/{line_id}")
	fun updateSingleLineItem(@Path("order_number") orderNumber: String,
	                         @Path("line_id") lineId: String,
	                         @Query("token") token: String?,
	                         @Body editLineItemRequestBody: EditLineItemRequestBody): m_2<LineItem>

	/**
	 * Overload of updateOrder: same request, different body type.
	 */
	@PUT("orders/{order_number}")
	fun updateOrder(@Path("order_number") orderNumber: String,
	                @Query("token") token: String?,
	                @Body updateCouponCode: h0_2): m_2<Order>


	/**
	 * The parameter named userId is sent as the token query value.
	 */
	@GET("invites")
	fun getInvites(@Query("token") userId: String?): m_2<Invitation>

	@FormUrlEncoded
	@POST("invites")
	fun sendInvites(@Field("email") emails: String,
	                @Field("message") message: String,
	                @Field("token") token: String): m_2<Invitation>

	/**
	 * Both values are form fields, so they are not placed in the URL.
	 */
	@FormUrlEncoded
	@POST("gift_cards/redeem")
	fun redeemGiftCards(@Field("token") token: String,
	                    @Field("redemption_code") redemptionCode: String):
			m_2<GiftCardSuccess>

	@GET("products/{id}")
	fun getProduct(@Path("id") id: String,
	               @Query("htm_ctx_pgtype") pgType: String,
	               @Query("htm_ctx_cmptype") cmpType: String,
	               @Query("htm_ctx_pos") pos: String,
	               @Query("htm_ctx_pgid") pgId: String,
	               @Query("htm_ctx_cmpid") cmpId: String,
	               @Query("token") token: String): m_2<Product>

	/**
	 * userId is sent as token. adjustmentId becomes a path segment.
	 */
	@DELETE("orders/{number}/adjustments/{adjustmentId}")
	fun deleteCouponCode(@Path("number") number: String,
	                     @Path("adjustmentId") adjustmentId: Int,
	                     @Query("token") userId: String?): b_2

	@GET("gift_card_orders")
	fun getGiftCardDesigns(@Query("token") token: String): m_2<GiftCardsResponse>

	/**
	 * This is a POST that sends giftCardsSubmit as the body and returns an Order.
	 */
	@POST("gift_card_orders")
	fun getGiftCardOrder(@Query("token") token: String,
	                     @Body giftCardsSubmit: GiftCardsSubmit): m_2<Order>

	@PUT("gift_card_orders/{number}")
	fun updateGiftCardOrder(@Path("number") orderNumber: String,
	                        @Query("token") token: String?,
	                        @Body orderResponse: OrderResponse): m_2<Order>

	@GET("app_home")
	fun getAppHomeTabs(@Query("version") version: String): m_2<AppHomeResponse>

	/**
	 * getShopData and getSpotlightData both read collections/{...}. The response is decoded as
	 * Shop or Taxon depending on the method.
	 */
	@GET("collections/{shop_name}")
	fun getShopData(@Path("shop_name") shopName: String): v_2<Shop>

	@GET("v2/store_locations/nearby")
	fun getNearbyStoreLocation(@Query("location") location: String): m_2<NearbyStoreResponse>

	@GET("v2/store_locations/storedetails")
	fun getStoreDetails(@Query("location") location: String,
	                    @Query("instafilter") instafilter: String): m_2<StoreDetailsResponse>

	/**
	 * Same endpoint as getStoreDetails, with an added sku parameter.
	 */
	@GET("v2/store_locations/storedetails")
	fun getStoreDetailsWithSKU(@Query("location") location: String,
	                                @Query("instafilter") instafilter: String,@Query("sku") sku: String)
			: m_2<StoreDetailsResponse>

	@GET("collections/{spotlight_permalink}")
	fun getSpotlightData(@Path("spotlight_permalink") shopSpotlight: String): v_2<Taxon>

	/**
	 * The email goes in the query string of a POST, not in a body.
	 */
	@POST("password_resets")
	fun resetPassword(@Query("email") email: String): v_2<ResetPasswordResponse>

	/**
	 * The caller supplies the whole URL. A null value makes Retrofit throw.
	 */
	@GET
	fun getImpressionContent(@Url impressionContentQuery: String?): m_2<ImpressionTemplatesResponse>
}
