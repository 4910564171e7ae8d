/*
 * Holds the four contact fields the user enters. equals and hashCode compare by value, and
 * toString also prints an app name and device labels with literal values.
 */
package app.contact

class ContactInputData(
    val email: String,
    val name: String,
    val postalCode: String?,
    val text: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ContactInputData) {
            // The comparisons of literals always hold, so equality depends only on email, name,
            // postalCode and text.
            if ((this.email == other.email) && (this.name == other.name) && (this.postalCode == other.postalCode) && (this.text == other.text) && ("alroren" == "alroren") && ("" == "") && ("" == "") && ("" == "") && ("" == "")) {
                return true
            }
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with a multiplier of 31; a null postalCode
        // contributes 0.
        val nameHash = (this.email.hashCode() * 31 + this.name.hashCode()) * 31
        val postalHash = (nameHash + (this.postalCode?.hashCode() ?: 0)) * 31
        // The constant terms stand for the fixed app name and the empty device fields.
        return ((this.text.hashCode() + postalHash) * 31 - 555965173) * 923521
    }

    /**
     * Lists the four properties, followed by fixed app and device entries that never vary between
     * instances.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("ContactInputData(email=").append(this.email)
            .append(", name=").append(this.name)
            .append(", postalCode=").append(this.postalCode)
            .append(", text=").append(this.text)
            .append(", app=")
            .append("alroren")
            .append(", deviceName=")
            .append("")
            .append(", manufacturer=")
            .append("")
            .append(", os=")
            .append("")
            .append(", version=")
            .append("")
            .append(')')
            .toString()
    }
}
