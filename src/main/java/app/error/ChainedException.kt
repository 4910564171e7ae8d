/*
 * Runtime failure passing its message and optional Exception cause to RuntimeFailure.
 */
package app.error

class ChainedException(message: String, cause: Exception?) : RuntimeFailure(message, cause)
