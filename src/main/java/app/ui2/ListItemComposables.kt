/*
 * Builds the Compose pieces of a shopping-list row: a checkbox, caller-supplied details, and an
 * amount stepper whose minus and plus buttons appear on tap and hide again after a pause.
 * ListItemContainer hands ListItemDetails to ListItemRow as its content, and ListItemRow sends
 * check, amount and open-product events to the ItemCallbacks passed in with the row data.
 * ProductRow and OffersLabel draw the name, validity text, prices and offer count. Each stepper
 * keeps its own expanded flag and hide job through remember, so every row times out on its own.
 * Extension functions on ModuleDescriptor then resolve a ClassId one name segment at a time, and
 * findClassOrNotFound falls back to NotFoundClasses when that lookup gives null.
 */
package app.ui2

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.OffersIcon
import common.listItemState
import components.MagicProgressIndicator
import app.address.form.RemoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listitems.ItemCallbacks
import app.shoppinglist.ProductViewData
import app.shoppinglist.ShoppingListRow
import nl.galrelor.reclamefolderandroid.R
import app.format.PriceFormatter
import theme.AppFonts
import theme.AppTheme
import theme.AppTypography
import thumbnails.thumbnailUrl
import app.layout.VisibilityTracker
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Shows the amount in a bordered 40dp box, and tapping the box reveals the minus and plus buttons.
 * The stepper never stores the amount: presses only report a new value through onAmountChanged, so
 * the number on screen changes only when the caller recomposes with a new amount.
 */
@SuppressLint("AutoboxingStateCreation")
@Composable
internal fun AmountStepper(
    onAmountChanged: (Int) -> Unit,
    amount: Int,
)
{
    // expanded and hideJob survive recomposition and are handed to expandStepper, the only shown
    // code that sets either of them.
    val expanded = remember { mutableStateOf(false) }

    // This scope is tied to the stepper's place in the composition, so when the row leaves the
    // composition a pending hide job is cancelled with it.
    val scope = rememberCoroutineScope()
    val hideJob = remember { mutableStateOf<Job?>(null) }

    val minusLabel = stringResource(R.string.minus_button)
    val plusLabel = stringResource(R.string.plus_button)

    /**
     * Minus
     */
    AnimatedVisibility(visible = expanded.value) {
        IconButton(
            onClick = {
                if (amount > 1) {
                    // The guard keeps the reported amount at 1 or above. At 3 a press reports 2,
                    // while at 1 nothing is reported and the press only restarts the hide timer.
                    onAmountChanged(amount - 1)
                }
                expandStepper(expanded, hideJob, scope)
            },
            modifier = Modifier.semantics { contentDescription = minusLabel }
        ) {
            Text(text = "-")
        }
    }

    /**
     * Amount
     */
    Box(
        modifier = Modifier
            .requiredSize(40.dp, 40.dp)
            .clickable(onClick = { expandStepper(expanded, hideJob, scope) })
            .border(1.dp, AppTheme.colors.surface.border, RoundedCornerShape(8))
            .testTag("list_screen_lists_item_amount")
            .semantics {
                // Screen readers announce the bare number as the state of this box, for example
                // "2". The two buttons get their labels from string resources instead.
                stateDescription = "$amount"
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "${amount}",
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                color = AppTheme.colors.text.secondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.primary
            )
        )
    }

    /**
     * Plus
     */
    AnimatedVisibility(visible = expanded.value) {
        // Unlike minus, plus always reports amount + 1 without checking a limit, and then restarts
        // the hide timer.
        IconButton(
            onClick = {
                onAmountChanged(amount + 1)
                expandStepper(expanded, hideJob, scope)
            },
            modifier = Modifier.semantics { contentDescription = plusLabel }
        ) {
            Text(text = "+")
        }
    }
}

/**
 * Shows the minus and plus buttons and restarts the job that hides them again.
 */
internal fun expandStepper(
    expanded: MutableState<Boolean>,
    hideJob: MutableState<Job?>,
    scope: CoroutineScope
)
{
    expanded.value = true
    // Cancelling the previous job leaves only one timer alive. Without it, an older job could hide
    // the buttons three seconds after an earlier tap, even though the user tapped again since.
    hideJob.value?.cancel()
    hideJob.value = scope.launch {
        // The buttons hide 3000 ms after the latest tap. For example, taps at 0 s and 2 s hide
        // them at 5 s.
        delay(3000)
        expanded.value = false
    }
}

