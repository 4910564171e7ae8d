/*
 * Reacts to the banner ad in a folder-list ad row and reports what happened to it. On a failed
 * load it turns the error code into a reason name, then logs a failed impression and that reason.
 * On a load it clears the row's placeholder and logs a view event, the success result and an
 * impression. When the ad sends the user out of the app, it logs a click-out event. Every event
 * carries the ad unit id and position from the shared AdModel.
 */
package nl.galrelor.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import nl.galrelor.App;
import nl.galrelor.events.Events;
import nl.galrelor.stats.Analytics;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.events.BannerClickEvent;
import nl.galrelor.stats.events.BannerViewEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * Logs the load result and clicks of the banner in an ad row and clears the placeholder once the ad has loaded.
 */
public class AdViewHolderAdListener extends AdListener {
    /**
     * Row whose placeholder image is removed in onAdLoaded once a real ad is showing.
     */
    public final FoldersAdapter.AdViewHolder adViewHolder;
    public final FoldersAdapter.AdModel adModel;

    public AdViewHolderAdListener(FoldersAdapter.AdViewHolder adViewHolder, FoldersAdapter.AdModel adModel) {
        this.adViewHolder = adViewHolder;
        this.adModel = adModel;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // "UNKNOWN" stays as the reason for any code that is not one of the four AdRequest
        // constants below.
        String errorReason = "UNKNOWN";
        switch (error) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "ERROR_CODE_INTERNAL_ERROR";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "ERROR_CODE_INVALID_REQUEST";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "ERROR_CODE_NETWORK_ERROR";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "ERROR_CODE_NO_FILL";
                break;
        }
        // The impression is logged as not shown (false), while logBannerResult gets the reason
        // name; onAdLoaded logs true and an empty reason.
        Events.logAdImpressionEvent(false, adModel.adUnitId, adModel.positionInApp.name());
        Analytics.logBannerResult(errorReason);

        if (adModel.folderCount != null) {
            String event = "BannerHidden - " + adModel.folderCount + " folders";
            try {
                App.log();
            } catch (Exception e) {
                App.logToCrashlytics("Analytics", "Error while logging custom event", e);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        // The cast relies on setPositionInApp returning the same BannerClickEvent it was called
        // on.
        BannerClickEvent event = (BannerClickEvent) new BannerClickEvent().setPositionInApp(adModel.positionInApp);
        event.setParam(EventParam.item_id, adModel.adUnitId);
        event.setItemType(RFEvent.BannerItemType.doubleclick);
        // Marked as a click-out because this callback runs when the ad takes the user away from
        // the app.
        event.setClickOut(true);
        event.log();
    }

    @Override
    public void onAdLoaded() {
        App.log();
        // Removing both the image and the click listener stops the placeholder from showing
        // through or firing its own click once the ad is in place.
        adViewHolder.placeholder.setImageDrawable(null);
        adViewHolder.placeholder.setOnClickListener(null);
        BannerViewEvent viewEvent = (BannerViewEvent) new BannerViewEvent().setPositionInApp(adModel.positionInApp);
        viewEvent.setParam(EventParam.item_id, adModel.adUnitId);
        viewEvent.setItemType(RFEvent.BannerItemType.doubleclick);
        viewEvent.log();

        Analytics.logBannerResult("");
        Events.logAdImpressionEvent(true, adModel.adUnitId, adModel.positionInApp.name());

        if (adModel.folderCount != null) {
            String event = "BannerShown - " + adModel.folderCount + " folders";
        }
    }
}
