package app.offeractions

/** The click of an offer card: runs [onClick] when there is one. [kind] 3 is the offer card's. */
class ClickAction(private val kind: Int, private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
