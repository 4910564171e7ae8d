package app.device

import android.content.Context
import androidx.annotation.StringRes

class ResourceStrings(private val context: Context) {

    /**
     * Get a string resource from a resource id
     * @param stringId <id> resource id
     */
    fun getString2(@StringRes stringId: Int): String {
        // Throws Resources.NotFoundException when stringId matches no resource.
        return context.getString(stringId)
    }

    /**
     * Get a string resource from a resource id, with optional replacements
     * @param stringId <id> resource id
     * @param arguments The list of arguments that replaces texts that contain the veriables
     */
    fun getFormattedString(@StringRes stringId: Int, vararg arguments: Any): String {
        // The spread passes each argument as its own format argument; fewer arguments than
        // placeholders makes formatting throw.
        return context.getString(stringId, *arguments)
    }

    /** The string resource [stringId], as translator[id] reads it. */
    operator fun get(@StringRes stringId: Int): String = getString2(stringId)
}
