/*
 * Provides Compose building blocks for offer, list, search and sheet screens: offer cards and
 * their loading placeholder, chips, selectors, headers, empty and error states, and action
 * buttons. Most take plain values and callbacks, leave the data to the caller, and hold no data of
 * their own. Some remember UI state, such as RangeSelector's highlighted index, SearchBar's
 * back-arrow flag, ActionItemsList's menu flag, SheetHeader's image visibility and
 * FavoriteToggle's local heart state. ScreenScaffold wraps content in a modal bottom sheet and
 * picks SheetHeader or DialogHeader from the header type. Both headers branch on whether the close
 * action is an ActionCloseButton. The share icon that OfferActions uses is built from path data on
 * first use and kept in a file-level cache.
 */
@file:JvmName("OfferScreensKt")

package app.address.form

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.address.form.CloseAction as l
import components.AddButton
import components.CircleIconButton
import components.CloseButton
import components.LoadingIndicator
import components.OutlinedActionButton
import components.PrimaryButton
import components.ResourceIconButton
import components.SecondaryButton
import effects.shimmer
import icons.AddIcons
import app.util2.CheckIcons
import app.util2.CloseIcons
import app.util2.CollectionIcons
import icons.FavoriteFilledIcons
import app.util2.FavoriteIcons
import app.util2.Icons
import app.util2.TagIcons
import images.resizedImageUrl
import kotlinx.coroutines.launch
import loader.NetworkImage
import app.folder5.CategoryBrandLabel
import app.folder5.LocationData
import app.folder5.OfferId
import nl.galrelor.reclamefolderandroid.R
import price.OfferPrice
import theme.AppColors
import theme.AppTheme
import theme.AppTypography
import theme.selectedGradient
import java.net.URL

/**
 * Gives every card it wraps a fixed 180dp square, 8dp rounded corners, the card surface color and
 * 1dp elevation. It tags the card "offer_card" so tests can find it. The caller's modifier is
 * applied first, and the size and tag are chained after it.
 */
@Composable
fun OfferCardContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier.size(180.dp).testTag("offer_card"),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.CardSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        content()
    }
}

