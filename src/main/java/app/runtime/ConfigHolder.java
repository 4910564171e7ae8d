/*
 * Holds two lazily built values, from category initializer variants 3 and 4.
 */
package app.runtime;

import lang.Lazies;
import lang.LazyValue;

import app.category.CategoryInitializer;

public abstract class ConfigHolder {
    public static final LazyValue primary = Lazies.create(new CategoryInitializer(3));
    public static final LazyValue secondary = Lazies.create(new CategoryInitializer(4));
}
