/*
 * Snapshot of push, newsletter and known-email values for the notifications screen.
 */
package app.notifications

data class NotificationsViewState(val pushNotificationsEnabled: Boolean, val newsletterEnabled: Boolean, val knownEmail: String?)
