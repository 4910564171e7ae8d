/*
 * Runs the queued initializer tasks once against the data read from the store, then closes the
 * update window and returns the final value together with its hash and the tracker's version.
 */
package app.datastore

import app.sync.UpdateLocks
import com.google.firebase.messaging.r_2
import kotlin.jvm.internal.Ref

class DataStoreInitializer(
	private val store: DataStoreImpl,
	private val request: r_2
) : suspend () -> StoreData {

	override suspend fun invoke(): StoreData {
		val lock = UpdateLocks.newLock()
		val initialized = Ref.BooleanRef()
		val dataRef = Ref.ObjectRef<Any?>()
		dataRef.element = store.readData(true).value
		val api = DataUpdater(lock, initialized, dataRef, store)
		val tasks = request.c as List<*>?
		if (tasks != null) {
			for (task in tasks) {
				(task as suspend (InitializerApi) -> Any?).invoke(api)
			}
		}
		// Clearing the list keeps the tasks from running again on a later call.
		request.c = null
		lock.lock()
		// The flag is set under the same lock that updateData takes, so any later updateData call
		// throws.
		try {
			initialized.element = true
		} finally {
			lock.unlock(null)
		}
		val value = dataRef.element
		// A null value hashes to 0.
		val hash = value?.hashCode() ?: 0
		val version = store.versionTracker().getVersion()
		return StoreData(value, hash, version)
	}
}
