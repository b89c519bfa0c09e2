/*
 * Declares the REST endpoints for orders, checkout, catalogue, users, gift cards and invitations
 * as Retrofit annotations, so a Retrofit instance can turn each method into an HTTP call against
 * its base URL. Path segments come from @Path arguments, query strings from @Query, form bodies
 * from @Field on @FormUrlEncoded methods, and serialized objects from @Body. Every method returns
 * an m except the two merchant taxon listings, which return a v. The token is sent as a query
 * parameter on some endpoints and as a form field on the form-encoded ones.
 */
package com.jalledor.android.core.api;

import com.jalledor.android.core.model.CountryResponse;
import com.jalledor.android.core.model.CouponResponse;
import com.jalledor.android.core.model.CreditCardResponse;
import com.jalledor.android.core.model.GiftCardSuccess;
import com.jalledor.android.core.model.GiftCardsResponse;
import com.jalledor.android.core.model.GiftCardsSubmit;
import com.jalledor.android.core.model.Invitation;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.PaymentClientToken;
import com.jalledor.android.core.model.StateResponse;
import com.jalledor.android.core.model.Taxon;
import com.jalledor.android.core.model.Taxonomy;
import com.jalledor.android.core.model.TaxonomyResponse;
import com.jalledor.android.core.model.TaxonsResponse;
import com.jalledor.android.core.model.content.AppHomeResponse;
import com.jalledor.android.core.model.content.ImpressionTemplatesResponse;
import com.jalledor.android.core.model.order.Order;
import com.jalledor.android.core.model.order.OrderResponse;
import com.jalledor.android.core.model.order.OrdersResponse;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.model.product.ProductResponse;
import com.jalledor.android.core.model.user.User;
import com.jalledor.android.core.model.user.UserRequest;

import f.b.m;
import f.b.v;

import i.b0;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Methods hold no state; Retrofit builds each request from the annotations alone, so renaming a
 * Java parameter changes nothing on the wire, but renaming an annotation value changes the name
 * the server receives.
 */
public interface JalledorClient2 {

    @POST("orders/{number}/line_items")
    m<LineItem> addItem(@Path("number") String orderNumber, @Query("token") String token, @Body LineItem lineItem);

    /**
     * Form-encoded PUT, so the token travels in the body rather than the URL; advance, next and
     * complete are separate checkout endpoints on the same order number.
     */
    @FormUrlEncoded @PUT("checkouts/{number}/advance")
    m<Order> advanceCheckout(@Path("number") String orderNumber, @Field("token") String token);

    @PUT("orders/{number}/apply_coupon_code") @FormUrlEncoded
    m<CouponResponse> applyCouponCode(@Path("number") String orderNumber, @Field("coupon_code") String couponCode, @Field("token") String token);

    @FormUrlEncoded @PUT("checkouts/{number}/complete")
    m<Order> checkOutComplete(@Path("number") String orderNumber, @Field("token") String token, @Field("btn_ref") String beaconId);

    @FormUrlEncoded @PUT("checkouts/{number}/next")
    m<Order> checkOutNext(@Path("number") String orderNumber, @Field("token") String token);

    /**
     * state goes in the query string next to the token, while the order itself is the body; a null
     * state is left out of the URL.
     */
    @PUT("checkouts/{number}")
    m<Order> checkoutUpdateWithState(@Path("number") String orderNumber, @Query("token") String token, @Query("state") String state, @Body OrderResponse order);

    /**
     * adjustmentId is an int, so it always appears in the path.
     */
    @DELETE("orders/{number}/adjustments/{adjustmentId}")
    m<Void> deleteCouponCode(@Path("number") String orderNumber, @Path("adjustmentId") int adjustmentId, @Query("token") String token);

    @GET("users/{user_id}/credit_cards")
    m<CreditCardResponse> getAllCreditCards(@Path("user_id") Integer userId, @Query("cc_type") String ccType,
                                            @Query("token") String token);

    /**
     * Takes no arguments and sends no token.
     */
    @GET("app_home")
    m<AppHomeResponse> getAppHomeTabs();

    @GET("countries")
    m<CountryResponse> getCountries();

    @GET("orders/{number}")
    m<Order> getCurrentOrder(@Path("number") String orderNumber, @Query("token") String token);

    @GET("gift_card_orders")
    m<GiftCardsResponse> getGiftCardDesigns(@Query("token") String token);

    /**
     * A POST that sends the GiftCardsSubmit as its body and yields an Order.
     */
    @POST("gift_card_orders")
    m<Order> getGiftCardOrder(@Query("token") String token, @Body GiftCardsSubmit card);

    @GET
    m<ImpressionTemplatesResponse> getImpressionContent(@Url String url);

    @GET("invites")
    m<Invitation> getInvites(@Query("token") String token);

    @GET("orders/current")
    m<Order> getLastOrder(@Query("token") String token);

