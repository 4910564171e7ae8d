package app.util2

/** The entries of [map] that have a value. */
fun <K, V : Any> filterNotNullValues(map: Map<K, V?>): Map<K, V> =
    map.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

/** Logs an error of the ad slots with its cause. */
fun logError(throwable: Throwable, message: String) = Logger3.e(throwable, message)
