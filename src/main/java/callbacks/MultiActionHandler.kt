/*
 * One class implements eight callback interfaces, and the constructor's target is cast to whatever
 * type the invoked method needs. The kind value chooses a branch only in accept, attachCompleter
 * and then; the other methods ignore it. A target whose type does not match the method being
 * called fails with ClassCastException at the cast. Results reach the caller either directly or
 * through calls on the target.
 */
package callbacks

import actions.StorageAction
import android.text.TextUtils
import androidx.media3.common.b_2
import app.measurement.TestDeviceTracker
import app.runner.Transformer
import app.task.ImageListener
import app.task.ImageProxy
import app.util2.Logger2
import batches.EventBatch
import calls.TaskCallable
import camera.CameraAvailabilityFetcher
import camera.SessionConfigUpdater
import camera.ZslControlImpl
import codec.CodecConfig
import codec.CodecMimeTypes
import codec.CodecScorer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import display.SpreadPage
import display.TriggerController
import events.EventItem
import functions.Filter
import functions.Visitor
import futures.CompleterAttacher
import futures.DeferredHolder
import logging.Logging
import preview.TextureViewImpl
import providers.Consumer2
import providers.ValueHolder
import results.Result
import tracker.events.RunnableDispatcher
import tasks.TaskContinuation
import triggers.TriggerItem

// Shared callback implementation; kind selects which callback an instance serves.
class MultiActionHandler(private val target: Any?, private val kind: Int) :
    TaskContinuation, CodecScorer, CompleterAttacher, ImageListener, Transformer, Visitor, Filter, Consumer2 {

    /**
     * Returns 1 only when the codec's mime type equals the format's n value or its alternative
     * mime type, and the codec supports the format and is compatible with it; otherwise returns 0.
     */
    override fun score(value: Any?): Int {
        val format = target as b_2
        val codec = value as CodecConfig
        val mimeType = codec.mimeType
        if (mimeType != format.n && mimeType != CodecMimeTypes.alternativeMimeType(format)) {
            return 0
        }
        if (codec.isFormatSupported(format, false) && codec.isCompatible(format)) {
            return 1
        }
        return 0
    }

    override fun accept(value: Any?) {
        when (kind) {
            10 -> {
                val controller = target as TriggerController
                val eventBatch = value as EventBatch
                // A set, so a name used by several triggers or events is counted once toward the
                // 50 check.
                val triggerNames: MutableSet<String> = HashSet()
                for (eventItem: EventItem in eventBatch.items()) {
                    for (triggerItem: TriggerItem in eventItem.triggers()) {
                        if (!TextUtils.isEmpty(triggerItem.event().name())) {
                            triggerNames.add(triggerItem.event().name())
                        }
                    }
                }
                // Only logs here; the set is passed on as collected.
                if (triggerNames.size > 50) {
                    Logging.infoHeadless("Too many contextual triggers defined - limiting to 50")
                }
                Logging.debugHeadless("Updating contextual triggers for the following analytics events: $triggerNames")
                controller.triggers.update(triggerNames)
            }
            else -> {
                val tracker = target as TestDeviceTracker
                val eventBatch = value as EventBatch
                val propertyStore = tracker.propertyStore
                // Once the device is marked as a test device, this whole block is skipped,
                // fetchCount included.
                if (!tracker.isTestDevice) {
                    // The && short-circuits, so fetchCount grows only while isFreshInstall is
                    // true: on the fifth such call (count reaches 5), the flag is cleared and
                    // persisted.
                    if (tracker.isFreshInstall && ++tracker.fetchCount >= 5) {
                        tracker.isFreshInstall = false
                        propertyStore.setBoolean("fresh_install", false)
                    }
                    for (eventItem: EventItem in eventBatch.items()) {
                        if (eventItem.isTest()) {
                            tracker.isTestDevice = true
                            propertyStore.setBoolean("test_device", true)
                            Logging.infoHeadless("Setting this device as a test device")
                            // The first test event ends the scan, because the device is already
                            // marked.
                            return
                        }
                    }
                }
            }
        }
    }

    override fun apply(value: Any?): Result {
        // The value goes through unchanged, and the result is cast to Result.
        return (target as StorageAction).invoke(value) as Result
    }

    override fun onImageAvailable(imageProxy: ImageProxy) {
        val zslControl = target as ZslControlImpl
        try {
            val frame = imageProxy.acquireLatestImage()
            // A null means no frame was ready, so nothing is enqueued.
            if (frame != null) {
                zslControl.imageBuffer.enqueue(frame)
            }
        } catch (e: IllegalStateException) {
            // The exception is logged and swallowed, so that frame is dropped and the listener
            // keeps running.
            Logger2.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun consume(holder: ValueHolder) {
        val page = target as SpreadPage
        page.instance = holder.get()
    }

    /**
     * Returns a tag string naming the operation. In kinds 3 and 5, the completer is handed to work
     * posted on the target's executor, so it completes after this method returns. Any other kind
     * stores the completer on the texture view.
     */
    override fun attachCompleter(completer: DeferredHolder): Any? {
        return when (kind) {
            3 -> {
                val updater = target as SessionConfigUpdater
                updater.executor.execute(RunnableDispatcher(14, updater, completer))
                "updateSessionConfigAsync"
            }
            5 -> {
                val fetcher = target as CameraAvailabilityFetcher
                fetcher.executor.execute(RunnableDispatcher(19, fetcher, completer))
                "FetchData for CameraAvailability"
            }
            else -> {
                (target as TextureViewImpl).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun test(value: Any?): Boolean {
        val eventName = target as String
        val eventItem = value as EventItem
        // ON_FOREGROUND matches any test event, without checking its triggers.
        if (eventName == "ON_FOREGROUND" && eventItem.isTest()) {
            return true
        }
        for (triggerItem: TriggerItem in eventItem.triggers()) {
            // A trigger matches if either its type's string form or its event name equals
            // eventName.
            if (triggerItem.triggerType().toString() != eventName && triggerItem.event().name() != eventName) {
                continue
            }
            Logging.debugHeadless("The event $eventName is contained in the list of triggers")
            return true
        }
        return false
    }

    override fun then(task: Task<*>): Any? {
        // The incoming task is not read. Kind 0 returns the callable's own task; any other kind
        // runs the Runnable at once and returns a task already completed with null.
        return when (kind) {
            0 -> (target as TaskCallable).call() as Task<*>
            else -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
        }
    }
}
