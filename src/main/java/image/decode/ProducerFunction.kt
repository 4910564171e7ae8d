/*
 * Runs one of several unrelated tasks, chosen by kind, against a payload that must have the type
 * that kind expects. A mismatched payload type fails the cast with ClassCastException. Kind 0
 * decodes an SVG request in four steps: it sizes a container from the view box or the document,
 * fits a bitmap size to the requested options, forces the root to fill that size, and then draws
 * to a bitmap or returns the render info for drawing later. Kinds 1 and 2 are actions that return
 * Unit. Kinds 3 through 9 convert or wrap their payload. Any other kind builds native ad items
 * from a JSON response.
 */
package image.decode

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.provider.Settings
import app.aisles.OffersViewModel
import app.folder5.RetailerId
import app.migration.MigrationManager
import androidx.compose.foundation.gestures.Orientation
import app.util2.CssParser
import app.util2.ImageSizing
import density.ButtonsKt
import density.OffsetCalculator
import focus.JsonUtils
import geometry.Box
import app.dispatch4.TaggedWrapper
import image.BitmapImage
import image.ImageUtils
import imaging.DecodeResult
import kotlinx.serialization.json.JsonObject
import logging.Logger2
import measure.MeasureHolder
import measure.OrientationOffset
import nativead.NativeAdItem
import nativead.NativeAdResponseModel
import numeric.MathUtil
import request.RequestKeys
import retailer.RetailerConverter
import size.FitMode
import size.Size2
import svg.SvgDocument
import svgdom.CssTextScanner
import svgdom.LengthParser
import svgdom.SvgRoot
import text.TextValue
import toggle.ToggleableNode
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class ProducerFunction(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val request = payload as SvgRequest
                val source = request.source
                val renderToBitmap = request.renderToBitmap
                val options = request.options

                // use closes the opened source once parsing ends, even if parsing throws. The
                // second slot of decoded is overwritten further down when a stylesheet is given.
                val decoded = source.openSource().use { (request.parser as SvgOptions).parse(it) }
                val document = decoded.first as SvgDocument
                // Every access to the root repeats this check, so a document without a root
                // element always fails with IllegalArgumentException.
                val root = document.rootElement as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                val viewBoxBounds = root.viewBox

                val rect = if (viewBoxBounds == null) {
                    null
                } else {
                    RectF(viewBoxBounds.minX, viewBoxBounds.minY, viewBoxBounds.maxX(), viewBoxBounds.maxY())
                }
                val viewBox = if (rect != null) ViewBox(rect.left, rect.top, rect.right, rect.bottom) else null

                // Container size comes from the view box or from the document itself
                var containerWidth: Float
                var containerHeight: Float
                // A view box from 10,20 to 110,70 gives a container that is 100 wide and 50 tall.
                if (request.useViewBoxSize && viewBox != null) {
                    containerWidth = viewBox.right - viewBox.left
                    containerHeight = viewBox.bottom - viewBox.top
                } else {
                    if (document.rootElement == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    containerWidth = document.documentSize().width
                    if (document.rootElement == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    containerHeight = document.documentSize().height
                }

                val size = options.size
                val scale = options.scale
                // Only ORIGINAL size multiplies by the density. A 100-wide container at density 2
                // becomes 200, and sizes that are zero or negative are left alone.
                if (size == Size2.ORIGINAL) {
                    val density = (request.density.invoke(options.context) as Number).toFloat()
                    if (containerWidth > 0) containerWidth *= density
                    if (containerHeight > 0) containerHeight *= density
                }

                // Any side that is zero or negative is replaced by 512 before fitting.
                val packedSize =
                    ImageSizing.fitSize(
                        if (containerWidth > 0) MathUtil.roundToInt(containerWidth) else 512,
                        if (containerHeight > 0) MathUtil.roundToInt(containerHeight) else 512,
                        options.size,
                        scale,
                        ImageUtils.extra(options, RequestKeys.maxBitmapSize) as Size2?,
                    )
                // Width is stored in the high 32 bits, height in the low 32 bits
                var bitmapWidth = (packedSize shr 32).toInt()
                // If packedSize is (300L shl 32) or 150L, the width is 300 and the height is 150.
                var bitmapHeight = (packedSize and 0xffffffffL).toInt()
                if (containerWidth > 0 && containerHeight > 0) {
                    val xRatio = bitmapWidth / containerWidth
                    val yRatio = bitmapHeight / containerHeight
                    // For a 100x50 container and a 300x200 fit, the ratios are 3 and 4. FIT uses 3
                    // and gives 300x150, which keeps the aspect ratio. FILL uses 4 and gives
                    // 400x200.
                    val computedScale =
                        when (scale) {
                            FitMode.FILL -> max(xRatio, yRatio)
                            FitMode.FIT -> min(xRatio, yRatio)
                        }

                    bitmapWidth = (computedScale * containerWidth).toInt()
                    bitmapHeight = (computedScale * containerHeight).toInt()

                    // When the document has no view box, one covering the whole container is
                    // added, which lets the content scale to the bitmap size set below.
                    if (viewBox == null) {
                        val boxRoot = document.rootElement as SvgRoot?
                            ?: throw IllegalArgumentException("SVG document is empty")
                        boxRoot.viewBox = Box(0f, 0f, containerWidth - 0f, containerHeight - 0f)
                    }
                }

                // The root's width and height are both set to 100%, so the drawing fills the
                // render size rather than its declared size.
                val widthRoot = document.rootElement as SvgRoot?
                    ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.width = LengthParser.parseLength("100%")
                val heightRoot = document.rootElement as SvgRoot?
                    ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = LengthParser.parseLength("100%")

                // An optional stylesheet string is parsed and stored in the second slot of
                // decoded, and the render info below reads it from there.
                val css = ImageUtils.extra(options, SvgKeys.css) as String?
                if (css != null) {
                    val taggedWrapper = TaggedWrapper(24)
                    val cssParser = CssParser(2)
                    val scanner = CssTextScanner(css)
                    scanner.skipWhitespace()
                    taggedWrapper.value = cssParser.parse(scanner)
                    decoded.second = taggedWrapper
                }

                val renderInfo = LocalListener(document, decoded.second as TaggedWrapper?, bitmapWidth, bitmapHeight)
                // With renderToBitmap false, nothing is drawn here and the caller receives the
                // render info to draw later.
                val image = if (renderToBitmap) {
                    val output = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    renderInfo.draw(canvas)
                    BitmapImage(output)
                } else {
                    renderInfo
                }
                DecodeResult(image, renderToBitmap)
            }

            1 -> {
                // The node's value is never set here; its listener receives the negated value.
                val node = payload as ToggleableNode
                node.onValueChange.invoke(!node.value)
                Unit
            }

            2 -> {
                val offersViewModel = payload as OffersViewModel
                val isLoading = offersViewModel.isLoadingFlag
                isLoading.update(null, false)
                Unit
            }

            3 -> RetailerConverter.convert(payload as RetailerId)

            4 -> payload as TextValue

            5 -> OrientationOffset(payload as Orientation, 0.0f)

            6 -> (payload as MeasureHolder).current()

            7 -> OffsetCalculator((payload as ButtonsKt).packedValue())

            // The device id is required to be non-null and non-empty. A null value throws at !!
            // and an empty value fails check.
            8 -> {
                val manager = payload as MigrationManager

                val androidId = Settings.Secure.getString(manager.context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                val logger = Logger2.logger
                logger.debug("android id: $androidId")
                val id = androidId!!
                check(id.isNotEmpty()) {
                    "android id is empty"
                }
                // Repeat the id until it has at least 32 characters
                val appropriateLengthId = id.repeat(32 / id.length + 1)
                // A 16-character id is repeated 32/16+1 = 3 times, giving 48 characters. Slices
                // 0-8, 8-12, 12-16, 16-20 and 20-32 are joined with dashes into the 8-4-4-4-12
                // UUID form.
                val androidUUID5 =
                    listOf(
                        0 to 8,
                        8 to 12,
                        12 to 16,
                        16 to 20,
                        20 to 32,
                    ).joinToString("-") { (start, end) ->
                        appropriateLengthId.substring(start, end)
                    }
                logger.debug("android uuid: $androidUUID5")
                // fromString throws IllegalArgumentException if any slice contains a character
                // that is not a hex digit.
                UUID.fromString(androidUUID5)
            }

            9 -> {
                val cursor = payload as Cursor
                // The cursor moves forward one row and is returned only when that row exists;
                // otherwise the result is null.
                if (cursor.moveToNext()) cursor else null
            }

            else -> {
                // Slots 1 to 10 are always read, and every slot produces an item even when its
                // keys are missing.
                val response = payload as NativeAdResponseModel
                val fullJSONText = response.rawJson
                var i = 1

                val adResultList = ArrayList<NativeAdItem>(10)
                while (i <= 10) {
                    val imageObject = fullJSONText?.get("image$i") as? JsonObject
                    // "image" + i may be either an object carrying a url field or a plain string.
                    val imageValue = imageObject?.let { JsonUtils.stringValue(it, "url") } ?: JsonUtils.stringValue(fullJSONText, "image$i")
                    val adBodyValue = JsonUtils.stringValue(fullJSONText, "body$i")
                    val callToActionTextValue = JsonUtils.stringValue(fullJSONText, "ctatext$i")
                    val adConfig = response.adConfig
                    val callToActionValue = NativeAdResponseModel.resolveCallToAction(callToActionTextValue, adConfig)
                    val urlValue = JsonUtils.stringValue(fullJSONText, "displayurl$i")
                    val titleValue = JsonUtils.stringValue(fullJSONText, "title$i")

                    adResultList.add(
                        NativeAdItem(
                            imageValue,
                            adBodyValue,
                            callToActionValue,
                            urlValue,
                            titleValue
                        )
                    )

                    i++
                }
                // Items that are not isValid are dropped, so the list may hold anywhere from zero
                // to ten items.
                adResultList.filter { it.isValid }
            }
        }
    }
}
