/*
 * Contract for any object that can supply a Source.
 */
package app.runtime;

import sources.Source;

public interface SourceProvider {
    Source getSource();
}
