/*
 * A Runnable carrying an integer kind and two untyped operands, first and second. run switches on
 * kind and casts the operands to the types that branch expects. A mismatched pairing therefore
 * fails with ClassCastException only when the task runs, not when it is built. Each branch is
 * independent: it reads or mutates shared objects reached through the operands, often under those
 * objects' own locks.
 */
package app.task

import android.content.Context
import android.content.IntentFilter
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import androidx.work.impl.workers.ConstraintTrackingWorker
import audio.AudioHolder
import binding.Binding
import cache.StateCache
import camera.SurfaceEvent
import camera.SurfaceRequest
import channels.Message
import channels.Sink
import channels.SinkImpl
import common.Assertions
import common.NetworkTypeMonitor
import common.Platform
import common.TelephonyCallbacks
import concurrent.ResultFuture
import deferred.DeferredProvider
import deferred.LazySet
import app.ui4.LambdaDispatcher
import emitter.Emitter
import foreground.ForegroundTask
import functions.Acceptor
import futures.Cancellation
import futures.SettableResult
import gl.GlChecks
import handles.TaskHandle
import images.ImageLoader
import inject.Provider
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lambdas.TaskLambda
import live.MergedData
import live.MergedObserver
import app.util2.Logger2
import maps.MapEntry
import metrics.MetricsCollector
import network.Endpoint
import payload.Payload
import playback.PlaybackInfoUpdate
import playback.ValueTracker
import player.ComponentListener
import player.ListenerEvent
import player.PlaybackState
import player.PlayerCore
import player.PlaylistTimeline
import player.SourceHolder
import processing.SurfaceOutput
import processing.SurfaceProcessor
import processing.SurfaceReleaser
import receivers.MultiReceiver
import session.SessionState
import strict.PolicyViolation
import surfaces.CloseListener
import sync.Latch
import tasks.BlockingTask
import threads.PriorityThreadFactory
import threads.SettableTask
import timeline.Timeline
import tracker.TrackerLog
import util.CacheUpdater
import workers.WorkerTags

