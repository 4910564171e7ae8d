/*
 * Closable source of a named, writable SqliteDatabase with a write-ahead logging switch.
 */
package storage.sqlite;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable
{
   String getDatabaseName();

   SqliteDatabase getWritableDatabase();

   void setWriteAheadLoggingEnabled(boolean enabled);
}
