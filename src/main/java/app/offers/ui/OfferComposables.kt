/*
 * Composable functions for the offer screens: a tags bottom sheet with its view model, a row of
 * brand labels, offer cards, category switches and a paged offer list that requests more items.
 * Each function opens a restart group and folds per-parameter change checks into a dirty mask. It
 * then either runs its body or skips to the group end, and it registers a restart block that calls
 * the same function again with changed or 1. Lambdas handed to children are kept in remembered
 * slots and are rebuilt only when the inputs they capture change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.offers.ui

import app.address.form.DismissibleSheet
import app.address.form.OfferScreens
import app.address.form.TextContent
import app.compose.ComposableLambda
import app.compose.ComposableLambdas
import androidx.compose.foundation.layout.PaddingValues
import app.images.OfferImageSource
import app.injection.InjectionScopes
import app.interaction.Clickables
import app.layout3.Arrangement
import app.layout3.IntrinsicSizing
import app.layout3.LayoutFunctions
import app.layout3.PaddingValues
import app.layout3.SizeModifiers
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.lazylist.LazyListStates
import app.lifecycle.ViewModelStoreOwners
import app.material.Cards
import app.material.Switches
import androidx.compose.runtime.Composer
import app.offeractions.ClickAction
import app.offercards.OfferCardContent
import app.offeritems.OfferItemContent
import app.offerlists.BrandLabelRowContent
import app.offerlists.ListLambdas
import app.offerlists.OfferItemKeys
import app.offerloading.LoadMoreEffect
import app.offerloading.OfferListContent
import app.offerparams.OfferParameters
import app.offersheets.TagsSheetContent
import app.paging.AsyncList
import app.shapes.RoundedShapes
import snapshot.ComposeLocals
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import snapshot.ComposerSentinels
import snapshot.defaultsInvalid
import snapshot.endGroup
import snapshot.shouldExecute
import snapshot.updateBlock
import app.state3.Effects
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.toggles.ToggleHandler
import app.messages.AddTagsToFavoritesState
import app.messages.AddTagsToFavoritesViewModel
import app.ui5.InspectionLocals
import app.ui5.TagModifiers
import app.util2.LazyLists
import app.util2.ScrollEffects
import app.util2.StringResources
import app.util2.ViewModelExtras
import app.util2.ViewModelResolver
import app.util2.VisibleIndicesEffects
import nl.galrelor.reclamefolderandroid.R
import app.folder5.CategoryBrandLabel
import app.folder5.OfferDetails
import app.folder5.OfferId
import java.net.URL

/**
 * Content of the item appended to the offer list while [AsyncList.isLoading] is true.
 */
@JvmField
val footerItemContent = ComposableLambda(1563335579, ListLambdas(15), false)

@JvmField
val secondaryItemContent = ComposableLambda(277363309, ListLambdas(16), false)

private val tertiaryItemContent = ComposableLambda(190537696, ListLambdas(17), false)

/**
 * Bottom sheet listing the tags of an offer, so they can be added to the favorites.
 *
 * @param tags The tags to show.
 * @param onDismissBottomSheet Callback invoked when the sheet is dismissed.
 * @param onAddToFavorites Callback invoked when a tag is added to the favorites.
 */
fun showTagsBottomSheet(
    tags: List<*>,
    onDismissBottomSheet: () -> Unit,
    onAddToFavorites: (CategoryBrandLabel) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1093261589)
    // Each parameter owns a three-bit slot: 4, 32 and 256 mark tags, onDismissBottomSheet and
    // onAddToFavorites as changed, while 2, 16 and 128 mark them as unchanged; the caller's
    // changed bits are ORed in on top.
    val dirty = (if (composerImpl.changedInstance(tags)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(onDismissBottomSheet)) 32 else 16) or
        (if (composerImpl.changedInstance(onAddToFavorites)) 256 else 128)
    // With nothing changed and bit 1 clear, dirty and 0x93 is 2 + 16 + 128 = 146, so the second
    // argument is false; if tags changes, its slot holds 4 instead of 2 and the masked value
    // differs from 146.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        ComposeLocals.traceMarker
        // The sheet body is a remembered lambda that captures tags and onAddToFavorites; the
        // dismiss callback reaches the sheet through DismissibleSheet.
        OfferScreens.ScreenScaffold(
            TextContent(StringResources.stringResource(composerImpl, R.string.add_to_favorites_bottom_sheet)),
            DismissibleSheet(onDismissBottomSheet),
            false,
            false,
            false,
            ComposableLambdas.rememberLambda(961232067, TagsSheetContent(2, tags, onAddToFavorites), composerImpl),
            composerImpl,
            1575936,
            52
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart block repeats the call with the same arguments; changed or 1 sets the bit that
    // is passed as the first argument of shouldExecute.
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showTagsBottomSheet(tags, onDismissBottomSheet, onAddToFavorites, restartComposer, changed or 1)
    }
}

