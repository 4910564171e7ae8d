/*
 * Holds a token response decoded with kotlinx.serialization, which maps the snake_case JSON keys
 * to properties. Every field is nullable, and all fields except accessToken and refreshToken
 * default to null when their key is absent.
 */
package nl.alroren.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tokens(
    @SerialName("access_token") val accessToken: String?,
    @SerialName("refresh_token") val refreshToken: String?,
    @SerialName("id_token") val idToken: String? = null,
    @SerialName("token_type") val tokenType: String? = null,
    @SerialName("scope") val scope: String? = null,
    @SerialName("expires_in") val expiresInt: Long? = null
)
