/*
 * Maps each tracking environment to its init endpoint URL, inserting the platform's profile name
 * as a path segment.
 */
package be.pellatix.tracking.config

/**
 * Tracking environment
 */
enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    fun host(
            platform: Platform
    ): String =
            when (this) {
                PRODUCTION -> "https://tracking-module.api.example/mobile/${platform.profileName}/trackingsdk/init"
                ACCEPTANCE -> "https://tracking-module-nonprod.api.example/mobile/${platform.profileName}/trackingsdk/init"
            }
}
