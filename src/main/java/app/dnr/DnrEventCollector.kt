/*
 * Collects one stream into the DnrViewModel until it ends, picked by kind: 0 forwards each aisle
 * list, and any other value forwards each aisle-filter-closed message.
 */
package app.dnr

import kotlinx.coroutines.flow.collectLatest
import nl.alroren.navigation.routes.MessageKeys

class DnrEventCollector(private val kind: Int, private val viewModel: app.dnr.DnrViewModel) {
        suspend operator fun invoke() {
            when (kind) {
                // collectLatest cancels a still-suspended handler when newer aisles arrive.
                0 ->
                    viewModel.filteringManager.aislesFlow
                        .collectLatest { aisles -> viewModel.onAislesChanged(aisles) }

                else ->
                    viewModel.navigator
                        .observeMessage(MessageKeys.DnrAisleFilterClosed.key)
                        .collect { viewModel.onAisleFilterClosed() }
            }
        }
}
