// Stand-in: httplog is OkHttp's logging interceptor: RequestLogger is HttpLoggingInterceptor,
// LogLevel its Level.
package httplog

typealias RequestLogger = okhttp3.logging.HttpLoggingInterceptor
typealias LogLevel = okhttp3.logging.HttpLoggingInterceptor.Level
