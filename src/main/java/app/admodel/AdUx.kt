package app.admodel

import uxconfig.OpenBehavior
import uxstyle.AdLabelStyle
import uxstyle.AdViewStyle
import uxstyle.BackgroundStyle
import uxstyle.DividerStyle
import uxstyle.StatusStyle

/**
 * An ad slot's look and behaviour, as app.ads.banner toBannerConfig maps it from the config
 * service's UxConfig: collapse on error, lazy loading (threshold in dp below and above the
 * screen), the video player's controls, the container, title, status label and divider styles.
 */
data class AdUx(
    val collapseOnError: Boolean,
    val lazyLoadingEnabled: Boolean,
    val lazyLoadingThreshold: Int,
    val lazyLoadingThresholdUp: Int,
    val showVideoTopBar: Boolean,
    val showVideoAdText: Boolean,
    val videoAdText: String,
    val showVideoFullScreenControl: Boolean,
    val showVideoLearnMoreControl: Boolean,
    val videoLearnMoreText: String,
    val showVideoVolumeControl: Boolean,
    val openAdBehavior: OpenBehavior,
    val videoAutoPlays: Boolean,
    val videoStartsMuted: Boolean,
    val containerStyle: BackgroundStyle,
    val header: AdViewStyle,
    val titleStyle: AdLabelStyle?,
    val statusStyle: StatusStyle?,
    val topDivider: DividerStyle?,
    val preLayoutDivider: DividerStyle?,
    val postLayoutDivider: DividerStyle?,
) {
    /** The error text is shown in the status label, so only when a status label is styled. */
    val errorLabel: StatusStyle? get() = statusStyle

    /** Lazy loading: load once the container is within [visibilityThresholds] dp below or [visibilityThresholdPercent] dp above the screen. */
    val lazyLoading: LazyLoading get() = LazyLoading(lazyLoadingEnabled, lazyLoadingThreshold, lazyLoadingThresholdUp)

    /** Whether a video starts by itself, and muted, as the native view reads them. */
    val autoPlay: Boolean get() = videoAutoPlays

    val muted: Boolean get() = videoStartsMuted

    data class LazyLoading(val enabled: Boolean, val visibilityThresholds: Int, val visibilityThresholdPercent: Int)
}
