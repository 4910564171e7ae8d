/*
 * Maps each environment to its init endpoint URL, with the platform's profileName as a path
 * segment; ACCEPTANCE uses the nonprod host.
 */
package be.pellatix.advertising.userprofile.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://advertising-module.api.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
