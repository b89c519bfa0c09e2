/*
 * Reads and updates the signed-in user's data through RestClient and reads the token from
 * UserSession when each method is called, not when it is subscribed. Credit history is requested
 * ten records per page. The card and update calls are composed with applySchedulers, while getUser
 * sets no scheduler.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.CreditCardResponse
import com.jalledor.android.core.model.credit.CreditState
import com.jalledor.android.core.model.credit.StoreCreditResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest
import session.UserSession
import io.reactivex.Observable
import schedulers.SchedulerProvider

/**
 * This fixed page size goes with every credit-history request, and the caller's page index picks
 * which slice comes back.
 */
private const val CREDIT_ELEMENTS_PER_PAGE = 10

class UserRepository internal constructor(
  private val restClient: RestClient,
  private val session: UserSession
) : com.jalledor.android.core.data.UserRepository {

  override fun getUser(userId: Int?): Observable<User> {
    return restClient.getUser(userId, session.sessionToken)
  }

  override fun getUserCreditCards(userId: Int?, ccType: String): Observable<CreditCardResponse> {
    return restClient.getAllCreditCards(userId, ccType, session.sessionToken)
      .compose(this.applySchedulers())
  }

  override fun getUserCreditHistory(state: CreditState, page: Int): Observable<StoreCreditResponse> {
    return restClient.getStoreCredits(
      session.sessionToken,
      state.stringValue,
      CREDIT_ELEMENTS_PER_PAGE,
      page
    )
      .subscribeOn(SchedulerProvider.io())
  }

  override fun updateUser(userId: Int?, user: UserRequest): Observable<User> {
    return restClient.updateUser(userId, session.sessionToken, user)
      .compose(this.applySchedulers())
  }
}
