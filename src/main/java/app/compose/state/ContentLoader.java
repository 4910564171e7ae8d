/*
 * Contract for loading content for a StateHost, passing a SuspendLambda continuation.
 */
package app.compose.state;

import app.continuations.SuspendLambda;

public interface ContentLoader {
    Object load(StateHost host, SuspendLambda continuation);
}
