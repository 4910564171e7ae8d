// Stand-in for the account/OAuth server behind AuthManager and ShitsApi, which cannot be had here.
// A plain local HTTP server: signIn() plays the browser part of /authorize and hands back the
// redirect URI with a one-time code; POST oauth/token exchanges a code or a refresh token for
// tokens; POST logout revokes them. It is no account service: users are whatever ids the caller
// names, and tokens live in memory only.
package standin.oauth

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class OAuthStandIn {
    private class Grant(val user: String, val redirectUri: String)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/oauth/token") { exchange -> exchange.use { token(it) } }
        server.createContext("/logout") { exchange -> exchange.use { logout(it) } }
        server.start()
    }

    /** Base URL for ShitsApi's Retrofit client, ending in a slash. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    /**
     * The user signs in on the page the login URI opens: a code is issued for [user] and the
     * redirect URI named in the login URI is returned with that code and the login URI's state.
     */
    fun signIn(loginUri: String, user: String): String {
        val params = query(URI(loginUri).rawQuery)
        require(params["response_type"] == "code") { "unsupported response_type" }
        require(!params["client_id"].isNullOrEmpty()) { "client_id missing" }
        val redirectUri = requireNotNull(params["redirect_uri"]) { "redirect_uri missing" }
        val state = requireNotNull(params["state"]) { "state missing" }
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(user, redirectUri)
        return "$redirectUri?code=$code&state=$state"
    }

    /** The user signed in with [accessToken], or null when the token is unknown or expired. */
    fun userFor(accessToken: String): String? = accessTokens[accessToken]

    /** Lets every access token issued so far expire; refresh tokens stay valid. */
    fun expireAccessTokens() = accessTokens.clear()

    fun stop() = server.stop(0)

    private fun token(exchange: HttpExchange) {
        val params = query(exchange.requestURI.rawQuery)
        val user = when (params["grant_type"]) {
            "authorization_code" -> codes.remove(params["code"])
                ?.takeIf { it.redirectUri == params["redirect_uri"] }?.user
            "refresh_token" -> refreshTokens.remove(params["refresh_token"])
            else -> null
        }
        if (exchange.requestMethod != "POST" || user == null) {
            return exchange.reply(400, """{"error":"invalid_grant"}""")
        }
        val access = accessToken(user)
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        exchange.reply(
            200,
            """{"access_token":"$access","refresh_token":"$refresh","token_type":"Bearer","expires_in":3600}"""
        )
    }

    private fun logout(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        Regex(""""(access_token|refresh_token)"\s*:\s*"([^"]+)"""").findAll(body).forEach {
            if (it.groupValues[1] == "access_token") accessTokens.remove(it.groupValues[2])
            else refreshTokens.remove(it.groupValues[2])
        }
        exchange.reply(200, "")
    }

    /** A JWT-shaped token whose payload names the user in "sub", as AuthManager reads it. */
    private fun accessToken(user: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        return part("""{"alg":"none"}""") + "." +
            part("""{"sub":"$user","jti":"${UUID.randomUUID()}"}""") + "." + part("stand-in")
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun HttpExchange.reply(status: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
    }
}