/**
 * Lays out a 56x64 thumbnail, then a column with the name, an optional validity line and the
 * prices. When priceStrikethrough is true, both the name and the main price are struck through.
 */
@Composable
internal fun ProductRow(
    imageUrl: String,
    name: String,
    price: Double?,
    priceOriginal: Double?,
    priceStrikethrough: Boolean,
    validityDate: String,
    promotionFallen: Boolean
)
{
    // The Min intrinsic height sizes the row to its tallest child's minimum height, so the image
    // and the text column share one height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        /**
         * Image
         */
        RemoteImage(
            thumbnailUrl(imageUrl, 56.dp),
            Modifier.requiredSize(56.dp, 64.dp),
            ContentScale.Fit
        )
        Spacer(modifier = Modifier.requiredSize(8.dp))
        Column {
            /**
             * Label
             */
            Text(
                text = name,
                color = AppTheme.colors.text.primary,
                textDecoration = priceStrikethrough.takeIf { it }
                    ?.let { TextDecoration.LineThrough },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.itemName,
            )

            /**
             * Promotion validity
             */
            if (!promotionFallen && validityDate.isNotEmpty()) {
                // The validity line appears only while the promotion has not fallen and the text
                // is not empty.
                Text(
                    text = validityDate,
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.caption.copy(fontWeight = FontWeight.Medium)
                )
            }

            /**
             * Price
             */
            Row {
                // When price is null, the original price is shown in its place. With price 1.99
                // and original 2.49, the row shows 1.99 followed by 2.49 struck through. With
                // price null and original 2.49, it shows only 2.49. With both null, it shows no
                // price.
                val shownPrice = price ?: priceOriginal
                if (shownPrice != null) {
                    Text(
                        text = PriceFormatter.formatAsPrice(shownPrice),
                        modifier = Modifier.alignByBaseline(),
                        color = AppTheme.colors.text.accent,
                        textDecoration = priceStrikethrough.takeIf { it }
                            ?.let { TextDecoration.LineThrough },
                        maxLines = 1,
                        style = AppTypography.price,
                    )
                }
                // The original price only appears next to a current price
                if (price != null && priceOriginal != null) {
                    // weight(1f) gives the old price the leftover width, so it is cut off with an
                    // ellipsis instead of pushing past the row.
                    val formattedPriceOriginal = PriceFormatter.formatAsPrice(priceOriginal)
                    Text(
                        text = formattedPriceOriginal,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .alignByBaseline()
                            .weight(1f),
                        color = AppTheme.colors.text.secondary,
                        textDecoration = TextDecoration.LineThrough,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.priceSecondary,
                    )
                }
            }
        }
    }
}

/**
 * Shows the name at half the width, struck through when isDiscounted is true, and then an offer
 * count. A positive count shows an icon with plural text, a negative count shows a progress
 * indicator, and zero shows nothing.
 */
@Composable
internal fun OffersLabel(
    name: String,
    offers: Int,
    isDiscounted: Boolean
)
{
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier.fillMaxWidth(0.5f),
            color = AppTheme.colors.text.primary,
            textDecoration = isDiscounted.takeIf { it }
                ?.let { TextDecoration.LineThrough },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.itemName,
        )
        if (offers > 0) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.requiredSize(8.dp))
                Icon(
                    imageVector = OffersIcon,
                    contentDescription = null,
                    tint = AppTheme.colors.text.accent,
                )
                val formattedOffers = with(
                    LocalResources.current
                ) {
                    // offers is passed twice: the first picks the plural form and the second fills
                    // the format argument, so 3 picks the "other" form and puts 3 into the text.
                    getQuantityString(
                        R.plurals.list_item_product_offers,
                        offers,
                        offers
                    )
                }
                Text(
                    text = formattedOffers,
                    modifier = Modifier,
                    color = AppTheme.colors.text.accent,
                    textDecoration = TextDecoration.Underline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.caption,
                )
            }
        } else if (offers < 0) { // unknown
            Spacer(modifier = Modifier.requiredSize(8.dp))
            MagicProgressIndicator()
        }
    }
}