/**
 * Lays out one offer as a clickable row: a 100dp image on the left and a text column on the right.
 * The column holds the title, a secondary line, optional extra content, and a price row that ends
 * in either a chevron or an add/selected button. While showAddedToList is true, LoadingPlaceholder
 * replaces the whole row; it uses the same 100dp image square and 16dp vertical padding.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OfferCard(
    validityDate: String,
    enabled: Boolean,
    imageUrl: URL?,
    offerTitle: String?,
    offerArticle: String?,
    retailerImageUrl: String?,
    retailerName: String?,
    showBrandAndName: Boolean,
    showImageLabel: Boolean,
    labelText: String? = null,
    onOfferClicked: () -> Unit,
    onAddOfferToTheList: () -> Unit,
    showAddedToList: Boolean = false,
    extraContent: (@Composable () -> Unit)? = null,
) {
    if (showAddedToList) {
        LoadingPlaceholder()
    } else {
        // The click handler covers the whole row, so a tap on the image, the title or the empty
        // space calls onOfferClicked.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.surface.container)
                .clickable { onOfferClicked() },
        ) {
            // Padding comes before clip and background, so the 16dp margin stays outside the
            // rounded card-surface square that frames the image.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.CardSurface),
            ) {
                RemoteImage(
                    url = resizedImageUrl(imageUrl),
                    modifier = Modifier.size(100.dp, 100.dp),
                    fitToBounds = true,
                )
            }
            // weight(1f) lets the text column take all the width left after the fixed image box.
            // Top alignment keeps the text at the top of the row even when the image is taller.
            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .weight(1f)
                    .padding(vertical = 16.dp),
            ) {
                // A null title is shown as empty text instead of being left out, so the lines
                // below stay in place. A long title is cut to two lines with an ellipsis.
                Text(
                    text = offerTitle ?: "",
                    modifier = Modifier.padding(end = 16.dp),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.cardTitle,
                )
                // The two flags choose the secondary line. With showBrandAndName, only labelText
                // is shown, and nothing at all when it is null. Otherwise the article (if any) and
                // the validity date share a FlowRow, which moves the date to a new line when both
                // do not fit on one.
                if (showBrandAndName) {
                    if (labelText != null) {
                        Text(
                            text = labelText,
                            modifier = Modifier.padding(end = 16.dp),
                            color = AppTheme.colors.text.secondary,
                            style = AppTypography.caption,
                        )
                    }
                } else {
                    FlowRow {
                        offerArticle?.let {
                            Text(
                                text = it,
                                color = AppTheme.colors.text.secondary,
                                style = AppTypography.caption,
                            )
                        }
                        Text(
                            text = validityDate,
                            color = AppTheme.colors.text.secondary,
                            style = AppTypography.caption,
                        )
                    }
                }
                // Caller-supplied content goes between the secondary line and the price row,
                // followed by a fixed 4dp gap.
                extraContent?.invoke()
                Spacer(modifier = Modifier.height(4.dp))
                // In brand-and-name mode the price row gets 8dp end padding. Otherwise it runs to
                // the column edge, where the trailing button adds its own 8dp horizontal padding.
                Row(
                    modifier = if (showBrandAndName) Modifier.padding(end = 8.dp) else Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both price strings come from OfferPrice.from, called with the retailer name
                    // and image URL. current and previous are each optional, and a missing one
                    // takes no space because its Text is not emitted. The previous price is struck
                    // through and ellipsized to one line.
                    val price = OfferPrice.from(retailerName, retailerImageUrl)
                    price.current?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = 10.dp),
                            color = AppTheme.colors.text.accent,
                            maxLines = 1,
                            style = AppTypography.price,
                        )
                    }
                    price.previous?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = 16.dp),
                            color = AppTheme.colors.text.secondary,
                            textDecoration = TextDecoration.LineThrough,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.caption,
                        )
                    }
                    // The weighted spacer takes up the free width, so the chevron or button is
                    // pushed to the row's end whatever the length of the prices.
                    Spacer(modifier = Modifier.weight(1f))
                    // showImageLabel swaps the add button for a chevron in a 40dp box that has no
                    // click handler of its own. Without that flag, SelectionAction receives
                    // enabled as its selected state, sits at the bottom of the row and calls
                    // onAddOfferToTheList.
                    if (showImageLabel) {
                        Box(
                            modifier = Modifier.size(40.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = MaterialIcons.AutoMirrored.Outlined.KeyboardArrowRight,
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = AppTheme.colors.text.primary,
                            )
                        }
                    } else {
                        SelectionAction(
                            modifier = Modifier
                                .align(Alignment.Bottom)
                                .padding(horizontal = 8.dp),
                            isSelected = enabled,
                            onClick = { onAddOfferToTheList() },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders a LazyRow with full width, 16dp bottom padding, 16dp edge padding and 16dp gaps between
 * items. It is given no items.
 */
@Composable
fun OfferCardPreview() {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {}
}

/**
 * Shows the saved location as one tappable line made of the postal code and the city. Nulls and
 * blank strings are skipped and the rest is joined by ", ". For example, "1011" with a blank city
 * gives "1011", and "1011" with "Town" gives "1011, Town". Only the Text is clickable, not the
 * surrounding FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SavedLocationCard(
    modifier: Modifier = Modifier,
    savedLocation: LocationData,
    onPickLocationClick: () -> Unit,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = listOfNotNull(savedLocation.postalCode, savedLocation.city).filter { it.isNotBlank() }.joinToString(", "),
            modifier = Modifier.clickable { onPickLocationClick() },
        )
    }
}

/**
 * Draws the range options as equal-width labels inside one 38dp card, in the map's iteration
 * order. The selected label is drawn in the accent color and the others in the primary text color.
 */
