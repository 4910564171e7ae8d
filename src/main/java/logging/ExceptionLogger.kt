package logging

/** The exception logger under the name the content layer uses. */
typealias ExceptionLogger = app.config2.Logger2
