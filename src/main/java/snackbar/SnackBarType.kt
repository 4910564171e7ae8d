package snackbar

/** The snack bar a search result shows: a favourite change, or none ([app.category.ui.ResetState]). */
typealias SnackBarType = app.category.ui.ItemEvent
