// Stands for Kotlin's coroutine intrinsics under the package intrinsics: CoroutineSingletons.COROUTINE_SUSPENDED is
// kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED (the stdlib keeps its CoroutineSingletons enum internal); a
// field, so Java callers read it as CoroutineSingletons.COROUTINE_SUSPENDED too.
package intrinsics

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
