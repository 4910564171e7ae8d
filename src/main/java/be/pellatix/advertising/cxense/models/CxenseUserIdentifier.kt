/*
 * Converts user IDs and their types into Cxense UserIdentity values, reading each map key as the
 * ID and each value as the type.
 */
package be.pellatix.advertising.cxense.models

import io.piano.android.cxense.model.UserIdentity

object CxenseUserIdentifier {

    fun asUserIdentities(userInfo: Map<String, String>): List<UserIdentity> = userInfo.map { entry ->
        asUserIdentity(entry.key, entry.value)
    }

    /**
     * The arguments are swapped here because UserIdentity takes the type first and the ID second.
     */
    fun asUserIdentity(userId: String, userType: String) = UserIdentity(userType, userId)
}
