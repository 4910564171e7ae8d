// Stands for Compose runtime's snapshot collections (androidx.compose.runtime.snapshots), minified:
// y_2 = SnapshotStateMap.
package j3

typealias y_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
