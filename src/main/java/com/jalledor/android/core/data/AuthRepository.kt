package com.jalledor.android.core.data

import com.jalledor.android.core.model.ResetPasswordResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest
import io.reactivex.m_2
import io.reactivex.v_2

interface AuthRepository : Repository {

    /**
     * Sign-up and sign-in calls all emit the resulting User; resetPassword returns its own
     * response type instead.
     */
    fun signUpFacebook(code: String): m_2<User>
    fun signUpGoogle(code: String): m_2<User>
    fun signUpWithEmail(userRequest : UserRequest): m_2<User>
    fun signInWithEmail(email: String, password: String): m_2<User>
    fun resetPassword(email: String): v_2<ResetPasswordResponse>
}
