// Stands for Compose runtime's snapshot observer under app.snapshot: StateObserver is SnapshotStateObserver.
package app.snapshot

typealias StateObserver = androidx.compose.runtime.snapshots.SnapshotStateObserver
