package c2

/** What BraintreeHelper is to do with a Braintree fragment: the method ("authorize") and whether the
 * account is kept for later payments (secure: vaulted). */
class BraintreeRequest {
    var method: String = ""
        private set
    var secure: Boolean = false
        private set

    fun setMethod(method: String) {
        this.method = method
    }

    fun setSecure(secure: Boolean) {
        this.secure = secure
    }
}
