/*
 * Builds bottom-sheet content lambdas for the favourite searches and for an offer image viewer.
 * The two search builders pass a string resource and the query callback to SearchSheet, with
 * CategoryResults or FolderResults as its body. The SearchSheetContent overloads turn a picked
 * item into its string id and hand the built lambda to SheetBody, which supplies a remembered
 * BottomSheetController. The image viewer keeps zoom and pan in MutableState owned by the caller,
 * so the caller decides how long they last. Gesture handlers write those states and graphicsLayer
 * reads them.
 */
package app.offers.favorites

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.folder5.CategoryBrandLabel
import app.folder5.RetailerId
import app.folders2.CategoriesState
import app.folders2.FoldersState
import app.images.rememberImageUrl
import app.messages.OfferDetailOverlayState
import app.messages.image
import app.searchresults.CategoryResults
import app.searchresults.FolderResults
import app.ui.components.BottomSheetController
import app.ui.components.NetworkImage
import app.util2.SearchSheet
import nl.galrelor.reclamefolderandroid.R

/** Bottom sheet for searching favourite products. */
fun categorySearchSheetContent(
    onQueryChange: (String) -> Unit,
    state: CategoriesState,
    onCategorySelected: (CategoryBrandLabel) -> Unit
): @Composable ColumnScope.(BottomSheetController) -> Unit = {
    SearchSheet(R.string.search_your_favorite_product, onQueryChange) {
        // The CategoriesState captured when this lambda is built is the one CategoryResults
        // receives.
        CategoryResults(state, onCategorySelected)
    }
}

/** Bottom sheet for searching favourite folders. */
fun folderSearchSheetContent(
    onQueryChange: (String) -> Unit,
    state: FoldersState,
    onRetailerSelected: (RetailerId) -> Unit
): @Composable ColumnScope.(BottomSheetController) -> Unit = {
    SearchSheet(R.string.search_your_favorite_folder, onQueryChange) {
        // The FoldersState captured when this lambda is built is the one FolderResults receives.
        FolderResults(state, onRetailerSelected)
    }
}

/** Bottom sheet showing the offer image, which can be zoomed and panned. */
fun offerImageSheetContent(
    state: OfferDetailOverlayState,
    scale: MutableState<Float>,
    offset: MutableState<Offset>
): @Composable ColumnScope.(BottomSheetController) -> Unit = {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        val url = rememberImageUrl(state.image)
        NetworkImage(
            url,
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clipToBounds()
                .pointerInput(Unit) {
                    // pointerInput(Unit) never restarts this detector, so scale and offset are
                    // read through .value on every gesture to get current values. Example: at
                    // scale 2.5 a zoom of 1.5 gives 3.75, which is clamped to 3.0.
                    detectTransformGestures { _, pan, zoom, _ ->
                        // Zoom stays between 1x and 3x; panning keeps the image edges inside the visible area.
                        scale.value = (scale.value * zoom).coerceIn(1.0f, 3.0f)
                        // Pan is multiplied by the new scale, so the same finger movement shifts
                        // the image further when zoomed in.
                        val moved = offset.value + pan * scale.value
                        // The bounds use the scale just updated above. Example: at scale 2 with a
                        // width of 400, maxX is (2 - 1) * 400 / 2 = 200, so x stays within
                        // -200..200.
                        val maxX = (scale.value - 1) * size.width / 2.0f
                        val maxY = (scale.value - 1) * size.height / 2.0f
                        // At scale 1 both bounds are 0, so any offset collapses back to the
                        // centre.
                        offset.value = Offset(moved.x.coerceIn(-maxX, maxX), moved.y.coerceIn(-maxY, maxY))
                    }
                }
                .pointerInput(Unit) {
                    // A double tap resets to 1x and no offset. It is a separate pointerInput
                    // modifier, so it does not restart the transform detector.
                    detectTapGestures(onDoubleTap = {
                        scale.value = 1.0f
                        offset.value = Offset.Zero
                    })
                }
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    translationX = offset.value.x,
                    translationY = offset.value.y
                ),
            contentDescription = null
        )
    }
}

/** The favourite-folder search sheet's body; a picked retailer is saved by its id. */
@Composable
internal fun SearchSheetContent(onSearch: (String) -> Unit, state: FoldersState, onSaveRetailerToFavorites: (String) -> Unit) =
    SheetBody(folderSearchSheetContent(onSearch, state) { onSaveRetailerToFavorites(it.value) })

/** The favourite-product search sheet's body; a picked brand or category is followed by its id. */
@Composable
internal fun SearchSheetContent(onSearch: (String) -> Unit, state: CategoriesState, onSaveCategoryToFavorites: (String) -> Unit) =
    SheetBody(categorySearchSheetContent(onSearch, state) { onSaveCategoryToFavorites(it.id) })

/** Shows a sheet body in a column. */
@Composable
internal fun SheetBody(content: @Composable ColumnScope.(BottomSheetController) -> Unit) {
    // remember keeps one controller across recompositions for as long as SheetBody stays in
    // composition.
    val controller = androidx.compose.runtime.remember { BottomSheetController() }
    // Column supplies the ColumnScope receiver that the content lambda requires.
    Column { content(controller) }
}
