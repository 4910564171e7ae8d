/*
 * Exposes the package's top-level offer-screen composables as static members of one object. Each
 * member forwards directly, with the same parameters and defaults, so Java code can call them as
 * static methods. The last ScreenScaffold overload serves callers that pass a Composer together
 * with the changed and default ints themselves. It restores the three defaulted flags from the
 * mask and runs a wrapping composable against the composer it is given.
 */
package app.address.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.folder5.LocationData
import app.theme.AppTheme

/**
 * The shared offer screens of OfferScreens.kt under the name their callers use:
 * `OfferScreens.X(...)` from Kotlin, static calls from Java.
 */
object OfferScreens {
    @JvmStatic @Composable
    fun GenericErrorPreview() = app.address.form.GenericErrorPreview()

    @JvmStatic @Composable
    fun ErrorRetryState(onClick: () -> Unit) = app.address.form.ErrorRetryState(onClick)

    @JvmStatic @Composable
    fun EmptyFoldersPreview() = app.address.form.EmptyFoldersPreview()

    @JvmStatic @Composable
    fun EmptyOffersPreview() = app.address.form.EmptyOffersPreview()

    @JvmStatic @Composable
    fun NoInternetWarning(modifier: Modifier = Modifier) = app.address.form.NoInternetWarning(modifier)

    @JvmStatic @Composable
    fun DataSyncedText(component: String, date: String, modifier: Modifier = Modifier) =
        app.address.form.DataSyncedText(component, date, modifier)

    @JvmStatic @Composable
    fun RetailerChip(label: String, isOnList: Boolean, onClick: () -> Unit) =
        app.address.form.RetailerChip(label, isOnList, onClick)

    @JvmStatic @Composable
    fun LoginPrompt(component: String, modifier: Modifier, onLoginClicked: () -> Unit, onCloseClicked: () -> Unit) =
        app.address.form.LoginPrompt(component, modifier, onLoginClicked, onCloseClicked)

    /**
     * The default imageColor is read from AppTheme.colors during composition, so it follows
     * whichever theme is current.
     */
    @JvmStatic @Composable
    fun FavoriteToggle(
        modifier: Modifier = Modifier,
        imageColor: Color = AppTheme.colors.text.secondary,
        isFavorite: Boolean,
        onFavoriteClick: () -> Unit,
    ) = app.address.form.FavoriteToggle(modifier, imageColor, isFavorite, onFavoriteClick)

    @JvmStatic @Composable
    fun ShoppingListAction(isAdded: Boolean, onClick: () -> Unit) = app.address.form.ShoppingListAction(isAdded, onClick)

    @JvmStatic @Composable
    fun DialogHeader(title: String?, isLoading: Boolean, closeButton: CloseAction) =
        app.address.form.DialogHeader(title, isLoading, closeButton)

    @JvmStatic @Composable
    fun SheetHeader(header: ImageSheetHeader?, isLoading: Boolean, closeButton: CloseAction) =
        app.address.form.SheetHeader(header, isLoading, closeButton)

    @JvmStatic @Composable
    fun MenuItemRow(titleRes: Int, subTitleRes: Int, icon: androidx.compose.ui.graphics.vector.ImageVector) =
        app.address.form.MenuItemRow(titleRes, subTitleRes, icon)

    @JvmStatic @Composable
    fun SavedLocationCard(modifier: Modifier = Modifier, savedLocation: LocationData, onPickLocationClick: () -> Unit) =
        app.address.form.SavedLocationCard(modifier, savedLocation, onPickLocationClick)

    @JvmStatic @Composable
    fun RangeSelector(
        modifier: Modifier = Modifier,
        rangeItems: Map<Int, String>,
        selectedDistance: Int,
        onItemSelected: (distanceKm: Int) -> Unit,
    ) = app.address.form.RangeSelector(modifier, rangeItems, selectedDistance, onItemSelected)

    /**
     * These defaults (false, true, false) are the same values the mask-driven overload below
     * restores.
     */
    @JvmStatic @Composable
    fun ScreenScaffold(
        header: BottomSheetHeader,
        closeButton: CloseAction,
        useFullscreenLayout: Boolean = false,
        skipDragIfScrollable: Boolean = true,
        wrapContent: Boolean = false,
        content: @Composable () -> Unit,
    ) = app.address.form.ScreenScaffold(header, closeButton, useFullscreenLayout, skipDragIfScrollable, wrapContent, content)

    /**
     * The same scaffold for decompiled callers that hand over their composer, the $changed flags
     * and the $default mask (bits 2-4 leave useFullscreenLayout, skipDragIfScrollable and
     * wrapContent at their defaults); [content] is the sheet's composable lambda.
     */
    @JvmStatic
    fun ScreenScaffold(
        header: BottomSheetHeader,
        closeButton: CloseAction,
        useFullscreenLayout: Boolean,
        skipDragIfScrollable: Boolean,
        wrapContent: Boolean,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        default: Int,
    ) {
        // Each set mask bit restores one default and overrides the passed value. For example,
        // default = 12 (bits 4 and 8) gives useFullscreenLayout false and skipDragIfScrollable
        // true, while wrapContent keeps the value passed in. The content lambda is called with the
        // current composer and 0 as its changed flags.
        val scaffold: @Composable () -> Unit = {
            app.address.form.ScreenScaffold(
                header,
                closeButton,
                if (default and 4 != 0) false else useFullscreenLayout,
                if (default and 8 != 0) true else skipDragIfScrollable,
                if (default and 16 != 0) false else wrapContent,
            ) { content(androidx.compose.runtime.currentComposer, 0) }
        }
        // The composable lambda is run as a function of a Composer and an Int. The caller's
        // changed value is not forwarded; 0 is passed instead, so no parameter is marked as known
        // to be unchanged.
        @Suppress("UNCHECKED_CAST")
        (scaffold as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
