/*
 * An event naming the AddEvent it cancels; ItemsCollector kind 1 removes that source from its
 * list.
 */
package app.state2;

public final class RemoveEvent implements StateEvent {
    public final AddEvent source;

    public RemoveEvent(AddEvent source) {
        this.source = source;
    }
}
