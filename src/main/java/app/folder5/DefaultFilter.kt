package app.folder5

/**
 * The snack bar action that shows no snack bar: the default where a screen state has nothing to
 * report.
 */
object DefaultFilter : ShoppingListBase() {
    val instance: DefaultFilter get() = this
}

/** Another name the screen states use for [DefaultFilter]. */
typealias NoSnackBarAction = DefaultFilter

/** The add-to-list state with nothing to report: [DefaultFilter]. */
typealias AddToListIdle = DefaultFilter
