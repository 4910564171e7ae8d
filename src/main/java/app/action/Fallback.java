/*
 * Exposes one lazily created fallback value, built by category initializer variant 2.
 */
package app.action;

import lang.Lazies;
import lang.LazyValue;

import app.category.CategoryInitializer;

public abstract class Fallback {
    public static final LazyValue fallbackValue = Lazies.create(new CategoryInitializer(2));
}
