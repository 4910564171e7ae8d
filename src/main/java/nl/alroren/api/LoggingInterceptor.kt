/*
 * Logs every GraphQL HTTP exchange that passes through the Apollo interceptor chain, and can also
 * append it to a private file. intercept logs the request, forwards it down the chain, logs the
 * status and a peeked copy of the body, and then returns the response unchanged. The file writer
 * is opened when the interceptor is constructed and closed in dispose.
 */
package nl.alroren.api

import android.content.Context
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import java.io.PrintWriter

class LoggingInterceptor(context: Context, private val writeToFile: Boolean) : HttpInterceptor {
  /**
   * MODE_PRIVATE replaces any existing graphql.txt, so each new interceptor starts the file empty.
   */
  private val output =
    PrintWriter(context.openFileOutput("graphql.txt", Context.MODE_PRIVATE))

  override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {

    val query = request.b
    val requestContent = request.d?.let { getContent(it) }
    y80.a_2.a.k("----> request: $query - $requestContent\n - ${request.c}")

    val response = chain.a(request)
    val statusCode = response.a
    // Read a peeked copy so the response body stays available to the caller
    val responseContent = response.c?.let { body ->
      val peeked = body.peek()
      val buffer = peeked.b
      buffer.T0(peeked.a)
      buffer.K0()
    }
    y80.a_2.a.k("<---- response: $statusCode - ${response.b}\n$responseContent")
    if (writeToFile) {
      output.println("----> request: $query - ${request.d?.let { getContent(it) }}")
      output.println("<---- response: $statusCode - $responseContent")
      output.println()
      // Flushing after each exchange makes the entry reach the file even if dispose is never
      // called.
      output.flush()
    }
    // The original response is returned, and because only a peeked copy was read, callers can
    // still consume the body.
    return response
  }

  override fun dispose() {
    output.close()
  }

}
