/*
 * Binds parameters of a compiled statement by index and type; clearBindings removes them.
 */
package storage.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable
{

   void bindNull(int index);

   void bindLong(int index, long value);

   void bindString(int index, String value);

   void bindBlob(int index, byte[] value);

   void bindDouble(int index, double value);

   void clearBindings();
}
