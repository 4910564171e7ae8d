/*
 * Abstracts a closable SQLite database. It compiles statements, runs queries through SqliteQuery
 * or raw SQL, reports version, open, read-only and lock state, and manages explicit transactions
 * through beginTransaction or beginTransactionNonExclusive, setTransactionSuccessful and
 * endTransaction.
 */
package storage.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

import statements.SqliteStatement;

public interface SqliteDatabase extends Closeable
{
   int update(ContentValues contentValues, Object[] objects);

   SqliteStatement compileStatement(String query);

   int getVersion();

   void yieldIfContendedSafely();

   boolean isOpen();

   Cursor query(SqliteQuery sqliteQuery);

   boolean isReadOnly();

   void execSQLBindArgs(Object[] bindArgs);

   void clearCache();

   void beginTransactionNonExclusive();

   void execSQL(String sql);

   Cursor rawQuery(String sql);

   boolean isDbLockedByCurrentThread();

   boolean inTransaction();

   void setTransactionSuccessful();

   void beginTransaction();

   void endTransaction();
}
