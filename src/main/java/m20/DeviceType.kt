package m20

/** The window's layout class, set by MainActivity from the window size and orientation. */
enum class DeviceType {
    MOBILE,
    TABLET_PORTRAIT,
    TABLET_LANDSCAPE,
}