@Composable
fun RangeSelector(
    modifier: Modifier = Modifier,
    rangeItems: Map<Int, String>,
    selectedDistance: Int,
    onItemSelected: (distanceKm: Int) -> Unit,
) {
    // The highlighted index is found by key and found again whenever selectedDistance changes. For
    // example, keys 5, 10 and 25 with selectedDistance 10 give index 1. A distance that is not a
    // key gives -1, so no label is highlighted.
    val selectedIndex = remember(selectedDistance) {
        mutableIntStateOf(rangeItems.entries.indexOfFirst { it.key == selectedDistance })
    }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(38.dp)
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            rangeItems.entries.forEachIndexed { index, entry ->
                Text(
                    text = entry.value,
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // The index is updated locally before the callback, so the tapped
                            // label turns accent at once, even before the caller passes a new
                            // selectedDistance. A later change to selectedDistance replaces this
                            // local value through the remember key.
                            selectedIndex.intValue = index
                            onItemSelected(entry.key)
                        },
                    color = if (index == selectedIndex.intValue) {
                        AppTheme.colors.text.accent
                    } else {
                        AppTheme.colors.text.primary
                    },
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Builds one text line in which "Log in" is a styled, clickable link and the rest is the sync
 * prompt. A close icon button sits on the right. Only the link part of the text calls
 * onLoginClicked; the close button calls onCloseClicked.
 */
@Composable
fun LoginPrompt(
    component: String,
    modifier: Modifier,
    onLoginClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    val context: Context = LocalContext.current
    val annotatedText = buildAnnotatedString {
        // A string annotation tagged "login" wraps the link span. pop() closes that annotation
        // before the space and the plain-text part are appended, so they carry no tag.
        pushStringAnnotation(tag = "login", annotation = "login")
        withLink(
            LinkAnnotation.Clickable(
                tag = "login",
                styles = TextLinkStyles(style = AppTypography.linkSpanStyle()),
                linkInteractionListener = { onLoginClicked() },
            )
        ) {
            append("Log in")
        }
        pop()
        append(" ")
        withStyle(AppTypography.bodySpanStyle()) {
            // component is lowercased before it is formatted into the string resource, so a value
            // of "Lists" appears as "lists" inside the sentence.
            append(stringResource(R.string.log_in_to_sync, component.lowercase()))
        }
    }
    Card(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the width left after the icon button. Long text then
            // wraps instead of pushing the close button off the card.
            Text(
                text = annotatedText,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
            )
            IconButton(onClick = onCloseClicked) {
                Icon(
                    imageVector = CloseIcons.close(),
                    contentDescription = stringResource(R.string.close_button),
                )
            }
        }
    }
}

/**
 * Formats component and date into one line in the secondary color. date is inserted as given and
 * is not reformatted here.
 */
@Composable
fun DataSyncedText(
    component: String,
    date: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.data_synced, component, date),
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        style = AppTypography.syncInfo,
    )
}

/**
 * Only the clickable variant gets the 76dp minimum height, full width and click handling. A
 * non-clickable row wraps its content and never calls onClick. The 16dp padding and the
 * "list_item" tag apply in both cases and sit inside the click area.
 */
@Composable
fun ListItemRow(
    title: String,
    description: String? = null,
    isClickable: Boolean = true,
    onClick: () -> Unit = {},
) {
    val rowModifier = if (isClickable) {
        Modifier
            .defaultMinSize(minHeight = 76.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick)
    } else {
        Modifier
    }
    Column(
        modifier = rowModifier.padding(16.dp).testTag("list_item"),
        verticalArrangement = Arrangement.Center,
    ) {
        // The title may use up to three lines when there is no description, but only one when a
        // description follows. The description then gets up to two lines.
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (description != null) 1 else 3,
            style = AppTypography.listItemTitle,
        )
        if (description != null) {
            Text(
                text = description,
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.listItemSubtitle,
            )
        }
    }
}

/**
 * Shows an icon button that opens a dropdown listing every item by its toString(). Whether the
 * menu is open is local state, set to true by the button.
 */
@Composable
fun <T> ActionItemsList(
    modifier: Modifier,
    iconRes: Int,
    listActionItems: Collection<T>,
    onItemClick: (T) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        ResourceIconButton(
            iconRes = iconRes,
            onClick = { expanded = true },
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Selecting an item closes the menu first and then passes the item to onItemClick.
            // Dismissing the menu by tapping outside only closes it. An empty collection still
            // opens an empty menu.
            listActionItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.toString()) },
                    onClick = {
                        expanded = false
                        onItemClick(item)
                    },
                )
            }
        }
    }
}

/**
 * The add-to-favorites label is set on the whole circular button, and the icon has no description,
 * so screen readers announce the button once. The label text stays the same in both states, while
 * the icon switches between filled and outlined.
 */
@Composable
fun FavoriteAction(
    isFavorite: Boolean,
    modifier: Modifier,
    onAddToFavorites: () -> Unit,
) {
    val description = stringResource(R.string.add_to_favorites)
    CircleIconButton(
        modifier = modifier.semantics { contentDescription = description },
        backgroundColor = Color.White,
        content = {
            Icon(
                imageVector = if (isFavorite) FavoriteFilledIcons.favorite() else FavoriteIcons.favoriteBorder(),
                contentDescription = null,
            )
        },
        onClick = onAddToFavorites,
    )
}

/**
 * Shows a full-width primary "add" button until isAdded is true, then a secondary "saved" button.
 * Both call the same onClick, so what a tap on the saved button does is up to the caller.
 */
