/*
 * Builds a native ad as a Compose view: a template tree of NativeAdModel nodes is turned
 * recursively into renderer components, and each leaf takes its value from the ad response through
 * a shared value retriever. At construction the init block forces the click handler into existence
 * and registers the view for SDK tracking, then merges enrichment data into the retriever. Content
 * renders the template and an optional political disclaimer in a Column, with any leadform after
 * it. Leadform parts share one LeadformState and one validator, and all video controls share one
 * VideoController, so the parts built here act on the same state.
 */
package be.pellatix.advertising.banner.nativerenderer

import ads.AdLoadedHandler
import ads.AdResponseListener
import ads.DpPixelConverter
import android.content.Context
import android.util.Size
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import carousel.CarouselEventBus
import click.NativeAdClickHandler
import click.NativeAdClickHandlerFactory
import com.appnexus.opensdk.NativeAdSDK
import components.BoxComponent
import components.ButtonComponent
import components.CarouselComponent
import components.ColumnComponent
import components.DefaultComponent
import components.DsaComponent
import components.HeaderTextComponent
import components.ImageComponent
import components.LeadformCheckboxComponent
import components.LeadformComponent
import components.LeadformInputComponent
import components.LineComponent
import components.LinearGradientComponent
import app.nativead.MuteButtonViewModel
import app.nativead.NativeAdRenderer
import components.RowComponent
import app.nativead.SpacerViewModel
import app.nativead.TextViewModel
import app.nativead.ValidationLabelViewModel
import components.VideoComponent
import app.nativead.VideoCountdownContent
import app.nativead.VideoPlayPauseControl
import events.EventListenerFactory
import events.LeadformEventTracker
import app.action.LabelFormatter
import forms.LeadformFieldType
import forms.LeadformFieldValidation
import app.action.LeadformValidator
import app.folders2.ClickHandler
import interaction.InteractionMode
import listeners.TrackingEventListener
import loading.AdLoadedNotifier
import nativead.CarouselEventListener
import nativead.LeadformEventListener
import nativead.NativeAdEnrichments
import nativead.NativeAdResponseModel
import nl.galrelor.reclamefolderandroid.R
import retrieval.NativeAdResponseModelValueRetriever
import state.LeadformState
import submission.SubmissionConnectionManager
import ad.tracking.AdvertisingTracker
import ux.UxConfiguration
import video.VideoController

