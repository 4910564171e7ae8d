package app.notifications

import app.analytics.events.SettingKey

/** Stores the given e-mail address and tags it as opted in. */
class EmailOptInLambda(private val viewModel: NotificationsViewModel, private val email: String) {
    suspend operator fun invoke() {
        // Storage is written before the tag. If setTag throws, the address stays stored but the
        // in-memory state is not updated.
        // The write of the merged DispatchLambda (d_2) kind 8: the email, and the newsletter as active.
        viewModel.storage.runWith { it.putString("newsletter:email", email); it.putBoolean("newsletter:isActive", true) }
        viewModel.oneSignal.setTag("email_optIn", email)
        viewModel.emailInput.value = email
        viewModel.emailOptInState.value = true
    }
}

/** Subscribes the given e-mail address to the first pending newsletter. */
class NewsletterOptInLambda(private val viewModel: NotificationsViewModel, private val email: String) {
    suspend operator fun invoke() {
        // An empty list means a silent no-op: no remote call, no tracking, no state change.
        if (viewModel.pendingSubscriptions.isEmpty()) return
        viewModel.notificationsRepository.addEmailToNewsletter(email, viewModel.pendingSubscriptions.first())
        // This also drives newsletterEnabledState through the collector. The direct write below
        // makes the change visible at once.
        viewModel.addSubscription("email")
        viewModel.eventRouter.trackSettingChanged(SettingKey.NEWSLETTER, "on")
        viewModel.newsletterEnabledState.value = true
    }
}