@Composable
fun ShoppingListAction(
    isAdded: Boolean,
    onClick: () -> Unit,
) {
    if (!isAdded) {
        PrimaryButton(
            textRes = R.string.add_to_shopping_list,
            modifier = Modifier.fillMaxWidth(),
            icon = AddIcons.add(),
            onClick = { onClick() },
        )
    } else {
        SecondaryButton(
            textRes = R.string.saved_on_your_list,
            modifier = Modifier.fillMaxWidth(),
            icon = CheckIcons.saved(),
            onClick = { onClick() },
        )
    }
}

/**
 * Shows the selected icon when isSelected is true and the add icon otherwise. The tap is passed to
 * onClick in both states.
 */
@Composable
fun SelectionAction(
    modifier: Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    AddButton(
        modifier = modifier,
        icon = if (isSelected) Icons.selected() else AddIcons.add(),
        onClick = { onClick() },
    )
}

/**
 * Prefixes the category name with "#" and places the caller's toggle indicator after it. With
 * fillWidth, the name takes all spare width, so the indicator ends up at the row's end. Otherwise
 * the two are placed according to horizontalArrangement, which by default puts them side by side
 * with no gap.
 */
@Composable
fun CategoryRow(
    category: CategoryBrandLabel,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
    fillWidth: Boolean = false,
    toggleIndicator: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "#" + category.name,
            modifier = if (fillWidth) Modifier.weight(1f) else Modifier,
            color = AppTheme.colors.text.primary,
            style = AppTypography.category,
        )
        toggleIndicator()
    }
}

/**
 * title is a string resource id. The row and the checkbox both call onSelectionChange only while
 * the option is not selected. A tap on a selected option therefore does nothing, and this
 * composable offers no way to turn it off.
 */
@Composable
fun SelectableOption(
    title: Int,
    isSelected: Boolean,
    bottomPadding: Dp,
    onSelectionChange: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    val borderColor = if (isSelected) {
        AppTheme.colors.text.accent
    } else {
        AppTheme.colors.surface.outline
    }
    // Padding comes before clickable, background and border, so the bottomPadding gap below the
    // option is neither tappable nor drawn. The 1dp border turns accent while the option is
    // selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = bottomPadding)
            .clickable { if (!isSelected) onSelectionChange() }
            .background(AppTheme.colors.surface.field, shape)
            .border(1.dp, borderColor, shape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = isSelected,
            onCheckedChange = { if (!isSelected) onSelectionChange() },
        )
        Text(
            text = stringResource(title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            style = AppTypography.caption,
        )
    }
}

/**
 * A selected chip has no border, applies selectedGradient to its text and adds a second test tag.
 * An unselected chip is transparent with a 1dp accent outline. The selected semantics flag exposes
 * the state to accessibility services and to tests.
 */
@Composable
fun RetailerChip(label: String, isOnList: Boolean, onClick: () -> Unit) {
    val textColor = if (isOnList) AppTheme.colors.chip.selected else AppTheme.colors.chip.unselected
    val chipModifier = if (isOnList) {
        Modifier.selectedGradient().testTag("retailer_chip_selected")
    } else {
        Modifier
    }
    Card(
        onClick = onClick,
        modifier = Modifier
            .testTag("retailer_chip")
            .semantics { selected = isOnList },
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = if (!isOnList) BorderStroke(1.dp, AppTheme.colors.text.accent) else null,
    ) {
        Text(
            text = label,
            modifier = chipModifier,
            color = textColor,
        )
    }
}

/**
 * Marks only the chip whose index equals selectedIndex; an index outside the list leaves every
 * chip unselected. A click reports the chip's index rather than its label, so the caller maps the
 * index back to its own list.
 */
