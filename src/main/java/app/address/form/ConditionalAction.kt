/*
 * Invokes onClick only while enabled is true, else does nothing.
 */
package app.address.form

class ConditionalAction(
    val enabled: Boolean,
    val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            onClick()
        }
    }
}
