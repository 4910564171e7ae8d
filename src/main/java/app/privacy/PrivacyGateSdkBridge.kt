/*
 * Implements the callbacks that the privacy gate SDK and several other components require, mostly
 * as no-ops or direct platform calls. Its one real path builds a codec: configureAndStartCodec
 * gets a MediaCodec from createCodec, then configures it with flags chosen from the surface, the
 * secure flag and the SDK level. It then starts the codec and wraps it with the container's
 * callback, releasing the codec if any step throws.
 */
package app.privacy

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.os.Build
import android.os.Trace
import android.webkit.WebViewClient
import app.config2.Logger2
import app.dispatch5.LifecycleCallbacks
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import callbacks.SdkCallbacks
import com.google.android.gms.internal.ads.g0_2
import components.ComponentContainer
import device.ContextKeys
import java.util.ArrayDeque
import mediacodec.CodecFactory
import mediacodec.CodecSession
import mediacodec.CodecWrapper
import modules.CodecInfo
import modules.ConsentListener
import platform.PlatformHooks

internal class PrivacyGateSdkBridge : PrivacyGateSdkRequiredInterface, CodecFactory,
    ConsentListener, SdkCallbacks, LifecycleCallbacks,
    PlatformHooks {
    override fun getCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    override fun onReset() = Unit

    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        Logger2.instance.debug("onAnalyticsEvent: $eventName $eventBody")
    }

    override fun getVersion(): Int = 1

    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
        Logger2.instance.info("doLogin called")
        // Every call logs and returns a result built from null, without showing any login.
        return PrivacyGateSdkLoginResult(null)
    }

    override fun compareCodecVersions(
        context: Context,
        codecName: String,
        codecInfo: CodecInfo
    ): g0_2 {
        return g0_2().apply {
            a = codecInfo.getLocalVersion(context, codecName)
            b = codecInfo.getRemoteVersion(codecName, true, context)
            // 0 when both versions are 0, -1 when the remote version is lower than the local one, else 1
            c = if (a == 0 && b == 0) 0
            else if (b < a) -1 else 1
        }
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun configureAndStartCodec(p: ComponentContainer): CodecSession {
        val codec = createCodec(p)
        try {
            Trace.beginSection("configureCodec")

            // Flag 8 is only passed without an output surface on API 35 and newer
            val surface = p.surface
            val flags: Int
            // All three conditions must hold; a surface, a non-secure config or an older SDK each
            // give 0.
            if (surface == null && p.config.isSecure && ContextKeys.sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                flags = 8
            } else {
                flags = 0
            }

            codec.configure(
                p.format,
                p.surface,
                p.crypto,
                flags,
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return CodecWrapper(codec, p.callback)
        } catch (t: Exception) {
            codec.release()
            throw t
        }
    }

    companion object {
        /**
         * Each call creates a new codec by the exact name in the container's config, inside a
         * trace section that names it.
         */
        fun createCodec(p: ComponentContainer): MediaCodec {
            val name = p.config.name
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }
    }

    override fun createTaskQueue(): ArrayDeque<Any> {
        // Each call returns a new empty deque, so queues are never shared between callers.
        return ArrayDeque()
    }

    override fun setWebViewClient(webViewClient: WebViewClient) {
        // NOP
    }

    override fun onStop() = Unit
}
