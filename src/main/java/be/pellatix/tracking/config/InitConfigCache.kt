/*
 * Stores an init config model as a JSON file per platform profile under the app cache directory,
 * reads it back, and reads a default config from the app's assets. putInCache creates the folder
 * and file as needed. readFromCache decodes the same path and deletes the whole folder when the
 * contents no longer deserialize. All work runs on the injected IO dispatcher. Read failures are
 * reported to the optional listener and logged rather than thrown, so callers receive null.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import listener.EventListener
import logging.Logger2
import dispatch.Dispatchers2
import java.io.File
import java.io.IOException

class InitConfigCache(
        private val context: Context,
        private val platform: Platform,
        private val responseListener: EventListener?,
        private val json: Json,
        private val logger: Logger2 = Logger2,
        private val dispatchers: Dispatchers2 = Dispatchers2,
) {

    companion object {
        /**
         * Relative to the cache directory; putInCache and readFromCache both build the file path
         * from it plus profileName, so changing it leaves existing files unreachable.
         */
        const val APP_CACHE_PATH = "trackingsdk/init_config/"
        const val APP_CACHE_EXTENSION = ".json"
    }

    /**
     * Deletes the entire folder, including files of every profile; runCatching catches any
     * exception and the Result is returned, so failures never propagate.
     */
    suspend fun clearCache(
            context: Context,
    ) = withContext(dispatchers.io) {
        kotlin.runCatching {
            val folder = File(context.cacheDir, APP_CACHE_PATH)
            folder.deleteRecursively()
        }
    }


    /**
     * This function will put the given init config model in the app cache.
     */
    suspend fun putInCache(
            context: Context,
            initConfigModel: InitConfigModel,
    ) = withContext(dispatchers.io) {
        try {
            val folder = File(context.cacheDir, APP_CACHE_PATH)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // A profileName of "prod", for example, gives trackingsdk/init_config/prod.json, the
            // same path readFromCache opens.
            val file = File(folder, "${platform.profileName}${APP_CACHE_EXTENSION}")

            // If mkdirs failed, the folder does not exist and canWrite returns false, so this
            // check also covers a failed creation.
            if (!folder.canWrite()) {
                logger.log("Couldn't write file init config in App cache directory", null)
                return@withContext
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            if (!file.canWrite()) {
                logger.log("Couldn't write file init config in cache", null)
                return@withContext
            } else {
                // outputStream truncates an existing file, so the new JSON fully replaces the
                // previous contents.
                file.outputStream().writer().use {
                    it.write(json.encodeToString(initConfigModel))
                }
            }
        } catch (ioException: IOException) {
            logger.log("Couldn't put init config in cache", ioException)
        } catch (serializationException: SerializationException) {
            logger.log("Serialization exception: $serializationException", serializationException)
        }
    }

    /**
     * This method asynchronously reads the init config stored in the app cache.
     * On a deserialization failure the cache is cleared.
     * @return The cached init config, or null if it is missing or can't be read
     */
    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        try {
            // A missing or unreadable file makes takeIf return null, so the method yields null
            // without notifying the listener or logging.
            File(context.cacheDir.path + "/" + APP_CACHE_PATH, "${platform.profileName}${APP_CACHE_EXTENSION}")
                    .takeIf { it.canRead() }
                    ?.inputStream()
                    ?.reader()
                    ?.use { json.decodeFromString<InitConfigModel>(it.readText()).initConfig }
        } catch (ex: IOException) {
            responseListener?.onFailure(
                    TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from cache", ex))
            logger.log("Couldn't read init config from cache", ex)
            null
        } catch (ex: SerializationException) {
            responseListener?.onFailure(
                    TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from cache", ex))
            // This removes every profile's cached file, not just this one; the next putInCache
            // recreates the folder.
            clearCache(context)
            logger.log("Cached config is outdated. Clearing cache...", ex)
            null
        }
    }

    /**
     * This method asynchronously reads the init config shipped with the app in its assets.
     * @return The init config shipped with the tracking SDK, or null if it can't be read
     */
    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        try {
            // The asset path is keyed on profileName; a missing asset surfaces as an IOException
            // and is reported as unreadable.
            context.assets.open("trackingsdk/${platform.profileName}/default.json")
                    .reader()
                    .use { json.decodeFromString<InitConfigModel>(it.readText()).initConfig }
        } catch (ex: IOException) {
            responseListener?.onFailure(
                    TrackingResponse.Failure.UnreadableInitConfig("Couldn't read init config from assets", ex))
            logger.log("Couldn't read init config from assets", ex)
            null
        } catch (ex: SerializationException) {
            // Unlike readFromCache, nothing is cleared here because assets cannot be modified at
            // runtime.
            responseListener?.onFailure(
                    TrackingResponse.Failure.UnparsableInitConfig("Couldn't deserialize init config from assets", ex))
            logger.log("Serialization exception: $ex", ex)
            null
        }
    }
}
