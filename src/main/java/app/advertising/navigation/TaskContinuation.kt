/*
 * Holds up to four captured values and runs one of several suspend bodies. These cover collecting
 * sheet state into back-stack states, requesting a scroll-capture image, recording UTM values
 * after the tracker is ready, running an action while a broadcast receiver is registered,
 * reporting an error then cancelling a watchdog scope, polling a deadline to cancel a scope on
 * timeout, and loading categories through a repository. invoke asks create for a fresh copy bound
 * to the given completion, then starts that copy's invokeSuspend. label separates the first run
 * (0) from the resume after the single suspension point (1).
 */
package app.advertising.navigation

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import callbacks.ScopedCallback
import app.aisles.CategoriesViewModel
import collectors.EntryStateCollector
import concurrency.TaskScope
import concurrency.Tasks
import continuation.Resumable
import database.Action
import app.folder5.EditionId
import errors.ErrorReporter
import flows.CountingCollector
import flows.FlowOperators
import geometry.PixelRect
import graphics.RectConversions
import intrinsics.Markers
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import listeners.Listener
import logging.Logger
import results.Results
import scrollcapture.CaptureCallback
import selectors.StateSelector
import androidx.compose.runtime.MutableState
import suspending.SuspendBody
import ui.theme.ThemeController
import watchdog.StateReceiver
import watchdog.TimeoutCancellation
import watchdog.WatchdogScope

// Several suspend bodies share this class; [variant] selects which one runs.
class TaskContinuation : SuspendBody, Function2<Any?, Any?, Any?> {
    /**
     * Set to 1 just before the one call that may suspend. A resumed run then skips the setup and
     * only checks the result. Any other value throws.
     */
    @JvmField
    var label: Int = 0
    /**
     * Chooses the body in both create and invokeSuspend. Values 0 to 5 have their own branch, and
     * any other value runs the repository-load body.
     */
    @JvmField
    val variant: Int
    /**
     * What second, third and fourth hold depends on variant. For example, variant 2 reads first
     * through fourth as source, medium, campaign and tracker.
     */
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    var first: Any? = null

