/*
 * Turns a possibly null UxConfig from the config service into the AdUx the banner slots use, and
 * opens an ad's URL outside the app. Every field missing from the config gets a fixed default.
 * Colors, paddings and dividers go through toColorPair, toInsets and toDivider. Optional sections
 * such as the ad label, the status label and the three dividers become null when the config lacks
 * them, instead of taking defaults.
 */
package app.ads.banner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.admodel.AdUx
import app.util2.Logger3 as Logger
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.Padding
import be.pellatix.advertising.banner.model.UxConfig
import uxconfig.OpenBehavior
import uxstyle.AdLabelStyle
import uxstyle.AdViewStyle
import uxstyle.BackgroundStyle
import uxstyle.ColorPair
import uxstyle.DefaultBehavior
import uxstyle.DividerStyle
import uxstyle.Insets2
import uxstyle.StatusStyle

/**
 * The banner SDK's helper of the slots: the AdUx of a config service UxConfig, and the browser an
 * ad's URL opens in. The R8-merged BannerAdHelper.kt (a library copy) held these bodies beside
 * library bodies chosen by kind; they stand here.
 */
open class BannerAdHelper(@JvmField val type: Int) {
    /**
     * The no-argument constructor gives type 25.
     */
    constructor() : this(25)

    /**
     * A null uxConfig gives an AdUx made entirely of defaults. The open behavior must match an
     * OpenBehavior name exactly, so a null or unknown name falls back to
     * DefaultBehavior.openAdBehavior. Numeric thresholds are truncated by toInt, so 400.7 becomes
     * 400.
     */
    fun toBannerConfig(uxConfig: UxConfig?): AdUx {
        return AdUx(
            uxConfig?.shouldCollapse ?: true,
            uxConfig?.lazyLoadingEnabled ?: false,
            uxConfig?.lazyLoadingThreshold?.toInt() ?: 400,
            uxConfig?.lazyLoadingThresholdUp?.toInt() ?: 50,
            uxConfig?.showVideoTopBar ?: false,
            uxConfig?.showVideoAdText ?: true,
            uxConfig?.videoAdText ?: "Advertentie",
            uxConfig?.showVideoFullScreenControl ?: true,
            uxConfig?.showVideoLearnMoreControl ?: true,
            uxConfig?.videoLearnMoreText ?: "Meer informatie",
            uxConfig?.showVideoVolumeControl ?: true,
            OpenBehavior.entries.firstOrNull { it.name == uxConfig?.openAdBehaviorAndroid }
                ?: DefaultBehavior.openAdBehavior,
            uxConfig?.videoAutoPlays ?: true,
            uxConfig?.videoStartsMuted ?: true,
            BackgroundStyle(
                toColorPair( uxConfig?.adContainer?.backgroundColor ,"#F6F6F6", "#00000000")
            ),
            AdViewStyle(
                toInsets( uxConfig?.adView?.padding),
                uxConfig?.adView?.minimumHeight?.toInt() ?: 250,
                uxConfig?.adView?.defaultHeight?.toInt() ?: 250
            ),
            uxConfig?.adLabel?.let { adLabel ->
                AdLabelStyle(
                    toInsets(adLabel.padding),
                    toColorPair(
                        adLabel.fontColor, "#CCCCCC", "#555555"
                    ),
                    toColorPair(
                        adLabel.backgroundColor,
                        "#00000000",
                        "#00000000"
                    ),
                    adLabel.fontAndroid,
                    adLabel.fontSize ?: 12.0f,
                    adLabel.hideForNativeAds ?: false
                )
            },
            uxConfig?.statusLabel?.let { statusLabel ->
                StatusStyle(
                    toColorPair(
                        statusLabel.fontColor, "#CCCCCC", "#555555"
                    ),
                    statusLabel.fontAndroid,
                    statusLabel.fontSize ?: 12.0f
                )
            },
            uxConfig?.dividerTop?.let { toDivider(it) },
            uxConfig?.dividerMiddle?.let { toDivider(it) },
            uxConfig?.dividerBottom?.let { toDivider(it) }
        )
    }

    /**
     * A missing stroke weight becomes 2.0, and missing stroke colors become light "#CCCCCC" and
     * dark "#555555".
     */
    fun toDivider(divider: Divider): DividerStyle {
        return DividerStyle(
            toInsets(divider.padding),
            (divider.strokeWeight ?: 2.0),
            toColorPair(divider.strokeColor, "#CCCCCC", "#555555")
        )
    }

    fun openUrlExternally(context: Context, url: String): Boolean {

        return try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity,
                    // such as an application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            true
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, meaning no app handles the URL. Any other
            // exception from startActivity propagates to the caller.
            Logger.e(e, "Failed to launch activity with $url")
            // The false result tells the caller the URL was not opened.
            false
        }
    }

    companion object {
        @JvmStatic
        fun toColorPair(color: Color?, light: String, dark: String): ColorPair {
            // Each shade falls back on its own. A color with light "#FFFFFF" and a null dark gives
            // ColorPair("#FFFFFF", dark).
            return ColorPair(color?.light ?: light, color?.dark ?: dark)
        }

        @JvmStatic
        fun toInsets(padding: Padding?): Insets2 {
            // A null padding, or any null side, becomes 0.0. The arguments go in the order top,
            // right, bottom, left.
            return Insets2(
                padding?.top ?: 0.0,
                padding?.right ?: 0.0,
                padding?.bottom ?: 0.0,
                padding?.left ?: 0.0
            )
        }
    }
}
