package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The request interceptor for all REST requests: asks for JSON, which the converter reads. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
