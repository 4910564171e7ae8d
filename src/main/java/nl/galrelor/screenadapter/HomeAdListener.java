/*
 * Reports the outcome of a home-screen banner load to the app's analytics, using the AdModel for
 * the unit id and list position. On failure it maps the AdMob error code to a name and logs a
 * failed impression. On a click that leaves the app it logs a click-out event. On a load it clears
 * the holder's placeholder and logs a view, a success result and an impression.
 */
package nl.galrelor.screenadapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import nl.galrelor.App;
import nl.galrelor.events.Events;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.BannerClickEvent;
import nl.galrelor.stats.events.BannerViewEvent;
import nl.galrelor.stats.events.RFEvent;

public class HomeAdListener extends AdListener {

    private final AdViewHolder viewHolder;
    private final AdModel adModel;

    public HomeAdListener(AdViewHolder viewHolder, AdModel adModel) {
        this.viewHolder = viewHolder;
        this.adModel = adModel;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error;
        // Only the four AdRequest error codes get names; any other code is reported as UNKNOWN.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                error = "ERROR_CODE_NO_FILL";
                break;
            default:
                error = "UNKNOWN";
                break;
        }

        // The false flag records the impression as failed for this ad unit on the Home screen.
        Events.logAdImpressionEvent(false, adModel.adUnitId, "Home");
        Analytics.logBannerResult(error);
    }

    /**
     * Banner onAdLeftApplication will get called when an ad caused the user to leave the app
     * (usually after the user clicked an ad).
     */
    @Override
    public void onAdLeftApplication() {
        // The click-out event carries the same position and unit id as the view event in
        // onAdLoaded, so the two can be paired in the statistics.
        BannerClickEvent event = new BannerClickEvent();
        event.setItemType(RFEvent.BannerItemType.doubleclick);
        event.setPositionInApp(RFEvent.PositionInApp.overview_);
        event.setPositionInList(adModel.positionInList);
        event.setParam(EventParam.item_id, adModel.adUnitId);
        event.setClickOut(true);

        event.log();
    }

    @Override
    public void onAdLoaded() {
        App.log();

        // Removing the placeholder image and its click handler keeps it from covering, or taking
        // taps meant for, the loaded banner.
        viewHolder.placeholder.setImageDrawable(null);
        viewHolder.placeholder.setOnClickListener(null);

        BannerViewEvent event = new BannerViewEvent();
        event.setPositionInApp(RFEvent.PositionInApp.overview_);
        event.setPositionInList(adModel.positionInList);
        event.setParam(EventParam.item_id, adModel.adUnitId);
        event.setItemType(RFEvent.BannerItemType.doubleclick);
        event.log();

        // An empty string marks success, while failures pass the error name from onAdFailedToLoad.
        Analytics.logBannerResult("");

        Events.logAdImpressionEvent(true, adModel.adUnitId, "Home");
    }
}
