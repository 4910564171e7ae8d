package common

/** The exception logger under the name the API layer uses. */
typealias Logger = app.config2.Logger2
