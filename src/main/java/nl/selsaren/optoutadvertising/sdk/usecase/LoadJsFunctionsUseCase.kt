/*
 * Fetches an SDK JavaScript source over HTTPS on a background executor and hands the text back as
 * a Result on the main-thread handler. buildUrl composes the address, and invoke performs the
 * request. invoke turns any failure into Result.failure, including a malformed URL or a response
 * that is not a String.
 */
package nl.selsaren.optoutadvertising.sdk.usecase

import android.net.Uri
import android.os.Handler
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executor
import nl.selsaren.optoutadvertising.sdk.di.ExecutorServiceModule
import nl.selsaren.optoutadvertising.sdk.di.HandlerModule
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester

internal class LoadJsFunctionsUseCase(private val appName: String,
                                      private val networkDataRequester: NetworkDataRequester = NetworkDataRequester,
                                      private val executor: Executor = ExecutorServiceModule.executor,
                                      private val resultHandler: Handler = HandlerModule.mainThreadHandler) {

    @Throws(MalformedURLException::class)
    private fun buildUrl(): URL {
        val urlString = Uri.Builder().apply {
            scheme("https")
            authority("cdn.sdkhost.example")
            appendPath("sdk")
            appendPath("android.js")
            // The current time in milliseconds makes the URL differ on each call; appName is
            // encoded by Uri.Builder.
            appendQueryParameter("v", System.currentTimeMillis().toString())
            appendQueryParameter("app", appName)
        }.build().toString()
        return URL(urlString)
    }

    internal fun invoke(callback: (Result<String>) -> Unit) {
        executor.execute {
            val result: Result<String> = try {
                // The cast throws ClassCastException if the requester returns anything but a
                // String, and the catch turns that into a failure.
                Result.success(networkDataRequester.request(buildUrl()) as String)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // The callback runs on resultHandler's thread, not on the executor thread that did the
            // request.
            resultHandler.post {
                callback(result)
            }
        }
    }
}
