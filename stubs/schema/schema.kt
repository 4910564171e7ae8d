// Stands for Room's schema classes, which the database code names under the package schema:
// VersionMigration is androidx.room.migration.Migration.
package schema

typealias VersionMigration = androidx.room.migration.Migration
