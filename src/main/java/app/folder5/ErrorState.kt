package app.folder5

/** A snackbar message telling of an error. */
data class ErrorState(val message: String) : StatusMessage
