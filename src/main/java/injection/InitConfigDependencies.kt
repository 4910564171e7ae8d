package injection

import android.content.Context
import be.pellatix.advertising.banner.config.AssetConfigReader
import be.pellatix.advertising.banner.config.CachedConfigReader
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.InitConfigModel
import be.pellatix.advertising.banner.config.Platform
import java.io.File
import kotlinx.serialization.json.Json

/**
 * The banner SDK's init config store for one platform profile: the config shipped in
 * assets/<profileName>/default.json and the one cached in
 * cacheDir/advertisingsdk/init_config/<profileName>.json, read through [AssetConfigReader] and
 * [CachedConfigReader].
 */
class InitConfigDependencies(
    val context: Context,
    val platform: Platform,
    val json: Json,
) {
    suspend fun getShippedInitConfig(): InitConfig? = AssetConfigReader(this).read()

    suspend fun getCachedInitConfig(): InitConfig? = CachedConfigReader(this).read()

    /** Replaces this profile's cached file with [initConfigModel]. */
    fun cacheInitConfig(context: Context, initConfigModel: InitConfigModel) {
        val dir = File(context.cacheDir, CACHE_PATH)
        dir.mkdirs()
        File(dir, "${platform.profileName}.json").writeText(json.encodeToString(InitConfigModel.serializer(), initConfigModel))
    }

    /** Deletes the cached config of every profile. */
    fun clearCache(context: Context) {
        File(context.cacheDir, CACHE_PATH).deleteRecursively()
    }

    private companion object {
        const val CACHE_PATH = "advertisingsdk/init_config/"
    }
}
