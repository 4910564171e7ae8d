/*
 * Wraps Apollo GraphQL queries and mutations so that each one carries a bearer token and returns
 * an ApiResult rather than a raw response or a thrown exception. The public query and mutation
 * methods build the call. callWithToken then attaches the Authorization header and runs the call
 * through executeCall, which classifies the outcome. An Unauthenticated result triggers one token
 * refresh and a single resend, while a BackEndError triggers up to three delayed resends. The same
 * ApolloCall object is reused for every attempt, so its header is replaced before the resend that
 * follows a refresh.
 */
package nl.alroren.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloHttpException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import logging.ExceptionLogger

class AlrorenApi(
    private val apolloClient: ApolloClient,
    private val authManager: AuthManager,
    private val exceptionLogger: ExceptionLogger
) {

    private fun addHeadersTo(call: ApolloCall<*>) {
        // A retry after a refresh replaces the earlier token instead of sending both.
        call.httpHeaders(call.httpHeaders?.filterNot { it.name == "Authorization" })
        // Without a token the call goes out with no Authorization header at all, because the old
        // one has already been stripped.
        authManager.getToken()?.let {
            call.addHttpHeader("Authorization", "Bearer $it")
        }
    }

    private suspend fun <T : Operation.Data> callWithToken(call: ApolloCall<T>): ApiResult<T> {

        addHeadersTo(call)

        // Only one recovery path runs per call, and its outcome is returned as it is, so a
        // BackEndError after a refresh or an Unauthenticated result during backoff is not retried
        // again.
        return when (val result = executeCall(call)) {
            is ApiResult.Unauthenticated -> retryWithRefreshToken(call)
            is ApiResult.BackEndError -> retryWithExponentialBackoff(call)
            else -> result
        }
    }

    private suspend fun <T : Operation.Data> executeCall(call: ApolloCall<T>): ApiResult<T> {
        return try {

            val response = call.execute()

            // Order matters: an UNAUTHENTICATED code in the GraphQL errors wins over the HTTP
            // status, and any GraphQL error yields OtherError even if partial data came back.
            when {
                response.isAuthFailure() -> ApiResult.Unauthenticated
                response.exception is ApolloHttpException -> {
                    val exception = (response.exception as ApolloHttpException)
                    exceptionLogger.logError(exception)
                    val code = exception.statusCode
                    when {
                        // For example, 503 leads to backoff retries, 404 is returned at once as
                        // HttpError(404), and 403 goes straight to NeedsLogin without a refresh.
                        code >= 500 -> ApiResult.BackEndError(code)
                        code == 401 -> ApiResult.Unauthenticated
                        code == 403 -> ApiResult.NeedsLogin
                        else -> ApiResult.HttpError(code)
                    }
                }
                !response.errors.isNullOrEmpty() -> ApiResult.OtherError(Exception(response.errors.toString()))
                response.data != null -> ApiResult.Success(response.data!!)
                else -> ApiResult.OtherError(Exception("No data in response"))
            }
        } catch (ex: Exception) {
            // Exceptions thrown by execute are logged with the operation name and its full
            // document text, and they are never retried.
            val opMsg = "${call.operation.name()} ${call.operation.document()}"
            exceptionLogger.logError(ex, msg = "api call: $opMsg")
            ApiResult.OtherError(ex)
        }
    }

    private fun ApolloResponse<*>.isAuthFailure(): Boolean {
        if (errors.isNullOrEmpty()) return false
        // The uppercase comparison makes the match case-insensitive, so a lowercase
        // "unauthenticated" code also counts.
        return errors!!.any { error ->
            error.extensions
                ?.get("code")
                ?.toString()
                ?.uppercase() == "UNAUTHENTICATED"
        }
    }

    private suspend fun <T : Operation.Data> retryWithExponentialBackoff(
        call: ApolloCall<T>,
    ): ApiResult<T> {

        val maxRetries = 3
        var lastCode = 0

        for (i in 0 until maxRetries) {

            // For i = 0, 1 and 2 the waits are 2, 4 and 8 seconds, so a call that keeps failing
            // spends 14 seconds in delays before giving up.
            val delayInterval = 2.shl(i) // 2^(i+1) seconds
            delay(delayInterval.seconds)

            when (val result = executeCall(call)) {
                is ApiResult.BackEndError -> {
                    lastCode = result.code
                }
                else -> return result // either success or a non transient error
            }
        }

        // After three 5xx responses the last status comes back as HttpError rather than
        // BackEndError.
        return ApiResult.HttpError(lastCode)
    }

    private suspend fun <T : Operation.Data> retryWithRefreshToken(call: ApolloCall<T>): ApiResult<T> {

        authManager.refreshAccessToken()

        // The header is rebuilt so that the resend carries whatever token getToken returns after
        // the refresh.
        addHeadersTo(call)

        when (val result = executeCall(call)) {
            is ApiResult.Unauthenticated -> return ApiResult.NeedsLogin // still unauthenticated after a refresh, a manual login is needed
            else -> return result
        }
    }

    /**
     * Mutations fail fast with NeedsLogin when no token is held, whereas query has no such check
     * and may be sent unauthenticated.
     */
    suspend fun <D : Mutation.Data> mutation(mutation: Mutation<D>): ApiResult<D> {

        // check for a token first
        authManager.getToken() ?: return ApiResult.NeedsLogin

        return callWithToken(apolloClient.mutation(mutation))
    }

    suspend fun <D : Query.Data> query(query: Query<D>, allowCaching: Boolean = false): ApiResult<D> {
        val call = apolloClient.query(query)
        if (allowCaching) {
            // Allows a cached response to be reused for 5 minutes (300000 ms); otherwise the
            // response is not stored in the HTTP cache.
            call.addHttpHeader("X-APOLLO-EXPIRE-TIMEOUT", 5.minutes.inWholeMilliseconds.toString())
        } else {
            call.addHttpHeader("X-APOLLO-CACHE-DO-NOT-STORE", true.toString())
        }

        return callWithToken(call)
    }
}
