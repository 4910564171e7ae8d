/*
 * Collects string helpers: a list joiner whose separator, prefix, postfix and transform can be
 * reset by flag bits, and two methods that only throw.
 */
package app.strings;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class TextUtils2 {

    // Flag bits: 1 resets the separator to ", ", 2 drops the prefix, 4 drops the postfix, 0x20 drops the transform.
    public static String joinItems(List items, String separator, Function1 transform, int prefixFlag) {
        if ((prefixFlag & 1) != 0)
            separator = ", ";

        String prefix = (prefixFlag & 2) != 0
                ? ""
                : "[\n\t";

        String postfix = (prefixFlag & 4) != 0
                ? ""
                : "\n]";

        if ((prefixFlag & 0x20) != 0)
            transform = null;

        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        int size = items.size();
        int index = 0;
        // Each item after the first is preceded by the separator. With flags 0, items "a" and "b"
        // and separator "; ", the result is "[\n\ta; b\n]".
        for (int position = 0; position < size; position++) {
            Object item = items.get(position);
            index++;
            if (index > 1) builder.append(separator);
            // A transform must return a CharSequence or the cast fails. Without a transform, a
            // null item is appended as "null", a Character as one char, and anything else through
            // toString.
            if (transform != null)
                builder.append((CharSequence) transform.invoke(item));
            else if (item == null || item instanceof CharSequence)
                builder.append((CharSequence) item);
            else if (item instanceof Character)
                builder.append((char) item);
            else
                builder.append(item.toString());
        }

        builder.append(postfix);
        return builder.toString();
    }

    @NotNull
    public static final Void throwNoSuchElement(@NotNull String message) {
        throw new NoSuchElementException(message);
    }

    public static final void throwUnsupported(@NotNull String message) {
        throw new UnsupportedOperationException(message);
    }
}
