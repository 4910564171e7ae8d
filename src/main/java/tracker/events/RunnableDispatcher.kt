/*
 * Runs one of many deferred jobs chosen by an integer kind, casting the stored target and argument
 * to the types that branch expects and then acting on them. The branches cover media metric
 * reporting, forwarding tracked events to state machines, wiring GL-backed surfaces for frame
 * requests, consent flag updates, camera list refresh, native banner resizing, experiment
 * activation and more. Kind 9 hands off to processEvent, which turns each queued pair of event
 * queue and tracked event into a PayloadBuilder. It enriches that payload with subject, platform,
 * location, consent and state-machine data, runs the state-machine filters and passes each
 * surviving payload to the emitter through StorageExecutor. The casts are unchecked, so a caller
 * that pairs a kind with the wrong target or argument types fails with ClassCastException only
 * when run executes.
 */
package tracker.events

import abtesting.Experiment
import abtesting.ExperimentException
import abtesting.ExperimentManager
import androidx.compose.ui.graphics.drawscope.DrawTransform
import ads.AdEvent2
import ads.AdEventHolder
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.location.LocationManager
import android.media.ImageWriter
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.os.Handler
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import audioformat.EncoderConfig
import ads.internal.AdViewRenderer
import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView
import app.ads4.CallbackRunnable
import camera2.Camera2Source
import camera2.CaptureListener
import camera2.FrameForwarder
import camera2.UseCaseManager
import camera2.UseCaseManagerHolder
import cameracore.CameraError
import cameracore.CameraIdentifier
import cameracore.CameraIdentifierCompanion
import cameracore.CameraSession
import cameracore.FrameRequest
import cameraimpl.Subscriber
import cameraimpl.TaskDispatcher
import cameraimpl.TaskItem
import cameraimpl.TaskRunnable
import cameraimpl.UseCaseState
import campaigns.ExperimentSpec
import capture.CaptureFilter
import codec.CodecRequest
import com.google.android.gms.internal.ads.uw1
import compat.CameraException
import effects.TextureCallback
import effects.TextureHolder
import emitter.StorageExecutor
import encoding.EncoderSession
import event.EventQueue
import futures.DeferredHolder
import futureutil.RunnerHelper
import glutil.ThreadUtils
import helpers.Failures
import helpers.FileWatcher
import app.dispatch4.TaggedHolder
import app.dispatch4.TaggedWrapper
import inappmessaging.ExperimentActivator
import install.PendingInstall
import installer.InstallService
import loaders.StateLoader
import logging.HeadlessLog
import mediasource.LimitAdTrackingContinuation
import mediasource.PeriodId
import mediautil.Decoder2
import mediautil.PlatformInfo
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.network.Endpoint
import nl.selsaren.optoutadvertising.sdk.network.UrlBuilder
import nl.selsaren.optoutadvertising.sdk.usecase.LoadJsFunctionsUseCase
import org.json.JSONObject
import payload.PayloadBuilder
import payload.SnowplowContext
import playback.SessionHolder
import prefs.StringConsumer
import camera.core.CleanupConsumer
import screen.ScreenViewContext
import statemachine.StateMachine
import streams.FrameHolder
import streams.StreamProcessor
import surface.OutputSurfaceRequest
import tasks.HandlerTask
import tasks.TaskHolder
import tracker.TrackedEvent
import tracker.TrackerController
import tracker.TrackerLog
import trackerutil.TrackerUtils
import video.VideoDispatcher
import java.net.URL
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several deferred tasks, selected by [kind], on [target] with [argument].
 */
class RunnableDispatcher : Runnable {
    /**
     * Selects the branch in run: 0 to 28 each have their own case, and every other value falls
     * into the experiment activation branch.
     */
    @JvmField
    val kind: Int
    /**
     * The object the selected branch acts on; its runtime type must match the cast in that branch,
     * and only kinds 23 and 27 tolerate null here.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        // General constructor: the three values are stored unchanged and read only when run
        // executes, so the objects are captured by reference at construction time.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes kind to 1, so run passes the error event to OfferDetailsRequest.reportPlaybackError.
     */
    constructor(offerDetailsRequest: OfferDetailsRequest?, playbackErrorEvent: PlaybackErrorEvent?) {
        this.kind = 1
        this.target = offerDetailsRequest
        this.argument = playbackErrorEvent
    }

