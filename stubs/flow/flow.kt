// Stands for kotlinx.coroutines flows: ObservableFlow = StateFlow, FlowFactory.mutableFlowOf = MutableStateFlow(value).
package flow

typealias ObservableFlow = kotlinx.coroutines.flow.StateFlow<Any?>

object FlowFactory {
    @JvmStatic fun mutableFlowOf(value: Any?): kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
