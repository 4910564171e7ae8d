// Stands for Compose runtime's snapshot observer under app.observation: StateObserver is SnapshotStateObserver.
package app.observation

typealias StateObserver = androidx.compose.runtime.snapshots.SnapshotStateObserver
