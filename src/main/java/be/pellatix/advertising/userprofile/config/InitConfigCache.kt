/*
 * Keeps the init config as JSON on disk and reads it back for the current platform profile.
 * putInCache encodes a whole InitConfigModel into a file named after platform.profileName with the
 * .json extension, under the app cache directory, and readFromCache decodes that same file and
 * returns only its initConfig. readShippedConfig decodes a bundled asset at
 * "<profileName>/default.json" in the same way. Every method runs on the io dispatcher. IO and
 * serialization failures are logged and end as null or a silent return instead of being thrown.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InitConfigCache(
    private val context: Context,
    internal val platform: Platform,
    internal val json: Json = Json { ignoreUnknownKeys = true },
    internal val logger: Logger = Logger,
    private val dispatchers: Dispatchers = Dispatchers
) {
    companion object {
        const val APP_CACHE_PATH = "userprofilesdk/init_config/"
        const val APP_CACHE_EXTENSION = ".json"
    }

    // Uses the context passed in, not the constructor one, and deletes the whole init_config
    // directory, so cached files of every profile go at once; runCatching turns any failure into
    // the returned Result.
    suspend fun clearCache(context: Context) = withContext(dispatchers.io) {
        runCatching {
            val dir = File(context.cacheDir, "userprofilesdk/init_config/")
            dir.deleteRecursively()
        }
    }
    suspend fun putInCache(context: Context, initConfigModel: InitConfigModel) = withContext(dispatchers.io) {
        try {
            val dir = File(context.cacheDir, "userprofilesdk/init_config/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // One file per profile name in a shared directory, e.g. profile "a" is stored as
            // "a.json".
            val file = File(dir, "${platform.profileName}$APP_CACHE_EXTENSION")
            // If mkdirs failed or the directory is read-only, the write is skipped with a warning
            // and nothing is thrown to the caller.
            if (!dir.canWrite()) {
                logger.w("Couldn't write file init config in App cache directory")
                return@withContext
            }

            if (!file.exists())
                file.createNewFile()

            if (!file.canWrite()) {
                logger.w("Couldn't write file init config in cache")
                return@withContext
            }

            // FileOutputStream truncates an existing file, so each call fully replaces the cached
            // model; use closes the writer even when encoding throws.
            OutputStreamWriter(
                FileOutputStream(file),
                Charsets.UTF_8
            ).use { outputStreamWriter ->
                val outputText = json.encodeToString(initConfigModel)
                outputStreamWriter.write(outputText)
            }
        } catch (ex: IOException) {
            logger.w("Couldn't put init config in cache", ex)
        } catch (ex: SerializationException) {
            logger.w("Serialization exception: $ex", ex)
        }
    }

    suspend fun readFromCache(): InitConfig? = withContext(dispatchers.io) {
        try {
            // Built from the cache path string plus the same relative directory and file name as
            // putInCache, so this reads exactly the file that putInCache writes.
            val file = File(
                context.cacheDir.path + "/userprofilesdk/init_config/",
                "${platform.profileName}$APP_CACHE_EXTENSION"
            )
            // A missing or unreadable file returns null without logging.
            if (!file.canRead())
                return@withContext null
            val fileContents = file.reader(Charsets.UTF_8).use { it.readText() }
            json.decodeFromString<InitConfigModel>(fileContents).initConfig
        } catch (e: IOException) {
            logger.w("Couldn't read init config from cache", e)
            null
        } catch (e: SerializationException) {
            // A cached model that no longer matches the current schema is dropped
            logger.w("Cached config is outdated. Clearing cache...", e)
            clearCache(context)
            null
        }
    }

    // A missing asset throws an IOException subclass, which is logged and gives null.
    suspend fun readShippedConfig(): InitConfig? = withContext(dispatchers.io) {
        try {
            val fileContents = context.assets.open("${platform.profileName}/default.json")
                .reader(Charsets.UTF_8).use { it.readText() }
            json.decodeFromString<InitConfigModel>(fileContents).initConfig
        } catch (e: IOException) {
            logger.w("Couldn't read init config from assets", e)
            null
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e", e)
            null
        }
    }
}
