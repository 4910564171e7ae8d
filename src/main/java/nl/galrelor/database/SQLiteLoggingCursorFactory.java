/*
 * Creates the cursors for queries on the database. When debugQueries is set, it first writes each
 * query's text to Logcat and calls App.log, then returns a standard SQLiteCursor. DatabaseHelper
 * builds it with logging off.
 */
package nl.galrelor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import nl.galrelor.App;

public class SQLiteLoggingCursorFactory implements SQLiteDatabase.CursorFactory
{
    /**
     * Public and read on each newCursor call, so a change applies from the next query onward.
     */
    public boolean debugQueries = false;
    public final String TAG = SQLiteLoggingCursorFactory.class.getSimpleName();

    public SQLiteLoggingCursorFactory(boolean debugQueries)
    {
        this.debugQueries = debugQueries;
    }

    @Override
    public Cursor newCursor( SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query )
    {
        if ( debugQueries )
        {
            Log.d( TAG, query.toString() );
            App.log();
        }
        // Returns a plain SQLiteCursor, so results behave the same whether or not logging is on.
        return new SQLiteCursor( db, masterQuery, editTable, query );
    }

}
