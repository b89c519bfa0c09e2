package app.bootstrap

import okhttp3.Interceptor
import okhttp3.Response

/** The HTTP client's interceptors: kind 0 is added as an application interceptor, 1 as a network one. */
class RequestInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
