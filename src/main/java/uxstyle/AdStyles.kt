package uxstyle

import uxconfig.OpenBehavior

/** A colour for the light and for the dark theme, as colour strings ("#RRGGBB" or "#AARRGGBB"). */
data class ColorPair(val light: String, val dark: String)

/** Margins in dp; a missing side of the config is 0. */
data class Insets2(val top: Double, val right: Double, val bottom: Double, val left: Double)

/** The ad container's background. */
data class BackgroundStyle(val backgroundColor: ColorPair?)

/** The ad view inside the container: its padding and its heights in dp. */
data class AdViewStyle(val padding: Insets2, val minimumHeight: Int, val height: Int)

/** The "advertisement" title above the ad. */
data class AdLabelStyle(
    val margins: Insets2,
    val textColor: ColorPair,
    val backgroundColor: ColorPair,
    val fontFamily: String?,
    val textSize: Float,
    val hideForNativeAds: Boolean,
)

/** The loading / error label of the container. */
data class StatusStyle(val textColor: ColorPair, val fontFamily: String?, val textSize: Float)

/** A divider line: its margins, height in dp and colour. */
data class DividerStyle(val margins: Insets2, val height: Double, val color: ColorPair)

/** What a tap on an ad does when the config names no behaviour. */
object DefaultBehavior {
    val openAdBehavior: OpenBehavior = OpenBehavior.BROWSER
}
