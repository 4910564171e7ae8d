package app.screen

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * How the device shows the folder pager: only a tablet held in landscape pairs facing pages.
 */
enum class ScreenMode {
    PHONE,
    TABLET_LANDSCAPE,
}

/**
 * The current screen mode; the activity publishes a new mode when the configuration changes.
 */
class ScreenModeRepository {
    val screenMode = MutableStateFlow(ScreenMode.PHONE)
}
