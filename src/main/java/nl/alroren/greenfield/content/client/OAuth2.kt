package nl.alroren.greenfield.content.client

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// Adds the bearer token to outgoing requests and to retried requests after an auth challenge.
class OAuth2(val accessToken: () -> String) : Authenticator, Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The supplier runs on every request. header replaces any Authorization value already set,
        // and trim drops stray whitespace such as a trailing newline.
        val requestBuilder = originalRequest.newBuilder()
                .header("Authorization", accessToken.invoke().trim().let { "Bearer $it" })

        val proposedAuthRequest = requestBuilder.build()

        return chain.proceed(proposedAuthRequest)
    }

    /**
     * Returns null when the supplier gives the same token that was just rejected, so OkHttp stops retrying.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val authorization = accessToken.invoke().trim().let { "Bearer $it" }
        if (response.request.header("Authorization") == authorization) return null
        val requestBuilder = response.request.newBuilder()
                .header("Authorization", authorization)
        return requestBuilder.build()
    }
}
