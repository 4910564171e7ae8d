/*
 * Defines the base hooks for handling overridable members and a companion with two helpers.
 * createStrategy maps an integer mode to a MemberStrategy. updateViewOffset sums a value over a
 * view's ancestors and pushes it to an OverlayHost only when it changes.
 */
package app.util2

import android.view.View
import app.shared.MergeStrategy
import app.shared.OverlayHost
import app.shared.ReplaceStrategy
import s6.g0_2

abstract class OverrideStrategy {

    abstract fun onMember(member: OverridableMember)

    abstract fun onOverride(member: OverridableMember, overridden: OverridableMember)

    /**
     * The default hands the whole collection to setOverridden; subclasses may override this.
     */
    open fun applyOverrides(member: OverridableMember, overridden: Collection<OverridableMember>) {
        member.setOverridden(overridden)
    }

    companion object {
        /**
         * Any mode other than 1 gives ReplaceStrategy, so mode 5 behaves like mode 0.
         */
        fun createStrategy(mode: Int): MemberStrategy = when (mode) {
            0 -> ReplaceStrategy()
            1 -> MergeStrategy()
            else -> ReplaceStrategy()
        }

        fun updateViewOffset(view: View, host: OverlayHost) {
            val config = host.state.config
            // Nothing is computed when there is no config or it is disabled.
            if (config == null || !config.enabled) return
            var totalZ = 0f
            var current = view.parent
            // The walk stops at the first parent that is not a View.
            while (current is View) {
                totalZ += g0_2.e(current)
                current = current.parent
            }
            val state = host.state
            // Updating only on a change keeps repeated calls on an unchanged hierarchy from
            // calling host.update.
            if (state.offset != totalZ) {
                state.offset = totalZ
                host.update()
            }
        }
    }
}
