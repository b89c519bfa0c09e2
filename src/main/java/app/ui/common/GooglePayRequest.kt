/*
 * Produces Google Pay API JSON parts: baseRequest holds the API version, buildCardPaymentMethod
 * describes the accepted cards, and buildTokenizationSpecification extends a fresh card method
 * with gateway tokenization settings.
 */
package app.ui.common

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Builds Google Pay request JSON for the AurusPay gateway. */
class GooglePayRequest(context: Context) {

    lateinit var totalPrice: String

    val allowedCardNetworks = JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA"))
    val allowedAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))

    fun buildCardPaymentMethod(): JSONObject {
        val cardParams = JSONObject().apply {
            put("allowedAuthMethods", allowedAuthMethods)
            put("allowedCardNetworks", allowedCardNetworks)
            // Asks for assurance details and a full billing address that includes a phone number.
            put("assuranceDetailsRequired", true)
            put("billingAddressRequired", true)
            put(
                "billingAddressParameters",
                JSONObject().apply {
                    put("format", "FULL")
                    put("phoneNumberRequired", true)
                },
            )
        }
        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", cardParams)
        }
    }

    @Throws(JSONException::class)
    fun buildTokenizationSpecification(): JSONObject {
        // Each call builds a new card method object, so the JSON returned is not shared between
        // calls.
        return buildCardPaymentMethod().apply {
            put(
                "tokenizationSpecification",
                JSONObject().apply {
                    // PAYMENT_GATEWAY tokenization sends the gateway name and merchant id from the
                    // companion constants.
                    put("type", "PAYMENT_GATEWAY")
                    put(
                        "parameters",
                        JSONObject(
                            mapOf(
                                "gateway" to GATEWAY,
                                "gatewayMerchantId" to GATEWAY_MERCHANT_ID,
                            ),
                        ),
                    )
                },
            )
        }
    }

    /**
     * Created once per instance at version 2.0; any keys a caller adds change this same object.
     */
    val baseRequest: JSONObject =
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }

    private companion object {
        const val GATEWAY = "auruspay"
        const val GATEWAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    }
}
