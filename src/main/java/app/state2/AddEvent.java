/*
 * A marker event with no state; ItemsCollector kind 1 adds it to its list.
 */
package app.state2;

public final class AddEvent implements StateEvent {
}
