/*
 * Provides one TypedHolder instance, created once at class load, as defaultTransition.
 */
package app.locale;

import app.holder.TypedHolder;

public abstract class Transitions {
    public static final TypedHolder defaultTransition = new TypedHolder(11);
}
