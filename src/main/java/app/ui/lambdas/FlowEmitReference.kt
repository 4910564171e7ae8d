package app.ui.lambdas

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.functions.Function3

/**
 * Arity 3 covers the collector, the value and the continuation. The descriptor string must match
 * emit's JVM signature exactly.
 */
object FlowEmitReference : kotlin.jvm.internal.FunctionReferenceImpl(
    3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), Function3 {
    // emit is a suspend function; its JVM form takes the continuation as an extra argument
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? =
        (FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<Unit>) -> Any?)(
            p0 as FlowCollector<Any?>, p1, p2 as Continuation<Unit>
        )
}
