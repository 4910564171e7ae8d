/*
 * Pairs a response's status code and headers with an optional typed payload.
 */
package nl.alroren.greenfield.content.client

import okhttp3.Headers

data class ApiResponse<out T>(
    val statusCode: Int,
    val headers: Headers,
    val data: T? = null,
)
