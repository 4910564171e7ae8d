/*
 * Wraps a view, a listener group and a parent scope as a coroutine scope that shares the parent's
 * context and can start input sessions.
 */
package app.ui5

import android.view.View
import app.input.InputMethodRequest
import app.mutex.SessionMutexBlock
import app.session.SessionLambda
import app.text.SessionFactoryLambda
import compose.ime.ListenerGroup
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewCoroutineScope(
    @JvmField val view: View,
    @JvmField val state: ListenerGroup,
    @JvmField val scope: CoroutineScope
) : CoroutineScope {

    @JvmField val pending = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Declared to return Nothing, so it never returns normally; the session block runs inside a
     * child coroutineScope and is given pending and this scope.
     */
    suspend fun startInputSession(request: InputMethodRequest): Nothing =
        coroutineScope(
            SessionMutexBlock(SessionFactoryLambda(5, request, this), pending, SessionLambda(this, null, 22), null)
        )
}
