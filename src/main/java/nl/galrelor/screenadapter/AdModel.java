package nl.galrelor.screenadapter;

import androidx.annotation.NonNull;

import nl.galrelor.App;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.stats.events.RFEvent;

/**
 * Model for a banner ad item in the screen list.
 */
public class AdModel extends ScreenAdapter.BaseModel {

    /**
     * Ad unit id (banner_home_ad_unit_id).
     */
    @NonNull
    public final String adUnitId;

    /**
     * Placeholder for the banner ad.
     */
    public final int placeholderDrawable;

    @NonNull
    public final String position;

    public final int positionInList;

    public AdModel(@NonNull String position, int positionInList) {
        this.position = position;
        this.positionInList = positionInList;

        // Writes this position into the shared overview_ value, so the last AdModel built decides
        // the position that later banner events report.
        RFEvent.PositionInApp.overview_.setPosition(positionInList);

        adUnitId = App.resources.getString(R.string.banner_home_ad_unit_id);
        placeholderDrawable = R.drawable.banner_placeholder_favorieten;
    }

    @Override
    public int getItemViewType() {
        // The other screen models here return negative constants, so a non-negative list position
        // keeps ad view types apart from theirs.
        return positionInList;
    }
}
