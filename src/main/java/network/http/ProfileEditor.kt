/*
 * Acts as a one-argument callback whose constructor fixes kind and what sha holds. invoke casts
 * its argument to match, so callers must pass a JsonWriter for the hash form and a
 * PreferencesEditor for the profile form. fixedPostcode gates the whole extensions block in the
 * first case and the postal code in the second.
 */
package network.http

import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.ProfileQuery
import app.config2.PreferencesEditor

/**
 * Kind 0 writes the persisted-query extensions to a JSON writer,
 * kind 1 stores the profile in a preferences editor.
 */
class ProfileEditor : (Any?) -> Unit {

    @JvmField
    val kind: Int
    /**
     * Holds the hash String when kind is 0 and the profile when kind is 1.
     */
    @JvmField
    val sha: Any
    @JvmField
    val fixedPostcode: Boolean

    constructor(profile: ProfileQuery.Profile, fixedPostcode: Boolean) {
        this.kind = 1
        this.sha = profile
        this.fixedPostcode = fixedPostcode
    }

    constructor(fixedPostcode: Boolean, sha: String) {
        this.kind = 0
        this.fixedPostcode = fixedPostcode
        this.sha = sha
    }

    override fun invoke(target: Any?) {
        when (kind) {
            0 -> {
                val sha256Hash = sha as String
                val writer = target as JsonWriter
                // When false, nothing is written to the writer.
                if (fixedPostcode) {
                    writer.V("extensions")
                    writer.f()
                    writer.V("persistedQuery")
                    writer.f()
                    writer.V("version").t(1)
                    writer.V("sha256Hash").g0(sha256Hash)
                    writer.k()
                    writer.k()
                }
            }
            else -> {
                val profile = sha as ProfileQuery.Profile
                val editor = target as PreferencesEditor
                // Email is always stored; a null firstName or postalCode skips that key, and this
                // call leaves it untouched.
                editor.putString("profile:email", profile.email)
                val firstName = profile.firstName
                if (firstName != null) {
                    editor.putString("profile:firstName", firstName)
                }
                if (fixedPostcode) {
                    val postalCode = profile.postalCode
                    if (postalCode != null) {
                        editor.putString("postalCode", postalCode)
                    }
                }
            }
        }
    }
}
