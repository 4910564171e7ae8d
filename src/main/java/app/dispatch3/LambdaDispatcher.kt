/*
 * Packages many small zero-argument callbacks into one function type: each instance holds a target
 * object and an id, and invoke casts the target to the type that id expects and runs that one
 * branch. The only state a branch touches is its target, so instances are independent and need no
 * call order. A target of the wrong type for its id throws ClassCastException, and any id above 28
 * falls to the last branch, which expects a ContentLoader. Branches range from one-line getters to
 * a full bitmap decode with EXIF orientation, a GIF decode and a snapshot change-notification
 * loop.
 */
package app.dispatch3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.animation.StartEndCallback
import app.bounds.BoundsNode
import app.bounds.rootBounds
import app.brush.ShaderBrushState
import app.bundle.bundleOf
import app.content.ContentHolder
import app.decode.Bitmaps
import app.decode.DecodeUtils
import androidx.compose.ui.unit.Density
import app.dimens.Dimens
import app.errors.Failures
import app.exif.ExifReader
import app.extras.Extras
import app.geometry.Rect
import app.gesture.PointerStateNode
import app.gesture.PressStateNode
import app.gif.GifDecoder
import app.gif.GifExtras
import app.gif.MovieDrawable
import app.gif.PixelOpacity
import app.http2.ErrorCode
import app.http2.Http2Connection
import app.image.BitmapDecoder
import app.image.DecodeResult
import app.image.ExifData
import app.image.ExifInputStream
import app.image.ExifTransforms
import app.input.InputConnectionHost
import app.input.InputMethodHost
import app.io.Buffer
import app.io.SourceInputStream
import app.io.bufferSink
import app.io.bufferSource
import app.list.ItemList
import app.list.ItemListSnapshot
import app.model.LoadedContent
import app.net.ExceptionCatchingSource
import okhttp3.Handshake
import app.node.currentValueOf
import app.node.invalidateDraw
import app.node.invalidateMeasurement
import app.node.invalidateSemantics
import app.offers.AisleSearchViewModel
import app.offers.CategoryFoldersViewModel
import app.offers.FolderSearchViewModel
import app.overscroll.OverscrollFactory
import app.overscroll.OverscrollLocals
import app.overscroll.OverscrollNode
import app.pager.ContentLoader
import app.pager.ContentResults
import app.request.ImageExtras
import app.request.SizeExtras
import app.saveable.SaveableHolder
import app.saveable.SaveableRegistryEntry
import app.savedstate.SavedStateObserver
import app.savedstate.SavedStateOwner
import app.size.Precision
import app.snapshot.ScopeMap
import app.snapshot.StateObserver
import app.sources.prepareSource
import app.status.StatusProvider
import app.ui.TimestampTracker
import app.ui.UiConverters
import app.unit.PackedSize
import network.http.CountingSink
import app.upload.FormBody
import java.io.IOException
import java.security.cert.X509Certificate
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator

/**
 * Runs one of several small callbacks on [target], chosen by [id].
 */
