// Stands for Kotlin's coroutine intrinsics under the package intrinsics: CoroutineSingletons.COROUTINE_SUSPENDED is
// kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED (the stdlib keeps its CoroutineSingletons enum internal).
package intrinsics

object CoroutineSingletons {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
