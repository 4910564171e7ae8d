// Stands for androidx.sqlite under app.persistent: SqliteConnection is androidx.sqlite.SQLiteConnection.
package app.persistent

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
