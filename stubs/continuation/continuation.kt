// Stands for Kotlin's coroutine Continuation under the package continuation: Continuation is kotlin.coroutines.Continuation.
package continuation

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
