/*
 * Builds and maintains the app's SQLite database of retailer-category events, offer lists with
 * their saved offers, simple list items, favorite retailer ids and read folders, at schema version
 * 7. A fresh install gets every table from onCreate. An older database is brought forward by
 * onUpgrade. onOpen then reissues the same CREATE TABLE IF NOT EXISTS statements on every open, so
 * a missing table is recreated. Two upgrade steps copy older data across: rows from the legacy
 * saved_offer table become lists and offers, with each offer stored as JSON through the shared
 * Gson, and "retailer_" preference keys become favorite_retailer_ids rows. Callers share one
 * lazily created helper through getInstance.
 */
package nl.galrelor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.database.tables.LegacySavedOffer;

public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Stays null until the first getInstance call creates the shared helper.
     */
    public static DatabaseHelper instance;
    public final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Serializes Offer objects into offers.offer_json. The trailing Z in the pattern is a quoted
     * literal letter, so the pattern does no time zone conversion itself. Gson omits null fields
     * by default, so unset dates are left out of the JSON.
     */
    public static final Gson gson = new GsonBuilder()
        .setDateFormat( "yyyy-MM-dd'T'HH:mm:ss'Z'" )
        .create();

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static DatabaseHelper getInstance()
    {
        if (instance == null) instance = new DatabaseHelper();
        return instance;
    }

    public DatabaseHelper()
    {
        // SQLiteOpenHelper compares version 7 with the number stored in the database to choose
        // between onCreate, onUpgrade and onDowngrade. A schema change needs this number raised
        // and a matching oldVersion block added to onUpgrade. Query logging is off for this
        // factory.
        super(App.instance, "alroren_database", new SQLiteLoggingCursorFactory(false), 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only for a database with no stored version, so a new install gets every table here
        // and never runs onUpgrade.
        App.log();

        // Each DEFAULT (strftime('%s','now')) column stores Unix seconds at insert time when no
        // value is given.
        db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_events " +
                        "(_id INTEGER PRIMARY KEY," +
                        "event_name TEXT," +
                        "weight REAL," +
                        "timestamp INTEGER DEFAULT (strftime('%s','now'))," +
                        "retailer_category TEXT," +
                        "retailer_category_id INTEGER," +
                        "retailer_id INTEGER" +
                        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_evoked_set" +
                        "(_id INTEGER PRIMARY KEY," +
                        "retailer_category TEXT," +
                        "retailer_category_id INTEGER," +
                        "relevance REAL," +
                        "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                        ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS lists " +
                "(_id INTEGER PRIMARY KEY," +
                "list_name TEXT," +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS  offers " +
                "(_id INTEGER PRIMARY KEY," +
                "list_id INTEGER," +
                "offer_id TEXT," +
                "offer_json TEXT" +
                ")");

        // No primary key, so rows with the same id can coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS simple_list_items " +
            "(id TEXT," +
            "list_id INTEGER," +
            "header TEXT," +
            "crossed_out INTEGER DEFAULT 0" +
            ")");


        // The primary key rejects a second row with the same retailer_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_retailer_ids (retailer_id TEXT PRIMARY KEY)" );
        db.execSQL("CREATE TABLE IF NOT EXISTS read_folders (folder_version_id TEXT PRIMARY KEY, " +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                ")" );
    }

    /**
     * Runs on every open, after onCreate or onUpgrade. IF NOT EXISTS makes each statement a no-op
     * for an existing table, so columns are never added here; this statement list must be kept in
     * step with onCreate.
     */
    @Override
    public void onOpen(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_events " +
                "(_id INTEGER PRIMARY KEY," +
                "event_name TEXT," +
                "weight REAL," +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))," +
                "retailer_category TEXT," +
                "retailer_category_id INTEGER," +
                "retailer_id INTEGER" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_evoked_set" +
                "(_id INTEGER PRIMARY KEY," +
                "retailer_category TEXT," +
                "retailer_category_id INTEGER," +
                "relevance REAL," +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS lists " +
                "(_id INTEGER PRIMARY KEY," +
                "list_name TEXT," +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS  offers " +
                "(_id INTEGER PRIMARY KEY," +
                "list_id INTEGER," +
                "offer_id TEXT," +
                "offer_json TEXT" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS simple_list_items " +
                "(id TEXT," +
                "list_id INTEGER," +
                "header TEXT," +
                "crossed_out INTEGER DEFAULT 0" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_retailer_ids (retailer_id TEXT PRIMARY KEY)" );

        db.execSQL("CREATE TABLE IF NOT EXISTS read_folders (folder_version_id TEXT PRIMARY KEY, " +
                "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                ")" );
    }

    /**
     * Left empty so that opening with a lower version keeps the existing schema, where
     * SQLiteOpenHelper's default onDowngrade would throw.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * The blocks are separate ifs, not else-ifs, so every block from the stored version upward
     * runs in order. For example, oldVersion 5 runs only the <= 5 and <= 6 blocks, while
     * oldVersion 2 runs all five.
     */
    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        App.log();
        //db version 2
        if(oldVersion <= 2)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_events " +
                    "(_id INTEGER PRIMARY KEY," +
                    "event_name TEXT," +
                    "weight REAL," +
                    "timestamp INTEGER DEFAULT (strftime('%s','now'))," +
                    "retailer_category TEXT," +
                    "retailer_category_id INTEGER," +
                    "retailer_id INTEGER" +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS retailer_category_evoked_set" +
                    "(_id INTEGER PRIMARY KEY," +
                    "retailer_category TEXT," +
                    "retailer_category_id INTEGER," +
                    "relevance REAL," +
                    "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                    ")");
        }

        if(oldVersion <= 3)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS lists " +
                    "(_id INTEGER PRIMARY KEY," +
                    "list_name TEXT," +
                    "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS  offers " +
                    "(_id INTEGER PRIMARY KEY," +
                    "list_id INTEGER," +
                    "offer_id TEXT," +
                    "offer_json TEXT" +
                    ")");

            // Migrate the saved offers of the legacy table into the new lists/offers tables
            try
            {
                // Creates one list per distinct tag in the legacy table. If saved_offer does not
                // exist, this throws, the outer catch logs the error, and the two new tables stay
                // empty.
                db.execSQL("INSERT INTO lists (list_name) SELECT DISTINCT COLUMN_TAGS FROM saved_offer");

                // Reads offers ordered by expiry, earliest first, so the new offers rows get
                // ascending _id values in that order.
                Cursor savedOffersCursor = db.query(true, "saved_offer", LegacySavedOffer.ALL_COLUMNS, null, null, null, null, "COLUMN_OFFER_VALID_TILL_TIMESTAMP ASC", null);

                while (savedOffersCursor.moveToNext())
                {
                    try
                    {
                        String offerId = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_ID"));

                        // Takes the text before the first '|' as the folder version id, so "abc|3"
                        // gives "abc" and a value without '|' is used whole. A value of just "|"
                        // splits to an empty array, which is why the length is checked; folderPage
                        // then stays null.
                        String folderPagePosition = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_FOLDER_ID"));
                        String folderPage = null;
                        if(folderPagePosition != null)
                        {
                            String[] fpp = folderPagePosition.split("\\|");
                            if(fpp.length > 0)
                                folderPage = fpp[0];
                        }

                        final String listsQuery = "SELECT _id FROM lists WHERE list_name = ?";
                        // Finds the list created above for this row's tag. If the lookup throws,
                        // the per-row catch logs the error and the row is skipped.
                        long listId = DatabaseUtils.longForQuery(db, listsQuery, new String[]{savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_TAGS"))});

                        Offer offer = null;
                        try
                        {
                            offer = new Offer();
                            offer.offerId = offerId;

                            // Inside the try, continue goes straight to the next row, so rows with
                            // no matching list or with no offer id are dropped without an insert.
                            if(listId == 0 || offerId == null || offerId.isEmpty())
                                continue;

                            offer.offerSource = new Offer.OfferSource();
                            offer.offerSource.folderVersionId = folderPage;
                            offer.offerSource.retailerName = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_RETAILER_NAME"));
                            offer.offerSource.retailerId = "";
                            offer.offerSource.type = "offersource";
                            offer.offerSource.pages = new Offer.OfferSource.Page[ 1 ];
                            offer.offerSource.pages[ 0 ] = new Offer.OfferSource.Page();

                            offer.offerSource.pages[ 0 ].pageNumber = savedOffersCursor.getInt(savedOffersCursor.getColumnIndex("COLUMN_FOLDER_PAGENUMBER"));
                            offer.offerSource.pages[ 0 ].type = "pagerect";
                            offer.offerSource.pages[ 0 ].w = 1;
                            offer.offerSource.pages[ 0 ].h = 1;

                            // new Date(long) reads the stored value as epoch milliseconds. A value
                            // of 0 or less leaves the date null, so it is omitted from the JSON.
                            final long validFromLong = savedOffersCursor.getLong(savedOffersCursor.getColumnIndex("COLUMN_OFFER_VALID_FROM_TIMESTAMP"));
                            if(validFromLong > 0)
                                offer.validFrom = new Date(validFromLong);

                            final long validTillLong = savedOffersCursor.getLong(savedOffersCursor.getColumnIndex("COLUMN_OFFER_VALID_TILL_TIMESTAMP"));
                            if(validTillLong > 0)
                                offer.validThru = new Date(validTillLong);

                            offer.type = "offer";
                            offer.subType = Offer.SubType.offer;
                            offer.bodyText = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_DESCRIPTION"));
                            offer.heading = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_NAME"));
                            offer.retailerName = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_RETAILER_NAME"));
                            offer.retailerId = "";
                            offer.openingUrl = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_URL"));
                            offer.offerInfo = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_INFO"));
                            offer.currency = savedOffersCursor.getString(savedOffersCursor.getColumnIndex("COLUMN_OFFER_CURRENCY"));
                            offer.normalPrice = savedOffersCursor.getDouble(savedOffersCursor.getColumnIndex("COLUMN_OFFER_NORMAL_PRICE"));
                            offer.offerPrice = savedOffersCursor.getDouble(savedOffersCursor.getColumnIndex("COLUMN_OFFER_OFFER_PRICE"));
                            offer.openingUrl = null;
                        }
                        catch (Exception e)
                        {
                            // Whatever fields were set before the failure are kept, and the
                            // partial offer is still serialized and inserted below.
                            App.logToCrashlytics(TAG, "Error while creating offer object", e);
                        }

                        // The whole offer goes into offer_json, and the id is also stored in its
                        // own column.
                        final String offerJson = gson.toJson(offer);
                        ContentValues cv = new ContentValues();
                        cv.put("list_id", listId);
                        if(offer != null)
                            cv.put("offer_id", offer.offerId);
                        cv.put("offer_json", offerJson);
                        // SQLiteDatabase.insert returns -1 on failure rather than throwing, so a
                        // failed insert passes silently.
                        db.insert("offers", null, cv);
                    }
                    catch (Exception e)
                    {
                        App.logToCrashlytics(TAG, "Error while converting saved offers", e);
                    }
                }
                savedOffersCursor.close();
            }
            catch (Exception e)
            {
                App.logToCrashlytics(TAG, "Error while copying old lijstjes to new OffersLists table", e);
            }
        }

        if(oldVersion <= 4)
        {
            try
            {
                // Needed for event tables created before retailer_id existed. When the column
                // already exists, the ALTER fails and is only logged. An example is an upgrade
                // from version 2, where the <= 2 block just created the table with retailer_id.
                db.execSQL("ALTER TABLE retailer_category_events ADD retailer_id INTEGER");
            }
            catch (Exception e)
            {
                App.logToCrashlytics(TAG, "Error executing " + "ALTER TABLE retailer_category_events ADD retailer_id INTEGER", e);
            }
        }

        if(oldVersion <= 5)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS simple_list_items " +
                    "(id TEXT," +
                    "list_id INTEGER," +
                    "header TEXT," +
                    "crossed_out INTEGER DEFAULT 0" +
                    ")");
        }

        if(oldVersion <= 6)
        {
            db.execSQL("CREATE TABLE IF NOT EXISTS favorite_retailer_ids (retailer_id TEXT PRIMARY KEY)" );
            db.execSQL("CREATE TABLE IF NOT EXISTS read_folders (folder_version_id TEXT PRIMARY KEY, " +
                    "timestamp INTEGER DEFAULT (strftime('%s','now'))" +
                    ")" );

            // Move the favorite retailers stored as "retailer_<id>" preferences into the new table
            final Map<String, ?> allPreferences = App.preferences.preferences.getAll();
            // Each key such as "retailer_42" becomes retailer id "42". replace removes every
            // occurrence, not just the prefix. The preferences themselves are left in place. A
            // duplicate id breaks the primary key and is logged.
            for(Iterator iter = allPreferences.keySet().iterator(); iter.hasNext();)
            {
                final String key = (String) iter.next();
                if(key.startsWith("retailer_"))
                {
                    final String favoriteRetailerId = key.replace("retailer_", "");
                    final String insertStatement = "INSERT INTO favorite_retailer_ids (retailer_id) VALUES (?)";
                    try
                    {
                        db.execSQL(insertStatement, new String[]{favoriteRetailerId});
                    }
                    catch (Exception e)
                    {
                        App.logToCrashlytics(TAG, "Error executing " + insertStatement, e);
                    }
                }
            }
        }
    }

}
