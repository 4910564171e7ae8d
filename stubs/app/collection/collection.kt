// Stands for the Compose runtime's vector under app.collection: ObjectVector is MutableVector.
package app.collection

typealias ObjectVector = androidx.compose.runtime.collection.MutableVector<Any?>
