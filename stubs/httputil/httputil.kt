// Stands for OkHttp's internal utilities under the package httputil: HttpUtil.timeZone is its UTC zone,
// HttpUtil.clientName its okHttpName ("OkHttp", derived as OkHttp derives it; OkHttp keeps it internal),
// HttpUtil.closeQuietly its closeQuietly; NamedThreadFactory(name, daemon) is its threadFactory.
package httputil

import okhttp3.internal.closeQuietly

object HttpUtil {
    val timeZone: java.util.TimeZone get() = okhttp3.internal.UTC
    val clientName: String get() = okhttp3.OkHttpClient::class.java.name.removePrefix("okhttp3.").removeSuffix("Client")

    fun closeQuietly(closeable: java.io.Closeable) = closeable.closeQuietly()
}

fun NamedThreadFactory(name: String, daemon: Boolean): java.util.concurrent.ThreadFactory = okhttp3.internal.threadFactory(name, daemon)
