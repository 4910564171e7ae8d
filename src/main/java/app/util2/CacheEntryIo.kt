/*
 * Serializes a cached network response as text and parses it back. The text holds the status code,
 * request time, response time and header count, each ended by a newline, then one "name:value"
 * line per header value. readCacheEntry consumes fields in exactly the order writeCacheEntry
 * writes them, so a change to one needs the same change to the other. The Map.get overloads return
 * a fallback for an absent key, and the second also returns it for an empty value.
 */
package app.util2

import qf.t_2
import coil3.network.NetworkResponse
import okio.BufferedSink
import okio.BufferedSource
import java.util.Locale

fun Map<String, String>.get(key: String, defaultValue: String?): String? = this[key] ?: defaultValue

fun readCacheEntry(source: BufferedSource): NetworkResponse {
    val code = source.y(Long.MAX_VALUE).toInt()
    val requestMillis = source.y(Long.MAX_VALUE).toLong()
    val responseMillis = source.y(Long.MAX_VALUE).toLong()
    val headers = LinkedHashMap<String, MutableList<String>>()
    repeat(source.y(Long.MAX_VALUE).toInt()) {
        // each header line has the form name:value
        val line = source.y(Long.MAX_VALUE)
        val colon = line.indexOf(':')
        // A line without a colon aborts the whole read with IllegalArgumentException.
        require(colon != -1) { "Unexpected header: $line" }
        val name = line.substring(startIndex = 0, endIndex = colon)
            .trim().lowercase(Locale.ROOT)
        // Only the name is trimmed and lowercased, so "Accept: x" is stored under "accept" with
        // value " x".
        val value = line.substring(startIndex = colon + 1)
        headers.getOrPut(name) { ArrayList() }.add(value)
    }
    return NetworkResponse(code, requestMillis, responseMillis, t_2(headers.toMap()), null, null)
}

fun writeCacheEntry(response: NetworkResponse, sink: BufferedSink) {
    sink.X(response.a.toLong())
    sink.writeByte('\n'.code)
    sink.X(response.b)
    sink.writeByte('\n'.code)
    sink.X(response.c)
    sink.writeByte('\n'.code)
    val entries = response.d.a.entries
    // Counts values, not names: a header with two values writes 2 here and two lines below,
    // matching one line read per count.
    sink.X(entries.sumOf { it.value.size }.toLong())
    sink.writeByte('\n'.code)
    for (entry in entries) {
        for (value in entry.value) {
            sink.G(entry.key)
            sink.G(":")
            sink.G(value)
            sink.writeByte('\n'.code)
        }
    }
}

fun Map<String, String>.get(key: String, default: String, ignoreEmptyValue: Boolean): String =
    this[key]?.let { if (it.isNotEmpty() || !ignoreEmptyValue) it else default } ?: default
