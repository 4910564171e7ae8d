package app.launch

/**
 * What the launch screen shows: the app content once the app is initialized (enabled while
 * online), the splash until it finishes, then the forced-update prompt when the update is forced;
 * [theme] is true for the dark theme.
 */
data class LaunchState(
    val contentVisible: Boolean,
    val splashVisible: Boolean,
    val updatePromptVisible: Boolean,
    val theme: Boolean,
    val contentEnabled: Boolean,
)
