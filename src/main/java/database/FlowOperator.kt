/*
 * Implements one Flow whose collect acts as one of four operators chosen by the mode field: a
 * mapping collector over a MappingSource, a mapping collector over a LookupSource keyed by a
 * string, a running fold, or a combination of the upstream with a second flow. The upstream,
 * primary and secondary fields are read differently in each mode, so mismatched types fail at the
 * casts only when the flow is collected. The fold mode is a hand-written suspend state machine
 * that keeps its locals in a RunningFoldContinuation between suspensions.
 */
package database

import combining.Combiner
import continuation.Continuation
import coroutines.SuspendLambda
import flow.ArrayFactory
import flow.Flow
import flow.FlowCollector
import flow.RefCollector
import flow.RunningFoldContinuation
import flow.StateSource
import functions.ComposeFunction3
import intrinsics.CoroutineSingletons
import items.ItemList
import kotlin.jvm.internal.Ref
import lookup.LookupSource
import mapping.MappingSource
import operators.FlowCombiner
import operators.MappingCollector
import refs.Refs
import results.ResultChecks

class FlowOperator : Flow {
    /**
     * Selects the branch of collect: 0 and 1 wrap the collector, 2 runs the fold, and any other
     * value combines two flows.
     */
    @JvmField val mode: Int
    /**
     * Read per mode as the MappingSource, the LookupSource, the initial ItemList, or the second
     * Flow to combine with.
     */
    @JvmField val primary: Any?
    @JvmField val upstream: Flow
    /**
     * Read per mode as the mapping function, the lookup string, the fold operation, or the
     * function that merges values from both flows.
     */
    @JvmField val secondary: Any?

    constructor(upstream: Flow, primary: Any?, secondary: Any?, mode: Int) {
        this.mode = mode
        this.upstream = upstream
        this.primary = primary
        this.secondary = secondary
    }

    override fun collect(collector: FlowCollector, continuation: Continuation<Any?>): Any? {
        val mode = this.mode
        val secondary = this.secondary
        val upstream = this.upstream
        val primary = this.primary
        when (mode) {
            0 -> {
                val outcome = upstream.collect(MappingCollector(collector, primary as MappingSource, secondary as Function1<*, *>, 1), continuation)
                // Any outcome other than the suspension marker becomes Unit, and the marker is
                // passed up so the caller suspends too.
                return if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else outcome
            }
            1 -> {
                val outcome = upstream.collect(MappingCollector(collector, primary as LookupSource, secondary as String, 2), continuation)
                return if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else outcome
            }
            2 -> {
                // Emits the initial value, then folds every upstream value into the accumulator
                val state: RunningFoldContinuation
                // The sign bit of label marks a resumption of this same fold, so it is cleared and
                // the saved continuation is reused; otherwise a fresh state wraps the caller's
                // continuation.
                if (continuation is RunningFoldContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    state = continuation
                } else {
                    state = RunningFoldContinuation(this, continuation)
                }
                val result = state.result
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val accumulator: Ref.ObjectRef<Any?>
                val downstream: FlowCollector
                val operator: FlowOperator
                when (state.label) {
                    0 -> {
                        accumulator = Refs.newObjectRef(result)
                        val initial = primary as ItemList
                        accumulator.element = initial
                        // The locals needed after emit are saved and label is set to 1 before
                        // emitting, so a suspended emit resumes in branch 1 with them intact.
                        state.owner = this
                        state.collector = collector
                        state.accumulator = accumulator
                        state.label = 1
                        // The initial list reaches the downstream before any upstream value is
                        // collected.
                        if (collector.emit(initial, state) === suspended) {
                            return suspended
                        }
                        operator = this
                        downstream = collector
                    }
                    1 -> {
                        accumulator = state.accumulator
                        downstream = state.collector
                        operator = state.owner
                        // On resumption the saved locals are restored, and a failed emit result is
                        // rethrown instead of continuing the fold.
                        ResultChecks.throwOnFailure(result)
                    }
                    // Label 2 means upstream collection finished after a suspension, so only its
                    // failure is checked.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = operator.upstream
                // The same accumulator ref that holds the initial list is handed to the fold
                // collector together with the operation and the downstream.
                val foldCollector = RefCollector(accumulator, (operator.secondary as SuspendLambda) as ComposeFunction3, downstream)
                // Branch 2 needs none of the saved fields, so they are cleared before the upstream
                // collection begins and the state stops referencing them.
                state.owner = null
                state.collector = null
                state.accumulator = null
                state.label = 2
                if (source.collect(foldCollector, state) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                // Combines the upstream with a second flow
                val flows = arrayOf(upstream, primary as Flow)
                // Both flows go as an array to the shared combine routine, which receives the
                // downstream collector and the caller's continuation directly.
                val outcome = Combiner.combineInternal(FlowCombiner(secondary as ComposeFunction3, null, 12), collector, ArrayFactory.INSTANCE, continuation, flows)
                return if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else outcome
            }
        }
    }

    /**
     * Builds the fold mode: the initial list becomes primary, the state source becomes the
     * upstream and the operation is stored as secondary.
     */
    constructor(initial: ItemList, source: StateSource, operation: ComposeFunction3) {
        mode = 2
        primary = initial
        upstream = source
        secondary = operation as SuspendLambda
    }
}
