// Stands for androidx.sqlite's SupportSQLite API under app.storage: OpenHelper is SupportSQLiteOpenHelper,
// OpenHelperConfiguration its Configuration.
package app.storage

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias OpenHelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
