/*
 * Bundles many single-method callbacks into one class: each instance keeps a target object and an
 * integer kind, and each interface method casts the target to the type it needs. Where one method
 * serves several behaviours, it switches on kind. The behaviours include event-store upkeep in
 * SQLite (reading drop metrics, purging old events, resetting metrics, scheduling destinations),
 * camera shutdown and deinit, closing stray images, building a no-backup database helper, building
 * selection entries, removing snapshot callbacks and scaling a media position. The kind must match
 * the target's real type, since every call starts with an unchecked cast.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.appnexus.opensdk.InitListener
import com.google.android.gms.internal.ads.e2_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import camera.DeepLinkViewModel
import camera.AnimationController
import camera.StateUpdate
import camera.CameraRuntime

import app.util2.Logger2
import app.util2.FutureBuilder

import app.ui2.ThreadUtils
import app.ui2.ExecutorProvider

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

import app.task.PendingTask
import app.task.ImageAvailableListener
import app.task.ImageSource
import app.task.ReleaseCallback
import app.task.CameraRepository

import kotlin.jvm.internal.Lambda

import collect.FrozenList
import collect.ListBuilder
import collect.ListFactory

import snapshot.StateValue

import activityresult.ResultCallback
import ads.event.AdEventTracker
import app.ads.XandrAdListener
import androidx.fragment.app.c_2
import app.storage.OpenHelper
import app.storage.OpenHelperConfiguration
import storage.sqlite.OpenHelperFactory
import callbacks.SelectorFunction
import coordination.EventRelay
import coordination.StartupTask
import events.PayloadEvent
import events.SendPriority
import eventstore.SqlEventStore
import futures.AdapterFuture
import futures.CompleterResolver
import futures.ResultCompleter
import handlers.ResultHandler
import immediatefutures.ImmediateResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import app.coroutine.DispatchLambda
import app.coroutine.SwitchLambda
import listenable.ListenableResult
import listeners.ResultFailureListener
import listeners.ResultSuccessListener
import media.MediaUtil
import media.TimeIndexMapper
import metrics.ClientMetrics
import metrics.DropReason
import reporting.MetricsBuilder
import requests.CompletionRequest
import selection.EntryFactory
import snapshots.SnapshotRegistry
import sqlitehelper.DatabaseOpenHelper
import synchronization.GuardedWork
import timeline.TimeRange
import tracks.TrackSet
import transport.Destination
import transport.EventSender
import upload.MetricsUploader

class DispatchTask : ButtonsKt, CompleterResolver, ResultSuccessListener, OpenHelperFactory, GuardedWork, TimeIndexMapper, OnCompleteListener<Any?>, DeepLinkViewModel, ImageAvailableListener, ResultFailureListener, ResultCallback, InitListener, EntryFactory {
    // kind selects which callback behaviour this instance provides for target
    @JvmField
    val kind: Int
    /**
     * Cast to a different type in each method; if the kind or method doesn't fit the stored
     * object, the cast throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(tracker: AdEventTracker, listener: XandrAdListener) {
        // Fixes kind at 21 with the tracker as target.
        this.kind = 21
        this.target = tracker
    }

    constructor(function1: Function1<*, *>) {
        // Kind 25 sends clearCallbacks down its single-callback branch.
        this.kind = 25
        this.target = function1 as Lambda<*>
    }

    /**
     * Appends to the target builder; obj must be a TimeRange or the cast throws.
     */
    override fun accept(obj: Any?) {
        (target as ListBuilder).add(obj as TimeRange)
    }

    override fun forward(update: StateUpdate) {
        (target as EventRelay).forward(update)
    }

    /**
     * Reads the function out of the StateValue at call time, so replacing the state's value
     * changes which function receives obj.
     */
    override fun onResult(obj: Any?) {
        ((target as StateValue).getValue() as Function1<Any?, *>).invoke(obj)
    }

    override fun onInitFinished(z: Boolean) {
        (target as be.pellatix.advertising.banner.config.j_2).invoke(z)
    }

    /**
     * Wraps the bytes in a PayloadEvent at DEFAULT priority and hands it to the target sender
     * together with a ResultHandler built with 25.
     */
    fun sendPayload(bs: ByteArray) {
        (target as EventSender).send(PayloadEvent(bs, SendPriority.DEFAULT, null), ResultHandler(25))
    }

    override fun discardImage(source: ImageSource) {
        when (kind) {
            17 -> {
                val controller = target as AnimationController
                // The pending count goes up under the controller's lock before process runs, so
                // the count already includes this image while it is being processed.
                synchronized(controller.lock) { controller.pendingCount += 1 }
                controller.process(source)
            }

            else -> {
                // Any image still acquirable from the source is closed here; an
                // IllegalStateException from acquiring, logging or closing is caught and dropped.
                try
                    {
                        val image: AutoCloseable? = source.acquireImage()
                        if (image != null) {
                            // Requires the main thread before the image is logged and closed.
                            ThreadUtils.assertMainThread()
                            Logger2.log("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                            image.close()
                        }
                    } catch (e: IllegalStateException) {
                    }
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            4 -> {
                val store = target as SqlEventStore
                // Starts the builder from an empty state: no start, an empty entry list, no totals
                // and an empty label.
                val builder = MetricsBuilder()
                builder.start = null
                builder.entries = ArrayList()
                builder.totals = null
                builder.label = ""
                val counts = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                try {
                    // The CursorReader built with kind 4 reads each row's log_source, reason and
                    // dropped count into the counts map and builder; its result is cast to
                    // ClientMetrics and the transaction is marked successful only if that read
                    // finishes.
                    val metrics = SqlEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), CursorReader(store, counts, builder, 4)) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            5 -> {
                val store = target as SqlEventStore
                // Events older than maxAge count as expired; with now 10000 and maxAge 3000 the
                // cutoff is 7000, so rows with timestamp_ms below 7000 go.
                val cutoff: Long = store.clock.now() - store.config.maxAge
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                try {
                    val strArr = arrayOf(java.lang.Long.toString(cutoff))
                    // Drop counts per transport are recorded as MESSAGE_TOO_OLD in the same
                    // transaction as the delete, so the counts cover the same rows the delete
                    // removes.
                    val rawQuery: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr)
                    try {
                        while (rawQuery.moveToNext()) {
                            val i: Int = rawQuery.getInt(0)
                            val string: String? = rawQuery.getString(1)
                            store.recordDrop(i, DropReason.MESSAGE_TOO_OLD, string)
                        }
                    } finally {
                        rawQuery.close()
                    }
                    // Returns the number of rows the delete removed.
                    val delete = database.delete("events", "timestamp_ms < ?", strArr)
                    database.setTransactionSuccessful()
                    return delete
                } finally {
                    database.endTransaction()
                }
            }
            6 -> {
                val store: SqlEventStore = (target as MetricsUploader).metricsStore as SqlEventStore
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                try {
                    // Clearing the drop table and stamping the upload time share one transaction,
                    // so either both happen or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val startupTask = target as StartupTask
                // Every destination the store yields for SelectorFunction(18) is scheduled with
                // the arguments 1 and false.
                for (destination: Destination in (startupTask.store as SqlEventStore).collect(SelectorFunction(18))) {
                    (startupTask.scheduler as WorkScheduler).schedule(destination, 1, false)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 11 forwards the target Intent, which may be null, and kind 12 calls d with
            // null; every other kind cancels the target future without interrupting it if it is
            // already running.
            11 -> com.google.firebase.messaging.b0_2.b(target as Intent?)
            12 -> (target as com.google.firebase.messaging.d0_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun shutdown(completer: ResultCompleter): Any? {
        when (kind) {
            1 -> {
                val request = target as CompletionRequest
                // Kind 1 only stores the completer on the request; the returned string is a label
                // for the future.
                request.completer = completer
                return "RequestCompleteListener[$request]"
            }

            15 -> {
                val runtime = target as CameraRuntime
                // The worker is stopped before the repository's deinit future is chosen.
                runtime.worker.stop()
                val repository: CameraRepository = runtime.cameraRepository
                val deinitFuture: ListenableResult = synchronized(repository.lock) {
                    // With no cameras left, an existing deinit future is reused, or an already
                    // completed result is used if none exists.
                    if (repository.cameras.isEmpty()) {
                        var current: ListenableResult? = repository.deinitFuture
                        if (current == null) {
                            current = ImmediateResult.COMPLETED
                        }
                        current
                    } else {
                        var pending: AdapterFuture? = repository.deinitFuture
                        if (pending == null) {
                            // The future is created once and reused by later shutdowns; creating
                            // it runs this class's shutdown with kind 27, whose else branch stores
                            // the completer on the repository.
                            pending = FutureBuilder.create(DispatchTask(repository, 27))
                            repository.deinitFuture = pending
                        }
                        // Cameras are copied to the releasing set before the map is cleared, so
                        // they stay tracked while their release runs on the executor.
                        repository.releasingCameras.addAll(repository.cameras.values)
                        for (pendingTask: PendingTask in repository.cameras.values) {
                            pendingTask.release().addListener(ReleaseCallback(repository, pendingTask), ExecutorProvider.get())
                        }
                        repository.cameras.clear()
                        pending
                    }
                }
                // The caller's completer is linked to the deinit future through c_2 on the
                // runtime's executor.
                deinitFuture.addListener(c_2(16, runtime, completer), runtime.executor)
                return "CameraX shutdownInternal"
            }

            else -> {
                val cameraRepository: CameraRepository = target as CameraRepository
                // Reached with kind 27 from the future built above; the completer is stored under
                // the repository lock.
                synchronized(cameraRepository.lock) { cameraRepository.deinitCompleter = completer }
                return "CameraRepository-deinit"
            }
        }
    }

    /**
     * Checks that a callback and a database name exist, then builds a helper in the no-backup
     * directory with data loss allowed, taking both flags from a fresh configuration set to true.
     */
    override fun open(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        // A null name or one of length zero throws.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        var noBackupConfiguration = OpenHelperConfiguration(context, name, callback, true, true)
        return DatabaseOpenHelper(noBackupConfiguration.context, noBackupConfiguration.name, noBackupConfiguration.callback, noBackupConfiguration.useNoBackupDirectory, noBackupConfiguration.allowDataLoss)
    }

    /**
     * Makes one entry per track, index 0 up to size minus 1; each gets the same i and values at
     * that index, so values needs at least trackSet.size elements or the lookup throws.
     */
    override fun buildEntries(i: Int, trackSet: TrackSet, values: IntArray): FrozenList {
        val selector = target as Selector
        var builder = ListFactory.builder()
        for (i2 in 0 until trackSet.size) {
            builder.add(SelectionEntry(i, trackSet, i2, selector, values[i2]))
        }
        return builder.build()
    }

    override fun onFailure(exc: Exception) {
        (target as com.fasterxml.jackson.module.kotlin.b_2).invoke(exc)
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            // Kind 2 calls the DispatchLambda; kind 10 and every other kind call the target as a
            // SwitchLambda.
            2 -> (target as DispatchLambda).invoke(obj)
            10 -> (target as SwitchLambda).invoke(obj)
            else -> (target as SwitchLambda).invoke(obj)
        }
    }

    fun clearCallbacks() {
        when (kind) {
            25 -> {
                val callback = target as Lambda<*>
                // Kind 25 swaps singleCallbacks for its d0 result under the lock, then calls
                // refresh on the current snapshot outside the lock.
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.singleCallbacks = SnapshotRegistry.singleCallbacks.d0(callback)
                }
                SnapshotRegistry.refresh(SnapshotRegistry.current)
            }

            else -> {
                // Other kinds treat the target as a two-argument function, update pairCallbacks
                // the same way and call no refresh.
                val callback = target as Function2<*, *, *>
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.pairCallbacks = SnapshotRegistry.pairCallbacks.d0(callback)
                }
            }
        }
    }

    override fun clampIndex(position: Long): Long {
        var playerMediaSpec: e2_2 = target as e2_2
        // Multiplies before dividing by one million to keep precision, then clamps to 0 through j
        // minus 1: position 2500000 with e 30 gives 75, which becomes 49 if j is 50, while a
        // negative result becomes 0; a very large position times e can overflow Long first.
        return MediaUtil.clamp((position * playerMediaSpec.e) / 1000000L, 0L, playerMediaSpec.j - 1L)
    }
}
