/*
 * Turns a native ad template's models into renderers from app/nativead. The container builders
 * (box, column, row, carousel, leadform) take a child function and pass their renderer a lambda
 * that yields (renderer, model) pairs. The caller's function decides how each child model is
 * built, so the tree grows by recursion through the caller. Leaf builders get values the caller
 * has already resolved, such as text, image data, labels and video settings, and hand them on with
 * their model.
 */
package components

import ads.internal.AdOutcomeListener
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import app.action.LeadformValidator
import app.csm.Dispatcher
import app.nativead.BoxViewModel
import app.nativead.ButtonViewModel
import app.nativead.CarouselViewModel
import app.nativead.ColumnViewModel
import app.nativead.DsaLabel
import app.nativead.EmptyComposable
import app.nativead.HeaderTextViewModel
import app.nativead.ImageAdRenderer
import app.nativead.LeadformCheckboxRenderer
import app.nativead.LeadformContainer
import app.nativead.LeadformField
import app.nativead.NativeAdGradientRenderer
import app.nativead.NativeAdLineRenderer
import app.nativead.NativeAdRenderer
import app.nativead.RowViewModel
import app.nativead.VideoAdRenderer
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import carousel.CarouselEventBus
import nativead.CarouselEventListener
import nativead.LeadformEventListener
import player.PlayerState2

// The native template's components as NativeAdBannerView builds them: each is the app/nativead
// renderer of its model, with its children built by the given function.

/** A box of its own size around its content. */
@Composable
fun ContentBox(modifier: Modifier, content: @Composable BoxScope.() -> Unit) = Box(modifier, content = content)

/**
 * The lambda maps each child model, in the template's order, to a pair of its renderer and itself.
 * When BoxViewModel calls it is left to BoxViewModel.
 */
fun BoxComponent(model: NativeAdModel.Box, child: (NativeAdModel) -> NativeAdRenderer): NativeAdRenderer =
    BoxViewModel(model) { model.nativeAdModels.map { child(it) to it } }

/**
 * Same child mapping as BoxComponent, for a column.
 */
fun ColumnComponent(model: NativeAdModel.Column, child: (NativeAdModel) -> NativeAdRenderer): NativeAdRenderer =
    ColumnViewModel(model) { model.nativeAdModels.map { child(it) to it } }

/**
 * Same child mapping as BoxComponent, for a row.
 */
fun RowComponent(model: NativeAdModel.Row, child: (NativeAdModel) -> NativeAdRenderer): NativeAdRenderer =
    RowViewModel(model) { model.nativeAdModels.map { child(it) to it } }

/** Each page renders the carousel's first view with the values of the page's item. */
fun CarouselComponent(
    model: NativeAdModel.Carousel,
    count: Int,
    clickEvents: MutableList<Int>,
    carouselEventListener: CarouselEventListener,
    eventBus: CarouselEventBus,
    child: (NativeAdModel, Int) -> NativeAdRenderer,
): NativeAdRenderer = CarouselViewModel(model, count, clickEvents, carouselEventListener, eventBus) { page ->
    val view = model.nativeAdModels.first()
    // A null page counts as 0. The model is always the first one, whatever the page, and only the
    // index changes. Page 2 renders nativeAdModels[0] with index 2, so the child function can fill
    // in the third item's values.
    child(view, page ?: 0) to view
}

/**
 * The leadform state and the validator go to the container here, and also to each input and
 * checkbox builder below, so all of them work on the same Dispatcher.
 */
fun LeadformComponent(
    model: NativeAdModel.Leadform,
    leadformState: Dispatcher,
    leadformEventListener: LeadformEventListener,
    validator: LeadformValidator,
    child: (NativeAdModel, Int) -> NativeAdRenderer,
): NativeAdRenderer = LeadformContainer(model, leadformState, leadformEventListener, validator) { page ->
    val view = model.nativeAdModels[page ?: 0]
    // Unlike the carousel, the page picks the model: page 1 renders nativeAdModels[1] with index
    // 1, and null renders the first. A page past the list's end throws IndexOutOfBoundsException.
    child(view, page ?: 0) to view
}

/**
 * The text comes in already resolved; the model only carries the styling.
 */
fun HeaderTextComponent(model: NativeAdModel.HeaderText, text: String): NativeAdRenderer = HeaderTextViewModel(model, text)

/**
 * The caller's onLoaded is passed on unchanged, so it learns when the image is ready.
 */
fun ImageComponent(model: NativeAdModel.Image, data: String, onLoaded: () -> Unit): NativeAdRenderer = ImageAdRenderer(model, data, onLoaded)

/**
 * Lines and gradients need nothing but their model.
 */
fun LineComponent(model: NativeAdModel.Line): NativeAdRenderer = NativeAdLineRenderer(model)

fun LinearGradientComponent(model: NativeAdModel.LinearGradient): NativeAdRenderer = NativeAdGradientRenderer(model)

/** A button showing [label]; a click runs [onClick]. */
fun ButtonComponent(
    model: NativeAdModel.AbstractButton,
    label: String,
    onClick: () -> Unit,
    parentElementId: Int? = null,
    contentDescription: String = "",
): NativeAdRenderer = ButtonViewModel(model, label, { _, _ -> onClick() }, parentElementId, contentDescription)

/**
 * No template model here: everything the player needs comes as arguments, including the lifecycle
 * it follows.
 */
fun VideoComponent(
    listener: AdOutcomeListener,
    videoState: PlayerState2,
    videoUrl: String?,
    autoPlay: Boolean,
    muted: Boolean,
    lifecycle: Lifecycle,
): NativeAdRenderer = VideoAdRenderer(listener, videoState, videoUrl, autoPlay, muted, lifecycle)

fun LeadformInputComponent(
    model: NativeAdModel.LeadformInput,
    leadformState: Dispatcher,
    validator: LeadformValidator,
    placeholder: String,
    fieldName: String,
    testTag: String,
): NativeAdRenderer = LeadformField(model, leadformState, validator, placeholder, fieldName, testTag)

/**
 * The default sets the box's starting state. Field name and test tag are passed on as given.
 */
fun LeadformCheckboxComponent(
    model: NativeAdModel.LeadformCheckbox,
    leadformState: Dispatcher,
    validator: LeadformValidator,
    default: Boolean,
    fieldName: String,
    testTag: String,
): NativeAdRenderer = LeadformCheckboxRenderer(model, leadformState, validator, default, fieldName, testTag)

/** The DSA label: its view, clickable to open the ad's DSA information; nothing without the information. */
fun DsaComponent(
    model: NativeAdModel.DSA,
    onClick: () -> Unit,
    dsaInfo: String?,
    dsaConfig: DSAConfig?,
    child: (NativeAdModel) -> NativeAdRenderer,
): NativeAdRenderer = DsaLabel(onClick, dsaInfo, dsaConfig) { child(model.nativeAdModel) }

/**
 * A renderer with no model behind it, drawing nothing.
 */
fun DefaultComponent(): NativeAdRenderer = EmptyComposable()
