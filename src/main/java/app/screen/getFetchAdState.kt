package app.screen

/** A view model that follows its screen's visibility: start and stop, as app.layout.Callbacks. */
typealias getFetchAdState = app.layout.Callbacks