class PendingTask(
    val kind: Int,
    val first: Any?,
    val second: Any?) : Runnable {

    /**
     * Parameter order is swapped on purpose: the camera becomes first and the repository second,
     * matching the casts in kind 2.
     */
    constructor(repository: CameraRepository, camera: CameraUnit) : this(2, camera, repository)

    /**
     * Under the provider's lock, takes the pending handler, clears it and installs source as the
     * delegate. The handler is then invoked outside the lock. A second call finds the delegate no
     * longer EMPTY and throws IllegalStateException.
     */
    private fun completeProvide() {
        val provider = first as DeferredProvider
        val source = second as Provider
        if (provider.delegate !== DeferredProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val handler = synchronized(provider) {
            val current = provider.handler
            provider.handler = null
            provider.delegate = source
            current
        }
        handler!!.handle(source)
    }

    /**
     * While lazySet.values is null, the provider is kept unresolved in providers. Once values
     * exists, the provider is resolved right away with get(). Holding lazySet's lock keeps the
     * null check and the add together for other code that locks the same object.
     */
    private fun addToList() {
        val lazySet = first as LazySet
        val provider = second as Provider
        synchronized(lazySet) {
            if (lazySet.values == null) {
                lazySet.providers.add(provider)
            } else {
                lazySet.values.add(provider.get())
            }
        }
    }

    override fun run () { when (kind) {
        0 -> { val camera = first as CameraUnit ; val observer = second as androidx.lifecycle.g0_2
        camera.info().stateData().g(observer)
        }
        1 -> { val holder = first as ObservableHolder ; val subscriber = second as Subscriber
        holder.observable().subscribe(subscriber)
        }
        2 -> { val repository = second as CameraRepository ; val camera = first as CameraUnit
        // The last camera removed from releasingCameras completes the completer with null. It also
        // clears completer and pendingFuture, so the next release starts without a stale future.
        synchronized(repository.lock) {
            repository.releasingCameras.remove(camera)
            if (repository.releasingCameras.isEmpty()) {
                repository.completer!!.set(null)
                repository.completer = null
                repository.pendingFuture = null
            }
        }
        }
        3 -> { val surface = first as SurfaceHandle ; val stackTrace = second as String?
        try {
            // get() blocks the running thread until termination completes. The active count is
            // decremented only on success.
            surface.terminationFuture.get()
            surface.printCount(SurfaceHandle.activeCount.decrementAndGet(), SurfaceHandle.totalCount.get(), "Surface terminated")
        } catch (e: Exception) {
            // On failure, logs the stack trace string captured earlier. It then rethrows as
            // IllegalArgumentException, reading closed and useCount under surface.lock.
            Logger2.error("DeferrableSurface",
                "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)
            synchronized(surface.lock) {
                throw IllegalArgumentException(
                    String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                        surface, surface.closed, surface.useCount),
                    e
                )
            }
        }
        }
        4 -> { val binding = first as Binding ; val observer = second as ActiveObserver
        (binding.target as androidx.lifecycle.f0_2).g(observer)
        }
        5 -> { val observer = first as ActiveObserver ; val holder = second as ValueHolder
        // Activity is checked when the task runs. A value reaching an observer that has since
        // become inactive is dropped.
        if (observer.active.get()) {
            observer.delegate.deliver(holder.value)
        }
        }
        6 -> { val task = first as ForegroundTask ; val result = second as SettableResult
        // If the worker's future already holds a Cancellation, result is cancelled with
        // interruption allowed. Otherwise result follows the foreground info future.
        if (task.future.value !is Cancellation) {
            result.setFuture(task.worker.getForegroundInfoAsync())
        } else {
            result.cancel(true)
        }
        }
        7 -> { val merged = first as MergedData; val source = second as androidx.lifecycle.d0_2?
        val dispatcher = LambdaDispatcher(merged, 12)
        val mergedObserver = MergedObserver(dispatcher)
        if (source == null) {
            throw NullPointerException("source cannot be null")
        }
        val wrapper = androidx.lifecycle.e0_2(source, mergedObserver)
        val sources = merged.sources
        // sources is a linked map with head, tail and count fields. A missing source is appended
        // at the tail. Example: on an empty map, head and tail both become the new entry and count
        // becomes 1. On a second add, the old tail's next and the new entry's previous link the
        // two, and tail moves to the new entry.
        val entry = sources.find(source)
        var existing: Any? = null
        if (entry != null) {
            existing = entry.value
        } else {
            val newEntry = MapEntry(source, wrapper)
            sources.count++
            val tail = sources.tail
            if (tail == null) {
                sources.head = newEntry; sources.tail = newEntry
            } else {
                tail.next = newEntry; newEntry.previous = tail; sources.tail = newEntry
            }
        }
        val previous = existing as androidx.lifecycle.e0_2?
        if (previous !== null && previous.b !== mergedObserver) {
            throw IllegalArgumentException(
                "This source was already added with the different observer"
            )
        }
        // Only a newly added source is observed immediately, and only while merged has active
        // observers. Otherwise observation is left to whatever activates merged later.
        if (previous === null && merged.activeCount > 0) {
            source.d(wrapper)
        }
        }
        8 -> { val task = first as BlockingTask ; val latch = second as CountDownLatch
        // countDown sits in finally, so a waiting thread is released even when the task throws.
        // The exception still propagates.
        try {
            task.run()
        } finally {
            latch.countDown()
        }
        }
        9 -> { val context = first as Context ; val latch = second as Latch
        // The audio manager is stored before the latch is released, so a thread waiting on the
        // latch sees the field already set. The stored value may be null.
        AudioHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        latch.release()
        }
        10 -> { val fragmentName = first as String? ; val violation = second as PolicyViolation
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation)
        // Rethrowing after logging makes the violation end the running thread.
        throw violation
        }
        11 -> { val emitter = first as Emitter ; val payload = second as Payload
        val store = emitter.store
        // With the database closed, the payload waits in pending under the store's lock. Otherwise
        // it is inserted directly.
        if (!store.isDatabaseOpen()) {
            synchronized(store) {
                store.pending.add(payload)
            }
        } else {
            store.ensureOpen()
            store.insert(payload)
        }
        val eventStore = emitter.store
        val count: Long
        // The buffer size comes from the "events" row count when the database is open, else from
        // pending's size. Example: with bufferSize 10 and 9 stored events, this payload brings the
        // count to 10 and triggers emission.
        if (eventStore.isDatabaseOpen()) {
            eventStore.ensureOpen()
            count = DatabaseUtils.queryNumEntries(eventStore.database, "events")
        } else {
            count = eventStore.pending.size.toLong()
        }
        // compareAndSet lets only one run start emission while sending is true. A failure resets
        // sending so a later run can retry.
        if (count >= emitter.config.bufferSize && emitter.sending.compareAndSet(false, true)) {
            try {
                emitter.beginEmission()
                emitter.emit(emitter.connection.get() as Endpoint)
            } catch (e: Throwable) {
                emitter.sending.set(false)
                TrackerLog.error(emitter.tag, "Received error during emission process: %s", e)
            }
        }
        }
        12 -> { val task = first as Runnable? ; val handler = second as com.google.firebase.messaging.q_2?
        if (task != null) {
            try {
                task.run()
            } catch (e: Throwable) {
                handler?.a(e)
            }
        }
        }
        13 -> { val cache = first as StateCache; val entries = second as LongSparseArray<*>
        CacheUpdater.restore(cache, entries)
        }
        14 -> { val tracker = first as ValueTracker ; val newValue = second
        val oldValue = tracker.current
        // current is updated before the comparison. When the value changed, both values must be
        // Int, or the casts throw after current was already overwritten. The new session id goes
        // to renderer types 1 and 2 with message code 10, then to listeners as event 21.
        tracker.current = newValue
        if (oldValue != newValue) {
            val player = (tracker.listener as ComponentListener).player
            oldValue as Int
            val sessionId = newValue as Int
            player.checkThread()
            player.sendToRenderers(1, sessionId, 10)
            player.sendToRenderers(2, sessionId, 10)
            player.listeners.send(21, ListenerEvent(sessionId, 1))
        }
        }
        15 -> { val monitor = first as NetworkTypeMonitor ; val context = second as Context
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Each run registers a new receiver for CONNECTIVITY_CHANGE broadcasts, built with mode 11
        // around the monitor.
        context.registerReceiver(MultiReceiver(11, monitor, false), filter)
        }
        16 -> { val receiver = first as MultiReceiver ; val context = second as Context
        val monitor = receiver.target as NetworkTypeMonitor
        val connectivity = context.getSystemService("connectivity") as ConnectivityManager?
        // Maps the active connection to a network type code
        val networkType = run network@{
            if (connectivity == null) return@network 0
            val info = try {
                connectivity.activeNetworkInfo
            } catch (e: SecurityException) {
                return@network 0
            }
            if (info == null || !info.isConnected) return@network 1
            when (info.type) {
                0, 4, 5 -> {}
                1 -> return@network 2
                6 -> return@network 5
                9 -> return@network 7
                else -> return@network 8
            }
            when (info.subtype) {
                1, 2 -> 3
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                13 -> 5
                18 -> 2
                20 -> if (Platform.SDK_INT >= 29) 9 else 0
                else -> 6
            }
        }
        // On SDK 31 and above, code 5 is handed to TelephonyCallbacks instead of being set
        // directly on the monitor.
        if (Platform.SDK_INT >= 31 && networkType == 5) {
            TelephonyCallbacks.register(context, monitor)
        } else {
            monitor.updateType(networkType)
        }
        }
        17 -> { val worker = first as ConstraintTrackingWorker ; val innerFuture = second as ResultFuture
        // Under worker.b's lock, worker.d receives an exception when worker.c is true, and follows
        // innerFuture otherwise.
        synchronized(worker.b) {
            if (worker.c) {
                val future = worker.d
                val tag = WorkerTags.TAG
                future.setException(androidx.work.p_2())
            } else {
                worker.d.setFuture(innerFuture)
            }
        }
        }
        18 -> { val sink = first as Sink ; val message = second as Message
        (sink as SinkImpl).deliver(message, Unit)
        }
        19 -> completeProvide()
        20 -> addToList()
        21 -> { val loader = first as ImageLoader ; val bitmap = second as Bitmap
        ImageLoader.onBitmap(loader, bitmap)
        }
        22 -> { val factory = first as PriorityThreadFactory ; val task = second as Runnable
        // Priority and StrictMode policy are applied to the current thread before the task runs,
        // so they affect the thread that executes it.
        android.os.Process.setThreadPriority(factory.priority)
        val policy = factory.threadPolicy
        if (policy != null) {
            StrictMode.setThreadPolicy(policy)
        }
        task.run()
        }
        23 -> { val callable = first as Callable<*>
        val task = (second as TaskHandle).result as SettableTask
        // The callable's value or its Exception completes the task. An Error is not caught and
        // propagates out of run.
        try {
            task.set(callable.call())
        } catch (e: Exception) {
            task.setError(e)
        }
        }
        24 -> { val player = first as PlayerCore ; val update = second as PlaybackInfoUpdate
        // Acknowledgements accumulate until pendingAcks reaches zero, and a discontinuity reason
        // is held until then. Example: with 3 pending, an update acking 2 leaves 1 and applies
        // nothing. The next update acking 1 reaches 0 and applies its state.
        val remaining = player.pendingAcks - update.operationAcks
        player.pendingAcks = remaining
        if (update.positionDiscontinuity) {
            player.pendingReason = update.discontinuityReason
            player.hasPendingReason = true
        }
        if (remaining == 0) {
            val timeline = (update.playbackInfo as PlaybackState).timeline
            // A timeline that goes from non-empty to empty resets the masking index to -1 and the
            // masking position to 0.
            if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskingIndex = -1
                player.maskingPositionMs = 0L
            }
            if (!timeline.isEmpty()) {
                val timelines = (timeline as PlaylistTimeline).timelines
                val list = Arrays.asList(*timelines)
                // Child timelines are assigned to holders by index, so the two counts must match
                // or the check fails.
                Assertions.check(list.size == player.holders.size)
                for (index in 0 until list.size) {
                    (player.holders[index] as SourceHolder).timeline = list[index] as Timeline
                }
            }
            val positionChanged: Boolean
            // The value starts at Long.MIN_VALUE plus one and stays there unless a pending
            // discontinuity also changed the period or requested position.
            var positionUs = -9223372036854775807L
            if (player.hasPendingReason) {
                positionChanged = (update.playbackInfo as PlaybackState).periodId != player.playbackInfo.periodId || (update.playbackInfo as PlaybackState).requestedPositionUs != player.playbackInfo.positionUs
                if (positionChanged) {
                    // For a non-ad period, the period offset is added after the lookup fills
                    // player.period. Example: a requested position of 5000000 with an offset of
                    // 1000000 gives 6000000. Otherwise the requested position is used unchanged.
                    positionUs = if (!timeline.isEmpty() && !(update.playbackInfo as PlaybackState).periodId.isAd()) {
                        val info = update.playbackInfo as PlaybackState
                        val periodId = info.periodId
                        val requestedPositionUs = info.requestedPositionUs
                        val uid = periodId.uid
                        val period = player.period
                        timeline.getPeriodByUid(uid, period)
                        requestedPositionUs + period.offsetUs
                    } else {
                        (update.playbackInfo as PlaybackState).requestedPositionUs
                    }
                }
            } else {
                positionChanged = false
            }
            // The flag is cleared before applyState, but pendingReason keeps its value.
            player.hasPendingReason = false
            player.applyState(update.playbackInfo as PlaybackState, 1, positionChanged, player.pendingReason, positionUs, -1, false)
        }
        }
        25 -> { val onSessionUpdate = first as Acceptor ; val state = second as SessionState
        onSessionUpdate.accept(state)
        }
        26 -> { val processor = first as SurfaceProcessor ; val output = second as SurfaceOutput
        // The surface is obtained with a close listener bound to this processor and output. It is
        // given to the renderer and recorded in outputSurfaces under its output.
        val surface: Surface = output.getSurface(processor.executor, CloseListener(1, processor, output))
        processor.renderer.p(surface)
        processor.outputSurfaces.put(output, surface)
        }
        27 -> { val processor = first as SurfaceProcessor ; val request = second as SurfaceRequest
        processor.inputCount++
        val renderer = processor.renderer
        // Both checks run before any GL texture is created: the renderer must be initialized and
        // running on its own thread.
        GlChecks.checkInitialized(renderer.b as AtomicBoolean, true)
        GlChecks.checkThread(renderer.d as Thread)
        val texture = SurfaceTexture(renderer.a)
        val resolution = request.resolution
        // The texture's buffer is sized to the requested resolution. Frame-available callbacks
        // then reach the processor on processor.handler, and the releaser is given the texture and
        // surface.
        texture.setDefaultBufferSize(resolution.width, resolution.height)
        val surface = Surface(texture)
        val executor = processor.executor
        request.setListener(executor, TaskLambda(18, processor, request))
        request.provideSurface(surface, executor, SurfaceReleaser(processor, request, texture, surface))
        texture.setOnFrameAvailableListener(processor, processor.handler)
        }
        28 -> { val output = first as SurfaceOutput ; val callbackRef = second as AtomicReference<*>
        (callbackRef.get() as Acceptor).accept(SurfaceEvent(output))
        }
        else -> {
        MetricsCollector.reportTrackChange(first as MetricsCollector, second as TrackChangeEvent)
        }
    }}
}
