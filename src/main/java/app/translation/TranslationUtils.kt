/*
 * Wraps Android platform calls in static helpers. The two translation methods map long virtual ids
 * to ScreenEntry objects through adError.currentScreens(): requests are built from each entry's
 * TEXT items, and responses pass the translated text to the action stored under TRANSLATED_TEXT.
 * The other methods cover log session ids, set only when non-empty, audio offload support mapped
 * to an OffloadMode, a device check and a weight-adjusted Typeface.
 */
package app.translation

import android.content.res.Configuration
import android.graphics.Path
import android.graphics.RenderNode
import android.graphics.Typeface
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaFormat
import android.os.Build
import android.util.LongSparseArray
import android.view.DisplayCutout
import android.view.View
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import app.flow.state.AdError
import app.ui2.FontWeightUtils
import app.strings.TextUtils2
import camera.internal.OffloadAttributes
import java.util.Locale
import java.util.function.Consumer
import kotlin.jvm.functions.Function1
import app.semantics.ScreenEntry
import app.semantics.SemanticsUtils
import app.semantics.Keys
import app.semantics.TextKeys
import app.semantics.ContextKeys
import app.text.TextValue
import app.runnables.OffloadMode
import app.support2.MultiPurposeHolder
import app.support.BitStreamUtils
import numbers.RangeUtils
import tracker.events.AnalyticsEvent
import tracker.events.SessionIds

object TranslationUtils {
    @JvmStatic
    fun applyTranslationResponses(adError: AdError, array: LongSparseArray<*>) {
        // Walks the sparse array by index; each key is a virtual id, looked up in currentScreens()
        // by its Int value.
        val size = array.size()
        for (i in 0 until size) {
            val l = array.keyAt(i)
            // Responses without an android:text value or with null text are skipped, as are ids
            // with no current entry or screen.
            val value = (array.get(l) as ViewTranslationResponse?)?.getValue("android:text")
            if (value != null) {
                val charSequence = value.text
                if (charSequence != null) {
                    val entry = adError.currentScreens().get(l.toInt()) as ScreenEntry?
                    if (entry != null) {
                        // The translated string reaches the screen only through the action under
                        // TRANSLATED_TEXT; screens without that key are left unchanged.
                        entry.screen?.let { peer ->
                            val contextKeys = SemanticsUtils.getOrNull(peer.config, Keys.TRANSLATED_TEXT) as ContextKeys?
                            if (contextKeys != null) {
                                (contextKeys.action as Function1<Any?, Any?>?)?.invoke(TextValue(charSequence.toString()))
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun applyTranslationRequests(adError: AdError, ls: LongArray, consumer: Consumer<*>) {
        // Each id with a current screen whose config holds TEXT yields one request keyed by the
        // host view's autofill id and the screen id, with items joined by newlines; ids without
        // text emit nothing, and the !! throws when the host view has no autofill id.
        for (l in ls) {
            (adError.currentScreens().get(l.toInt()) as ScreenEntry?)?.let { entry ->
                entry.screen?.let { peer ->
                    val builder = ViewTranslationRequest.Builder(
                        adError.view.getAutofillId()!!,
                        peer.id
                    )
                    (SemanticsUtils.getOrNull(peer.config, TextKeys.TEXT) as List<*>?)?.let { items ->
                        TextUtils2.joinItems(items, "\n", null, 62)
                    }?.let { str ->
                        builder.setValue("android:text", TranslationRequestValue.forText(TextValue(str)))
                        (consumer as Consumer<Any?>).accept(builder.build())
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isMockLocation(location: Location): Boolean {
        return location.isMock
    }

    @JvmStatic
    fun setLogSessionId(track: AudioTrack, event: AnalyticsEvent) {
        // The id is applied only when it differs from the empty session id; otherwise the track is
        // left untouched.
        event.logSessionId().also { id ->
            if (id != SessionIds.emptySessionId()) {
                track.setLogSessionId(id)
            }
        }
    }

    @JvmStatic
    fun clearRenderEffect(node: RenderNode) {
        node.setRenderEffect(null)
    }

    @JvmStatic
    fun clearViewRenderEffect(view: View) {
        view.setRenderEffect(null)
    }

    @JvmStatic
    fun getOffloadMode(format: AudioFormat, attributes: AudioAttributes, tertiarySupported: Boolean): OffloadMode {
        // Offload result 0 means unsupported; any other result sets primarySupported, and
        // secondarySupported only above SDK version 32 with result 2, the gapless value, so result
        // 1 gives primary true and secondary false.
        return AudioManager.getPlaybackOffloadSupport(format, attributes).let { offload ->
            if (offload == 0) {
                OffloadMode.UNSUPPORTED
            } else {
                OffloadAttributes().also { attributesBuilder ->
                    attributesBuilder.primarySupported = true
                    attributesBuilder.secondarySupported = (BitStreamUtils.sdkVersion > 32 && offload == 2)
                    attributesBuilder.tertiarySupported = tertiarySupported
                }.toConfig()
            }
        }
    }

    @JvmStatic
    fun setLogSessionIdOnFormat(holder: MultiPurposeHolder, event: AnalyticsEvent) {
        // Same empty-id check as setLogSessionId; holder.value must be a MediaFormat or the cast
        // throws ClassCastException.
        event.logSessionId().also { id ->
            if (id != SessionIds.emptySessionId()) {
                (holder.value as MediaFormat).setString("log-session-id", id.getStringId())
            }
        }
    }

    @JvmStatic
    fun getCutoutPath(cutout: DisplayCutout): Path? {
        return cutout.cutoutPath
    }

    /**
     * Recomputed on every read; the SDK check comes first, so SOC_MANUFACTURER, available from API
     * 31, is never read on older releases.
     */
    @JvmStatic
    val isUnsupportedDevice: Boolean
        get() = if (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(TaskDispatcher.getSocManufacturer(), true)) {
            true
        } else {
            // Otherwise true when the lowercased hardware name contains ums, or when manufacturer
            // or brand starts with the literal prefix (case ignored) and hardware contains sp;
            // e.g. hardware abc_ums gives true.
            Build.HARDWARE.lowercase(Locale.ROOT).contains("ums")
                    || ((Build.MANUFACTURER.startsWith("Itel", true)
                    || Build.BRAND.startsWith("Itel", true))
                    && Build.HARDWARE.lowercase(Locale.ROOT).contains("sp"))
        }

    @JvmStatic
    fun createWeightedTypeface(configuration: Configuration?, typeface: Typeface?): Typeface? {
        // Below API 31 returns null without reading the configuration.
        if (Build.VERSION.SDK_INT < 31) return null
        val fontWeightAdjustment = FontWeightUtils.getFontWeightAdjustment(configuration)
        // No new typeface is made when the adjustment is Int.MAX_VALUE or 0, or when there is no
        // typeface.
        return if (fontWeightAdjustment == Int.MAX_VALUE || fontWeightAdjustment == 0 || typeface == null) {
            null
        } else {
            // The new weight is the current weight plus the adjustment, clamped to 1..1000: weight
            // 400 with +300 gives 700, weight 900 with +300 gives 1000; italic style is kept.
            Typeface.create(
                typeface,
                RangeUtils.clamp(
                    typeface.weight + FontWeightUtils.getFontWeightAdjustment(configuration), 1, 1000
                ),
                typeface.isItalic
            )
        }
    }
}
