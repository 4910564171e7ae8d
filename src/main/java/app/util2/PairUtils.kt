package app.util2

import network.http.HttpHeader

fun <A, B> pairOf(first: A, second: B): Pair<A, B> {
    return Pair(first, second)
}

/**
 * Returns the value of the first header whose name matches [name], ignoring case, or null if none does.
 */
fun List<HttpHeader>.headerValue(name: String): String? {
    // When names repeat, the first matching header wins. The match ignores case.
    return firstOrNull { it.name.equals(name, ignoreCase = true) }?.value
}
