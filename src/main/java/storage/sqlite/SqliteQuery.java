package storage.sqlite;

/**
 * A simple query interface
 *
 */
public interface SqliteQuery
{

   /**
    * Returns the SQL statement for this query.
    *
    * @return The SQL statement for this query.
    */
   String getSql();

   /**
    * Bind the arguments to the query.
    * @param statement   The iface to bind the arguments to.
    */
   void bindTo(SqliteProgram statement);

}
