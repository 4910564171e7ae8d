package app.config2

/** The name under which the DI module builds the exception logger. */
typealias ExceptionLogger = SafeRunner
