// Stands for androidx.sqlite under app.sqlite: SqliteDriver is SQLiteDriver.
package app.sqlite

typealias SqliteDriver = androidx.sqlite.SQLiteDriver
