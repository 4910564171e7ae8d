// Stands for androidx.sqlite's SupportSQLiteDatabase, which the migrations name storage.sqlite.SqliteDatabase.
package storage.sqlite

typealias SqliteDatabase = androidx.sqlite.db.SupportSQLiteDatabase
