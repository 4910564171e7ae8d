package app.util2

/**
 * The key-values of a nested map as flat pairs for an ad request's custom targeting: a nested map's
 * keys join their parent's with a dot, a list becomes its items joined by commas, and null values
 * are left out.
 */
fun Map<*, *>.flatten_map(): Map<String, String> = buildMap {
    fun add(prefix: String, value: Any?) {
        when (value) {
            null -> Unit
            is Map<*, *> -> value.forEach { (key, item) -> add("$prefix.$key", item) }
            is Iterable<*> -> put(prefix, value.filterNotNull().joinToString(","))
            else -> put(prefix, value.toString())
        }
    }
    this@flatten_map.forEach { (key, value) -> add(key.toString(), value) }
}
