/*
 * Defines the column names of a saved-offer table layout as one public string array. The class has
 * no methods, and ALL_COLUMNS is its only member besides the BaseColumns constants.
 */
package nl.galrelor.database.tables;

import android.provider.BaseColumns;

public class LegacySavedOffer implements BaseColumns {
    /**
     * Holds nineteen names in a fixed order. The first, "_id", matches BaseColumns._ID, and the
     * others are literal upper-case names.
     */
    public static final String[] ALL_COLUMNS = new String[]{
        "_id",
        "COLUMN_IMAGE_ID",
        "COLUMN_FOLDER_ID",
        "COLUMN_RETAILER_NAME",
        "COLUMN_FOLDER_PAGENUMBER",
        "COLUMN_TAGS",
        "COLUMN_TYPE",
        "COLUMN_OLD_NOTE_TEXT",
        "COLUMN_CREATED_TIMESTAMP",
        "COLUMN_OFFER_ID",
        "COLUMN_OFFER_VALID_FROM_TIMESTAMP",
        "COLUMN_OFFER_VALID_TILL_TIMESTAMP",
        "COLUMN_OFFER_DESCRIPTION",
        "COLUMN_OFFER_NAME",
        "COLUMN_OFFER_URL",
        "COLUMN_OFFER_INFO",
        "COLUMN_OFFER_CURRENCY",
        "COLUMN_OFFER_NORMAL_PRICE",
        "COLUMN_OFFER_OFFER_PRICE",
    };

}
