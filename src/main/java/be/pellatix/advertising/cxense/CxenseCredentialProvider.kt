/*
 * Supplies fixed Cxense credentials to the SDK, and compares providers by user name and API key so
 * two providers built from the same pair are equal.
 */
package be.pellatix.advertising.cxense

import io.piano.android.cxense.CredentialsProvider

internal class CxenseCredentialProvider(
    private val cxUser: String,
    private val cxApiKey: String
) : CredentialsProvider {
    override val username: String
        get() = cxUser
    override val apiKey: String
        get() = cxApiKey
    override val dmpPushPersistentId: String
        get() = ""

    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is CxenseCredentialProvider) false else cxUser == other.cxUser && cxApiKey == other.cxApiKey
    }

    /**
     * Summing the two hashes keeps this consistent with equals, since equal providers have equal
     * fields.
     */
    override fun hashCode(): Int {
        var result = cxUser.hashCode()
        result += cxApiKey.hashCode()
        return result
    }
}