class LambdaDispatcher(
    val target: Any,
    val id: Int,
) : () -> Any? {
    /**
     * Branches that only cause side effects end in Unit, so the declared result type is Any? and
     * callers must cast what they get back.
     */
    override fun invoke() = when (id) {
        0 -> GraphNavigator.currentDestination(target as GraphNavigator)
        // Ids 1 and 2 call retry on their view model's items and return Unit.
        1 -> {
            (target as AisleSearchViewModel).items.retry()
            Unit
        }
        2 -> {
            (target as CategoryFoldersViewModel).items.retry()
            Unit
        }
        3 -> {
            // The query is emptied before the running search job is cancelled without a cause.
            val viewModel = target as FolderSearchViewModel
            viewModel.query.value = ""
            viewModel.searchJob.cancel(null)
            Unit
        }
        // Every peer certificate is cast to X509Certificate, so a certificate of another type
        // throws ClassCastException.
        4 -> (target as Handshake).peerCertificates().map { it as X509Certificate }
        // Ordinals 0 to 3 map to the same Int; any other ordinal throws
        // NoWhenBranchMatchedException.
        5 -> when ((target as StatusProvider).status().ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        6 -> {
            // A detached node returns Rect.Zero without calling rootBounds.
            val node = target as BoundsNode
            if (node.isAttached) {
                rootBounds(node)
            } else {
                Rect.Zero
            }
        }
        7 -> {
            val body = target as FormBody
            // The encoded size is measured by writing the whole body into a counting sink over an
            // in-memory buffer rather than computing it from the parts.
            val countingSink = CountingSink(Buffer())
            val sink = bufferSink(countingSink)
            body.writeTo(sink)
            // Flushing makes any bytes still held by the buffered sink reach the counting sink
            // before bytesWritten is read.
            sink.flush()
            val byteCount = countingSink.bytesWritten
            // Any entry in the map ends in an error here.
            val iterator = body.files.values.iterator()
            if (iterator.hasNext()) {
                throw Failures.unexpectedElement(iterator)
            }
            byteCount
        }
        8 -> {
            // Decodes in stages: a bounds-only pass, an optional EXIF read, option selection, the
            // full decode, then a redraw that applies flip and rotation.
            val decoder = target as BitmapDecoder
            val options = BitmapFactory.Options()
            val request = decoder.options
            // The wrapping source records read failures; its exception is rethrown after each pass
            // over the stream, before that pass's result is used.
            val exceptionSource = ExceptionCatchingSource(decoder.source.source())
            val source = bufferSource(exceptionSource)
            // With inJustDecodeBounds set, BitmapFactory fills only the out fields such as width,
            // height, MIME type and config, and returns no bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
            (exceptionSource.exception as Exception?)?.let { throw it }
            // Cleared before the final decode so that pass produces pixels.
            options.inJustDecodeBounds = false
            // The bounds pass and the EXIF read go through source.peek(), while the final decode
            // reads source itself; EXIF is read only for MIME types the strategy supports,
            // otherwise ExifData.NONE is used.
            val exifInfo = if (decoder.exifStrategy.supports(options.outMimeType)) {
                val exif = ExifReader(ExifInputStream(SourceInputStream(source.peek(), 1)))
                val orientation = exif.getAttributeInt(1, "Orientation")
                // Orientations 2, 4, 5 and 7 are mirrored; combined with the degrees below, 4 is a
                // flip plus 180, 5 a flip plus 270, 7 a flip plus 90, and 3 a plain 180 turn.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exif.getAttributeInt(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(flipped, degrees)
            } else {
                ExifData.NONE
            }
            val rotation = exifInfo.rotationDegrees
            val isFlipped = exifInfo.isFlipped
            (exceptionSource.exception as Exception?)?.let { throw it }
            options.inMutable = false
            val colorSpace = ImageExtras.colorSpace(request)
            val context = request.context
            // The color space extra is applied only when ImageExtras.colorSpace returns non-null.
            if (colorSpace != null) {
                options.inPreferredColorSpace = Extras.get(request, ImageExtras.COLOR_SPACE) as ColorSpace
            }
            options.inPremultiplied = Extras.get(request, ImageExtras.PREMULTIPLIED_ALPHA) as Boolean
            var config = Extras.get(request, ImageExtras.BITMAP_CONFIG) as Bitmap.Config?
            if ((isFlipped || rotation > 0) && (config == null || Bitmaps.isHardware(config))) {
                // A flipped or rotated image is later redrawn onto a software Canvas, which
                // Android does not allow for hardware bitmaps, so a hardware or null config
                // becomes ARGB_8888.
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 replaces ARGB_8888 only for JPEG when the extra allows it, so a rotated JPEG
            // with ALLOW_RGB565 set ends as RGB_565.
            if (Extras.get(request, ImageExtras.ALLOW_RGB565) as Boolean
                && config == Bitmap.Config.ARGB_8888
                && options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            val f16 = Bitmap.Config.RGBA_F16
            // If the bounds pass reports RGBA_F16, F16 is kept unless HARDWARE was requested;
            // otherwise the chosen config, possibly null, is used.
            options.inPreferredConfig = if (outConfig == f16 && config != Bitmap.Config.HARDWARE) f16 else config

            val rawWidth = options.outWidth
            val rawHeight = options.outHeight

            // Zero or negative bounds skip sizing, and the image decodes at full size without
            // scaling.
            if (rawWidth > 0 && rawHeight > 0) {
                // For 90°/270° rotations the width and height swap relative to the coded bounds.
                val width = if (rotation != 90 && rotation != 270) rawWidth else rawHeight
                val height = if (rotation != 90 && rotation != 270) rawHeight else rawWidth
                val scale = request.scale

                // The target size is computed from the rotated dimensions, so it refers to the
                // image as it will finally be shown.
                val packedSize = DecodeUtils.computeDstSize(
                    width,
                    height,
                    request.size,
                    scale,
                    Extras.get(request, SizeExtras.MAX_BITMAP_SIZE),
                )
                // Unpack the 64-bit result: upper 32 bits = width, lower 32 bits = height.
                val dstWidth = (packedSize shr 32).toInt()
                val dstHeight = (packedSize and 0xffffffffL).toInt()
                // BitmapFactory only supports power-of-two downsampling.
                val widthInSampleSize = Integer.highestOneBit(width / dstWidth)
                val heightInSampleSize = Integer.highestOneBit(height / dstHeight)
                // For an upright 3000x4000 image and a 600x800 target both ratios are 5 and
                // highestOneBit gives 4, so either ordinal picks 4; when the ratios differ,
                // ordinal 0 takes the smaller and ordinal 1 the larger.
                var sampleSize = when (scale.ordinal) {
                    0 -> minOf(widthInSampleSize, heightInSampleSize)
                    1 -> maxOf(widthInSampleSize, heightInSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Ensure the sample size is at least 1 (no downscaling).
                if (sampleSize < 1) sampleSize = 1
                options.inSampleSize = sampleSize
                // Remaining scale factor to apply on top of the integer sample size.
                val widthScale = dstWidth / (width / sampleSize.toDouble())
                val heightScale = dstHeight / (height / sampleSize.toDouble())
                // Continuing the example, sampling by 4 gives 750x1000, so both scales are 0.8;
                // ordinal 0 takes the larger scale so the result covers the target on both sides,
                // and ordinal 1 the smaller so it fits inside.
                var scaleFactor = when (scale.ordinal) {
                    0 -> maxOf(widthScale, heightScale)
                    1 -> minOf(widthScale, heightScale)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Inexact precision never scales up.
                if (request.precision == Precision.INEXACT && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                // Exactly 1.0 leaves inScaled off; any other factor is expressed as a density
                // ratio below.
                val isExact = scaleFactor == 1.0
                options.inScaled = !isExact
                if (!isExact) {
                    // BitmapFactory scales by the ratio of inTargetDensity to inDensity.
                    if (scaleFactor > 1.0) {
                        options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        // Int.MAX_VALUE is the fixed side of the ratio so the other side keeps as
                        // much precision as an Int allows; a factor of 0.8 gives inTargetDensity
                        // of about 0.8 times Int.MAX_VALUE.
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }

            // source.use closes the source after the full decode, also when decoding throws.
            val decoded = source.use {
                BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
            }
            (exceptionSource.exception as Exception?)?.let { throw it }

            var bitmap = decoded
                ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

            // Matching the display density of the resources passed to BitmapDrawable keeps the
            // drawable's intrinsic size equal to the bitmap's pixel size.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Mirroring happens first around the center, then rotation around the center, then a
            // translation back into positive coordinates.
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()

                val cx = bitmap.width / 2f
                val cy = bitmap.height / 2f

                if (isFlipped) {
                    matrix.postScale(-1f, 1f, cx, cy)
                }

                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), cx, cy)
                }

                // For a 400x300 bitmap rotated 90 about (200, 150), the mapped bounds start at
                // left 50 and top -50, so the translation of (-50, 50) moves the result into a
                // 300x400 bitmap.
                val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                if (bounds.left != 0f || bounds.top != 0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }

                // Width and height swap for 90 and 270 and stay otherwise; a bitmap reporting no
                // config falls back to ARGB_8888.
                val rotatedBitmap = if (rotation != 90 && rotation != 270) Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    bitmap.config ?: Bitmap.Config.ARGB_8888
                ) else Bitmap.createBitmap(
                    bitmap.height,
                    bitmap.width,
                    bitmap.config ?: Bitmap.Config.ARGB_8888
                )

                Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, ExifTransforms.paint)
                // The decoded bitmap is recycled after being copied, and only rotatedBitmap is
                // used from here on.
                bitmap.recycle()
                bitmap = rotatedBitmap
            }

            val resources = context.resources
            // The second value is true when the image was downsampled or density-scaled, false
            // when decoded at full size.
            DecodeResult(
                Extras.asImage(BitmapDrawable(resources, bitmap)),
                options.inSampleSize > 1 || options.inScaled
            )
        }
        9 -> {
            // A shader is created only when the size is specified and not empty; otherwise null is
            // returned.
            val state = target as ShaderBrushState
            val size = state.size
            // 9205357640488583168L is the packed value of an unspecified size.
            if (size.value.packedValue != 9205357640488583168L
                && !PackedSize.isEmpty(size.value.packedValue)
            ) {
                state.brush.createShader(size.value.packedValue)
            } else {
                null
            }
        }
        10 -> {
            (target as Navigator).goBack()
            Unit
        }
        11 -> {
            val connection = target as Http2Connection
            // A ping that fails with IOException closes the connection with PROTOCOL_ERROR as both
            // codes and the exception as cause, and the exception is not rethrown.
            try {
                connection.writer.ping(2, 0, false)
            } catch (e: IOException) {
                val errorCode = ErrorCode.PROTOCOL_ERROR
                connection.close(errorCode, errorCode, e)
            }
            Unit
        }
        12 -> {
            val owner = target as SavedStateOwner
            // Each invoke registers a new observer built from the same owner on the owner's
            // lifecycle.
            owner.lifecycle.addObserver(SavedStateObserver(owner))
            Unit
        }
        13 -> UiConverters.convert((target as ContentHolder).content())
        14 -> {
            val tracker = target as TimestampTracker
            val source = tracker.source
            // Without a source the stored timestamp resets to 0.
            tracker.lastTimestamp = if (source != null) source.timestamp.value else 0L
            Unit
        }
        // "input_method" is the service name Android also exposes as Context.INPUT_METHOD_SERVICE.
        15 -> ((target as InputMethodHost).view as View).context
            .getSystemService("input_method") as InputMethodManager
        16 -> {
            val view = (target as InputConnectionHost).view
            // The false argument marks the connection as not a full editor.
            BaseInputConnection(view, false)
        }
        17 -> {
            val holder = target as SaveableHolder
            val saver = holder.saver
            // A null value throws before the saver is called; otherwise the saver's result is
            // returned.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(holder, value)
        }
        18 -> {
            val controller = (target as SaveableRegistryEntry).savedStateController
            if (controller != null) {
                // The controller writes into an empty bundle; null is returned when it wrote
                // nothing or when there is no controller.
                val bundle = bundleOf(*arrayOf<Pair<String, Any?>>())
                controller.performSave(bundle)
                if (!bundle.isEmpty) bundle else null
            } else {
                null
            }
        }
        19 -> {
            val node = target as PointerStateNode
            // Ids 19 and 20 run the same steps on different node types: forget the last position,
            // invalidate semantics, draw and measurement, and report true.
            node.lastPosition = null
            invalidateSemantics(node)
            invalidateDraw(node)
            invalidateMeasurement(node)
            true
        }
        20 -> {
            val node = target as PressStateNode
            node.lastPosition = null
            invalidateSemantics(node)
            invalidateDraw(node)
            invalidateMeasurement(node)
            true
        }
        21 -> {
            val observer = target as StateObserver
            // The notification pass repeats each time drainChanges, which runs outside the lock,
            // returns true.
            do {
                // sendingNotifications guards against a nested pass; a call that finds it set
                // skips the work but still calls drainChanges.
                synchronized(observer.lock) {
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            for (index in 0 until size) {
                                // Each scope map delivers every element in its invalidated set to
                                // its own onChanged callback.
                                val scopeMap = content[index] as ScopeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                val lastIndex = metadata.size - 2
                                // Walk the set's metadata words; a byte below 0x80 marks a full slot.
                                if (lastIndex >= 0) {
                                    var i = 0
                                    while (true) {
                                        var slot = metadata[i]
                                        if (((slot.inv() shl 7) and slot and -9187201950435737472L)
                                            != -9187201950435737472L
                                        ) {
                                            // bitCount is 8 for every metadata word before
                                            // lastIndex and 7 for the word at lastIndex, after
                                            // which the loop stops.
                                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (j in 0 until bitCount) {
                                                if ((slot and 0xffL) < 128L) {
                                                    // The element index is the word index times 8 plus
                                                    // the byte index, so byte 3 of word 2 gives element
                                                    // 19.
                                                    onChanged(elements[(i shl 3) + j])
                                                }
                                                // Shifting by 8 brings the next slot's metadata byte
                                                // into the low bits.
                                                slot = slot shr 8
                                            }
                                            if (bitCount != 8) {
                                                break
                                            }
                                        }
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                // The set is cleared only after all its elements were delivered.
                                invalidated.clear()
                            }
                        } finally {
                            // Reset in finally so an exception from onChanged does not block later
                            // passes.
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while (observer.drainChanges())
            Unit
        }
        22 -> {
            val node = target as OverscrollNode
            // A null config clears both the stored config and the factory.
            val config = currentValueOf(node, OverscrollLocals.LocalConfig)
            node.config = config
            var factory: OverscrollFactory? = null
            if (config != null) {
                factory = OverscrollFactory(config.context, config.density, config.glowColor, config.padding)
            }
            node.factory = factory
            Unit
        }
        23 -> {
            val decoder = target as GifDecoder
            val request = decoder.options
            // Decodes a GIF through android.graphics.Movie into a MovieDrawable, then applies
            // repeat count and animation callbacks from the request extras.
            val source = prepareSource(decoder.source, true)
            val movie = source.use { Movie.decodeStream(it.source().inputStream()) }
            // A null movie or one with zero or negative width or height fails the decode.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                error("Failed to decode GIF.")
            }
            // RGB_565 wins for opaque movies when allowed; a hardware config becomes ARGB_8888;
            // otherwise the requested config is used.
            val config = if (movie.isOpaque && Extras.get(request, ImageExtras.ALLOW_RGB565) as Boolean) {
                Bitmap.Config.RGB_565
            } else if (Bitmaps.isHardware(ImageExtras.bitmapConfig(request))) {
                Bitmap.Config.ARGB_8888
            } else {
                Extras.get(request, ImageExtras.BITMAP_CONFIG) as Bitmap.Config
            }
            val drawable = MovieDrawable(movie, config, request.scale)
            val repeatKey = GifExtras.REPEAT_COUNT
            // A repeat count of -2 leaves the drawable's default; other values must be -1 or
            // above, or require throws IllegalArgumentException.
            if (Extras.get(request, repeatKey) as Int != -2) {
                val repeatCount = Extras.get(request, repeatKey) as Int
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                drawable.repeatCount = repeatCount
            }
            // A start/end callback is added only when at least one of the two hooks is set.
            val onStart = Extras.get(request, GifExtras.ON_ANIMATION_START) as (() -> Unit)?
            val onEnd = Extras.get(request, GifExtras.ON_ANIMATION_END) as (() -> Unit)?
            if (onStart != null || onEnd != null) {
                drawable.callbacks.add(StartEndCallback(onStart, onEnd))
            }
            // A set animated transformation fails the cast.
            if (Extras.get(request, GifExtras.ANIMATED_TRANSFORMATION) != null) {
                throw ClassCastException()
            }
            // Transformation and opacity state are reset before invalidateSelf so the drawable
            // redraws with plain settings.
            drawable.transformation = null
            drawable.opacity = PixelOpacity.UNCHANGED
            drawable.isTransformedOpaque = false
            drawable.invalidateSelf()
            // The false flag reports that no downsampling or scaling took place.
            DecodeResult(Extras.asImage(drawable), false)
        }
        // Ids 24 and 25 return a fresh iterator over an array or an iterable target.
        24 -> (target as Array<*>).iterator()
        25 -> (target as Iterable<*>).iterator()
        26 -> SerialDescriptorImpl.a(target as SerialDescriptorImpl)
        // Converts the spacing dimension to pixels using the target density.
        27 -> (target as Density).toPx(Dimens.spacing)
        // Wraps the list's current items in a new snapshot object.
        28 -> ItemListSnapshot((target as ItemList).items)
        else -> ContentResults.unwrap((target as ContentLoader).current()) as LoadedContent
    }
}
