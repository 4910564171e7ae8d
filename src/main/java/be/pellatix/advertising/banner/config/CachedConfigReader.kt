/*
 * Loads the init config from a JSON file under the app cache directory, named after the platform
 * profile, and decodes it into InitConfigModel. It returns null when the file can't be read or
 * parsed, and a decode failure also clears the cache through the injected clearCache.
 */
package be.pellatix.advertising.banner.config

import injection.InitConfigDependencies
import kotlinx.serialization.SerializationException
import app.util2.Logger3
import java.io.File
import java.io.IOException

/**
 * Class that can be used to read [InitConfig] from cached file.
 *
 * @property [dependencies] The dependencies class to be used.
 */
@Suppress("MaxLineLength")
class CachedConfigReader internal constructor(
    private val dependencies: InitConfigDependencies
) : ConfigReader {

    override suspend fun read(): InitConfig? {
        val file = File(
            "${dependencies.context.cacheDir.path}/advertisingsdk/init_config/",
            "${dependencies.platform.profileName}.json"
        )
        // A missing or unreadable file returns null at once, with no log and no cache clearing.
        if (!file.canRead()) return null

        try {
            val cachedFileContent = file.readText()
            val configModel = dependencies.json.decodeFromString<InitConfigModel>(cachedFileContent)
            return configModel.initConfig
        } catch (exception: IOException) {
            Logger3.e(exception, "Couldn't read init config from cache")
        } catch (@Suppress("TooGenericExceptionCaught") exception: SerializationException) {
            Logger3.e(
                exception,
                "Cached config is outdated. Clearing cache..."
            )
            // Only a decode failure clears the cache; an IOException leaves the file in place and
            // just returns null.
            dependencies.clearCache(dependencies.context)
        }
        return null
    }
}
