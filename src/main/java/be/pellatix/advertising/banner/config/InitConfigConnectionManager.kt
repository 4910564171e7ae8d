/*
 * Builds a JSON request describing the app, the device and a per-install sampling fraction, posts
 * it to the environment's init-config URL for the given platform, and decodes the reply into an
 * InitConfigModel. fetchInitConfig is the only public entry point; it calls encodeRequest before
 * sending and decodeResponse on the body. Response, request and serialization failures are logged
 * and turned into a null result.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import android.os.Build
import cache.CacheManager
import app.support2.MultiPurposeHolder
import app.httpclient.RequestClient
import app.httpclient.RequestException as RequestException2
import app.httpclient.ResponseException as ResponseException2
import initconfig.Environment
import initconfig.InitConfigRequestBuilder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger
import kotlin.math.pow
import kotlin.random.Random

class InitConfigConnectionManager(private val jsonInstance: Json) {

    private val httpClient: RequestClient = RequestClient()
    private val initConfigRequestBuilder = InitConfigRequestBuilder

    private val device = MultiPurposeHolder(2)

    private fun encodeRequest(context: Context): String {
        val cacheManager = CacheManager(context)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val appVersion = packageInfo?.versionName ?: ""
        val osVersion = Build.VERSION.SDK_INT.toString()
        val deviceType = device.deviceType(context)
        val model = Build.MODEL

        // Reuses the stored fraction, or draws a new one and stores it.
        val storedFraction: Float? = if (cacheManager.preferences.contains("advertising_config_fraction")) {
            cacheManager.preferences.getFloat("advertising_config_fraction", 0.0f)
        } else {
            null
        }
        val fraction = if (storedFraction != null) {
            // Float storage can hold a value that is not exactly four decimals, so the stored
            // value is rounded again. For example, 0.123456 gives round(1234.56) = 1235, which
            // becomes 0.1235.
            Math.round(10.0.pow(4) * storedFraction) / 10.0.pow(4)
        } else {
            // A fresh draw is rounded the same way and stored, so later requests from this install
            // report the same fraction. A draw of 0.99996 rounds to 10000, giving 1.0.
            val rounded = Math.round(Random.nextDouble() * 10.0.pow(4)) / 10.0.pow(4)
            val editor = cacheManager.preferences.edit()
            editor.putFloat("advertising_config_fraction", rounded.toFloat())
            editor.apply()
            rounded
        }

        // The arguments are positional, so their order must follow the InitConfigRequest
        // constructor.
        return jsonInstance.encodeToString(
            InitConfigRequest.serializer(), InitConfigRequest(
                "10.15.1", appVersion, osVersion, "ANDROID", deviceType, model, fraction
            )
        )
    }

    /**
     * A null body gives null without parsing. Malformed JSON throws SerializationException, which
     * fetchInitConfig catches.
     */
    private fun decodeResponse(body: String?): InitConfigModel? {
        return body?.let {
            jsonInstance.decodeFromString<InitConfigModel?>(
                string = it
            )
        }
    }

    suspend fun fetchInitConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? {
        // Only the three listed exception types are caught. Any other exception thrown while
        // encoding, sending or decoding reaches the caller.
        return try {
            httpClient.postJson(
                environment.initConfigUrl(platform),
                encodeRequest(context)
            ).let { decodeResponse(body = it) }
        } catch (e: ResponseException2) {
            Logger.e(e, "response exception: $e")
            null
        } catch (e: RequestException2) {
            Logger.e(e, "request exception: $e")
            null
        } catch (e: SerializationException) {
            Logger.e(e, "Serialization exception: $e")
            null
        }
    }
}
