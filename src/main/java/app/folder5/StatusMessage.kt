package app.folder5

/**
 * A message for the app's snackbar; Dismiss hides the one shown; ErrorState tells of an error.
 */
sealed interface StatusMessage {
    data object Dismiss : StatusMessage
}
