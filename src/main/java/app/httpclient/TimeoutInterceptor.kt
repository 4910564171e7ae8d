/*
 * Applies per-request timeouts passed in a Custom-Timeout header. The header is always removed
 * before the request continues, and a non-empty value is parsed as milliseconds and used as the
 * connect, read and write timeout for the rest of the chain.
 */
package app.httpclient

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptor = chain as RealInterceptorChain
        val request = interceptor.request()
        val customTimeout = request.header("Custom-Timeout")
        val newRequest = request.newBuilder()
            .removeHeader("Custom-Timeout")
            .build()

        // Proceed directly to next chain with updated request if customTimeout is not set
        if (customTimeout == null || customTimeout.length <= 0) {
            return interceptor.proceed(newRequest)
        } else {
            // A value that is not a whole number makes toInt throw NumberFormatException; for
            // example, "2000" sets all three timeouts to 2000 ms.
            val timeoutProposal = customTimeout.toInt()
            val unit = TimeUnit.MILLISECONDS
            // Get next interceptor chain with custom timeout settings
            val next = interceptor
                .withReadTimeout(timeoutProposal, unit)
                .withConnectTimeout(timeoutProposal, unit)
                .withWriteTimeout(timeoutProposal, unit)
            return next.proceed(newRequest)
        }
    }
}