    /**
     * Used for variant 3. first stays null until create stores the start value.
     */
    constructor(context: Context, action: Action, listener: Listener, completion: Resumable?) : super(2, completion) {
        variant = 3
        second = context
        third = action
        fourth = listener
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Resumable?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Each call returns a new instance with the same captured values and the given completion, so
     * one template can start many runs. The copy's label starts at 0.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        return when (variant) {
            0 -> TaskContinuation(first, second, third, fourth, completion, 0)
            1 -> TaskContinuation(first, second, third, fourth, completion, 1)
            2 -> TaskContinuation(first, second, third, fourth, completion, 2)
            // Only this variant keeps the start value. Every other variant ignores value and
            // copies first unchanged.
            3 -> {
                val continuation = TaskContinuation(second as Context, third as Action, fourth as Listener, completion)
                // The receiver passed on start is kept for the body
                continuation.first = value
                continuation
            }
            4 -> TaskContinuation(first, second, third, fourth, completion, 4)
            5 -> TaskContinuation(first, second, third, fourth, completion, 5)
            else -> TaskContinuation(first, second, third, fourth, completion, 6)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED if the body suspended; otherwise it returns the body's own
     * result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Resumable) as TaskContinuation).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = Markers.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val sheetState = first as ThemeController
                    // snapshotFlow emits each time the state read through the selector changes.
                    val flow = FlowOperators.wrap(snapshotFlow(StateSelector(sheetState, 21)))
                    val collector = EntryStateCollector(
                        second as NavBackStackEntry,
                        third as MutableState<*>,
                        fourth as MutableState<*>,
                        7
                    )
                    // label is set before collecting, so if collect suspends, the later resume
                    // only checks the result.
                    label = 1
                    val ref = Ref.IntRef()
                    val collected = flow.collect(CountingCollector(ref, collector), this)
                    // Any result other than the suspension marker is mapped to Unit. The body
                    // therefore returns suspended only when collect really suspended.
                    if ((if (collected !== Markers.COROUTINE_SUSPENDED) Unit else collected) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            1 -> {
                val suspended = Markers.COROUTINE_SUSPENDED
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(outcome)
                } else {
                    Results.throwOnFailure(outcome)
                    val callback = first as CaptureCallback
                    val session = second as ScrollCaptureSession
                    val rect = third as Rect
                    // Copies the edges unchanged, so Rect(0, 0, 100, 50) becomes PixelRect(0, 0,
                    // 100, 50).
                    val bounds = PixelRect(rect.left, rect.top, rect.right, rect.bottom)
                    label = 1
                    outcome = CaptureCallback.requestImage(callback, session, bounds, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // On resume, outcome is the value passed to resume. Both paths therefore arrive
                // here with the captured PixelRect, which is converted back and handed to the
                // consumer.
                val captured = outcome as PixelRect
                (fourth as Consumer<Rect>).accept(RectConversions.toAndroidRect(captured))
                return Unit
            }

            2 -> {
                val tracker = fourth as AnalyticsTracker
                val campaign = third as String
                val medium = second as String
                val source = first as String
                val suspended = Markers.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    Logger.shared.log("on utm received $source $medium $campaign")
                    val pending = tracker.pending
                    label = 1
                    // The UTM values are recorded only after pending completes, whether it
                    // completes immediately or after a resume.
                    if (pending.await(this) === suspended) {
                        return suspended
                    }
                }
                tracker.recordUtm(source, medium, campaign, false)
                return Unit
            }

            3 -> {
                val context = second as Context
                val suspended = Markers.COROUTINE_SUSPENDED
                var outcome = result
                val receiver: StateReceiver
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The receiver is read from first, where it was stored before the suspension.
                    receiver = first as StateReceiver
                    try {
                        // If the action failed while suspended, the receiver is unregistered
                        // before the error is rethrown, so a failure never leaves it registered.
                        Results.throwOnFailure(outcome)
                    } catch (error: Throwable) {
                        context.unregisterReceiver(receiver)
                        throw error
                    }
                } else {
                    Results.throwOnFailure(outcome)
                    val scope = first as TaskScope
                    receiver = StateReceiver(ScopedCallback(13, scope, fourth as Listener))
                    // From this registration until the suspension point, any throw from refresh or
                    // the action unregisters the receiver before propagating.
                    context.registerReceiver(receiver, StateReceiver.filter)
                    try {
                        receiver.refresh(context)
                        val action = third as Action
                        // Must happen before label is set, so a resumed run can find the receiver.
                        // After this line, first no longer holds the scope.
                        first = receiver
                        label = 1
                        outcome = action.invoke(this)
                    } catch (error: Throwable) {
                        context.unregisterReceiver(receiver)
                        throw error
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // On success the receiver is unregistered and the action's result is returned.
                // Every other variant returns Unit instead.
                context.unregisterReceiver(receiver)
                return outcome
            }

            4 -> {
                val error = third as Throwable
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    // This body has no suspension point, because report is called without this
                    // continuation. Both paths reach the cancel below.
                    Results.throwOnFailure(result)
                    val reporter = first as ErrorReporter
                    val context = second as Context
                    label = 1
                    reporter.report(context, error)
                }
                // The watchdog scope is cancelled with a cancellation that wraps the reported
                // error as its cause.
                Tasks.cancel(fourth as WatchdogScope, Tasks.cancellation("Error in composition effect coroutine", error))
                return Unit
            }

            5 -> {
                val watchdog = first as WatchdogScope
                val suspended = Markers.COROUTINE_SUSPENDED
                // A first run and a resume enter the same loop, so a resume re-reads the deadline
                // before waiting again.
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Results.throwOnFailure(result)
                var interval: Long
                // Poll until the deadline passes, then cancel the guarded scope
                do {
                    // The deadline is read on every pass, so a later change to it takes effect. A
                    // null deadline throws here.
                    val deadline = (watchdog.deadline.get()!! as Number).toLong()
                    // With a deadline of 1000 and a current time of 1200, the guarded scope in
                    // third is cancelled. The timeout carries the hash code of the block in
                    // fourth.
                    if (deadline <= System.currentTimeMillis()) {
                        Tasks.cancel(
                            third as TaskScope,
                            TimeoutCancellation("Timed out of executing block.", (fourth as Function2<*, *, *>).hashCode())
                        )
                        return Unit
                    }
                    interval = watchdog.pollInterval()
                    label = 1
                } while (Tasks.delay(interval, this) !== suspended)
                return suspended
            }

            else -> {
                // Runs for variant 6 and any other unmatched variant.
                val suspended = Markers.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val repository = (first as CategoriesViewModel).repository
                    val edition = second as EditionId
                    val query = third as String
                    val callback = fourth as Function0<*>
                    label = 1
                    // The edition, query and callback are passed straight to the repository. Unit
                    // is returned once the load finishes, immediately or after a resume.
                    if (repository.load(edition, query, callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
