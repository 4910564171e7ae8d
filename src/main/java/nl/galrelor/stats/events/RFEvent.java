/*
 * Builds and sends Firebase Analytics events. A subclass passes its event name and required params
 * to the constructor, which fills session_id from the current user session; callers then chain
 * setters, each returning the subclass type through T, and finish with log(). log() reports each
 * unset required param to Crashlytics, writes a sorted summary to the app log and sends the Bundle
 * to Firebase. Each event keeps its params in one Bundle, keyed by each EventParam's toString().
 */
package nl.galrelor.stats.events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.stats.AppSession;
import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.OfferOpenSource;
import nl.galrelor.stats.SessionManager;

/*
 * Note the sub-classes mirror all required params
 * in order to be able to report missing ones to Crashlytics
 */
public abstract class RFEvent<T> {
    public final EventName eventName;
    public final Bundle eventParams;
    /**
     * Params that log() checks for presence; a missing one is reported but does not stop the event
     * from being sent.
     */
    public final EnumSet<EventParam> requiredParams;

    public RFEvent(EventName eventName, EnumSet<EventParam> requiredParams) {
        this.eventName = eventName;
        this.eventParams = new Bundle();
        this.requiredParams = requiredParams;
        // When session_id is required, a user session is started if none is running, so each such
        // event carries a session id from construction on.
        if (requiredParams.contains(EventParam.session_id)) {
            SessionManager sessionManager = SessionManager.getInstance();
            AppSession appSession = sessionManager.getAppSession();
            // start a user session if none is running yet
            if (appSession.userSession == null) appSession.createNewUserSession(sessionManager);
            setParam(EventParam.session_id, appSession.userSession.sessionId);
        }
    }

    public void log() {
        for (EventParam missing : requiredParams) {
            // One exception is reported per missing param, and logging carries on afterwards.
            if (!eventParams.containsKey(missing.toString())) {
                App.logToCrashlytics(
                        this.getClass().getSimpleName(),
                        "",
                        new RequiredEventParamMissingException(eventName, missing));
            }
        }

        // collect the event details, params sorted by key
        String eventDetails = String.format("Logging %s with params: %s", this.getClass()
                        .getSimpleName(),
                eventName.toString());
        if (eventParams != null && !eventParams.isEmpty()) {
            ArrayList<String> keysSorted = new ArrayList<String>(eventParams.keySet());
            Collections.sort(keysSorted);
            StringBuilder detailsBuilder = new StringBuilder(keysSorted.size() * 28);
            for (String key : keysSorted) {
                detailsBuilder.append("\n");
                // Keys are right-aligned in a 20-character column: the 7-character key page_id
                // gets 13 spaces, and keys of 20 or more characters get none.
                for (int i = 0; i < 20 - key.length(); i++) detailsBuilder.append(' ');
                detailsBuilder.append(key).append(" = ").append(eventParams.get(key));
            }
            eventDetails += detailsBuilder.toString();
        }

        App.log(eventDetails);
        // Sends the event under the name's toString() with the same Bundle that was checked and
        // printed above.
        FirebaseAnalytics.getInstance(App.instance).logEvent(eventName.toString(), eventParams);
    }

    @SuppressWarnings("unchecked")
    public T setParam(EventParam eventParam, String value) {
        // limit params to 100 char
        if (value != null && value.length() > 100) value = value.substring(0, 100);
        eventParams.putString(eventParam.toString(), value);
        // The unchecked cast lets chained calls keep the subclass type, because each subclass
        // passes itself as T.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setParam(EventParam eventParam, int value) {
        eventParams.putInt(eventParam.toString(), value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSource(OfferOpenSource value) {
        // The value must not be null, since toString() is called on it; the same holds for
        // setOfferType, setDestination and setItemType.
        setParam(EventParam.source, value.toString());
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOfferType(Offer.SubType value) {
        setParam(EventParam.offer_type, value.toString());
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setRetailerId(int value) {
        // retailer_id is stored as an int, whereas folder_version_id and item_id are stored as
        // strings.
        setParam(EventParam.retailer_id, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setFolderVersionId(int value) {
        setParam(EventParam.folder_version_id, String.valueOf(value));
        return (T) this;
    }

    public T setFolderPageCount(int value) {
        setParam(EventParam.folder_page_count, value);
        return (T) this;
    }

    public T setDestination(LinkOpenDestination value) {
        setParam(EventParam.destination, value.toString());
        return (T) this;
    }

    public enum LinkOpenDestination {
        website,
        webshop,
        product;
    }

    public T setPageId(Offer.OfferSource offerSource) {
        // Uses the page number of the offer's first page. A null source, a null pages array or an
        // empty one stores page_id as null instead.
        if (offerSource == null || offerSource.pages == null || offerSource.pages.length <= 0) {
            setParam(EventParam.page_id, null);
            return (T) this;
        }
        setPageId(offerSource.pages[0].pageNumber);
        return (T) this;
    }

    public T setPageId(int pageNumber) {
        setParam(EventParam.page_id, pageNumber);
        return (T) this;
    }

    public T setBillable(boolean value) {
        // Booleans are stored as the ints 1 or 0; setClickOut does the same.
        setParam(EventParam.billable, value ? 1 : 0);
        return (T) this;
    }

    public T setClickOut(boolean value) {
        setParam(EventParam.click_out, value ? 1 : 0);
        return (T) this;
    }

    public T setItemType(ContentItemType contentItemType) {
        setParam(EventParam.item_type, contentItemType.toString());
        return (T) this;
    }

    public T setItemType(BannerItemType bannerItemType) {
        setParam(EventParam.item_type, bannerItemType.toString());
        return (T) this;
    }

    public T setItemId(int itemId) {
        setParam(EventParam.item_id, String.valueOf(itemId));
        return (T) this;
    }

    public T setPositionInApp(PositionInApp positionInApp) {
        // A null position stores a null entry for position_in_app.
        setParam(EventParam.position_in_app, positionInApp != null ? positionInApp.toString() : null);
        return (T) this;
    }

    public T setPositionInList(int positionInList) {
        setParam(EventParam.position_in_list, positionInList);
        return (T) this;
    }

    public T setOfferId(int offerId) {
        setParam(EventParam.offer_id, offerId);
        return (T) this;
    }

    public enum ContentItemType {
        offer,
        folder;
    }

    public enum BannerItemType {
        doubleclick,
        rf;
    }

    public enum PositionInApp {
        offersoverview,
        loading,
        ookinteressant,
        overview_,
        favorites,
        category;

        public int position;

        public PositionInApp setPosition(int position) {
            this.position = position;
            return this;
        }

        @Override
        public String toString() {
            // Only overview_ appends its position, so setPosition(3) prints overview_3; the other
            // constants print their names.
            if (this.equals(PositionInApp.overview_)) return super.toString() + position;
            else return super.toString();
        }
    }
}
