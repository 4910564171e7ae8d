package app.info

import app.consent.AppInfoViewState

/** Reads the value of one row of the app information screen from its view state. */
fun interface AppInfoLabel {
    operator fun invoke(viewState: AppInfoViewState): String
}
