// Stands for kotlinx.coroutines' builders file (BuildersKt) as compiled Java calls it:
// CoroutineBuilders.launch(scope, context, block, mask) = launch$default, where mask bit 1 leaves the
// context at EmptyCoroutineContext and bit 2 the start at CoroutineStart.DEFAULT. ScopeProvider is the
// name the banner SDK's dispatcher gives the user-profile SDK's scope holder.
package scope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            block = block as suspend CoroutineScope.() -> Unit,
        )
}

/** The banner SDK dispatcher's scope holder is the user-profile SDK's (built). */
typealias ScopeProvider = be.pellatix.advertising.userprofile.base.coroutine.ScopeProvider
