/*
 * Supplies the content shown while an image is loading, drawing the loading indicator, sized by
 * fillMaxSize, only when isLoading is set and nothing otherwise.
 */
package app.address.form

import androidx.compose.runtime.Composable
import components.LoadingIndicator
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

internal class ImageLoadingIndicator(
    val isLoading: Boolean,
    val fillMaxSize: Boolean,
) {

    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        if (isLoading) {
            LoadingIndicator(fillMaxSize = fillMaxSize)
        }
    }
}
