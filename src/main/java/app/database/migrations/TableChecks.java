/*
 * Checks whether a table exists by asking sqlite_master for a table row with that name. The cursor
 * is closed on both the normal path and the failure path. The class also holds a shared
 * DatabaseMigration instance built with 8, 9 and 3.
 */
package app.database.migrations;

import android.database.Cursor;

import kotlin.io.CloseableKt;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class TableChecks {
	public static final DatabaseMigration version = new DatabaseMigration(8, 9, 3);

	public static final boolean tableExists(SupportSQLiteDatabase db, String tableName) {
		boolean z;
		// quotes are doubled so the name stays inside the SQL string literal
		Cursor rawQuery = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='" + String.valueOf(tableName).replace("'", "''") + "'");
		try {
			// Any matching row means the table exists. A count of zero gives false.
			if (rawQuery.getCount() > 0) {
				z = true;
			} else {
				z = false;
			}
		} catch (Throwable e) {
			// closeFinally closes the cursor while keeping the original exception as the one that
			// is rethrown.
			CloseableKt.closeFinally(rawQuery, e);
			throw e;
		}
		rawQuery.close();
		return z;
	}
}
