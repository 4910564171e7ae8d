package app.database.migrations;

import android.database.Cursor;

import app.util2.CloseableKt;

import storage.sqlite.SqliteDatabase;

public abstract class TableChecks {
	public static final DatabaseVersions version = new DatabaseVersions(8, 9, 3);

	public static final boolean tableExists(SqliteDatabase db, String tableName) {
		boolean z;
		// quotes are doubled so the name stays inside the SQL string literal
		Cursor rawQuery = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='" + String.valueOf(tableName).replace("'", "''") + "'");
		try {
			// One or more returned rows means a table with that name exists.
			if (rawQuery.getCount() > 0) {
				z = true;
			} else {
				z = false;
			}
		} catch (Throwable e) {
			// On failure the cursor is closed with the error attached, then the error is rethrown.
			// On success it is closed below.
			CloseableKt.closeFinally(rawQuery, e);
			throw e;
		}
		rawQuery.close();
		return z;
	}
}