    /**
     * Executes exactly one branch per call; no branch catches ClassCastException, so a mismatched
     * target or argument surfaces to whatever thread or executor runs this.
     */
    override fun run() {
        when (this.kind) {
            // Kinds 0 to 3 forward the matching android.media.metrics event to a static reporting
            // helper with the request as its first argument.
            0 -> OfferDetailsRequest.reportNetworkEvent(this.target as OfferDetailsRequest, this.argument as NetworkEvent)
            1 -> OfferDetailsRequest.reportPlaybackError(this.target as OfferDetailsRequest, this.argument as PlaybackErrorEvent)
            2 -> OfferDetailsRequest.reportPlaybackMetrics(this.target as OfferDetailsRequest, this.argument as PlaybackMetrics)
            3 -> OfferDetailsRequest.reportPlaybackState(this.target as OfferDetailsRequest, this.argument as PlaybackStateEvent)
            4 -> {
                // Kind 4 calls afterTrack on each state machine in list order with the same event.
                val stateMachines = this.target as LinkedList<StateMachine>
                val event = this.argument as TrackedEvent
                val it = stateMachines.iterator()
                while (it.hasNext()) it.next().afterTrack(event)
            }
            5 -> {
                val holder = this.target as TextureHolder
                val request = this.argument as FrameRequest
                // The counter is raised before the initialization and thread checks, so it still
                // grows when one of those checks throws.
                holder.requestCount++
                val renderer = holder.renderer
                val face = request.primary
                val size = request.resolution
                // Both checks run before a SurfaceTexture is created on one of the renderer's
                // texture ids, so the texture work happens only on an initialized renderer's GL
                // thread.
                ThreadUtils.checkInitialized(renderer.initialized as AtomicBoolean, true)
                ThreadUtils.checkGlThread(renderer.glThread as java.lang.Thread)
                // The request's primary flag picks the texture id: true uses the primary texture,
                // false the secondary one.
                val sid = if (face) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(sid)
                // Producer buffers take the requested resolution; for a 1280x720 request the
                // surface delivers 1280x720 frames into the texture.
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = android.view.Surface(texture)
                // The surface goes to the request together with the holder's executor and a
                // TextureCallback that keeps the holder, texture and surface.
                request.provideSurface(surface, holder.executor, TextureCallback(holder, texture, surface))
                // Only the secondary texture registers a frame listener in this branch; the
                // primary texture is just stored on the holder.
                if (face) {
                    holder.primaryTexture = texture
                } else {
                    holder.secondaryTexture = texture
                    // Frame-available notifications go to the holder itself, delivered on the
                    // thread of holder.handler.
                    texture.setOnFrameAvailableListener(holder, holder.handler)
                }
            }
            6 -> {
                val holder = this.target as TextureHolder
                // Kind 6 gets an output surface for the request, registers it with the renderer
                // and records it in outputSurfaces keyed by the request.
                val request = this.argument as OutputSurfaceRequest
                // The CleanupConsumer built with kind 2, the holder and the request is what
                // getSurface receives together with the holder's executor.
                val surface = request.getSurface(holder.executor, CleanupConsumer(2, holder, request))
                holder.renderer.registerOutput(surface)
                // Keying by request lets later code look up or remove the surface with the same
                // request object; a repeated request replaces the earlier surface entry.
                holder.outputSurfaces.put(request, surface)
            }
            7 -> {
                val taggedHolder = this.target as TaggedHolder
                synchronized(this.argument as uw1) {}
                // Kind 7 uses the holder's listener as a SessionHolder and sends event code 1013
                // through the player's analytics sender, timed at the current period of its period
                // queue.
                val ad = taggedHolder.listener as SessionHolder
                PlatformInfo.version
                val adError = ad.player.analyticsSender
                adError.sendEvent(adError.createEventTime(adError.periodQueue.currentPeriodId as PeriodId), 1013, ContentComponents(0))
            }
            8 -> {
                // Kind 8 posts a HandlerTask of kind 2 carrying the ad event to the owner's event
                // dispatcher handler; when that handler is null nothing is posted and the event is
                // dropped.
                val adapter = this.target as DrawTransform
                val event = this.argument as AdEventHolder
                val holder = (adapter.owner as TaskHolder).eventDispatcher
                (holder.handler as Handler?)?.post(HandlerTask(holder, event, 2))
            }
            9 -> this.processEvent()
            10 -> {
                // Kind 10 sends the consent map to the Consent endpoint and copies three booleans
                // from the JSON reply onto the manager.
                val consentManager = this.target as ConsentManager
                val consent = this.argument as Map<String, String>
                try {
                    // The consent map is combined with the Consent endpoint to build the request
                    // URL.
                    val url: URL = UrlBuilder.buildUrl(Endpoint.Consent, consent)
                    val responseRaw = consentManager.f.requestData(url)
                    // Malformed JSON or a missing key throws into the catch below; fields assigned
                    // before the failing key keep their new values, so a reply lacking only
                    // gpsAllowed still updates the first two.
                    val json = JSONObject(responseRaw)
                    consentManager.c = json.getBoolean("idReadAllowed")
                    consentManager.d = json.getBoolean("basicConsent")
                    consentManager.e = json.getBoolean("gpsAllowed")
                } catch (e: Exception) {
                }
            }
            11 -> {
                // Kind 11 stores a possibly null string through setValue with the second flag
                // false.
                val stringConsumer = this.target as StringConsumer
                val str = this.argument as String?
                stringConsumer.setValue(str, false)
            }
            12 -> {
                // Kind 12 hands the signature list to the install service under the pending
                // install's key.
                val pendingInstall = this.target as PendingInstall
                val signatures = this.argument as List<String>
                (pendingInstall.service as InstallService).handleResults(pendingInstall.key as String, signatures)
            }
            13 -> {
                // Kind 13 unsubscribes: the subscriber leaves both the callback set and the
                // executor map, so no executor is left behind for a removed subscriber.
                val thing = this.target as UseCaseManagerHolder
                val subscriber = this.argument as Subscriber
                val registry = thing.callbackRegistry
                (registry.callbacks as HashSet<Subscriber>).remove(subscriber)
                (registry.executors as ArrayMap<Any?, Any?>).remove(subscriber)
            }
            14 -> {
                // Kind 14 takes a new update id first, then wraps a StateLoader for that id and
                // propagates its result into the deferred holder, which may be null.
                val helper = this.target as UseCaseManagerHolder
                val holder = this.argument as DeferredHolder?
                val target = helper.nextUpdateId()
                RunnerHelper.propagate(FileWatcher.wrap(StateLoader(helper, target)), holder)
            }
            15 -> {
                // Kind 15 offers the capture result to every listener; those returning true from
                // onResult are removed after the pass.
                val optics = this.target as CaptureFilter
                val result = this.argument as TotalCaptureResult
                // Removals are gathered in a separate set because removing from the HashSet while
                // iterating it would throw ConcurrentModificationException.
                val toRemove = HashSet<CaptureListener>()
                val listeners = optics.listeners as HashSet<CaptureListener>
                for (entry in listeners) {
                    if (entry.onResult(result)) {
                        toRemove.add(entry)
                    }
                }
                if (!toRemove.isEmpty()) {
                    listeners.removeAll(toRemove)
                }
            }
            16 -> {
                // Kind 16 marks a use case inactive and drops its entry only when it is also
                // detached.
                val manager = this.target as UseCaseManager
                val endpoint = this.argument as String?
                manager.log("Use case $endpoint INACTIVE", null)
                val dailyLimits = manager.attachState.useCaseInfos as LinkedHashMap<String?, UseCaseState>
                // An unknown or null key skips the state change, yet updateSessionConfig below
                // still runs.
                if (dailyLimits.containsKey(endpoint)) {
                    val useCaseState = dailyLimits[endpoint]!!
                    useCaseState.active = false
                    // An inactive but still attached use case keeps its entry; only inactive and
                    // detached ones are removed.
                    if (!useCaseState.attached) {
                        dailyLimits.remove(endpoint)
                    }
                }
                manager.updateSessionConfig()
            }
            // Kind 17 passes a possibly null task item to the dispatcher.
            17 -> (this.target as TaskDispatcher).dispatch(this.argument as TaskItem?)
            18 -> {
                // Kind 18 releases the Surface first and then the SurfaceTexture it was built on.
                val texture = this.target as Surface
                val stream = this.argument as SurfaceTexture
                texture.release()
                stream.release()
            }
            19 -> {
                // Kind 19 refreshes the camera list and reports the outcome both to the source and
                // to the deferred holder.
                val src = this.target as Camera2Source
                val holder = this.argument as DeferredHolder
                try {
                    val ids = src.cameraManager.getCameraIdList()
                    // Capacity is preset to the id count, since each id yields one identifier.
                    val available = ArrayList<CameraIdentifier>(ids.size)
                    for (id in ids) {
                        available.add(CameraIdentifierCompanion.create(CameraIdentifier.Companion, id))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: ${available.joinToString()}")
                    // On success the source receives the list with a null error before the holder
                    // completes; on failure it receives a null list with the error before the
                    // holder fails.
                    src.updateCameras(available, null)
                    holder.complete(available)
                } catch (err: CameraException) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", err)
                    val error = CameraError(err)
                    src.updateCameras(null, error)
                    holder.fail(error)
                }
            }
            20 -> {
                // Kind 20 releases the session, clears the wrapper's active flag and closes its
                // ImageWriter if one is present.
                val session = this.target as CameraSession
                val tagged = this.argument as TaggedWrapper
                session.release()
                (tagged.active as AtomicBoolean).set(false)
                val scope = tagged.writer as ImageWriter?
                scope?.close()
            }
            21 -> {
                // Kind 21 re-measures an attached banner and re-renders it only when its size in
                // dp has changed; a detached banner is left alone.
                val banner = this.target as NativeAdBannerView
                val context = this.argument as Context
                val converter = banner.converter
                if (banner.isAttachedToWindow) {
                    // Width is forced to the current measured width while height is unspecified,
                    // so the measured height becomes the content's natural height for that width.
                    banner.measure(View.MeasureSpec.makeMeasureSpec(banner.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val targetW = converter.pxToDp(context, banner.measuredWidth)
                    val targetH = converter.pxToDp(context, banner.measuredHeight)
                    // A null stored size makes both comparisons false, so the first measurement
                    // always leads to a render.
                    if (banner.size?.width == targetW && banner.size?.height == targetH) {
                    } else {
                        // The new size is stored before rendering, so a later pass with equal
                        // dimensions returns without rendering again.
                        banner.size = Size(targetW, targetH)
                        AdViewRenderer.renderWithDefaults(banner.adListener, banner, banner.adConfig, null, targetW, targetH, 12)
                    }
                }
            }
            22 -> {
                // Kind 22 calls the bridge function playVideo with the given URL string.
                val player = this.target as VideoDispatcher
                val url = this.argument as String?
                player.bridge.callFunction(url, "playVideo")
            }
            23 -> {
                val codecRequest = this.target as CodecRequest?
                val encoder = this.argument as EncoderSession
                val resources = HashSet<Any?>()
                codecRequest?.let { request -> resources.addAll(request.items) }
                (encoder.config as EncoderConfig).javaClass
            }
            // Kinds 24 and 25 pass the argument straight to accept and handle respectively.
            24 -> (this.target as Decoder2).accept(this.argument)
            25 -> (this.target as LimitAdTrackingContinuation).handle(this.argument as AdEvent2?)
            26 -> {
                // Kind 26 hands the frame back to the processor's frame queue through release.
                val flusher = this.target as FrameForwarder
                val frame = this.argument as FrameRequest
                (flusher.processor as StreamProcessor).frameQueue.release(frame)
            }
            27 -> {
                // Kind 27 clears the current request and output only when the argument is the same
                // object, so a newer request is not cleared by an old one.
                val provider = this.target as FrameHolder
                val frame = this.argument as FrameRequest?
                if (provider.currentRequest != null && provider.currentRequest === frame) {
                    provider.currentRequest = null
                    provider.currentOutput = null
                }
                // The session is closed and cleared whether or not the request matched.
                provider.session?.close()
                provider.session = null
            }
            28 -> {
                val loader = this.target as LoadJsFunctionsUseCase
                // Kind 28 performs the request on this thread and posts the callback to the
                // handler, so the callback runs on the handler's thread.
                val handler = loader.d
                val callback = this.argument as Function1<String?, Unit>
                try {
                    val responseRaw = loader.b.requestData(loader.a())
                    handler.post(CallbackRunnable(callback, 1, responseRaw))
                } catch (e: Exception) {
                    // Failures are wrapped by Failures.create and posted through the same
                    // CallbackRunnable kind 1, so the callback receives either the response or the
                    // wrapped failure.
                    handler.post(CallbackRunnable(callback, 1, Failures.create(e)))
                }
            }
            else -> {
                // Every kind not listed above ends here, so a stray kind value is treated as an
                // experiment activation request.
                val activator = this.target as ExperimentActivator
                val experiment = this.argument as ExperimentSpec
                try {
                    HeadlessLog.logd("Updating active experiment: $experiment")
                    val manager = activator.manager as ExperimentManager
                    Experiment.defaults
                    // The experiment is built from the spec's fields, with the start time in
                    // milliseconds wrapped in a Date.
                    val exp = Experiment(
                        experiment.getExperimentId(),
                        experiment.getVariantId(),
                        experiment.getTriggerEvent(),
                        Date(experiment.getStartTimeMillis()),
                        experiment.getTriggerTimeoutMillis(),
                        experiment.getTimeToLiveMillis()
                    )
                    // Availability is checked before validation; an ExperimentException from
                    // either step skips activation and is only logged.
                    manager.checkAvailable()
                    Experiment.validate(exp.toMap())
                    val lst = ArrayList<Any?>()
                    // triggerEvent is removed from the map before fromMap, so the single
                    // experiment passed to setActive carries no trigger event.
                    lst.add(Experiment.fromMap(exp.toMap().apply { remove("triggerEvent") }))
                    manager.setActive(lst)
                } catch (e: ExperimentException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
        }
    }

    /**
     * Runs the full tracking pipeline for every queued pair of event queue and tracked event,
     * using the controller in argument for configuration.
     */
    private fun processEvent() {
        // The ref's element must be iterable as pairs whose first item is an EventQueue and second
        // a TrackedEvent.
        val queued = this.target as Ref.ObjectRef<*>
        val controller = this.argument as TrackerController

        for ((eventQueue, trackedEvent) in queued.element as Iterable<Pair<*, *>>) {
            eventQueue as EventQueue
            trackedEvent as TrackedEvent

            // Base fields come first: event id, timestamp, app id, namespace and tracker version.
            val payloadBuilder = PayloadBuilder().apply {
                add("eid", trackedEvent.eventId.toString())
                add("dtm", trackedEvent.timestamp.toString())
                add("aid", controller.appId)
                add("tna", controller.namespace)
                add("tv", controller.trackerVersion)

                val ctx = controller.subject
                if (ctx != null) {
                    // With anonymisation on, a copy of the subject pairs loses uid, duid, tnuid
                    // and ip, leaving the subject's own map untouched.
                    val pairs = if (controller.userAnonymisation) {
                        HashMap(ctx.standardPairs).apply {
                            remove("uid")
                            remove("duid")
                            remove("tnuid")
                            remove("ip")
                        }
                    } else {
                        ctx.standardPairs
                    }
                    addMap(HashMap(pairs))
                }

                add("p", controller.devicePlatform.value)

                // Primitive events use their name as the event type; all others are sent as type
                // ue.
                if (trackedEvent.isPrimitive) {
                    add("e", trackedEvent.name)
                } else {
                    if (trackedEvent.schema != "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0") {
                    }
                    add("e", "ue")
                }
            }

            // Let the registered state machines add values to the event payload
            synchronized(controller.stateManager) {
                // Schema-specific payload machines come before wildcard ones, and both are read
                // under the state manager lock.
                val stateManager = controller.stateManager
                val stateMachines = LinkedList<StateMachine>()
                (stateManager.payloadMachines.get(trackedEvent.schema) as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                (stateManager.payloadMachines.get("*") as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                for (stateMachine in stateMachines) {
                    // Machines without an identifier are skipped, as are those returning no
                    // values.
                    val identifier = stateManager.machineIdentifiers.get(stateMachine) as String? ?: continue
                    val values = stateMachine.payloadValues(trackedEvent, trackedEvent.state.getState(identifier)) ?: continue
                    for ((key, value) in values as Map<*, *>) {
                        // A value is written only where the payload has none, so existing values
                        // win and among machines the earliest one wins.
                        if ((trackedEvent.payload() as MutableMap<Any?, Any?>).get(key) == null) {
                            (trackedEvent.payload() as MutableMap<Any?, Any?>).put(key, value)
                        }
                    }
                }
            }

            // The application context entity is attached only when the flag is on and TrackerUtils
            // returns a non-null context.
            if (controller.applicationContextEnabled) {
                TrackerUtils.getApplicationContext(controller.context)?.let { appContext ->
                    trackedEvent.addContextEntity(appContext)
                }
            }

            if (controller.platformContextEnabled) {
                // Platform data is initialised lazily and refreshed under its lock; with a 600000
                // ms interval, a last update at 1000 and now at 700000, 699000 is at least 600000,
                // so the platform dict is refreshed.
                synchronized(controller.platformContext) {
                    if (!controller.platformContext.initialized) {
                        controller.platformContext.initialize()
                    }
                    val now = System.currentTimeMillis()
                    if (now - controller.platformContext.lastPlatformUpdate >= controller.platformContext.platformUpdateInterval) {
                        controller.platformContext.updatePlatformDict()
                    }
                    if (now - controller.platformContext.lastNetworkUpdate >= controller.platformContext.networkUpdateInterval) {
                        controller.platformContext.updateNetworkDict()
                    }
                }

                val mobileCtx = controller.platformContext.platformDict
                // If any of osType, osVersion, deviceManufacturer or deviceModel is missing, no
                // mobile context is attached.
                val shouldRemoveDeviceData =
                    !listOf("osType", "osVersion", "deviceManufacturer", "deviceModel").all {
                        mobileCtx.containsKey(it)
                    }

                val context = when {
                    shouldRemoveDeviceData -> null
                    // With anonymisation on, androidIdfa is removed from a copy, so the shared
                    // platform dict keeps it.
                    controller.userAnonymisation && mobileCtx.containsKey("androidIdfa") -> HashMap(controller.platformContext.platformDict).apply {
                        remove("androidIdfa")
                    }
                    else -> controller.platformContext.platformDict
                }

                context?.let {
                    trackedEvent.addContextEntity(SnowplowContext("iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3", it))
                }
            }

            // Service events get neither the geolocation nor the GDPR context.
            if (!trackedEvent.isService) {
                if (controller.geoLocationContextEnabled) {
                    val locationManager = controller.context.getSystemService("location") as? LocationManager
                    val location = try {
                        // Provider choice prefers gps, then network, then the first enabled
                        // provider; an empty or null choice yields no location.
                        val provider = when {
                            locationManager?.isProviderEnabled("gps") == true -> "gps"
                            locationManager?.isProviderEnabled("network") == true -> "network"
                            else -> locationManager?.getProviders(true)?.firstOrNull()
                        }

                        if (!provider.isNullOrEmpty()) {
                            locationManager?.getLastKnownLocation(provider)
                        } else null
                    } catch (e: SecurityException) {
                        TrackerLog.error("e", "Exception occurred when retrieving location: %s", e.toString())
                        null
                    }

                    location?.let {
                        val properties = HashMap<String, Any>().apply {
                            TrackerUtils.addToMap("latitude", it.latitude, this)
                            TrackerUtils.addToMap("longitude", it.longitude, this)
                            TrackerUtils.addToMap("altitude", it.altitude, this)
                            TrackerUtils.addToMap("latitudeLongitudeAccuracy", it.accuracy, this)
                            TrackerUtils.addToMap("speed", it.speed, this)
                            TrackerUtils.addToMap("bearing", it.bearing, this)
                            TrackerUtils.addToMap("timestamp", System.currentTimeMillis(), this)
                        }

                        // The geolocation entity is added only if both latitude and longitude were
                        // placed in the map.
                        if (!listOf("latitude", "longitude").all { key -> properties.containsKey(key) }) return@let
                        trackedEvent.addContextEntity(SnowplowContext("iglu:com.snowplowanalytics.snowplow/geolocation_context/jsonschema/1-1-0", properties))
                    }
                }

                controller.gdprContext?.let { consent ->
                    val consentProperties = HashMap<String, Any?>().apply {
                        // The processing basis is sent in lowercase using the default locale.
                        put("basisForProcessing", consent.basisForProcessing.toString().lowercase(Locale.getDefault()))
                        put("documentId", consent.documentId)
                        put("documentVersion", consent.documentVersion)
                        put("documentDescription", consent.documentDescription)
                    }
                    trackedEvent.addContextEntity(SnowplowContext("iglu:com.snowplowanalytics.snowplow/gdpr/jsonschema/1-0-0", consentProperties))
                }
            }

            // Collect the entities that the registered state machines attach to this event
            val entities = LinkedList<SnowplowContext>()
            synchronized(controller.stateManager) {
                val stateManager = controller.stateManager
                // Entity machines are keyed by schema, falling back to the event name when the
                // schema is null.
                val key = trackedEvent.schema ?: trackedEvent.name
                val stateMachines = LinkedList<StateMachine>()
                (stateManager.entityMachines.get(key) as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                (stateManager.entityMachines.get("*") as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                for (stateMachine in stateMachines) {
                    val identifier = stateManager.machineIdentifiers.get(stateMachine) as String? ?: continue
                    // State-machine entities are added after the built-in contexts,
                    // schema-specific ones before wildcard ones.
                    stateMachine.entities(trackedEvent, trackedEvent.state.getState(identifier))?.let {
                        entities.addAll(it as Collection<SnowplowContext>)
                    }
                }
            }
            entities.forEach { context ->
                trackedEvent.addContextEntity(context)
            }

            val base64Enabled = controller.base64Encoded
            // Primitive payloads merge directly; self-describing ones are wrapped in the
            // unstruct_event envelope, with the base64 flag picking between ue_px and ue_pr.
            if (trackedEvent.isPrimitive) {
                payloadBuilder.addMap(trackedEvent.payload())
            } else if (trackedEvent.schema != null) {
                val unstructuredPayload = HashMap<String, Any?>().apply {
                    put("schema", "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0")
                    put("data", SnowplowContext(trackedEvent.schema, trackedEvent.payload()).map)
                }
                payloadBuilder.addJsonMap(unstructuredPayload, base64Enabled, "ue_px", "ue_pr")
            }

            val contextEntities = LinkedList<Any>()
            // The contexts envelope is added only when the event has entities, each contributing
            // its map in insertion order.
            if ((trackedEvent.entities() as ArrayList<*>).isNotEmpty()) {
                for (entry in trackedEvent.entities()) {
                    entry as SnowplowContext
                    contextEntities.add(entry.map)
                }
                val contexts = SnowplowContext("iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1", contextEntities)
                payloadBuilder.addJsonMap(contexts.map, controller.base64Encoded, "cx", "co")
            }

            // A state machine whose filter returns false drops the event
            val canBeProcessed = synchronized(controller.stateManager) {
                val stateManager = controller.stateManager
                val key = trackedEvent.schema ?: trackedEvent.name
                val stateMachines = LinkedList<StateMachine>()
                (stateManager.filterMachines.get(key) as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                (stateManager.filterMachines.get("*") as List<StateMachine>?)?.let { stateMachines.addAll(it) }
                // Filtering stops at the first machine returning false; a null result does not
                // reject the event.
                var passed = true
                for (stateMachine in stateMachines) {
                    val identifier = stateManager.machineIdentifiers.get(stateMachine) as String? ?: continue
                    if (stateMachine.filter(trackedEvent, trackedEvent.state.getState(identifier)) == false) {
                        passed = false
                        break
                    }
                }
                passed
            }

            // url and refr are taken from deep link payloads or from the first ScreenViewContext
            // entity, and only for non-primitive events that passed the filters.
            if (canBeProcessed && !trackedEvent.isPrimitive) {
                var referrer: String? = null
                var url: String? = null

                if (trackedEvent.schema == "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0") {
                    url = trackedEvent.payload()["url"] as? String
                    referrer = trackedEvent.payload()["referrer"] as? String
                } else if (trackedEvent.schema == "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0") {
                    val screenContext = trackedEvent.entities().firstNotNullOfOrNull { it as? ScreenViewContext }
                    screenContext?.let { context ->
                        url = context.data["url"] as? String
                        referrer = context.data["referrer"] as? String
                    }
                }

                // Both values are truncated by TrackerUtils.truncateUrl before being added.
                url?.let { payloadBuilder.add("url", TrackerUtils.truncateUrl(it)) }
                referrer?.let { payloadBuilder.add("refr", TrackerUtils.truncateUrl(it)) }
            }

            // Filtered events still went through context building above but are neither stored nor
            // passed to afterTrack.
            val payload = if (canBeProcessed) payloadBuilder else null
            if (payload != null) {
                TrackerLog.verbose("u", "Adding new payload to event storage: %s", payload)
                val emitter = controller.emitter
                // Storage runs as TaskRunnable kind 11 on the emitter, queued by StorageExecutor
                // under the emitter's tag, before the state machines get afterTrack.
                StorageExecutor.execute(false, emitter.tag, TaskRunnable(11, emitter, payload))
                controller.stateManager.afterTrack(trackedEvent)
            } else {
                TrackerLog.debug("u", "Event not tracked due to filtering: %s", trackedEvent.eventId)
            }
        }
    }
}