/**
 * Shows the tags bottom sheet of an offer. Without a view model one is resolved for the [offerId].
 */
internal fun showOfferTagsSheet(
    offerId: OfferId,
    addTagsToFavoritesViewModel: AddTagsToFavoritesViewModel?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-264388701)
    // The constant 0x10 fills the view model's slot with its unchanged marker, so only offerId is
    // actually compared.
    val dirty = (if (composerImpl.changed(offerId)) 4 else 2) or changed or 0x10
    var viewModel = addTagsToFavoritesViewModel
    // If offerId is unchanged, the masked value is 2 + 16 = 18 and the check is false; if it
    // changed, its 4 falls outside 0x13 and the value becomes 16.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        composerImpl.startDefaults()
        val empty = ComposerSentinels.empty
        // On a restart call (bit 1 set) with valid defaults, resolution is skipped and viewModel
        // keeps the instance the restart block passed in.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
        } else {
            val offerIdChanged = (dirty and 0xe) == 4
            var parameters = composerImpl.rememberedValue()
            // OfferParameters is created on the first composition (empty slot) or when offerId
            // changes; otherwise the remembered object for the earlier id is reused.
            if (offerIdChanged || parameters !== empty) {
                if (offerIdChanged) {
                    parameters = OfferParameters(offerId, 22)
                    composerImpl.updateRememberedValue(parameters)
                }
            } else {
                parameters = OfferParameters(offerId, 22)
                composerImpl.updateRememberedValue(parameters)
            }
            // The remembered parameters object is passed as the factory the resolver uses for the
            // view model's parameters.
            val parametersFactory = parameters as () -> Any?
            composerImpl.startReplaceGroup(-1614864554)
            // Resolution needs a ViewModelStoreOwner; if none is provided, composition stops with
            // IllegalStateException.
            val owner = ViewModelStoreOwners.current(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = ViewModelExtras.defaultExtras(owner)
            val scope = InjectionScopes.current(composerImpl)
            // The view model is resolved even when one was passed in, and the passed one still
            // wins on the next assignment.
            val resolved = ViewModelResolver.resolve(
                AddTagsToFavoritesViewModel::class,
                owner.viewModelStore,
                extras,
                scope,
                parametersFactory
            )
            composerImpl.endGroup(false)
            viewModel = addTagsToFavoritesViewModel ?: resolved
        }
        composerImpl.endDefaults()
        ComposeLocals.traceMarker
        val tagsViewModel = viewModel as AddTagsToFavoritesViewModel
        // Only the tags field of this ui state value reaches the sheet.
        val offerTagsUiState =
            androidx.compose.runtime.d_2.b(tagsViewModel.uiState, composerImpl).value
        val viewModelChanged = composerImpl.changedInstance(tagsViewModel)
        var dismiss = composerImpl.rememberedValue()
        // Both callbacks are bound method references kept in slots and rebuilt only for a
        // different view model instance, so showTagsBottomSheet receives the same lambda instances
        // between passes.
        if (viewModelChanged || dismiss === empty) {
            dismiss = tagsViewModel::onDismissBottomSheet
            composerImpl.updateRememberedValue(dismiss)
        }
        val viewModelChangedAgain = composerImpl.changedInstance(tagsViewModel)
        var addTag = composerImpl.rememberedValue()
        if (viewModelChangedAgain || addTag === empty) {
            addTag = tagsViewModel::addTagToFavorites
            composerImpl.updateRememberedValue(addTag)
        }
        // Passing 0 leaves every slot empty, so showTagsBottomSheet compares all three arguments
        // itself.
        showTagsBottomSheet(
            offerTagsUiState.tags,
            dismiss as () -> Unit,
            addTag as (CategoryBrandLabel) -> Unit,
            composerImpl,
            0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // After the first pass viewModel holds the resolved instance, so a restart reuses that view
    // model.
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showOfferTagsSheet(offerId, viewModel, restartComposer, changed or 1)
    }
}

