/*
 * Keeps the gambling rejection as one boolean in SharedPreferences, so it survives restarts. The
 * two interface methods convert that boolean to and from a Rejections value.
 */
package nl.selsaren.optoutadvertising.sdk.data

import android.content.SharedPreferences
import nl.selsaren.optoutadvertising.sdk.model.Rejections

internal class RejectionsDaoImpl(private val sharedPreferences: SharedPreferences) : RejectionsDao {

    /**
     * Reads false when nothing was stored yet. apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    var gambling: Boolean
        get() = sharedPreferences.getBoolean(REJECT_GAMBLING_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(REJECT_GAMBLING_KEY, value)
                .apply()
        }

    override fun getRejections(): Rejections {
        return Rejections(gambling)
    }

    override fun setRejections(rejections: Rejections) {
        gambling = rejections.gambling
    }

    companion object {
        private const val REJECT_GAMBLING_KEY = "rejectGambling"
    }
}
