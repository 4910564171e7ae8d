package config

/** The config the Xandr listener reads its click behaviour from (a Xandr slot's config). */
typealias AdConfig = app.adconfig2.XandrAdConfig

/** What a click on an ad does: tell the outcome listener the URL ([Mode.LISTENER]) or open it in the browser. */
data class ClickBehavior(val mode: Mode) {
    enum class Mode { BROWSER, LISTENER }
}
