/*
 * Provides two Compose screens for searching product categories and saving them as favorites, plus
 * a Drawable-to-Bitmap conversion built on the sizing helpers. CategoryFavoritesScreen collects
 * the view model's state and passes it, with two remembered callbacks, to ProductSearchBar.
 * ProductSearchBar shows SearchSheetContent inside a ScreenScaffold that is titled from a string
 * resource and closed through DismissibleSheet. toBitmap returns a BitmapDrawable's own bitmap
 * when no conversion is needed. Otherwise it draws the drawable into a new bitmap sized by
 * packScaledSize and computeFitScale.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.address.form.DismissibleSheet
import app.address.form.ScreenScaffold
import app.address.form.TextContent
import app.folders2.CategoriesState
import app.folders2.CategoryTagsViewModel
import app.offers.favorites.SearchSheetContent
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import kotlin.math.roundToInt
import vf.c
import coil3.size.Scale
import coil3.size.Size

@Composable
fun ProductSearchBar(
    state: CategoriesState,
    onSearch: (String) -> Unit,
    onSaveCategoryToFavorites: (String) -> Unit,
    onClosed: () -> Unit
) = ScreenScaffold(
    screenName = TextContent(stringResource(R.string.search_product)),
    sheet = DismissibleSheet(onClosed),
) { SearchSheetContent(onSearch, state, onSaveCategoryToFavorites) }

@Composable
fun CategoryFavoritesScreen(
    viewModel: CategoryTagsViewModel = koinViewModel(),
    onClosed: () -> Unit
) {
    // remember without a key keeps the first state object for the composable's lifetime, and
    // collectAsState recomposes on each new value.
    val state by remember { viewModel.state }.collectAsState()
    // Keyed on viewModel, so the lambdas keep their identity across recompositions and are
    // recreated only for a different view model.
    val onSearch = remember(viewModel) { { query: String -> viewModel.searchCategories(query) } }
    val onSaveCategoryToFavorites =
        remember(viewModel) { { category: String -> viewModel.saveCategoryAsFavorites(category) } }
    ProductSearchBar(state, onSearch, onSaveCategoryToFavorites, onClosed)
}

fun Drawable.toBitmap(
    format: Bitmap.Config?,
    size: Size,
    fitMode: Scale,
    isMutable: Boolean
): Bitmap {
    if (this is BitmapDrawable) {
        // Uses format unless it is null or gk.c1_2.b returns true for it, in which case ARGB_8888
        // is used. The same rule picks the config for a new bitmap below.
        val config = if (format != null && !gk.c1_2.b(format)) format else Bitmap.Config.ARGB_8888
        if (bitmap.config == config) {
            // When isMutable is true, the existing bitmap is returned without checking its size.
            if (isMutable) return bitmap
            val packedSize = packScaledSize(bitmap.width, bitmap.height, size, fitMode, Size.c)
            // Otherwise the bitmap is reused only when the scale is exactly 1.0. Any other value
            // falls through to redrawing.
            if (computeFitScale(
                    bitmap.width,
                    bitmap.height,
                    (packedSize shr 32).toInt(),
                    (packedSize and 0xffffffffL).toInt(),
                    fitMode
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }

    val drawable = mutate()
    // A non-positive size falls back to 512, which also keeps computeFitScale from dividing by
    // zero.
    val origWidth = ag.t_2.b(drawable).takeIf { it > 0 } ?: 512
    val origHeight = ag.t_2.a(drawable).takeIf { it > 0 } ?: 512
    val packedSize = packScaledSize(origWidth, origHeight, size, fitMode, Size.c)
    val scale = computeFitScale(
        origWidth,
        origHeight,
        (packedSize shr 32).toInt(),
        (packedSize and 0xffffffffL).toInt(),
        fitMode
    )
    // Example: a 512×512 drawable with scale 0.25 gives a 128×128 bitmap.
    val outWidth = (origWidth * scale).roundToInt()
    val outHeight = (scale * origHeight).roundToInt()

    val resolvedFormat = if (format == null || gk.c1_2.b(format)) {
        Bitmap.Config.ARGB_8888
    } else {
        format
    }

    val bitmap = Bitmap.createBitmap(outWidth, outHeight, resolvedFormat)

    // Restore the drawable's original bounds after drawing.
    val bounds = drawable.bounds
    // The four ints are copied first because bounds may be the drawable's own Rect, which the
    // setBounds call below would overwrite.
    val previousLeft = bounds.left
    val previousTop = bounds.top
    val previousRight = bounds.right
    val previousBottom = bounds.bottom

    drawable.setBounds(0, 0, outWidth, outHeight)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(previousLeft, previousTop, previousRight, previousBottom)

    return bitmap
}
