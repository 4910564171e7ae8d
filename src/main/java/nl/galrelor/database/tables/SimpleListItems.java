/*
 * Stores the plain-text items of user lists in simple_list_items. Each item has a string id, a
 * list_id, a header and a crossed_out flag held as 1 or 0. Items are added, updated,
 * crossed-out-purged and deleted per list. Adding an item bumps the owning list's timestamp
 * through OffersLists.updateTimestamp, so that list moves to the front of getOffersLists.
 */
package nl.galrelor.database.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;

import nl.galrelor.data.SimpleListItem;
import nl.galrelor.database.DatabaseHelper;
import nl.galrelor.offerslists.OffersList;

public final class SimpleListItems implements BaseColumns {

    public static void removeSimpleListItems(OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Removes every item of the list. It is called by OffersLists.deleteOffersList.
        db.delete("simple_list_items", "list_id = ?" , new String[]{ String.valueOf(offersList.id) });
    }

    public static boolean removeSimpleListItem(SimpleListItem simpleListItem) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Returns true only when exactly one row with this id was deleted.
        return 1 == db.delete("simple_list_items", "id = ?" , new String[]{ simpleListItem.id });
    }

    public static void removeExpiredSimpleListItems(OffersList offersList) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // Here "expired" means crossed out: only rows of this list with crossed_out equal to 1 are
        // deleted.
        db.delete("simple_list_items", "list_id = ? AND crossed_out = ?" , new String[]{ String.valueOf(offersList.id), "1" });
    }

    public static ArrayList<SimpleListItem> getSimpleListItems(OffersList offersList){
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        ArrayList<SimpleListItem> simpleListItems = new ArrayList<>();
        // Sorting by rowid descending returns the most recently inserted items first.
        String orderBy = "_ROWID_ DESC";
        Cursor cursor = db.query("simple_list_items", null, "list_id = ?", new String[]{String.valueOf(offersList.id)}, null, null, orderBy);
        while (cursor.moveToNext()) {
            SimpleListItem simpleListItem = new SimpleListItem();
            simpleListItem.id = cursor.getString(cursor.getColumnIndex("id"));
            simpleListItem.header = cursor.getString(cursor.getColumnIndex("header"));
            // Only a stored 1 reads as crossed out, and any other value reads as false.
            simpleListItem.crossedOut = (1==cursor.getInt(cursor.getColumnIndex("crossed_out")));
            simpleListItems.add(simpleListItem);
        }
        cursor.close();
        return simpleListItems;
    }

    public static void addSimpleListItem(OffersList offersList, SimpleListItem simpleListItem) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", simpleListItem.id);
        cv.put("list_id", offersList.id);
        cv.put("header", simpleListItem.header);
        // Writing 1 or 0 keeps the flag in line with the == 1 read and with the "1" filter in
        // removeExpiredSimpleListItems.
        cv.put("crossed_out", simpleListItem.crossedOut ? 1 : 0);
        db.insert("simple_list_items", null, cv);
        OffersLists.updateTimestamp(offersList);
    }

    public static void updateSimpleListItem(SimpleListItem simpleListItem) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("header", simpleListItem.header);
        // ContentValues binds a Boolean as 1 or 0, the same encoding addSimpleListItem writes.
        // Unlike adding an item, an update does not bump the list timestamp.
        cv.put("crossed_out", simpleListItem.crossedOut);
        db.update(
                "simple_list_items",
                cv,
                "id = ?",
                new String[] { simpleListItem.id }
        );
    }
}
