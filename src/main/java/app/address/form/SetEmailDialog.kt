/*
 * Describes the newsletter email dialog as a value holding the current email and a save callback,
 * with the title, body and accept label fixed in code.
 */
package app.address.form

import nl.galrelor.reclamefolderandroid.R

// Title, body and accept label are fixed for this dialog.
class SetEmailDialog(
    val email: String?,
    val onSave: (String) -> Unit,
) : BaseContent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetEmailDialog) return false
        if (email != other.email) return false
        if (onSave != other.onSave) return false
        return true
    }

    override fun hashCode(): Int {
        // The fixed resource ids give every instance the same starting hash, so only email and
        // onSave make hashes differ, matching equals, which compares just those two.
        var result = R.string.newsletter_popup_title
        result = 31 * result + R.string.newsletter_popup_description
        result = 31 * result + R.string.location_save
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + onSave.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetEmail(title=2131821225, body=${R.string.newsletter_popup_description}, accept=2131820986, email=$email, onSave=$onSave)"
    }
}
