// Stands for kotlinx.coroutines' CoroutineScope(context) factory function.
package scopebuild

object ScopeFactory {
    fun create(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(context)
}
