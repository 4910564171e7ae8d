/*
 * Runs one body per call. Value 0 collects an AisleOffersViewModel's loader items, value 1 runs a
 * ScopedProcessor inside a child scope, and any other value feeds an InteractionObserver's
 * interactions to its handler.
 */
package app.aisles

import buffers.InteractionBuffer
import interactions.InteractionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.drop
import processing.ScopedProcessor

// kotlinType selects which target's coroutine body runs
class ObservingCoroutine(val target: Any?, val kotlinType: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kotlinType) {
            0 -> {
                val store = target as AisleOffersViewModel
                // drop(1) skips the first emission of items, so only later ones clear the store's
                // loading flag.
                store.offersLoader.items.drop(1).collect(AisleDetailCollector(store, 0))
            }
            1 -> {
                val processor = target as ScopedProcessor
                coroutineScope { processor.process(this) }
            }
            else -> {
                val observer = target as InteractionObserver
                val buffer = InteractionBuffer()
                observer.source.interactions().collect { interaction -> observer.handle(interaction, buffer) }
            }
        }
    }
}
