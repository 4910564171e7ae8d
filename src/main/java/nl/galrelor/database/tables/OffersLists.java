/*
 * Manages the lists table, where each user list has an _id, a list_name and a timestamp. The item
 * rows live in the offers and simple_list_items tables. getOffersLists creates a default list when
 * none exist. It then joins per-list item counts from both item tables and returns the lists
 * newest first. Deleting a list also deletes its rows in both item tables. Adding an item calls
 * updateTimestamp, which sets the sort order.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.database.DatabaseHelper;
import nl.galrelor.offerslists.OffersList;
import nl.galrelor.reclamefolderandroid.R;

public final class OffersLists  implements BaseColumns {

    public static void deleteOffersList(nl.galrelor.offerslists.OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // The list row goes first and its items follow. Each delete runs as its own statement, not
        // inside one transaction.
        db.delete("lists", "_id = ?" , new String[]{ String.valueOf(offersList.id) });
        Offers.removeOffers(offersList);
        SimpleListItems.removeSimpleListItems(offersList);
    }

    public static ArrayList<OffersList> getOffersLists() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        long offersListsCount = DatabaseUtils.queryNumEntries(db, "lists");
        // On an empty table a list named by R.string.my_list is inserted first, so callers get at
        // least that list back.
        if (offersListsCount == 0) {
            addOffersList(App.instance.getString(R.string.my_list));
        }

        ArrayList<OffersList> offersLists = new ArrayList<>();
        // The LEFT JOIN keeps lists without items. The inner UNION merges offers and simple items
        // before counting per list_id. For example, 2 offers and 3 items give a count of 5. ifnull
        // turns a missing count into 0.
        String sql = "lists LEFT JOIN (SELECT list_id, count(list_id) as count FROM (SELECT * FROM offers UNION SELECT * FROM simple_list_items) GROUP BY list_id) AS itemcounts ON lists._id = itemcounts.list_id";
        String[] columns = {"lists._id", "lists.timestamp", "lists.list_name", "ifnull(itemcounts.count,0) as count"};
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(sql);
        // Rows are grouped by list_name, so lists that share a name come back as one row. Results
        // are sorted newest timestamp first.
        Cursor cursor = queryBuilder.query(db, columns, null, null, "list_name", null, "lists.timestamp DESC");
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            String name = cursor.getString(cursor.getColumnIndex("list_name"));
            // The count is read as text and passed to OffersList as a string, as addOffersList
            // does with "0".
            String items = cursor.getString(cursor.getColumnIndex("count"));
            offersLists.add(new OffersList(id,name,items,timestamp));
        }
        cursor.close();
        return offersLists;
    }

    public static long getOffersListsCount() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Reports at least 1 even for an empty table, matching the default list that
        // getOffersLists creates.
        return Math.max(1, DatabaseUtils.queryNumEntries(db, "lists"));
    }

    public static boolean hasList(String listName) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        return 0 < DatabaseUtils.queryNumEntries(db, "lists", "list_name = ?", new String[] {String.valueOf(listName)});
    }

    public static OffersList addOffersList(String listName) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("list_name", listName);
        // The timestamp column is not set here, so its stored value comes from the table
        // definition, while the returned object carries the current time. insert returns -1 on
        // failure, and that -1 then becomes the id.
        long listId = db.insert("lists", null, cv);
        return new OffersList(listId, listName, "0", System.currentTimeMillis());
    }

    public static void updateTimestamp(OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Stores the current time in milliseconds as text. getOffersLists orders lists by this
        // value.
        db.execSQL("UPDATE lists" +
                        " SET timestamp = ? "+
                        "WHERE _id = ?",
                new String[] {
                        ""+System.currentTimeMillis(),
                        String.valueOf(offersList.id)
                });
    }
}
