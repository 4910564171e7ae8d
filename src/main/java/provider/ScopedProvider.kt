package provider

import app.ads2.AdHolder

/**
 * The banner SDK's scoped provider: the app's AdHolder of the value [builder] gives for [key]'s value,
 * kept while the key stays equal.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun <K, T> ScopedProvider(key: () -> K, builder: (K) -> T): AdHolder<T> = AdHolder(key) { input: Any? -> builder(input as K) }
