// Stands for DataStore's CorruptionException (what a ReplaceFileCorruptionHandler receives), named app.datastore.ThrowableWrapper.
package app.datastore

typealias ThrowableWrapper = androidx.datastore.core.CorruptionException