/**
 * Row of category brand labels that can be toggled as favorite.
 */
fun showCategoryBrandLabels(
    categoryBrandLabels: List<CategoryBrandLabel>,
    onToggleFavorite: (CategoryBrandLabel) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-2081999298)
    // Slot markers: labels use 4 for changed and 2 for unchanged, and the callback uses 32 and 16.
    val dirty = (if (composerImpl.changedInstance(categoryBrandLabels)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(onToggleFavorite)) 32 else 16)
    // If both inputs are unchanged, the masked value is 2 + 16 = 18 and the check is false; a
    // changed callback carries 32, which the mask drops, leaving 2.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        ComposeLocals.traceMarker
        val horizontal = 16f
        val arrangement = Arrangement.spacedBy(horizontal)
        val vertical = 8f
        // The padding is 16 horizontally and 8 vertically, and the same 16 is the gap between
        // labels.
        val contentPadding = PaddingValues(horizontal, vertical, horizontal, vertical)
        val labelsChanged = composerImpl.changedInstance(categoryBrandLabels)
        var rowContent = composerImpl.rememberedValue()
        // The row content is rebuilt only when the labels instance or the toggle callback changes.
        if (labelsChanged || (dirty and 0x70) == 32 || rowContent === ComposerSentinels.empty) {
            rowContent = BrandLabelRowContent(5, categoryBrandLabels, onToggleFavorite)
            composerImpl.updateRememberedValue(rowContent)
        }
        LazyLists.lazyRow(
            null,
            null,
            contentPadding,
            arrangement,
            null,
            null,
            false,
            null,
            rowContent as (LazyListScope) -> Unit,
            composerImpl,
            24960,
            491
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showCategoryBrandLabels(categoryBrandLabels, onToggleFavorite, restartComposer, changed or 1)
    }
}

/**
 * Clickable card showing a single offer.
 */
fun showOfferCard(
    imageUrl: URL?,
    price: Double?,
    originalPrice: Double?,
    brand: String?,
    modifier: Modifier?,
    title: String?,
    description: String?,
    imageSource: OfferImageSource?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-138563359)
    // Each slot is compared here only when the caller left it at 0 in changed; otherwise the
    // caller's verdict is kept. The changed marker moves up three bits per parameter: 4, 32, 256
    // and so on up to 67108864 for onClick.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(imageUrl)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(price)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(originalPrice)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(brand)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(description)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(imageSource)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 67108864 else 33554432)
    }
    // The mask keeps bit 1 and every unchanged marker, and 38347922 is their sum 2 + 16 + 128 +
    // 1024 + 8192 + 65536 + 524288 + 4194304 + 33554432, so the check is false only when all nine
    // inputs are unchanged.
    if (composerImpl.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        ComposeLocals.traceMarker
        val sizedModifier = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(modifier, 1.0f), 104f, 0.0f, 2)
        IntrinsicSizing.Min
        val intrinsicModifier = LayoutFunctions.minIntrinsicHeight(sizedModifier)
        // 0xe000000 isolates onClick's slot, and 67108864 is its changed marker, so ClickAction is
        // rebuilt only for a new onClick or on an empty slot.
        val onClickChanged = (dirty and 0xe000000) == 67108864
        var clickHandler = composerImpl.rememberedValue()
        if (onClickChanged || clickHandler === ComposerSentinels.empty) {
            clickHandler = ClickAction(3, onClick)
            composerImpl.updateRememberedValue(clickHandler)
        }
        // The click handling wraps the intrinsic-size modifier, and the offer_card test tag sits
        // outside it; the content lambda receives the image source, URL, brand, texts and both
        // prices.
        Cards.card(
            TagModifiers.testTag(
                Clickables.clickable(intrinsicModifier, false, null, null, clickHandler as () -> Unit, 15),
                "offer_card"
            ),
            RoundedShapes.rounded(8),
            Cards.colors(AppTheme.current(composerImpl).colors.cardBackground, composerImpl, 0),
            Cards.defaultElevation(1, 62),
            null,
            ComposableLambdas.rememberLambda(
                2073451439,
                OfferCardContent(imageSource, imageUrl, brand, title, description, price, originalPrice),
                composerImpl
            ),
            composerImpl,
            196608,
            16
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showOfferCard(
            imageUrl,
            price,
            originalPrice,
            brand,
            modifier,
            title,
            description,
            imageSource,
            onClick,
            restartComposer,
            changed or 1
        )
    }
}

