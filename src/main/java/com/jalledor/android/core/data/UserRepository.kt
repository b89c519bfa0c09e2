/*
 * Declares the Repository for the user's profile, saved credit cards and store credit history.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.CreditCardResponse
import com.jalledor.android.core.model.credit.CreditState
import com.jalledor.android.core.model.credit.StoreCreditResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest

import io.reactivex.Observable

interface UserRepository : Repository {
	fun getUserCreditCards(id: Int?, ccType: String): Observable<CreditCardResponse>
	/**
	 * Takes a CreditState and a page but no token, unlike RestClient's getStoreCredits.
	 */
	fun getUserCreditHistory(state: CreditState, page: Int): Observable<StoreCreditResponse>
	fun updateUser(id: Int?, userRequest: UserRequest): Observable<User>
	fun getUser(id:Int?): Observable<User>

}
