package app.folder2

import i10.j
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 keeps the pager inside its looped range; other modes send each value with its index to a channel and yield.
class IndexedFolderCollector(
    @JvmField val target: Any,
    @JvmField val offset: Int,
    @JvmField val mode: Int
) : FlowCollector<Any?> {

    suspend fun emitIndex(index: Int) {
        val repository = target as androidx.compose.foundation.pager.PagerState
        // Pages 0 and offset + 1 sit at the ends. Reaching 0 jumps to offset, and reaching offset
        // + 1 jumps to 1, e.g. with offset 4, page 5 jumps to 1.
        if (index == 0) {
            v1.d0_2.u(repository, offset)
        }
        if (index == offset + 1) {
            v1.d0_2.u(repository, 1)
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> emitIndex((value as Number).toInt())
            else -> {
                val channel: i10.z_2 = target as i10.h_2
                // In this mode, offset is the index paired with every value.
                val indexedValue = IndexedValue(offset, value)
                channel.j(indexedValue)
                g10.d0_2.K()
            }
        }
    }
}
