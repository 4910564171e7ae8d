/*
 * Checks that RemoteConfigSource, over a freshly initialised Remote Config with no active values,
 * reports keys as absent instead of returning default values.
 */
package app.featureflags

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigSourceTest {

    @Test
    fun aKeyWithoutAnActiveValueReadsAsNullNotFalse() {
        initFirebaseForTests()
        val source = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        // A missing boolean reads as null, not false, so callers can tell "unset" from "off".
        assertNull(source.getBoolean("giveaway_enabled"))
        assertNull(source.getString("app_folder_version"))
        // With no value, folderVersions is a one-element list, not an empty list.
        assertEquals(listOf(""), source.folderVersions)
    }
}
