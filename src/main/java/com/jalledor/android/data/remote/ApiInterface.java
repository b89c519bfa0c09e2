package com.jalledor.android.data.remote;

import app.result.types.UnitValue;

import context.SuspendContinuation;

import com.jalledor.android.data.entity.AddressRequest;
import com.jalledor.android.data.entity.CalculateTaxRequest;
import com.jalledor.android.data.entity.CategoryRequest;
import com.jalledor.android.data.entity.OrderRequest;
import com.jalledor.android.data.entity.PaymentTransRequest;
import com.jalledor.android.data.entity.PriceScannerRequest;
import com.jalledor.android.data.entity.SessionTokenRequest;
import com.jalledor.android.data.model.CartResponse;
import com.jalledor.android.data.model.CartTaxResponse;
import com.jalledor.android.data.model.FrontasticVersionResponse;
import com.jalledor.android.data.model.MainCategories;
import com.jalledor.android.data.model.OrderResponse;
import com.jalledor.android.data.model.PaymentResponse;
import com.jalledor.android.data.model.PaymentSessionResponse;
import com.jalledor.android.data.model.PriceScannerResponse;
import com.jalledor.android.data.model.SessionTokenResponse;
import com.jalledor.android.data.model.StoreLocatorResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths starting with "/" resolve from the host root and drop any path in the base URL. The
 * relative "events" path keeps it. Each call hands its result to the given continuation.
 */
public interface ApiInterface {

    @POST("/frontastic/action/product/fetchNonHiddenCategories")
    Object fetchMainCategories(@Body CategoryRequest body , SuspendContinuation<? super MainCategories> continuation);

    /**
     * POST with no body. The server finds the cart without request data.
     */
    @POST("/frontastic/action/cart/getCart")
    Object fetchCartDetails( SuspendContinuation<? super CartResponse> continuation);

    @POST("/frontastic/action/cart/calculateTax")
    Object calculateTax(@Body CalculateTaxRequest body , SuspendContinuation<? super CartTaxResponse> continuation);

    @POST("/frontastic/action/cart/updateCart")
    Object updateAddress(@Body AddressRequest body , SuspendContinuation<? super CartResponse> continuation);

    @POST("/checkout/v1/payment/sessiontoken")
    Object sessionToken(@Body SessionTokenRequest body , SuspendContinuation<? super SessionTokenResponse> continuation);

    @POST("/frontastic/action/payment/getPaymentSession")
    Object fetchPaymentSession( SuspendContinuation<? super PaymentSessionResponse> continuation);

    @POST("/frontastic/action/payment/savePaymentTransaction")
    Object updatePayment(@Body PaymentTransRequest body , SuspendContinuation<? super PaymentResponse> continuation);

    /**
     * Wrapped in Response so the caller can read the status code and error body instead of getting
     * only the parsed order.
     */
    @POST("/frontastic/action/cart/checkout")
    Object checkout(@Body OrderRequest body , SuspendContinuation<? super Response<OrderResponse>> continuation);

    /**
     * Also wrapped in Response. UnitValue means no body content is used.
     */
    @POST("events")
    Object postNewRelicEvent(@Body Map<String, String> payload, SuspendContinuation<? super Response<UnitValue>> continuation);

    @GET("/.api/getSdkDetails")
    Object fetchFrontasticVersion(SuspendContinuation<? super FrontasticVersionResponse> continuation);

    /**
     * A null zipcode is left out of the query. Latitude and longitude are always sent.
     */
    @GET("/api/storeLocator/v1/getStores")
    Object getStores(@Query("latitude") double queryLat, @Query("longitude") double queryLong, @Query("zipcode") String pincode, SuspendContinuation<? super StoreLocatorResponse> continuation);

    @POST("/api/items/v1/getItemDetails")
    Object fetchPriceInfo(@Body PriceScannerRequest body , SuspendContinuation<? super PriceScannerResponse> continuation);

}
