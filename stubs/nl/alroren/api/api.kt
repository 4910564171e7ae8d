// Stand-in for the single-sign-on server behind ShitsApi, which cannot be had here: no tokens are
// issued, so sign-in and token refresh fail the way an unreachable server makes them fail.
package nl.alroren.api

import java.io.IOException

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
