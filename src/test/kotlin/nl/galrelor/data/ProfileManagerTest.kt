package nl.galrelor.data

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import nl.galrelor.App
import nl.galrelor.api.ConsumerApiClient
import nl.galrelor.database.tables.FavoriteRetailerIds
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The profile and favourites uploads start without waiting; when the device is offline they fail quietly. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileManagerTest {

    /** Errors that reach RxJava's global handler, which crashes the app on a device. */
    private val unhandled = ArrayList<Throwable>()

    @Before
    fun offline() {
        val client = OkHttpClient.Builder().addInterceptor { throw java.io.IOException("offline") }.build()
        ConsumerApiClient.service = Retrofit.Builder().baseUrl("https://consumer.test/").client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ConsumerApiClient.Service::class.java)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        ConsumerApiClient.service = null
    }

    @Test
    fun uploadsFailQuietlyWhenOffline() {
        ProfileManager.putProfile()
        ProfileManager.patchProfile()
        FavoriteRetailerIds.addFavoriteRetailerId("12")
        FavoriteRetailerIds.removeFavoriteRetailerId("12")
        assertEquals(emptyList<Throwable>(), unhandled)
    }

    @Test
    fun aSyncAfterAFullPutFindsNothingChanged() {
        // Push for new folders is on (the default); the put's fields are stored as sent.
        ProfileManager.saveValuesToProfile(ProfileManager.createProfilePutJsonObject(), true)
        assertEquals(com.google.gson.JsonObject(), ProfileManager.createProfilePatchJsonObject())
    }
}