/**
 * Composable function to display an offer.
 *
 * @param offer The offer details to display.
 * @param onClick Callback invoked when the offer is clicked.
 */
fun showOffer(
    offer: OfferDetails,
    modifier: Modifier?,
    title: String?,
    description: String?,
    imageSource: OfferImageSource?,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1912365965)
    // Slot markers: offer 4/2, title 256/128, description 2048/1024, imageSource 16384/8192 and
    // onClick 131072/65536.
    val dirty = changed or (if (composerImpl.changedInstance(offer)) 4 else 2) or
        (if (composerImpl.changed(title)) 256 else 128) or
        (if (composerImpl.changed(description)) 2048 else 1024) or
        (if (composerImpl.changed(imageSource)) 16384 else 8192) or
        (if (composerImpl.changedInstance(onClick)) 131072 else 65536)
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        ComposeLocals.traceMarker
        // Shifting left by 9 moves the slots into showOfferCard's layout: title 256 becomes
        // 131072, imageSource 16384 becomes 8388608 and onClick 131072 becomes 67108864. The
        // 0xfffe000 mask drops everything below 8192, so the offer slot's shifted bits are
        // cleared, and the card compares the image URL, both prices and the brand itself.
        showOfferCard(
            offer.imageUrl,
            offer.price,
            offer.originalPrice,
            offer.brand,
            modifier,
            title,
            description,
            imageSource,
            onClick,
            composerImpl,
            dirty shl 9 and 0xfffe000
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showOffer(offer, modifier, title, description, imageSource, onClick, restartComposer, changed or 1)
    }
}

/**
 * Composable function to display the filtered list of offers.
 *
 * @param filteredOffers The list of offers to display.
 * @param header Optional header; when present it counts as the first item of the list.
 * @param onOfferClick Callback invoked when an offer is clicked.
 * @param onVisibleIndicesChanged Callback called when the visible item indices change.
 * @param onAddTagToFavorites Optional callback handed to the offer items.
 * @param onLoadMore Callback to be invoked when more offers need to be loaded.
 */
