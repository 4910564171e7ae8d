/*
 * Defines the banner_view event, which needs the banner_click params minus click_out. RFEvent
 * fills session_id, and item type, id and position must be set before log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class BannerViewEvent extends RFEvent<BannerViewEvent> {
    // mandatory params: item_type, item_id, position_in_app, session_id

    public BannerViewEvent() {
        super(EventName.banner_view, EnumSet.of(
                EventParam.item_type, EventParam.item_id,
                EventParam.position_in_app, EventParam.session_id));
    }
}
