// Stands for androidx.collection under the package compact: CompactMap is SimpleArrayMap.
package compact

typealias CompactMap<K, V> = androidx.collection.SimpleArrayMap<K, V>
