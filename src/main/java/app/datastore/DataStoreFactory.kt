/*
 * Builds store objects on demand, chosen by kind: kind 0 returns the version tracker of the
 * current StoreState, and any other kind creates a new StoreState for the storage's file.
 */
package app.datastore

import java.io.File

class DataStoreFactory(
	private val store: DataStoreImpl,
	private val kind: Int
) : () -> Any? {
	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				return (store.storeState.value as StoreState).versionTracker
			}
			else -> {
				val storage = store.storage
				// The canonical path is used so that two spellings of the same file register as
				// one entry in the shared set.
				val file = (storage.fileProducer.invoke() as File).canonicalFile
				// only one active store per file
				synchronized(LimitAdTrackingContinuation.activeFilesLock) {
					val absolutePath = file.absolutePath
					val normalizedPath = LimitAdTrackingContinuation.activeFiles
					if (normalizedPath.contains(absolutePath)) {
						val message = "There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
						throw IllegalStateException(message.toString())
					}
					// The path stays registered after this returns, so a second call for the same
					// file throws.
					normalizedPath.add(absolutePath)
				}
				val serializer = storage.serializer
				val tracker = storage.trackerFactory.invoke(file) as DeviceParamsContinuation
				return StoreState(file, serializer, tracker, AdvertisingInfoRetryContinuation(file, 0))
			}
		}
	}
}
