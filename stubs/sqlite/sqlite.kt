// Stands for androidx.sqlite's driver API (SQLiteConnection, SQLiteStatement), which the Room code
// names under the package sqlite.
package sqlite

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
