package k3

import app.folders2.OffersWithCategory

/**
 * A merged click lambda of the favourites offers list, by the kind the list builds: kind 16 is the bin of
 * an offer group in edit mode, which hands the group's followed category or brand to the remove callback.
 */
class j_2(private val kind: Int, private val callback: (Any?) -> Unit, private val value: Any?) : () -> Unit {
    override fun invoke() = when (kind) {
        16 -> callback((value as OffersWithCategory).category)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
