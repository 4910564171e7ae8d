/*
 * Passes the cancellation cause to the message's pageKey through U, or a new CancellationException
 * when the cause is null.
 */
package app.datastore

import g10.u_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

internal object ScopeCancelHandler : Lambda<Unit>(2), Function2<UpdateMessage, Throwable?, Unit> {
    override fun invoke(msg: UpdateMessage, cause: Throwable?) {
        val exception = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        msg.pageKey.U(u_2(false, exception))
    }
}
