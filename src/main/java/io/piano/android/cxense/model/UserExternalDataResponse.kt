/*
 * Wraps the UserExternalData items found under the JSON "data" key, defaulting to empty.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class UserExternalDataResponse(
        @Json(name = "data")
        val items: List<UserExternalData> = emptyList()
)