    /**
     * merchantId and page are primitives and are always sent, while a null taxonId, prodField or
     * direction is dropped from the query string; the sort values go under the names
     * order_params[order] and order_params[direction].
     */
    @GET("products")
    m<ProductResponse> getMerchantProducts(@Query("token") String token, @Query("merchant_id") int merchantId,
                                           @Query("taxon_id") Integer taxonId, @Query("page") int page,
                                           @Query("order_params[order]") String prodField, @Query("order_params[direction]") String direction);

    /**
     * The Boolean argument is sent as without_children; null leaves the parameter out.
     */
    @GET("taxons")
    v<TaxonsResponse> getMerchantTaxons(@Query("merchant_id") int merchantId,
                                        @Query("without_children") Boolean hasChildren);

    /**
     * The state filter goes under q[state_eq]; a null state omits the filter.
     */
    @GET("orders/mine")
    m<OrdersResponse> getOrders(@Query("q[state_eq]") String state, @Query("page") int page, @Query("token") String token);

    /**
     * The path segment takes either a slug or an id as a string.
     */
    @GET("products/{id}")
    m<Product> getProduct(@Path("id") String slugOrId, @Query("token") String token);

    /**
     * All five parameters are boxed or strings, so any null one is omitted; with every argument
     * null the request is just the bare products path.
     */
    @GET("products")
    m<ProductResponse> getProductFeed(@Query("page") Integer page, @Query("order_params[order]") String prodField, @Query("order_params[direction]") String direction,
                                             @Query("taxon_id") String taxonId, @Query("merchant_id") Integer merchantId);

    @GET("states")
    m<StateResponse> getStates();

    @GET("taxons/{id}")
    m<Taxon> getTaxon(@Path("id") Integer taxonId);

    @GET("taxonomies")
    m<TaxonomyResponse> getTaxonomies();

    @GET("taxonomies/{taxonomy_id}")
    m<Taxonomy> getTaxonomy(@Path("taxonomy_id") Integer taxonomyId);

    @GET("taxonomies/{taxonomy_id}/taxons/{taxons_id}")
    m<Taxon> getTaxonomyTaxons(@Path("taxonomy_id") Integer taxonomyId, @Path("taxons_id") Integer taxonsId);

    /**
     * Both values are ints, so merchant_id and parent_id are always sent.
     */
    @GET("taxons")
    v<TaxonsResponse> getTaxonsByParentTaxonId(@Query("merchant_id") int merchantId, @Query("parent_id") int parentTaxonId);

    @GET("users/{user_id}")
    m<User> getUser(@Path("user_id") Integer id, @Query("token") String token);

    @FormUrlEncoded @POST("gift_cards/redeem")
    m<GiftCardSuccess> redeemGiftCards(@Field("token") String token, @Field("redemption_code") String itemId);

    @DELETE("orders/{number}/line_items/{line_item_id}")
    m<LineItem> removeItem(@Path("number") String orderNumber, @Path("line_item_id") String lineItemId, @Query("token") String token);

    @POST("payment_client_token") @FormUrlEncoded
    m<PaymentClientToken> retrievePaymentClientToken(@Field("token") String token);

    @POST("invites") @FormUrlEncoded
    m<Invitation> sendInvites(@Field("email") String emails, @Field("message") String message, @Field("token") String token);

    @POST("orders") @FormUrlEncoded
    m<Order> setOrder(@Field("token") String token);

    @POST("sign_in") @FormUrlEncoded
    m<User> signInEmail(@Field("email") String email, @Field("password") String password);

    /**
     * All three sign-up methods POST to sign_up: this one sends a UserRequest body, while the
     * Facebook and Google variants send a single form field each.
     */
    @POST("sign_up")
    m<User> signUpEmail(@Body UserRequest request);

    @POST("sign_up") @FormUrlEncoded
    m<User> signUpFacebook(@Field("fb_auth_token") String fbToken);

    @POST("sign_up") @FormUrlEncoded
    m<User> signUpGoogle(@Field("google_auth_token") String gToken);

    @PUT("gift_card_orders/{number}")
    m<Order> updateGiftCardOrder(@Path("number") String orderNumber, @Query("token") String token, @Body OrderResponse order);

    @PUT("orders/{number}")
    m<Order> updateMultipleItems(@Path("number") String orderNumber, @Query("token") String token, @Body OrderResponse order);

    /**
     * Same PUT orders path as updateMultipleItems; the overload below differs only in taking a b0
     * as the body.
     */
    @PUT("orders/{order_number}")
    m<Order> updateOrder(@Path("order_number") String orderNumber, @Query("token") String token, @Body OrderResponse requestBody);

    /**
     * Takes a prebuilt b0 as the request body instead of an OrderResponse.
     */
    @PUT("orders/{order_number}")
    m<Order> updateOrder(@Path("order_number") String orderNumber, @Query("token") String token, @Body b0 orderRequest);

    @PUT("users/{user_id}")
    m<User> updateUser(@Path("user_id") Integer userId, @Query("token") String token, @Body UserRequest request);

}
