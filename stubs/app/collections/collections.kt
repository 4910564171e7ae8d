// Stands for androidx.collection under app.collections: ObjectIntTable is MutableObjectIntMap.
package app.collections

typealias ObjectIntTable = androidx.collection.MutableObjectIntMap<Any?>
