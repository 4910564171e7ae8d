/*
 * Base for statements tied to a SqliteDatabase and a name, tracking a closed flag that checkOpen
 * guards on. Here close and reset only run that check and never set closed, so a subclass decides
 * when the statement counts as closed.
 */
package resource;

import storage.sqlite.SqliteDatabase;

import org.jetbrains.annotations.NotNull;

import app.ui2.SqlStatements;

import statement.SqliteStatement;

public abstract class AbstractResource implements SqliteStatement {
    @NotNull
    public static final ResourceCompanion Companion = new ResourceCompanion();
    public boolean closed;
    public final String name;
    public final SqliteDatabase source;

    public AbstractResource(SqliteDatabase source, String name) {
        this.source = source;
        this.name = name;
    }

    public final void checkOpen() {
        if (this.closed) {
            // throwSqlError always throws; the throw only ends the branch
            SqlStatements.throwSqlError(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public void close() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }
}
