package nl.alroren.api

import android.content.Context
import network.http.h_2
import network.http.i_2
import qg.c_2
import qg.d_2
import java.io.PrintWriter

class LoggingInterceptor(context: Context, private val writeToFile: Boolean) : c_2 {
  /**
   * Opened on construction even when writeToFile is false. MODE_PRIVATE without append replaces
   * any earlier log.
   */
  private val output =
    PrintWriter(context.openFileOutput("graphql.txt", Context.MODE_PRIVATE))

  override suspend fun intercept(request: h_2, chain: d_2): i_2 {

    val query = request.b
    val requestContent = request.d?.let { getContent(it) }
    y80.a_2.a.k("----> request: $query - $requestContent\n - ${request.c}")

    val response = (chain as qg.a_2).a(request)
    val statusCode = response.a
    // Read a peeked copy so the response body stays available to the caller
    val responseContent = response.c?.let { body ->
      val peeked = body.peek()
      val buffer = peeked.b
      buffer.T0(peeked.a)
      buffer.K0()
    }
    y80.a_2.a.k("<---- response: $statusCode - ${response.b}\n$responseContent")
    // Flushing after each exchange puts every request and response in the file as soon as it
    // completes.
    if (writeToFile) {
      output.println("----> request: $query - ${request.d?.let { getContent(it) }}")
      output.println("<---- response: $statusCode - $responseContent")
      output.println()
      output.flush()
    }
    return response
  }

  override fun dispose() {
    output.close()
  }

}
