/*
 * Holds an alert dialog's content as a value: string resource ids for the title, an optional body
 * and the accept label (defaulting to an OK action), a cancellable flag and an accept callback,
 * with equals, hashCode and toString written over all five.
 */
package app.address.form

import androidx.annotation.StringRes
import nl.galrelor.reclamefolderandroid.R

class AlertDialog2(
    @param:StringRes @field:StringRes val titleRes: Int,
    @param:StringRes val body: Int? = null,
    @param:StringRes val acceptRes: Int = R.string.action_ok,
    val isCancellable: Boolean = true,
    val onAccept: () -> Unit = {},
) : BaseContent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertDialog2) return false
        if (titleRes != other.titleRes) return false
        if (body != other.body) return false
        if (acceptRes != other.acceptRes) return false
        if (isCancellable != other.isCancellable) return false
        // Function values compare with their own equals, so two alerts built from separately
        // created lambdas are unequal even when every id and the flag match.
        if (onAccept != other.onAccept) return false
        return true
    }


    override fun hashCode(): Int {
        var result = titleRes.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + acceptRes
        result = 31 * result + isCancellable.hashCode()
        result = 31 * result + onAccept.hashCode()
        return result
    }

    override fun toString() = "Alert(title=$titleRes, body=$body, accept=$acceptRes, isCancellable=$isCancellable, onAccept=$onAccept)"
}
