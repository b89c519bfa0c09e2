/*
 * Forwards each sign-up, sign-in and password-reset call to RestClient with its arguments
 * unchanged and returns that stream, passing every Observable result through applySchedulers().
 * Credentials and tokens are neither checked nor stored here.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.ResetPasswordResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.SchedulerProvider

class AuthRepository(
	private val restClient: RestClient
) : com.jalledor.android.core.data.AuthRepository {
	override fun signUpFacebook(fbtoken: String): Observable<User> {
		return restClient.signUpFacebook(
			fbtoken
		).compose(applySchedulers())
	}

	override fun signUpGoogle(googleToken: String): Observable<User> {
		return restClient.signUpGoogle(
			googleToken
		).compose(applySchedulers())
	}

	override fun signUpWithEmail(userRequest: UserRequest): Observable<User> {
		return restClient.signUpEmail(
			userRequest
		).compose(applySchedulers())
	}

	override fun signInWithEmail(email: String, password: String): Observable<User> {
		return restClient.signInEmail(
			email,
			password
		).compose(applySchedulers())
	}

	/**
	 * Unlike the Observable methods, this Single skips applySchedulers() and only moves
	 * subscription onto SchedulerProvider.io(), so observers run on whatever thread delivers the
	 * result.
	 */
	override fun resetPassword(email: String): Single<ResetPasswordResponse> {
		return restClient.resetPassword(
			email
		).subscribeOn(SchedulerProvider.io())
	}
}
