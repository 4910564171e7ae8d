package app.featureflags

import app.folder5.VersionId
import app.util.tryOrNull
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import g10.d0_2
import kotlinx.coroutines.CompletableJob
import kotlinx.datetime.TimeZone

/**
 * Handle remote config
 */
class RemoteConfigSource(private val firebaseConfig: FirebaseRemoteConfig) {
    val scope: CompletableJob

    /** The remote config itself, for callers that read a value with the SDK's own default. */
    val config: FirebaseRemoteConfig get() = firebaseConfig

    /**
     * The test group associated with the user
     */
    val testGroup: String get() = firebaseConfig.getString(
        FeatureKey.TEST_GROUP.key)

    /**
     * Comma-separated, each entry trimmed: "a, b" gives ["a", "b"]; an empty list if splitting
     * throws.
     */
    val folderVersions: List<String> get() {
        val version = firebaseConfig.getString("app_folder_version")
        return tryOrNull("Failed to call block") {
            version.split(",").map { it.trim() }
        }.orEmpty()
    }

    fun getString(key: String): String? {
        val config = firebaseConfig
        // Null for keys absent from the activated values, so callers can tell a missing key from a
        // false or empty one.
        if (config.all.containsKey(key)) {
            config.all[key]?.let { return it.asString() }
        }
        return null
    }

    fun getBoolean(key: String): Boolean? {
        val config = firebaseConfig
        if (config.all.containsKey(key)) {
            config.all[key]?.let { return it.asBoolean() }
        }
        return null
    }

    init {
        val zoneId = TimeZone.of("Europe/Amsterdam")
        scope = d0_2.b()
        val configSettings = remoteConfigSettings {
            // Fetches are throttled to at most once per hour.
            minimumFetchIntervalInSeconds = 3600
        }
        firebaseConfig.setConfigSettingsAsync(configSettings)
        // Fetched values are activated when the fetch completes, which is not awaited, so earlier
        // reads see the values active before it.
        firebaseConfig.fetchAndActivate().addOnCompleteListener { }
        FirebaseInstallations.getInstance().id
                .addOnCompleteListener {
                    if (it.isCanceled) {
                        println("Remote config canceled")
                    }
                }
    }

    /** The remote config under the name the repositories use. */
    val firebaseRemoteConfig: FirebaseRemoteConfig get() = firebaseConfig

    /** [key] when the activated values hold it, else null. */
    fun resolveKey(key: String): String? = key.takeIf { firebaseConfig.all.containsKey(it) }

    /** The folder versions that remote config hides ("app_folder_version"). */
    @JvmName("getHiddenFolderVersions")
    fun getFolderVersions(): List<VersionId> = folderVersions.filter { it.isNotEmpty() }.map { VersionId(it) }

    /** The hidden folder versions, as [getFolderVersions]. */
    fun hiddenIds(): List<VersionId> = getFolderVersions()
}
