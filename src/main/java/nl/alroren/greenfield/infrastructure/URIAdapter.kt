/*
 * Moshi adapter that maps URI to and from its string form.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.net.URI

class URIAdapter {
    @FromJson
    fun fromJson(s: String): URI {
        // A malformed URI throws IllegalArgumentException here, not the checked
        // URISyntaxException.
        return URI.create(s)
    }

    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }
}
