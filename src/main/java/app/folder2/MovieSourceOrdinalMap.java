/*
 * Maps MovieSource ordinals to switch case numbers: GENERIC to 1, YOUTUBE to 2, and any other
 * constant to 0.
 */
package app.folder2;

import nl.alroren.api.type.MovieSource;

public abstract class MovieSourceOrdinalMap {
    public static final int[] $SwitchMap$nl$alroren$api$type$MovieSource;

    static {
        int[] ordinals = new int[MovieSource.values().length];
        // Catching NoSuchFieldError lets initialisation finish if a constant is absent at runtime;
        // that slot stays 0.
        try {
            ordinals[MovieSource.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MovieSource.YOUTUBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$alroren$api$type$MovieSource = ordinals;
    }
}
