// Stands for kotlinx.coroutines' StateFlowImpl.updateState(expected, new) (internal there), which the merged
// references of this package (ReferenceCallback) call on a MutableStateFlow: with expected null it sets the value;
// and for Koin's Scope.get(clazz) under its minified name (a), as the decompiled composables of app.folder2
// call it on the composition's Koin scope.
package app.folder2

import kotlin.reflect.KClass
import org.koin.core.scope.Scope

fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.updateState(expected: Any?, new: T): Boolean =
    if (expected == null) { value = new; true } else compareAndSet(expected as T, new)

fun Scope.a(clazz: KClass<*>): Any = get(clazz)
