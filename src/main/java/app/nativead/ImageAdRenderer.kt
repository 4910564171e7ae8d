/*
 * Renders an image ad in Compose, taking the picture from a bundled drawable when the model names
 * one and otherwise loading `imageData` asynchronously with Coil. A shared `isLoaded` state is set
 * once a picture is available, and it gates two things: the border and the `onClick` callback
 * fired from size changes. Padding, size limits, fill direction, rounded clipping and background
 * come from the `NativeAdModel.Image` fields and are chained into a single modifier before the
 * `Image` is drawn.
 */
package app.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.ContentMode
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.size.Size

internal class ImageAdRenderer(
    private val nativeAdModel: NativeAdModel.Image,
    private val imageData: String?,
    private val onClick: () -> Unit,
    private val imagePainterProvider: DataProducer = DataProducer(),
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        // Remembered across recompositions, so a successful load keeps the border and size
        // callback active afterwards.
        val isLoaded = remember { mutableStateOf(false) }
        val context = LocalContext.current
        // The model radius is treated as pixels and converted with the current density, e.g. 24 px
        // at density 3 becomes 8 dp.
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        // A bundled drawable wins over the remote image
        val painter = nativeAdModel.assetRefAndroid?.let { assetRefAndroid ->
            isLoaded.value = true
            // The drawable is looked up by name in the app package, and `isLoaded` is set during
            // composition because a resource needs no loading.
            painterResource(context.resources.getIdentifier(assetRefAndroid, "drawable", context.packageName))
        } ?: run {
            val onSuccess: (SuccessResult) -> Unit = { isLoaded.value = true }
            // Hardware bitmaps follow the global `DataProducer.hardwareDisabled` flag, and
            // `Size.ORIGINAL` decodes at the source pixel size so scaling is left to
            // `contentScale`. Only success is listened for, so a failed load leaves `isLoaded`
            // false.
            val request = ImageRequest.Builder(context)
                .allowHardware(!DataProducer.hardwareDisabled)
                .size(Size.ORIGINAL)
                .data(imageData)
                .listener(onSuccess = { _, result -> onSuccess(result) })
                .build()
            rememberAsyncImagePainter(request)
        }
        // `fit` scales the image to the full width and `fill` to the full height, matching the
        // `fillMaxWidth` or `fillMaxHeight` chosen below.
        val contentScale = when (nativeAdModel.contentMode) {
            ContentMode.fit -> ContentScale.FillWidth
            ContentMode.fill -> ContentScale.FillHeight
        }
        // Padding values are used directly as dp. Once the image is loaded, every size change of
        // this node invokes `onClick`.
        val modifier2: Modifier = modifier
            .padding(
                start = nativeAdModel.padding.left.toFloat().dp,
                top = nativeAdModel.padding.top.toFloat().dp,
                end = nativeAdModel.padding.right.toFloat().dp,
                bottom = nativeAdModel.padding.bottom.toFloat().dp,
            )
            .onSizeChanged { if (isLoaded.value) onClick() }
            .constrainWidth(nativeAdModel.size?.width?.toFloat()?.dp, null, nativeAdModel.maxSize?.width)
            .constrainHeight(nativeAdModel.size?.height?.toFloat()?.dp, null, nativeAdModel.maxSize?.height)
            .then(
                when (nativeAdModel.contentMode) {
                    ContentMode.fit -> Modifier.fillMaxWidth(1.0f)
                    ContentMode.fill -> Modifier.fillMaxHeight(1.0f)
                }
            )
        // The border is only drawn once an image is available
        val borderModifier = if (isLoaded.value) {
            Modifier.border(
                nativeAdModel.borderWidth.dp,
                nativeAdModel.borderColor.toComposeColor(),
                RoundedCornerShape(cornerRadius),
            )
        } else {
            null
        }
        // Order matters: the border is drawn first, then the clip rounds the background and image
        // drawn after it. The rectangular background is therefore clipped to the same radius as
        // the border.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier2
                .then(borderModifier ?: Modifier)
                .clip(shape = RoundedCornerShape(cornerRadius))
                .background(nativeAdModel.backgroundColor.toComposeColor(), RectangleShape),
            contentScale = contentScale,
        )
    }
}
