/*
 * Contract for filters that judge a size and report whether they are enabled.
 */
package app.runtime;

import size.Size2;

public interface RequestFilter {
    boolean accepts(Size2 size2);

    boolean isEnabled();
}
