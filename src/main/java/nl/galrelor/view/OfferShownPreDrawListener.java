package nl.galrelor.view;

import android.view.ViewTreeObserver;

import nl.galrelor.data.Offer;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.OfferShownEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * Implementation of the  {@link ViewTreeObserver.OnPreDrawListener}
 * that logs the event that an offer has been shown.
 */
public class OfferShownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Holder where the listener is managed.
     */
    public final BigOfferViewHolder holder;
    /**
     * Offer that is shown
     */
    public final Offer offer;
    /**
     * Position of the card in the recyclerview
     */
    public final int adapterPosition;


    public OfferShownPreDrawListener(BigOfferViewHolder holder, Offer offer, int adapterPosition) {
        this.holder = holder;
        this.offer = offer;
        this.adapterPosition = adapterPosition;
    }

    /**
     * Pre-draw fires on every frame, so removing the listener first means the event is logged once
     * per registration.
     */
    @Override
    public boolean onPreDraw() {
        // remove this listener
        holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        // log the event
        RFEvent<OfferShownEvent> event = new OfferShownEvent();
        event.setParam(EventParam.offer_id, offer.offerId);
        event.setParam(EventParam.external_offer_id, offer.externalOfferId);
        OfferShownEvent shownEvent = (OfferShownEvent) event.setPositionInApp(RFEvent.PositionInApp.offersoverview);
        // Adapter positions start at 0 and the stats position starts at 1, so the first card is
        // logged as 1.
        shownEvent.setPositionInList(adapterPosition + 1);
        shownEvent.log();
        // Returning true lets the current frame draw.
        return true;
    }
}
