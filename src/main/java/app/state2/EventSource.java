/*
 * Anything that exposes its events as a Flow through getFlow.
 */
package app.state2;

import flow.Flow;

public interface EventSource {
    public abstract Flow getFlow();
}
