/*
 * Discards every message, whatever level it was constructed with.
 */
package app.logging

import androidx.fragment.app.l

class SilentLogger(level: Level) : l(level) {
    override fun H0(level: Level, msg: String) {
        // Do nothing
    }
}
