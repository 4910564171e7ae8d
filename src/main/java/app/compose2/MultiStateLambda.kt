/*
 * Runs one of several suspendable jobs chosen by caseId, each written as a resumable state
 * machine. label records which call a job is waiting on, and invokeSuspend re-enters at that step
 * when resumed with the callee's result. create builds a fresh instance carrying the captured
 * scope, param and extra, and for some cases the invoke argument as scope. invoke then runs that
 * instance from label 0. Between suspension points, cases 4, 9 and 10 overwrite scope or param to
 * carry values across a resume.
 */
package app.compose2

import adloader.AdRequest
import adloader.AdResponse
import adloader.PlacementAd
import android.net.Uri
import android.view.InputEvent
import callbacks.UpdateBlock
import cancellation.RemoveOnCancel
import categories.Category
import collectors.ViewModelCollector
import combiners.CombineBlock
import combiners.PlacementCollector
import combining.Combiner
import config.StoreKey
import continuations.Callback
import flows.FlowOps
import androidx.compose.runtime.MutableState
import flows.MutableStateImpl
import flows.NullArrayFactory
import flows.ValueCollector
import flows.ValueStream
import folders.CategoryViewModel
import folders.SelectionTransform
import forwarding.ForwardBlock
import forwarding.ForwardingCollector
import geometry.Bounds
import gesturehandlers.GestureHandler
import gesturehandlers.GestureValueHandler
import gestures.GestureEvent
import gestures.GestureNode
import intrinsics.Interception
import intrinsics.SuspendState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import jobs.ScopedJobBlock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import layout.RectSource
import listing.ListingCombineBlock
import listing.ListingViewModel
import lock.UnlockBlock
import mapping.QueryMapper
import measurement.MeasurementClient
import nodes.PositionedNode
import outcome.Failure
import outcome.Outcome
import pipeline.PipelineInput
import pipeline.PipelineItem
import pipeline.PipelineSink
import pipeline.PipelineStage
import placement.Placement
import placement.PlacementConfig
import priority.InputPriority
import results.ResultChecks
import scrolling.ViewRequest
import store.PersistentStore
import store.StreamAdapter
import suspendbase.SuspendBlock
import tasks.CancellableTask
import tasks.Task
import tasks.TaskRunner
import tasks.TaskScope
import vectors.GrowableArray
import viewmodels.PlacementController
import visibility.BoundsProvider
import visibility.VisibilityRequester
import widgets.InputLock
import work.WorkParams

/**
 * Suspend block whose work is selected by [caseId]; [scope], [param] and [extra] hold the captured values.
 */
