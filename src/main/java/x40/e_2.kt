package x40

/** A merged click lambda: kind 0 hands the clicked category cell's category to the callback (OfferSectionItem mode 1). */
class e_2(private val callback: (Any?) -> Unit, private val value: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> callback(value)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