@Composable
fun ChipRow(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    chipLabels: List<String>,
    onChipClick: (Int) -> Unit,
) {
    LazyRow(
        modifier = modifier.padding(top = 8.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(chipLabels) { index, chipName ->
            RetailerChip(
                label = chipName,
                isOnList = index == selectedIndex,
                onClick = { onChipClick(index) },
            )
        }
    }
}

/**
 * isInactive controls whether the back arrow shows. It starts as the inverse of
 * showAutoCompleteOption and is reset whenever that flag changes. Typing makes the bar active. The
 * back arrow makes it inactive again, hides the keyboard and calls onBackClick. The caller owns
 * the text itself and updates it through onTextChange.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    text: String,
    shape: androidx.compose.ui.graphics.Shape = RoundedCornerShape(20.dp),
    placeholderText: String,
    showAutoCompleteOption: Boolean = false,
    onTextChange: (String) -> Unit,
    onBackClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
) {
    var isInactive by remember(showAutoCompleteOption) { mutableStateOf(!showAutoCompleteOption) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val searchBarLabel = stringResource(R.string.search_bar)
    val backButtonLabel = stringResource(R.string.back_button)
    val clearSearchLabel = stringResource(R.string.clear_search_input)
    Card(
        modifier = modifier.semantics { contentDescription = searchBarLabel },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.field),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
    ) {
        // The keyboard's action key is Search. Pressing it hides the keyboard and passes the
        // current text to onSearch; it does not change isInactive.
        TextField(
            value = text,
            onValueChange = {
                isInactive = false
                onTextChange(it)
            },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = placeholderText) },
            leadingIcon = if (isInactive) {
                null
            } else {
                {
                    IconButton(
                        onClick = {
                            isInactive = true
                            keyboardController?.hide()
                            onBackClick()
                        },
                    ) {
                        Icon(
                            imageVector = MaterialIcons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = backButtonLabel,
                        )
                    }
                }
            },
            trailingIcon = if (text.isEmpty()) {
                null
            } else {
                {
                    IconButton(onClick = { onTextChange("") }) {
                        Icon(
                            imageVector = MaterialIcons.Filled.Clear,
                            contentDescription = clearSearchLabel,
                        )
                    }
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                    onSearch(text)
                },
            ),
        )
    }
}

/**
 * Splits the row into a left slot, an optional image and a right slot. Both side slots have weight
 * 1, and so does the image when it is shown, so each takes a third of the width. Without an image,
 * the two side slots split the width in half.
 */
@Composable
fun SheetHeader(
    header: ImageSheetHeader?,
    isLoading: Boolean,
    closeButton: l,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(modifier = Modifier.weight(1f)) {
            // When closeButton is an ActionCloseButton, the close icon appears in the left slot
            // and its tap invokes that object's a. The right slot is then free for the action
            // icon.
            val iconAction = closeButton as? ActionCloseButton
            if (iconAction != null) {
                Icon(
                    imageVector = CloseIcons.close(),
                    contentDescription = stringResource(R.string.close_button),
                    modifier = Modifier
                        .size(36.dp)
                        .padding(6.dp)
                        .clickable { iconAction.a() },
                    tint = AppTheme.colors.text.primary,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        val imageUrl = header?.imageUrl
        if (imageUrl != null) {
            // showImage starts true. A load failure sets it to false, which removes the image and
            // its weighted slot from the row.
            var showImage by remember { mutableStateOf(true) }
            if (showImage) {
                // The URL is resized for 123dp, the same height that requiredHeight forces on the
                // image whatever the row's constraints.
                NetworkImage(
                    url = resizedImageUrl(imageUrl, 123.dp),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                        .padding(vertical = 12.dp)
                        .align(Alignment.CenterVertically)
                        .requiredHeight(123.dp),
                    onError = { showImage = false },
                )
            }
        }
        Row(modifier = Modifier.weight(1f)) {
            // While isLoading is true, a spinner sits at the start of the right slot, and the
            // weighted spacer pushes the button to the slot's end.
            if (isLoading) {
                LoadingIndicator()
            }
            Spacer(modifier = Modifier.weight(1f))
            // For an ActionCloseButton, the right slot shows its icon button, disabled when
            // onAction is null. For any other close action, the right slot shows a CloseButton
            // that is given closeButton.a as its click handler.
            val trailingAction = closeButton as? ActionCloseButton
            if (trailingAction != null) {
                val onAction = trailingAction.onAction
                ResourceIconButton(
                    iconRes = trailingAction.iconRes,
                    enabled = onAction != null,
                    onClick = onAction ?: {},
                )
            } else {
                CloseButton(onClick = closeButton.a)
            }
        }
    }
}

/**
 * clickable comes before padding, so the 8dp gap below the card is part of the tap area. The icon
 * has no description, so the text carries the meaning for screen readers.
 */
@Composable
fun AddItemCard(
    text: String,
    icon: ImageVector,
    onAdd: () -> Unit,
) {
    Card(
        modifier = Modifier
            .clickable { onAdd() }
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.container),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, AppTheme.colors.surface.outline),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = AppTheme.colors.text.primary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                color = AppTheme.colors.text.primary,
            )
        }
    }
}

/**
 * With a title, the title sits between two weight-1 slots, which centres it, and it is marked as a
 * heading for accessibility. Without a title, only the right slot is emitted, so the left close
 * icon is not shown even for an ActionCloseButton.
 */
