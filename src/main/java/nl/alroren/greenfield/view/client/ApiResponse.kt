package nl.alroren.greenfield.view.client

import net.jalvovia.t0_2

/**
 * data defaults to null, so a response can carry only status and headers.
 */
data class ApiResponse<T>(val statusCode: Int,
                          val headers: t0_2,
                          val data: T? = null)
