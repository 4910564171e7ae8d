/*
 * Defines the content_share event. Callers set item_type and item_description through the
 * inherited setters, while RFEvent fills session_id when the event is constructed.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class ContentShareEvent extends RFEvent<ContentShareEvent> {
    // mandatory params: item_type, item_description, session_id

    public ContentShareEvent() {
        super(EventName.content_share, EnumSet.of(
                EventParam.item_type, EventParam.item_description,
                EventParam.session_id));
    }
}