@Composable
fun DialogHeader(
    title: String?,
    isLoading: Boolean,
    closeButton: l,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (title != null) {
            Row(modifier = Modifier.weight(1f)) {
                val iconAction = closeButton as? ActionCloseButton
                if (iconAction != null) {
                    Column {
                        // The 3dp spacer pushes the 36dp close icon down within the left slot.
                        Spacer(modifier = Modifier.height(3.dp))
                        Icon(
                            imageVector = CloseIcons.close(),
                            contentDescription = stringResource(R.string.close_button),
                            modifier = Modifier
                                .size(36.dp)
                                .padding(6.dp)
                                .clickable { iconAction.a() },
                            tint = AppTheme.colors.text.primary,
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                color = AppTheme.colors.text.primary,
                style = AppTypography.header,
            )
        }
        // The right slot follows the same rules as in SheetHeader: a spinner while loading, then
        // either the action icon button or a CloseButton.
        Row(modifier = Modifier.weight(1f)) {
            if (isLoading) {
                LoadingIndicator()
            }
            Spacer(modifier = Modifier.weight(1f))
            val trailingAction = closeButton as? ActionCloseButton
            if (trailingAction != null) {
                val onAction = trailingAction.onAction
                ResourceIconButton(
                    iconRes = trailingAction.iconRes,
                    enabled = onAction != null,
                    onClick = onAction ?: {},
                )
            } else {
                CloseButton(onClick = closeButton.a)
            }
        }
    }
}

/**
 * Centres an icon, a message limited to 75% of the width and, only when buttonText is given, a
 * primary button. message and buttonText are string resource ids. onClick is never called when no
 * button is shown.
 */
@Composable
fun EmptyStateContent(
    icon: ImageVector,
    message: Int,
    buttonText: Int? = null,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(84.dp, 76.dp),
            tint = AppTheme.colors.text.secondary,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(message),
            modifier = Modifier.fillMaxWidth(0.75f),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTypography.emptyMessage,
        )
        if (buttonText != null) {
            Spacer(modifier = Modifier.height(8.dp))
            PrimaryButton(
                textRes = buttonText,
                onClick = onClick,
            )
        }
    }
}

/**
 * Shows EmptyStateContent with the folder icon and the empty-folders message, and no button.
 */
@Composable
fun EmptyFoldersPreview() {
    EmptyStateContent(
        icon = CollectionIcons.folder(),
        message = R.string.empty_folders_message,
    )
}

/**
 * Shows EmptyStateContent with the offer tag icon and the empty-offers message, and no button.
 */
@Composable
fun EmptyOffersPreview() {
    EmptyStateContent(
        icon = TagIcons.offer(),
        message = R.string.empty_offers_message,
    )
}

/**
 * Draws a 64dp icon beside a title and a subtitle, both from resource ids and both in the
 * secondary color. It has no click handling of its own, and the column fills all the size it is
 * given.
 */
@Composable
fun MenuItemRow(titleRes: Int, subTitleRes: Int, icon: ImageVector) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(64.dp),
                tint = AppTheme.colors.text.secondary,
            )
            Column {
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.padding(end = 8.dp, bottom = 16.dp),
                    color = AppTheme.colors.text.secondary,
                    style = AppTypography.menuItem,
                )
                Text(
                    text = stringResource(subTitleRes),
                    color = AppTheme.colors.text.secondary,
                    style = AppTypography.menuItem,
                )
            }
        }
    }
}

/**
 * Shows the generic error text with no retry button.
 */
@Composable
fun GenericErrorPreview() {
    EmptyStateContent(
        icon = com.bumptech.glide.c_2.a(),
        message = R.string.generic_error_page,
    )
}

/**
 * Uses the same icon and text as GenericErrorPreview and adds a retry button that calls onClick.
 */
@Composable
fun ErrorRetryState(onClick: () -> Unit) {
    EmptyStateContent(
        icon = com.bumptech.glide.c_2.a(),
        message = R.string.generic_error_page,
        buttonText = R.string.generic_retry,
        onClick = onClick,
    )
}

/**
 * hasLink is derived from title alone, so the website button appears whenever title is non-null.
 * The 16dp top spacer appears only if at least one of the two buttons shows. When both show, they
 * split the row equally with a 16dp gap. The shopping-list button appears only with showListAdd
 * and passes offerId, which may be null, to onAddToList.
 */
