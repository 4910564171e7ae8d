package nl.alroren.greenfield.view.client

import net.jalvovia.t0_2

/**
 * Holds the status code, headers and message; data class equality compares all three.
 */
data class ApiClientException(val statusCode: Int,
                              val headers: t0_2,
                              override val message: String) : ApiException(message)
