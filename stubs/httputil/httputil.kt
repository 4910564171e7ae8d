// Stands for OkHttp's internal utilities under the package httputil: HttpUtil.timeZone is its UTC zone,
// HttpUtil.clientName its okHttpName ("OkHttp", derived as OkHttp derives it; OkHttp keeps it internal); NamedThreadFactory(name, daemon) is its threadFactory.
package httputil

object HttpUtil {
    val timeZone: java.util.TimeZone get() = okhttp3.internal.UTC
    val clientName: String get() = okhttp3.OkHttpClient::class.java.name.removePrefix("okhttp3.").removeSuffix("Client")
}

fun NamedThreadFactory(name: String, daemon: Boolean): java.util.concurrent.ThreadFactory = okhttp3.internal.threadFactory(name, daemon)
