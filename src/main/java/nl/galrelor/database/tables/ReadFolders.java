/*
 * Records which folder versions the user has read in the read_folders table. It publishes the full
 * read set as a SparseBooleanArray on DataManager.folderReadArrayLiveData. clear and setRead both
 * change the table and then rebuild the set with getReadFolderVersionIds, so observers always get
 * a complete snapshot rather than a delta. setRead publishes only when a row was actually
 * inserted.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import nl.galrelor.App;
import nl.galrelor.data.DataManager;
import nl.galrelor.database.DatabaseHelper;

public final class ReadFolders implements BaseColumns {
    public static final String TAG = ReadFolders.class.getSimpleName();

    public static void clear() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.delete("read_folders", null, null);
        // Update live data
        DataManager.folderReadArrayLiveData.postValue(getReadFolderVersionIds());
    }

    /**
     * Keys hold the read ids, each mapped to true. For example, rows 101 and 205 give "101,205",
     * which becomes keys 101 and 205.
     */
    public static SparseBooleanArray getReadFolderVersionIds() {
        SparseBooleanArray readFolderVersionIds = new SparseBooleanArray();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        String sql = "SELECT group_concat(folder_version_id) FROM read_folders";
        String folderVersionIdsString = DatabaseUtils.stringForQuery(db,sql, null);
        // An empty table makes group_concat return null, which isEmpty treats like "", and the
        // result is then an empty array.
        if (!TextUtils.isEmpty(folderVersionIdsString)) {
            String[] folderVersionIdStringList = folderVersionIdsString.split(",");
            for(String folderVersionIdString: folderVersionIdStringList) {
                try {
                    // Any entry that is not an integer is skipped and does not abort the whole
                    // read.
                    int folderVersionId = Integer.parseInt(folderVersionIdString);
                    readFolderVersionIds.put(folderVersionId, true);
                } catch (Exception e) {
                    // skip
                }
            }
        }
        return readFolderVersionIds;
    }

    public static boolean isRead(String folderVersionId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // True only when exactly one row matches.
        return 1 == DatabaseUtils.queryNumEntries(db, "read_folders", "folder_version_id = ?", new String[] {folderVersionId});
    }

    public static void setRead(String folderVersionId) {
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("folder_version_id", folderVersionId);
            // With CONFLICT_IGNORE, insertWithOnConflict returns -1 when the row is ignored or the
            // insert fails. In that case nothing is published.
            long insertedId = db.insertWithOnConflict("read_folders", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            // Update live data
            if (insertedId > -1) {
                DataManager.folderReadArrayLiveData.postValue(getReadFolderVersionIds());
            }
        } catch (Exception e) {
            App.logToCrashlytics(TAG, "Error adding read folder", e);
        }
    }
}
