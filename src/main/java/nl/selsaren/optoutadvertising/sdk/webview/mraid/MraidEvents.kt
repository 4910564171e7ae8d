package nl.selsaren.optoutadvertising.sdk.webview.mraid

/** MRAID events an ad's script can listen to; rawValue is the event name in the script. */
enum class MraidEvents(val rawValue: String) {
    ViewableChange("viewableChange"),
}
