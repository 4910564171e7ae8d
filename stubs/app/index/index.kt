// Stands for Kotlin's IndexedValue (an element with its index), named app.index.IndexedEntry.
package app.index

typealias IndexedEntry = IndexedValue<Any?>
