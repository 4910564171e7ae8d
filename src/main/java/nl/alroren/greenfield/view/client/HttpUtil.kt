package nl.alroren.greenfield.view.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.client.execute
import okhttp3.OkHttpClient
import okhttp3.Request

// The view API's clients share the content client's HTTP helpers (nl/alroren/greenfield/content/client/HttpUtil.kt:
// pathParam, queryParam, header and the call itself); only the response and error types are this package's own.

/** Base of the errors a call raises for a response that is no success. */
typealias ApiException = nl.alroren.greenfield.content.client.ApiException

/** Runs the call and reads a 2xx body as [T]; a 3xx, 4xx or 5xx response raises this package's errors. */
internal fun <T> Request.execute(client: OkHttpClient, objectMapper: ObjectMapper, typeRef: TypeReference<T>): ApiResponse<T> =
    execute(client, objectMapper, typeRef, ::ApiResponse, ::ApiRedirectException, ::ApiClientException, ::ApiServerException)
