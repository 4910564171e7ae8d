/*
 * Fetches the init config from the server with a blocking call. fetchConfig builds a JSON request
 * body from InitConfigRequestBuilder and DeviceInfo, POSTs it to the host the environment gives
 * for the platform, and decodes the response text into an InitConfigModel. Response, request and
 * serialization errors are logged and give null. Other exceptions reach the caller. The same Json
 * instance, lenient and ignoring unknown keys, both encodes the request and decodes the reply.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val jsonInstance: Json = Json { ignoreUnknownKeys = true; isLenient = true }
) {

    companion object Factory {
        fun create(): InitConfigConnectionManager = InitConfigConnectionManager()
    }

    private fun buildBody(context: Context): String = jsonInstance.encodeToString(
        InitConfigRequest.serializer(),
        initConfigRequestBuilder.build(context, deviceInfo)
    )

    fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? {
        // Starts as null so that any caught failure falls through to returning null.
        var model: InitConfigModel? = null
        try {
            // buildBody runs inside the try, so a SerializationException while encoding the
            // request is caught and logged here too.
            model = convertToInitConfigModel(
                httpClient.post(
                    environment.host(platform),
                    body = buildBody(context),
                    contentType = "application/json"
                )
            )

            logger.i("Got a $model")
        } catch (e: ResponseException) {
            logger.w("response error: $e")
        } catch (e: RequestException) {
            logger.w("request exception: $e")
        } catch (e: SerializationException) {
            logger.w("Serialization exception: $e")
        }
        return model
    }

    // A null response body gives a null model without an error; a body that does not match the
    // schema throws SerializationException to fetchConfig.
    private fun convertToInitConfigModel(response: String?): InitConfigModel? = response?.let {
        jsonInstance.decodeFromString<InitConfigModel>(it)
    }
}
