package nl.alroren.api.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.http.httpCache
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import interceptors.RequestInterceptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import nl.alroren.api.LoggingInterceptor
import nl.alroren.api.ShitsApi
import nl.alroren.api.UrlLoader
import nl.alroren.api.apolloUrl
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.content.GreenFieldContentApi
import nl.alroren.api.greenfield.view.GreenFieldViewApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

// Serializers for the java.time types.
val timeModule = SerializersModule {
    // These only apply to properties marked @Contextual; other java.time fields have no
    // serializer.
    contextual(Instant::class, JavaTimeKSerializer.InstantSerializer)
    contextual(OffsetDateTime::class, JavaTimeKSerializer.OffsetDateTimeSerializer)
    contextual(LocalDateTime::class, JavaTimeKSerializer.LocalDateTimeSerializer)
}

// The regular Json instance is configured globally.
val json = Json {
    // Unknown fields in responses are skipped instead of failing the decode, so new server fields
    // don't break parsing.
    ignoreUnknownKeys = true

    serializersModule = timeModule
    // Properties still at their default value are written when encoding, so request bodies always
    // carry every field.
    encodeDefaults = true
}

val networkModule = module {
    /**
     * Apollo client for graphQL connection...
     */
    single<ApolloClient> {
        val context: Context = get()

        // The HTTP cache lives in the app cache directory, limited to MB bytes (1024 * 1024 =
        // 1,048,576).
        ApolloClient.Builder()
            .serverUrl(getProperty("apolloUrl", apolloUrl))
            .httpCache(context.cacheDir, MB.toLong())
            // used to log the graphQL calls...
            .addHttpInterceptor(LoggingInterceptor(get(), true))
            .build()
    }

    /**
     * Shits shits api
     */
    single<ShitsApi> {
        val context: Context = get()
        buildRetrofit(getProperty("ssoUrl", "https://api.example"), context)
            .create(ShitsApi::class.java)
    }

    /**
     * GreenField view api
     */
    single<GreenFieldViewApi> {
        val config: GreenFieldApiConfig = get()
        val context: Context = get()

        // The base URL is read once, when this single is created; later changes to baseUrls.value
        // don't reach it.
        buildRetrofit(config.baseUrls.value.apiBase, context)
            .create(GreenFieldViewApi::class.java)
    }

    /**
     * GreenField content api
     */
    single<GreenFieldContentApi> {
        val config: GreenFieldApiConfig = get()
        val context: Context = get()

        buildRetrofit(config.baseUrls.value.apiBase, context)
            .create(GreenFieldContentApi::class.java)
    }

    /**
     * A url loader, a new instance for every injection.
     */
    factory<UrlLoader> {
        UrlLoader()
    }
}


/**
 * Each call builds a new OkHttpClient and Retrofit, separate from the Koin singles.
 */
inline fun <reified T : Any> provideApi(baseUrl: String, context: Context): T =
    buildRetrofit(baseUrl, context).create(T::class.java)

inline fun <reified T : Any> provideApi(config: GreenFieldApiConfig, context: Context): T =
    buildRetrofit(config.baseUrls.value.apiBase, context)
        .create(T::class.java)


/**
 * RequestInterceptor is added before the logger, so logged requests show its changes.
 */
fun buildRetrofit(baseUrl: String, context: Context): Retrofit {
    // the logging interceptor for the request and responses.
    val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // In debuggable builds, BODY logs headers and full bodies of every request and response.
        level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
    }

    // the request interceptor for all requests.
    val requestInterceptor = RequestInterceptor()

    // setup the okhttp client
    val client = OkHttpClient.Builder()
        .addInterceptor(requestInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .callTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()


    // return the built retrofit instance from the base url and the okhttp client.
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
}


// Defines the megabyte size that is acceptable for disc caching.
private const val MB = 1024 * 1024
