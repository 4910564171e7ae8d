package app.category.ui

/** No favourite change to report: the snack bar is hidden. */
data object ResetState : ItemEvent()
