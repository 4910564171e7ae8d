/*
 * Exception handed to Crashlytics by RFEvent.log(), one per required param absent from an event,
 * with a message naming both the param and the event.
 */
package nl.galrelor.stats.events;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class RequiredEventParamMissingException extends Exception {
    public RequiredEventParamMissingException(EventName eventName, EventParam requiredParam) {
        super("EventParam." + requiredParam + " missing in EventName." + eventName);

    }
}
