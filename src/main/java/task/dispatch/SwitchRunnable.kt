/*
 * Runs many unrelated callbacks through one Runnable type. Each instance carries a target object
 * and an integer kind, and run() casts the target to the type that kind expects and performs one
 * action on it. Callers choose the kind at construction, so a target of the wrong type makes the
 * cast throw ClassCastException. Kinds 0 to 28 have their own branches, and any other value fires
 * a DeferredCallback. Several branches guard their work with atomic flags or monitors, so repeated
 * or concurrent runs don't repeat the effect.
 */
package task.dispatch

import android.content.Context
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker

import app.workdb.WorkManagerImpl

import com.criteo.publisher.e0_2
import com.google.android.gms.internal.ads.fu0
import com.google.android.material.sidesheet.SideSheetBehavior

import app.ui2.AsciiStrings

import java.util.Locale
import java.util.concurrent.ScheduledFuture

import app.task.PendingTask

import app.ui5.SemanticsChecker

import kotlin.collections.b0_2

import app.session.AdSession
import app.session.SessionAction
import app.session.SessionObserver
import app.session.SessionRefresher

import app.support2.EventEmitter
import app.events.EventBatch
import app.logging.LogUtil

import app.deferred.DeferredHolder
import app.deferred.DeferredJob

import app.media.common.BackgroundExecutors
import app.media.common.BitStreamUtils
import app.media.common.HandlerWrapper
import app.media.common.NetworkTypeNotifier

import app.bandwidth.MeterListener

import app.widget.InvalidatingView
import app.widget.VisibilityController
import app.widget.WidgetRefresher

import app.flow.state.ContentCaptureEvent
import app.flow.state.ContentCaptureEventType
import app.flow.state.ContentCaptureTracker

import app.playback.AudioOutputReceiver
import app.playback.MessageDispatcher
import app.playback.MessageException
import app.playback.PlaybackEngine
import app.playback.QueuedMessage

import app.resources.ClosableHandle
import app.resources.Handle
import app.resources.HandleMap
import app.resources.HandleReleaser

import app.pool.PoolReleaser

import app.registry.HandleRegistry

import app.analytics.EventReporter
import app.analytics.EventTask

import app.sheet.StateSettler

import app.tasks.ScheduledAction

import app.callbacks.DeferredCallback

import app.device.DeviceController
import app.device.DeviceStateCallback

import androidx.compose.ui.graphics.drawscope.DrawTransform

import app.util.ProviderHelper

import app.holder.TypedHolder

import app.net.source.XandrAdLoadedHandler

import app.work.futures.CancelledMarker
import app.work.workers.TrackingTags

import media.audio.AudioUtils

/**
 * An instance keeps only its target and kind, so it performs the same action each time it runs.
 * Kinds 24 and 28 run the same handle-release loop on different target types.
 */
class SwitchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Builds a kind-21 runnable that delivers the message. The dispatcher argument is not stored.
     */
    constructor(dispatcher: MessageDispatcher, message: QueuedMessage) : this(message, 21)

    override fun run() {
        // Every branch casts target without a check, so the kind must match the object supplied at
        // construction.
        when (kind) {
            0 -> {
                val listener = target as e0_2
                // compareAndSet lets only a run that finds i false deliver the result. If i is
                // already true, the branch does nothing.
                if (listener.i.compareAndSet(false, true)) {
                    val bidManager = listener.f
                    val adUnit = listener.g
                    val callback = listener.e
                    // This is the timeout that CdbCallScheduler.requestBid schedules. A non-null
                    // cached bid from bidManager.a is passed to s; otherwise u is called.
                    val cached = bidManager.a(adUnit)
                    if (cached != null) {
                        callback!!.s(cached)
                    } else {
                        callback!!.u()
                    }
                    // e must be non-null while i is still false, because callback!! throws
                    // otherwise. Clearing it here drops the callback after its single delivery.
                    listener.e = null
                }
            }

            1 -> {
                val callback = target as DeviceStateCallback
                // Only states 4 and 5 lead to close(false); any other state leaves the device as
                // it is.
                if (callback.device.state == 4 || callback.device.state == 5) {
                    callback.device.close(false)
                }
            }

            2 -> {
                val adapter = target as DrawTransform
                // The controller held by the DrawTransform's target is reopened only when its
                // state is 10.
                if ((adapter.target as DeviceController).state == 10) {
                    (adapter.target as DeviceController).reopen()
                }
            }

            3 -> {
                (target as DeferredJob).cancel(true)
            }

            4 -> {
                val session = target as AdSession
                val handle = session.handle
                if (handle != null) {
                    val request = handle.request as fu0
                    // The handle is disposed only while the fu0 request has neither c nor b set.
                    // timeoutTask is cleared in every case, including when the handle is null.
                    if (!request.c && !request.b) {
                        handle.dispose()
                    }
                }
                session.timeoutTask = null
            }

            5 -> {
                val refresher = target as SessionRefresher
                refresher.refresh()
            }

            6 -> {
                val session = (target as SessionObserver).session
                // Posts a SessionAction of kind 0 to the session's dispatcher instead of acting on
                // the current thread.
                session.dispatcher.post(SessionAction(session, 0))
            }

            7 -> {
                val checker = target as SemanticsChecker
                // Layout is forced before the semantics check, so the check sees measured nodes.
                // Each pass has its own trace section, which is ended in finally even if the pass
                // throws.
                Trace.beginSection("measureAndLayout")
                try {
                    checker.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    checker.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // This line runs only if both passes complete; an exception leaves
                // semanticsCheckScheduled true.
                checker.semanticsCheckScheduled = false
            }

            8 -> {
                val emitter = target as EventEmitter
                val emitting = emitter.emitting
                // The emitting flag admits one emission at a time. A run that finds it already
                // true returns without emitting.
                if (emitting.compareAndSet(false, true)) {
                    try {
                        emitter.prepare()
                        emitter.emit(emitter.batchProvider.get() as EventBatch)
                    } catch (e: Throwable) {
                        // Only the failure path resets the flag, so a later run can retry. After a
                        // successful emit the flag stays true here.
                        emitting.set(false)
                        LogUtil.error(emitter.TAG, "Received error during emission process: %s", *arrayOf<Any>(e))
                    }
                }
            }

            9 -> {
                val holder = target as DeferredHolder
                holder.complete(null)
            }

            10 -> {
                val future = target as ScheduledFuture<*>
                future.cancel(true)
            }

            11 -> {
                val tracker = target as ContentCaptureTracker
                // When content capture is disabled, the branch does nothing and checkingForChanges
                // is left as it was.
                val enabled = tracker.isEnabled()
                val view = tracker.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.measureAndLayout(true)
                        // Walk the open-addressed id set group by group and report ids that are gone
                        val previousIds = tracker.previousNodeIds
                        val elements = previousIds.elements
                        val metadata = previousIds.metadata
                        // The loop scans metadata words up to lastIndex, so the final word is
                        // never scanned. With fewer than two words, nothing is walked.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                // A group that fails this mask test is skipped without reading any
                                // of its elements.
                                if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group before lastIndex yields 8 slots; the group at
                                    // lastIndex yields 7. For example, with index 3 and lastIndex
                                    // 3, (0).inv() is -1, ushr 31 gives 1, and count is 7.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte below 128 marks a slot that holds an id,
                                        // whose element is at index * 8 + j. The shift below
                                        // brings the next slot's byte down.
                                        if ((slot and 0xffL) < 128L) {
                                            val id = elements[(index shl 3) + j]
                                            // An id from the previous pass that is missing from
                                            // the current semantics nodes gets a VIEW_DISAPPEAR
                                            // event stamped with eventTimestamp. The signal
                                            // channel is then nudged with trySend, which does not
                                            // suspend.
                                            if (!tracker.currentSemanticsNodes().contains(id)) {
                                                tracker.pendingEvents.add(
                                                    ContentCaptureEvent(
                                                        id,
                                                        tracker.eventTimestamp,
                                                        ContentCaptureEventType.VIEW_DISAPPEAR,
                                                        null,
                                                    )
                                                )
                                                tracker.eventSignal.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last group gives a count below 8, so the walk stops
                                    // there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are computed after disappear events, comparing the
                            // current root with previousRoot.
                            tracker.sendAppearEvents(view.semanticsOwner.rootNode(), tracker.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // The buffers and semantics copy are refreshed last, so the next run
                        // compares against this pass. checkingForChanges is cleared only when
                        // every step above succeeded.
                        tracker.updateBuffers(tracker.currentSemanticsNodes())
                        tracker.updateSemanticsCopy()
                        tracker.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            12 -> {
                val notifier = target as NetworkTypeNotifier
                // listenerRef may yield null, and in that case the network change is ignored.
                val listener = notifier.listenerRef.get() as MeterListener?
                if (listener != null) {
                    val networkType = notifier.observer.getNetworkType()
                    val meter = listener.meter
                    // All meter fields below are read and written while holding the meter's
                    // monitor.
                    synchronized(meter) {
                        val current = meter.networkType
                        // The meter updates only when it has no type yet or resets on network
                        // changes, and then only if the type differs or no country code is set.
                        // For example, with current 2 and resetOnNetworkChange false, nothing
                        // happens.
                        if ((current == 0 || meter.resetOnNetworkChange) && (current != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType
                            // For types 0, 1 and 8, the new type is stored but the estimate,
                            // counters and sample window are left alone.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country code is resolved only while it is null.
                                if (meter.countryCode == null) {
                                    val context = meter.context
                                    val sdkLevel = BitStreamUtils.sdkLevel
                                    val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                    val networkCountryIso = telephonyManager?.networkCountryIso
                                    // Uses the network's country ISO when one is available and
                                    // falls back to the default locale's country. Only the network
                                    // value goes through swapAsciiCase.
                                    meter.countryCode = if (context != null && telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                        AsciiStrings.swapAsciiCase(networkCountryIso!!)
                                    } else {
                                        Locale.getDefault().country
                                    }
                                }
                                // The estimate for the new type is computed before the sample is
                                // reported, so the report carries the new estimate.
                                meter.estimate = meter.estimateFor(networkType)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // Elapsed time counts only while transfers are active. For
                                // example, sampleStartMs 1000, now 4000 and activeTransfers 2
                                // report 3000 ms, while activeTransfers 0 reports 0. The
                                // difference is truncated to Int.
                                meter.reportSample(
                                    if (meter.activeTransfers > 0) (elapsedRealtime - meter.sampleStartMs).toInt() else 0,
                                    meter.bytesSinceSample,
                                    meter.estimate,
                                )
                                // After the report, every counter and the sample window are reset,
                                // so measurement restarts under the new network type.
                                meter.sampleStartMs = elapsedRealtime
                                meter.bytesSinceSample = 0L
                                meter.totalBytes = 0L
                                meter.totalTimeMs = 0L
                                val sampleWindow = meter.sampleWindow
                                sampleWindow.samples.clear()
                                sampleWindow.sortOrder = -1
                                sampleWindow.nextIndex = 0
                                sampleWindow.totalWeight = 0
                            }
                        }
                    }
                }
            }

            13 -> {
                val worker = target as ConstraintTrackingWorker
                // If d already holds a CancelledMarker, the branch does nothing.
                if (worker.d.value !is CancelledMarker) {
                    // The delegate class name comes from the input data. A null or empty name ends
                    // the work with o_2().
                    val delegateClassName = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.t_2.d()
                    if (delegateClassName == null || delegateClassName.length == 0) {
                        logger.b(TrackingTags.TAG, "No worker to delegate to.")
                        worker.d.set(androidx.work.o_2())
                    } else {
                        val creator = worker.workerFactory
                        val appContext = worker.applicationContext
                        val workSpec = worker.a
                        // The worker factory builds the delegate from the class name and the
                        // worker's a. A null result also ends the work with o_2().
                        worker.e = creator.a(appContext, delegateClassName, workSpec)
                        if (worker.e == null) {
                            logger.a(TrackingTags.TAG, "No worker to delegate to.")
                            worker.d.set(androidx.work.o_2())
                        } else {
                            val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                            // The worker's own WorkSpec is looked up by id; if it is absent, the
                            // work ends with o_2().
                            val spec = workManager.workDatabase.workSpecDao().getWorkSpec(worker.id.toString())
                            if (spec == null) {
                                worker.d.set(androidx.work.o_2())
                            } else {
                                // Constraints are checked against the trackers for this single
                                // spec before the delegate is started.
                                val listener = TypedHolder(workManager.trackers, worker)
                                listener.updateConstraints(b0_2.c(spec))
                                if (listener.isNotConstrained(worker.id.toString())) {
                                    logger.a(TrackingTags.TAG, "Constraints met for delegate $delegateClassName")
                                    try {
                                        val future = worker.e!!.startWork()
                                        // The PendingTask of kind 17 runs on backgroundExecutor
                                        // once the delegate's future completes.
                                        future.addListener(PendingTask(17, worker, future), worker.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        val tag = TrackingTags.TAG
                                        val message = "Delegated worker $delegateClassName threw exception in startWork."
                                        // The stack trace is logged only when the logger's level a
                                        // is at most 3.
                                        if (logger.a <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // worker.b guards c. If c is set the result is p_2(),
                                        // otherwise o_2().
                                        synchronized(worker.b) {
                                            if (worker.c) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                worker.d.set(androidx.work.p_2())
                                            } else {
                                                worker.d.set(androidx.work.o_2())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(TrackingTags.TAG, "Constraints not met for delegate $delegateClassName. Requesting retry.")
                                    // Unmet constraints end this attempt with p_2() after the
                                    // retry message is logged.
                                    worker.d.set(androidx.work.p_2())
                                }
                            }
                        }
                    }
                }
            }

            14 -> {
                val controller = target as VisibilityController
                controller.update(false)
            }

            15 -> {
                val refresher = target as WidgetRefresher
                refresher.refresh()
            }

            16 -> {
                val view = target as InvalidatingView
                view.invalidate()
            }

            17 -> {
                ScheduledAction.execute(target as ScheduledAction)
            }

            18 -> {
                // Unregisters the handler's AudioOutputReceiver from its context. Android throws
                // IllegalArgumentException if that receiver is not registered there.
                val handler = target as XandrAdLoadedHandler
                (handler.context as Context).unregisterReceiver(handler.receiver as AudioOutputReceiver)
            }

            19 -> {
                val receiver = target as AudioOutputReceiver
                // updatePlayback(3, false) is called only while the receiver's registration is
                // marked registered.
                if (receiver.registration.registered) {
                    receiver.listener.player.updatePlayback(3, false)
                }
            }

            20 -> {
                val engine = target as PlaybackEngine
                val wakeLockManager = engine.audioSessionHelper
                val context = engine.context
                val sdkLevel = BitStreamUtils.sdkLevel
                // A new audio session id is generated on this thread and stored on the helper. It
                // is then passed as an Integer to a kind-14 PendingTask posted on the helper's
                // handler.
                val sessionId = AudioUtils.getAudioManager(context).generateAudioSessionId()
                wakeLockManager.audioSessionId = sessionId
                (wakeLockManager.handler as HandlerWrapper).post(PendingTask(14, wakeLockManager, Integer.valueOf(sessionId)))
            }

            21 -> {
                val message = target as QueuedMessage
                try {
                    // The empty synchronized block acquires and releases the message's monitor.
                    // This gives this thread a happens-before edge with writes made earlier under
                    // that lock.
                    synchronized(message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markProcessed(true) runs in finally, so the message is marked even when
                        // handleMessage throws.
                        message.markProcessed(true)
                    }
                } catch (e: MessageException) {
                    // A MessageException is logged and rethrown wrapped in RuntimeException; other
                    // exceptions propagate as they are.
                    BackgroundExecutors.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            22 -> {
                val handle = target as ClosableHandle
                handle.close()
            }

            23 -> {
                val releaser = target as HandleReleaser
                // released is set before drain, so the drain runs with the flag already true.
                releaser.released = true
                releaser.drain()
            }

            24 -> {
                // A null handle map is skipped; otherwise every handle in its values is released
                // in iteration order.
                val e = (target as HandleRegistry).handles as HandleMap<*, *>?
                if (e != null) {
                    val iterator = (e.values as Collection<Handle>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().release()
                    }
                }
            }

            25 -> {
                val reporter = target as EventReporter
                // Event 1028 is dispatched with an EventTask of kind 21 before listenerQueue is
                // released.
                reporter.dispatch(reporter.createEventContext(), 1028, EventTask(21))
                reporter.listenerQueue.release()
            }

            26 -> {
                val settler = target as StateSettler
                // posted is cleared first, before any settling step runs.
                settler.posted = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still has settling to do, settling continues toward
                // targetState. Otherwise, if behavior.h is 2, r(targetState) is called.
                if (dragHelper != null && dragHelper.keepSettling()) {
                    settler.continueSettling(settler.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(settler.targetState)
                }
            }

            27 -> {
                val releaser = target as PoolReleaser
                // As in kind 23, the flag is set before drain runs.
                releaser.closed = true
                releaser.drain()
            }

            28 -> {
                // This is the same release loop as kind 24, over ProviderHelper's handles.
                val e = (target as ProviderHelper).handles as HandleMap<*, *>?
                if (e != null) {
                    val iterator = (e.values as Collection<Handle>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().release()
                    }
                }
            }

            else -> {
                // Every kind outside 0 to 28, including negative values, fires the target as a
                // DeferredCallback.
                DeferredCallback.fire(target as DeferredCallback)
            }
        }
    }
}
