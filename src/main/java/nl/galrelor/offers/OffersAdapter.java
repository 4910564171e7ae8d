/*
 * Binds offers into big offer cards in a RecyclerView, reading them from the public items list,
 * which the owner fills and then notifies. Each bind resets every optional view (website button,
 * price info, retailer and date line, logo, ranking badge) so a recycled holder never shows the
 * previous offer's state. Clicks go to the listener given at construction. Stable ids come from
 * each offer's id, so the RecyclerView can match rows across full data refreshes.
 */
package nl.galrelor.offers;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.Offer;
import nl.galrelor.data.Retailer;
import nl.galrelor.data.TrendingOffer;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.BigOfferViewHolder;
import nl.galrelor.view.OfferShownPreDrawListener;

public class OffersAdapter extends RecyclerView.Adapter<BigOfferViewHolder> {

    /**
     * Starts as the no-op DEFAULT listener; the constructor replaces it with the one passed in.
     */
    public OnItemClickListener onItemClickListener = OnItemClickListener.DEFAULT;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; callers that change it must
     * call a notify method afterwards.
     */
    public final List<Offer> items = new ArrayList<>();

    public OffersAdapter(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Stable ids must be enabled before the adapter is attached to a RecyclerView; they pair
        // with getItemId below.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of offerId, so the same offer keeps its id when the list is cleared
        // and refilled.
        return items.get(position).offerId.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull BigOfferViewHolder holder, int position) {
        Offer offer = items.get(position);
        // Captured once so every click lambda set in this bind calls the same listener instance.
        OnItemClickListener listener = onItemClickListener;

        if (!TextUtils.isEmpty(offer.openingUrl)) {
            holder.buttonWebsite.setVisibility(View.VISIBLE);
            holder.buttonWebsite.setOnClickListener(v -> listener.onWebsiteClick(offer));
        } else {
            holder.buttonWebsite.setVisibility(View.GONE);
        }

        // An empty formatted string means there is no price info to show, so the view is hidden
        // rather than left blank.
        SpannableString offerInfo = StringUtil.getOfferInfoPriceFormatted(offer);
        if (offerInfo.toString().isEmpty()) {
            holder.textViewOfferInfo.setVisibility(View.GONE);
        } else {
            holder.textViewOfferInfo.setVisibility(View.VISIBLE);
            holder.textViewOfferInfo.setText(offerInfo);
        }

        holder.textViewTitle.setText(offer.heading);

        // Cleared first because the visibility set below is derived from whatever text the
        // branches leave; with no validThru and no retailer name the line stays empty and is
        // hidden.
        holder.textViewRetailerAndDate.setText("");
        Date validThru = offer.validThru;
        // Three cases: no end date shows only the retailer; an end date after serverTime and less
        // than six days later uses the day formats; any other date, including one already past,
        // uses the date formats. With serverTime T, validThru T+2 days picks a day format and T+10
        // days a date format.
        if (validThru == null) {
            if (!TextUtils.isEmpty(offer.retailerName)) {
                holder.textViewRetailerAndDate.setText(App.resources.getString(R.string.big_offer_retailer, offer.retailerName));
            }
        } else if (validThru.getTime() > DataManager.serverTime
                && validThru.getTime() < TimeUnit.DAYS.toMillis(6L) + DataManager.serverTime) {
            // ends within six days: use the day formats
            if (TextUtils.isEmpty(offer.retailerName)) {
                holder.textViewRetailerAndDate.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.big_offer_day), validThru));
            } else {
                holder.textViewRetailerAndDate.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.big_offer_retailer_day), offer.retailerName, validThru));
            }
        } else {
            if (TextUtils.isEmpty(offer.retailerName)) {
                holder.textViewRetailerAndDate.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.big_offer_date), validThru));
            } else {
                holder.textViewRetailerAndDate.setText(String.format(Locale.getDefault(),
                        App.resources.getString(R.string.big_offer_retailer_date), offer.retailerName, validThru));
            }
        }
        TextView retailerAndDate = holder.textViewRetailerAndDate;
        retailerAndDate.setVisibility(retailerAndDate.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

        // Cancels any logo load still pending for the offer previously bound to this holder, then
        // blanks the image, so a late result cannot land on the wrong row.
        Glide.with(holder.imageViewRetailerPicture.getContext()).clear(holder.imageViewRetailerPicture);
        holder.imageViewRetailerPicture.setImageDrawable(null);
        Retailer retailer = DataManager.retailers.get(offer.retailerId);
        // The logo block is shown only when the retailer is known to DataManager and has a
        // non-empty logo URL.
        if (retailer != null && !TextUtils.isEmpty(retailer.logoUrl)) {
            holder.frameLayoutRetailerPicture.setVisibility(View.VISIBLE);
            holder.imageViewRetailerPicture.setVisibility(View.VISIBLE);
            Glide.with(holder.imageViewRetailerPicture.getContext()).load(retailer.logoUrl)
                    .into(holder.imageViewRetailerPicture);
        } else {
            holder.frameLayoutRetailerPicture.setVisibility(View.GONE);
            holder.imageViewRetailerPicture.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> listener.onItemClick(offer));
        holder.imageViewShare.setOnClickListener(v -> listener.onShareClick(offer));

        // The pre-draw listener is added only while the holder has a valid adapter position, and
        // it is given that position along with the holder and offer.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            holder.itemView.getViewTreeObserver()
                    .addOnPreDrawListener(new OfferShownPreDrawListener(holder, offer, adapterPosition));
        }

        // Hidden by default; only promotional trending offers show a badge, either their numeric
        // position or the adv string when position is null.
        holder.textViewRanking.setVisibility(View.GONE);
        if (offer instanceof TrendingOffer) {
            TrendingOffer trendingOffer = (TrendingOffer) offer;
            if (trendingOffer.promotional) {
                if (trendingOffer.position != null) {
                    holder.textViewRanking.setText("" + trendingOffer.position);
                    holder.textViewRanking.setVisibility(View.VISIBLE);
                } else {
                    holder.textViewRanking.setText(R.string.adv);
                    holder.textViewRanking.setVisibility(View.VISIBLE);
                }
            }
        }

        // Loaded as a bitmap through the application instance rather than the view's context,
        // unlike the logo load above.
        Glide.with(App.instance).asBitmap().load(offer.getThumbnailUrl()).into(holder.imageViewPicture);
    }

    @NonNull
    @Override
    public BigOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BigOfferViewHolder(parent);
    }

    public interface OnItemClickListener {

        void onItemClick(Offer offer);

        void onShareClick(Offer offer);

        void onWebsiteClick(Offer offer);

        /**
         * No-op implementation used as the listener field's initial value.
         */
        OnItemClickListener DEFAULT = new OnItemClickListener() {
            @Override
            public void onItemClick(Offer offer) {
            }

            @Override
            public void onShareClick(Offer offer) {
            }

            @Override
            public void onWebsiteClick(Offer offer) {
            }
        };
    }
}
