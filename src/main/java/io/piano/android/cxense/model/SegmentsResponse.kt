/*
 * Holds segment ids read from the JSON "segments" array, empty when absent.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SegmentsResponse(
        @Json(name = "segments")
        val ids: List<String> = emptyList()
)
