package app.folder5

/**
 * A message for the app's snackbar; Dismiss hides the one shown.
 */
sealed interface StatusMessage {
    data object Dismiss : StatusMessage

    data class ErrorState(val message: String) : StatusMessage
}
