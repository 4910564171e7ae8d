/*
 * Wraps OkHttp extensions that turn strings into media types and request bodies; the two-argument
 * overload parses the type first, so a malformed type string throws.
 */
package be.pellatix.advertising.userprofile.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object TypeConverter {
    fun asMediaType(mediaType: String): MediaType = mediaType.toMediaType()

    fun asRequestBody(requestBody: String): RequestBody = requestBody.toRequestBody()

    fun asRequestBody(requestBody: String, mediaType: String): RequestBody =
        requestBody.toRequestBody(asMediaType(mediaType))
}
