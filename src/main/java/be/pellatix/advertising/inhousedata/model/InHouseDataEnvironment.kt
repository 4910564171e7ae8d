/*
 * Selects the profile API environment and the base URL that goes with it.
 */
package be.pellatix.advertising.inhousedata.model

import java.util.Locale

enum class InHouseDataEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    fun host(): String = when (this) {
        PRODUCTION -> "https://profile-api.example"
        ACCEPTANCE -> "https://profile-api-test.example"
    }

    companion object {
        /**
         * Matching ignores case, and any unknown string falls back to ACCEPTANCE. For example,
         * "PRODUCTION" gives PRODUCTION, but "prod" gives ACCEPTANCE.
         */
        fun from(string: String): InHouseDataEnvironment =
            when (string.lowercase(Locale.ROOT)) {
                "production" -> PRODUCTION
                "acceptance" -> ACCEPTANCE
                else -> ACCEPTANCE
            }
    }
}
