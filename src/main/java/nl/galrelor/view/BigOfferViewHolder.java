/*
 * Holds the views of one large offer card in a RecyclerView list and routes clicks on that card to
 * an OffersAdapter.OnItemClickListener. The constructor inflates the card layout and looks up each
 * child view once, so binding code can set text and images through the public fields without
 * repeated lookups. Each of the three static helpers passes the given Offer to one listener
 * callback; the View argument is not read.
 */
package nl.galrelor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nl.galrelor.data.Offer;
import nl.galrelor.offers.OffersAdapter;
import nl.galrelor.reclamefolderandroid.R;

public class BigOfferViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewPicture;
    public ImageView imageViewShare;
    public Button buttonWebsite;
    public TextView textViewTitle;
    public TextView textViewOfferInfo;
    public FrameLayout frameLayoutRetailerPicture;
    public ImageView imageViewRetailerPicture;
    public TextView textViewRetailerAndDate;
    public TextView textViewRanking;

    public BigOfferViewHolder(ViewGroup parent){
        // The layout is inflated with attachToRoot false because the RecyclerView adds the item
        // view itself when it uses the holder.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_offer_big, parent, false));

        imageViewPicture = itemView.findViewById(R.id.imageViewPicture);
        imageViewShare = itemView.findViewById(R.id.imageViewShare);
        buttonWebsite = itemView.findViewById(R.id.buttonWebsite);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        // This field is bound to the view with id offerPriceTextView.
        textViewOfferInfo = itemView.findViewById(R.id.offerPriceTextView);
        frameLayoutRetailerPicture = itemView.findViewById(R.id.frameLayoutRetailerPicture);
        imageViewRetailerPicture = itemView.findViewById(R.id.imageViewRetailerPicture);
        textViewRetailerAndDate = itemView.findViewById(R.id.textViewRetailerAndDate);
        textViewRanking = itemView.findViewById(R.id.textViewRanking);
    }

    /**
     * Passes the offer straight to onShareClick; a null listener throws NullPointerException.
     */
    public static void handleShareClick(final OffersAdapter.OnItemClickListener listener, final Offer offer, View view) {
        listener.onShareClick(offer);
    }

    public static void handleItemClick(final OffersAdapter.OnItemClickListener listener, final Offer offer, View view) {
        listener.onItemClick(offer);
    }

    public static void handleWebsiteClick(final OffersAdapter.OnItemClickListener listener, final Offer offer, View view) {
        listener.onWebsiteClick(offer);
    }
}
