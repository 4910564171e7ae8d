package app.notifications

import app.analytics.events.SettingKey

/** Unsubscribes the profile's e-mail address from the first pending newsletter. */
class EmailOptOutLambda(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        // With no profile, nothing changes and nothing is tracked.
        val user = viewModel.profileRepository.fetchProfile() ?: return
        // With no pending newsletter (none loaded yet, or none offered), nothing changes either. The
        // remote call runs first, so a failure leaves the local state and tracking untouched.
        viewModel.notificationsRepository.removeEmailFromNewsletter(user.email, viewModel.pendingSubscriptions.firstOrNull() ?: return)
        // Removing "email" also makes NotificationsViewModel's collector set
        // newsletterEnabledState to false.
        viewModel.newsletterSubscriptions.value = viewModel.newsletterSubscriptions.value - "email"
        viewModel.eventRouter.trackSettingChanged(SettingKey.NEWSLETTER, "off")
        viewModel.newsletterEnabledState.value = false
    }
}

/** Removes the e-mail opt-in tag and resets the opt-in state. */
class EmailOptInResetLambda(private val viewModel: NotificationsViewModel) {
    suspend operator fun invoke() {
        viewModel.oneSignal.deleteTag("email_optIn")
        viewModel.emailOptInState.value = false
        // The merged PreferenceEdit kind 16: the stored email and active flag that the opt-in wrote go.
        viewModel.storage.runWith { it.remove("newsletter:email"); it.remove("newsletter:isActive") }
    }
}
