package app.address.form

/**
 * How a bottom sheet closes: [a] runs when its close button is pressed. DismissibleSheet and
 * StyledDismissibleSheet are the kinds that screens pass to ScreenScaffold.
 */
open class CloseAction(@JvmField val a: () -> Unit) {
    fun a() = a.invoke()
}
