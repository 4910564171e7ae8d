package app.icons

/** The receiver of the app's own vector icons, e.g. `AppContext.booksMusicFilms()`; it holds nothing itself. */
object AppContext
