/*
 * Holds keyboard settings for a text field. Its hand-written hash and text form account for a
 * platform options value that is always treated as null.
 */
package compose.ime

import app.locale.ImeHints

data class ImeOptions(
    val singleLine: Boolean,
    val capitalization: Int,
    val autoCorrect: Boolean,
    val keyboardType: Int,
    val imeAction: Int,
    val hintLocales: ImeHints,
) {
    /**
     * Combines the fields in declaration order with the usual 31 multiplier. equals stays the
     * generated one, so equal instances still hash alike.
     */
    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // The platform options are always null and add only a factor of 31.
        result = 31 * result
        result = 31 * result + hintLocales.hashCode()
        return result
    }

    override fun toString(): String {
        // The Int codes are shown through each option's describe, not as raw numbers.
        return "ImeOptions(singleLine=" + singleLine +
            ", capitalization=" + CapitalizationOption.describe(capitalization) +
            ", autoCorrect=" + autoCorrect +
            ", keyboardType=" + KeyboardTypeOption.describe(keyboardType) +
            ", imeAction=" + ImeActionOption.describe(imeAction) +
            ", platformImeOptions=null, hintLocales=" + hintLocales + ")"
    }

    companion object {
        val Default = ImeOptions(
            singleLine = false,
            capitalization = 0,
            autoCorrect = true,
            keyboardType = 1,
            imeAction = 1,
            hintLocales = ImeHints.Empty,
        )
    }
}
