package errors

/** The exception logger under the name the retailer page repository uses. */
typealias ExceptionLogger = app.config2.Logger2