fun showFilteredOffers(
    filteredOffers: AsyncList,
    header: ComposableLambda?,
    onOfferClick: (OfferDetails) -> Unit,
    onVisibleIndicesChanged: Function2<*, *, *>,
    onAddTagToFavorites: ((OfferDetails) -> Unit)?,
    onLoadMore: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1703242339)
    // Slot markers: filteredOffers 4/2, header 32/16, onOfferClick 256/128,
    // onVisibleIndicesChanged 2048/1024, onAddTagToFavorites 16384/8192 and onLoadMore
    // 131072/65536.
    var dirty = (if (composerImpl.changedInstance(filteredOffers)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(header)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onOfferClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onVisibleIndicesChanged)) 2048 else 1024)
    }
    // Bit 0x10 of defaults means onAddTagToFavorites was omitted; its slot then gets both bits
    // (0x6000), and the handler becomes null below.
    val addTagDefault = defaults and 0x10
    var addTagHandler = onAddTagToFavorites
    if (addTagDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAddTagToFavorites)) 16384 else 8192)
    }
    // Bit 0x20 of defaults means onLoadMore was omitted; its slot then gets both bits (0x30000),
    // and a remembered empty lambda replaces it below.
    val loadMoreDefault = defaults and 0x20
    var loadMoreHandler = onLoadMore
    val dirtyAll = if (loadMoreDefault != 0) {
        dirty or 0x30000
    } else {
        dirty or (if (composerImpl.changedInstance(onLoadMore)) 131072 else 65536)
    }
    // 74898 is the sum of the six unchanged markers 2 + 16 + 128 + 1024 + 8192 + 65536; an omitted
    // argument sets both of its bits, which includes its unchanged marker.
    if (composerImpl.shouldExecute(dirtyAll and 1, (0x12493 and dirtyAll) != 74898)) {
        if (addTagDefault != 0) {
            addTagHandler = null
        }
        val empty = ComposerSentinels.empty
        if (loadMoreDefault != 0) {
            var defaultLoadMore = composerImpl.rememberedValue()
            // The empty lambda is created once and kept, so the load-more call receives the same
            // instance on every pass.
            if (defaultLoadMore === empty) {
                defaultLoadMore = {}
                composerImpl.updateRememberedValue(defaultLoadMore)
            }
            loadMoreHandler = defaultLoadMore as () -> Unit
        }
        ComposeLocals.traceMarker
        val inspectionMode = composerImpl.consume(InspectionLocals.inspectionMode)
        val lazyListState = LazyListStates.remember(composerImpl)
        // Visibility tracking is skipped in inspection mode.
        if (!inspectionMode) {
            // The two branches use different group keys, which keeps their slots apart when
            // inspection mode flips.
            composerImpl.startReplaceGroup(-548440299)
            ScrollEffects.observe(lazyListState, composerImpl, 0)
            // When a header exists, listOf(0) names index 0, the header's position; the last
            // argument shifts onVisibleIndicesChanged's slot left by 3, so 2048 becomes 16384.
            VisibleIndicesEffects.trackVisibleIndices(
                lazyListState,
                filteredOffers.hashCode(),
                0,
                if (header != null) listOf(0) else emptyList(),
                onVisibleIndicesChanged,
                composerImpl,
                dirtyAll shl 3 and 0xe000 or 0x180
            )
        } else {
            composerImpl.startReplaceGroup(-550259131)
        }
        composerImpl.endGroup(false)
        // The header count is 1 when a header exists. The mask moves filteredOffers' slot from 4/2
        // to 32/16, adds 0x40, and shifts onLoadMore's slot right by 6, from 0x70000 to 0x1c00, so
        // the receiver state and the header count are compared inside the call.
        lazyListState.showLoadMoreOffers(
            filteredOffers,
            if (header != null) 1 else 0,
            loadMoreHandler as () -> Unit,
            composerImpl,
            dirtyAll shl 3 and 0x70 or 0x40 or (dirtyAll shr 6 and 0x1c00),
            0
        )
        val listModifier = LayoutFunctions.fillRemaining(TagModifiers.testTag(Modifier, "offer_list"))
        val arrangement = Arrangement.spacedBy(8f)
        // The list content is rebuilt when header (32), filteredOffers (4 or a new instance),
        // onAddTagToFavorites (16384) or onOfferClick (256) changes; these are the values
        // OfferListContent captures.
        val contentChanged = ((dirtyAll and 0x70) == 32) or
            ((dirtyAll and 0xe) == 4 || composerImpl.changedInstance(filteredOffers)) or
            ((dirtyAll and 0xe000) == 16384) or
            ((dirtyAll and 0x380) == 256)
        var listContent = composerImpl.rememberedValue()
        if (contentChanged || listContent === empty) {
            listContent = OfferListContent(11, header, filteredOffers, addTagHandler, onOfferClick)
            composerImpl.updateRememberedValue(listContent)
        }
        LazyLists.lazyColumn(
            listModifier,
            lazyListState,
            null,
            arrangement,
            null,
            null,
            false,
            null,
            listContent as (LazyListScope) -> Unit,
            composerImpl,
            24576,
            492
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    // defaults is forwarded unchanged, so on a restart an omitted argument is again replaced by
    // null or the remembered empty lambda, even though a handler value is passed.
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showFilteredOffers(
            filteredOffers,
            header,
            onOfferClick,
            onVisibleIndicesChanged,
            addTagHandler,
            loadMoreHandler,
            restartComposer,
            changed or 1,
            defaults
        )
    }
}

/**
 * Composable function for displaying a toggle switch for a category.
 *
 * @param category The category associated with the toggle switch.
 * @param isSelected Initial checked state of the switch.
 * @param onToggle Callback invoked when the switch changes state.
 */
