package nl.alroren.api

import java.io.IOException

/** A sign-in service that issues no tokens: sign-in and token refresh fail as with an unreachable server. */
class ShitsApiStandIn : ShitsApi {
    override suspend fun retrieveTokens(
        grantType: String,
        code: String?,
        refreshToken: String?,
        client: String,
        redirect: String,
        sync: Boolean?,
    ): Tokens = throw IOException("sign-in service not available")

    override suspend fun logout(body: Tokens, client: String) = Unit
}
