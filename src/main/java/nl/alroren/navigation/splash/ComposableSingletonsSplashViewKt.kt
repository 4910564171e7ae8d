/*
 * Supplies fixed composable lambdas that render the splash, empty, migration and onboarding views
 * with sample data and callbacks that do nothing. Each private lambda is built once when the
 * object initializes, and its getter returns that same instance on every call. Each content
 * function builds one view with fixed arguments, and the ignore lambdas take its callbacks and
 * drop them.
 */
package nl.alroren.navigation.splash

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSplashViewKt {
	/**
	 * Because these lambdas are stored fields rather than built per call, callers of the getters
	 * always receive the identical instance.
	 */
	private val splashContentLambda: @Composable () -> Unit = {
		splashContent()
	}

	private val accountOnboardingContentLambda: @Composable () -> Unit = {
		accountOnboardingContent()
	}

	private val trackingConsentContentLambda: @Composable () -> Unit = {
		trackingConsentContent()
	}

	private val notificationConsentContentLambda: @Composable () -> Unit = {
		notificationConsentContent()
	}

	private val emptySplashContentLambda: @Composable () -> Unit = {
		emptySplashContent()
	}

	private val migrationViewContentLambda: @Composable () -> Unit = {
		migrationViewContent()
	}

	fun getSplashContent(): @Composable () -> Unit {
		return splashContentLambda
	}

	fun getAccountOnboardingContent(): @Composable () -> Unit {
		return accountOnboardingContentLambda
	}

	fun getTrackingConsentContent(): @Composable () -> Unit {
		return trackingConsentContentLambda
	}

	fun getNotificationConsentContent(): @Composable () -> Unit {
		return notificationConsentContentLambda
	}

	fun getEmptySplashContent(): @Composable () -> Unit {
		return emptySplashContentLambda
	}

	fun getMigrationViewContent(): @Composable () -> Unit {
		return migrationViewContentLambda
	}

	@Composable
	private fun splashContent() {
		// Fixed sample state: bannerData is null, so no banner data reaches the view, with a
		// literal tip and progress of 0.3f instead of the default 0f.
		SplashView(
			data = SplashState.Splash(
				bannerData = null,
				tip = "dit is een goede tip",
				progress = 0.3f
			),
			onImageLoaded = { id, isActive ->
				ComposableSingletonsSplashViewKt.ignoreTipToggle(id, isActive)
			},
			onOpenBannerLink = {
				ComposableSingletonsSplashViewKt.ignoreSplashClick(it)
			}
		)
	}

	@Composable
	private fun trackingConsentContent() {
		OnboardingTrackingView(
			onTrackingConsent = {
				ComposableSingletonsSplashViewKt.ignoreTrackingToggle(it)
			}
		)
	}

	@Composable
	private fun notificationConsentContent() {
		OnboardingNotificationView(
			onPermitNotifications = {
				ComposableSingletonsSplashViewKt.ignoreNotificationConsentToggle(it)
			}
		)
	}

	@Composable
	private fun accountOnboardingContent() {
		OnboardingAccountView(
			onAccountPrompt = {
				ComposableSingletonsSplashViewKt.ignoreAccountToggle(it)
			}
		)
	}

	@Composable
	private fun emptySplashContent() {
		// Takes no arguments, so it needs no ignore callback.
		SplashEmptyView()
	}

	@Composable
	private fun migrationViewContent() {
		MigrationView()
	}

	/**
	 * These are read only when a content lambda runs, after object initialization has finished, so
	 * declaring them below the content lambdas still leaves them set.
	 */
	private val ignoreTrackingToggle: (Boolean) -> Unit = {
		// do nothing
	}

	private val ignoreNotificationConsentToggle: (Boolean) -> Unit = {
		// do nothing
	}

	private val ignoreAccountToggle: (Boolean) -> Unit = {
		// do nothing
	}

	private val ignoreSplashClick: (SplashState.Splash) -> Unit = {
		// do nothing
	}

	/**
	 * Both arguments are ignored, and id is nullable to fit the onImageLoaded call that forwards it.
	 */
	private val ignoreTipToggle: (
		id: Int?,
		isActive: Boolean
	) -> Unit = { _, _ ->
		// do nothing
	}
}
