/*
 * Implements AnalyticsEvent by holding two MutableState references that are fixed at construction;
 * it adds no behaviour of its own.
 */
package app.ui.gesture;

import androidx.compose.runtime.MutableState;

public final class GestureSource implements AnalyticsEvent {
    public final MutableState firstState;
    public final MutableState secondState;

    public GestureSource(MutableState firstState, MutableState secondState) {
        this.firstState = firstState;
        this.secondState = secondState;
    }
}
