/*
 * Keeps the user's favourite retailer ids in the favorite_retailer_ids table and mirrors them into
 * the in-memory DataManager.favoriteRetailerIds list. The add and remove methods write the table,
 * rebuild that list from the table and then send the favourites to the server through
 * ConsumerApiClient.putFavoriteRetailers. The read methods collapse the whole column into one
 * comma-joined string with group_concat and split it, so every read returns the full set at once.
 * The int overloads convert the id to its decimal string and delegate, so both forms match the
 * same text rows.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.database.DatabaseHelper;

public final class FavoriteRetailerIds implements BaseColumns {
    public static final String TAG = FavoriteRetailerIds.class.getSimpleName();
    public static void addFavoriteRetailerId(String retailerId) {
        // A failed insert is only logged. The cache refresh and the server call below still run,
        // so the cache then matches whatever the table holds.
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("retailer_id", retailerId);
            db.insert("favorite_retailer_ids", null, contentValues);
        } catch (Exception e) {
            App.logToCrashlytics(TAG, "Error saving folder_open event", e);
        }
        // The list is cleared and then refilled from the database, not patched in place, so it
        // mirrors the table exactly, including rows written elsewhere.
        DataManager.favoriteRetailerIds.clear();
        DataManager.favoriteRetailerIds.addAll(getAllFavoriteRetailerIdsString());
        // The response is ignored and errors go to App::logError, so the local change stands
        // whether or not the server call succeeds.
        ConsumerApiClient.putFavoriteRetailers().subscribe(response -> {}, App::logError);
    }

    public static void addFavoriteRetailerId(int retailerId) {
        addFavoriteRetailerId(Integer.toString(retailerId));
    }

    public static void removeFavoriteRetailerId(String retailerId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // String.valueOf on a String returns it unchanged, and a null id becomes the text "null".
        db.delete("favorite_retailer_ids", "retailer_id = ?", new String[]{String.valueOf(retailerId)});
        DataManager.favoriteRetailerIds.clear();
        DataManager.favoriteRetailerIds.addAll(getAllFavoriteRetailerIdsString());
        ConsumerApiClient.putFavoriteRetailers().subscribe(response -> {}, App::logError);
    }

    public static void removeFavoriteRetailerId(int retailerId) {
        removeFavoriteRetailerId(Integer.toString(retailerId));
    }

    public static boolean isFavoriteRetailerId(int retailerId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // The check is true only when exactly one row matches; zero or several matching rows both
        // give false.
        boolean hasIt = 1 == DatabaseUtils.queryNumEntries(db, "favorite_retailer_ids", "retailer_id = ?", new String[] {String.valueOf(retailerId)});
        return hasIt;
    }

    public static boolean isFavoriteRetailerId(String retailerId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        boolean hasIt = 1 == DatabaseUtils.queryNumEntries(db, "favorite_retailer_ids", "retailer_id = ?", new String[] {retailerId});
        return hasIt;
    }

    /**
     * A worked case: rows 12 and 7 give the string "12,7", which becomes {12, 7}. An empty table
     * gives an empty array. The order follows group_concat, which SQLite does not guarantee.
     */
    public static int[] getAllFavoriteRetailerIdsInt() {
        int[] retailerIds = new int[0];
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        String sql = "SELECT group_concat(retailer_id) FROM favorite_retailer_ids";
        String retailerIdString = DatabaseUtils.stringForQuery(db,sql, null);
        if (!TextUtils.isEmpty(retailerIdString)) {
            if (retailerIdString == null) retailerIdString = "";
            String[] retailerIdStringList = retailerIdString.split(",");
            retailerIds = new int[retailerIdStringList.length];
            for(int i = 0; i < retailerIdStringList.length; i++) {
                // A stored id that is not a plain integer makes parseInt throw
                // NumberFormatException out of this method.
                retailerIds[i] = Integer.parseInt(retailerIdStringList[i]);
            }
        }
        return retailerIds;
    }

    public static List<String> getAllFavoriteRetailerIdsString() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        String sql = "SELECT group_concat(retailer_id) FROM favorite_retailer_ids";
        String retailerIdString = DatabaseUtils.stringForQuery(db,sql, null);
        // An empty table gives "", which is turned into an empty array so the list is empty
        // rather than [""].
        if (retailerIdString == null) retailerIdString = "";
        // Arrays.asList returns a fixed-size list backed by the array, so callers must copy it, as
        // addAll does in the methods above, before changing it.
        String[] retailerIdStringList = TextUtils.isEmpty(retailerIdString) ? new String[0] : retailerIdString.split(",");
        return Arrays.asList(retailerIdStringList);
    }

}
