/*
 * Rebuilds retailer_category_evoked_set, which holds one relevance score per retailer category,
 * from the recent folder-open events. The method prunes events older than 91 days and counts what
 * is left. It then sums age-weighted events per category and scores each sum with the lower bound
 * of the Wilson score interval. The old rows are deleted and the new ones inserted in one
 * transaction, so readers see either the previous set or the full new one.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import nl.galrelor.App;
import nl.galrelor.database.DatabaseHelper;

public class RetailerCategoryEvokedSet implements BaseColumns {
    public static final String TAG = RetailerCategoryEvokedSet.class.getSimpleName();

    /**
     * Generated evoked set from the RetailerCategoryEvents
     */
    public static void generateEvokedSet() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.delete("retailer_category_events", "timestamp < strftime('%s', 'now', '-91 day')", null);

        // The total is counted after pruning and before the transaction, and it is used as n in
        // every category's score.
        float eventsCount = DatabaseUtils.queryNumEntries(db, "retailer_category_events");
        // If anything throws before setTransactionSuccessful, endTransaction rolls back, and the
        // previous evoked set stays in place.
        db.beginTransaction();
        try {
        db.execSQL("DELETE FROM retailer_category_evoked_set");
        // Events are grouped by retailer_category_id. retailer_category comes from one row of each
        // group, and the weighted sum uses the same 91-day decay as RetailerCategoryEvents.
        Cursor cursor = db.query(
                "retailer_category_events",
                new String[] {
                        "retailer_category",
                        "retailer_category_id",
                        "sum((timestamp-strftime('%s','now', '-91 day'))*1.0/7862400) as weighted_count"
                },
                null,
                null,
                "retailer_category_id",
                null,
                null
        );
        try {
        while (cursor.moveToNext()) {
            String retailerCategory = cursor.getString(cursor.getColumnIndex("retailer_category"));
            int retailerCategoryId = cursor.getInt(cursor.getColumnIndex("retailer_category_id"));
            double weightedCount = cursor.getDouble(cursor.getColumnIndex("weighted_count"));
            // Lower bound of the Wilson score interval at 95% confidence
            double z = 1.96F;
            // For example, a weighted count of 3.0 over 10 events gives p = 0.3. With z = 1.96 the
            // formula below then gives about 0.108.
            double retailerCategoryMeasure = weightedCount * 1.0 / eventsCount;
            double retailerCategoryNewRelevance;
            // The zero guard keeps the Wilson formula from dividing by a zero event count.
            if (eventsCount == 0) {
                retailerCategoryNewRelevance = 0;
            } else {
                retailerCategoryNewRelevance = (
                                retailerCategoryMeasure
                                + (z * z) / (2.0 * eventsCount)
                                - z
                                * Math.sqrt(
                                        (
                                                (
                                                    (
                                                            retailerCategoryMeasure
                                                            * (1.0 - retailerCategoryMeasure
                                                        )
                                                    )
                                                    + (z * z) / (4.0 * eventsCount)
                                                )
                                                / eventsCount
                                        )
                                )
                        )
                        / (
                                1
                                + (z * z)
                                / eventsCount
                        )
                ;
            }
            App.log();
            ContentValues cv = new ContentValues();
            cv.put("retailer_category", retailerCategory);
            cv.put("retailer_category_id", retailerCategoryId);
            cv.put("relevance", retailerCategoryNewRelevance);
            // One row is inserted per category, carrying its name, id and computed relevance.
            db.insert(
                    "retailer_category_evoked_set",
                    null,
                    cv
            );
        }
        } finally {
            cursor.close();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