fun showCategoryToggle(
    category: CategoryBrandLabel,
    isSelected: Boolean,
    onToggle: (CategoryBrandLabel) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1421315572)
    // Slot markers: category 4/2, isSelected 32/16 and onToggle 256/128.
    val dirty = (if (composerImpl.changed(category)) 4 else 2) or changed or
        (if (composerImpl.changed(isSelected)) 32 else 16) or
        (if (composerImpl.changedInstance(onToggle)) 256 else 128)
    // With all three inputs unchanged and bit 1 clear, the masked value is 2 + 16 + 128 = 146 and
    // the check is false.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        ComposeLocals.traceMarker
        var rememberedState = composerImpl.rememberedValue()
        val empty = ComposerSentinels.empty
        // The checked state is seeded from isSelected only while the slot is empty, so a later
        // isSelected value does not reset the switch.
        if (rememberedState === empty) {
            rememberedState = androidx.compose.runtime.d_2.j(isSelected)
            composerImpl.updateRememberedValue(rememberedState)
        }
        val checkedState = rememberedState as MutableState<*>
        val checked = checkedState.value as Boolean
        val switchModifier = TagModifiers.testTag(Modifier, "offer_bottom_sheet_switch")
        // The handler is rebuilt when onToggle (256) or category (4) changes; it always captures
        // the same checkedState object.
        val handlerChanged = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
        var onCheckedChange = composerImpl.rememberedValue()
        if (handlerChanged || onCheckedChange === empty) {
            onCheckedChange = ToggleHandler(onToggle, category, checkedState, 27)
            composerImpl.updateRememberedValue(onCheckedChange)
        }
        Switches.toggle(checked, onCheckedChange as (Boolean) -> Unit, switchModifier, false, null, composerImpl, 384, 120)
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showCategoryToggle(category, isSelected, onToggle, restartComposer, changed or 1)
    }
}

/**
 * Adds offer items to the `LazyListScope` for rendering in a lazy list.
 *
 * @param offers The list of offers to render.
 * @param onOfferClicked Callback invoked when an offer is clicked.
 * @param onAddOfferToTheList Callback invoked when an offer is added to the list.
 */
fun LazyListScope.addOffers(
    offers: AsyncList,
    onOfferClicked: (OfferDetails) -> Unit,
    onAddOfferToTheList: (OfferDetails) -> Unit
) {
    // The item count is read once, when the scope runs; each item gets a content type from
    // OfferItemKeys and a null key.
    val size = offers.items.size
    val contentType = OfferItemKeys(13, offers)
    val itemContent = OfferItemContent(offers, onOfferClicked, onAddOfferToTheList, 1)
    items(size, null, contentType, ComposableLambdas.content(ComposableLambda(802480018, itemContent, true)))
    // While loading, one footer item follows the offers, with a null key and a null content type.
    if (offers.isLoading()) {
        item(null, null, ComposableLambdas.content(footerItemContent))
    }
}

/**
 * Loads more items when required.
 *
 * @param items The list of offers.
 * @param headerCount Number of items shown before the offers.
 * @param onLoadMore Callback invoked when more items need to be loaded.
 */
fun LazyListState.showLoadMoreOffers(
    items: AsyncList,
    headerCount: Int,
    onLoadMore: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(231147117)
    // Slot 1 is the receiver list state; it is compared here only when the caller left its bits at
    // 0.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(this)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // When bit 0x40 is set in changed, items are compared by instance instead of through
        // changed.
        val itemsChanged = if ((changed and 0x40) == 0) {
            composerImpl.changed(items)
        } else {
            composerImpl.changedInstance(items)
        }
        dirty = dirty or (if (itemsChanged) 32 else 16)
    }
    // Bit 2 of defaults marks headerCount as omitted; it then gets both slot bits (0x180) and
    // counts as 0 below.
    val headerDefault = defaults and 2
    if (headerDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(headerCount)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onLoadMore)) 2048 else 1024)
    }
    var headerItems = headerCount
    // 0x493 keeps bit 1 and the four unchanged markers, whose sum is 2 + 16 + 128 + 1024 = 1170.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        if (headerDefault != 0) {
            headerItems = 0
        }
        ComposeLocals.traceMarker
        // The effect block is rebuilt when the list state, items, header count or onLoadMore
        // changes; with 0x40 set, items also get an instance check here.
        val inputsChanged = ((dirty and 0xe) == 4) or
            ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composerImpl.changedInstance(items))) or
            ((dirty and 0x380) == 256) or
            ((dirty and 0x1c00) == 2048)
        var effect = composerImpl.rememberedValue()
        if (inputsChanged || effect === ComposerSentinels.empty) {
            effect = LoadMoreEffect(this, items, headerItems, onLoadMore, null)
            composerImpl.updateRememberedValue(effect)
        }
        // items is passed to the effect together with the remembered LoadMoreEffect block.
        Effects.launchedEffect(items, effect as Function2<*, *, *>, composerImpl)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart block passes headerItems, which is 0 when defaulted, together with the original
    // defaults bits.
    composerImpl.endRestartGroup()?.updateBlock = { restartComposer: Composer, _: Int ->
        showLoadMoreOffers(items, headerItems, onLoadMore, restartComposer, changed or 1, defaults)
    }
}
