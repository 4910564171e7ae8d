/*
 * Adds a list of integers to a URL builder as one query parameter, either repeated or joined.
 */
package nl.alroren.greenfield.content.client

import okhttp3.HttpUrl

/**
 * A null list adds nothing; with explode, values 1 and 2 give key=1&key=2, otherwise a single key
 * with value "1,2". Returns the builder for chaining.
 */
internal fun HttpUrl.Builder.queryParam(key: String, values: List<Int>?, explode: Boolean = true): HttpUrl.Builder {
    if (values != null) {
        if (explode) {
            values.forEach { addQueryParameter(key, it.toString()) }
        } else {
            addQueryParameter(key, values.joinToString(","))
        }
    }
    return this
}
