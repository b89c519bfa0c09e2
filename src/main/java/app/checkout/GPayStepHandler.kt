/*
 * Drives the Google Pay checkout as a chain of LiveData observers, and each instance handles the
 * single stage chosen by its step number. A stage casts the emitted value to ResultState and
 * checks the response. It then builds the next request from view-model fields and AppUtils
 * globals, starts the matching use case in viewModelScope, and observes the result LiveData with a
 * new handler for the following step. One chain runs 3, then 5, then 7, where the payment sheet is
 * opened. A second runs 6, 8, 9, 0, 1 and 2, ending with the order flag on the shared view model.
 * An ErrorState or a failed check at any stage stops the chain with fragment.showPaymentError.
 */
package app.checkout

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.bootstrap.DeviceIdStore
import app.callbacks.CallbackAdapter
import app.ui.common.AppUtils
import app.usecase.ErrorHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.jalledor.android.data.entity.Account
import com.jalledor.android.data.entity.Address
import com.jalledor.android.data.entity.AddressPayload
import com.jalledor.android.data.entity.AddressRequest
import com.jalledor.android.data.entity.CalculateTaxRequest
import com.jalledor.android.data.entity.Details
import com.jalledor.android.data.entity.EmptyRequest
import com.jalledor.android.data.entity.IntermediateSigningKey
import com.jalledor.android.data.entity.OrderRequest
import com.jalledor.android.data.entity.PaymentToken
import com.jalledor.android.data.entity.PaymentTransRequest
import com.jalledor.android.data.entity.SessionTokenRequest
import com.jalledor.android.data.entity.Transaction
import com.jalledor.android.data.model.CartResponse
import com.jalledor.android.data.model.CartTaxResponse
import com.jalledor.android.data.model.FrontasticVersionResponse
import com.jalledor.android.data.model.OrderResponse
import com.jalledor.android.data.model.PaymentResponse
import com.jalledor.android.data.model.PaymentSessionResponse
import com.jalledor.android.data.model.SessionTokenResponse
import org.json.JSONArray
import org.json.JSONException

/**
 * Handles one step of the Google Pay checkout flow; [step] selects which one.
 */
