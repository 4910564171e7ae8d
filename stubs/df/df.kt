// Stands for Coil 3's ComponentRegistry constructor under a minified name: c_2(interceptors, mappers, keyers,
// fetcher factories, decoder factories), the lists as the builder keeps them; built through ComponentRegistry.Builder.
package df

import coil3.ComponentRegistry
import coil3.decode.Decoder
import coil3.fetch.Fetcher
import coil3.intercept.Interceptor
import coil3.key.Keyer
import coil3.map.Mapper
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun c_2(interceptors: List<Any>, mappers: List<Any>, keyers: List<Any>, fetchers: List<Any>, decoders: List<Any>): ComponentRegistry =
    ComponentRegistry.Builder().apply {
        interceptors.forEach { add(it as Interceptor) }
        mappers.forEach { val (m, type) = it as Pair<Mapper<Any, Any>, KClass<Any>>; add(m, type) }
        keyers.forEach { val (k, type) = it as Pair<Keyer<Any>, KClass<Any>>; add(k, type) }
        fetchers.forEach { addFetcherFactories(it as () -> List<Pair<Fetcher.Factory<out Any>, KClass<out Any>>>) }
        decoders.forEach { addDecoderFactories(it as () -> List<Decoder.Factory>) }
    }.build()
