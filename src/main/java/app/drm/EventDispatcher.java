package app.drm;

import java.util.concurrent.CopyOnWriteArrayList;

import n8.d_2;
import n8.t_2;

import tracker.events.h_2;

import y8.e0_2;
import y8.z_2;

/**
 * Dispatches events to listeners.
 */

public final class EventDispatcher {

    /**
     * The index this dispatcher was created with.
     */
    public final int eventId;


    public final z_2 handler;
    public final CopyOnWriteArrayList listeners;

    /**
     * Creates an instance.
     *
     * @param listeners The {@link CopyOnWriteArrayList} of listeners to notify when the event is
     *                  dispatched.
     * @param eventId   The index of this dispatcher.
     * @param handler   Stored with the dispatcher.
     */
    public EventDispatcher(
            CopyOnWriteArrayList listeners, int eventId, z_2 handler) {
        // The list is stored by reference, so the owner's later changes are seen here.
        this.listeners = listeners;
        this.eventId = eventId;
        this.handler = handler;
    }

    /**
     * Posts {@code event} to every listener on its own handler.
     */
    public void dispatch(d_2 event) {
        // Iteration runs over a snapshot, so listeners added or removed mid-dispatch affect only
        // later calls; entries must be e0_2.
        for (e0_2 listenerAndHandler : (CopyOnWriteArrayList<e0_2>) listeners) {
            Object listener = listenerAndHandler.b;
            // Each entry's listener is posted to that entry's own handler.
            t_2.J(listenerAndHandler.a, new h_2(24, event, listener));
        }
    }

}
