/*
 * Fetches the remote init config by posting a JSON request that describes the SDK, app and device
 * to the environment's host for the given platform, then decoding the reply into an
 * InitConfigModel. The same Json instance encodes the request and decodes the reply. Response,
 * request and serialization failures are logged and turned into a null result, and so is a null
 * response.
 */
package be.pellatix.tracking.config

import android.content.Context
import device.DeviceInfo
import http.HttpRequester
import http.RequestException
import http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger

class InitConfigConnectionManager(
    private val httpClient: HttpRequester = HttpRequester(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val json: Json,
) {

    /**
     * Builds a manager that uses the default logger; json is the only argument without a default.
     */
    companion object Factory {
        fun create(json: Json,
                   httpClient: HttpRequester = HttpRequester(),
                   initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
                   deviceInfo: DeviceInfo = DeviceInfo(),
        ): InitConfigConnectionManager =
            InitConfigConnectionManager(
                httpClient,
                initConfigRequestBuilder,
                deviceInfo,
                json = json
            )
    }

    /**
     * Sends no headers. Only the three caught exception types become null; any other exception
     * reaches the caller.
     */
    fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? {
        try {
            return convertToInitConfigModel(
                httpClient.postJson(
                    environment.host(platform),
                    emptyMap(),
                    buildBody(context)
                )
            ).also {
                logger.d("Got a $it")
            }
        } catch (responseError: ResponseException) {
            logger.e("response error: $responseError")
        } catch (requestException: RequestException) {
            logger.e("request exception: $requestException")
        } catch (serializationException: SerializationException) {
            logger.e("Serialization exception: $serializationException")
        }
        return null
    }

    private fun buildBody(context: Context): String =
        json.encodeToString(InitConfigRequest.serializer(), initConfigRequestBuilder.build(context, deviceInfo))

    /**
     * A null response returns null without decoding. Malformed JSON throws SerializationException,
     * which fetchConfig catches.
     */
    private fun convertToInitConfigModel(response: String?): InitConfigModel? =
        response?.let { json.decodeFromString<InitConfigModel>(it) }
}
