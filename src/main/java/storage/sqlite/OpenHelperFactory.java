/*
 * Creates a SqliteOpenHelper from an OpenHelperConfiguration.
 */
package storage.sqlite;

public interface OpenHelperFactory
{
   SqliteOpenHelper open(OpenHelperConfiguration configuration);
}
