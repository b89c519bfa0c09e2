/*
 * Declares the REST endpoints of the store's backend as a Retrofit interface. Retrofit generates
 * the implementation, builds each request from a method's annotations and arguments, and delivers
 * the decoded response through RxJava 2 types. Paths have no leading slash, so they resolve
 * against the base URL the Retrofit instance is built with, except where @Url supplies the
 * address. Many calls identify the user by a token sent as a query or form field rather than as a
 * header. Methods returning Completable report only success or failure, and Maybe is used by
 * getLastOrder, getGuestOrder and changeFulfil.
 */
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
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup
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

import okhttp3.RequestBody

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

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
		 * This must match the text before the colon in CACHE_RESPONSE_HEADER, because Retrofit
		 * splits that string at the colon into the name cache_response and the value true, so
		 * change the two together.
		 */
		const val CACHE_RESPONSE_HEADER_NAME = "cache_response"
		const val CACHE_RESPONSE_HEADER = "cache_response:true"
	}


	/**
	 * signUpFacebook and signUpGoogle post to the same sign_up path as a single form field, and
	 * differ only in the name of the field that carries the token.
	 */
	@FormUrlEncoded
	@POST("sign_up")
	fun signUpFacebook(
			@Field("fb_auth_token") token: String
	): Observable<User>

	@FormUrlEncoded
	@POST("sign_up")
	fun signUpGoogle(
			@Field("google_auth_token") token: String
	): Observable<User>

	/**
	 * This sign_up variant sends a whole UserRequest as the body through the configured converter
	 * instead of form fields.
	 */
	@POST("sign_up")
	fun signUpEmail(
			@Body signUp: UserRequest
	): Observable<User>

	/**
	 * The credentials travel as form fields in the POST body, not in the URL.
	 */
	@FormUrlEncoded
	@POST("sign_in")
	fun signInEmail(
			@Field("email") email: String,
			@Field("password") password: String
	): Observable<User>

	@GET("categories/{permalink}")
	fun getPermalinkTaxon(
			@Path("permalink") permalink: String?
	): Observable<Taxon>

	/**
	 * Retrofit rejects a null path value, so a null id makes the call fail instead of requesting
	 * users/null. getTaxon, getTaxonomy and getTaxonomyTaxons behave the same way.
	 */
	@GET("users/{user_id}")
	fun getUser(
			@Path("user_id") id: Int?, @Query("token") token: String): Observable<User>

	@GET("promo_banner")
	fun getPromoBanner(@Query("utm_code") utmCode: String): Observable<PromoBannerResponse>

	/**
	 * url takes the place of a fixed path and is resolved against the base URL, so either a full
	 * address or a relative path works; page and order_params are appended as query parameters,
	 * and a null page is left out.
	 */
	@GET
	fun getProducts(@Url url: String, @Query("page") page: Int?,
	                @Query("order_params[order]") orderParamsOrder: String,
	                @Query("order_params[direction]") orderParamsDirection: String): Observable<ProductResponse>

	/**
	 * A null page or merchantId drops that parameter. taxon_id, order and direction are non-null,
	 * so they are always sent, even when empty.
	 */
	@GET("products")
	fun getProductFeed(@Query("page") page: Int?,
	                   @Query("order_params[order]") orderParamsOrder: String,
	                   @Query("order_params[direction]") orderParamsDirection: String,
	                   @Query("taxon_id") taxon_id: String,
	                   @Query("merchant_id") merchantId: Int?): Observable<ProductResponse>

	/**
	 * Unlike getProductFeed, token, merchant_id and page are required here; only a null taxonId is
	 * left out.
	 */
	@GET("products")
	fun getMerchantProducts(@Query("token") token: String,
	                        @Query("merchant_id") merchantId: Int,
	                        @Query("taxon_id") taxonId: Int?,
	                        @Query("page") page: Int,
	                        @Query("order_params[order]") orderParamsOrder: String,
	                        @Query("order_params[direction]") orderParamsDirection: String): Observable<ProductResponse>

	@POST("geolocation/v1/geolocate")
	fun getGeolocation(@Query("key") apiKey: String): Observable<GeoLocationResponse>

	/**
	 * Adds the header cache_response: true to the request. All six calls to the taxons and
	 * taxonomies paths carry it, and no other call does.
	 */
	@GET("taxons")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonsByParentTaxonId(@Query("merchant_id") merchantId: Int,
	                             @Query("parent_id") taxonId: Int): Single<TaxonsResponse>

	/**
	 * The Boolean goes out as the text true or false.
	 */
	@GET("taxons")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getMerchantTaxons(@Query("merchant_id") merchantId: Int
	                      , @Query("without_children") withoutChildren: Boolean): Single<TaxonsResponse>

	@GET("taxons/{id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxon(@Path("id") id: Int?): Observable<Taxon>

	@GET("taxonomies/{taxonomy_id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomy(@Path("taxonomy_id") id: Int?): Observable<Taxonomy>

	@GET("taxonomies/{taxonomy_id}/taxons/{taxons_id}")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomyTaxons(@Path("taxonomy_id") id: Int?, @Path("taxons_id") taxon: Int?): Observable<Taxon>

	@GET("taxonomies")
	@Headers(CACHE_RESPONSE_HEADER)
	fun getTaxonomies(): Observable<TaxonomyResponse>

	/**
	 * Posts with no body and no token, and emits the created Order once.
	 */
	@POST("orders")
	fun setOrder(): Single<Order>

	/**
	 * A null token or dc drops that parameter, while fulfilment_data is always sent as true or
	 * false.
	 */
	@GET("orders/current")
	fun getLastOrder(@Query("token") token: String?,
	                 @Query("identified_dc") dc: String?,
	                 @Query("fulfilment_data") fulfilData: Boolean): Maybe<Order>

	/**
	 * The token travels in the form body of the POST.
	 */
	@FormUrlEncoded
	@POST("payment_client_token")
	fun retrievePaymentClientToken(@Field("token") token: String): Observable<PaymentClientToken>

	@GET("payment_methods/worldpay")
	fun getPaymentMethod(): Observable<PaymentMethod>

	@GET("v2/features")
	fun getFeatures(): Observable<Features>

	/**
	 * A null tracking context value leaves its htm_ctx parameter out of the request; an empty one
	 * is still sent.
	 */
	@POST("orders/{number}/line_items")
	fun addItem(@Path("number") number: String,
	            @Query("token") token: String,
	            @Query("htm_ctx_pgtype") pgtype: String?,
	            @Query("htm_ctx_cmptype") cmptype: String?,
	            @Query("htm_ctx_pos") pos: String?,
	            @Query("htm_ctx_pgid") pgid: String?,
	            @Query("htm_ctx_cmpid") cmpid: String?,
	            @Query("htm_ctx_query_id") htmQueryId: String?,
	            @Query("htm_ctx_query_index") htmQueryIndex: String?,
	            @Body lineItem: LineItem): Observable<LineItem>

	/**
	 * Adds several line items in one request and emits the list of created items. Unlike addItem,
	 * it sends no tracking context.
	 */
	@POST("orders/{number}/line_items/batch")
	fun addItems(@Path("number") number: String,
	             @Query("token") token: String,
	             @Body lineItemsRequest: LineItemsRequest): Observable<MutableList<LineItem>>

	@GET("orders/{number}")
	fun getCurrentOrder(@Path("number") orderNumber: String, @Query("token") token: String?): Observable<Order>

	/**
	 * Posts with no token and no body, so the order number in the path is the only argument sent.
	 */
	@POST("orders/{number}/merge")
	fun getMergeOrder(@Path("number") orderNumber: String): Observable<Order>

	/**
	 * Uses the same path as getCurrentOrder, but adds identified_dc and fulfilment_data and
	 * returns a Maybe.
	 */
	@GET("orders/{number}")
	fun getGuestOrder(@Path("number") orderNumber: String,
	                  @Query("token") token: String?,
	                  @Query("identified_dc") dc: String?,
	                  @Query("fulfilment_data") fulfilData: Boolean): Maybe<Order>

	/**
	 * The ChangeFulfillInput is sent as the body. A null token is left out, and fulfilment_data is
	 * always sent.
	 */
	@POST("orders/{number}/change_fulfil")
	fun changeFulfil(@Path("number") orderNumber: String,
	                 @Query("token") token: String?,
	                 @Query("fulfilment_data") fulfilData: Boolean,
	                 @Body changeFulfillInput: ChangeFulfillInput): Maybe<Order>

	/**
	 * Completable discards any response body and signals only completion or error. A null token is
	 * left out of the query.
	 */
	@DELETE("orders/{number}/line_items/{line_item_id}")
	fun removeItem(@Path("number") number: String,
	               @Path("line_item_id") line_id: String,
	               @Query("token") token: String?): Completable

	/**
	 * All three arguments are non-null, so the state filter, page and token are always sent.
	 */
	@GET("orders/mine")
	fun getOrders(@Query("q[state_eq]") state: String,
	              @Query("page") page: Int,
	              @Query("token") token: String): Observable<OrdersResponse>

	/**
	 * A PUT with form fields: coupon_code and token go in the body, and a null token is skipped.
	 */
	@FormUrlEncoded
	@PUT("orders/{number}/apply_coupon_code")
	fun applyCouponCode(@Path("number") orderNumber: String,
	                    @Field("coupon_code") couponCode: String,
	                    @Field("token") token: String?): Observable<CouponResponse>

	@FormUrlEncoded
	@PUT("checkouts/{number}/advance")
	fun advanceCheckout(@Path("number") orderNumber: String, @Field("token") token: String?): Observable<Order>

	/**
	 * Sends btn_ref in the form body alongside the token.
	 */
	@FormUrlEncoded
	@PUT("checkouts/{number}/complete")
	fun checkOutComplete(@Path("number") orderNumber: String,
	                     @Field("token") token: String?,
	                     @Field("btn_ref") btnRef: String): Observable<Order>

	/**
	 * Two updateOrder overloads share this path. This one converts an OrderResponse, while the
	 * later one sends a prebuilt okhttp RequestBody, so the caller picks the body format by the
	 * argument type.
	 */
	@PUT("orders/{order_number}")
	fun updateOrder(@Path("order_number") orderNumber: String,
	                @Query("token") token: String?,
	                @Body orderResponse: OrderResponse): Observable<Order>

	/**
	 * Builds the same PUT as the updateOrder overload above, with an OrderResponse body.
	 */
	@PUT("orders/{number}")
	fun updateMultipleItems(@Path("number") orderNumber: String,
	                        @Query("token") token: String?,
	                        @Body orderResponse: OrderResponse): Observable<Order>

	@GET("users/{user_id}/credit_cards")
	fun getAllCreditCards(@Path("user_id") id: Int?,
	                      @Query("cc_type") ccType: String,
	                      @Query("token") token: String): Observable<CreditCardResponse>

	@GET("countries")
	fun getCountries(): Observable<CountryResponse>

	@GET("states")
	fun getStates(): Observable<StateResponse>

	@PUT("users/{user_id}")
	fun updateUser(@Path("user_id") userId: Int?,
	               @Query("token") token: String,
	               @Body userRequest: UserRequest): Observable<User>

	@PUT("checkouts/{order_number}")
	fun updateCheckout(@Path("order_number") number: String,
	                   @Query("token") token: String?,
	                   @Body orderResponse: OrderResponse): Observable<Order>

	/**
	 * per_page is always sent, and a null page is left out.
	 */
	@GET("store_credits")
	fun getStoreCredits(@Query("token") token: String,
	                    @Query("state") state: String,
	                    @Query("per_page") perPage: Int,
	                    @Query("page") page: Int?): Observable<StoreCreditResponse>

	/**
	 * The zip code forms the whole relative path, so the request goes to the base URL followed by
	 * the code.
	 */
	@GET("{zipcode}")
	fun getStateCity(@Path("zipcode") zipCode: String): Observable<FetchStateCity>

	@PUT("orders/{order_number}/line_items/{line_id}")
	fun updateSingleLineItem(@Path("order_number") orderNumber: String,
	                         @Path("line_id") lineId: String,
	                         @Query("token") token: String?,
	                         @Body editLineItemRequestBody: EditLineItemRequestBody): Observable<LineItem>

	/**
	 * The RequestBody passes through unchanged with its own content type and bypasses the
	 * converter.
	 */
	@PUT("orders/{order_number}")
	fun updateOrder(@Path("order_number") orderNumber: String,
	                @Query("token") token: String?,
	                @Body updateCouponCode: RequestBody): Observable<Order>


	/**
	 * The value is sent as the token query parameter, and null leaves it out.
	 */
	@GET("invites")
	fun getInvites(@Query("token") userId: String?): Observable<Invitation>

	@FormUrlEncoded
	@POST("invites")
	fun sendInvites(@Field("email") emails: String,
	                @Field("message") message: String,
	                @Field("token") token: String): Observable<Invitation>

	@FormUrlEncoded
	@POST("gift_cards/redeem")
	fun redeemGiftCards(@Field("token") token: String,
	                    @Field("redemption_code") redemptionCode: String):
			Observable<GiftCardSuccess>

	/**
	 * Unlike addItem, every tracking argument here is non-null, so all five htm_ctx parameters and
	 * the token are always sent, even when empty.
	 */
	@GET("products/{id}")
	fun getProduct(@Path("id") id: String,
	               @Query("htm_ctx_pgtype") pgType: String,
	               @Query("htm_ctx_cmptype") cmpType: String,
	               @Query("htm_ctx_pos") pos: String,
	               @Query("htm_ctx_pgid") pgId: String,
	               @Query("htm_ctx_cmpid") cmpId: String,
	               @Query("token") token: String): Observable<Product>

	/**
	 * The value called userId is sent as the token query parameter and is dropped when null.
	 */
	@DELETE("orders/{number}/adjustments/{adjustmentId}")
	fun deleteCouponCode(@Path("number") number: String,
	                     @Path("adjustmentId") adjustmentId: Int,
	                     @Query("token") userId: String?): Completable

	@GET("gift_card_orders")
	fun getGiftCardDesigns(@Query("token") token: String): Observable<GiftCardsResponse>

	/**
	 * Posts the GiftCardsSubmit body and emits the resulting Order.
	 */
	@POST("gift_card_orders")
	fun getGiftCardOrder(@Query("token") token: String,
	                     @Body giftCardsSubmit: GiftCardsSubmit): Observable<Order>

	@PUT("gift_card_orders/{number}")
	fun updateGiftCardOrder(@Path("number") orderNumber: String,
	                        @Query("token") token: String?,
	                        @Body orderResponse: OrderResponse): Observable<Order>

	@GET("app_home")
	fun getAppHomeTabs(@Query("version") version: String): Observable<AppHomeResponse>

	@GET("collections/{shop_name}")
	fun getShopData(@Path("shop_name") shopName: String): Single<Shop>

	/**
	 * A null page leaves the parameter out of the request.
	 */
	@GET("featured_shops")
	fun getFeaturedShops(@Query("page") page: String?): Single<List<FeaturedShopGroup>>

	@GET("v2/store_locations/nearby")
	fun getNearbyStoreLocation(@Query("location") location: String): Observable<NearbyStoreResponse>

	@GET("v2/store_locations/storedetails")
	fun getStoreDetails(@Query("location") location: String,
	                    @Query("instafilter") instafilter: String): Observable<StoreDetailsResponse>

	/**
	 * Calls the same endpoint as getStoreDetails, with an added sku query parameter.
	 */
	@GET("v2/store_locations/storedetails")
	fun getStoreDetailsWithSKU(@Query("location") location: String,
	                                @Query("instafilter") instafilter: String,@Query("sku") sku: String)
			: Observable<StoreDetailsResponse>

	/**
	 * Uses the same collections path as getShopData but decodes the response as a Taxon instead of
	 * a Shop.
	 */
	@GET("collections/{spotlight_permalink}")
	fun getSpotlightData(@Path("spotlight_permalink") shopSpotlight: String): Single<Taxon>

	/**
	 * The email goes in the query string of the POST, not in a body.
	 */
	@POST("password_resets")
	fun resetPassword(@Query("email") email: String): Single<ResetPasswordResponse>

	/**
	 * A null url makes Retrofit fail the call. Otherwise it is resolved against the base URL, as
	 * in getProducts.
	 */
	@GET
	fun getImpressionContent(@Url impressionContentQuery: String?): Observable<ImpressionTemplatesResponse>
}
