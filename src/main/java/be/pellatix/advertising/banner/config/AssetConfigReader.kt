/*
 * Loads the init config from a default.json asset in a folder named after the platform profile and
 * decodes it with the injected Json instance. Read or decode failures are logged and yield null.
 */
package be.pellatix.advertising.banner.config

import injection.InitConfigDependencies
import kotlinx.serialization.SerializationException
import app.util2.Logger3
import java.io.IOException

/**
 * Class that can be used to read [InitConfig] from asset.
 *
 * @property [dependencies] The dependencies class to be used.
 */
class AssetConfigReader internal constructor(
    private val dependencies: InitConfigDependencies
) : ConfigReader {

    override suspend fun read(): InitConfig? {
        try {
            // The asset path joins the profile name and default.json, and use closes the reader
            // once the whole text has been read.
            val assetContent = dependencies.context.assets
                .open("${dependencies.platform.profileName}/default.json")
                .reader()
                .use { it.readText() }
            val configModel = dependencies.json.decodeFromString<InitConfigModel>(
                assetContent
            )
            return configModel.initConfig
        } catch (exception: IOException) {
            Logger3.e(exception, "Couldn't read init config from assets")
        } catch (@Suppress("TooGenericExceptionCaught") exception: SerializationException) {
            Logger3.e(exception, "Serialization exception: $exception")
        }
        // This is reached only after a caught exception, so callers get null for any handled
        // failure.
        return null
    }
}
