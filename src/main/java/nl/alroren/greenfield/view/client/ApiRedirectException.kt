package nl.alroren.greenfield.view.client

import net.jalvovia.t0_2

/**
 * Left open, unlike the sibling exception classes, so it can be subclassed.
 */
open class ApiRedirectException(val statusCode: Int,
                                val headers: t0_2,
                                override val message: String) : ApiException(message)
