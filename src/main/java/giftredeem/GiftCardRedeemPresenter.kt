/*
 * Redeems a code and shows either the success payload or an error message.
 */
package giftredeem

import base.BasePresenter
import com.google.gson.JsonParser
import com.jalledor.android.core.data.GiftCardRepository
import retrofit2.HttpException

/** Redeems a gift-card code into the account's store credit; a refused code shows the API's message. */
class GiftCardRedeemPresenter(private val giftCardRepository: GiftCardRepository) : BasePresenter<GiftCardRedeemView>() {

    fun redeem(code: String) {
        addDisposable(giftCardRepository.redeemGiftCard(code).compose(giftCardRepository.applySchedulers())
            .subscribe({ view?.showRedeemSuccess(it) }, { view?.showMessage(errorMessage(it)) }))
    }

    /**
     * Reads the error field of the JSON error body. A non-HTTP error, absent body, bad JSON or
     * absent field throws a RuntimeException, which gives the error's message or an empty string
     * instead.
     */
    private fun errorMessage(error: Throwable): String = try {
        JsonParser.parseString((error as HttpException).response()?.errorBody()?.string()).asJsonObject.get("error").asString
    } catch (e: RuntimeException) {
        error.message ?: ""
    }
}
