/*
 * Defines the banner_click event with the five params that RFEvent.log() reports if unset. RFEvent
 * fills session_id on construction, and callers set the rest before calling log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class BannerClickEvent extends RFEvent<BannerClickEvent> {
    // mandatory params: click_out, item_type, item_id, position_in_app, session_id

    public BannerClickEvent() {
        super(EventName.banner_click, EnumSet.of(
                EventParam.click_out, EventParam.item_type, EventParam.item_id,
                EventParam.position_in_app, EventParam.session_id));
    }
}
