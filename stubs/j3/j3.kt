// Stands for Compose runtime's SnapshotStateMap under its minified name j3.y_2 (the lead form
// validator's observable map of error messages).
package j3

typealias y_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
