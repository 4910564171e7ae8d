package common

/** The exception logger under the name the splash uses. */
typealias Logger2 = app.config2.Logger2
