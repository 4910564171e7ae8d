// Stands for the datatransport runtime under the package eventstore: SqlEventStore is SQLiteEventStore.
package eventstore

typealias SqlEventStore = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