class GPayStepHandler(
    val fragment: CheckoutFragment, val step: Int
) : (Any?) -> Unit {

    /**
     * Step 0 runs once the tax result arrives. It stores the taxed gross amount in
     * AppUtils.lastEvent as text so that placeOrder can parse it back, then sends the payment
     * update with the card data; the result reaches step 1 through paymentState.
     */
    private fun updatePayment(result: Any?) {
        // A value that is not a ResultState, or a null, makes this cast throw before any branch
        // runs; the same holds in every step except responseOrderState, which casts to a nullable
        // type.
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as CartTaxResponse
                // The payment update goes ahead only for a non-empty cartId; otherwise the generic
                // error is shown and nothing further is observed.
                if (!response.cart?.cartId.isNullOrEmpty()) {
                    // For a centAmount of 12999 this stores "12999", which placeOrder reads back
                    // as 12999L; a missing cart, taxed value or amount stores the text "null",
                    // which later parses to null.
                    AppUtils.lastEvent =
                        response.cart?.taxed?.grossAmount?.centAmount.toString()
                    // The card fields below are read from viewModel.sessionToken, so each is null
                    // when that LiveData holds no value; they are passed into Transaction
                    // unchanged.
                    val viewModel = fragment.viewModel()
                    val paymentState = viewModel.paymentState
                    try {
                        val request = PaymentTransRequest()
                        request.checkoutMethod = "googlePay"
                        val cardExpiryDate = viewModel.sessionToken.value?.cardExpiryDate
                        val name = viewModel.gPayResponse.value?.shippingAddress?.name
                        // A missing or empty shipping name becomes "_", so the card holder sent is
                        // never empty.
                        val cardHolder = if (name.isNullOrEmpty()) "_" else name
                        val cardType = viewModel.sessionToken.value?.cardType
                        val maskedCardNumber = viewModel.sessionToken.value?.maskedCardNumber
                        val oneTimeToken = viewModel.sessionToken.value?.oneTimeToken
                        val responseCode = viewModel.sessionToken.value?.responseCode
                        val responseText = viewModel.sessionToken.value?.responseText
                        val aurusSessionId = viewModel.aurusSessionId.value
                        val transactionCode = viewModel.sessionToken.value?.responseCode
                        request.transaction = Transaction(
                            cardExpiryDate, cardHolder, cardType, maskedCardNumber, oneTimeToken,
                            "googlePay", responseCode, responseText, aurusSessionId, transaction_Id = transactionCode
                        )
                        // execute only launches the work in viewModelScope, so the catch below
                        // covers failures thrown while building or launching the request, not the
                        // request's later result.
                        viewModel.updatePaymentUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 6), CheckoutCallback(viewModel, 7), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Update Payment Exception-> " + e.message)
                        // Writing the error into paymentState routes it to the step 1 observer
                        // registered just below, which then shows it to the user.
                        paymentState.value = ErrorState(e.message.toString())
                    }
                    // The observer is attached after the launch and after any catch. LiveData
                    // hands a newly active observer the latest value, so a result or error set
                    // before this line still reaches placeOrder.
                    paymentState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 1))
                } else {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 1 runs after the payment update. It sends the final order with the stored amount,
     * session location, billing postal code, billing last name and the same card data as step 0,
     * and hands the result to step 2.
     */
    private fun placeOrder(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                // A blank paymentId counts as a failure even though the state is SuccessState.
                if ((state.response as PaymentResponse).paymentId.isEmpty()) {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                } else {
                    val viewModel = fragment.viewModel()
                    // The order result is delivered through viewModel.errorState, which is why the
                    // step 2 handler observes that LiveData rather than a dedicated order state.
                    val checkoutState = viewModel.errorState
                    try {
                        // Progress is set to finalizing before the request is built, so anything
                        // observing orderProgress updates even if the request then fails.
                        viewModel.orderProgress.value = OrderState.FINALIZING
                        val request = OrderRequest()
                        // amount and zipCode are null whenever the stored text is not a whole
                        // number, for example "null" or "", and they are passed to Details as
                        // null.
                        val amount = AppUtils.lastEvent.toLongOrNull()
                        val zipCode = AppUtils.sessionZipCode.toLongOrNull()
                        val sessionDC = AppUtils.sessionDC
                        val postalCode =
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.postalCode
                        // A missing or empty billing postal code is sent as "_".
                        val billingPostalCode = if (!postalCode.isNullOrEmpty()) postalCode else "_"
                        // billingLastName holds whatever updateAddresses last derived from the
                        // Google Pay billing name.
                        val lastName = viewModel.billingLastName.value
                        request.details = Details(amount, zipCode, sessionDC, billingPostalCode, lastName)

                        val cardExpiryDate = viewModel.sessionToken.value?.cardExpiryDate
                        val name = viewModel.gPayResponse.value?.shippingAddress?.name
                        val cardHolder = if (!name.isNullOrEmpty()) name else "_"
                        val cardType = viewModel.sessionToken.value?.cardType
                        val maskedCardNumber = viewModel.sessionToken.value?.maskedCardNumber
                        val oneTimeToken = viewModel.sessionToken.value?.oneTimeToken
                        val responseCode = viewModel.sessionToken.value?.responseCode
                        val responseText = viewModel.sessionToken.value?.responseText
                        val aurusSessionId = viewModel.aurusSessionId.value
                        val transactionCode = viewModel.sessionToken.value?.responseCode
                        request.transaction = Transaction(
                            cardExpiryDate, cardHolder, cardType, maskedCardNumber, oneTimeToken,
                            "googlePay", responseCode, responseText, aurusSessionId, transaction_Id = transactionCode
                        )
                        // The order request carries the same Transaction fields as the payment
                        // update in step 0, rebuilt from the same view-model values.
                        viewModel.checkoutUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 0), CheckoutCallback(viewModel, 8), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Checkout Exception-> " + e.message)
                        checkoutState.value = ErrorState(e.message.toString())
                    }
                    // As in step 0, the observer is attached after the launch and relies on
                    // LiveData delivering the latest value to a new observer.
                    checkoutState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 2))
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 2 is the last stage and observes nothing further. A non-empty order number is logged to
     * Firebase Analytics, kept in AppUtils.lastSource, and signalled to the rest of the app by
     * setting sharedViewModel.orderPlaced to true.
     */
    private fun orderPlaced(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as OrderResponse
                if (!response.orderNumber.isNullOrEmpty()) {
                    val analytics = fragment.fbAnalytics
                    val orderNumber = response.orderNumber.toString()
                    val bundle = Bundle()
                    bundle.putString("order_number", orderNumber)
                    bundle.putString("app_version", String.format("%s (%s)", 6000019, "6.04.03.00"))
                    bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
                    analytics.firebaseAnalytics.logEvent("gpay_payment_success", bundle)
                    AppUtils.lastSource = response.orderNumber.toString()
                    // Setting this flag is the only success signal the chain sends outside the
                    // checkout view model.
                    fragment.sharedViewModel.orderPlaced.value = true
                } else {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 3 starts the first chain. A non-empty version string is kept in AppUtils.lastMessage,
     * and the cart data is then requested; the result goes through cartState to step 5.
     */
    private fun requestCartData(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as FrontasticVersionResponse
                // An empty version stops the flow here, before any cart request is made.
                if (response.version.isEmpty()) {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                } else {
                    AppUtils.lastMessage = response.version
                    val viewModel = fragment.viewModel()
                    val cartState = viewModel.cartState
                    try {
                        val request = EmptyRequest()
                        viewModel.cartDataUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 15), CheckoutCallback(viewModel, 1), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Cart Data Exception-> " + e.message)
                        cartState.value = ErrorState(e.message.toString())
                    }
                    // The cart result, or the error written in the catch, reaches requestGooglePay
                    // through this observer.
                    cartState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 5))
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 4 shows the order progress text. A null state leaves statusText unchanged; ordinals 0,
     * 1 and 2 each pick one string resource, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    private fun responseOrderState(result: Any?) {
        val orderState = result as OrderState?
        if (orderState != null) {
            when (orderState.ordinal) {
                // Each branch casts binding.statusText to TextView, so a view of another type
                // throws ClassCastException.
                0 -> (fragment.binding.statusText as TextView).text =
                    fragment.getString(2131886342)

                1 -> (fragment.binding.statusText as TextView).text =
                    fragment.getString(2131886343)

                2 -> (fragment.binding.statusText as TextView).text =
                    fragment.getString(2131886341)

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Step 5 uses the cart data. It saves the cart key and price, logs gpay_payment_initiated,
     * asks Google Pay whether the user can pay, and then waits for a payment data request on
     * paymentDataRequest.
     */
    private fun requestGooglePay(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as CartResponse
                // Only a null key stops the flow; an empty key passes and is logged as an empty
                // order number.
                if (response.key == null) {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                } else {
                    // lastScreen carries the cart key onward: it is the order_number of the
                    // analytics event here and the orderNumber of the session-token request in
                    // step 6. lastUrl gets the cart price as text, or "null" when sum or cartPrice
                    // is missing.
                    AppUtils.lastScreen = response.key.toString()
                    AppUtils.lastUrl = response.sum?.cartPrice.toString()
                    val analytics = fragment.fbAnalytics
                    val bundle = Bundle()
                    bundle.putString("order_number", AppUtils.lastScreen)
                    bundle.putString("app_version", String.format("%s (%s)", 6000019, "6.04.03.00"))
                    bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
                    analytics.firebaseAnalytics.logEvent("gpay_payment_initiated", bundle)

                    val viewModel = fragment.viewModel()
                    val client = fragment.paymentsClient
                    val googlePay = viewModel.walletUtils
                    // A failed JSON build leaves the request as null, sent on as "null"
                    val readyToPayJson = try {
                        // put changes baseRequest in place, so the allowedPaymentMethods entry is
                        // added to the very object that walletUtils returned.
                        val baseRequest = googlePay.baseRequest
                        baseRequest.put(
                            "allowedPaymentMethods",
                            JSONArray().put(googlePay.buildCardPaymentMethod())
                        )
                        baseRequest
                    } catch (e: JSONException) {
                        null
                    }
                    val request = IsReadyToPayRequest.fromJson(readyToPayJson.toString())
                    // isReadyToPay returns a Task whose answer goes to CallbackAdapter with code
                    // 11, not to this chain; the chain goes on only through paymentDataRequest.
                    val readyToPay: Task<Boolean> = client.isReadyToPay(request)
                    @Suppress("UNCHECKED_CAST")
                    readyToPay.addOnCompleteListener(CallbackAdapter(viewModel, 11) as OnCompleteListener<Boolean>)

                    // The step 7 handler runs when paymentDataRequest receives a value, and this
                    // method never sets that value itself.
                    fragment.viewModel().paymentDataRequest.observe(
                        fragment.viewLifecycleOwner,
                        GPayStepHandler(fragment, 7)
                    )
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 6 builds the session-token request once a session id exists. The request holds billing
     * and shipping payloads from the Google Pay response, the Google Pay payment token, and the
     * cart key from AppUtils.lastScreen; the result reaches step 8 through sessionTokenState.
     */
    private fun requestSessionToken(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as PaymentSessionResponse
                // An empty session id stops the flow before any token request is made.
                if (response.aurusSessionID.isEmpty()) {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                } else {
                    val viewModel = fragment.viewModel()
                    val sessionTokenState = viewModel.sessionTokenState
                    try {
                        val request = SessionTokenRequest()
                        request.aurusSessionId = viewModel.aurusSessionId.value
                        request.orderNumber = AppUtils.lastScreen
                        // The wallet identifier "11" and the country "US" are fixed values, the
                        // same for every request.
                        request.walletIdentifier = "11"

                        // The first and last names are whatever the view model holds at this
                        // moment; updateAddresses in step 8 is the code in this class that writes
                        // them.
                        val billingFirstName = viewModel.billingFirstName.value
                        val billingLastName = viewModel.billingLastName.value
                        val billingAddress1 = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.address1
                        )
                        val address2 =
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.address2
                        // Unlike the "_" placeholders used elsewhere, a missing address2 is sent
                        // as an empty string.
                        val billingAddress2 = if (!address2.isNullOrEmpty()) address2 else ""
                        val billingState = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.administrativeArea
                        )
                        val billingCity = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.locality
                        )
                        val billingPostalCode = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.postalCode
                        )
                        // The email is not passed through safeString, so it may be null, and the
                        // same Google Pay email goes into both the billing and the shipping
                        // payload.
                        val billingEmail = viewModel.gPayResponse.value?.email
                        val billingPhone = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.phoneNumber
                        )
                        request.billingAddressPayload = AddressPayload(
                            firstName = billingFirstName,
                            lastName = billingLastName,
                            address1 = billingAddress1,
                            address2 = billingAddress2,
                            city = billingCity,
                            state = billingState,
                            country = "US",
                            postalCode = billingPostalCode,
                            phoneNumber = billingPhone,
                            email = billingEmail
                        )

                        // The shipping list always holds exactly one entry, built from
                        // gPayResponse.shippingAddress.
                        val shippingList = ArrayList<AddressPayload>()
                        val shippingFirstName = viewModel.shippingFirstName.value
                        val shippingLastName = viewModel.shippingLastName.value
                        val shippingAddress1 = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.address1
                        )
                        val shipAddress2 = viewModel.gPayResponse.value?.shippingAddress?.address2
                        val shippingAddress2 = if (!shipAddress2.isNullOrEmpty()) shipAddress2 else ""
                        val shippingState = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.administrativeArea
                        )
                        val shippingCity = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.locality
                        )
                        val shippingPostalCode = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.postalCode
                        )
                        val shippingEmail = viewModel.gPayResponse.value?.email
                        val shippingPhone = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.phoneNumber
                        )
                        shippingList.add(
                            AddressPayload(
                                firstName = shippingFirstName,
                                lastName = shippingLastName,
                                address1 = shippingAddress1,
                                address2 = shippingAddress2,
                                city = shippingCity,
                                state = shippingState,
                                country = "US",
                                postalCode = shippingPostalCode,
                                phoneNumber = shippingPhone,
                                email = shippingEmail
                            )
                        )
                        request.shippingAddressPayloadList = shippingList

                        // When googlePayToken has no value, every token part below is null, yet an
                        // IntermediateSigningKey and a PaymentToken are still built from those
                        // nulls and sent.
                        val signature = viewModel.googlePayToken.value?.signature
                        val protocolVersion = viewModel.googlePayToken.value?.protocolVersion
                        val signedKey = viewModel.googlePayToken.value?.intermediateSigningKey?.signedKey
                        val signatures = viewModel.googlePayToken.value?.intermediateSigningKey?.signatures
                        val signingKey = IntermediateSigningKey(signedKey, signatures)
                        val signedMessage = viewModel.googlePayToken.value?.signedMessage
                        request.paymentToken = PaymentToken(signature, signingKey, protocolVersion, signedMessage)
                        viewModel.sessionTokenUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 11), CheckoutCallback(viewModel, 12), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Payment SessionToken Exception-> " + e.message)
                        sessionTokenState.value = ErrorState(e.message.toString())
                    }
                    // The token response, or the error written in the catch, reaches
                    // updateAddresses through this observer.
                    sessionTokenState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 8))
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 7 receives the PaymentDataRequest wrapped in a SuccessState and opens the Google Pay
     * sheet through paymentsClient.loadPaymentData.
     */
    private fun loadPaymentData(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                // The response must be a PaymentDataRequest; any other type throws here.
                val request = state.response as PaymentDataRequest
                val client = fragment.paymentsClient
                val task = client.loadPaymentData(request)
                // The result of the payment sheet is handled by GPayResultHandler, outside this
                // step chain.
                task.addOnCompleteListener(GPayResultHandler(fragment))
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * Step 8 goes on only when the session-token responseCode is exactly "00000"; any other code,
     * or null, shows the generic error. It splits the names and stores them in the view model,
     * sends billing and shipping addresses, and hands the result to step 9 through addressState.
     */
    private fun updateAddresses(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                val response = state.response as SessionTokenResponse
                if (response.responseCode == "00000") {
                    val viewModel = fragment.viewModel()
                    val addressState = viewModel.addressState
                    try {
                        val request = AddressRequest()
                        // The Account carries only the Google Pay email, which may be null.
                        request.account = Account(viewModel.gPayResponse.value?.email)

                        // The first word of the full name is the first name, the rest the last name
                        val billingName = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.name
                        )
                        // For "Ana Maria Lopez" the split gives three parts, so the first name is
                        // "Ana" and the last name is "Maria Lopez"; a single word "Ana" gives
                        // "Ana" and "_". replace drops every "Ana ", so "Ana Ana Lopez" gives
                        // "Lopez".
                        val billingNames = billingName.split(" ".toRegex()).toTypedArray()
                        if (billingNames.size > 1) {
                            val firstName = billingNames[0]
                            viewModel.billingFirstName.value = AppUtils.safeString(firstName)
                            viewModel.billingLastName.value =
                                AppUtils.safeString(billingName.replace("$firstName ", ""))
                        } else {
                            viewModel.billingFirstName.value = billingName
                            viewModel.billingLastName.value = "_"
                        }
                        val address2 =
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.address2
                        val billingAddress2 = if (!address2.isNullOrEmpty()) address2 else ""
                        val billingCity = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.locality
                        )
                        // These read back the values just set with .value, so they equal the split
                        // results above.
                        val billingFirstName = viewModel.billingFirstName.value
                        val billingLastName = viewModel.billingLastName.value
                        val billingPhone = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.phoneNumber
                        )
                        val billingPostalCode = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.postalCode
                        )
                        val billingState = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.administrativeArea
                        )
                        val billingAddress1 = AppUtils.safeString(
                            viewModel.gPayResponse.value?.paymentMethodData?.info?.billingAddress?.address1
                        )
                        // The Address arguments are positional, with address2 first and address1
                        // last; since all of them are strings, a wrong order would compile and
                        // silently swap fields.
                        request.billing = Address(
                            billingAddress2, billingCity, "US", billingFirstName, billingLastName,
                            billingPhone, billingPostalCode, billingState, billingAddress1
                        )

                        val shippingName = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.name
                        )
                        // Shipping names follow the same split rule as billing names, with "_" as
                        // the last name for a single-word name.
                        val shippingNames = shippingName.split(" ".toRegex()).toTypedArray()
                        if (shippingNames.size > 1) {
                            val firstName = shippingNames[0]
                            viewModel.shippingFirstName.value = AppUtils.safeString(firstName)
                            viewModel.shippingLastName.value =
                                AppUtils.safeString(shippingName.replace("$firstName ", ""))
                        } else {
                            viewModel.shippingFirstName.value = shippingName
                            viewModel.shippingLastName.value = "_"
                        }
                        val shipAddress2 = viewModel.gPayResponse.value?.shippingAddress?.address2
                        val shippingAddress2 = if (!shipAddress2.isNullOrEmpty()) shipAddress2 else ""
                        val shippingCity = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.locality
                        )
                        val shippingFirstName = viewModel.shippingFirstName.value
                        val shippingLastName = viewModel.shippingLastName.value
                        val shippingPhone = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.phoneNumber
                        )
                        val shippingPostalCode = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.postalCode
                        )
                        val shippingState = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.administrativeArea
                        )
                        val shippingAddress1 = AppUtils.safeString(
                            viewModel.gPayResponse.value?.shippingAddress?.address1
                        )
                        request.shipping = Address(
                            shippingAddress2, shippingCity, "US", shippingFirstName, shippingLastName,
                            shippingPhone, shippingPostalCode, shippingState, shippingAddress1
                        )
                        // The address update result, or the error written in the catch, reaches
                        // requestTax, because this class maps step 9 to the else branch.
                        viewModel.updateAddressUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 2), CheckoutCallback(viewModel, 3), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Update Address Exception-> " + e.message)
                        addressState.value = ErrorState(e.message.toString())
                    }
                    addressState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 9))
                } else
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

    /**
     * The handler dispatches on step: 0 to 8 map to the named stages, and any other number,
     * including 9 and negative values, runs requestTax. This class itself builds handlers only for
     * steps 0, 1, 2, 5, 7, 8 and 9.
     */
    override fun invoke(result: Any?) {
        when (step) {
            0 -> updatePayment(result)

            1 -> placeOrder(result)

            2 -> orderPlaced(result)

            3 -> requestCartData(result)

            4 -> responseOrderState(result)

            5 -> requestGooglePay(result)

            6 -> requestSessionToken(result)

            7 -> loadPaymentData(result)

            8 -> updateAddresses(result)

            else -> requestTax(result)
        }
    }

    /**
     * Step 9, the else branch, runs once the address update returns a cart with a non-empty
     * cartId. It requests tax for AppUtils.sessionDC and sessionZipCode and hands the result
     * through taxState to step 0, which closes the loop into payment.
     */
    private fun requestTax(result: Any?) {
        when (val state = result as ResultState) {
            is SuccessState -> {
                // The address update result is read as a CartResponse, so any other response type
                // throws here.
                val cartId = (state.response as CartResponse).cartId
                if (!cartId.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel()
                    val taxState = viewModel.taxState
                    try {
                        val request = CalculateTaxRequest()
                        request.sessionDC = AppUtils.sessionDC
                        // The same session location values are read again by placeOrder, which
                        // parses the zip code to a number, while here it is sent as text.
                        request.sessionZipCode = AppUtils.sessionZipCode
                        viewModel.calculateTaxUseCase.execute(
                            viewModel.viewModelScope, request,
                            CheckoutCallback(viewModel, 4), CheckoutCallback(viewModel, 5), ErrorHandler(1)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("Calculate Tax Exception-> " + e.message)
                        taxState.value = ErrorState(e.message.toString())
                    }
                    // Like the other stages, this one attaches its observer after the launch,
                    // relying on LiveData delivering the latest value to a new observer.
                    taxState.observe(fragment.viewLifecycleOwner, GPayStepHandler(fragment, 0))
                } else {
                    fragment.showPaymentError(
                        "We were not able to process your order, please try again later."
                    )
                }
            }

            is ErrorState -> fragment.showPaymentError(state.error)
        }
    }

}
