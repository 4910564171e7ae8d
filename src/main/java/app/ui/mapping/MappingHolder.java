/*
 * Holds the single AnalyticsEvent companion instance created when the class loads.
 */
package app.ui.mapping;

import org.jetbrains.annotations.NotNull;

public abstract class MappingHolder {
    @NotNull
    public static final AnalyticsEvent Companion = new AnalyticsEvent();
}