@Composable
fun OfferActions(
    title: String?,
    showToFolder: Boolean,
    isOnList: Boolean,
    offerId: OfferId?,
    showListAdd: Boolean,
    onOpenOfferLink: () -> Unit,
    onAddToList: (OfferId?) -> Unit,
    onNavigateToFolderClicked: () -> Unit
) {
    val hasLink = title != null
    Column {
        if (hasLink || showToFolder) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Row(modifier = Modifier.fillMaxSize()) {
            if (hasLink) {
                OutlinedActionButton(
                    textRes = R.string.open_website,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    icon = IosShareIcon,
                    onClick = onOpenOfferLink,
                )
            }
            if (showToFolder) {
                if (hasLink) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
                OutlinedActionButton(
                    textRes = R.string.to_folder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    icon = CollectionIcons.folder(),
                    onClick = onNavigateToFolderClicked,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (showListAdd) {
            ShoppingListAction(
                isAdded = isOnList,
                onClick = { onAddToList(offerId) },
            )
        }
    }
}

/**
 * isFavorited is taken from isFavorite on first composition and then flipped locally on each tap
 * before onFavoriteClick runs, so the heart changes at once. The tint, the icon and the selected
 * semantics all follow this local flag rather than the parameter.
 */
@Composable
fun FavoriteToggle(
    modifier: Modifier = Modifier,
    imageColor: Color = AppTheme.colors.text.secondary,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit
) {
    var isFavorited by remember { mutableStateOf(isFavorite) }
    val tint = if (isFavorited) AppTheme.colors.text.highlight else imageColor
    val icon = if (isFavorited) FavoriteFilledIcons.favorite() else FavoriteIcons.favoriteBorder()
    IconButton(
        onClick = {
            isFavorited = !isFavorited
            onFavoriteClick()
        },
        modifier = modifier
            .testTag("heart_icon_toggle_button")
            .semantics { selected = isFavorited },
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
        )
    }
}

/**
 * The 110dp tile box is drawn even when retailerImageUrl is null, so every tile keeps the same
 * size. The 8dp padding inside the box leaves a margin around the image, and the title sits below
 * it with no width limit.
 */
@Composable
fun IconTile(
    retailerImageUrl: URL?,
    title: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .testTag("icon_tile"),
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.surface.container)
                .size(110.dp)
                .padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (retailerImageUrl != null) {
                RemoteImage(
                    url = resizedImageUrl(retailerImageUrl),
                    modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                )
            }
        }
        Text(
            text = title,
            style = AppTypography.listItemSubtitle,
        )
    }
}

/**
 * Shows an empty OfferCardContainer, with only its 180dp card frame.
 */
@Composable
fun OfferCardEmptyPreview() {
    OfferCardContainer(content = {})
}

/**
 * Draws a placeholder offer row: a 100dp image square and four bars with widths of 80, 50, 60 and
 * 30 percent and heights of 20, 20, 16 and 24dp. The shimmer modifier is applied to the whole row,
 * before its background and padding.
 */
@Composable
fun LoadingPlaceholder() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shimmer()
            .background(AppTheme.colors.surface.container)
            .padding(vertical = 16.dp),
    ) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(100.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.text.placeholder),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val lineShape = RoundedCornerShape(4.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(20.dp)
                    .background(AppTheme.colors.text.placeholder, lineShape),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(20.dp)
                    .background(AppTheme.colors.text.placeholder, lineShape),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(16.dp)
                    .background(AppTheme.colors.text.placeholder, lineShape),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .height(24.dp)
                    .background(AppTheme.colors.text.placeholder, lineShape),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    header: BottomSheetHeader,
    closeButton: l,
    useFullscreenLayout: Boolean = false,
    skipDragIfScrollable: Boolean = true,
    wrapContent: Boolean = false,
    content: @Composable () -> Unit,
) {
    // With wrapContent, the sheet is only as tall as its content. Otherwise it fills the height
    // and is padded clear of the status bar.
    val sheetModifier = if (wrapContent) {
        Modifier.wrapContentHeight()
    } else {
        Modifier.fillMaxHeight(1f).statusBarsPadding()
    }
    val scope = rememberCoroutineScope()
    // Previews cannot animate a modal sheet, so a standard sheet state is used there.
    val sheetState = if (LocalInspectionMode.current) {
        rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { true },
        )
    } else {
        // skipDragIfScrollable is passed as skipPartiallyExpanded, so by default the sheet opens
        // fully expanded with no half-open stop.
        rememberModalBottomSheetState(skipPartiallyExpanded = skipDragIfScrollable)
    }
    // On dismiss, the sheet is hidden first. closeButton.a runs only after the hide coroutine
    // completes and the sheet reports it is no longer visible. The empty dragHandle removes the
    // handle.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) closeButton.a() }
        },
        modifier = sheetModifier,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface.container,
        dragHandle = {},
    ) {
        // useFullscreenLayout makes the content column fill the sheet; otherwise the column wraps
        // its children.
        Column(modifier = if (useFullscreenLayout) Modifier.fillMaxSize() else Modifier) {
            // Only ImageSheetHeader gets the image header. Every other header becomes a
            // DialogHeader with its text as title. isLoading is always false here, so no spinner
            // shows in either case.
            if (header is ImageSheetHeader) {
                SheetHeader(header = header, isLoading = false, closeButton = closeButton)
            } else {
                DialogHeader(title = (header as? TextContent)?.txt, isLoading = false, closeButton = closeButton)
            }
            content()
        }
    }
}

