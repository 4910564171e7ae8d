/*
 * Sends a POST whose body carries the "application/json" type and whose headers come from
 * requestProperties. It then returns the response body text or throws. Transport and client
 * failures become RequestException, and rejected responses become ResponseException.
 */
package http

import net.jalvovia.a1_2
import net.jalvovia.i1_2
import net.jalvovia.l1_2
import net.jalvovia.m1_2
import net.jalvovia.q1_2
import java.io.IOException

class HttpRequester {

    private val client = i1_2()

    private val requestBuilderFactory = { l1_2() }
    private val typeConverter = HttpResultTypeUpdater

    @Throws(RequestException::class, ResponseException::class)
    fun postJson(url: String, requestProperties: Map<String, String>, body: String): String? {
        val requestBuilder = requestBuilderFactory()
        requestBuilder.h(url)
        val mediaType = a1_2.a("application/json")
        requestBuilder.f(q1_2.Companion.a(body, mediaType))
        requestProperties.forEach { requestBuilder.c(it.key, it.value) }

        val request = m1_2(requestBuilder)
        return executeRequest(request)
    }

    /**
     * When the response's q flag is false, throws ResponseException with its d value and body
     * text; otherwise returns the body text, or null when there is no body. ResponseException
     * extends Exception, not RuntimeException, so the catch clauses below let it through.
     */
    private fun executeRequest(request: m1_2): String? {
        return try {
            client.b(request).f().use { response ->
                val body = response.g

                if (!response.q) {
                    throw ResponseException(response.d, body?.h())
                } else {
                    body?.h()
                }
            }
        } catch(e: IOException) {
            throw RequestException("The ${request.b} request failed because of a network issue: ${e.message}", e)
        } catch(e: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch(e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }
    }

    companion object
}
