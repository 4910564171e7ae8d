package be.pellatix.advertising.userprofile.base.http

/**
 * A RequestException contains the reason why a call could not be executed
 */
data class RequestException(
    override val message: String,
    override val cause: Exception,
) : Exception(message, cause)
