package nl.alroren.greenfield.content.client

import http.UrlBuilder

/**
 * Null adds nothing; explode repeats the key per value, otherwise values are comma-joined.
 */
internal fun UrlBuilder.queryParam(key: String, values: List<Int>?, explode: Boolean = true): UrlBuilder {
    if (values != null) {
        if (explode) {
            values.forEach { addQueryParameter(key, it.toString()) }
        } else {
            addQueryParameter(key, values.joinToString(","))
        }
    }
    return this
}
