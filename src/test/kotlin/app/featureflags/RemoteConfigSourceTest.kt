package app.featureflags

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigSourceTest {

    @Test
    fun aKeyWithoutAnActiveValueReadsAsNullNotFalse() {
        initFirebaseForTests()
        val source = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        assertNull(source.getBoolean("force_update"))
        assertNull(source.getString("app_folder_version"))
        assertEquals(listOf(""), source.folderVersions)
    }
}

/** The Firebase project settings come from the build's google-services file, which is not here. */
fun initFirebaseForTests() {
    val context = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setApiKey("A" + "x".repeat(38))
                .setProjectId("local-test")
                .build(),
        )
    }
}
