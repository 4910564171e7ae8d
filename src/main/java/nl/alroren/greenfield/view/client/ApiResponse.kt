/*
 * Pairs a status code and headers with an optional body that defaults to null.
 */
package nl.alroren.greenfield.view.client

import okhttp3.Headers

data class ApiResponse<T>(val statusCode: Int,
                          val headers: Headers,
                          val data: T? = null)