/**
 * Wraps caller content between a checkbox and an amount stepper. All three report through
 * callbacks and always pass this row's data along with the new value.
 */
@Composable
internal fun ListItemRow(
    data: ShoppingListRow,
    callbacks: ItemCallbacks,
    highLight: Boolean,
    selected: Boolean,
    content: @Composable () -> Unit
)
{
    Row(
        modifier = Modifier
            .run {
                // A ProductViewData row with productId 0 gets no click handler, so it can never
                // call onClickOpenProduct. Every other row opens through the callback. Because
                // clickable comes before the padding, taps on the padded area count too.
                if (data is ProductViewData && data.productId == 0) {
                    return@run this
                }
                clickable(
                    onClick = { callbacks.onClickOpenProduct(data) }
                )
            }
            .listItemState(highLight, selected)
            .background(AppTheme.colors.surface.listItem)
            .padding(vertical = 8.dp)
            .padding(start = 4.dp, end = 16.dp)
            .fillMaxWidth()
            .testTag("list_screen_lists_item"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        /**
         * Checkbox
         */
        Checkbox(
            checked = data.checked,
            onCheckedChange = { callbacks.onCheckedChange(data, it) },
            modifier = Modifier.testTag("list_screen_lists_item_check")
        )

        // weight(1f) gives the content all the width left between the checkbox and the stepper,
        // and the end padding keeps it clear of the stepper.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            content()
        }

        /**
         * Amount stepper
         */
        AmountStepper(
            amount = data.item.amount,
            onAmountChanged = { callbacks.onAmountChanged(data, it) }
        )
    }
}

/**
 * Joins the generic row frame with the details view for the given data. hideThumbnail and
 * viewTracker are passed only to ListItemDetails.
 */
@Composable
fun ListItemContainer(
    data: ShoppingListRow,
    callbacks: ItemCallbacks,
    hideThumbnail: Boolean,
    highLight: Boolean,
    selected: Boolean,
    viewTracker: VisibilityTracker?
)
{
    ListItemRow(data, callbacks, highLight, selected) {
        ListItemDetails(data, hideThumbnail, viewTracker)
    }
}

fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor?
{
    // Exceptions thrown inside findClassifier are not caught here and reach the caller.
    val classifier = findClassifier(classId)
    // Any classifier that is not an ClassDescriptor is reported as null, the same as when nothing is found.
    if (classifier is ClassDescriptor) {
        return classifier
    }
    return null
}

/**
 * Resolves the first name segment against the package view, then each later segment inside the
 * class found one step before. For segments [Outer, Inner], Outer is looked up first and Inner is
 * then looked up inside Outer. A miss at any step gives null.
 */
fun ModuleDescriptor.findClassifier(classId: ClassId): ClassifierDescriptor?
{
    // Lookup through a value registered under this capability key is not supported
    if (r(d00.n_2.a) != null) {
        throw ClassCastException()
    }
    // Lookup starts from the package view for classId.a. That view must be an PackageViewDescriptor, otherwise
    // the cast throws ClassCastException.
    val packageView = e0(classId.a)
    val segments = a00.h_2.e(classId.b.a)
    // first() throws NoSuchElementException when the segment list is empty. All lookups pass
    // NoLookupLocation.FROM_DESERIALIZATION.
    var result: ClassifierDescriptor? = packageView.g.c(segments.first(), NoLookupLocation.FROM_DESERIALIZATION)
    if (result == null) {
        return null
    }
    // Walk down the nested classes one name segment at a time
    for (segment in segments.subList(1, segments.size)) {
        // Only an ClassDescriptor can contain the next segment. A non-class part anywhere in the path
        // yields null.
        if (result !is ClassDescriptor) {
            return null
        }
        // Every nested result is also cast to ClassDescriptor, so only a one-segment lookup can
        // return a classifier that is not a class.
        result = result.P().c(segment, NoLookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor ?: return null
    }
    return result
}

fun ModuleDescriptor.findClassOrNotFound(classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor
{
    val found = findClass(classId)
    if (found != null) {
        return found
    }
    // The sequence starts at classId and applies xy.s_2.a to each element until that gives null.
    // Each element is then mapped through xy.r_2.b and passed on as a list.
    return notFoundClasses.b(classId, generateSequence(classId, xy.s_2.a).map(xy.r_2.b).toList())
}
