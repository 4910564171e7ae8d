// Stands for kotlinx.coroutines' StateFlowImpl.updateState(expected, new) (internal there), which the merged
// references of this package (ReferenceCallback) call on a MutableStateFlow: with expected null it sets the value.
package app.folder2

fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.updateState(expected: Any?, new: T): Boolean =
    if (expected == null) { value = new; true } else compareAndSet(expected as T, new)
