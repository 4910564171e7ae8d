/*
 * Lets initializer tasks change the store's data before initialization ends: each update holds a
 * lock shared with the initializer, applies the transform to the current value and writes only
 * changed values back to the store.
 */
package app.datastore

import app.sync.UpdateLock
import kotlin.jvm.internal.Ref

class DataUpdater(
	private val mutex: UpdateLock,
	private val initialized: Ref.BooleanRef,
	private val data: Ref.ObjectRef<Any?>,
	private val store: DataStoreImpl
) : InitializerApi {
	override suspend fun updateData(function: DataTransform): Any? {
		mutex.lock()
		try {
			if (this.initialized.element) {
				val message = "InitializerApi.updateData should not be called after initialization is complete."
				throw IllegalStateException(message.toString())
			}
			val e = function(this.data.element)
			// only write when the transform produced a different value
			if (e != this.data.element) {
				this.store.writeData(e, false)
				this.data.element = e
			}
			// Returns the value now held, whether or not the transform changed it.
			return this.data.element
		} finally {
			mutex.unlock(null)
		}
	}
}
