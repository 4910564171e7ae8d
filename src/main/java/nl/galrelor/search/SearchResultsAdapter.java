/*
 * Shows one list of mixed search results, where the class of each element in items decides its
 * row. An Offer becomes an offer row and a RetailerWithFolders becomes a retailer row. A String
 * becomes a header, unless it equals the regional results title, in which case it becomes the
 * set-location card. getItemViewType turns each element into a code, onCreateViewHolder turns the
 * code into a holder, and onBindViewHolder binds only when the item and the holder types agree.
 * Taps go to the OnItemClickListener; items is filled from outside and the adapter does not notify
 * itself of changes.
 */
package nl.galrelor.search;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.view.HeaderViewHolder;
import nl.galrelor.view.SmallOfferViewHolder;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row order is the order of this list.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final OnItemClickListener onItemClickListener;
    /**
     * Static, so it is shared by every adapter instance; it formats the end date of a retailer's
     * single folder.
     */
    public static SimpleDateFormat dateFormatDdMmmm = new SimpleDateFormat("dd MMMM", new Locale("nl"));
    public ColorMatrixColorFilter blackWhiteColorFilter;


    public SearchResultsAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

        // Saturation 0 removes all colour, giving the greyscale filter used for retailers that
        // have no folders.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        blackWhiteColorFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // View types: 45 = location card, 46 = offer, 47 = header, 48 = retailer
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);

        // Only a String equal to the regional title text becomes the location card; any other
        // String becomes a plain header.
        if (item instanceof Offer)
            return 46;
        else if (item instanceof String)
            if (item.toString().equals(App.resources.getString(R.string.regional_results_message_title)))
                return 45;
            else
                return 47;
        else if (item instanceof SearchResults.RetailerWithFolders)
            return 48;
        else {
            // An element of any other class, or null, is logged and gets code 0, which
            // onCreateViewHolder also logs and returns null for.
            App.logToCrashlytics("SearchResultsAdapter", "getItemViewType for position " + position + ", item is " + (item == null ? "null" : item.toString()), null);
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);

        // Checking the holder type as well means a location card, whose item is a String, matches
        // no branch and keeps its fixed layout.
        if (item instanceof Offer && holder instanceof SmallOfferViewHolder) {
            final Offer offer = (Offer) item;
            ((SmallOfferViewHolder) holder).bind(offer, v -> onItemClickListener.onOfferClick(offer), null);
        } else if (item instanceof String && holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).textView.setText((String) item);
        else if (item instanceof SearchResults.RetailerWithFolders && holder instanceof RetailerViewHolder) {
            RetailerViewHolder retailerViewHolder = (RetailerViewHolder) holder;
            SearchResults.RetailerWithFolders retailerWithFolders = (SearchResults.RetailerWithFolders) item;

            String info;
            // 0 folders shows a location message that depends on whether a location is set, 1
            // folder shows its end date, and 3 folders would show the _folders text with 3.
            if (retailerWithFolders.folders.isEmpty())
                info = App.instance.getString(App.preferences.hasLocation() ? R.string.not_your_location : R.string.location_required);
            else if (retailerWithFolders.folders.size() == 1)
                info = App.instance.getString(R.string.geldig_tm__, dateFormatDdMmmm.format(retailerWithFolders.folders.get(0).endDate));
            else
                info = App.instance.getString(R.string._folders, retailerWithFolders.folders.size());

            // Clearing first stops a logo request still running for this recycled view from
            // finishing into the new row.
            Glide.with(retailerViewHolder.itemView.getContext()).clear(retailerViewHolder.retailerLogoImageView);
            Glide.with(retailerViewHolder.itemView.getContext()).load(retailerWithFolders.retailer.logoUrl).into(retailerViewHolder.retailerLogoImageView);
            // The filter is set on every bind, to greyscale or to null, because a recycled view
            // would otherwise keep the filter from its previous retailer.
            retailerViewHolder.retailerLogoImageView.setColorFilter(retailerWithFolders.folders.isEmpty() ? blackWhiteColorFilter : null);
            retailerViewHolder.titleTextView.setText(App.instance.getString(R.string._folder, retailerWithFolders.retailer.name));
            retailerViewHolder.folderInfoTextView.setText(info);

            // The listener is replaced on every bind, so it always holds the retailer now shown in
            // this row.
            retailerViewHolder.itemView.setOnClickListener(v -> onItemClickListener.onRetailerClick(retailerWithFolders));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes must match the ones returned by getItemViewType.
        switch (viewType) {
            case 45:
                return new LocationCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_set_location_card, parent, false));
            case 46:
                return new SmallOfferViewHolder(parent);
            case 47:
                return new HeaderViewHolder(parent);
            case 48:
                return new RetailerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_retailer_item, parent, false));
            default:
                App.logToCrashlytics("SearchResultsAdapter", "onCreateViewHolder called with viewType " + viewType, null);
                return null;
        }
    }

    public interface OnItemClickListener {
        /**
         * A no-op listener for callers that do not need any of the callbacks.
         */
        OnItemClickListener DEFAULT = new OnItemClickListener() {
            @Override
            public void onSetLocationButtonClick() {
            }

            @Override
            public void onRetailerClick(SearchResults.RetailerWithFolders retailerWithFolders) {
            }

            @Override
            public void onOfferClick(Offer offer) {
            }
        };

        void onSetLocationButtonClick();

        void onRetailerClick(SearchResults.RetailerWithFolders retailerWithFolders);

        void onOfferClick(Offer offer);
    }

    /**
     * Has nothing to bind; the button is wired once, at creation, and a layout without that button
     * simply gets no click handling.
     */
    public class LocationCardViewHolder extends RecyclerView.ViewHolder {

        public LocationCardViewHolder(View itemView) {
            super(itemView);

            View button = itemView.findViewById(R.id.button);
            if (button != null)
                button.setOnClickListener(v -> onItemClickListener.onSetLocationButtonClick());
        }
    }

    public class RetailerViewHolder extends RecyclerView.ViewHolder {

        public ImageView retailerLogoImageView;
        public TextView titleTextView;
        public TextView folderInfoTextView;

        /**
         * The three views are looked up once here, so each bind only sets their content.
         */
        public RetailerViewHolder(View itemView) {
            super(itemView);
            retailerLogoImageView = itemView.findViewById(R.id.retailerLogoImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            folderInfoTextView = itemView.findViewById(R.id.folderInfoTextView);
        }
    }

}
