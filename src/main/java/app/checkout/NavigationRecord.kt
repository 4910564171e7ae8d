package app.checkout

/** The giveaway campaign's status: Empty (no valid running campaign), Enabled, or Navigation2 (signed up). */
sealed class NavigationRecord {
    object Empty : NavigationRecord()
}
