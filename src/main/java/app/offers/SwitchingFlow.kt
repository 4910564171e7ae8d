/*
 * Dispatches collect on caseIndex: section is cast to that case's upstream and clickAction to its
 * extra argument, so each index expects a matching pair and a mismatch throws ClassCastException
 * when collected. Most cases collect section through a FolderFlowCollector or PageSpreadCollector
 * wrapping the downstream collector; seven combine an array of flows with combineTransform and one
 * retries. Any index outside 0 to 22 takes the else branch.
 */
package app.offers

import app.category.FolderFlowCollector
import app.coroutine.SuspendBlock
import app.folder.FolderDetails
import app.folder.FolderSettings
import app.folder4.PageSpreadCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.retryWhen

/**
 * Flow whose upstream and collector wrapping are chosen by [caseIndex].
 */
class SwitchingFlow(
    val caseIndex: Int,
    val section: Any,
    val clickAction: Any,
) : Flow<Any?> {

    /**
     * Picks case 9: the flows become section and the six-argument function becomes clickAction.
     */
    constructor(flows: Array<Flow<*>>, transform: Function6<*, *, *, *, *, *, *>) : this(9, flows, transform)

    /**
     * The generic casts below are unchecked at run time, so a wrong element type fails only where
     * a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.caseIndex) {
            // Cases 0 to 2 differ in upstream type, in the number given to FolderFlowCollector and
            // in how clickAction is cast.
            0 -> (this.section as SwitchingFlow).collect(FolderFlowCollector(3, collector, this.clickAction as CategoryFoldersViewModel))

            1 -> (this.section as Flow<Any>).collect(FolderFlowCollector(4, collector, this.clickAction))

            2 -> (this.section as UpdateMessage).collect(FolderFlowCollector(5, collector, this.clickAction as FolderSearchViewModel))

            // Cases 3 and 4 differ only in the last PageSpreadCollector argument, 0 or 1.
            3 -> (this.section as FolderSettings).collect(PageSpreadCollector(collector, this.clickAction as FolderDetails, 0))

            4 -> (this.section as Flow<Any>).collect(PageSpreadCollector(collector, this.clickAction as FolderDetails, 1))

            // Retries the upstream while the predicate accepts the failure and its attempt number
            5 -> (this.section as Flow<Any?>)
                .retryWhen(this.clickAction as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                .collect(collector)

            // clickAction is cast only to a two-argument function, leaving its parameter types
            // unchecked.
            6 -> (this.section as Flow<Any>).collect(
                FolderFlowCollector(
                    6,
                    collector,
                    this.clickAction as Function2<*, *, *>,
                ),
            )

            // Cases 7 to 9 differ only in the number given to SuspendBlock, none for 9;
            // combineTransform emits nothing until every flow in the array has emitted.
            7 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = SuspendBlock(null, this.clickAction, 9) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            8 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = SuspendBlock(null, this.clickAction, 10) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            9 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = SuspendBlock(null, this.clickAction) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            10 -> (this.section as Flow<Any>).collect(FolderFlowCollector(8, collector, this.clickAction))
            // Cases 11 to 14 do the same with CombineLambda, passing 5 to 8 in order.
            11 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = CombineLambda(null, this.clickAction, 5) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            12 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = CombineLambda(null, this.clickAction, 6) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            13 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = CombineLambda(null, this.clickAction, 7) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            14 -> combineTransform(
                *(this.section as Array<Flow<Any?>>),
                transform = CombineLambda(null, this.clickAction, 8) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
            ).collect(collector)
            // Cases 15 and 22 collect a database.FlowOperator through the wrapped collector.
            15 -> (this.section as database.FlowOperator).collect(FolderFlowCollector(13, collector, this.clickAction))
            16 -> (this.section as Flow<Any>).collect(FolderFlowCollector(16, collector, this.clickAction))
            // Cases 17 and 18 collect a state or shared flow, whose collect never completes
            // normally, so it runs until cancelled or until the collector throws.
            17 -> (this.section as MutableStateFlow<Any?>).collect(FolderFlowCollector(17, collector, this.clickAction))
            18 -> (this.section as SharedFlow<Any?>).collect(FolderFlowCollector(18, collector, this.clickAction))
            19 -> (this.section as Flow<Any>).collect(FolderFlowCollector(19, collector, this.clickAction))
            20 -> (this.section as Flow<Any>).collect(FolderFlowCollector(22, collector, this.clickAction))
            21 -> (this.section as Flow<Any>).collect(FolderFlowCollector(24, collector, this.clickAction))
            22 -> (this.section as database.FlowOperator).collect(FolderFlowCollector(25, collector, this.clickAction))
            else -> (this.section as Flow<Any>).collect(FolderFlowCollector(26, collector, this.clickAction))
        }
    }
}
