/*
 * Holds a shared companion instance and a lazily built default value from category initializer
 * variant 1.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

import lang.Lazies;
import lang.LazyValue;

import app.category.CategoryInitializer;

public final class Defaults {
    @NotNull
    public static final AnalyticsEvent Companion = new AnalyticsEvent();
    public static final LazyValue defaultValue = Lazies.create(new CategoryInitializer(1));
}
