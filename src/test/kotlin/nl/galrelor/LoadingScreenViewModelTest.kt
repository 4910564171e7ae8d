/*
 * Tests LoadingScreenViewModel against a fake consumer API whose OkHttp interceptor answers every
 * request itself, so no real connection is made. Each test installs that service into
 * ConsumerApiClient's shared fields, builds the view model and drains the Robolectric main looper
 * before it reads contentLiveData. @Before moves RxJava's IO and Android main-thread schedulers
 * onto trampoline, and @After restores them and clears the shared fields. The last test checks
 * that a failed ad impression request never reaches RxJava's global error handler.
 */
package nl.galrelor

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import nl.galrelor.api.AdsClient
import nl.galrelor.api.ConsumerApiClient
import nl.galrelor.data.StartupMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The loading screen fetches the consumer API's config and picks the startup message for this version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoadingScreenViewModelTest {

    /** A consumer API that answers "config" with the given startup messages. */
    private fun serveConfig(startupMessages: String) {
        // The interceptor never calls chain.proceed, so the host is never resolved. Only the path
        // "/config" gets the startup-message JSON, and every other path gets "{}". The messages
        // are spliced in as raw text, so a value like "[" makes the whole body invalid JSON.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = if (chain.request().url.encodedPath == "/config")
                """{"config":{"startupMessages":{"android":$startupMessages}},"responseTime":"2026-01-01T12:00:00.000Z"}"""
            else "{}"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Both shared fields are set here and cleared again in @After, so each test starts from
        // the same state whatever ran before.
        ConsumerApiClient.configSingle = null
        ConsumerApiClient.service = Retrofit.Builder().baseUrl("https://consumer.test/").client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ConsumerApiClient.Service::class.java)
    }

    @Before
    fun synchronousSchedulers() {
        // Trampoline runs scheduled work on the calling thread, so results are in place before the
        // assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // This also drops the error handlers that two of the tests install, so they don't leak
        // into later test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        ConsumerApiClient.service = null
        ConsumerApiClient.configSingle = null
    }

    @Test
    fun blockingUpdateMessageForOlderVersionsIsShown() {
        // The app's version code here is 0: "smaller than 10" matches, "greater than 5" does not.
        serveConfig("""[
            {"versionComparator":"greater","versionNumber":"5","title":"Nieuw"},
            {"versionComparator":"smaller","versionNumber":"10","title":"Update nodig","blocking":true},
            {"versionComparator":"equal","versionNumber":"x","title":"Ongeldig"}]""")
        // Nothing is called after construction, so the model has to start loading by itself.
        val model = LoadingScreenViewModel()
        // This runs whatever was queued on the main looper, such as posted LiveData updates.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if the model published anything other than a StartupMessage, for example
        // a Throwable.
        val message = model.contentLiveData.value as StartupMessage
        // Of the three entries, only "smaller than 10" matches version 0. The entry with the
        // version number "x" cannot be compared, and it must not stop the selection.
        assertEquals("Update nodig", message.title)
        assertTrue(message.blocking)
    }

    @Test
    fun unparsableConfigShowsTheErrorDialog() {
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        // The body becomes {"android":[}}, which is malformed, so parsing the config fails.
        serveConfig("[")
        val model = LoadingScreenViewModel()
        shadowOf(Looper.getMainLooper()).idle()

        // The parse error has to come out as the LiveData value.
        assertTrue(model.contentLiveData.value is Throwable)
        // The same error must not also reach the global handler.
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    @Test
    fun failedBannerImpressionIsOnlyLogged() {
        val unhandled = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        // A port that nothing listens on: the request fails as it does without a network.
        val port = java.net.ServerSocket(0).use { it.localPort }
        // The port was bound and then closed at once, so the loopback connection is refused.
        AdsClient.triggerImpression("http://127.0.0.1:$port/impression")

        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
