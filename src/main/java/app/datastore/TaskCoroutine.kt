/*
 * Returns a fixed value for each type and ignores its argument; any type other than 0 to 3 yields
 * the calling thread's Choreographer.
 */
package app.datastore

import android.view.Choreographer
import com.google.android.gms.internal.ads.c01

class TaskCoroutine(
	private val type: Int
) : suspend (Any?) -> Any? {

	override suspend fun invoke(p1: Any?): Any? {
		when (type) {
			0 -> {
				return Unit
			}
			1 -> {
				return true
			}
			2 -> {
				// the message's default instance
				return c01.C()
			}
			3 -> {
				return Unit
			}
			else -> {
				return Choreographer.getInstance()
			}
		}
	}
}
