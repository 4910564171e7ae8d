/*
 * A socket adapter that adds nothing to BaseSocketAdapter. Its constructor passes the SSL socket
 * class up and lets NoSuchMethodException escape.
 */
package app.tls;

import org.jetbrains.annotations.NotNull;

public final class ReflectiveSocketAdapter extends BaseSocketAdapter {
    @NotNull
    public static final AdapterCompanion Companion = new AdapterCompanion();

    public ReflectiveSocketAdapter(@NotNull Class sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
