package nl.alroren.navigation.splash

/**
 * Sealed class representing the various states
 * of the SplashView content.
 */
sealed class SplashState {

    /**
     * Empty and Migration carry no data, and as data objects they compare equal by type and print
     * their own name.
     */
    data object Empty : SplashState()

    data object Migration : SplashState()

    /** Splash screen with optional tip */
    data class Splash(
        val bannerData: BannerData?,
        val tip: String?,
        val progress: Float = 0f,
    ) : SplashState()

    /** Cookie consent onboarding step */
    data object OnboardingCookieConsent : SplashState()

    /** Tracking consent onboarding step */
    data object OnboardingTrackingConsent : SplashState()

    /** Notification onboarding step */
    data object OnboardingNotification : SplashState()

    /** Account onboarding step */
    data object OnboardingAccount : SplashState()

    /**
     * Finished holds no data and is the last case in this class.
     */
    data object Finished : SplashState()
}