class MultiStateLambda : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine, 0 before the first run. Each case sets it just before a
     * call that may suspend. A label value the case does not expect makes invokeSuspend throw
     * IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Set once at construction. create and invokeSuspend both switch on it, so a copy runs the job
     * of the instance it came from.
     */
    @JvmField
    val caseId: Int

    /**
     * Mutable because case 10 stores the selected category here across the ad load and clears it
     * afterwards.
     */
    @JvmField
    var param: Any? = null

    /**
     * Captured value that never changes after construction. Case 10 keeps its view model here, and
     * case 8 keeps its collecting block here.
     */
    @JvmField
    val extra: Any?

    @JvmField
    var scope: Any? = null

    /**
     * Used by create for cases whose scope is not copied: scope starts as null and create assigns
     * the invoke argument afterwards where a case needs it.
     */
    constructor(caseId: Int, param: Any?, extra: Any?, completion: Callback?) : super(2, completion) {
        this.caseId = caseId
        this.param = param
        this.extra = extra
    }

    /**
     * Copies all three captured values unchanged. Here caseId comes last, while in the other
     * general constructor it comes first.
     */
    constructor(scope: Any?, param: Any?, extra: Any?, completion: Callback?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.scope = scope
        this.param = param
        this.extra = extra
    }

    /**
     * Fixes caseId to 8 and stores the controller, config and collecting block in scope, param and
     * extra, which invokeSuspend casts back to these types.
     */
    constructor(
        controller: PlacementController,
        config: PlacementConfig,
        function: Function2<Any?, Any?, Any?>,
        completion: Callback?,
    ) : super(2, completion) {
        this.caseId = 8
        this.scope = controller
        this.param = config
        this.extra = function
    }

    /**
     * Fixes caseId to 10 with the view model in extra. scope and param stay null until the run
     * stores the view model and the selected category there before the ad load.
     */
    constructor(viewModel: CategoryViewModel, completion: Callback?) : super(2, completion) {
        this.caseId = 10
        this.extra = viewModel
    }

    /**
     * Builds the instance that actually runs. Cases 2, 3, 6, 7 and 9 take the invoke argument as
     * scope, and cases 0, 1, 5 and the default keep the captured scope. Case 4 leaves scope null.
     * Cases 8 and 10 go through their typed constructors, so wrongly typed captured values fail
     * with ClassCastException here. Any caseId outside 0 to 10 becomes 11 in the copy.
     */
    override fun create(value: Any?, completion: Callback): Callback {
        when (caseId) {
            0 -> return MultiStateLambda(scope, param, extra, completion, 0)
            1 -> return MultiStateLambda(scope, param, extra, completion, 1)
            2 -> return MultiStateLambda(2, param, extra, completion).apply { scope = value }
            3 -> return MultiStateLambda(3, param, extra, completion).apply { scope = value }
            4 -> return MultiStateLambda(4, param, extra, completion)
            5 -> return MultiStateLambda(scope, param, extra, completion, 5)
            6 -> return MultiStateLambda(6, param, extra, completion).apply { scope = value }
            7 -> return MultiStateLambda(7, param, extra, completion).apply { scope = value }
            8 -> return MultiStateLambda(
                scope as PlacementController,
                param as PlacementConfig,
                extra as Function2<Any?, Any?, Any?>,
                completion,
            )
            9 -> return MultiStateLambda(9, param, extra, completion).apply { scope = value }
            10 -> return MultiStateLambda(extra as CategoryViewModel, completion)
            else -> return MultiStateLambda(scope, param, extra, completion, 11)
        }
    }

    /**
     * p2 must be a Callback, or the cast throws. Every call runs a new copy starting at label 0,
     * so invoke never advances this instance's own label.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Callback) as MultiStateLambda).invokeSuspend(Unit)
    }

    /**
     * Entered with Unit on the first run and with the awaited call's result on each resume. Every
     * branch checks that result with throwIfFailure, so a failed callee is rethrown here. Returns
     * COROUTINE_SUSPENDED while waiting, otherwise the job's final value.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        // Only the two combine calls, in case 10 and the default case, use this factory.
        val arrayFactory = NullArrayFactory.INSTANCE
        when (caseId) {
            0 -> {
                // The store update never returns normally, so this block stays suspended.
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                // Label 1 means observe resumed this block; any label other than 0 or 1 is a
                // resume without a matching invoke.
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                    // Only a resume after observe lets the block finish, with Unit.
                    suspended = Unit
                } else {
                    ResultChecks.throwIfFailure(result)
                    // The key and item are captured in the update block, and observe receives this
                    // block as the continuation to resume.
                    val block = UpdateBlock(8, param as StoreKey, extra as PipelineItem)
                    // label is set before the call, so a resume that happens during or after
                    // observe lands in the state-1 branch.
                    label = 1
                    (scope as PersistentStore).observe(block, this)
                }
                return suspended
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    // Registers the uri and input event with the client's manager. If register
                    // returns anything but COROUTINE_SUSPENDED, the block finishes at once with
                    // Unit.
                    val manager = (scope as MeasurementClient).manager
                    val uri = param as Uri
                    val event = extra as InputEvent
                    label = 1
                    if (manager.register(uri, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    // scope is the invoke argument that create assigned, here a GestureEvent. The
                    // handler runs with the gesture node's context.
                    val event = scope as GestureEvent
                    val handler = param as GestureHandler
                    val context = (extra as GestureNode).context
                    label = 1
                    if (handler.invoke(context, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    // The invoke argument must be a pair of event and value. The second element is
                    // passed on uncast, so it may be null.
                    val pair = scope as Pair<*, *>
                    val event = pair.first as GestureEvent
                    val value = pair.second
                    val handler = param as GestureValueHandler
                    val context = (extra as GestureNode).context
                    label = 1
                    if (handler.invoke(context, event, value, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                // Hold the input lock; release it afterwards, also when acquiring fails.
                val lockState = param as MutableState
                val lock = extra as InputLock
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // States: 1 after acquire, 2 after the normal unlock, and 3 after the unlock that
                // follows a failure. In state 3 the saved failure is rethrown once unlock
                // finishes, unless unlock itself failed. In that case throwIfFailure throws the
                // unlock error first.
                val state = label
                var failure: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            val error = scope as Throwable
                            ResultChecks.throwIfFailure(result)
                            throw error
                        }
                        ResultChecks.throwIfFailure(result)
                        return Unit
                    }
                    // A failed acquire arrives as a failure result. Catching it sends the error
                    // down the unlock path below instead of propagating it at once.
                    try {
                        ResultChecks.throwIfFailure(result)
                    } catch (error: Throwable) {
                        failure = error
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    try {
                        (lockState as MutableStateImpl).compareAndUpdate(null, true)
                        label = 1
                        // Acquires the lock with PreventUserInput priority. An exception thrown
                        // synchronously by acquire, or by the state update above, is handled like
                        // a failed resume.
                        if (lock.acquire(InputPriority.PreventUserInput, this) === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        failure = error
                    }
                }
                // Unlock runs only while the lock reports active. The failure is stored in scope
                // first, so state 3 can still rethrow it after the guarded unlock resumes this
                // block.
                if (failure != null) {
                    if (lock.isActive()) {
                        val unlock = UnlockBlock(lock, null)
                        scope = failure
                        label = 3
                        if (FlowOps.runGuarded(lockState, unlock, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached when the lock was inactive or the unlock finished without
                    // suspending; the original failure then propagates.
                    throw failure
                }
                // Normal path: releases the lock and then finishes with Unit, either directly or
                // after resuming in state 2.
                if (lock.isActive()) {
                    val unlock = UnlockBlock(lock, null)
                    label = 2
                    if (FlowOps.runGuarded(lockState, unlock, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                // Queue a request to bring the bounds into view unless they are already visible.
                val requester = scope as VisibilityRequester
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val responder = requester.responder
                    val node = param as PositionedNode
                    val rectSource = extra as RectSource
                    // The provider is built once and invoked again below, so the bounds are
                    // computed afresh on each read rather than cached.
                    val boundsProvider = BoundsProvider(requester, node, rectSource)
                    // label is set before the nested task is created. The task resumes this block
                    // through the intercepted continuation, which lands in state 1.
                    label = 1
                    val rect = boundsProvider.invoke() as Bounds?
                    var outcome: Any?
                    if (rect != null && !responder.isRectVisible(rect)) {
                        // The task is this block's suspension point. It resumes at once if the
                        // bounds vanish on the second read, and otherwise when the queued request
                        // completes or is cancelled.
                        val task = CancellableTask(1, Interception.intercept(this))
                        task.enableCancellation()
                        val request = ViewRequest(boundsProvider, task)
                        val queue = responder.requestQueue
                        val requests = queue.requests as GrowableArray
                        val currentBounds = boundsProvider.invoke() as Bounds?
                        if (currentBounds == null) {
                            task.resumeWith(Unit)
                        } else {
                            // Cancelling the task removes this request from the queue again.
                            task.onCancel(RemoveOnCancel(16, queue, request))
                            val range = 0 until requests.size
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            if (first <= index) {
                                // Walk from the newest request to the oldest one.
                                while (true) {
                                    // Requests whose bounds now come back null are skipped and the
                                    // walk continues.
                                    val otherBounds = (requests.items[index] as ViewRequest).bounds.invoke() as Bounds?
                                    if (otherBounds != null) {
                                        val intersection = currentBounds.intersect(otherBounds)
                                        // If the new bounds lie inside an older request's bounds,
                                        // their intersection equals the new bounds. The new
                                        // request then goes directly after that one and the walk
                                        // stops. For example, a match at index 2 inserts at 3.
                                        if (intersection == currentBounds) {
                                            index++
                                            requests.insert(index, request)
                                            inserted = true
                                            break
                                        }
                                        if (intersection != otherBounds) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                            var cancelIndex = requests.size - 1
                                            if (cancelIndex <= index) {
                                                while (true) {
                                                    (requests.items[index] as ViewRequest).continuation.cancel(cause)
                                                    if (cancelIndex == index) {
                                                        break
                                                    }
                                                    cancelIndex++
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // If no request contains the new bounds, including when the queue is
                            // empty, the new request goes to the front at index 0.
                            if (!inserted) {
                                requests.insert(0, request)
                            }
                            // Starts the responder's animation only when none is running, so
                            // requests added during an animation join the running one.
                            if (!responder.isAnimating) {
                                responder.launchAnimation(0L)
                            }
                        }
                        // pollResult gives the task's outcome if it has already resumed. Any
                        // outcome other than COROUTINE_SUSPENDED is reported as Unit.
                        outcome = task.pollResult()
                        if (outcome !== SuspendState.COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                // The stage never returns normally, so this block stays suspended.
                var suspended: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                    // A resume after the stage is the only way this block finishes, with Unit.
                    suspended = Unit
                } else {
                    ResultChecks.throwIfFailure(result)
                    // scope is the TaskScope that create took from the invoke argument. The stage
                    // receives it together with the captured input and this block as its
                    // continuation.
                    val taskScope = scope as TaskScope
                    val stage = param as PipelineStage
                    val input = extra as PipelineInput
                    label = 1
                    stage.invoke(taskScope, input, this)
                }
                return suspended
            }
            7 -> {
                // Forward the stream to the sink, switching context only when one is given.
                val stream = extra as ValueStream
                val context = param as CoroutineContext
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    // Labels 1 and 2 only record which call suspended; both resume into the same
                    // ending with Unit.
                    if (state != 1 && state != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    val sink = scope as PipelineSink
                    if (context == EmptyCoroutineContext) {
                        // A fresh forwarding collector passes each collected value to the sink
                        // while the stream is collected directly in the caller's context.
                        val collector = ForwardingCollector(sink, 3)
                        label = 1
                        if (stream.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // For any non-empty context, ForwardBlock does the same forwarding inside
                        // TaskRunner.runInContext, and this block waits for it in state 2.
                        val block = ForwardBlock(stream, sink, null, 1)
                        label = 2
                        if (TaskRunner.runInContext(context, block, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            8 -> {
                val config = param as PlacementConfig
                val controller = scope as PlacementController
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    // Builds the pipeline: items observed from the controller's store, mapped with
                    // the config by QueryMapper, adapted into a stream and passed through
                    // distinctValues.
                    val query = controller.store.observeItems()
                    val mapper = QueryMapper(22, query, config)
                    val stream = FlowOps.distinctValues(StreamAdapter(mapper, 4))
                    val block = extra as Function2<Any?, Any?, Any?>
                    // Each collected value goes to PlacementCollector along with the config, the
                    // captured block and the controller.
                    val collector = PlacementCollector(config, block, controller)
                    label = 1
                    // Collection suspends until the stream ends, and the resume in state 1 then
                    // finishes with Unit.
                    if (stream.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                // Run the block in its own scope and cancel the job it left behind.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val jobRef: AtomicReference<Any?>
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the job reference comes back from scope, where it was stored
                    // before suspending, and the resumed result becomes the block's value.
                    jobRef = scope as AtomicReference<Any?>
                    ResultChecks.throwIfFailure(result)
                    value = result
                } else {
                    ResultChecks.throwIfFailure(result)
                    val taskScope = scope as TaskScope
                    // A new reference for each run. ScopedJobBlock receives it, and whatever Task
                    // it holds once the block returns is cancelled below.
                    jobRef = AtomicReference<Any?>(null)
                    val block = param as Function2<Any?, Any?, Any?>
                    val params = extra as WorkParams
                    val jobBlock = ScopedJobBlock(block, params, taskScope, jobRef, null, 10)
                    scope = jobRef
                    label = 1
                    value = TaskRunner.runInScope(jobBlock, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                (jobRef.get() as Task?)?.cancel(null)
                // The value of runInScope is passed through as this block's own result.
                return value
            }
            10 -> {
                // Load the categories and their ads, then keep combining the selection with the filters.
                val viewModel = extra as CategoryViewModel
                // Read before the state dispatch, so the ad path and the combine stage publish to
                // and read from the same value.
                val selectedId = viewModel.selectedCategoryId
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                // Labelled block: a missing category list leaves through return@loadAds and goes
                // straight to the combine stage, skipping the ad request.
                run loadAds@{
                    val owner: CategoryViewModel
                    val selected: Category?
                    val response: Any?
                    if (state != 0 && state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            ResultChecks.throwIfFailure(result)
                            return Unit
                        }
                        selected = param as Category?
                        owner = scope as CategoryViewModel
                        ResultChecks.throwIfFailure(result)
                        response = result
                    } else {
                        val fetched: Any?
                        if (state != 0) {
                            ResultChecks.throwIfFailure(result)
                            // On resume, the fetch result is unwrapped from its Outcome before the
                            // same Failure check as the direct path.
                            fetched = (result as Outcome).value
                        } else {
                            ResultChecks.throwIfFailure(result)
                            val repository = viewModel.categoryRepository
                            label = 1
                            fetched = repository.fetch(true, this)
                            if (fetched === suspended) {
                                return suspended
                            }
                        }
                        // A Failure or a null result ends the labelled block here without
                        // publishing categories, selection or ads.
                        val list = (if (fetched is Failure) null else fetched) as List<Category>? ?: return@loadAds
                        val categories = viewModel.categories
                        var categoryName = viewModel.categoryName
                        categories.compareAndUpdate(null, list)
                        // Prefers the category whose name equals categoryName, otherwise the first
                        // entry, or null for an empty list. With names A and B and categoryName B,
                        // B is selected at index 1. With categoryName C, A is selected at index 0.
                        selected = list.firstOrNull { it.name == categoryName } ?: list.firstOrNull()
                        selectedId.publish(selected?.id)
                        // For an empty list selected is null, and indexOf returns -1.
                        viewModel.selectedIndex.compareAndUpdate(null, list.indexOf(selected))
                        val adLoader = viewModel.adLoader
                        // A null name becomes empty so that the request's page string below can be
                        // built.
                        if (categoryName == null) {
                            categoryName = ""
                        }
                        // All five placements are requested in one AdRequest, and one PlacementAd
                        // per placement is published after the response.
                        val placements = listOf(
                            Placement.MID1,
                            Placement.MID2,
                            Placement.MID3,
                            Placement.MID4,
                            Placement.MID5,
                        )
                        val keys = listOf("category")
                        val url = "https://www.leaflets.example/categorieen/" + categoryName
                        val request = AdRequest(placements, "navigation", keys, url, null)
                        // Saved before suspending so that state 2 can rebuild owner and selected
                        // after the ad load resumes.
                        scope = viewModel
                        param = selected
                        label = 2
                        response = adLoader.load(request, this)
                        if (response === suspended) {
                            return suspended
                        }
                        owner = viewModel
                    }
                    // Every PlacementAd is built by buildAdState from the same response and
                    // selected category, differing only in placement and the number passed with
                    // it.
                    val adResponse = response as AdResponse
                    owner.ads.publish(
                        listOf(
                            PlacementAd(
                                Placement.MID1,
                                CategoryViewModel.buildAdState(owner, adResponse, Placement.MID1, selected),
                                18,
                            ),
                            PlacementAd(
                                Placement.MID2,
                                CategoryViewModel.buildAdState(owner, adResponse, Placement.MID2, selected),
                                36,
                            ),
                            PlacementAd(
                                Placement.MID3,
                                CategoryViewModel.buildAdState(owner, adResponse, Placement.MID3, selected),
                                54,
                            ),
                            PlacementAd(
                                Placement.MID4,
                                CategoryViewModel.buildAdState(owner, adResponse, Placement.MID4, selected),
                                72,
                            ),
                            PlacementAd(
                                Placement.MID5,
                                CategoryViewModel.buildAdState(owner, adResponse, Placement.MID5, selected),
                                90,
                            ),
                        )
                    )
                }
                // Combines the selected id with the filter state through SelectionTransform and
                // hands each result to a ViewModelCollector.
                val filterState = viewModel.filters.state
                val transform = SelectionTransform.INSTANCE
                val collector = ViewModelCollector(viewModel, 4)
                // Cleared because state 3 only finishes and no longer needs the view model or
                // category.
                scope = null
                param = null
                label = 3
                val streams = arrayOf<ValueStream>(selectedId, filterState)
                val combined = Combiner.combine(CombineBlock(transform, null, 12), collector, arrayFactory, this, streams)
                // Any result of combine other than COROUTINE_SUSPENDED is replaced by Unit, so the
                // block then finishes with Unit.
                if ((if (combined !== SuspendState.COROUTINE_SUSPENDED) Unit else combined) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                // Combine the settings with the items and hand the result to the collector.
                val listing = scope as ListingViewModel
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailure(result)
                } else {
                    ResultChecks.throwIfFailure(result)
                    // The item and settings streams are obtained from the listing's sources on
                    // each run. The captured list and the listing go into the ListingCombineBlock.
                    val items = listing.itemSource.observe()
                    val settings = listing.settingsSource.observeSettings()
                    val list = extra as List<*>
                    val block = ListingCombineBlock(list, listing, null)
                    // param is the caller's collector, and it receives each combined value.
                    val collector = param as ValueCollector
                    label = 1
                    val streams = arrayOf<ValueStream>(settings, items)
                    // combine suspends while the streams are collected. A non-suspended return, or
                    // the resume in state 1, finishes the block with Unit.
                    val combined = Combiner.combine(CombineBlock(block, null, 12), collector, arrayFactory, this, streams)
                    if ((if (combined !== SuspendState.COROUTINE_SUSPENDED) Unit else combined) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
