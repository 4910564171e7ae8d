package app.address.form

import androidx.compose.ui.graphics.vector.ImageVector
import app.util2.CloseIcons
import app.util2.FavoriteIcons
import app.util2.Icons
import app.util2.TagIcons

// The sheet headers and close actions of ScreenScaffold under the names OfferScreens uses:
// a header is a BaseContent (TextContent or UrlContent); a UrlContent header shows its image.
// A StyledDismissibleSheet is the close action with a trailing icon button.
typealias BottomSheetHeader = BaseContent
typealias ImageSheetHeader = UrlContent
typealias ActionCloseButton = StyledDismissibleSheet

// The icon names OfferScreens calls on the app.util2 icon sets.
fun CloseIcons.close(): ImageVector = Close
fun FavoriteIcons.favoriteBorder(): ImageVector = outlinedFavoriteBorder
fun TagIcons.offer(): ImageVector = tag
fun Icons.selected(): ImageVector = Check
