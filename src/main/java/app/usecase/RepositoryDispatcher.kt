/*
 * Routes one suspending call to a single remote API method, chosen by the type of service given to
 * the constructor. Each public constructor takes one service type and stores it as Any.
 * invokeSuspending matches that runtime type and casts the untyped argument to the request type
 * that branch needs. The API result is returned as Any?.
 */
package app.usecase

import app.location.AuthService
import app.location.CartApiService
import app.location.CartService
import app.location.CategoryService
import app.location.ApiInterceptorService
import app.location.ConfigService
import app.location.OrderApiService
import app.location.ProductApiService
import app.util.SystemHelpers

import com.jalledor.android.data.entity.AddressRequest
import com.jalledor.android.data.entity.CalculateTaxRequest
import com.jalledor.android.data.entity.OrderRequest
import com.jalledor.android.data.entity.PaymentTransRequest
import com.jalledor.android.data.entity.SessionTokenRequest

/**
 * Dispatches a call to the underlying repository/interface method.
 */
class RepositoryDispatcher private constructor(private val repository: Any) : SystemHelpers(0) {

    constructor(repository: AuthService) : this(repository as Any)

    constructor(repository: CategoryService) : this(repository as Any)

    constructor(repository: CartService) : this(repository as Any)

    constructor(repository: ConfigService) : this(repository as Any)

    constructor(repository: ApiInterceptorService) : this(repository as Any)

    constructor(repository: ProductApiService) : this(repository as Any)

    constructor(repository: CartApiService) : this(repository as Any)

    constructor(repository: OrderApiService) : this(repository as Any)

    /**
     * Branches are tested in the order written, so a service object matching several types takes
     * the first match.
     */
    override suspend fun invokeSuspending(data: Any?): Any? {
        return when (repository) {
            is AuthService -> {
                // A data argument of another type makes this cast throw ClassCastException, as in
                // every branch that casts.
                val updateRequest = data as AddressRequest
                repository.api.updateAddress(updateRequest)
            }
            is CategoryService -> {
                val calcTaxRequest = data as CalculateTaxRequest
                repository.api.calculateTax(calcTaxRequest)
            }
            is CartService -> {
                // This branch, like the ApiInterceptorService and ProductApiService ones, ignores
                // data.
                repository.api.fetchCartDetails()
            }
            is ConfigService -> {
                val orderRequest = data as OrderRequest
                repository.api.checkout(orderRequest)
            }
            is ApiInterceptorService -> {
                repository.api.fetchFrontasticVersion()
            }
            is ProductApiService -> {
                repository.api.fetchPaymentSession()
            }
            is CartApiService -> {
                val sessionTokenRequest = data as PaymentTransRequest
                repository.api.updatePayment(sessionTokenRequest)
            }
            else -> {
                // Only the OrderApiService constructor reaches this branch, since the private
                // constructor is called only from the typed ones.
                val sessionToken = data as SessionTokenRequest
                (repository as OrderApiService).api.sessionToken(sessionToken)
            }
        }
    }
}
