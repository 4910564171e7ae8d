package app.location.ui

import kotlin.jvm.internal.Ref

/**
 * Runs [action] and then sets [flag]. With a [mode] other than 0 a missing action is skipped.
 */
class FlagSettingAction(
    val action: (() -> Unit)?,
    val flag: Ref.BooleanRef,
    val mode: Int,
) : () -> Unit {
    /**
     * Mode 0 throws on a null action and leaves the flag unset. Other modes always set the flag.
     */
    override fun invoke(): Unit {
        when (this.mode) {
            0 -> {
                this.action!!()
                this.flag.element = true
            }
            else -> {
                this.action?.invoke()
                this.flag.element = true
            }
        }
    }
}
