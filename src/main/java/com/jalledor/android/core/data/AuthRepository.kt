/*
 * Contract for account operations: sign-up through Facebook, Google or email, email sign-in, and
 * password reset. Sign-up and sign-in return an Observable of User; reset returns a Single.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.ResetPasswordResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest
import io.reactivex.Observable
import io.reactivex.Single

interface AuthRepository : Repository {

    fun signUpFacebook(code: String): Observable<User>
    fun signUpGoogle(code: String): Observable<User>
    fun signUpWithEmail(userRequest : UserRequest): Observable<User>
    fun signInWithEmail(email: String, password: String): Observable<User>
    fun resetPassword(email: String): Single<ResetPasswordResponse>
}
