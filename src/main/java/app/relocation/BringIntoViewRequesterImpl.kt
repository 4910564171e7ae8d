/*
 * Asks each registered node in turn to bring the same offset into view.
 */
package app.relocation

import app.collection.ObjectList
import app.util2.bringIntoViewOn
import geometry.PointerOffset

class BringIntoViewRequesterImpl {
    val requesters = ObjectList<BringIntoViewRequesterNode>(arrayOfNulls(16))

    suspend fun bringIntoView(offset: PointerOffset) {
        requesters.forEach {
            bringIntoViewOn(it) { offset }
        }
    }
}
