/*
 * Collects analytics events in a shared static queue and posts them in batches. Each log method
 * builds an Event with its type string and fields, then hands it to logEvent, which appends it and
 * either restarts a five-second timer or flushes at once. sendEvents drains the queue under its
 * lock, wraps the events with a fresh Client and Session, and sends them on the RxJava IO
 * scheduler, returning them to the queue on failure.
 */
package nl.galrelor.events;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.api.EventsClient;
import nl.galrelor.stats.SessionManager;

public class Events {
    public static Timer timer;
    /**
     * add and addAll on this synchronized wrapper lock on the list itself, the same lock
     * sendEvents takes.
     */
    public static final List<Event> queue = Collections.synchronizedList(new ArrayList<Event>());

    public static void logAdImpressionEvent(boolean wasFilled, String adUnitID, String source) {
        Event event = new Event("adslot-impression", source);
        event.slotId = adUnitID;
        event.wasFilled = wasFilled;
        logEvent(event);
    }

    public static void logEvent(Event event) {
        event.toString();
        App.log();
        queue.add(event);
        // Cancelling first leaves at most one pending flush, so each new event pushes the send
        // back by another five seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Batch events: send after 5 seconds of inactivity, or immediately once 20 are queued
        if (queue.size() < 20) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendEvents();
                }
            }, TimeUnit.SECONDS.toMillis(5));
        } else {
            sendEvents();
        }
    }

    public static void logFolderImpressionEvent(Integer folderVersionID, String source) {
        Event event = new Event("folder-impression", source);
        event.folderVersionId = folderVersionID;
        logEvent(event);
    }

    public static void logFolderOpenEvent(Integer folderVersionID, String source) {
        Event event = new Event("folder-open", source);
        event.folderVersionId = folderVersionID;
        event.folderSessionId = SessionManager.getInstance().getFolderViewSessionId();
        logEvent(event);
    }

    public static void logFolderPageOpenEvent(int pageDuration, int pageNumber, Integer folderVersionID, String source) {
        Event event = new Event("folder-page-open", source);
        event.folderVersionId = folderVersionID;
        event.folderSessionId = SessionManager.getInstance().getFolderViewSessionId();
        event.pageNr = pageNumber;
        event.duration = pageDuration;
        logEvent(event);
    }

    public static void logOfferLinkEvent(Integer offerID, String folderSessionId, String source) {
        Event event = new Event("offer-link", source);
        event.offerId = offerID;
        event.folderSessionId = folderSessionId;
        logEvent(event);
    }

    public static void logOfferOpenEvent(Integer offerID, String folderSessionId, String source) {
        Event event = new Event("offer-open", source);
        event.offerId = offerID;
        event.folderSessionId = folderSessionId;
        logEvent(event);
    }

    public static void logOfferSaveEvent(Integer offerID, String folderSessionId, String source) {
        Event event = new Event("offer-save", source);
        event.offerId = offerID;
        event.folderSessionId = folderSessionId;
        logEvent(event);
    }

    public static void sendEvents() {
        final List<Event> events = new ArrayList<>(queue.size());
        synchronized (queue) {
            // Copying and removing under the list's lock means no logEvent can add between the two
            // steps; Event has no equals override, so removeAll matches these exact instances.
            events.addAll(queue);
            queue.removeAll(events);
        }

        // Client and Session are built here, so the batch carries preferences and session state
        // from send time, not from when its events were logged.
        EventsClient.sendEvents(new EventsBody(new Client(), new Session(), events))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        responseBody -> App.log(),
                        throwable -> {
                            // Put the events back so they are retried with the next batch
                            queue.addAll(events);
                            App.logToCrashlytics("Events", "Error sending events", new Throwable("Error sending events", throwable));
                        }
                );
    }
}
