package nl.selsaren.optoutadvertising.sdk.webview.mraid

/** MRAID ad container states; rawValue is the name the ad's script sees. */
enum class MraidState(val rawValue: String) {
    LOADING("loading"),
    DEFAULT("default"),
}
