package logging

/** The exception logger under the name AlrorenApi uses. */
typealias ExceptionLogger = app.config2.Logger2
