/*
 * Logs folder-open events per retailer and category in retailer_category_events and ranks
 * retailers by how recently and how often they were opened. Events older than 91 days are deleted
 * on each ranking call, before the sums are taken. RetailerCategoryEvokedSet reads the same table
 * with the same weighting.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import nl.galrelor.App;
import nl.galrelor.database.DatabaseHelper;

public final class RetailerCategoryEvents implements BaseColumns {

    public static final String TAG = RetailerCategoryEvents.class.getSimpleName();
    public static String getSortedRetailerIds() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // timestamp is compared with strftime('%s'), so it is in epoch seconds.
        db.delete("retailer_category_events", "timestamp < strftime('%s', 'now', '-91 day')", null);
        // Each event weighs (timestamp − cutoff) / 7862400, where 7862400 is 91 × 86400 seconds.
        // An event from now weighs about 1, and one 45.5 days old weighs 0.5. Rows with a null
        // retailer_id are left out. Sorting ascending puts the most-weighted retailer last.
        String sql = "SELECT group_concat(retailer_id) FROM (SELECT "+
                "retailer_id, sum((timestamp-strftime('%s','now', '-91 day'))*1.0/7862400) as weighted_count FROM "+
                "retailer_category_events"+
                " WHERE retailer_id NOT NULL GROUP BY retailer_id ORDER BY weighted_count ASC)"
                ;
        String sortedRetailerIds = DatabaseUtils.stringForQuery(db,sql, null);
        // No qualifying rows make group_concat return null, which becomes "" here.
        if (sortedRetailerIds == null) sortedRetailerIds = "";
        return sortedRetailerIds;
    }

    public static void logFolderOpen(String retailerCategory, int retailerCategoryId, int retailerId) {
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("event_name", "folder_open");
            contentValues.put("weight", 1.0);
            contentValues.put("retailer_category", retailerCategory);
            contentValues.put("retailer_category_id", retailerCategoryId);
            contentValues.put("retailer_id", retailerId);
            // The timestamp column is not set here, so the ranking relies on the table definition
            // to fill it.
            db.insert("retailer_category_events", null, contentValues);
        } catch (Exception e) {
            App.logToCrashlytics(TAG, "Error saving folder_open event", e);
        }
    }
}