abstract class NativeAdBannerView(
    context: Context,
    private val template: NativeAdModel,
    private val enrichments: NativeAdEnrichments?,
    private val adEventTracker: AdvertisingTracker?,
    private val lifecycle: Lifecycle,
    private val ux: UxConfiguration,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adResponseListener: AdResponseListener,
    adLoadedHandler: AdLoadedNotifier,
    private val carouselEventListenerFactory: EventListenerFactory<CarouselEventListener>,
    private val leadformEventListenerFactory: EventListenerFactory<LeadformEventListener>,
    private val nativeAdClickHandlerFactory: NativeAdClickHandlerFactory,
) : AbstractComposeView(context) {
    var adSize: Size? = null
    /**
     * Stays false until createComponent builds a Carousel during composition; from then on
     * canScrollHorizontally reports true for both directions.
     */
    private var scrollable = false

    private val adLoadedHandler: AdLoadedHandler = adLoadedHandler
    private val testTag = "Xandr Ad"
    private val dpPixelConverter: DpPixelConverter = DpPixelConverter
    /**
     * Built with an empty enrichment map; the init block replaces it only when enrichments are
     * present.
     */
    private val nativeAdResponseModelValueRetriever = NativeAdResponseModelValueRetriever(nativeAdResponseModel, emptyMap())

    /**
     * One controller is handed to the video player and to every play/pause, mute and countdown
     * control, so they all act on the same playback.
     */
    private val videoController = VideoController()
    private val eventBus = CarouselEventBus(11)
    private val leadformState = LeadformState(7)
    private val leadformValidator = LeadformValidator(leadformState)

    /**
     * Lazy, but the init block forces it, because building the click handler reads this listener.
     */
    private val carouselEventListener: CarouselEventListener by lazy { carouselEventListenerFactory.create(nativeAdResponseModelValueRetriever, adResponseListener, nativeAdResponseModel) }
    /**
     * Created on first access, which is the first Leadform node that createComponent builds.
     */
    private val leadformEventListener: LeadformEventListener by lazy { leadformEventListenerFactory.create(nativeAdResponseModelValueRetriever, adResponseListener, nativeAdResponseModel) }
    private val clickHandler: ClickHandler by lazy { createClickHandler(this) }
    /**
     * Not created until the first submit button is clicked.
     */
    private val submissionConnectionManager: SubmissionConnectionManager by lazy { SubmissionConnectionManager(nativeAdResponseModel, adResponseListener) }

    /**
     * Runs after the fields above are set, which matters because createClickHandler reads
     * leadformState and the clickType getter, which in turn reads template, enrichments and the
     * response model.
     */
    init {
        // createClickHandler returns a NativeAdClickHandler, so this cast holds; reading the lazy
        // property here is what builds the handler.
        val clickHandler = clickHandler as NativeAdClickHandler

        clickHandler.apply {
            val adView = view
            // Clears any earlier tracking registration for the handler's view before registering
            // it again, with the view as its own clickable view.
            NativeAdSDK.unRegisterTracking(adView)
            NativeAdSDK.registerTracking(nativeAdResponse, adView, listOf(adView), TrackingEventListener(this, 23))
        }

        // With no enrichments, the retriever keeps the empty map it was built with.
        enrichments?.let {
            val leadgenData = it.leadgen?.data ?: emptyMap()
            val disclaimerData = it.politicalAdDisclaimer?.data ?: emptyMap()
            // Map plus lets disclaimer entries win on shared keys: leadgen {a=1} and disclaimer
            // {a=2} give {a=2}.
            nativeAdResponseModelValueRetriever.enrichment = leadgenData + disclaimerData
        }
    }

    /**
     * Passed to every ImageComponent, so the loaded notifier is called with this view from each
     * image that reports a load.
     */
    private val onImageLoaded: () -> Unit = { adLoadedHandler.onAdLoaded(context, this) }

    /**
     * Builds the handler from the factory's response data plus this view's leadform state,
     * carousel listener and clickType, so clickType is fixed at construction.
     */
    private fun createClickHandler(view: NativeAdBannerView): NativeAdClickHandler {
        val factory = view.nativeAdClickHandlerFactory
        val leadformState = view.leadformState
        val carouselEventListener = view.carouselEventListener
        val clickType = view.clickType
        return NativeAdClickHandler(
            factory.nativeAdResponse,
            view,
            factory.adResponseListener,
            clickType,
            factory.adUnitId,
            factory.nativeAdResponseModel,
            factory.adConfig.clickBehavior,
            carouselEventListener,
            leadformState,
        )
    }

    /**
     * Recurses only into Box, Column and Row children; a Carousel nested under any other node type
     * is not found.
     */
    private fun containsCarousel(nativeAdModel: NativeAdModel): Boolean = when (nativeAdModel) {
        is NativeAdModel.Carousel -> true
        is NativeAdModel.Box -> nativeAdModel.nativeAdModels.any { containsCarousel(it) }
        is NativeAdModel.Column -> nativeAdModel.nativeAdModels.any { containsCarousel(it) }
        is NativeAdModel.Row -> nativeAdModel.nativeAdModels.any { containsCarousel(it) }
        else -> false
    }

    /**
     * The template and the disclaimer share one Column; the leadform is emitted outside that
     * Column, directly in the view's content.
     */
    @Composable
    override fun Content() {
        val context = LocalContext.current
        Column {
            createComponent(context, template, null).Render(
                Modifier.testTag(testTag),
            )
            enrichments?.politicalAdDisclaimerModel?.let {
                createComponent(context, it, null).Render(
                    Modifier
                        .pointerInput(Unit) { awaitEachGesture { awaitFirstDown(false) } }
                        .testTag("Political Ad Disclaimer"),
                )
            }
        }
        enrichments?.leadformModel?.let {
            createComponent(context, it, null).Render(
                Modifier.testTag("Leadform"),
            )
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean = scrollable

    /**
     * Checked in priority order: a leadform needs both leadgen data and a leadform model, then
     * carousel, then feed. For example, a template with a carousel and a non-null feed gives
     * CAROUSEL.
     */
    val clickType: InteractionMode
        get() = when {
            enrichments?.let { it.leadgen != null && it.leadformModel != null } == true -> InteractionMode.LEADFORM
            containsCarousel(template) -> InteractionMode.CAROUSEL
            nativeAdResponseModel.feed != null -> InteractionMode.FEED
            else -> InteractionMode.DEFAULT
        }

    /**
     * Containers pass parentElementId through to their children unchanged, while Carousel and
     * Leadform replace it with each child's index, so leaves under them fetch values for that
     * element.
     */
    fun createComponent(
        context: Context,
        model: NativeAdModel,
        parentElementId: Int?,
    ): NativeAdRenderer = when (model) {
        is NativeAdModel.Box -> BoxComponent(model) { child -> createComponent(context, child, parentElementId) }
        is NativeAdModel.Column -> ColumnComponent(model) { child -> createComponent(context, child, parentElementId) }
        is NativeAdModel.Row -> RowComponent(model) { child -> createComponent(context, child, parentElementId) }
        is NativeAdModel.Carousel -> {
            scrollable = true
            CarouselComponent(
                model,
                nativeAdResponseModel.ads.size,
                clickHandler.clickEvents,
                carouselEventListener,
                eventBus,
            ) { child, index -> createComponent(context, child, index) }
        }
        is NativeAdModel.Leadform -> {
            // This cast assumes the factory built a LeadformEventTracker; the tracker's fields are
            // overwritten each time a Leadform node is built.
            val leadformEventTracker = leadformEventListener as LeadformEventTracker
            leadformEventTracker.items = model.nativeAdModels.size
            leadformEventTracker.auctionId = nativeAdResponseModel.auctionId
            // A missing template name is stored as an empty string.
            leadformEventTracker.templateName = nativeAdResponseModel.templateName ?: ""
            LeadformComponent(
                model,
                leadformState,
                leadformEventListener,
                leadformValidator,
            ) { child, index -> createComponent(context, child, index) }
        }
        is NativeAdModel.HeaderText -> HeaderTextComponent(
            model,
            model.label.textFormatAndroid.format(nativeAdResponseModelValueRetriever.retrieveValue(model.label.valueType, parentElementId))
                .ifBlank { context.getString(R.string.title_advertisement) },
        )
        is NativeAdModel.Image -> ImageComponent(
            model,
            nativeAdResponseModelValueRetriever.retrieveValue(model.valueType, parentElementId),
            onImageLoaded,
        )
        is NativeAdModel.Line -> LineComponent(model)
        is NativeAdModel.Space -> SpacerViewModel()
        is NativeAdModel.Label -> TextViewModel(
            model,
            LabelFormatter.format(model, nativeAdResponseModelValueRetriever.retrieveValue(model.valueType, parentElementId)),
        )
        is NativeAdModel.RichLabel -> TextViewModel(
            model,
            LabelFormatter.format(model, nativeAdResponseModelValueRetriever.retrieveValue(model.valueType, parentElementId)),
        )
        is NativeAdModel.Button -> {
            // The label is formatted once and that same text is both shown and passed to the click
            // handler.
            val label = LabelFormatter.format(model.label, nativeAdResponseModelValueRetriever.retrieveValue(model.label.valueType, parentElementId))
            ButtonComponent(
                model,
                label,
                onClick = { clickHandler.onButtonClick(context, model, label, parentElementId) },
                parentElementId = parentElementId,
            )
        }
        is NativeAdModel.LinearGradient -> LinearGradientComponent(model)
        is NativeAdModel.Video -> VideoComponent(adResponseListener, videoController, nativeAdResponseModel.videoUrl, ux.autoPlay, ux.muted, lifecycle)
        is NativeAdModel.VideoPlayPause -> VideoPlayPauseControl(model, videoController)
        is NativeAdModel.VideoMute -> MuteButtonViewModel(model, videoController)
        is NativeAdModel.VideoCountdown -> VideoCountdownContent(model, videoController)
        is NativeAdModel.LeadformGoToPage -> ButtonComponent(
            model,
            LabelFormatter.format(model.label, nativeAdResponseModelValueRetriever.retrieveValue(model.label.valueType, parentElementId)),
            onClick = { leadformState.goToPage(model.pageNumber) },
            contentDescription = "Leadform go to page ${model.pageNumber}",
        )
        is NativeAdModel.LeadformClose -> {
            val labelText = LabelFormatter.format(model.label, nativeAdResponseModelValueRetriever.retrieveValue(model.label.valueType, parentElementId))
            ButtonComponent(
                model,
                labelText,
                onClick = { clickHandler.handleLeadformClose(labelText) },
                contentDescription = "Leadform close",
            )
        }
        is NativeAdModel.LeadformSubmit -> {
            // Validations are keyed by validation id, so a later node with the same id replaces
            // the entry, and rebuilding the same node writes the same entry again. A submit check
            // is always required and has no field name.
            model.validation?.let { validation ->
                leadformValidator.fieldValidations[validation.id] = LeadformFieldValidation(
                    fieldName = "NONE",
                    type = LeadformFieldType.SUBMIT,
                    id = validation.id,
                    required = true,
                    messageValidation = validation.messageValidation,
                )
            }
            val labelText = LabelFormatter.format(model.label, nativeAdResponseModelValueRetriever.retrieveValue(model.label.valueType, parentElementId))
            ButtonComponent(
                model,
                labelText,
                onClick = { submissionConnectionManager.submit(model, labelText) },
                contentDescription = "Leadform submit",
            )
        }
        is NativeAdModel.LeadformInput -> {
            // Input validation keeps the model's regex, required flag and both messages.
            model.validation?.let { validation ->
                leadformValidator.fieldValidations[validation.id] = LeadformFieldValidation(
                    fieldName = model.fieldName,
                    type = LeadformFieldType.INPUT,
                    id = validation.id,
                    regex = validation.regex,
                    required = validation.required,
                    messageRequired = validation.messageRequired,
                    messageValidation = validation.messageValidation,
                )
            }
            LeadformInputComponent(model, leadformState, leadformValidator, model.placeholder, model.fieldName, "Leadform input ${model.fieldName}")
        }
        is NativeAdModel.LeadformCheckbox -> {
            // Checkbox validation records only the required flag and its message, with no regex or
            // validation message.
            model.validation?.let { validation ->
                leadformValidator.fieldValidations[validation.id] = LeadformFieldValidation(
                    fieldName = model.fieldName,
                    type = LeadformFieldType.CHECKBOX,
                    id = validation.id,
                    required = validation.required,
                    messageRequired = validation.messageRequired,
                )
            }
            // The checkbox starts from the model's default value, and its field name is also used
            // in the content description.
            LeadformCheckboxComponent(model, leadformState, leadformValidator, model.default, model.fieldName, "Leadform checkbox ${model.fieldName}")
        }
        is NativeAdModel.DSA -> DsaComponent(
            model,
            { clickHandler.openDsaInformation(context) },
            nativeAdResponseModel.dsaInfo,
            nativeAdResponseModel.dsaConfig,
        ) { child -> createComponent(context, child, parentElementId) }
        is NativeAdModel.Default -> DefaultComponent()
        is NativeAdModel.Gap -> SpacerViewModel()
        is NativeAdModel.Icon -> DefaultComponent()
        is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(model, leadformValidator)
    }
}
