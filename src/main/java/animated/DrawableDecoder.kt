/*
 * Decodes an image source into a Drawable with Android's ImageDecoder and wraps it as an image
 * result. decode runs the blocking decodeDrawable inside runInterruptible, so cancelling the
 * coroutine interrupts the decoding thread. It then passes the drawable through
 * configureAnimation, which applies repeat count, start and end callbacks and scaling only to
 * animated drawables. A BooleanRef handed to HeaderListener during decoding supplies the result's
 * sampled flag.
 */
package animated

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.google.firebase.messaging.p_2
import decode.DecodeResult
import decode.Decoder
import decode.HeaderListener
import decode.ImageSource
import drawables.ScaleDrawable
import image.get
import image.toImage
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import request.ListHelper
import app.ui2.CompressedSourceHelper

class DrawableDecoder(
    private val source: ImageSource,
    private val options: ListHelper,
    private val allowHardware: Boolean,
) : Decoder {

    override suspend fun decode(): DecodeResult {
        // The ref's element defaults to false. It keeps whatever value is set on it during
        // decoding and is read only after decodeDrawable returns.
        val isSampled = Ref.BooleanRef()
        val drawable = runInterruptible { decodeDrawable(isSampled) }
        return DecodeResult(configureAnimation(drawable).toImage(), isSampled.element)
    }

    private fun decodeDrawable(isSampled: Ref.BooleanRef): Drawable =
        CompressedSourceHelper.maybeDecompress(source, allowHardware).use { decompressed ->
            val src = p_2
                .r(decompressed, options, true)
                ?: ImageDecoder.createSource(
                    decompressed.source().use { fileSource ->
                        fileSource.request(Long.MAX_VALUE)
                        // Copy the whole source into a direct buffer for ImageDecoder
                        val buffer = ByteBuffer.allocateDirect(fileSource.buffer.size.toInt())
                        // Each read call may move only part of the buffered data, so the loop
                        // repeats until every byte has been copied.
                        while (!fileSource.buffer.exhausted()) {
                            fileSource.buffer.read(buffer)
                        }
                        (buffer as Buffer).flip()
                        buffer
                    }
                )

            ImageDecoder.decodeDrawable(src, HeaderListener(this, isSampled, 1))
        }

    /**
     * Non-animated drawables are returned unchanged and unscaled. Animated ones always come back
     * wrapped in ScaleDrawable, even when no option applies.
     */
    private suspend fun configureAnimation(drawable: Drawable): Drawable {
        val animatedDrawable = (drawable as? AnimatedImageDrawable) ?: return drawable
        val repeatCount: Int = options[AnimationKeys.repeatCount]
        // -2 keeps the drawable's own repeat count
        if (repeatCount != -2) {
            // AnimatedImageDrawable treats -1 as repeat forever and 0 as play once.
            animatedDrawable.repeatCount = repeatCount
        }

        val onStart: (() -> Unit)? = options[AnimationKeys.onAnimationStart]
        val onEnd: (() -> Unit)? = options[AnimationKeys.onAnimationEnd]
        // Nothing is registered, and no switch to the main thread happens, when both callbacks are
        // null. Main.immediate skips re-dispatching when the caller is already on the main thread.
        if (onStart != null || onEnd != null) {
            withContext(Dispatchers.Main.immediate) {
                animatedDrawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationStart(drawable: Drawable?) {
                        onStart?.invoke()
                    }

                    override fun onAnimationEnd(drawable: Drawable?) {
                        onEnd?.invoke()
                    }
                })
            }
        }
        return ScaleDrawable(animatedDrawable, options.scale)
    }

    companion object
}