/**
 * Draws a full-width bar with 16dp padding, a 24dp white icon, a 16dp gap and the no-internet text
 * in white on the warning background.
 */
@Composable
fun NoInternetWarning(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.WarningBackground)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = com.bumptech.glide.c_2.a(),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.no_internet_warning),
            style = AppTypography.warning.copy(color = Color.White),
        )
    }
}

/**
 * Inside the 180dp card, the image is drawn only when imageUrl is non-null, and a null label shows
 * as an empty string. The URL is used as given and is not passed through resizedImageUrl, unlike
 * the other image calls in this file.
 */
@Composable
fun OfferCardWithLabel(label: String?, imageUrl: String?) {
    OfferCardContainer(
        content = {
            if (imageUrl != null) {
                RemoteImage(url = imageUrl, modifier = Modifier)
            }
            Text(text = label.orEmpty())
        },
    )
}

/**
 * Backing field for IosShareIcon; it stays null until the getter first builds the vector.
 */
private var cachedIosShareIcon: ImageVector? = null

// Built once on first use and cached afterwards.
private val IosShareIcon: ImageVector
    get() {
        // A cached icon is returned at once. On the first read, the vector is built from the fixed
        // path data below, stored and returned. The 25dp default size matches the 25-unit
        // viewport, so one path unit maps to one dp.
        cachedIosShareIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "IosShare",
            defaultWidth = 25.dp,
            defaultHeight = 25.dp,
            viewportWidth = 25f,
            viewportHeight = 25f,
        ).apply {
            group {
                // One group holds two closed subpaths filled with a single solid color that is
                // fixed in the vector.
                path(fill = SolidColor(Color(0xFF1C1B1F))) {
                    moveTo(6.01257f, 23.8463f)
                    curveTo(5.4626f, 23.8463f, 4.9917f, 23.6505f, 4.6001f, 23.2588f)
                    curveTo(4.2084f, 22.8671f, 4.0126f, 22.3963f, 4.0126f, 21.8463f)
                    verticalLineTo(10.8463f)
                    curveTo(4.0126f, 10.2963f, 4.2084f, 9.8255f, 4.6001f, 9.4338f)
                    curveTo(4.9917f, 9.0421f, 5.4626f, 8.8463f, 6.0126f, 8.8463f)
                    horizontalLineTo(9.01257f)
                    verticalLineTo(10.8463f)
                    horizontalLineTo(6.01257f)
                    verticalLineTo(21.8463f)
                    horizontalLineTo(18.0126f)
                    verticalLineTo(10.8463f)
                    horizontalLineTo(15.0126f)
                    verticalLineTo(8.84631f)
                    horizontalLineTo(18.0126f)
                    curveTo(18.5626f, 8.8463f, 19.0334f, 9.0421f, 19.4251f, 9.4338f)
                    curveTo(19.8167f, 9.8255f, 20.0126f, 10.2963f, 20.0126f, 10.8463f)
                    verticalLineTo(21.8463f)
                    curveTo(20.0126f, 22.3963f, 19.8167f, 22.8671f, 19.4251f, 23.2588f)
                    curveTo(19.0334f, 23.6505f, 18.5626f, 23.8463f, 18.0126f, 23.8463f)
                    horizontalLineTo(6.01257f)
                    close()
                    moveTo(11.0126f, 16.8463f)
                    verticalLineTo(5.67131f)
                    lineTo(9.41257f, 7.27131f)
                    lineTo(8.01257f, 5.84631f)
                    lineTo(12.0126f, 1.84631f)
                    lineTo(16.0126f, 5.84631f)
                    lineTo(14.6126f, 7.27131f)
                    lineTo(13.0126f, 5.67131f)
                    verticalLineTo(16.8463f)
                    horizontalLineTo(11.0126f)
                    close()
                }
            }
        }.build()
        // The icon is stored before it is returned, so later reads skip the build.
        cachedIosShareIcon = icon
        return icon
    }
