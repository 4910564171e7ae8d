/*
 * Shows a banner ad over its placeholder image as one row of a ScreenAdapter list.
 */
package nl.galrelor.screenadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import nl.galrelor.reclamefolderandroid.R;

/** A banner ad row of the home screen over its placeholder. */
public class AdViewHolder extends ScreenAdapter.BaseViewHolder<AdModel> {
    public final ImageView placeholder;
    public final FrameLayout adContainer;
    public AdView adView;

    public AdViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false));
        placeholder = itemView.findViewById(R.id.placeholder);
        adContainer = itemView.findViewById(R.id.ad_container);
    }

    @Override
    public void bind(AdModel adModel, ScreenAdapter.OnItemClickListener onItemClickListener) {
        // The placeholder is set on every bind, so it follows the current model even when the ad
        // is kept.
        placeholder.setImageResource(adModel.placeholderDrawable);
        // The first bind creates, attaches and loads the ad, and later binds keep the AdView
        // already in place, whatever unit the new adModel names.
        if (adView != null) return;
        adView = new AdView(itemView.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adModel.adUnitId);
        adView.setAdListener(new HomeAdListener(this, adModel));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
