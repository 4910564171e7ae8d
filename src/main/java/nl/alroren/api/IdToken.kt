/*
 * Holds the sub (subject) claim read from an identity token.
 */
package nl.alroren.api

import kotlinx.serialization.Serializable

@Serializable
data class IdToken(val sub: String)
