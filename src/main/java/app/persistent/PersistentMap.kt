/*
 * Read-only map that can produce a PersistentMapBuilder through builder().
 */
package app.persistent

interface PersistentMap<K, V> : Map<K, V> {
    fun builder(): PersistentMapBuilder<K, V>
}
