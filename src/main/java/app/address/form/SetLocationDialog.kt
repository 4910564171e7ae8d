/*
 * Describes the set-location dialog as a value: the current postal code plus callbacks to validate
 * a code, save it in a suspending call and fetch coordinates, with the title, body and accept
 * label fixed in code.
 */
package app.address.form

import nl.galrelor.reclamefolderandroid.R

// Title, body and accept label are fixed for this dialog.
class SetLocationDialog(
    val postalCode: String?,
    val onValidateLocation: (String) -> Boolean,
    val onLocationSaved: suspend (String) -> Unit,
    val onGetCoordinates: () -> Unit,
) : BaseContent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetLocationDialog) return false
        if (postalCode != other.postalCode) return false
        // The three callbacks compare with their own equals, so dialogs rebuilt with fresh lambdas
        // are unequal even for the same postal code.
        if (onValidateLocation != other.onValidateLocation) return false
        if (onLocationSaved != other.onLocationSaved) return false
        if (onGetCoordinates != other.onGetCoordinates) return false
        return true
    }

    override fun hashCode(): Int {
        var result = R.string.set_location_dialog_title
        result = 31 * result + R.string.set_location_dialog_body
        result = 31 * result + R.string.location_save
        // A null postal code contributes 0 to the fold; the fixed ids above only add the same
        // constant to every hash.
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + onValidateLocation.hashCode()
        result = 31 * result + onLocationSaved.hashCode()
        result = 31 * result + onGetCoordinates.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetLocation(title=2131821413, body=${R.string.set_location_dialog_body}, accept=2131820986, postalCode=$postalCode, onValidateLocation=$onValidateLocation, onLocationSaved=$onLocationSaved, onGetCoordinates=$onGetCoordinates)"
    }
}
