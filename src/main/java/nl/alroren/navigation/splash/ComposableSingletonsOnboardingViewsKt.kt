package nl.alroren.navigation.splash

import androidx.compose.runtime.Composable
import app.theme.isDarkTheme
import nl.alroren.navigation.R

internal object ComposableSingletonsOnboardingViewsKt {
	/**
	 * Kept in a single field so every call to the getter returns the same lambda instance rather
	 * than a new one.
	 */
	private val notificationOnboardingContentLambda: @Composable () -> Unit = {
		notificationOnboardingContent()
	}

	fun getNotificationOnboardingContent(): @Composable () -> Unit {
		return notificationOnboardingContentLambda
	}

	@Composable
	private fun notificationOnboardingContent() {
		// Only the image follows the theme; the texts are always the ad targeting ones
		val image: Int = if (isDarkTheme()) {
			R.drawable.onboarding_notifications_dark
		}
		else {
			R.drawable.onboarding_notifications
		}
		val title: Int = R.string.onboarding_adtargeting_title
		val description: Int = R.string.onboarding_adtargeting_description
		val acceptText: Int = R.string.onboarding_adtargeting_accept
		val declineText: Int = R.string.onboarding_adtargeting_decline
		// The accept and decline choices are not acted on here, because onChoice ignores the
		// value.
		OnboardingView(
			icon = image,
			title = title,
			description = description,
			accept = acceptText,
			decline = declineText,
			onChoice = {
				// do nothing
			}
		)
	}
}
